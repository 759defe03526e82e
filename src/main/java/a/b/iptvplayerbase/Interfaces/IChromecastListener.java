/*
 * Callback contract that reports an integer cast state to the implementer.
 */
package a.b.iptvplayerbase.Interfaces;

public interface IChromecastListener {
    void chromecastMudouStatus(int castState);
}
