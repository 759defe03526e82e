/*
 * Only SIMPLETRANSFORMATION exists here; the library offers many transforms.
 */
package com.smarteist.autoimageslider;

/**
 * Stand-in for the auto image slider library (not served by any registry here): the page
 * transform the app chooses. The stand-in swaps pages without a transform.
 */
public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
