/*
 * Reports the menu value that changed to the main activity's listener.
 */
package br.com.fenvitia.jshtv.interfaces;

public interface MainActivityModelListener {
    void menuChanged(int menu);
}
