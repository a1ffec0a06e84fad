package com.cyvebex.appqi;

import android.os.Bundle;

/**
 * A partner's page: the web page of the "url" extra under the "loanName" extra as its title.
 */
public class CompanyInfoActivity extends MessageInfoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitle(null);
    }

    @Override
    protected void showTitle(String pageTitle) {
        messageWebTitle.setText(getIntent().getStringExtra("loanName"));
    }
}
