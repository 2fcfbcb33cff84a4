/*
 * Exposes an Android ServiceState through the ServiceState4 interface, computing each value on
 * first access and caching it. The constructor only registers Lazy holders, so nothing is read
 * from the ServiceState until a getter runs. Most values come from a ServiceStateWrapper that is
 * itself built lazily from the same ServiceState. The network types, duplex mode and cell
 * bandwidths read the ServiceState directly. Raw codes are turned into enums through companion
 * fromCode lookups, while derived answers such as coverage type, NR state and the JSON text are
 * delegated to the interface helper, which receives this object. Because each value is cached on
 * first read, later changes to the same ServiceState object are not reflected.
 */
package com.zalrobex.weplansdk;

import android.telephony.ServiceState;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ServiceState4Impl implements ServiceState4 {
    private final Lazy cellBandwidths$delegate;
    private final Lazy cellRoaming$delegate;
    private final Lazy cellSignals$delegate;
    private final Lazy channel$delegate;
    private final Lazy dataCoverage$delegate;
    private final Lazy dataNetworkType$delegate;
    private final Lazy dataRoamingType$delegate;
    private final Lazy duplexMode$delegate;
    private final Lazy frequencyRange$delegate;
    /**
     * The single source object. Every Lazy below reads it, directly or through the wrapper, at
     * most once per value.
     */
    private final ServiceState serviceState;
    private final Lazy serviceStateWrapper$delegate;
    private final Lazy voiceCoverage$delegate;
    private final Lazy voiceNetworkType$delegate;
    private final Lazy voiceRoamingType$delegate;

    /**
     * The order of registration does not matter: every holder is lazy, so a dependency such as the
     * wrapper is resolved when a dependent value is first read.
     */
    public ServiceState4Impl(ServiceState serviceState2) {
        Intrinsics.checkNotNullParameter(serviceState2, "serviceState");
        this.serviceState = serviceState2;
        final class ServiceStateWrapperFactory extends Lambda<ServiceStateWrapper> implements Function0<ServiceStateWrapper> {
            ServiceStateWrapperFactory() {
                super(0);
            }

            @Override
            public final ServiceStateWrapper invoke() {
                // The wrapper is shared by the channel, cell signals, coverage, roaming and
                // frequency-range values, so it is built at most once no matter how many of them
                // are read.
                return new ServiceStateWrapper(access$getServiceState$p(ServiceState4Impl.this));
            }
        }
        this.serviceStateWrapper$delegate = LazyKt.lazy(new ServiceStateWrapperFactory());
        final class DuplexModeFactory extends Lambda<DuplexMode> implements Function0<DuplexMode> {
            DuplexModeFactory() {
                super(0);
            }

            @Override
            public final DuplexMode invoke() {
                // Duplex mode is queried only on Pie or later. Older releases get
                // DuplexMode.Unknown without touching the ServiceState.
                return AndroidVersion.isPieOrLater() ? DuplexMode.COMPANION.fromValue(access$getServiceState$p(ServiceState4Impl.this).getDuplexMode()) : DuplexMode.Unknown;
            }
        }
        this.duplexMode$delegate = LazyKt.lazy(new DuplexModeFactory());
        final class ChannelFactory extends Lambda<Integer> implements Function0<Integer> {
            ChannelFactory() {
                super(0);
            }

            @Override
            public final Integer invoke() {
                // The Integer is cached as it is and later unboxed by getChannelNumber, so it must
                // not be null.
                return access$getServiceStateWrapper(ServiceState4Impl.this).getChannelNumber();
            }
        }
        this.channel$delegate = LazyKt.lazy(new ChannelFactory());
        final class CellSignalsFactory extends Lambda<List<? extends CellInfoProvider2>> implements Function0<List<? extends CellInfoProvider2>> {
            CellSignalsFactory() {
                super(0);
            }

            @Override
            public final List<CellInfoProvider2> invoke() {
                // The wrapper's list is cached as it is, so getCellConnections returns this same
                // list object on every call.
                return access$getServiceStateWrapper(ServiceState4Impl.this).getCellSignals();
            }
        }
        this.cellSignals$delegate = LazyKt.lazy(new CellSignalsFactory());
        final class DataCoverageFactory extends Lambda<CoverageState> implements Function0<CoverageState> {
            DataCoverageFactory() {
                super(0);
            }

            @Override
            public final CoverageState invoke() {
                // Coverage, roaming type and frequency range all follow one pattern: a raw code
                // from the wrapper is mapped through the enum's code lookup.
                return CoverageState.resolver.fromCode(access$getServiceStateWrapper(ServiceState4Impl.this).getDataRegState());
            }
        }
        this.dataCoverage$delegate = LazyKt.lazy(new DataCoverageFactory());
        final class DataNetworkTypeFactory extends Lambda<RilRadioTechnology> implements Function0<RilRadioTechnology> {
            DataNetworkTypeFactory() {
                super(0);
            }

            @Override
            public final RilRadioTechnology invoke() {
                // Network types bypass the wrapper and read the ServiceState directly through
                // ServiceStateKt.
                return RilRadioTechnology.COMPANION.fromCode(ServiceStateKtKt.getRawDataRadioTechnology(access$getServiceState$p(ServiceState4Impl.this)));
            }
        }
        this.dataNetworkType$delegate = LazyKt.lazy(new DataNetworkTypeFactory());
        final class VoiceCoverageFactory extends Lambda<CoverageState> implements Function0<CoverageState> {
            VoiceCoverageFactory() {
                super(0);
            }

            @Override
            public final CoverageState invoke() {
                // Uses the same code lookup as data coverage, but applies it to the wrapper's
                // voice registration state.
                return CoverageState.resolver.fromCode(access$getServiceStateWrapper(ServiceState4Impl.this).getVoiceRegState());
            }
        }
        this.voiceCoverage$delegate = LazyKt.lazy(new VoiceCoverageFactory());
        final class VoiceNetworkTypeFactory extends Lambda<RilRadioTechnology> implements Function0<RilRadioTechnology> {
            VoiceNetworkTypeFactory() {
                super(0);
            }

            @Override
            public final RilRadioTechnology invoke() {
                // Same raw-to-enum path as the data network type, reading the voice radio
                // technology instead.
                return RilRadioTechnology.COMPANION.fromCode(ServiceStateKtKt.getRawVoiceRadioTechnology(access$getServiceState$p(ServiceState4Impl.this)));
            }
        }
        this.voiceNetworkType$delegate = LazyKt.lazy(new VoiceNetworkTypeFactory());
        final class CellBandwidthsFactory extends Lambda<List<? extends Integer>> implements Function0<List<? extends Integer>> {
            CellBandwidthsFactory() {
                super(0);
            }

            @Override
            public final List<Integer> invoke() {
                List<Integer> list;
                // Cell bandwidths are read only on Pie or later; earlier releases get an empty
                // list. The int array is copied into a new List, so the cached value does not
                // share the array.
                if (AndroidVersion.isPieOrLater()) {
                    int[] cellBandwidths = access$getServiceState$p(ServiceState4Impl.this).getCellBandwidths();
                    list = ArraysKt.toList(cellBandwidths);
                } else {
                    list = CollectionsKt.emptyList();
                }
                return list;
            }
        }
        this.cellBandwidths$delegate = LazyKt.lazy(new CellBandwidthsFactory());
        final class EmergencyOnlyFactory extends Lambda<Boolean> implements Function0<Boolean> {
            EmergencyOnlyFactory() {
                super(0);
            }

            @Override
            public final Boolean invoke() {
                return access$getServiceStateWrapper(ServiceState4Impl.this).isEmergencyOnly();
            }
        }
        LazyKt.lazy(new EmergencyOnlyFactory());
        final class VoiceRoamingTypeFactory extends Lambda<RoamingType> implements Function0<RoamingType> {
            VoiceRoamingTypeFactory() {
                super(0);
            }

            @Override
            public final RoamingType invoke() {
                // Voice and data roaming types map separate raw codes from the wrapper, so the two
                // can differ for the same ServiceState.
                return RoamingType.companion.fromCode(access$getServiceStateWrapper(ServiceState4Impl.this).getVoiceRoamingType());
            }
        }
        this.voiceRoamingType$delegate = LazyKt.lazy(new VoiceRoamingTypeFactory());
        final class DataRoamingTypeFactory extends Lambda<RoamingType> implements Function0<RoamingType> {
            DataRoamingTypeFactory() {
                super(0);
            }

            @Override
            public final RoamingType invoke() {
                return RoamingType.companion.fromCode(access$getServiceStateWrapper(ServiceState4Impl.this).getDataRoamingType());
            }
        }
        this.dataRoamingType$delegate = LazyKt.lazy(new DataRoamingTypeFactory());
        // isRoaming() is overridden to read this Lazy, so the fallback must call
        // ServiceState4.ServiceStateHelper.isCellRoaming directly. Calling this.isRoaming() here would
        // re-enter the Lazy while it is still initializing and recurse without end.
        final class CellRoamingFactory extends Lambda<Boolean> implements Function0<Boolean> {
            CellRoamingFactory() {
                super(0);
            }

            @Override
            public final Boolean invoke() {
                Boolean roaming = access$getServiceStateWrapper(ServiceState4Impl.this).getIsRoaming();
                // Falls back to the interface default when the wrapper cannot tell.
                return roaming != null ? roaming.booleanValue() : ServiceState4.ServiceStateHelper.isCellRoaming(ServiceState4Impl.this);
            }
        }
        this.cellRoaming$delegate = LazyKt.lazy(new CellRoamingFactory());
        final class FrequencyRangeFactory extends Lambda<FrequencyRange> implements Function0<FrequencyRange> {
            FrequencyRangeFactory() {
                super(0);
            }

            @Override
            public final FrequencyRange invoke() {
                // The frequency range is derived from the wrapper's network type code, which goes
                // through FrequencyRange's code lookup.
                return FrequencyRange.Companion.fromCode(access$getServiceStateWrapper(ServiceState4Impl.this).getNetworkType());
            }
        }
        this.frequencyRange$delegate = LazyKt.lazy(new FrequencyRangeFactory());
    }

    /**
     * Static bridges let the constructor-local factory classes reach the private field and the
     * wrapper getter; the wrapper bridge forces its Lazy.
     */
    public static final ServiceState access$getServiceState$p(ServiceState4Impl serviceState4Impl) {
        return serviceState4Impl.serviceState;
    }

    public static final ServiceStateWrapper access$getServiceStateWrapper(ServiceState4Impl serviceState4Impl) {
        return serviceState4Impl.getServiceStateWrapper();
    }

    private final List<Integer> getCellBandwidthList() {
        return (List) this.cellBandwidths$delegate.getValue();
    }

    private final boolean isCellRoaming() {
        // Unboxing is always possible here: the roaming factory returns either the wrapper's
        // non-null value or the helper's primitive result.
        return ((Boolean) this.cellRoaming$delegate.getValue()).booleanValue();
    }

    private final int getChannelNumber() {
        // The cached value is the Integer from ChannelFactory, read through Number and unboxed.
        return ((Number) this.channel$delegate.getValue()).intValue();
    }

    private final CoverageState getDataCoverageState() {
        return (CoverageState) this.dataCoverage$delegate.getValue();
    }

    private final RilRadioTechnology getDataNetworkType() {
        return (RilRadioTechnology) this.dataNetworkType$delegate.getValue();
    }

    private final DuplexMode getDuplexModeValue() {
        return (DuplexMode) this.duplexMode$delegate.getValue();
    }

    private final List<CellInfoProvider2> getCellSignals() {
        return (List) this.cellSignals$delegate.getValue();
    }

    private final FrequencyRange getFrequencyRangeValue() {
        return (FrequencyRange) this.frequencyRange$delegate.getValue();
    }

    private final CoverageState getVoiceCoverageState() {
        return (CoverageState) this.voiceCoverage$delegate.getValue();
    }

    private final RilRadioTechnology getVoiceNetworkType() {
        return (RilRadioTechnology) this.voiceNetworkType$delegate.getValue();
    }

    private final RoamingType getVoiceRoamingTypeValue() {
        return (RoamingType) this.voiceRoamingType$delegate.getValue();
    }

    private final RoamingType getDataRoamingTypeValue() {
        return (RoamingType) this.dataRoamingType$delegate.getValue();
    }

    private final ServiceStateWrapper getServiceStateWrapper() {
        return (ServiceStateWrapper) this.serviceStateWrapper$delegate.getValue();
    }

    @Override
    public boolean isUnknown() {
        // Unlike the Lazy-backed getters, this and the other helper-delegated methods recompute on
        // every call from this object.
        return ServiceState4.ServiceStateHelper.isUnknown(this);
    }

    @Override
    public Availability getCellIdentity3() {
        // Returns the helper's data connection state for this object.
        return ServiceState4.ServiceStateHelper.getDataConnectionState(this);
    }

    @Override
    public boolean isRoaming() {
        // Reads the cached roaming flag.
        return isCellRoaming();
    }

    @Override
    public CellInfoProvider2 getCellConnection() {
        // The helper selects the PS cell from this object on each call.
        return ServiceState4.ServiceStateHelper.getPsCell(this);
    }

    @Override
    public boolean isCarrierAggregated() {
        // The answer comes from the helper's isCoverageOn check for this object.
        return ServiceState4.ServiceStateHelper.isCoverageOn(this);
    }

    @Override
    public CellIdentityWrapper getCellIdentity() {
        // The helper picks the first cell identity from this object on each call.
        return ServiceState4.ServiceStateHelper.getFirstCellIdentity(this);
    }

    @Override
    public int getChannel() {
        // The first call builds the wrapper if it does not exist yet, then caches the channel
        // number.
        return getChannelNumber();
    }

    @Override
    public CoverageType getDataCoverage() {
        // The coverage type is derived by the helper each time, while the underlying coverage
        // states stay cached.
        return ServiceState4.ServiceStateHelper.getDataCoverage2(this);
    }

    @Override
    public RilRadioTechnology getDataRadioTechnology() {
        return getDataNetworkType();
    }

    @Override
    public RestrictionState getNrState() {
        // The helper returns its NR state or its no-state value for this object.
        return ServiceState4.ServiceStateHelper.getNrStateOrNone(this);
    }

    @Override
    public CoverageType getVoiceCoverage() {
        return ServiceState4.ServiceStateHelper.getVoiceCoverage2(this);
    }

    @Override
    public RilRadioTechnology getVoiceRadioTechnology() {
        return getVoiceNetworkType();
    }

    @Override
    public RoamingType getDataRoamingType() {
        return getDataRoamingTypeValue();
    }

    @Override
    public CoverageState getVoiceCoverageStatus() {
        return getVoiceCoverageState();
    }

    @Override
    public DuplexMode getDuplexMode() {
        // Always DuplexMode.Unknown before Pie.
        return getDuplexModeValue();
    }

    @Override
    public List<Integer> getCellBandwidths() {
        // Empty before Pie; otherwise the copied list from the first read.
        return getCellBandwidthList();
    }

    @Override
    public CoverageState getDataCoverageStatus() {
        return getDataCoverageState();
    }

    @Override
    public FrequencyRange getFrequencyRange() {
        return getFrequencyRangeValue();
    }

    @Override
    public List<CellInfoProvider2> getCellConnections() {
        // Returns the same cached list as the wrapper produced on first read.
        return getCellSignals();
    }

    @Override
    public RoamingType getVoiceRoamingType() {
        return getVoiceRoamingTypeValue();
    }

    @Override
    public String toJsonString() {
        // The description is built by the helper on every call, from whatever the cached getters
        // return.
        return ServiceState4.ServiceStateHelper.getServiceStateDescription(this);
    }
}
