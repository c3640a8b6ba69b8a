/*
 * Holds mutable timing state for one indexed slot: an index, a buffer that is created along with
 * the object and never replaced, start, end and last times, and an optional glideFrom point
 * that a captured token glides back from. All times and glideFrom start out as zero or null.
 */
package app.arena;

public final class TimerState {
    public int index;
    public final kotlin.collections.ArrayDeque<Integer> buffer;
    public long startTime;
    public long endTime;
    public kotlin.Pair<Float, Float> glideFrom;
    public long lastTime;

    /**
     * Each instance gets its own new buffer, so buffers are never shared between instances.
     */
    public TimerState(int index) {
        this.index = index;
        this.buffer = new kotlin.collections.ArrayDeque<>();
        this.startTime = 0;
        this.endTime = 0;
        this.glideFrom = null;
        this.lastTime = 0;
    }

    public final long getLastTime() { return lastTime; }
    public final long getEndTime() { return endTime; }
    public final void setEndTime(long endTime) { this.endTime = endTime; }
}
