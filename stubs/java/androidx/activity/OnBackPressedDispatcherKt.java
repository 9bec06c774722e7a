/*
 * Stand-in for activity-ktx's OnBackPressedDispatcher extension (androidx.activity:activity-ktx,
 * which no registry here serves at the pom's androidx.activity version or the cropper's): the image
 * cropper's CropImageActivity adds its back handling through it.
 */
package androidx.activity;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OnBackPressedDispatcherKt {

    /** Adds a callback that runs onBackPressed, for as long as owner is started when one is given. */
    public static OnBackPressedCallback addCallback(OnBackPressedDispatcher dispatcher, LifecycleOwner owner,
            boolean enabled, Function1<? super OnBackPressedCallback, Unit> onBackPressed) {
        OnBackPressedCallback callback = new OnBackPressedCallback(enabled) {
            @Override
            public void handleOnBackPressed() {
                onBackPressed.invoke(this);
            }
        };
        if (owner != null) {
            dispatcher.addCallback(owner, callback);
        } else {
            dispatcher.addCallback(callback);
        }
        return callback;
    }

    /** Kotlin's call with default arguments: bit 0 of mask leaves out owner, bit 1 enabled. */
    public static OnBackPressedCallback addCallback$default(OnBackPressedDispatcher dispatcher, LifecycleOwner owner,
            boolean enabled, Function1<? super OnBackPressedCallback, Unit> onBackPressed, int mask, Object unused) {
        return addCallback(dispatcher, (mask & 1) != 0 ? null : owner, (mask & 2) != 0 || enabled, onBackPressed);
    }
}
