/*
 * One handler class serves eighteen health record types, chosen by the integer kind passed to the
 * constructor. kind decides four things: which aggregation operations map to which metric
 * descriptors, the name from handlerName, the HealthDataType from dataType, and how
 * toAggregateValue turns the platform's aggregated object into a double. The dispatcher and
 * HealthClient passed in are only stored and handed back by getDispatcher and client. The
 * constructor, handlerName and dataType each have a fallback branch, so a kind outside the
 * explicit cases still gets a table, name and type without an error.
 */
package unnamed;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.CoroutineDispatcher;

public final class AggregationHandler implements ReadSingleRecordManager, WriteRecordManager, UpdateRecordManager, DeleteRecordsManager, AggregateHandler {
	/**
	 * Record-type selector fixed at construction; every switch in this class branches on it. The
	 * explicit cases cover 0 to 17, and each switch sends any other value to its own fallback
	 * branch.
	 */
	public final int kind;
	/**
	 * Handed back unchanged by getDispatcher.
	 */
	public final CoroutineDispatcher source;
	/**
	 * Handed back unchanged by client.
	 */
	public final HealthClient sink;
	/**
	 * Operation-to-metric table chosen once in the constructor; supportedMetrics returns this same
	 * instance on every call.
	 */
	public final Map aggregators;

	// Maps each aggregation operation of the handled record type to the metric it reads.
    public AggregationHandler(CoroutineDispatcher source, HealthClient sink, int kind) {
        this.kind = kind;
		// The four operations are read into locals once, so each case can pair them with its
		// record type's metrics.
		AggregateFunction max = AggregateFunction.MAX;
		AggregateFunction min = AggregateFunction.MIN;
		AggregateFunction avg = AggregateFunction.AVG;
		AggregateFunction sum = AggregateFunction.SUM;
        this.source = source;
        this.sink = sink;
		// Kinds 1, 3, 4, 5, 7, 8, 12, 14, 15 and 17, plus the default, get a single SUM entry.
		// Kinds 2, 6, 9, 10, 11, 13 and 16 get AVG, MIN and MAX entries, each pointing at that
		// type's AVERAGE, MINIMUM and MAXIMUM descriptor.
		switch (kind) {
			case 1: {
				// Collections.singletonMap is immutable, so callers of supportedMetrics() cannot add
				// operations to these single-entry maps.
				this.aggregators = Collections.singletonMap(sum, BasalMetabolicRateMetrics.TOTAL);
				break;
			}

			case 2: {
				this.aggregators = MapUtils.mapOf(
					new Pair(avg, CyclingCadenceMetrics.AVERAGE),
					new Pair(min, CyclingCadenceMetrics.MINIMUM),
					new Pair(max, CyclingCadenceMetrics.MAXIMUM)
				);
				break;
			}

			case 3: {
				this.aggregators = Collections.singletonMap(sum, DistanceMetrics.TOTAL);
				break;
			}

			case 4: {
				this.aggregators = Collections.singletonMap(sum, ElevationGainedMetrics.TOTAL);
				break;
			}

			case 5: {
				this.aggregators = Collections.singletonMap(sum, FloorsClimbedMetrics.TOTAL);
				break;
			}

			case 6: {
				this.aggregators = MapUtils.mapOf(
						new Pair(avg, HeartRateMetrics.AVERAGE),
						new Pair(min, HeartRateMetrics.MINIMUM),
						new Pair(max, HeartRateMetrics.MAXIMUM)
				);
				break;
			}

			case 7: {
				this.aggregators = Collections.singletonMap(sum, HydrationMetrics.TOTAL);
				break;
			}

			case 8: {
				this.aggregators = Collections.singletonMap(sum, MindfulnessMetrics.TOTAL);
				break;
			}

			case 9: {
				// Builds the same three AVG, MIN and MAX pairs as the other multi-metric cases,
				// but collects them in an explicit array before passing them to mapOf.
				Pair[] entries = new Pair[3];
				MetricDescriptor average = PowerMetrics.AVERAGE;
				entries[0] = new Pair(avg, average);
				MetricDescriptor minimum = PowerMetrics.MINIMUM;
				entries[1] = new Pair(min, minimum);
				MetricDescriptor maximum = PowerMetrics.MAXIMUM;
				entries[2] = new Pair(max, maximum);
				this.aggregators = MapUtils.mapOf(entries);
				break;
			}

			case 10: {
				this.aggregators = MapUtils.mapOf(
						new Pair(avg, RestingHeartRateMetrics.AVERAGE),
						new Pair(min, RestingHeartRateMetrics.MINIMUM),
						new Pair(max, RestingHeartRateMetrics.MAXIMUM)
				);
				break;
			}

			case 11: {
				Pair[] entries = new Pair[3];
				MetricDescriptor average = SkinTemperatureMetrics.AVERAGE;
				entries[0] = new Pair(avg, average);
				MetricDescriptor minimum = SkinTemperatureMetrics.MINIMUM;
				entries[1] = new Pair(min, minimum);
				MetricDescriptor maximum = SkinTemperatureMetrics.MAXIMUM;
				entries[2] = new Pair(max, maximum);
				this.aggregators = MapUtils.mapOf(entries);
				break;
			}

			case 12: {
				this.aggregators = Collections.singletonMap(sum, SleepMetrics.TOTAL);
				break;
			}

			case 13: {
				this.aggregators = MapUtils.mapOf(
					new Pair(avg, StepsCadenceMetrics.AVERAGE),
					new Pair(min, StepsCadenceMetrics.MINIMUM),
					new Pair(max, StepsCadenceMetrics.MAXIMUM)
				);
				break;
			}

			case 14: {
				this.aggregators = Collections.singletonMap(sum, StepsMetrics.TOTAL);
				break;
			}

			case 15: {
				this.aggregators = Collections.singletonMap(sum, TotalEnergyMetrics.TOTAL);
				break;
			}

			case 16: {
				Pair[] entries = new Pair[3];
				MetricDescriptor average = WeightMetrics.AVERAGE;
				entries[0] = new Pair(avg, average);
				MetricDescriptor minimum = WeightMetrics.MINIMUM;
				entries[1] = new Pair(min, minimum);
				MetricDescriptor maximum = WeightMetrics.MAXIMUM;
				entries[2] = new Pair(max, maximum);
				this.aggregators = MapUtils.mapOf(entries);
				break;
			}

			case 17: {
				this.aggregators = Collections.singletonMap(sum, WheelchairPushesMetrics.TOTAL);
				break;
			}

			default: {
				// Kind 0 (active energy burned) and any unknown kind.
				this.aggregators = Collections.singletonMap(sum, ActiveEnergyMetrics.TOTAL);
				break;
			}
		}
	}

