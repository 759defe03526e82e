package br.com.fenvitia.jshtv.interfaces;

/**
 * Reports the position of a recommendation that was clicked.
 */
public interface IRecommendationListener {
    void recommendationClicked(int position);
}
