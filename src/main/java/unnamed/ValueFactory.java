/*
 * Turns a fixed kind number into one data-type handler, whose read, write, update, delete and
 * aggregate bodies come from the record-manager interfaces. Those shared bodies call back into
 * handlerName, dataType, client and getDispatcher, so every answer here depends only on kind,
 * which is set once in the constructor. Aggregation also reads supportedMetrics to find a metric
 * for the requested function, and then toAggregateValue to turn the result into a double.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

import kotlin.Pair;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * One handler serves ten value record kinds, chosen by kind in 0..9; kind 9 and every kind
 * outside 0..8 are speed series. Height (kind 6) and speed aggregate their average, minimum and
 * maximum; the other kinds have no metrics.
 */
public final class ValueFactory implements ReadSingleRecordManager, WriteRecordManager, UpdateRecordManager, DeleteRecordsManager, AggregateHandler {
	public final int kind;
	public final CoroutineDispatcher dispatcher;
	public final HealthClient client;

	public ValueFactory(CoroutineDispatcher dispatcher, HealthClient client, int kind) {
		this.kind = kind;
		this.dispatcher = dispatcher;
		this.client = client;
	}

	@Override
	public final String handlerName() {
		// handlerName and dataType must number the kinds alike: kind 6, for example, gives
		// HeightHandler and HEIGHT, and the default branch gives speed in both.
		switch (this.kind) {
			case 0: return "BasalBodyTemperatureHandler";
			case 1: return "BodyFatHandler";
			case 2: return "BodyTemperatureHandler";
			case 3: return "BodyWaterMassHandler";
			case 4: return "BoneMassHandler";
			case 5: return "HeartRateVariabilityHandler";
			case 6: return "HeightHandler";
			case 7: return "LeanBodyMassHandler";
			case 8: return "NutritionHandler";
		}
		return "SpeedHandler";
	}

	@Override
	public final HealthDataType dataType() {
		switch (this.kind) {
			case 0: return HealthDataType.BASAL_BODY_TEMPERATURE;
			case 1: return HealthDataType.BODY_FAT_PERCENTAGE;
			case 2: return HealthDataType.BODY_TEMPERATURE;
			case 3: return HealthDataType.BODY_WATER_MASS;
			case 4: return HealthDataType.BONE_MASS;
			case 5: return HealthDataType.HEART_RATE_VARIABILITY_RMSSD;
			case 6: return HealthDataType.HEIGHT;
			case 7: return HealthDataType.LEAN_BODY_MASS;
			case 8: return HealthDataType.NUTRITION;
		}
		return HealthDataType.SPEED_SERIES;
	}

	@Override
	public final Map supportedMetrics() {
		// Kinds other than 6 and 9 get an empty map, so no aggregate function finds a metric for
		// them even though the class implements AggregateHandler.
		switch (this.kind) {
			case 6: return MapUtils.mapOf(new Pair(AggregateFunction.AVG, HeightMetrics.AVERAGE), new Pair(AggregateFunction.MIN, HeightMetrics.MINIMUM),
					new Pair(AggregateFunction.MAX, HeightMetrics.MAXIMUM));
			case 9: return MapUtils.mapOf(new Pair(AggregateFunction.AVG, SpeedMetrics.AVERAGE), new Pair(AggregateFunction.MIN, SpeedMetrics.MINIMUM),
					new Pair(AggregateFunction.MAX, SpeedMetrics.MAXIMUM));
		}
		return Collections.emptyMap();
	}

	// Metres for height, metres a second for speed.
	@Override
	public final double toAggregateValue(Object aggregatedValue) {
		// Any kind but 6 is cast to Velocity; speed (kind 9) is the only other kind whose metrics
		// yield a value here.
		switch (this.kind) {
			case 6: return ((Length) aggregatedValue).standardValue();
		}
		return ((Velocity) aggregatedValue).standardValue();
	}

	@Override
	public final CoroutineDispatcher getDispatcher() {
		return this.dispatcher;
	}

	@Override
	public final HealthClient client() {
		return this.client;
	}
}
