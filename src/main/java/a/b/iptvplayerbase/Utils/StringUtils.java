/*
 * Null-safe emptiness checks; only the whitespace variant trims first, so "  " counts as empty
 * there and not in isNullOrEmpty.
 */
package a.b.iptvplayerbase.Utils;

public class StringUtils {

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNullOrWhitespace(String value) {
        return value == null || value.trim().isEmpty();
    }
}
