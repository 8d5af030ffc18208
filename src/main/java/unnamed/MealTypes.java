package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class MealTypes {
    public static final Map mealTypes = MapFactory.mapOf(new ValuePair[]{new ValuePair("unknown", 0), new ValuePair("breakfast", 1), new ValuePair("lunch", 2), new ValuePair("dinner", 3), new ValuePair("snack", 4)});
    /**
     * Copy of mealTypes, mapping names to codes 0 to 4 with "unknown" as 0.
     */
    public static final LinkedHashMap orderedMealTypes = MapCopy.toLinkedHashMap(mealTypes);
}
