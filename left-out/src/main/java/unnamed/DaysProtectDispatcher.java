/*
 * Supplier that picks an action by kind: kind 0 logs the days-protect click and returns Unit, and
 * any other kind returns a static helper result.
 */
package unnamed;

import com.ironsource.U;

public final class DaysProtectDispatcher implements Supplier {
	public final int kind;

	public DaysProtectDispatcher(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				Analytics.holder.instance().logEvent("informer_days_protect_click");
				return Unit.INSTANCE;
			case 1:
				return U.m();
			default:
				return yads.tp0.c();
		}
	}
}
