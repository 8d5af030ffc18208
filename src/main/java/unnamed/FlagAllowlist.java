package unnamed;

import java.util.HashSet;

public abstract class FlagAllowlist {
    // Keys of the flags switched on for this build.
    public static final HashSet enabledKeys = new HashSet();
}
