/*
 * Redraws itself every frame. Each onDraw fetches the current renderer from the provider, draws it
 * if present, and schedules the next frame. Touches go to the same renderer together with the view
 * width.
 */
package app.arena;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import app.ui.util.ViewUtils;

/** Hardware-layered view that redraws the current renderer every animation frame. */
public final class GameView extends View {

    /**
     * Queried on every draw and every touch, so a change of renderer shows on the next frame.
     */
    public final kotlin.jvm.functions.Function0 rendererProvider;

    public GameView(Context context, GameMenuAction gameMenuAction) {
        super(context);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "ctx");
        this.rendererProvider = gameMenuAction;
        setLayerType(2, null);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(canvas, "canvas");
        ViewUtils.updateSafeInsets(this);
        GameRenderer gameRenderer = (GameRenderer) this.rendererProvider.invoke();
        if (gameRenderer != null) {
            gameRenderer.draw(canvas, getWidth(), getHeight(), System.currentTimeMillis());
        }
        // Runs even when no renderer is present, so the frame loop continues for as long as the
        // view keeps drawing.
        postInvalidateOnAnimation();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(motionEvent, "e");
        GameRenderer gameRenderer = (GameRenderer) this.rendererProvider.invoke();
        if (gameRenderer != null) {
            int width = getWidth();
            getHeight();
            gameRenderer.onTouch(motionEvent, width);
        }
        // Touches are consumed even with no renderer, so the view keeps getting the rest of each
        // gesture.
        return true;
    }
}
