/*
 * Runnable that holds an RlBridge and two strings and forwards both, in the same order, to one
 * static bridge step. Kind 0 copies the text, and any other kind shares it; what each string means
 * is up to those steps.
 */
package dev.norrora.platform;

public final class RlPairTask implements Runnable {
    public final int kind;
    public final String first;
    public final String second;
    public final RlBridge bridge;

    public RlPairTask(RlBridge bridge, String first, String second, int kind) {
        this.kind = kind;
        this.bridge = bridge;
        this.first = first;
        this.second = second;
    }

    // kind selects which bridge step runs.
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                RlBridge.runCopyText(this.bridge, this.first, this.second);
                return;
            default:
                RlBridge.runShareText(this.bridge, this.first, this.second);
                return;
        }
    }
}
