package unnamed;

/** Values the legacy screens share. */
public final class Constants {
    /** How long a photo upload waits for remote config before it goes on with the built-in keys. */
    public static final long REMOTE_CONFIG_FETCH_INTERVAL_MILLIS = 5000;

    private Constants() {}
}
