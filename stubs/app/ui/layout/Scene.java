// Stand-in for Jetpack Compose ui layout MeasureScope (alias app.ui.layout.Scene; layout(width, height, alignmentLines, placementBlock)).
package app.ui.layout;

import java.util.Map;

public interface Scene extends MeasureScope {
    MeasureResult layout(int width, int height, Map alignmentLines, Object placementBlock);
}
