// Stand-in for Jetpack Compose ui's Runnable around a Function0 (obfuscated name F0.a): runs the function.
package F0;

public final class a implements Runnable {
    private final kotlin.jvm.functions.Function0 task;

    public a(kotlin.jvm.functions.Function0 task, int kind) {
        this.task = task;
    }

    @Override
    public void run() {
        task.invoke();
    }
}