	/**
	 * Kinds 0 to 16 have explicit names; 17 and every value outside 0 to 16 reach the wheelchair
	 * pushes name after the switch.
	 */
	@Override
	public final String handlerName() {
		switch (this.kind) {
			case 0: return "ActiveEnergyBurnedHandler";
			case 1: return "BasalMetabolicRateHandler";
			case 2: return "CyclingPedalingCadenceHandler";
			case 3: return "DistanceHandler";
			case 4: return "ElevationGainedHandler";
			case 5: return "FloorsClimbedHandler";
			case 6: return "HeartRateHandler";
			case 7: return "HydrationHandler";
			case 8: return "MindfulnessSessionHandler";
			case 9: return "PowerSeriesHandler";
			case 10: return "RestingHeartRateHandler";
			case 11: return "SkinTemperatureDeltaSeriesHandler";
			case 12: return "SleepSessionHandler";
			case 13: return "StepsCadenceSeriesHandler";
			case 14: return "StepsHandler";
			case 15: return "TotalEnergyBurnedHandler";
            case 16: return "WeightHandler";
        }
		return "WheelchairPushesHandler";
	}

	/**
	 * Returns the stored table itself rather than a copy.
	 */
	@Override
	public final Map supportedMetrics() {
		return this.aggregators;
	}

	/**
	 * Mirrors handlerName: kinds 0 to 16 are listed, and every other value, 17 included, yields
	 * WHEELCHAIR_PUSHES.
	 */
	@Override
	public final HealthDataType dataType() {
		switch (this.kind) {
            case 0: return HealthDataType.ACTIVE_CALORIES_BURNED;
            case 1: return HealthDataType.BASAL_METABOLIC_RATE;
            case 2: return HealthDataType.CYCLING_PEDALING_CADENCE_SERIES;
            case 3: return HealthDataType.DISTANCE;
            case 4: return HealthDataType.ELEVATION_GAINED;
            case 5: return HealthDataType.FLOORS_CLIMBED;
            case 6: return HealthDataType.HEART_RATE_SERIES;
            case 7: return HealthDataType.HYDRATION;
            case 8: return HealthDataType.MINDFULNESS_SESSION;
            case 9: return HealthDataType.POWER_SERIES;
            case 10: return HealthDataType.RESTING_HEART_RATE;
            case 11: return HealthDataType.SKIN_TEMPERATURE_DELTA_SERIES;
            case 12: return HealthDataType.SLEEP_SESSION;
            case 13: return HealthDataType.STEPS_CADENCE_SERIES_RECORD;
            case 14: return HealthDataType.STEPS;
            case 15: return HealthDataType.TOTAL_CALORIES_BURNED;
            case 16: return HealthDataType.WEIGHT;
        }
		return HealthDataType.WHEELCHAIR_PUSHES;
	}

