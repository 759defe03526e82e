/*
 * Matches a name against fixed term lists by upper-casing it and checking each term as a
 * substring; the public checks differ only in the list they pass.
 */
package a.b.iptvplayerbase.Utils;

import java.util.Locale;

/**
 * Classifies category and stream names by the terms they contain, ignoring case. A null name has
 * no terms.
 */
public class ParentalUtils {

    private static final String[] ADULT_TERMS = {"ADULT", "XXX", "+18"};
    private static final String[] KIDS_TERMS = {"INFANTI", "KIDS", "DESENHO"};
    private static final String[] SOAP_TERMS = {"NOVELA"};
    /**
     * Both spellings are listed, with and without the cedilla, because names are not stripped of
     * accents before matching.
     */
    private static final String[] NEW_CONTENT_TERMS = {"LANÇAMENTO", "LANCAMENTO"};

    public static boolean hasAdultTerms(String name) {
        return hasAnyTerm(name, ADULT_TERMS);
    }

    public static boolean hasKidsTerms(String name) {
        return hasAnyTerm(name, KIDS_TERMS);
    }

    public static boolean hasSoapTerm(String name) {
        return hasAnyTerm(name, SOAP_TERMS);
    }

    public static boolean hasNewContentTerm(String name) {
        return hasAnyTerm(name, NEW_CONTENT_TERMS);
    }

    private static boolean hasAnyTerm(String name, String[] terms) {
        if (name == null)
            return false;

        // Locale.ROOT makes upper-casing the same on every device locale; for example, "Desenhos
        // Animados" becomes "DESENHOS ANIMADOS", which contains DESENHO.
        String upperCaseName = name.toUpperCase(Locale.ROOT);
        for (String term : terms) {
            // This is a substring match, so INFANTI also matches INFANTIL; the first hit returns
            // at once.
            if (upperCaseName.contains(term))
                return true;
        }
        return false;
    }
}
