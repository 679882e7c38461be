/*
 * States of the scan loop in CaptureHandler, which gate frame and focus requests.
 */
package com.evdalix.uskitchen;

enum DecodeState {
    /**
     * 预览
     */
    PREVIEW,

    /**
     * 解码成功
     */
    SUCCESS,

    /**
     * 退出解码
     */
    DONE
}
