package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class MapCopy {
    public static LinkedHashMap toLinkedHashMap(Map map) {
        return new LinkedHashMap(map);
    }

    // The seven fields that the codec writes for byte 176, in order.
    public static ElevationGainedRecordDto readElevationGainedRecordDto(List list) {
        return new ElevationGainedRecordDto(
                list.get(0), list.get(1), list.get(2), list.get(3), list.get(4), list.get(5),
                list.get(6));
    }
}
