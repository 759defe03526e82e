/*
 * Callback contract with a single no-argument notification method, indicadorJaDespareceu.
 */
package a.b.iptvplayerbase.Interfaces;

public interface IIndicadorListener {
    void indicadorJaDespareceu();
}
