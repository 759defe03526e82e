/*
 * Callback that receives the index of a tile that gained focus.
 */
package br.com.fenvitia.jshtv.interfaces;

public interface ITileFocusedListener {
    void tileFocused(int index);
}
