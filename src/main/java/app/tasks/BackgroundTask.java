/*
 * Placeholder until the GameActivity issue brings the sound task (kind 4 writes the synthesized
 * effects and loads them into the pool); here it prepares nothing.
 */
package app.tasks;

public final class BackgroundTask implements Runnable {
    public BackgroundTask(int kind, Object dir, Object pool) {}

    @Override
    public void run() {}
}
