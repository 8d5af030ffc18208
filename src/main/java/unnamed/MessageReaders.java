package unnamed;

import java.util.List;

public abstract class MessageReaders {
    // The nine fields that the codec writes for byte 163, in order.
    public static MetadataDto readMetadataDto(List list) {
        return new MetadataDto(
                list.get(0), list.get(1), list.get(2), list.get(3), list.get(4), list.get(5),
                list.get(6), list.get(7), list.get(8));
    }

    // The seven fields that the codec writes for byte 177, in order.
    public static FloorsClimbedRecordDto readFloorsClimbedRecordDto(List list) {
        return new FloorsClimbedRecordDto(
                list.get(0), list.get(1), list.get(2), list.get(3), list.get(4), list.get(5),
                list.get(6));
    }

    // The seven fields that the codec writes for byte 188, in order.
    public static CyclingPedalingCadenceRecordDto readCyclingPedalingCadenceRecordDto(List list) {
        return new CyclingPedalingCadenceRecordDto(
                list.get(0), list.get(1), list.get(2), list.get(3), list.get(4), list.get(5),
                list.get(6));
    }

    // The seven fields that the codec writes for byte 190, in order.
    public static HeartRateRecordDto readHeartRateRecordDto(List list) {
        return new HeartRateRecordDto(
                list.get(0), list.get(1), list.get(2), list.get(3), list.get(4), list.get(5),
                list.get(6));
    }

    // The nine fields that the codec writes for byte 201, in order.
    public static SleepSessionRecordDto readSleepSessionRecordDto(List list) {
        return new SleepSessionRecordDto(
                list.get(0), list.get(1), list.get(2), list.get(3), list.get(4), list.get(5),
                list.get(6), list.get(7), list.get(8));
    }

    // The seven fields that the codec writes for byte 204, in order.
    public static TotalCaloriesBurnedRecordDto readTotalCaloriesBurnedRecordDto(List list) {
        return new TotalCaloriesBurnedRecordDto(
                list.get(0), list.get(1), list.get(2), list.get(3), list.get(4), list.get(5),
                list.get(6));
    }

    // The eight fields that the codec writes for byte 234, in order.
    public static Message234 readMessage234(List list) {
        return new Message234(
                list.get(0), list.get(1), list.get(2), list.get(3), list.get(4), list.get(5),
                list.get(6), list.get(7));
    }
}
