/*
 * Measures a child view's outer edges along one axis, adding the insets from the b field of the
 * child's H params and the child's margins, and reads two values from the owner G_2. Axis 0 uses
 * left and right, and any other value uses top and bottom.
 */
package e0;

import android.view.View;
import android.view.ViewGroup;

public final class E_2 {
    // 0 measures along the horizontal axis, any other value along the vertical one.
    public final int a;
    public final G_2 b;

    public E_2(G_2 owner, int axis) {
        a = axis;
        b = owner;
    }

    /**
     * End edge: right (or bottom) plus the inset and the margin on that side. For example, right
     * 100, inset 4 and margin 8 give 112.
     */
    public final int a(View view) {
        switch (a) {
            case 0:
                {
                    ViewGroup.MarginLayoutParams layoutParams = (H) view.getLayoutParams();
                    // getClass forces a null check on the owner and has no effect on the result.
                    b.getClass();
                    return view.getRight() + ((H) view.getLayoutParams()).b.right + layoutParams.rightMargin;
                }
            default:
                {
                    ViewGroup.MarginLayoutParams layoutParams = (H) view.getLayoutParams();
                    b.getClass();
                    return view.getBottom() + ((H) view.getLayoutParams()).b.bottom + layoutParams.bottomMargin;
                }
        }
    }

    /**
     * Start edge: the inset and the margin are subtracted. For example, left 20, inset 2 and
     * margin 6 give 12.
     */
    public final int b(View view) {
        switch (a) {
            case 0:
                {
                    ViewGroup.MarginLayoutParams layoutParams = (H) view.getLayoutParams();
                    b.getClass();
                    return view.getLeft() - ((H) view.getLayoutParams()).b.left - layoutParams.leftMargin;
                }
            default:
                {
                    ViewGroup.MarginLayoutParams layoutParams = (H) view.getLayoutParams();
                    b.getClass();
                    return view.getTop() - ((H) view.getLayoutParams()).b.top - layoutParams.topMargin;
                }
        }
    }

    /**
     * Axis 0 returns the owner's n minus F(); any other axis returns o minus D().
     */
    public final int c() {
        switch (a) {
            case 0:
                {
                    G_2 b = this.b;
                    return b.n - b.F();
                }
            default:
                {
                    G_2 b = this.b;
                    return b.o - b.D();
                }
        }
    }

    public final int d() {
        switch (a) {
            case 0:
                return b.E();
            default:
                return b.G();
        }
    }
}
