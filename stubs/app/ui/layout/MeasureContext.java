// Stand-in for Jetpack Compose ui LayoutNodeSubcompositionsState (alias app.ui.layout.MeasureContext):
// the fields and the call its measure results use; the stand-in does not subcompose.
package app.ui.layout;

import java.util.LinkedHashMap;
import java.util.Map;

public class MeasureContext {
    public androidx.compose.ui.node.a node;
    public int currentIndex;
    public int placedIndex;
    public final Map slots = new LinkedHashMap();

    /** disposeOrReuseStartingFromIndex */
    public void applyIndex(int startIndex) {}
}
