/*
 * Lets the user split items into two lists: a horizontal list of those marked free and a vertical
 * list of the rest, with a tap moving an item across. Each nested subclass supplies the item type,
 * both adapters, both titles and a presenter, and the base class wires them together. Adapters and
 * presenter are built lazily on first access, and building an adapter looks up its RecyclerView.
 * The layout therefore has to be set before anything touches them. onCreate sets the layout and
 * starts the presenter, which fills the lists through the view methods.
 */
package com.zalrobex.phonestats.ui.settings.preference.free_data.selection;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrobex.phonestats.R;
import com.zalrobex.phonestats.commons.ContextExtensionsKt;
import com.zalrobex.phonestats.commons.ContextTrackerExtensionsKt;
import com.zalrobex.phonestats.commons.ViewExtensionsKt;
import com.zalrobex.phonestats.domain.FreeData;
import com.zalrobex.phonestats.domain.data.call.PhoneContact;
import com.zalrobex.phonestats.domain.data.internet.FreeApp;
import com.zalrobex.phonestats.tracking.TrackerConstants;
import com.zalrobex.phonestats.ui.settings.preference.free_data.selection.model.FreeAppView;
import com.zalrobex.phonestats.ui.settings.preference.free_data.selection.model.FreeContactView;

import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public abstract class FreeDataSelectionActivity<DATA, VIEWMODEL extends DATA> extends AppCompatActivity implements FreeDataSelectionView<VIEWMODEL> {

    /**
     * Built on first getValue(); the provider binds the adapter to its RecyclerView, so first
     * access must follow setContentView.
     */
    private final kotlin.Lazy freeItemsAdapter = LazyKt.lazy(new FreeAppsAdapterProvider());

    private final kotlin.Lazy nonFreeItemsAdapter = LazyKt.lazy(new NonFreeAppsAdapterProvider());

    /**
     * Calls the subclass's initPresenter on first use rather than during construction, so the
     * subclass can pass itself as a Context once the activity is running.
     */
    private final class PresenterProvider extends Lambda<FreeDataSelectionPresenter<DATA, VIEWMODEL>> implements kotlin.jvm.functions.Function0<FreeDataSelectionPresenter<DATA, VIEWMODEL>> {

        PresenterProvider() {
            super(0);
        }

        @Override
        public final FreeDataSelectionPresenter<DATA, VIEWMODEL> invoke() {
            return initPresenter();
        }

    }

    /**
     * Created once, on the first getPresenter() call, which onCreate makes.
     */
    private final kotlin.Lazy presenter = LazyKt.lazy(new PresenterProvider());

    private FreeDataSelectionActivity() {
    }

    // The marker argument only selects this constructor for the nested subclasses.
    public FreeDataSelectionActivity(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Builds the adapter for the free list; tapping one of its items moves that item into the
     * non-free list.
     */
    private final class FreeAppsAdapterProvider extends Lambda<FreeDataAdapter<VIEWMODEL>> implements kotlin.jvm.functions.Function0<FreeDataAdapter<VIEWMODEL>> {

        FreeAppsAdapterProvider() {
            super(0);
        }

        @Override
        public final FreeDataAdapter<VIEWMODEL> invoke() {
            final FreeDataAdapter<VIEWMODEL> freeAdapter = getFreeAdapter();
            freeAdapter.setItemClickListener(new Function1<VIEWMODEL, Unit>() {
                @Override
                public final Unit invoke(VIEWMODEL viewmodel) {
                    // The presenter is told first and the two adapters are updated afterwards, so
                    // the screen shows the move only once the presenter has been asked to make it.
                    getPresenter().removeFreeData(viewmodel);
                    freeAdapter.removeItem(viewmodel);
                    getNonFreeItemsAdapter().addItem(viewmodel);
                    ContextTrackerExtensionsKt.trackItemEvent(FreeDataSelectionActivity.this,
                            new TrackerConstants.Label.FreeScreen.REMOVE(getFreeDataType()));
                    return Unit.INSTANCE;
                }
            });
            // Horizontal, non-reversed layout, so free items scroll sideways in one row.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FreeDataSelectionActivity.this, LinearLayoutManager.HORIZONTAL, false);
            // findViewById returns null before setContentView, so the next line would throw if
            // this ran earlier.
            RecyclerView recyclerView = findViewById(R.id.freeAppsRecycler);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(freeAdapter);

            return freeAdapter;
        }
    }

    /**
     * Mirror of the free-list provider: tapping an item here adds it to the free set and moves it
     * to the free list.
     */
    private final class NonFreeAppsAdapterProvider extends Lambda<FreeDataAdapter<VIEWMODEL>> implements kotlin.jvm.functions.Function0<FreeDataAdapter<VIEWMODEL>> {

        NonFreeAppsAdapterProvider() {
            super(0);
        }

        @Override
        public final FreeDataAdapter<VIEWMODEL> invoke() {
            final FreeDataAdapter<VIEWMODEL> nonFreeAdapter = getNonFreeAdapter();
            nonFreeAdapter.setItemClickListener(new Function1<VIEWMODEL, Unit>() {
                @Override
                public final Unit invoke(VIEWMODEL viewmodel) {
                    getPresenter().addFreeData(viewmodel);
                    nonFreeAdapter.removeItem(viewmodel);
                    getFreeItemsAdapter().addItem(viewmodel);
                    ContextTrackerExtensionsKt.trackItemEvent(FreeDataSelectionActivity.this,
                            new TrackerConstants.Label.FreeScreen.ADD(getFreeDataType()));
                    return Unit.INSTANCE;
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FreeDataSelectionActivity.this, LinearLayoutManager.VERTICAL, false);
            RecyclerView recyclerView = findViewById(R.id.allAppsRecycler);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(nonFreeAdapter);
            // Stops this list from passing its scroll movement on to parent views, so it scrolls
            // only on its own.
            recyclerView.setNestedScrollingEnabled(false);

            return nonFreeAdapter;
        }
    }

    /**
     * The unchecked cast is needed because the Lazy field holds an untyped value; the first call
     * runs the provider and binds the RecyclerView.
     */
    final FreeDataAdapter<VIEWMODEL> getFreeItemsAdapter() {
        return (FreeDataAdapter) freeItemsAdapter.getValue();
    }

    final FreeDataAdapter<VIEWMODEL> getNonFreeItemsAdapter() {
        return (FreeDataAdapter) nonFreeItemsAdapter.getValue();
    }

    final FreeDataSelectionPresenter<DATA, VIEWMODEL> getPresenter() {
        return (FreeDataSelectionPresenter) presenter.getValue();
    }

    /**
     * Only the free-list toolbar becomes the action bar and gets the up arrow; the non-free
     * toolbar is a plain view that only gets a title.
     */
    private final void initToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.freeAppsToolbar));
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        // getSupportActionBar can return null, in which case the up arrow is skipped but titles
        // are still set.
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
        }
        Toolbar freeAppsToolbar = (Toolbar) findViewById(R.id.freeAppsToolbar);
        Intrinsics.checkExpressionValueIsNotNull(freeAppsToolbar, "freeAppsToolbar");
        // Set after setSupportActionBar, which copies the activity title onto the toolbar; setting
        // it here puts the subclass title in its place.
        freeAppsToolbar.setTitle(getFreeTitle());
        Toolbar nonFreeAppsToolbar = (Toolbar) findViewById(R.id.nonFreeAppsToolbar);
        Intrinsics.checkExpressionValueIsNotNull(nonFreeAppsToolbar, "nonFreeAppsToolbar");
        nonFreeAppsToolbar.setTitle(getNonFreeTitle());
    }

    /**
     * Called once, from the lazy provider, so each call should return a fresh adapter that is not
     * already attached elsewhere.
     */
    public abstract FreeDataAdapter<VIEWMODEL> getFreeAdapter();

    public abstract FreeData<DATA> getFreeDataType();

    public abstract String getFreeTitle();

    public abstract FreeDataAdapter<VIEWMODEL> getNonFreeAdapter();

    public abstract String getNonFreeTitle();

    /**
     * Called once, through the lazy presenter field; the result receives this activity as its
     * view.
     */
    public abstract FreeDataSelectionPresenter<DATA, VIEWMODEL> initPresenter();

    /**
     * Appends to whatever the free adapter already holds, so each call adds rows rather than
     * replacing them; a null list throws before anything changes.
     */
    @Override
    public void loadFreeData(List<? extends VIEWMODEL> list) {
        Intrinsics.checkParameterIsNotNull(list, "freeData");
        getFreeItemsAdapter().addRange(list);
    }

    @Override
    public void loadNotFreeData(List<? extends VIEWMODEL> list) {
        Intrinsics.checkParameterIsNotNull(list, "nonFreeData");
        getNonFreeItemsAdapter().addRange(list);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.nonFreeAppsLoading);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "nonFreeAppsLoading");
        ViewExtensionsKt.gone(progressBar);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The layout must be set before initToolbar and the presenter start, because both look up
        // views by id.
        super.onCreate(bundle);
        setContentView(R.layout.free_apps_management_activity);

        initToolbar();

        // Started after the layout exists, so any calls back into loadFreeData, loadNotFreeData or
        // showLoading find their views and can build the lazy adapters.
        getPresenter().start();

        ContextTrackerExtensionsKt.trackScreen(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void showLoading() {
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.nonFreeAppsLoading);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "nonFreeAppsLoading");
        ViewExtensionsKt.visible(progressBar);
    }

    /**
     * Variant for apps: free and non-free app adapters, the App data type and an app presenter.
     */
    public static final class FreeAppsSelectionActivity extends FreeDataSelectionActivity<FreeApp, FreeAppView> {

        public FreeAppsSelectionActivity() {
            // Passing null picks the public base constructor taking a DefaultConstructorMarker.
            super(null);
        }

        @Override
        public FreeDataAdapter<FreeAppView> getFreeAdapter() {
            return new FreeDataAdapter.FreeAppsAdapter();
        }

        @Override
        public FreeData<FreeApp> getFreeDataType() {
            return FreeData.App.INSTANCE;
        }

        @Override
        public String getFreeTitle() {
            String string = getString(R.string.settings_free_apps_title);
            Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.settings_free_apps_title)");
            return string;
        }

        @Override
        public FreeDataAdapter<FreeAppView> getNonFreeAdapter() {
            return new FreeDataAdapter.NonFreeAppsAdapter();
        }

        @Override
        public String getNonFreeTitle() {
            String string = getString(R.string.settings_all_apps_title);
            Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.settings_all_apps_title)");
            return string;
        }

        @Override
        public FreeDataSelectionPresenter<FreeApp, FreeAppView> initPresenter() {
            // Uses a free repository scoped to the App type, plus the limit repository and data
            // resources from this Context.
            return new FreeDataSelectionPresenter.FreeAppsSelectionPresenter(this,
                    ContextExtensionsKt.getFreeRepository(this, FreeData.App.INSTANCE),
                    ContextExtensionsKt.getLimitRepository(this), ContextExtensionsKt.getDataResources(this));
        }
    }

    /**
     * Variant for call contacts, using the contact adapters and the Call data type.
     */
    public static final class FreeCallsContactsSelectionActivity extends FreeDataSelectionActivity<PhoneContact, FreeContactView> {

        public FreeCallsContactsSelectionActivity() {
            super(null);
        }

        @Override
        public FreeDataAdapter<FreeContactView> getFreeAdapter() {
            return new FreeDataAdapter.FreeContactsAdapter();
        }

        @Override
        public FreeData<PhoneContact> getFreeDataType() {
            return FreeData.Call.INSTANCE;
        }

        @Override
        public String getFreeTitle() {
            String string = getString(R.string.settings_free_contacts_title);
            Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.settings_free_contacts_title)");
            return string;
        }

        @Override
        public FreeDataAdapter<FreeContactView> getNonFreeAdapter() {
            return new FreeDataAdapter.NonFreeContactsAdapter();
        }

        @Override
        public String getNonFreeTitle() {
            String string = getString(R.string.settings_all_contacts_title);
            Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.settings_all_contacts_title)");
            return string;
        }

        @Override
        public FreeDataSelectionPresenter<PhoneContact, FreeContactView> initPresenter() {
            // Unlike the app variant, this presenter receives no data resources, only the
            // Call-scoped free repository and the limit repository.
            return new FreeDataSelectionPresenter.FreeCallsSelectionPresenter(this,
                    ContextExtensionsKt.getFreeRepository(this, FreeData.Call.INSTANCE),
                    ContextExtensionsKt.getLimitRepository(this));
        }
    }

    /**
     * Variant for SMS contacts; it reuses the contact adapters and contact titles, and its
     * repository is scoped to the Sms type.
     */
    public static final class FreeSmsContactsSelectionActivity extends FreeDataSelectionActivity<PhoneContact, FreeContactView> {

        public FreeSmsContactsSelectionActivity() {
            super(null);
        }

        @Override
        public FreeDataAdapter<FreeContactView> getFreeAdapter() {
            return new FreeDataAdapter.FreeContactsAdapter();
        }

        @Override
        public FreeData<PhoneContact> getFreeDataType() {
            return FreeData.Sms.INSTANCE;
        }

        @Override
        public String getFreeTitle() {
            String string = getString(R.string.settings_free_contacts_title);
            Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.settings_free_contacts_title)");
            return string;
        }

        @Override
        public FreeDataAdapter<FreeContactView> getNonFreeAdapter() {
            return new FreeDataAdapter.NonFreeContactsAdapter();
        }

        @Override
        public String getNonFreeTitle() {
            String string = getString(R.string.settings_all_contacts_title);
            Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.settings_all_contacts_title)");
            return string;
        }

        @Override
        public FreeDataSelectionPresenter<PhoneContact, FreeContactView> initPresenter() {
            // Receives the free repository for the Sms type and the limit repository from this
            // Context.
            return new FreeDataSelectionPresenter.FreeCallsSelectionPresenter(this,
                    ContextExtensionsKt.getFreeRepository(this, FreeData.Sms.INSTANCE),
                    ContextExtensionsKt.getLimitRepository(this));
        }
    }
}
