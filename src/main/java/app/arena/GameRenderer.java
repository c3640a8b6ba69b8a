/*
 * Contract for a renderer: applyState takes JSON with a receive time in nanoseconds, draw and
 * onTouch take the view size, and onMessage takes a type string.
 */
package app.arena;

import android.graphics.Canvas;
import android.view.MotionEvent;

import org.json.JSONException;
import org.json.JSONObject;

public interface GameRenderer {
    void applyState(JSONObject state, long receivedAtNs) throws JSONException;

    void draw(Canvas canvas, int w, int h, long nowMs);

    void onTouch(MotionEvent e, int w);

    void onMessage(String type);

    void reset();
}
