package main;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import app.util.AppHelper;

/** The banner's web client: a link followed in it opens outside the app. */
public final class WebClient extends android.webkit.WebViewClient {
    public final int kind;

    public WebClient(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        AppHelper.openLink(request.getUrl().toString());
        return true;
    }
}
