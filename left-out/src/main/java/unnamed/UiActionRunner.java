/*
 * Runs one of five UI actions picked by the type code, casting the target to the matching class.
 * Type 0 starts an up-and-down animation on the home fragment's animated view, guarded by binding,
 * view and lifecycle checks and reported to analytics when skipped. Type 1 opens the privacy page
 * and shows a throttled toast on failure. Type 2 logs an onboarding event and posts a navigation
 * event through the system fragment's view model. Type 3 and every other value hand off to SDK
 * objects.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.zenbevex.superapp.R$anim;
import com.zenbevex.superapp.R$string;
import com.zenbevex.superapp.presentation.app.App;

public final class UiActionRunner implements Supplier {
    public final int type;
    public final Object target;

    public UiActionRunner(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        switch(this.type) {
            case 0: {
                HomeFragment homeFragment = (HomeFragment)target;
                // The animation is loaded before the binding checks, so it is loaded even when the
                // update is later skipped.
                Animation animation = AnimationUtils.loadAnimation(homeFragment.obtainContext(), R$anim.up_and_down);
                FragmentHomeBinding binding;
                try {
                    // A failing binding getter is logged with its message, class and stack trace,
                    // and is then treated like a missing binding.
                    binding = homeFragment.binding;
                }
                catch(Exception e) {
                    ErrorLogger.log(HomeFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                    Analytics analytics = Analytics.Companion.getInstance();
                    String s = HomeFragment.class.getSimpleName();
                    analytics.logEventWithParams("binding_getter_error", MapUtils.mapOf(new Pair("fragment", s), new Pair("error", e.getMessage() == null ? "unknown" : e.getMessage()), new Pair("error_type", e.getClass().getSimpleName()), new Pair("stackTrace", Log.getStackTraceString(e))));
                    binding = null;
                }
                boolean z = homeFragment.getView() != null;
                // With both a binding and a view present, the lifecycle state decides what
                // happens; otherwise control goes to the warning path below.
                if(binding != null && z) {
                    ViewLifecycle.State state = null;
                    try {
                        // A lookup that throws leaves state null, which is reported as UNAVAILABLE
                        // below.
                        state = homeFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    }
                    catch(Exception ignored) {
                    }
                    if(state != null && state != ViewLifecycle.State.DESTROYED) {
                        try {
                            // Errors from setting the animation are logged as binding_block_error
                            // and swallowed, so the caller still gets Unit.INSTANCE.
                            binding.animatedView.setAnimation(animation);
                        }
                        catch(Exception e1) {
                            ErrorLogger.log(HomeFragment.class, "withBinding ERROR in ", "BaseFragment", e1);
                            Analytics analytics = Analytics.Companion.getInstance();
                            String s1 = HomeFragment.class.getSimpleName();
                            analytics.logEventWithParams("binding_block_error", MapUtils.mapOf(new Pair("fragment", s1), new Pair("error", e1.getMessage() == null ? "unknown" : e1.getMessage()), new Pair("error_type", e1.getClass().getSimpleName()), new Pair("stackTrace", Log.getStackTraceString(e1))));
                        }
                    }
                    else {
                        InfoLogger.log(HomeFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                        Analytics analytics = Analytics.Companion.getInstance();
                        String s5 = HomeFragment.class.getSimpleName();
                        String lifecycleState;
                        // binding_null and view_null are both false here, because this branch is
                        // reached only with a binding and a view.
                        if(state == null || (lifecycleState = state.name()) == null) {
                            lifecycleState = "UNAVAILABLE";
                        }
                        analytics.logEventWithParams("binding_update_skipped", MapUtils.mapOf(new Pair("fragment", s5), new Pair("binding_null", "false"), new Pair("view_null", String.valueOf(!z)), new Pair("lifecycle_state", lifecycleState)));
                    }
                    return Unit.INSTANCE;
                }

                String s2 = HomeFragment.class.getSimpleName();
                // Reached when the binding or the view is missing, and both flags go into the
                // warning text.
                WarningLogger.log(MessageBuilder.build("withBinding skipped (binding=", ", viewPresent=", ") in ", (binding != null), z), s2, "BaseFragment");
                Analytics analytics = Analytics.Companion.getInstance();
                String s3 = HomeFragment.class.getSimpleName();
                String s4 = String.valueOf(binding == null);
                String lifecycleState;
                // The lifecycle is queried again only when a view exists, and UNAVAILABLE is kept
                // if that query throws; without a view, NO_VIEW is reported.
                if(z) {
                    lifecycleState = "UNAVAILABLE";
                    try {
                        lifecycleState = homeFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                    }
                    catch(Exception ignored) {
                    }
                }
                else {
                    lifecycleState = "NO_VIEW";
                }
                analytics.logEventWithParams("binding_update_skipped", MapUtils.mapOf(new Pair("fragment", s3), new Pair("binding_null", s4), new Pair("view_null", String.valueOf(!z)), new Pair("lifecycle_state", lifecycleState)));
                return Unit.INSTANCE;
            }
            case 1: {
                SettingsFragment settingsFragment = (SettingsFragment)target;
                Context context = settingsFragment.obtainContext();
                ObservableValue<Boolean> foregroundState = App.foregroundState;
                try {
                    LinkHelper linkHelper = LinkHelper.INSTANCE;
                    // Starting the VIEW intent can throw, for example when no activity handles it;
                    // the error is caught and turned into a toast.
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://app-site.example/privacy.html")));
                }
                catch(Exception unused_ex) {
                    String errorText = context.getString(R$string.can_t_open_link);
                    // Show the error toast at most once every two seconds
                    if(System.currentTimeMillis() - ToastThrottle.lastShownAt > 2000L) {
                        // 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(context, errorText, 0).show();
                        ToastThrottle.lastShownAt = System.currentTimeMillis();
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                SystemFragment systemFragment = (SystemFragment)target;
                Analytics.Companion.getInstance().logEvent("onboard_setup_start_system");
                AppsManagerViewModel viewModel = systemFragment.viewModel;
                // A missing view model stops the action before any event is posted, but the
                // analytics event above has already been logged.
                if(viewModel == null) {
                    Intrinsics.throwUninitialized("viewModel");
                    throw null;
                }
                NavigationTarget navigationTarget = new NavigationTarget();
                ViewEvent event = new ViewEvent(navigationTarget, true);
                viewModel.uiEvents.post(event);
                return Unit.INSTANCE;
            }
            case 3: {
                // Type 3 returns whatever c() returns on the target, not Unit.INSTANCE.
                return ((com.moloco.sdk.internal.publisher.j1)target).c();
            }
            default: {
                // Every type outside 0 to 3 lands here, so any other code casts the target to
                // yads.c3.
                return yads.tg4.a(((yads.c3)target));
            }
        }
    }
}
