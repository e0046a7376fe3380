package com.evbeto.android.corecamera.ui;

/**
 * The direction a TextSlider's new text comes in from. NONE changes the text without motion, as
 * when a step was refused.
 */
public enum HighlightState {
    NONE, INCREASED, DECREASED, UP, DOWN, LEFT, RIGHT
}
