/*
 * One Ludo token to draw this frame: board position in cells, colour index, lift, squash scale and
 * whether it is highlighted as movable.
 */
package app.arena;

public final class TokenDraw {
    public final float x, y;
    public final int col;
    public final float lift, scale;
    public final boolean highlight;

    public TokenDraw(float x, float y, int col, float lift, float scale, boolean highlight) {
        this.x = x; this.y = y; this.col = col; this.lift = lift; this.scale = scale; this.highlight = highlight;
    }

    public final float getX() {
        return x;
    }
}
