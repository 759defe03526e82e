/*
 * Callback contract that passes one category id string to the implementer.
 */
package a.b.iptvplayerbase.Interfaces;

public interface ICategoriasListener {
    void informarCategoria(String categoria_id);
}
