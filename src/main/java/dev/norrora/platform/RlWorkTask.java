package dev.norrora.platform;

import B0.l_2;

import androidx.work.impl.WorkDatabase;

import java.util.List;

import t0.i;
import t0.k_2;

/**
 * One Runnable covers three deferred actions with untyped fields, so the casts for each kind must
 * match what its creator stored.
 */
public final class RlWorkTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object target;
    public final Object third;

    public RlWorkTask(Object target, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    // kind selects which deferred action runs; the meaning of the four values depends on it.
    @Override
    public final void run() {
        // Kinds 0 and 1 need an RlBridge target and three strings; any other kind needs a
        // scheduler list, l_2, b_2 and WorkDatabase.
        switch (this.kind) {
            case 0:
                RlBridge.runShareFile((RlBridge) this.target, (String) this.first, (String) this.second, (String) this.third);
                return;
            case 1:
                RlBridge.runViewFile((RlBridge) this.target, (String) this.first, (String) this.second, (String) this.third);
                return;
            default:
                List list = (List) this.target;
                // Every scheduler gets the same value before k_2.b runs with the whole list.
                for (i scheduler : (List<i>) list) {
                    scheduler.b(((l_2) this.first).a);
                }
                k_2.b((androidx.work.b_2) this.second, (WorkDatabase) this.third, list);
                return;
        }
    }
}
