/*
 * Base for named flags in which each new instance adds itself to one shared static set. Subclasses
 * decide isEnabled, while isAllowlisted checks allowlistKey against FlagAllowlist.enabledKeys.
 */
package unnamed;

import android.os.Build;

import java.util.HashSet;

public abstract class BuildGatedFlag {
    public static final HashSet registry = new HashSet();
    public final String name;
    public final String allowlistKey;

    public BuildGatedFlag(String str, String str2) {
        this.name = str;
        this.allowlistKey = str2;
        // The add runs in the base constructor, so registry holds every flag built, keyed by
        // HashSet on its equals and hashCode.
        registry.add(this);
    }

    public abstract boolean isEnabled();

    // Development builds also accept the key with a ":dev" suffix.
    public boolean isAllowlisted() {
        HashSet hashSet = FlagAllowlist.enabledKeys;
        String str = this.allowlistKey;
        if (!hashSet.contains(str)) {
            String buildType = Build.TYPE;
            // On any Build.TYPE other than eng or userdebug only the exact key counts; e.g. key x
            // with only x:dev allowlisted is false there.
            if (!"eng".equals(buildType) && !"userdebug".equals(buildType)) {
                return false;
            }
            str = str.concat(":dev");
            if (!hashSet.contains(str)) {
                return false;
            }
        }
        return true;
    }
}
