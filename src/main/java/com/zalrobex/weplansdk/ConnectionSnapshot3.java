/*
 * Holds one record of traffic and connection state and exposes it through the TrafficStats2
 * interface: byte counts, duration, start time, network and connection type, Wi-Fi data, roaming,
 * SIM status, call status and restriction state. Values are gathered in the fluent Builder, whose
 * status setters reject null and return the builder. setCellData must come last, because it
 * adjusts the duration, fills in a Wi-Fi placeholder and constructs the snapshot, whose
 * constructor reads each value back through the builder's getters. Date and SDK version come from
 * TrafficStats2's shared helpers, not from stored fields.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.utils.logger.Logger;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectionSnapshot3 implements TrafficStats2 {
	private final JsonEntity cellData;
	private final CoverageNetworkType networkType;
	private ConnectionType2 connectionType;
	/**
	 * Milliseconds reported by getDurationMillis; never negative when the snapshot is built
	 * through setCellData.
	 */
	private final long timeDelta;
	/**
	 * Milliseconds taken from setDate, or 0 if setDate was never called; getStartDate wraps this
	 * value.
	 */
	private final long timestamp;
	private final WifiRangeInfo wifi;
	private final long bytesIn;
	private final long bytesOut;
	private final RoamingType dataRoaming;
	private final SimConnectionStatus dataSimConnectionStatus;
	private final CallStatus callStatus;
	private final RestrictionState nrState;
	
	/**
	 * Reads every value through the builder getters; getCellData throws
	 * UninitializedPropertyAccessException when cell data is missing, so a builder that skipped
	 * setCellData cannot produce a snapshot.
	 */
	public ConnectionSnapshot3(final Builder builder) {
		this.cellData = builder.getCellData();
		this.networkType = builder.getNetworkType();
		this.connectionType = builder.getConnectionType();
		this.timeDelta = builder.getTimeDelta();
		this.timestamp = builder.getDate5();
		this.wifi = builder.getWifi();
		this.bytesIn = builder.getBytesIn4();
		this.bytesOut = builder.getBytesOut4();
		this.dataRoaming = builder.getDataRoaming();
		this.dataSimConnectionStatus = builder.getDataSimConnectionStatus();
		this.callStatus = builder.getCallStatus();
		this.nrState = builder.getNrState2();
	}
	
	@Override
	public RoamingType getSignalInfo() {
		return this.dataRoaming;
	}
	
	@Override
	public WifiRangeInfo getNetworkInfo() {
		return this.wifi;
	}
	
	@Override
	public JsonEntity getConnectionInfo() {
		return cellData;
	}
	
	@Override
	public String getHint() {
		// No hint is supplied for this kind of snapshot.
		return null;
	}
	
	@Override
	public long getBytesIn() {
		return bytesIn;
	}
	
	@Override
	public long getBytesOut() {
		return bytesOut;
	}
	
	public static final class Builder {
		public JsonEntity cellData;
		private CoverageNetworkType networkType;
		private ConnectionType2 connectionType;
		private long timeDelta;
		private long timestamp;
		private WifiRangeInfo wifi;
		private long bytesIn;
		private long bytesOut;
		private RoamingType dataRoaming;
		private SimConnectionStatus dataSimConnectionStatus;
		private CallStatus callStatus;
		private RestrictionState nrState;
		
		/**
		 * Starts every status field at its unknown or none value, so an unset field still yields a
		 * non-null value; counts, delta and timestamp start at 0, and cell data and Wi-Fi start at
		 * null.
		 */
		public Builder() {
			this.networkType = CoverageNetworkType.NETWORK_TYPE_UNKNOWN;
			this.connectionType = ConnectionType2.UNKNOWN;
			this.dataRoaming = RoamingType.Unknown;
			this.dataSimConnectionStatus = SimConnectionStatus.NetworkIdentityDefaults.instance;
			this.callStatus = CallStatus.Unknown;
			this.nrState = RestrictionState.None;
		}
		
		public final long getBytesIn4() {
			return bytesIn;
		}
		
		public final Builder setTimeDelta(final long timeDelta) {
			this.timeDelta = timeDelta;
			return this;
		}
		
		/**
		 * Sets both counts at once; neither is checked, so negative values pass through unchanged.
		 */
		public final Builder setBytes(final long bytesIn, final long bytesOut) {
			this.bytesIn = bytesIn;
			this.bytesOut = bytesOut;
			return this;
		}
		
		public final Builder setDate(final WeplanDate dateTime) {
			Intrinsics.checkNotNullParameter(dateTime, "dateTime");
			this.timestamp = dateTime.getMillis();
			return this;
		}
		
		public final Builder setNrState(final RestrictionState nrState) {
			Intrinsics.checkNotNullParameter(nrState, "nrState");
			this.nrState = nrState;
			return this;
		}
		
		public final Builder setConnectionType(final ConnectionType2 connectionType) {
			Intrinsics.checkNotNullParameter(connectionType, "connectionType");
			this.connectionType = connectionType;
			return this;
		}
		
		public final Builder setNetworkType(final CoverageNetworkType networkType) {
			Intrinsics.checkNotNullParameter(networkType, "networkType");
			this.networkType = networkType;
			return this;
		}
		
		/**
		 * Copies an app descriptor into WifiData: the label becomes the SSID, the ISP name becomes
		 * the BSSID, each null turns into an empty string, and the remote id becomes the
		 * frequency. A null descriptor clears any earlier value, which setCellData then replaces
		 * with the unknown-SSID placeholder.
		 */
		public final Builder setWifi(final AppDescriptor appDescriptor) {
			WifiData data;
			if (appDescriptor != null) {
				String label = appDescriptor.getLabel();
				if (label == null) {
					label = "";
				}
				int remoteId = appDescriptor.getRemoteId();
				String ispName = appDescriptor.getIspName();
				// Range start and end are passed unchanged, so a null range value fails WifiData's
				// null check.
				data = new WifiData(label, remoteId, ispName == null ? "" : ispName, appDescriptor.getRangeStart(), appDescriptor.getRangeEnd());
			} else {
				data = null;
			}
			this.wifi = data;
			return this;
		}
		
		public final Builder setDataRoaming(final RoamingType dataRoaming) {
			Intrinsics.checkNotNullParameter(dataRoaming, "dataRoaming");
			this.dataRoaming = dataRoaming;
			return this;
		}
		
		public final Builder setDataSimConnectionStatus(final SimConnectionStatus dataSimConnectionStatus) {
			Intrinsics.checkNotNullParameter(dataSimConnectionStatus, "dataSimConnectionStatus");
			this.dataSimConnectionStatus = dataSimConnectionStatus;
			return this;
		}
		
		public final Builder setCallStatus(final CallStatus callStatus) {
			Intrinsics.checkNotNullParameter(callStatus, "callStatus");
			this.callStatus = callStatus;
			// Each call also logs the status label.
			Logger.Log.info("Call Status: " + callStatus.getLabel());
			return this;
		}
		
		/**
		 * Acts as the build step, returning the snapshot instead of the builder. A negative delta
		 * is clamped, so -250 becomes 0 while 1500 stays 1500, and a missing Wi-Fi value becomes a
		 * WifiData with the unknown-SSID placeholder. Both adjustments are written into the
		 * builder itself, so a reused builder keeps them.
		 */
		public final ConnectionSnapshot3 setCellData(final JsonEntity cellData) {
			Intrinsics.checkNotNullParameter(cellData, "cellData");
			this.cellData = cellData;
			if (this.timeDelta < 0) {
				this.timeDelta = 0;
			}
			if (this.wifi == null) {
				this.wifi = new WifiData("<unknown ssid>");
			}
			return new ConnectionSnapshot3(this);
		}
		
		public final long getBytesOut4() {
			return bytesOut;
		}
		
		public final CallStatus getCallStatus() {
			return callStatus;
		}
		
		public final JsonEntity getCellData() {
			JsonEntity jsonObject = this.cellData;
			if (jsonObject != null) {
				return jsonObject;
			}
			// The helper always throws, so the throw null after it is never reached.
			Intrinsics.throwUninitializedPropertyAccessException("cellData");
			throw null;
		}
		
		public final ConnectionType2 getConnectionType() {
			return connectionType;
		}
		
		public final RoamingType getDataRoaming() {
			return dataRoaming;
		}
		
		public final SimConnectionStatus getDataSimConnectionStatus() {
			return dataSimConnectionStatus;
		}
		
		public final long getTimeDelta() {
			return timeDelta;
		}
		
		public final CoverageNetworkType getNetworkType() {
			return networkType;
		}
		
		public final RestrictionState getNrState2() {
			return nrState;
		}
		
		public final long getDate5() {
			return timestamp;
		}
		
		public final WifiRangeInfo getWifi() {
			return wifi;
		}
	}
	
	/**
	 * Wi-Fi data held by a snapshot; each string getter maps a null field to an empty string.
	 */
	private static final class WifiData implements WifiRangeInfo {
		private String ssid;
		private int frequency;
		private String bssid;
		private String rangeStart;
		private String rangeEnd;
		
		/**
		 * Placeholder form: only the SSID is given, the frequency stays 0 and the other strings
		 * are empty.
		 */
		public WifiData(final String ssid) {
			Intrinsics.checkNotNullParameter(ssid, "ssid");
			this.ssid = ssid;
			this.bssid = "";
			this.rangeStart = "";
			this.rangeEnd = "";
		}
		
		public WifiData(final String ssid, final int frequency, final String providerIpRange, final String rangeStart, final String rangeEnd) {
			Intrinsics.checkNotNullParameter(ssid, "ssid");
			Intrinsics.checkNotNullParameter(providerIpRange, "providerIpRange");
			Intrinsics.checkNotNullParameter(rangeStart, "rangeStart");
			Intrinsics.checkNotNullParameter(rangeEnd, "rangeEnd");
			this.ssid = ssid;
			this.frequency = frequency;
			this.bssid = providerIpRange;
			this.rangeStart = rangeStart;
			this.rangeEnd = rangeEnd;
		}
		
		@Override
		public String getRangeEnd() {
			String value = this.rangeEnd;
			return value == null ? "" : value;
		}
		
		@Override
		public String getRangeStart() {
			String value = this.rangeStart;
			return value == null ? "" : value;
		}
		
		@Override
		public String getSsid() {
			String value = this.ssid;
			return value == null ? "" : value;
		}
		
		@Override
		public String getBssid() {
			String value = this.bssid;
			return value == null ? "" : value;
		}
		
		@Override
		public int getFrequency() {
			return this.frequency;
		}
		
		@Override
		public com.google.gson.JsonObject toJsonObject() {
			WifiRangeInfo.RangeJsonFactory companion = WifiRangeInfo.rangeFactory;
			return companion.createRangeJson(getRangeStart(), getRangeEnd());
		}
	}
	
	@Override
	public long getDurationMillis() {
		return this.timeDelta;
	}
	
	@Override
	public CoverageNetworkType getCellEnvironment() {
		return this.networkType;
	}
	
	@Override
	public ConnectionType2 getServiceState() {
		return this.connectionType;
	}
	
	@Override
	public WeplanDate getDate() {
		// Derived by TrafficStats2's helper from this snapshot instead of read from a field.
		return TrafficStats2.TrafficStatsKt.getDate(this);
	}
	
	@Override
	public WeplanDate getStartDate() {
		// A new WeplanDate is made from the stored timestamp on each call.
		return new WeplanDate(Long.valueOf(this.timestamp));
	}
	
	@Override
	public int getSdkVersionCode() {
		return TrafficStats2.TrafficStatsKt.getSdkVersionCode(this);
	}
	
	@Override
	public String getSdkVersionName() {
		return TrafficStats2.TrafficStatsKt.getSdkVersionName(this);
	}
	
	@Override
	public SimConnectionStatus getSdkSettings() {
		return this.dataSimConnectionStatus;
	}
	
	@Override
	public RestrictionState getNrState() {
		return this.nrState;
	}
	
	@Override
	public CallStatus getMobilityState() {
		return this.callStatus;
	}
}
