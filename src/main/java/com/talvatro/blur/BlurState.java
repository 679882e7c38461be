package com.talvatro.blur;

/**
 * Set to EXECUTING in onPreExecute and back to READY after the listener runs.
 */
enum BlurState {

    /**
     * Is ready to blur.
     */
    READY,

    /**
     * Is currently blurring.
     */
    EXECUTING
}
