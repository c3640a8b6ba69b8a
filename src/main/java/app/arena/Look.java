/*
 * Holds eight immutable appearance picks, one per part key. Values are read through fieldFor, and
 * changed copies are made through withField, which calls copy with a bit mask that says which
 * fields to keep. Equality, hashing and the printed form use all eight fields.
 */
package app.arena;

/**
 * Appearance picks, one value per part key: 's', 'h', 'c', 'w', 'f', 'o',
 * 'p', and 'j' for any other key.
 */
public final class Look {

    /**
     * The defaults are all zero except w, which is 1.
     */
    public Look() {
        this(0, 0, 0, 1, 0, 0, 0, 0);
    }

    public Look(int s, int h, int c, int w, int f, int o, int p, int j) {
        this.s = s;
        this.h = h;
        this.c = c;
        this.w = w;
        this.f = f;
        this.o = o;
        this.p = p;
        this.j = j;
    }

    /** Copies [look]; each bit set in [mask] keeps that field of [look]
        instead of the given value. */
    public static Look copy(Look look, int s, int h, int c, int w, int f, int o, int p, int j, int mask) {
        // The mask bits 1, 2, 4, 8, 0x10, 0x20, 0x40 and 0x80 match s, h, c, w, f, o, p and j in
        // that order.
        int s1 = (mask & 1) != 0 ? look.s : s;
        int h1 = (mask & 2) != 0 ? look.h : h;
        int c1 = (mask & 4) != 0 ? look.c : c;
        int w1 = (mask & 8) != 0 ? look.w : w;
        int f1 = (mask & 0x10) != 0 ? look.f : f;
        int o1 = (mask & 0x20) != 0 ? look.o : o;
        int p1 = (mask & 0x40) != 0 ? look.p : p;
        int j1 = (mask & 0x80) != 0 ? look.j : j;
        return new Look(s1, h1, c1, w1, f1, o1, p1, j1);
    }

    /**
     * Any character other than the seven listed, including upper case, reads j.
     */
    public final int fieldFor(char part) {
        return part == 's' ? s
                : part == 'h' ? h
                : part == 'c' ? c
                : part == 'w' ? w
                : part == 'f' ? f
                : part == 'o' ? o
                : part == 'p' ? p
                : j;
    }

    /**
     * Each mask is 255 with the changed field's bit cleared. For example, 'h' uses 253 (255 − 2),
     * so every field except h is taken from this object and h gets value. An unknown key writes j
     * through 127. The zeros passed for the other fields are never used.
     */
    public final Look withField(char part, int value) {
        return part == 's' ? copy(this, value, 0, 0, 0, 0, 0, 0, 0, 254)
                : part == 'h' ? copy(this, 0, value, 0, 0, 0, 0, 0, 0, 253)
                : part == 'c' ? copy(this, 0, 0, value, 0, 0, 0, 0, 0, 251)
                : part == 'w' ? copy(this, 0, 0, 0, value, 0, 0, 0, 0, 247)
                : part == 'f' ? copy(this, 0, 0, 0, 0, value, 0, 0, 0, 239)
                : part == 'o' ? copy(this, 0, 0, 0, 0, 0, value, 0, 0, 223)
                : part == 'p' ? copy(this, 0, 0, 0, 0, 0, 0, value, 0, 191)
                : copy(this, 0, 0, 0, 0, 0, 0, 0, value, 127);
    }

    @Override
    public final boolean equals(Object other) {
        // Identity is checked first as a shortcut. Otherwise all eight fields must match.
        if (this == other) {
            return true;
        }
        if (!(other instanceof Look)) {
            return false;
        }
        Look look = (Look) other;
        if (s != look.s) {
            return false;
        }
        if (h != look.h) {
            return false;
        }
        if (c != look.c) {
            return false;
        }
        if (w != look.w) {
            return false;
        }
        if (f != look.f) {
            return false;
        }
        if (o != look.o) {
            return false;
        }
        if (p != look.p) {
            return false;
        }
        return j == look.j;
    }

    @Override
    public final int hashCode() {
        // This is a base-31 polynomial over s, h, c, w, f, o, p and j in that order, so it agrees
        // with equals. Overflow wraps silently.
        int result = Integer.hashCode(s) * 31;
        result = (result + Integer.hashCode(h)) * 31;
        result = (result + Integer.hashCode(c)) * 31;
        result = (result + Integer.hashCode(w)) * 31;
        result = (result + Integer.hashCode(f)) * 31;
        result = (result + Integer.hashCode(o)) * 31;
        result = (result + Integer.hashCode(p)) * 31;
        return Integer.hashCode(j) + result;
    }

    @Override
    public final String toString() {
        return "Look(s=" + s + ", h=" + h + ", c=" + c + ", w=" + w + ", f=" + f + ", o=" + o + ", p=" + p + ", j="
                + j + ")";
    }

    /**
     * All fields are final, so a change always produces a new Look through withField or copy.
     */
    public final int j;
    public final int p;
    public final int o;
    public final int f;
    public final int w;
    public final int c;
    public final int h;
    public final int s;
}
