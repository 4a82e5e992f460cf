/*
 * Runnable that defers one activity launch to the static RlBridge helpers, passing the stored
 * ComponentActivity and long handle through unchanged. Kind 0 launches the image picker, 1 the
 * camera, and every other value the document picker.
 */
package dev.norrora.platform;

import androidx.activity.ComponentActivity;

public final class RlActivityTask implements Runnable {
    public final int kind;
    public final ComponentActivity activity;
    public final long handle;

    public RlActivityTask(ComponentActivity activity, long handle, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.handle = handle;
    }

    // kind selects which bridge step runs.
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                RlBridge.runLaunchImagePicker(this.activity, this.handle);
                return;
            case 1:
                RlBridge.runLaunchCamera(this.activity, this.handle);
                return;
            default:
                RlBridge.runLaunchDocumentPicker(this.activity, this.handle);
                return;
        }
    }
}
