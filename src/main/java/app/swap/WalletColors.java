/*
 * The wallet app's colours, as Compose colour values (ARGB in the upper 32 bits), matching the
 * web wallet's palette.
 */
package app.swap;

public final class WalletColors {
    private WalletColors() {}

    private static long argb(long value) {
        return value << 32;
    }

    public static final long background = argb(0xFF0D0D0CL);
    public static final long surface = argb(0xFF171614L);
    public static final long border = argb(0xFF2B2924L);
    public static final long outline = border;
    public static final long textPrimary = argb(0xFFF2EEE6L);
    public static final long textSecondary = argb(0xFFA39E93L);
    public static final long muted = textSecondary;
    public static final long hint = argb(0xFF7A756BL);
    public static final long inactive = hint;
    public static final long accent = argb(0xFFE2B04AL);
    public static final long chipBackground = argb(0xFF1E1D1AL);
    public static final long textMuted = hint;
    public static final long danger = argb(0xFFE5604DL);
    public static final long active = accent;
    public static final long reward = argb(0xFF5BB98BL);
}
