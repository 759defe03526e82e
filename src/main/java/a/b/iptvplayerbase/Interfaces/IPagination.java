/*
 * Callback contract that passes an integer page number to mudarPagina.
 */
package a.b.iptvplayerbase.Interfaces;

public interface IPagination {
    void mudarPagina(int page);
}
