/*
 * Abstract base with a host (a), a list (b), four long values and abstract hooks that subclasses
 * supply. Its two concrete helpers act on a V_2 holder: b forwards the holder to its RecyclerView,
 * and c clears the holder's h/i links and may detach its item view through the host's
 * RecyclerView.
 */
package e0;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class C_2 {
    public x_2 a;
    public ArrayList b;
    public long c;
    public long d;
    public long e;
    public long f;

    public abstract boolean a(V_2 from, V_2 to, M.p_2 fromInfo, M.p_2 toInfo);

    public abstract void d(V_2 holder);

    public abstract boolean f();

    public abstract void e();

    /**
     * Does nothing when holder.g() is true, when bit 4 of holder.j is set, or when holder.r is
     * null.
     */
    public static void b(V_2 holder) {
        int flags = holder.j;
        if (holder.g()) {
            return;
        }
        if ((flags & 4) == 0) {
            RecyclerView owner = holder.r;
            if (owner != null) {
                owner.F(holder);
            }
        }
    }

    public final void c(V_2 holder) {
        x_2 host = this.a;
        if (host != null) {
            boolean removed = true;
            holder.o(true);
            // h is cleared only when i is already null; i is then cleared in every case.
            if (holder.h != null && holder.i == null) {
                holder.h = null;
            }
            holder.i = null;
            // Detach the item view unless flag 0x10 is set on the holder.
            if ((holder.j & 0x10) == 0) {
                RecyclerView recyclerView = host.a;
                // a0 is paired with b0 below, which receives true only when the view was not
                // removed.
                recyclerView.a0();
                B1.e_2 helper = recyclerView.m;
                x_2 childHost = (x_2) helper.j;
                ViewGroup parent = childHost.a;
                View itemView = holder.a;
                int indexOfChild = parent.indexOfChild(itemView);
                // A view no longer in the parent (index -1) still counts as removed. At index 3,
                // for example, the view counts as removed only if bits.d(3) is true, and then
                // f(3), Q and h(3) run in that order.
                if (indexOfChild == -1) {
                    helper.Q(itemView);
                } else {
                    b_2 bits = (b_2) helper.k;
                    if (bits.d(indexOfChild)) {
                        bits.f(indexOfChild);
                        helper.Q(itemView);
                        childHost.h(indexOfChild);
                    } else {
                        removed = false;
                    }
                }
                if (removed) {
                    V_2 childHolder = RecyclerView.I(itemView);
                    M_2 recycler = recyclerView.j;
                    recycler.k(childHolder);
                    recycler.h(childHolder);
                }
                recyclerView.b0(!removed);
                // A view that stayed attached is dropped as a detached view, without animation,
                // when holder.k() is true.
                if (!removed && holder.k()) {
                    recyclerView.removeDetachedView(itemView, false);
                }
            }
        }
    }
}
