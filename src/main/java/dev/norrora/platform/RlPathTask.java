/*
 * Runnable that passes one string and its RlBridge to a static bridge step. Kind 0 opens the
 * string as a URL, and any other kind installs it as an APK.
 */
package dev.norrora.platform;

public final class RlPathTask implements Runnable {
    public final int kind;
    public final String path;
    public final RlBridge bridge;

    public RlPathTask(RlBridge bridge, String path, int kind) {
        this.kind = kind;
        this.bridge = bridge;
        this.path = path;
    }

    // kind selects which bridge step runs.
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                RlBridge.runOpenUrl(this.bridge, this.path);
                return;
            default:
                RlBridge.runInstallApk(this.bridge, this.path);
                return;
        }
    }
}
