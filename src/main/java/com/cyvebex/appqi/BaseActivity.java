package com.cyvebex.appqi;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

/**
 * Base of the app's single screens.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Fills the shared title bar: the title, a back that closes the screen, no right item.
     */
    protected void initTitle(CharSequence title) {
        ((TextView) findViewById(R.id.title_tv)).setText(title);
        findViewById(R.id.layout_right).setVisibility(View.INVISIBLE);
        findViewById(R.id.layout_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
