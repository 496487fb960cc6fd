/*
 * Builds an inline page around Vimeo's iframe player and drives it by running short scripts
 * against that page's global player object. initialize writes the page and clears the loaded and
 * play flags. setVolume and play record their request and also try to run it at once. When the
 * page finishes loading, onPageFinished replays the recorded volume and, if one was asked for,
 * play.
 */
package com.almebex.shopaccinostorelib.player.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * Plays a Vimeo video, given by its numeric id, in a WebView through Vimeo's embedded player and
 * its JavaScript API. Volume and play calls made before the player has loaded are applied once it
 * has.
 */
public class VimeoPlayerView extends FrameLayout {
    private final WebView webView;
    /**
     * Only onPageFinished sets this flag, and initialize clears it. While it is false, run drops
     * every script, so the stored volume and playRequested are all that carry a request over to
     * the load.
     */
    private boolean loaded;
    private float volume = 1f;
    private boolean playRequested;

    public VimeoPlayerView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public VimeoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loaded = true;
                // Replays the last volume, which is 1 unless setVolume was called. Any earlier
                // setVolume call was dropped by run because the page had not loaded yet.
                run("player.setVolume(" + volume + ");");
                if (playRequested) {
                    run("player.play();");
                }
            }
        });
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Loads the player for the video with this id, paused at its start. */
    public void initialize(int videoId) {
        // Clearing the flag here means a play requested for the previous video does not start the
        // new one.
        loaded = false;
        playRequested = false;
        String html = "<html><head><meta name='viewport' content='width=device-width, initial-scale=1'>"
                + "<style>html,body{margin:0;padding:0;height:100%;background:#000;}iframe{border:0;width:100%;height:100%;}</style></head><body>"
                + "<iframe id='player' src='https://player.vimeo.com/video/" + videoId + "' allow='autoplay; fullscreen; picture-in-picture' allowfullscreen></iframe>"
                + "<script src='https://player.vimeo.com/api/player.js'></script>"
                + "<script>var player = new Vimeo.Player(document.getElementById('player'));</script></body></html>";
        // The base URL gives the inline page Vimeo's player origin. The script on the page creates
        // the global player that every run call refers to.
        webView.loadDataWithBaseURL("https://player.vimeo.com", html, "text/html", "UTF-8", null);
    }

    /** volume runs from 0 (muted) to 1. */
    public void setVolume(float volume) {
        this.volume = volume;
        run("player.setVolume(" + volume + ");");
    }

    public void play() {
        playRequested = true;
        run("player.play();");
    }

    private void run(String script) {
        if (loaded) {
            webView.evaluateJavascript(script, null);
        }
    }
}
