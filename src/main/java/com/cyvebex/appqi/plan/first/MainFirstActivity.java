/*
 * Picks the start screen. When IsLoginSet reports false, it goes straight to MainActivity.
 * Otherwise it shows LoginFirstFragment and opens MainActivity from that fragment's success
 * callback. openMain finishes this activity, so pressing back does not return to the login page.
 */
package com.cyvebex.appqi.plan.first;

import android.content.Intent;
import android.os.Bundle;

import com.cyvebex.appqi.BaseActivity;
import com.cyvebex.appqi.IsLoginSet;
import com.cyvebex.appqi.MainActivity;
import com.cyvebex.appqi.R;
import com.cyvebex.appqi.listener.LoginSuccessListener;

/**
 * The "first login" plan: the login page comes first, and the main screen opens once the user
 * has logged in.
 */
public class MainFirstActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!new IsLoginSet(this).getState()) {
            openMain();
            // The return skips setContentView and the fragment transaction, because finish has
            // already been called.
            return;
        }
        setContentView(R.layout.activity_main_first);
        LoginFirstFragment loginFirstFragment = new LoginFirstFragment();
        loginFirstFragment.setOnLoginSuccessListener(new LoginSuccessListener() {
            @Override
            public void successed() {
                openMain();
            }
        });
        getFragmentManager().beginTransaction().add(R.id.main_first_pager, loginFirstFragment).commit();
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
