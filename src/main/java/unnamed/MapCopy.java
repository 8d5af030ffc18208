package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class MapCopy {
    public static LinkedHashMap toLinkedHashMap(Map map) {
        return new LinkedHashMap(map);
    }
}
