/*
 * Callback contract that hands the implementer a Stream and a boolean novaSessao flag.
 */
package a.b.iptvplayerbase.Interfaces;

import a.b.iptvplayerbase.Model.xtream.Stream;

public interface IParental {
    void senhaCorretaEntrada(Stream streamParaTocar, boolean novaSessao);
}
