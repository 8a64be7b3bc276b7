package scheduling;

import java.util.Set;

/** A scheduling delay: the base delta, the largest allowed delay and the flags (all required). */
public final class ConfigValue {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set flags;

    /**
     * No field is checked here; the flags set is stored as given.
     */
    public ConfigValue(long delta, long maxAllowedDelay, Set flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}
