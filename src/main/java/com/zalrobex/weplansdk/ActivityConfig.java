/*
 * Holds the settings for activity sampling: sensor delay, sensor types, two percentile thresholds
 * and window length. It also turns any implementation into JSON. Every serialization goes through
 * one serializer that the nested Companion holds lazily and that ProviderInitializer builds on
 * first use.
 */
package com.zalrobex.weplansdk;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

public interface ActivityConfig {
	Companion instance = Companion.INSTANCE;
	
	int getSensorDelayInMicroSeconds();
	
	List<SensorType> getSensorTypeList();
	
	double getStillPercentile();
	
	double getWalkingPercentile();
	
	int getWindowDurationInSeconds();
	
	/**
	 * Every implementation serializes the same way, through ActivityConfigJson and the shared
	 * serializer.
	 */
	default String toJsonString() {
		return ActivityConfigJson.serialize(this);
	}
	
	final class DefaultActivityConfig implements ActivityConfig {
		public static final DefaultActivityConfig INSTANCE = new DefaultActivityConfig();
		
		private DefaultActivityConfig() {
		}
		
		@Override
		public double getWalkingPercentile() {
			return 3.7;
		}
		
		@Override
		public double getStillPercentile() {
			return 0.7;
		}
		
		@Override
		public int getSensorDelayInMicroSeconds() {
			// A delay of 200000 microseconds, that is 0.2 seconds.
			return 200000;
		}
		
		@Override
		public List<SensorType> getSensorTypeList() {
			return CollectionsKt.listOf(SensorType.LINEAR_ACCELERATION);
		}
		
		@Override
		public int getWindowDurationInSeconds() {
			return 60;
		}
		
		@Override
		public String toJsonString() {
			return ActivityConfigJson.serialize(this);
		}
	}
	
	final class ActivityConfigJson {
		public static String serialize(ActivityConfig config) {
			return Companion.accessProvider(ActivityConfig.instance).serialize(config);
		}
	}
	
	final class Companion {
		static final Companion INSTANCE = new Companion();
		/**
		 * Kotlin's lazy with no mode given is synchronized, so the serializer is created once even
		 * when the first calls arrive together.
		 */
		private static final Lazy<Serializer<ActivityConfig>> provider = LazyKt.lazy(ProviderInitializer.INSTANCE);
		
		private Companion() {
		}
		
		private final Serializer<ActivityConfig> getProvider() {
			return provider.getValue();
		}
		
		public static final Serializer<ActivityConfig> accessProvider(Companion companion) {
			return companion.getProvider();
		}
		
		public final ActivityConfig toActivityConfig(String jsonString) {
			// A null string gives null rather than an exception; any other input goes to the
			// serializer.
			return jsonString != null ? getProvider().deserialize(jsonString) : null;
		}
	}
}
