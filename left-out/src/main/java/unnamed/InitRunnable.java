/*
 * Runnable that stores a kind and three untyped arguments and, on run, makes one call chosen by
 * kind.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

import io.appmetrica.analytics.AppMetricaConfig;

public final class InitRunnable implements Runnable {
	public final int kind;
	public final Object first;
	public final Object second;
	public final Object third;

	public InitRunnable(int n, Object obj, Object obj2, Object obj3) {
		this.kind = n;
		this.first = obj;
		this.second = obj2;
		this.third = obj3;
	}

	@Override
	public final void run() {
		int n = this.kind;
		Object obj = this.first;
		Object obj2 = this.second;
		Object obj3 = this.third;
		// Kind 0 passes a MaxAdapterResponseParameters and an Activity to the static applovin
		// mediation h.m; any other kind passes a Context and an AppMetricaConfig to y1.b on the
		// first argument.
		switch (n) {
			case 0:
				com.applovin.impl.mediation.h.m((com.applovin.impl.mediation.h) obj, (MaxAdapterResponseParameters) obj2, (Activity) obj3);
				break;
			default:
				((io.appmetrica.analytics.impl.y1) obj).b((Context) obj2, (AppMetricaConfig) obj3);
		}
	}
}
