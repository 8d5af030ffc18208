package unnamed;

import java.util.List;

public abstract class MessageDecoder {
    // The seven fields that the codec writes for byte 211, in order.
    public static WheelchairPushesRecordDto readWheelchairPushesRecordDto(List list) {
        return new WheelchairPushesRecordDto(
                list.get(0), list.get(1), list.get(2), list.get(3), list.get(4), list.get(5),
                list.get(6));
    }
}
