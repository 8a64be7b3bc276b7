package reports;

import text.Strings;

/**
 * A rollout assignment: filled field by field by its parser, then checked by {@link #build()},
 * which returns this holder once every required property is set.
 */
public final class AssignmentBuilder {
    public String parameterKey;
    public String parameterValue;
    public RolloutVariant rolloutVariant;
    /**
     * A long has no null, so bit 0 of setFields records whether this was set; a version of 0 still
     * counts once the bit is on.
     */
    public long templateVersion;
    /** Bit 0: templateVersion was set. */
    public transient byte setFields;

    public Object build() {
        // Collects every missing name, each led by a space, so one exception lists them all.
        StringBuilder missing = new StringBuilder();
        if (parameterKey == null) {
            missing.append(" parameterKey");
        }
        if (parameterValue == null) {
            missing.append(" parameterValue");
        }
        if (rolloutVariant == null) {
            missing.append(" rolloutVariant");
        }
        if ((setFields & 1) == 0) {
            missing.append(" templateVersion");
        }
        if (missing.length() > 0) {
            throw new IllegalStateException(Strings.concat("Missing required properties:", missing));
        }
        // Returns this holder itself, not a copy; it stays mutable after build.
        return this;
    }
}
