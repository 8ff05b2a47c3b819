/*
 * Holds one WebView and rewrites its WebSettings in place: one call lays pages out at their own
 * width without fitting them to the screen, and the other turns off zoom and its on-screen
 * buttons. The two calls are independent of each other.
 */
package jzy.com.magicrider.utils;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 类的作用：WebView 显示设置
 */
public class WebViewManager {

    private WebView webView;

    public WebViewManager(WebView webView) {
        this.webView = webView;
    }

    /** 禁用自适应：按页面原始宽度排版，不缩放到屏幕宽度 */
    public void disableAdaptive() {
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(false);
        // Without overview mode, the page is not zoomed out to show its whole width when it first
        // loads.
        settings.setLoadWithOverviewMode(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
    }

    /** 禁用缩放 */
    public void disableZoom() {
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
    }
}
