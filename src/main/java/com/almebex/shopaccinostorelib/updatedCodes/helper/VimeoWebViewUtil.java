package com.almebex.shopaccinostorelib.updatedCodes.helper;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Plays a Vimeo video in a WebView through Vimeo's embedded player.
 */
public class VimeoWebViewUtil {

    /**
     * Loads the embedded player for videoCode at width x height pixels, with title as the frame's
     * title. autoplay is 1 to start at once (muted, as browsers only autoplay muted video) or 0 to
     * wait for a tap.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void loadVimeoVideo(WebView webView, String videoCode, int width, int height, int autoplay, String title) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(autoplay != 1);
        webView.setWebChromeClient(new WebChromeClient());
        float density = webView.getResources().getDisplayMetrics().density;
        String html = "<html><head><meta name='viewport' content='width=device-width, initial-scale=1'>"
                + "<style>html,body{margin:0;padding:0;background:#000;}iframe{border:0;}</style></head><body>"
                + "<iframe src='https://player.vimeo.com/video/" + videoCode + "?autoplay=" + autoplay + "&muted=" + autoplay
                + "' width='" + Math.round(width / density) + "' height='" + Math.round(height / density) + "' title='" + TextUtils.htmlEncode(String.valueOf(title))
                + "' allow='autoplay; fullscreen; picture-in-picture' allowfullscreen></iframe></body></html>";
        webView.loadDataWithBaseURL("https://player.vimeo.com", html, "text/html", "UTF-8", null);
    }
}
