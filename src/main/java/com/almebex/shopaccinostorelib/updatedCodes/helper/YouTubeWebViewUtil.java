package com.almebex.shopaccinostorelib.updatedCodes.helper;

import android.annotation.SuppressLint;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Plays a YouTube video in a WebView through YouTube's embedded player.
 */
public class YouTubeWebViewUtil {

    /**
     * Loads the embedded player for videoCode, filling the WebView. autoplay is 1 to start at once
     * (muted, as browsers only autoplay muted video) or 0 to wait for a tap.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void loadYouTubeVideo(WebView webView, String videoCode, int autoplay) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(autoplay != 1);
        webView.setWebChromeClient(new WebChromeClient());
        String html = "<html><head><meta name='viewport' content='width=device-width, initial-scale=1'>"
                + "<style>html,body{margin:0;padding:0;height:100%;background:#000;}iframe{border:0;width:100%;height:100%;}</style></head><body>"
                + "<iframe src='https://www.youtube.com/embed/" + videoCode + "?autoplay=" + autoplay + "&mute=" + autoplay
                + "&playsinline=1' allow='autoplay; encrypted-media; picture-in-picture' allowfullscreen></iframe></body></html>";
        webView.loadDataWithBaseURL("https://www.youtube.com", html, "text/html", "UTF-8", null);
    }
}
