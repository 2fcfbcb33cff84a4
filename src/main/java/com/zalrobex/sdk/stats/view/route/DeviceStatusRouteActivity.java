/*
 * An activity with no content of its own that forwards to another screen. It builds an action from
 * this app's package name plus a fixed suffix, starts it, and finishes at once.
 */
package com.zalrobex.sdk.stats.view.route;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrobex.sdk.stats.R;

public final class DeviceStatusRouteActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.empty_layout);

        Intent openConfig = new Intent();
        openConfig.setAction(getPackageName() + ".com.zalrobex.weplansdk.action.monitor_device");

        startActivity(openConfig);
        finish();
    }

}
