package org.cocos2dx.lib;

import android.util.SparseArray;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * Stand-in for the engine's web view helper: real WebViews laid over the game in the activity's
 * layout, addressed by index.
 */
public class Cocos2dxWebViewHelper {
    private static FrameLayout sLayout;
    private static final SparseArray<WebView> sWebViews = new SparseArray<>();
    private static int sViewTag = 0;

    public Cocos2dxWebViewHelper(FrameLayout layout) {
        sLayout = layout;
    }

    public static int createWebView() {
        final int index = sViewTag++;
        Cocos2dxActivity.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebView webView = new WebView(sLayout.getContext());
                // A plain WebViewClient keeps page loads inside the view but reports no page
                // start, finish or error back to the game, unlike the engine's helper, whose web
                // view client passes those events on to native code.
                webView.setWebViewClient(new WebViewClient());
                sWebViews.put(index, webView);
                sLayout.addView(webView, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            }
        });
        return index;
    }

    public static void setWebViewRect(final int index, final int left, final int top, final int width, final int height) {
        Cocos2dxActivity.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebView webView = sWebViews.get(index);
                if (webView != null) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) webView.getLayoutParams();
                    params.leftMargin = left;
                    params.topMargin = top;
                    params.width = width;
                    params.height = height;
                    webView.setLayoutParams(params);
                }
            }
        });
    }

    public static void loadUrl(final int index, final String url) {
        Cocos2dxActivity.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebView webView = sWebViews.get(index);
                if (webView != null) {
                    webView.loadUrl(url);
                }
            }
        });
    }

    public static void reload(final int index) {
        Cocos2dxActivity.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebView webView = sWebViews.get(index);
                if (webView != null) {
                    webView.reload();
                }
            }
        });
    }

    public static void removeWebView(final int index) {
        Cocos2dxActivity.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebView webView = sWebViews.get(index);
                if (webView != null) {
                    sWebViews.remove(index);
                    sLayout.removeView(webView);
                }
            }
        });
    }
}
