/*
 * Loads a web page into a WebView with JavaScript on and keeps the title and progress bar in step
 * with it. The WebChromeClient drives both: progress updates show or hide the bar, and each
 * received title goes through showTitle(), which a subclass may override to show a fixed title
 * instead. The view fields are filled in onCreate, so anything that touches them must come after
 * bind().
 */
package com.cyvebex.appqi;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Shows the web page of the "url" extra under the page's own title, with a progress bar. Back goes
 * back in the page history first; close leaves at once.
 */
public class MessageInfoActivity extends BaseActivity {

    @BindView(R.id.message_info_back_btn)
    ImageView messageInfoBackBtn;
    @BindView(R.id.message_info_close)
    TextView messageInfoClose;
    @BindView(R.id.message_web_title)
    TextView messageWebTitle;
    @BindView(R.id.message_web_progressBar)
    ProgressBar messageWebProgressBar;
    @BindView(R.id.message_web_view)
    WebView messageWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_info);
        // Must follow setContentView, because the bindings look the views up in the layout just
        // set.
        ButterKnife.bind(this);

        messageWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to a browser.
        messageWebView.setWebViewClient(new WebViewClient());
        messageWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                messageWebProgressBar.setProgress(newProgress);
                // At 100 the bar is removed from the layout; a lower value, such as 40 after a new
                // link, shows it again.
                messageWebProgressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                showTitle(title);
            }
        });
        messageInfoBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        messageInfoClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Loaded last, so the clients above receive the first progress and title events.
        messageWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    protected void showTitle(String pageTitle) {
        messageWebTitle.setText(pageTitle);
    }

    @Override
    public void onBackPressed() {
        // Walks the page history back one step per press, and closes the screen only when no
        // earlier page remains.
        if (messageWebView.canGoBack()) {
            messageWebView.goBack();
        } else {
            finish();
        }
    }
}
