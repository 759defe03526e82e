/*
 * Callback contract whose backPressed asks the implementer for a boolean answer.
 */
package a.b.iptvplayerbase.Interfaces;

public interface IOnBackPressed {
    boolean backPressed();
}
