package com.cyvebex.appqi.shell;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the two tabbed plans.
 */
public class ShellBaseActivity extends AppCompatActivity {
}
