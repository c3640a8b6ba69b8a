/*
 * Width, height and alignment lines come from delegate, while placement runs through inner, so the
 * two results may differ. Both kinds write offset to the MeasureContext before placing inner, so
 * inner's placement sees the new index.
 */
package app.ui.layout;

import java.util.Iterator;
import java.util.Map;

/**
 * Takes size and alignment lines from a wrapped result. Placing stores the index on the
 * context, places the inner result and then, depending on the kind, prunes entries or
 * applies the index.
 */
public final class WrappedLayoutResult implements MeasureResult {
    /**
     * 0 selects pruning after placement; any other value takes the applyIndex path.
     */
    public final int kind;

    /**
     * The original measure result being wrapped.
     */
    public final MeasureResult delegate;

    public final MeasureContext scope;

    public final int offset;
    public final MeasureResult inner;

    public WrappedLayoutResult(MeasureResult delegate, MeasureContext scope, int offset, MeasureResult inner, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.offset = offset;
        this.inner = inner;
        this.delegate = delegate;
    }

    @Override
    public final int getWidth() {
        return delegate.getWidth();
    }

    @Override
    public final int getHeight() {
        return delegate.getHeight();
    }

    @Override
    public final void placeAt() {
        switch (kind) {
            case 0:
                {
                    scope.placedIndex = offset;
                    inner.placeAt();
                    // Removal goes through the iterator, so entries can be dropped while slots is
                    // being walked. B.G_2, built with scope and 16, decides for each entry after
                    // inner has been placed.
                    Iterable entries = scope.slots.entrySet();
                    kotlin.jvm.functions.Function1 shouldRemove = new B.G_2(scope, 16);
                    Iterator iterator = entries.iterator();
                    while (iterator.hasNext()) {
                        if ((Boolean) shouldRemove.invoke(iterator.next())) {
                            iterator.remove();
                        }
                    }
                    return;
                }
            default:
                {
                    scope.currentIndex = this.offset;
                    inner.placeAt();
                    // currentIndex is read again after inner.placeAt, so any change made to it
                    // during placement is the value that gets applied.
                    scope.applyIndex(scope.currentIndex);
                    return;
                }
        }
    }

    @Override
    public final Map getAlignmentLines() {
        return delegate.getAlignmentLines();
    }
}
