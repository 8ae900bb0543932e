/*
 * Holds only the WebViewFragment it was made for, and declares no methods that pages could call.
 */
package com.ld.web.ui;

/**
 * The object WebViewFragment gives its pages as the JavaScript interface "control". Which calls
 * that interface answers is not in this code, so it offers none.
 */
public final class WebControlInterface {
    public final WebViewFragment fragment;

    public WebControlInterface(WebViewFragment fragment) {
        this.fragment = fragment;
    }
}