	/**
	 * Hands back the dispatcher given to the constructor.
	 */
	@Override
	public final CoroutineDispatcher getDispatcher() {
		return this.source;
	}

	/**
	 * Hands back the HealthClient given to the constructor.
	 */
	@Override
	public final HealthClient client() {
		return this.sink;
	}

	/**
	 * Unwraps one aggregated result into a double according to kind. Unit types (Energy, Length,
	 * Volume, Power, Mass) go through standardValue(), durations become whole seconds, temperature
	 * deltas use their delta field, and counts or rates arrive as Long, Double or Number. On a
	 * type mismatch, a message naming the received class goes to ApiHandler.throwIllegalState or
	 * HealthDataMessageHelper.throwIllegalArgument, and the result stays at its 0.0 start unless
	 * that call throws. A null input reaches that branch, where getClass() throws
	 * NullPointerException.
	 */
	@Override
	public final double toAggregateValue(Object aggregatedValue) {
		double dValue = 0.0d;

		switch (this.kind) {
			case 0:
				Energy energy4 = aggregatedValue instanceof Energy ? (Energy) aggregatedValue : null;
				if (energy4 != null) {
					dValue = energy4.standardValue();
				} else {
					ApiHandler.throwIllegalState(ErrorThrower.concat("Aggregated value is not Energy type: ", JvmClassMappingKt.getKotlinClass(aggregatedValue.getClass()).getSimpleName()));
				}
				break;

			case 1:
				Energy energy5 = aggregatedValue instanceof Energy ? (Energy) aggregatedValue : null;
				if (energy5 != null) {
					dValue = energy5.standardValue();
				} else {
					ApiHandler.throwIllegalState(ErrorThrower.concat("Aggregated value is not Energy type: ", JvmClassMappingKt.getKotlinClass(aggregatedValue.getClass()).getSimpleName()));
				}
				break;

			// Pedaling cadence must be a boxed Double; a Long or Integer fails the check, unlike
			// kind 10, which accepts any Number.
			case 2:
				if (aggregatedValue instanceof Double) {
					dValue = ((Double) aggregatedValue).doubleValue();
				} else {
					HealthDataMessageHelper.throwIllegalArgument(ErrorThrower.concat("Expected Double for aggregated RPM value, got ", JvmClassMappingKt.getKotlinClass(aggregatedValue.getClass()).getSimpleName()));
				}
				break;

			case 3:
				Length mass6 = aggregatedValue instanceof Length ? (Length) aggregatedValue : null;
				if (mass6 != null) {
					dValue = mass6.standardValue();
				} else {
					ApiHandler.throwIllegalState(ErrorThrower.concat("Aggregated value is not Length type: ", JvmClassMappingKt.getKotlinClass(aggregatedValue.getClass()).getSimpleName()));
				}
				break;

			case 4:
				Length mass8 = aggregatedValue instanceof Length ? (Length) aggregatedValue : null;
				if (mass8 != null) {
					dValue = mass8.standardValue();
				} else {
					ApiHandler.throwIllegalState(ErrorThrower.concat("Aggregated value is not Length type: ", JvmClassMappingKt.getKotlinClass(aggregatedValue.getClass()).getSimpleName()));
				}
				break;

			// Floors climbed are accepted only as a boxed Double.
			case 5:
				Double d =
					aggregatedValue instanceof Double ? (Double) aggregatedValue : null;
				if (d != null) {
					dValue = d;
				} else {
					ApiHandler.throwIllegalState(ErrorThrower.concat("Aggregated value is not Number type: ", JvmClassMappingKt.getKotlinClass(aggregatedValue.getClass()).getSimpleName()));
				}
				break;

			// Heart rate is accepted only as Long and widened to double, which is exact for
			// magnitudes up to 2^53.
			case 6:
				if (aggregatedValue instanceof Long) {
					dValue = ((Long) aggregatedValue).longValue();
				} else {
					HealthDataMessageHelper.throwIllegalArgument(ErrorThrower.concat("Aggregated value is not Long type: ", JvmClassMappingKt.getKotlinClass(aggregatedValue.getClass()).getSimpleName()));
				}
				break;
			
			case 7:
				Volume mass9 = aggregatedValue instanceof Volume ? (Volume) aggregatedValue : null;
				if (mass9 != null) {
					dValue = mass9.standardValue();
				} else {
					ApiHandler.throwIllegalState(ErrorThrower.concat("Aggregated value is not Volume type: ", JvmClassMappingKt.getKotlinClass(aggregatedValue.getClass()).getSimpleName()));
				}
				break;

			// Duration.toSeconds() drops any fraction, so 90.5 seconds becomes 90.0. This message
			// and the sleep one report the class's qualified name; the others give its simple
			// name.
			case 8:
				Duration duration = aggregatedValue instanceof Duration ? (Duration) aggregatedValue : null;
				if (duration != null) {
					dValue = duration.toSeconds();
				} else {
					ApiHandler.throwIllegalState(ErrorThrower.concat("Aggregated value is not java.time.Duration type: ", JvmClassMappingKt.getKotlinClass(aggregatedValue.getClass()).getQualifiedName()));
				}
				break;
			
			case 9:
				if (aggregatedValue instanceof Power) {
					dValue = ((Power) aggregatedValue).standardValue();
				} else {
					ApiHandler.throwIllegalState(ErrorThrower.concat("Aggregated value is not Power type: ", JvmClassMappingKt.getKotlinClass(aggregatedValue.getClass()).getSimpleName()));
				}
				break;

			// Resting heart rate accepts any Number through doubleValue(), for example an Integer
			// 60 or a Double 60.5.
			case 10:
				if (aggregatedValue instanceof Number) {
					dValue = ((Number) aggregatedValue).doubleValue();
				} else {
					HealthDataMessageHelper.throwIllegalArgument(ErrorThrower.concat("Aggregated value is not numeric value: ", JvmClassMappingKt.getKotlinClass(aggregatedValue.getClass()).getSimpleName()));
				}
				break;
			
			// Skin temperature reads the delta field directly instead of calling standardValue().
			case 11: 
				TemperatureDelta mass13 = aggregatedValue instanceof TemperatureDelta ? (TemperatureDelta) aggregatedValue : null;
				if (mass13 != null) {
					dValue = mass13.delta;
				} else {
					ApiHandler.throwIllegalState(ErrorThrower.concat("Aggregated value is not TemperatureDelta type: ", JvmClassMappingKt.getKotlinClass(aggregatedValue.getClass()).getSimpleName()));
				}
				break;

			case 12:
				if (aggregatedValue instanceof Duration) {
					dValue = ((Duration) aggregatedValue).toSeconds();
				} else {
					ApiHandler.throwIllegalState(ErrorThrower.concat("Aggregated value is not Duration type: ", JvmClassMappingKt.getKotlinClass(aggregatedValue.getClass()).getQualifiedName()));
				}
				break;

			case 13:
				if (aggregatedValue instanceof Double) {
					dValue = ((Double) aggregatedValue).doubleValue();
				} else {
					HealthDataMessageHelper.throwIllegalArgument(ErrorThrower.concat("Expected Double for aggregated steps cadence value, got ", JvmClassMappingKt.getKotlinClass(aggregatedValue.getClass()).getSimpleName()));
				}
				break;
			
			// Steps, like heart rate and the default branch, must be a Long.
			case 14:
				if (aggregatedValue instanceof Long) {
					dValue = ((Long) aggregatedValue).longValue();
				} else {
					HealthDataMessageHelper.throwIllegalArgument(ErrorThrower.concat("Aggregated value is not numeric value: ", JvmClassMappingKt.getKotlinClass(aggregatedValue.getClass()).getSimpleName()));
				}
				break;
			
			case 15:
				Energy energy6 = aggregatedValue instanceof Energy ? (Energy) aggregatedValue : null;
				if (energy6 != null) {
					dValue = energy6.standardValue();
				} else {
					ApiHandler.throwIllegalState(ErrorThrower.concat("Aggregated value is not Energy type: ", JvmClassMappingKt.getKotlinClass(aggregatedValue.getClass()).getSimpleName()));
				}
				break;
            
            case 16:
				Mass mass10 = aggregatedValue instanceof Mass ? (Mass) aggregatedValue : null;
				if (mass10 != null) {
					dValue = mass10.standardValue();
				} else {
					ApiHandler.throwIllegalState(ErrorThrower.concat("Aggregated value is not Mass type: ", JvmClassMappingKt.getKotlinClass(aggregatedValue.getClass()).getSimpleName()));
				}
				break;
			
			// Kind 17 and any unlisted kind expect a Long count.
			default:
				if (aggregatedValue instanceof Long) {
					dValue = ((Long) aggregatedValue).longValue();
				} else {
					HealthDataMessageHelper.throwIllegalArgument(ErrorThrower.concat("Aggregated value is not numeric value: ", JvmClassMappingKt.getKotlinClass(aggregatedValue.getClass()).getSimpleName()));
				}
				break;
		}

		return dValue;
	}
}
