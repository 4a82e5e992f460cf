/*
 * JNI entry points into native code; each needs the "main" library loaded first, as the workers
 * and widget provider do before calling. INSTANCE is a singleton with no state.
 */
package dev.norrora.platform;

import android.content.Context;

public final class RlNative {
    public static final RlNative INSTANCE = new RlNative();

    private RlNative() {
    }

    public static final native String backgroundWork(Context ctx, String job);

    public static final native void onBiometricResult(boolean ok, int request, String reason);

    public static final native void onImagePicked(long request, byte[] bytes, String mime);

    public static final native void onLifecycle(boolean foreground);

    public static final native void renderWidget(Context ctx);
}
