package com.belraria.framework.ui.view.image.loader.core.assist;

/**
 * Order in which queued image loads run; same names as universal-image-loader's type.
 */
public enum QueueProcessingType {
    FIFO, LIFO
}
