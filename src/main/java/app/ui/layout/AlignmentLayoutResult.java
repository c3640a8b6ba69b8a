/*
 * A fixed-size measure result whose placement hands the stored placement block a value read from
 * the owner's node.
 */
package app.ui.layout;

import java.util.Map;

public final class AlignmentLayoutResult implements MeasureResult {
    public final Map alignmentLines;
    public final int width;
    public final LayoutScope scope;
    public final int height;
    public final kotlin.jvm.functions.Function1 placementBlock;
    public final MeasureContext owner;

    public AlignmentLayoutResult(int width, int height, Map alignmentLines, LayoutScope lookaheadScope, MeasureContext owner, kotlin.jvm.functions.Function1 placementBlock) {
        this.width = width;
        this.height = height;
        this.alignmentLines = alignmentLines;
        this.scope = lookaheadScope;
        this.owner = owner;
        this.placementBlock = placementBlock;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final Map getAlignmentLines() {
        return this.alignmentLines;
    }

    @Override
    public final void placeAt() {
        // while looking ahead, place at the lookahead position when there is one
        if (this.scope.isLookingAhead()) {
            i0.L_2 lookahead = this.owner.node.E.b.P;
            if (lookahead != null) {
                this.placementBlock.invoke(lookahead.h);
                return;
            }
        }
        // Reached when not looking ahead, or when P is null, so a lookahead pass without P still
        // places from owner.node.E.b.h.
        this.placementBlock.invoke(this.owner.node.E.b.h);
    }

    @Override
    public final int getHeight() {
        return this.height;
    }
}
