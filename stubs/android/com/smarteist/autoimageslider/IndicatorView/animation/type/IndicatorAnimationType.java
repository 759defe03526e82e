/*
 * Only WORM exists here; the library offers more types.
 */
package com.smarteist.autoimageslider.IndicatorView.animation.type;

/**
 * Stand-in for the auto image slider library (not served by any registry here): the page
 * indicator animation the app chooses. The stand-in draws no indicator.
 */
public enum IndicatorAnimationType {
    WORM
}
