package br.com.fenvitia.jshtv.interfaces;

/**
 * Notifies the value of the row clicked in the stream browser's panel: a category name, or for
 * series rows the row's position as a String.
 */
public interface ICategoryStreamBrowserClickListener {
    void clicked(String value);
}
