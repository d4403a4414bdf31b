/*
 * Three one-argument callbacks share this Function1, chosen by the kind code given at
 * construction; any kind other than 0 or 1 takes the default branch, and each branch casts target
 * and argument to its own types.
 */
package unnamed;

import android.os.Bundle;

import com.unity3d.ads.core.data.datasource.MaxAdRevenueListener;

public final class ResultCallback2 implements Function1 {
    public final int kind;
    public final Object target;

    public ResultCallback2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                FragmentHost host = (FragmentHost) target;
                Throwable th = (Throwable) obj;
                // Only a non-null throwable cancels the host's job; a null argument leaves the job
                // alone, and Unit is returned either way.
                if (th != null) {
                    Jobs.cancel(host.job, null);
                }
                return Unit.INSTANCE;
            case 1:
                return MaxAdRevenueListener.a((Bundle) target, (String) obj);
            default:
                return Resolver.resolve((Resolver) target, (Outcome) obj);
        }
    }
}
