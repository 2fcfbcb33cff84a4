package com.zalrobex.weplansdk

/**
 * Names KpiManager gives to the SDK parts it wires together.
 */

// The collaborators KpiManager is built from; SdkDependencies2 supplies them.
typealias CollaboratorsProvider = SdkDataSources

// A KPI or SDK part that syncs under a policy: the KPI controllers, the config and user-info syncs.
typealias SyncableKpi = SyncController

// Allows or blocks a sync.
typealias SyncPolicy = FeatureToggle

// Turns a triggering event into KPI data.
typealias KpiGenerator = CellChangeListener

// The remote per-KPI generation and sync policies.
typealias KpiGlobalSettings = KpiSettingsRegistry
