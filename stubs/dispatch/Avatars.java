// Stand-in for a Jetpack Compose ui holder of a listener (alias dispatch.Avatars; listener is handed an OffsetHolder).
package dispatch;

public class Avatars {
    public kotlin.jvm.functions.Function1<Object, Object> listener;
}
