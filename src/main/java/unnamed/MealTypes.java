/*
 * Maps meal-type names to codes 0 through 4, with unknown as 0, plus a LinkedHashMap copy built
 * once when the class loads.
 */
package unnamed;

import kotlin.Pair;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class MealTypes {
    public static final Map mealTypes = MapUtils.mapOf(new Pair("unknown", 0), new Pair("breakfast", 1), new Pair("lunch", 2), new Pair("dinner", 3), new Pair("snack", 4));
    public static final LinkedHashMap orderedMealTypes = MapCopy.toLinkedHashMap(mealTypes);
}
