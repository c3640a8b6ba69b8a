// Stand-in for a Jetpack Compose ui value handed to an Avatars listener (alias dispatch.OffsetHolder).
package dispatch;

public class OffsetHolder {}
