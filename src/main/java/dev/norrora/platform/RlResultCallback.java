/*
 * Activity-result callback that routes a returned value to a static RlBridge handler along with
 * the owner and long handle fixed at construction. The document picker (kind 0) and image picker
 * (kind 1) receive a Uri plus the activity, while the camera (kind 2) receives a Boolean success
 * flag plus the file the photo was written to.
 */
package dev.norrora.platform;

import I1.l_2;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;

import android.net.Uri;

import java.io.File;

public final class RlResultCallback implements ActivityResultCallback {
    public final long handle;
    public final int kind;
    public final Object payload;
    public final l_2 owner;

    /**
     * Only kinds 0 and 1 fit this constructor, because kind 2 casts payload to File.
     */
    public RlResultCallback(l_2 owner, long handle, ComponentActivity activity, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.handle = handle;
        this.payload = activity;
    }

    // payload is the activity for kinds 0 and 1, and the photo file for kind 2.
    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0:
                RlBridge.onDocumentPickerResult(this.owner, this.handle, (ComponentActivity) this.payload, (Uri) obj);
                return;
            case 1:
                RlBridge.onImagePickerResult(this.owner, this.handle, (ComponentActivity) this.payload, (Uri) obj);
                return;
            default:
                RlBridge.onCameraResult(this.owner, (File) this.payload, this.handle, ((Boolean) obj).booleanValue());
                return;
        }
    }

    public RlResultCallback(l_2 owner, File file, long handle) {
        this.kind = 2;
        this.owner = owner;
        this.payload = file;
        this.handle = handle;
    }
}
