/*
 * Supplier that runs one of seven actions chosen by kind, casting its stored target to the type
 * that kind expects. Kind 0 opens the premium-limit dialog in the main activity. Kind 2 logs the
 * continue tap, resets the trash scan state and launches the continue action. The other kinds
 * return the results of helper calls on their target.
 */
package unnamed;

import com.zenbevex.superapp.R;
import com.zenbevex.superapp.presentation.activity.MainActivity;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class LambdaDispatcher implements Supplier {
	public final int kind;
	public final Object target;

	/**
	 * This constructor always selects kind 0, with the activity as its target.
	 */
	public LambdaDispatcher(MainActivity activity, DialogRequest request) {
		this.kind = 0;
		this.target = activity;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				MainActivity activity = (MainActivity) this.target;
				int mainActivityContent = R.id.mainActivityContent;
				int limitPremiumDialog = R.id.limitPremiumDialog;
				int flags = MainActivity.flags;
				activity.openDialog(150L, mainActivityContent, limitPremiumDialog, 50L, false);
				return Unit.INSTANCE;
			case 1:
				ServicesRegistry registry = (ServicesRegistry) this.target;
				return ServiceProvider.n1(registry);
			case 2:
                TrashFragment fragment = (TrashFragment) this.target;

                Analytics.holder
                        .instance()
                        .logEvent("trash_btn_continue");
                TrashViewModel vm = fragment.viewModel;
                // An uninitialized viewModel throws through Intrinsics.throwUninitialized instead
                // of continuing with null.
                if (vm == null) {
                    Intrinsics.throwUninitialized("viewModel");
                    throw null;
                }

				// The state is set to IDLE before the launch, so the launched action starts from
				// the reset state.
				vm.stateHolder.liveData.update(ScanProcessor.ScanStatus.IDLE);
				LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
				// The action is launched in the coroutine scope of the fragment's view lifecycle
				// owner, so its lifetime follows that view and not the fragment.
				CoroutineBuilders.launch(LifecycleScopes.of(viewLifecycleOwner), null, null, new TrashContinueAction(fragment, null), 3);
				return Unit.INSTANCE;
			case 3:
				yads.cn2 source = (yads.cn2) this.target;
				return yads.cn2.c(source);
			case 4:
				com.moloco.sdk.internal.ilrd.provider.b provider = (com.moloco.sdk.internal.ilrd.provider.b) this.target;
				return FlowUtils.wrap(provider.e);
			case 5:
				yads.bo2 adSource = (yads.bo2) this.target;
				return yads.mm4.a(adSource);
			default:
				yads.qy2 loader = (yads.qy2) this.target;
				return yads.qy2.Z1(loader);
		}
	}

	/**
	 * General constructor; any kind outside 0 to 5 falls through to the default case.
	 */
	public LambdaDispatcher(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}
}
