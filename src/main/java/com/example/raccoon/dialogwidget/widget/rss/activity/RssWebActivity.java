/*
 * Shows the page whose address arrives in the URL_INTENT_KEY extra, in a WebView with JavaScript
 * enabled. The plain WebViewClient keeps link navigation inside this view. Back walks the page
 * history and leaves the activity only when no earlier page remains.
 */
package com.example.raccoon.dialogwidget.widget.rss.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.example.raccoon.dialogwidget.R;

/** An RSS entry's page inside the app (the RSS widgets open links here when set to; "URL_INTENT_KEY"). */
public class RssWebActivity extends AppCompatActivity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rss_web);
        webView = findViewById(R.id.rss_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("URL_INTENT_KEY"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
