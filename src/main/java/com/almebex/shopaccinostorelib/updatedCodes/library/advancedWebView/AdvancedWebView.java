package com.almebex.shopaccinostorelib.updatedCodes.library.advancedWebView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * A WebView that reports its page events (start, finish, error, download, a link to a host that
 * is not permitted) to a Listener, loads HTML fragments and can ask sites for their desktop pages.
 * A WebViewClient set by the screen still gets every event, and decides first about each link.
 */
public class AdvancedWebView extends WebView {

    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent);

        void onExternalPageRequest(String url);
    }

    private final List<String> permittedHostnames = new ArrayList<>();
    private Listener listener;
    private WebViewClient customWebViewClient;

    public AdvancedWebView(Context context) {
        super(context);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        super.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (listener != null) listener.onPageStarted(url, favicon);
                if (customWebViewClient != null) customWebViewClient.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) listener.onPageFinished(url);
                if (customWebViewClient != null) customWebViewClient.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (listener != null) listener.onPageError(errorCode, description, failingUrl);
                if (customWebViewClient != null) customWebViewClient.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (customWebViewClient != null && customWebViewClient.shouldOverrideUrlLoading(view, request)) {
                    return true;
                }
                String url = request.getUrl().toString();
                if (!isPermittedUrl(url)) {
                    if (listener != null) listener.onExternalPageRequest(url);
                    return true;
                }
                return false;
            }
        });
        setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            if (listener != null) {
                listener.onDownloadRequested(url, URLUtil.guessFileName(url, contentDisposition, mimeType), mimeType, contentLength, contentDisposition, userAgent);
            }
        });
    }

    /** The activity hosts this view; page events go to listener from now on. */
    public void setListener(Activity activity, Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        customWebViewClient = client;
    }

    /**
     * Links to this host (a host name, or a URL whose host is taken) open here; once any host is
     * permitted, links to other hosts go to the listener's onExternalPageRequest instead.
     */
    public void addPermittedHostname(String hostname) {
        permittedHostnames.add(hostname);
    }

    private boolean isPermittedUrl(String url) {
        if (permittedHostnames.isEmpty()) return true;
        String host = Uri.parse(url).getHost();
        for (String permitted : permittedHostnames) {
            if (host != null && (host.equalsIgnoreCase(permitted) || host.equalsIgnoreCase(Uri.parse(permitted).getHost()))) {
                return true;
            }
        }
        return false;
    }

    /** Presents the view to sites as a desktop browser (no "Mobile" in the user agent) or as itself. */
    public void setDesktopMode(boolean enabled) {
        String userAgent = null;
        if (enabled) {
            userAgent = getSettings().getUserAgentString().replace("Mobile ", "").replace("; wv", "");
        }
        // A null user agent puts the web view's own one back.
        getSettings().setUserAgentString(userAgent);
    }

    public void loadHtml(String html) {
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /** Called when the screen is destroyed: stops loading and frees the web view. */
    public void onDestroy() {
        stopLoading();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        destroy();
    }
}
