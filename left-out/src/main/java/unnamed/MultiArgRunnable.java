/*
 * Defers a three-argument static call until run. Type 0 calls Za.o with an Activity, a Za and a
 * String. Any other type calls ua3.a with a ua3, an im5 and an em5. Each field must match the
 * class its type expects.
 */
package unnamed;

import android.app.Activity;

import com.ironsource.Za;

public final class MultiArgRunnable implements Runnable {

    public final int type;

    public final Object first;

    public final Object second;

    public final Object third;

    public MultiArgRunnable(int type, Object first, Object second, Object third) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                Za.o((Activity) this.first, (Za) this.second, (String) this.third);
                break;
            default:
                yads.ua3.a((yads.ua3) this.first, (yads.im5) this.second, (yads.em5) this.third);
                break;
        }
    }
}
