/*
 * Screen that lists alert limits and forwards user actions to an AlertPresenter, for which it acts
 * as the AlertView. The presenter and the list adapter are both built lazily on first use.
 * onCreate inflates the layout, hides the empty placeholder, sets up the toolbar and the add
 * button, then starts the presenter. Toggling or removing an alert from the adapter's callbacks,
 * and adding one from a dialog, all go through the presenter. showAlerts, addAlert and removeAlert
 * update the list, the empty placeholder and the analytics events.
 */
package com.zalrobex.phonestats.ui.alert;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrobex.phonestats.R;
import com.zalrobex.phonestats.commons.ContextExtensionsKt;
import com.zalrobex.phonestats.commons.ContextTrackerExtensionsKt;
import com.zalrobex.phonestats.commons.ViewExtensionsKt;
import com.zalrobex.phonestats.domain.Data;
import com.zalrobex.phonestats.domain.FreeData;
import com.zalrobex.phonestats.domain.data.filter.DataFilterType;
import com.zalrobex.phonestats.domain.limit.alert.AlertLimit;
import com.zalrobex.phonestats.domain.period.PeriodRepository;
import com.zalrobex.phonestats.repository.limit.alert_limit.AlertModel;
import com.zalrobex.phonestats.tracking.TrackerConstants;
import com.zalrobex.phonestats.ui.alert.add.AddAlertDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class AlertActivity extends AppCompatActivity implements AlertView {
    /**
     * Built on the first getPresenter() call. It receives the activity as its view, the
     * repositories for alert limits, limits, tiles, the three Data kinds and the three FreeData
     * kinds, the data resources and the notification controller.
     */
    private final Lazy presenter$delegate = LazyKt.lazy(new Function0<AlertPresenter>() {
        @Override
        public final AlertPresenter invoke() {
            return new AlertPresenter(AlertActivity.this, ContextExtensionsKt.getAlertLimitRepository(AlertActivity.this),
                    ContextExtensionsKt.getDataResources(AlertActivity.this),
                    ContextExtensionsKt.getLimitRepository(AlertActivity.this),
                    ContextExtensionsKt.getTileRepository(AlertActivity.this),
                    ContextExtensionsKt.getDataRepository(AlertActivity.this, Data.Internet.INSTANCE),
                    ContextExtensionsKt.getDataRepository(AlertActivity.this, Data.Call.INSTANCE),
                    ContextExtensionsKt.getDataRepository(AlertActivity.this, Data.Sms.INSTANCE),
                    ContextExtensionsKt.getFreeRepository(AlertActivity.this, FreeData.App.INSTANCE),
                    ContextExtensionsKt.getFreeRepository(AlertActivity.this, FreeData.Call.INSTANCE),
                    ContextExtensionsKt.getFreeRepository(AlertActivity.this, FreeData.Sms.INSTANCE),
                    new Function0<PeriodRepository<Object>>() {
                        // The period repository is passed as a supplier, so it is fetched only
                        // when the presenter invokes it, not when the presenter is built.
                        @Override
                        public final PeriodRepository<Object> invoke() {
                            return ContextExtensionsKt.getPeriodRepository(AlertActivity.this);
                        }
                    }, ContextExtensionsKt.getNotificationController(AlertActivity.this));
        }
    });

    /**
     * First access creates the adapter and, as a side effect, wires alertGrid with a linear layout
     * manager, the swipe handler and this adapter. Because it calls findViewById, it must not be
     * reached before setContentView.
     */
    private final Lazy alertAdapter$delegate = LazyKt.lazy(new Function0<AlertLimitAdapter>() {
        @Override
        public final AlertLimitAdapter invoke() {
            AlertLimitAdapter alertLimitAdapter = new AlertLimitAdapter(AlertActivity.this, new Function2<AlertLimit, Boolean, Unit>() {
                @Override
                public Unit invoke(AlertLimit alertLimit, Boolean enabled) {
                    // Kotlin's generic Function2 delivers a boxed Boolean; this bridge unboxes it
                    // and delegates to the primitive overload below.
                    invoke(alertLimit, enabled.booleanValue());
                    return Unit.INSTANCE;
                }

                // Receives the new enabled state from the adapter. It updates the presenter first,
                // then logs ENABLE_ALERT or DISABLE_ALERT, tagged with the alert's filter type.
                public final void invoke(AlertLimit alertLimit, boolean enabled) {
                    AlertActivity.this.getPresenter().updateEnabledStatus(alertLimit, enabled);
                    AlertActivity alertActivity;
                    com.zalrobex.phonestats.tracking.TrackerConstants.Label.AlertScreen alertLabel;
                    if (enabled) {
                        alertActivity = AlertActivity.this;
                        alertLabel = new com.zalrobex.phonestats.tracking.TrackerConstants.Label.AlertScreen.ENABLE_ALERT(alertLimit.getDataFilterType());
                    } else {
                        alertActivity = AlertActivity.this;
                        alertLabel = new com.zalrobex.phonestats.tracking.TrackerConstants.Label.AlertScreen.DISABLE_ALERT(alertLimit.getDataFilterType());
                    }
                    ContextTrackerExtensionsKt.trackAlertEvent(alertActivity, alertLabel);
                }
            }, new Function1<AlertLimit, Unit>() {
                @Override
                public Unit invoke(AlertLimit alertLimit) {
                    // A removal requested by the adapter takes the same path as the AlertView
                    // method, so it is both sent to the presenter and tracked.
                    AlertActivity.this.removeAlert(alertLimit);
                    return Unit.INSTANCE;
                }
            }, new com.zalrobex.phonestats.ui.util.animation.CustomBottomToTopItemAnimation());
            AlertActivity alertActivity = AlertActivity.this;
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(alertActivity);
            RecyclerView recyclerView = (RecyclerView) alertActivity.findViewById(R.id.alertGrid);
            // Each completed swipe is reported through this callback to the adapter's
            // onAlertSwiped, with the row position.
            AlertTouchHelperCallback alertTouchHelperCallback = new AlertTouchHelperCallback(alertLimitAdapter);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(alertTouchHelperCallback);
            itemTouchHelper.attachToRecyclerView(recyclerView);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(alertLimitAdapter);
            return alertLimitAdapter;
        }
    });

    private final AlertLimitAdapter getAlertAdapter() {
        return (AlertLimitAdapter) this.alertAdapter$delegate.getValue();
    }

    final AlertPresenter getPresenter() {
        return (AlertPresenter) this.presenter$delegate.getValue();
    }

    private final void initAddAlertFab() {
        ((FloatingActionButton) findViewById(R.id.alertAddFab)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // A fresh dialog is created on each tap. Its callback receives the filter type the
                // user picked and asks the presenter to load a new alert for it.
                AddAlertDialog addAlertDialog = new AddAlertDialog();
                FragmentManager supportFragmentManager = AlertActivity.this.getSupportFragmentManager();
                addAlertDialog.show(supportFragmentManager, new Function1<DataFilterType, Unit>() {
                    @Override
                    public Unit invoke(DataFilterType dataFilterType) {
                        AlertActivity.this.getPresenter().loadNewAlert(dataFilterType);
                        return Unit.INSTANCE;
                    }
                });
            }
        });
    }

    private final void initToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.alertToolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // Shows the up arrow, which onSupportNavigateUp turns into a back press.
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public void addAlert(AlertModel alertModel) {
        // Wraps the single model in a one-element list so the adapter's bulk add can be reused. It
        // then hides the empty placeholder, since the list now has at least one row.
        getAlertAdapter().addAlerts(CollectionsKt.listOf(alertModel));
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.emptyAlertView);
        ViewExtensionsKt.gone(frameLayout);
        ContextTrackerExtensionsKt.trackAlertEvent(this, new com.zalrobex.phonestats.tracking.TrackerConstants.Label.AlertScreen.REMOVE_ALERT(alertModel.getRawData().getDataFilterType()));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.alert_activity);
        // Both the empty placeholder and the cactus image start hidden. showAlerts reveals the
        // placeholder only for an empty list, and nothing here shows the image again.
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.emptyAlertView);
        ViewExtensionsKt.gone(frameLayout);
        ImageView imageView = (ImageView) findViewById(R.id.farCactus);
        ViewExtensionsKt.gone(imageView);
        initToolbar();
        initAddAlertFab();
        // Runs after the layout, toolbar and button exist, so any view method the presenter calls
        // can reach alertGrid and emptyAlertView.
        getPresenter().start();
        ContextTrackerExtensionsKt.trackScreen(this, TrackerConstants.Section.ALERTS.Screen.ALERT);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow acts like the back button; returning true tells the framework the
        // navigation was handled.
        onBackPressed();
        return true;
    }

    @Override
    public void removeAlert(AlertLimit alertLimit) {
        // The presenter is told first, then REMOVE_ALERT is logged with the alert's filter type.
        getPresenter().removeAlert(alertLimit);
        ContextTrackerExtensionsKt.trackAlertEvent(this, new com.zalrobex.phonestats.tracking.TrackerConstants.Label.AlertScreen.REMOVE_ALERT(alertLimit.getDataFilterType()));
    }

    @Override
    public void showAlerts(List<? extends AlertModel> list) {
        // Clears the adapter before adding, so the list shows only the given models rather than
        // appending to earlier ones.
        getAlertAdapter().clear();
        getAlertAdapter().addAlerts(list);
        // An empty list shows the placeholder. A non-empty list leaves its visibility as it was,
        // which onCreate and addAlert set to hidden.
        if (list.isEmpty()) {
            FrameLayout frameLayout = (FrameLayout) findViewById(R.id.emptyAlertView);
            ViewExtensionsKt.visible(frameLayout);
        }
    }
}
