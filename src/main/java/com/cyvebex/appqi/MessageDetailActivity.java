package com.cyvebex.appqi;

import android.os.Bundle;
import android.widget.TextView;

/**
 * A text message: the "title" extra in the title bar, the "content" extra below it.
 */
public class MessageDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        initTitle(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.detail_content)).setText(getIntent().getStringExtra("content"));
    }
}
