/*
 * Shows the installed version name, read from the package manager, under the shared title bar.
 */
package com.cyvebex.appqi;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Settings: the app's version.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initTitle(getString(R.string.personal_setting));
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to an empty string, so the version text is still shown, just without a
            // number.
            version = "";
        }
        ((TextView) findViewById(R.id.setting_version)).setText(getString(R.string.version, version));
    }
}
