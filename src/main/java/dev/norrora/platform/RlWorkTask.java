package dev.norrora.platform;

import androidx.work.Configuration;
import androidx.work.impl.Scheduler;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;

import java.util.List;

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
        // scheduler list, WorkGenerationalId, Configuration and WorkDatabase.
        switch (this.kind) {
            case 0:
                RlBridge.runShareFile((RlBridge) this.target, (String) this.first, (String) this.second, (String) this.third);
                return;
            case 1:
                RlBridge.runViewFile((RlBridge) this.target, (String) this.first, (String) this.second, (String) this.third);
                return;
            default:
                List list = (List) this.target;
                // Every scheduler cancels the same work spec id before Schedulers.schedule runs with
                // the whole list.
                for (Scheduler scheduler : (List<Scheduler>) list) {
                    scheduler.cancel(((WorkGenerationalId) this.first).getWorkSpecId());
                }
                Schedulers.schedule((Configuration) this.second, (WorkDatabase) this.third, list);
                return;
        }
    }
}
