package unnamed;

import java.util.List;

public abstract class AtomicHelper {
    // The fields of an aggregate request, whichever kind it is. A blood pressure request is of
    // its data type, an exercise-energy request of the session's; only the generic and blood
    // pressure requests name a function.
    public static HealthDataType dataType(AggregateRequest request) {
        if (request instanceof MetricAggregateRequest) return ((MetricAggregateRequest) request).dataType;
        if (request instanceof ActivityIntensityRequest) return ((ActivityIntensityRequest) request).dataType;
        if (request instanceof BloodPressureRequest) return HealthDataType.BLOOD_PRESSURE;
        return HealthDataType.EXERCISE_SESSION;
    }

    public static AggregateFunction metric(AggregateRequest request) {
        if (request instanceof MetricAggregateRequest) return ((MetricAggregateRequest) request).metric;
        if (request instanceof BloodPressureRequest) return ((BloodPressureRequest) request).aggregateFunction;
        return null;
    }

    public static long startTime(AggregateRequest request) {
        if (request instanceof MetricAggregateRequest) return ((MetricAggregateRequest) request).startTime;
        if (request instanceof ActivityIntensityRequest) return ((ActivityIntensityRequest) request).startTime;
        if (request instanceof BloodPressureRequest) return ((BloodPressureRequest) request).startTime;
        return ((ExerciseEnergyAggregateRequest) request).startTime;
    }

    public static long endTime(AggregateRequest request) {
        if (request instanceof MetricAggregateRequest) return ((MetricAggregateRequest) request).endTime;
        if (request instanceof ActivityIntensityRequest) return ((ActivityIntensityRequest) request).endTime;
        if (request instanceof BloodPressureRequest) return ((BloodPressureRequest) request).endTime;
        return ((ExerciseEnergyAggregateRequest) request).endTime;
    }

    // The seven fields that the codec writes for byte 174, in order.
    public static ActivityIntensityRecordDto readActivityIntensityRecordDto(List list) {
        return new ActivityIntensityRecordDto(
                list.get(0), list.get(1), list.get(2), list.get(3), list.get(4), list.get(5),
                list.get(6));
    }

    // The seven fields that the codec writes for byte 186, in order.
    public static HydrationRecordDto readHydrationRecordDto(List list) {
        return new HydrationRecordDto(
                list.get(0), list.get(1), list.get(2), list.get(3), list.get(4), list.get(5),
                list.get(6));
    }

    // The seven fields that the codec writes for byte 195, in order.
    public static SpeedRecordDto readSpeedRecordDto(List list) {
        return new SpeedRecordDto(
                list.get(0), list.get(1), list.get(2), list.get(3), list.get(4), list.get(5),
                list.get(6));
    }
}
