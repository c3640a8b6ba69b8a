// Stand-in for Jetpack Compose ui AndroidComposeViewAccessibilityDelegateCompat (alias platform.SemanticsTree): the members
// the scroll observation uses. The stand-in builds no accessibility tree.
package platform;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import java.util.HashMap;
import java.util.Map;

public abstract class SemanticsTree {
    public View view;
    public int focusedId;
    public AccessibilityNodeInfo focusedInfo;
    public final Map<Integer, SemanticsHolder.Range> horizontalRanges = new HashMap<>();
    public final Map<Integer, SemanticsHolder.Range> verticalRanges = new HashMap<>();

    public abstract int virtualIdOf(int nodeId);

    public abstract Map<Integer, NodeInfo> currentNodes();

    public abstract android.graphics.Rect screenBoundsOf(NodeInfo node);

    public abstract void onNodeChanged(Object layoutNode);

    public static class NodeInfo {
        public Node node;
    }

    public static class Node {
        public Object layoutNode;
    }
}
