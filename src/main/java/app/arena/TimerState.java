/*
 * Holds mutable timing state for one indexed slot: an index, a buffer that is created along with
 * the object and never replaced, start, end and last times, and an optional listener. All times
 * and the listener start out as zero or null.
 */
package app.arena;

public final class TimerState {
    public int index1;
    public final E1.i_2 buffer2;
    public long startTime;
    public long endTime;
    public D1.f_2 listener;
    public long lastTime;

    /**
     * Each instance gets its own new buffer, so buffers are never shared between instances.
     */
    public TimerState(int index1) {
        E1.i_2 buffer = new E1.i_2();
        this.index1 = index1;
        this.buffer2 = buffer;
        this.startTime = 0;
        this.endTime = 0;
        this.listener = null;
        this.lastTime = 0;
    }

    public final long getLastTime() { return lastTime; }
    public final long getEndTime() { return endTime; }
    public final void setEndTime(long endTime) { this.endTime = endTime; }
}
