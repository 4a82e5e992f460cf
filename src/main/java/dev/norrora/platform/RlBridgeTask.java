/*
 * Runnable that holds an RlBridge and hands it to one static bridge step: kind 0 opens install
 * settings, 1 installs the lifecycle observer, and any other value requests notification
 * permission.
 */
package dev.norrora.platform;

public final class RlBridgeTask implements Runnable {
    public final int kind;
    public final RlBridge bridge;

    public RlBridgeTask(RlBridge bridge, int kind) {
        this.kind = kind;
        this.bridge = bridge;
    }

    // kind selects which bridge step runs.
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                RlBridge.runOpenInstallSettings(this.bridge);
                return;
            case 1:
                RlBridge.runInstallLifecycleObserver(this.bridge);
                return;
            default:
                RlBridge.runRequestNotificationPermission(this.bridge);
                return;
        }
    }
}
