/*
 * A singleton facade for SDK configuration: listener registration and action requests all forward
 * to SdkSettingsConfigurable.SdkSettingsDelegates, with this instance passed as the receiver. init
 * makes sure a service provider is obtained for the context. The four request helpers are
 * shortcuts that send a RefreshEvent action with a SubscriptionKind ordinal as the event id and
 * extra set to 0, passing the caller's listener along.
 */
package com.zalrobex.sdk.core;

import android.content.Context;

import com.zalrobex.sdk.core.domain.listener.SdkSettingsConfigurable;
import com.zalrobex.sdk.core.gateway.SdkAction;
import com.zalrobex.sdk.core.gateway.SdkEventListener;
import com.zalrobex.sdk.core.gateway.SdkInitEvent;
import com.zalrobex.sdk.core.service.ServiceProvider;
import com.zalrobex.weplansdk.SubscriptionKind;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SdkSettings implements SdkSettingsConfigurable {
    public static final SdkSettings INSTANCE = new SdkSettings();

    private SdkSettings() {
    }

    @Override // com.zalrobex.sdk.core.domain.listener.SdkSettingsConfigurable
    public void addSdkEventListener(SdkEventListener<Object> eventListener) {
        Intrinsics.checkNotNullParameter(eventListener, "eventListener");
        SdkSettingsConfigurable.SdkSettingsDelegates.addSdkEventListener(this, eventListener);
    }

    @Override // com.zalrobex.sdk.core.domain.listener.SdkSettingsConfigurable
    public void addSdkInitEventListener(SdkEventListener<SdkInitEvent> eventListener) {
        Intrinsics.checkNotNullParameter(eventListener, "eventListener");
        SdkSettingsConfigurable.SdkSettingsDelegates.addSdkInitEventListener(this, eventListener);
    }

    /**
     * This only asks ServiceProvider for its instance for this context; the returned object is not
     * kept here.
     */
    public final void init(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ServiceProvider.INSTANCE.getOrCreate(context);
    }

    @Override // com.zalrobex.sdk.core.domain.listener.SdkSettingsConfigurable
    public void removeSdkEventListener(SdkEventListener<Object> eventListener) {
        Intrinsics.checkNotNullParameter(eventListener, "eventListener");
        SdkSettingsConfigurable.SdkSettingsDelegates.removeSdkEventListener(this, eventListener);
    }

    @Override // com.zalrobex.sdk.core.domain.listener.SdkSettingsConfigurable
    public void removeSdkInitEventListener(SdkEventListener<SdkInitEvent> eventListener) {
        Intrinsics.checkNotNullParameter(eventListener, "eventListener");
        SdkSettingsConfigurable.SdkSettingsDelegates.removeSdkInitEventListener(this, eventListener);
    }

    /**
     * The event id is the enum constant's ordinal, so reordering SubscriptionKind constants
     * changes the id each helper sends; for example, if ActionActiveSnapshotEvent were the third
     * constant, id 2 would be sent.
     */
    public final void requestActiveSnapshot(kotlin.jvm.functions.Function0<Unit> sdkActionListener) {
        Intrinsics.checkNotNullParameter(sdkActionListener, "sdkActionListener");
        requestSdkAction(SdkAction.RefreshEvent, SubscriptionKind.ActionActiveSnapshotEvent.ordinal(), 0, sdkActionListener);
    }

    /**
     * The same RefreshEvent request, keyed on the apps event kind.
     */
    public final void requestAppConsumptionRefresh(kotlin.jvm.functions.Function0<Unit> sdkActionListener) {
        Intrinsics.checkNotNullParameter(sdkActionListener, "sdkActionListener");
        requestSdkAction(SdkAction.RefreshEvent, SubscriptionKind.ActionAppsEvent.ordinal(), 0, sdkActionListener);
    }

    /**
     * This is keyed on the cell event kind; there is no separate global kind.
     */
    public final void requestGlobalConsumptionRefresh(kotlin.jvm.functions.Function0<Unit> sdkActionListener) {
        Intrinsics.checkNotNullParameter(sdkActionListener, "sdkActionListener");
        requestSdkAction(SdkAction.RefreshEvent, SubscriptionKind.ActionCellEvent.ordinal(), 0, sdkActionListener);
    }

    /**
     * The same RefreshEvent request, keyed on the market share event kind.
     */
    public final void requestMarquetShare(kotlin.jvm.functions.Function0<Unit> sdkActionListener) {
        Intrinsics.checkNotNullParameter(sdkActionListener, "sdkActionListener");
        requestSdkAction(SdkAction.RefreshEvent, SubscriptionKind.ActionMarketShareEvent.ordinal(), 0, sdkActionListener);
    }

    /**
     * In this overload the delegate receives no completion listener.
     */
    @Override // com.zalrobex.sdk.core.domain.listener.SdkSettingsConfigurable
    public void requestSdkAction(SdkAction sdkAction, int eventId, int extra) {
        Intrinsics.checkNotNullParameter(sdkAction, "sdkAction");
        SdkSettingsConfigurable.SdkSettingsDelegates.requestSdkAction(this, sdkAction, eventId, extra);
    }

    /**
     * All four request helpers above go through this overload.
     */
    @Override // com.zalrobex.sdk.core.domain.listener.SdkSettingsConfigurable
    public void requestSdkAction(SdkAction sdkAction, int eventId, int extra, kotlin.jvm.functions.Function0<Unit> sdkActionListener) {
        Intrinsics.checkNotNullParameter(sdkAction, "sdkAction");
        Intrinsics.checkNotNullParameter(sdkActionListener, "sdkActionListener");
        SdkSettingsConfigurable.SdkSettingsDelegates.requestSdkAction(this, sdkAction, eventId, extra, sdkActionListener);
    }
}
