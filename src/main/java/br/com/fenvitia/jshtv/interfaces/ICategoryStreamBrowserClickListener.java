package br.com.fenvitia.jshtv.interfaces;

/**
 * Notifies which category id was clicked in the category browser.
 */
public interface ICategoryStreamBrowserClickListener {
    void clicked(String categoryId);
}
