package app.state;

/** Whether Home has run its automatic update check in this process. */
public final class UpdateCheckState {
    public static boolean autoChecked;
}
