package config;

/** What EntryUpdater records: the payload (a Handle), its level and the entry slot 0-3. */
public final class Settings {
    public final Object payload;
    public final int level;
    public final int slot;

    /**
     * Values are stored as given; the slot is not range-checked here.
     */
    public Settings(Object payload, int level, int slot) {
        this.payload = payload;
        this.level = level;
        this.slot = slot;
    }
}
