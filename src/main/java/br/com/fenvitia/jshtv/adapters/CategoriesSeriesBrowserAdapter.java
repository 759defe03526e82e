/*
 * Reuses the base rows unchanged and changes only the value a click reports.
 */
package br.com.fenvitia.jshtv.adapters;

import java.util.ArrayList;

/**
 * Rows of series names in the stream browser's panel. A click hands the row's position, as a
 * String, to the listener.
 */
public class CategoriesSeriesBrowserAdapter extends CategoriesBrowserAdapter {

    public CategoriesSeriesBrowserAdapter(ArrayList<String> seriesNames) {
        super(seriesNames);
    }

    @Override
    protected String clickedValue(int position) {
        // Example: clicking the third row reports "2", its 0-based position as text.
        return String.valueOf(position);
    }
}
