package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public abstract class RecordMapper {
    // The platform's record class of the same name.
    public static Class<? extends android.health.connect.datatypes.Record> toPlatformClass(KClass<?> type) {
        try {
            return Class.forName("android.health.connect.datatypes." + JvmClassMappingKt.getJavaClass(type).getSimpleName())
                    .asSubclass(android.health.connect.datatypes.Record.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("No platform record for " + type, e);
        }
    }

    // Kotlin's listOf: a one-element list.
    public static <T> List<T> listOf(T item) {
        return CollectionsKt.listOf(item);
    }

    // The seven fields that the codec writes for byte 173, in order.
    public static ActiveCaloriesBurnedRecordDto readActiveCaloriesBurnedRecordDto(List list) {
        return new ActiveCaloriesBurnedRecordDto(
                list.get(0), list.get(1), list.get(2), list.get(3), list.get(4), list.get(5),
                list.get(6));
    }

    // The seven fields that the codec writes for byte 175, in order.
    public static DistanceRecordDto readDistanceRecordDto(List list) {
        return new DistanceRecordDto(
                list.get(0), list.get(1), list.get(2), list.get(3), list.get(4), list.get(5),
                list.get(6));
    }

    // The seven fields that the codec writes for byte 193, in order.
    public static StepsRecordDto readStepsRecordDto(List list) {
        return new StepsRecordDto(
                list.get(0), list.get(1), list.get(2), list.get(3), list.get(4), list.get(5),
                list.get(6));
    }

    // The seven fields that the codec writes for byte 197, in order.
    public static StepsCadenceRecordDto readStepsCadenceRecordDto(List list) {
        return new StepsCadenceRecordDto(
                list.get(0), list.get(1), list.get(2), list.get(3), list.get(4), list.get(5),
                list.get(6));
    }

    // The nine fields that the codec writes for byte 199, in order.
    public static SkinTemperatureRecordDto readSkinTemperatureRecordDto(List list) {
        return new SkinTemperatureRecordDto(
                list.get(0), list.get(1), list.get(2), list.get(3), list.get(4), list.get(5),
                list.get(6), list.get(7), list.get(8));
    }

    // The eleven fields that the codec writes for byte 207, in order.
    public static ExerciseSessionRecordDto readExerciseSessionRecordDto(List list) {
        return new ExerciseSessionRecordDto(
                list.get(0), list.get(1), list.get(2), list.get(3), list.get(4), list.get(5),
                list.get(6), list.get(7), list.get(8), list.get(9), list.get(10));
    }

    // The nine fields that the codec writes for byte 209, in order.
    public static BloodGlucoseRecordDto readBloodGlucoseRecordDto(List list) {
        return new BloodGlucoseRecordDto(
                list.get(0), list.get(1), list.get(2), list.get(3), list.get(4), list.get(5),
                list.get(6), list.get(7), list.get(8));
    }
}
