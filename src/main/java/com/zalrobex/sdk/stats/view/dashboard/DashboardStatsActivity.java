/*
 * Shows the stats dashboard. The layout's dashboard view is initialized once in onCreate, and the
 * legend with opt-in status, account id and SDK version is rewritten on every onResume from
 * UserStatsManager's current account data. Tapping the logo animates it and shows a short toast.
 */
package com.zalrobex.sdk.stats.view.dashboard;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrobex.sdk.stats.R;
import com.zalrobex.sdk.stats.domain.user.AccountData;
import com.zalrobex.sdk.stats.domain.user.UserStatsManager;
import com.zalrobex.sdk.stats.view.utils.ImageViewExtensionKt;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class DashboardStatsActivity extends AppCompatActivity {
    /**
     * Each view is looked up on first access and then cached, so none may be read before
     * setContentView; an early read would cache null for the life of the activity.
     */
    private final Lazy accountIdTextView$delegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.accountIdTextView));
    private final Lazy dashboardStatsView$delegate = LazyKt.lazy(() -> (DashboardStatsView) findViewById(R.id.dashboardView));
    private final Lazy logo$delegate = LazyKt.lazy(() -> (ImageView) findViewById(R.id.dashboardWeplanAnalyticsLogo));
    private final Lazy optInStatus$delegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.optInStatus));
    private final Lazy sdkVersionTextView$delegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.sdkVersionTextView));

    private final TextView getAccountIdTextView() {
        return (TextView) this.accountIdTextView$delegate.getValue();
    }

    private final DashboardStatsView getDashboardStatsView() {
        return (DashboardStatsView) this.dashboardStatsView$delegate.getValue();
    }

    private final ImageView getLogo() {
        return (ImageView) this.logo$delegate.getValue();
    }

    private final TextView getOptInStatus() {
        return (TextView) this.optInStatus$delegate.getValue();
    }

    private final TextView getSdkVersionTextView() {
        return (TextView) this.sdkVersionTextView$delegate.getValue();
    }

    /**
     * Re-reading account data on resume, not once in onCreate, lets opt-in and account id changes
     * made while the activity was in the background show on return.
     */
    private final void refreshLegend() {
        AccountData extraData = UserStatsManager.INSTANCE.getCurrentExtraData();
        TextView optInStatus = getOptInStatus();
        // The active or inactive word is resolved first and inserted as the single format argument
        // of info_optin.
        optInStatus.setText(getString(R.string.info_optin, new Object[]{getString(extraData.isOptIn() ? R.string.active : R.string.inactive)}));
        TextView accountIdTextView = getAccountIdTextView();
        Object[] userIdArgs = new Object[1];
        // The account id is converted to its string form before formatting, so info_user_id
        // receives a String argument.
        userIdArgs[0] = String.valueOf(extraData.getWeplanAccountId());
        accountIdTextView.setText(getString(R.string.info_user_id, userIdArgs));
        TextView sdkVersionTextView = getSdkVersionTextView();
        Object[] versionArgs = new Object[1];
        // The version shown is this literal, not a value read at runtime.
        versionArgs[0] = "2.7.7";
        sdkVersionTextView.setText(getString(R.string.info_sdk_version, versionArgs));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_stats_activity);
        getDashboardStatsView().initStats();
        ImageView logo = getLogo();
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ImageView clickedLogo = getLogo();
                ImageViewExtensionKt.animateOnce(clickedLogo);
                Activity activity = DashboardStatsActivity.this;
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(activity, activity.getString(R.string.dashboard_easter_egg), 0).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshLegend();
    }
}
