/*
 * Stand-in for androidx.activity's ComponentActivity (not served for Android): an Activity that is
 * a LifecycleOwner through the served LifecycleRegistry, moved along with the activity's own
 * callbacks; the Compose stand-in's content is disposed with the activity, and Back goes to the
 * composed back handler before the default.
 */
package androidx.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import stubs.compose.Composition;

public class ComponentActivity extends Activity implements LifecycleOwner {
    private final LifecycleRegistry lifecycle = LifecycleRegistry.Companion.createUnsafe(this);

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        Composition content = Composition.of(this);
        if (content != null) {
            content.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Composition content = Composition.of(this);
        if (content == null || !content.back()) {
            super.onBackPressed();
        }
    }
}
