/*
 * Each test exercises one small helper only through its public members, with Robolectric supplying
 * Log, Build and Insets. Expected values are worked out by hand, such as map capacities and an
 * insets hash.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Insets;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SmallClassesTest {
    @Test
    public void mapHelpers() {
        // A repeated key keeps its first position but takes the last value, so a comes first and
        // holds 3.
        Map map = MapUtils.mapOf(new Pair("a", 1), new Pair("b", null), new Pair("a", 3));
        assertEquals(Arrays.asList("a", "b"), new ArrayList<>(map.keySet()));
        assertEquals(3, map.get("a"));
        // getValue returns null for a key that is present with a null value, and throws
        // NoSuchElementException only for an absent key.
        assertNull(MapUtils.getValue(map, "b"));
        assertThrows(NoSuchElementException.class, () -> MapUtils.getValue(map, "c"));
        assertTrue(MapUtils.mapOf().isEmpty());
        assertEquals(Collections.singletonMap("x", 2), MapUtils.toMap(new ArrayList<>(List.of(new Pair("x", 2)))));
        assertEquals(Map.of("x", 1, "y", 5), MapUtils.mapOfArray(new Pair[] {new Pair("x", 1), new Pair("y", 5)}));
        assertEquals(Map.of("a", 1, "b", 9), MapUtils.plusMap(Map.of("a", 1, "b", 2), Map.of("b", 9)));
        // Expected capacities: 1 gives 2; 12 gives 17, since 12 / 0.75 + 1 = 17; and 2^30 gives
        // Integer.MAX_VALUE.
        assertEquals(2, MapUtils.mapCapacity(1));
        assertEquals(17, MapUtils.mapCapacity(12));
        assertEquals(Integer.MAX_VALUE, MapUtils.mapCapacity(1 << 30));
        assertEquals(0, MealTypes.orderedMealTypes.get("unknown"));
        assertEquals(4, MealTypes.mealTypes.get("snack"));
    }

    @Test
    public void listSliceRebasesOntoItsSource() {
        List<Integer> items = Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
        // Overriding only getSize and get is enough for BaseList to back the slice.
        BaseList source = new BaseList(0) {
            @Override
            public int getSize() {
                return items.size();
            }

            @Override
            public Object get(int index) {
                return items.get(index);
            }
        };
        // The slice covers source indexes 5 up to 9, end excluded, so its size is 4.
        ListSliceView slice = new ListSliceView(source, 5, 9);
        assertEquals(Arrays.asList(5, 6, 7, 8), slice);
        // A sub-slice of a slice points at the original source with the offsets added: slice range
        // 1 to 3 is source indexes 6 and 7.
        ListSliceView nested = (ListSliceView) slice.subList(1, 3);
        assertSame(source, nested.source);
        assertEquals(Arrays.asList(6, 7), nested);
        // Bounds are checked against the slice. Index 4 and end 5 are past its size of 4, and a
        // start after the end is refused at construction.
        assertThrows(IndexOutOfBoundsException.class, () -> slice.get(4));
        assertThrows(IndexOutOfBoundsException.class, () -> slice.subList(0, 5));
        assertThrows(IllegalArgumentException.class, () -> new ListSliceView(source, 3, 2));
    }

    @Test
    public void logWriterLogsEachCompletedLine() throws Exception {
        FragmentLogWriter writer = new FragmentLogWriter();
        // Writing logs only the completed line "one". The empty line between adds no entry, and
        // "two" waits for flush.
        writer.write("one\n\ntwo");
        assertEquals(1, ShadowLog.getLogsForTag("FragmentManager").size());
        writer.flush();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FragmentManager");
        assertEquals(Arrays.asList("one", "two"), Arrays.asList(logs.get(0).msg, logs.get(1).msg));
        // Lines are logged at debug level.
        assertEquals(Log.DEBUG, logs.get(0).type);
    }

    @Test
    public void flagAllowlistAcceptsDevKeyOnlyOnDevBuilds() {
        BuildGatedFlag flag = new BuildGatedFlag("sync", "sync_key") {
            @Override
            public boolean isEnabled() {
                return isAllowlisted();
            }
        };
        // Constructing the flag adds it to BuildGatedFlag.registry.
        assertTrue(BuildGatedFlag.registry.contains(flag));
        assertFalse(flag.isEnabled());
        // A key with the :dev suffix enables the flag only on a userdebug build, not on a user
        // build.
        FlagAllowlist.enabledKeys.add("sync_key:dev");
        ShadowBuild.setType("user");
        assertFalse(flag.isEnabled());
        ShadowBuild.setType("userdebug");
        assertTrue(flag.isEnabled());
        // The plain key also enables it on a user build.
        FlagAllowlist.enabledKeys.add("sync_key");
        ShadowBuild.setType("user");
        assertTrue(flag.isEnabled());
        // enabledKeys is static, so it is cleared here to keep the keys from leaking into other
        // tests.
        FlagAllowlist.enabledKeys.clear();
    }

    @Test
    public void insets() {
        // All-zero insets give the shared NONE instance.
        assertSame(ComponentInsets.NONE, ComponentInsets.of(0, 0, 0, 0));
        // max keeps the larger value on each side: left 3, top 5, right 0, bottom 2.
        ComponentInsets max = ComponentInsets.max(ComponentInsets.of(1, 5, 0, 2), ComponentInsets.of(3, 2, 0, 0));
        assertEquals(ComponentInsets.of(3, 5, 0, 2), max);
        assertEquals(Insets.of(3, 5, 0, 2), max.toInsets());
        assertEquals(max, ComponentInsets.fromInsets(max.toInsets()));
        assertFalse(max.equals(ComponentInsets.of(3, 5, 0, 1)));
        // ((1*31+2)*31+3)*31+4 = 31810.
        assertEquals(31810, ComponentInsets.of(1, 2, 3, 4).hashCode());
        assertEquals("Insets{left=3, top=5, right=0, bottom=2}", max.toString());
    }
}
