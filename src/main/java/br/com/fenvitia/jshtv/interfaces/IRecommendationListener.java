package br.com.fenvitia.jshtv.interfaces;

/**
 * Reports the stream id of a recommendation that was clicked.
 */
public interface IRecommendationListener {
    void recommendationClicked(int streamId);
}
