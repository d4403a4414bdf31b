/*
 * A one-argument callback that dispatches on a kind code. Kind 0 draws scan progress into the
 * big-files screen. Kind 1 refreshes the junk screen's trash result, and the remaining kinds
 * forward to yads handlers. Kind 1 guards every view access: it reads the binding, checks that a
 * view exists and that the view lifecycle can be read and is not DESTROYED, and only then
 * populates. Each failure or skip is written to the log and reported to analytics with the
 * fragment name, null flags and lifecycle state instead of crashing.
 */
package unnamed;

import android.util.Log;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.zenbevex.superapp.R$string;

public final class AudioProgressBinder implements ox2 {

    public final int kind;
    public final Object target;

    public AudioProgressBinder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                BigFilesFragment bigFilesFragment = (BigFilesFragment) target;
                // The argument must be a ScanProgress.State; any other type throws
                // ClassCastException.
                ScanProgress.State state = (ScanProgress.State) arg;
                boolean running = state.running;
                String message = state.message;
                FragmentMainBinding fragmentMainBinding = bigFilesFragment.binding;
                // With no binding there is nothing to draw into, so the update is dropped without
                // error.
                if (fragmentMainBinding == null) {
                    return xl7.a;
                }
                LottieAnimationView lottieAnimationView = fragmentMainBinding.loadingAnimation;
                TextView textView = fragmentMainBinding.valueText;
                // Integer division drops the milliseconds. For example, 125000 ms gives 125 s:
                // minutes 125/60 = 2, and the remainder 5 goes through ov6.K with width 2 before
                // being appended.
                long seconds = state.durationMs / 1000;
                long secondsPerMinute = 60;
                String timeText = (seconds / secondsPerMinute) + ":" + ov6.K(2, String.valueOf(seconds % secondsPerMinute));
                // A non-empty message always replaces the value text. An empty one leaves it
                // untouched unless the scan is running, in which case the search string is shown
                // below.
                if (message.length() > 0) {
                    textView.setText(message);
                }
                // When not running, only this flag and a non-empty message change; the status text
                // and the animation keep whatever they last showed.
                fragmentMainBinding.progressBar.setIndeterminate(running);
                if (running) {
                    TextView statusText = fragmentMainBinding.statusText;
                    int total = state.total;
                    // With a positive total the text is processed, a slash, the total, a middle
                    // dot and the time, for example 40 of 200 gives "40/200 · " and then the time
                    // text. With a zero or negative total only the time text is shown.
                    statusText.setText(total > 0 ? state.processed + "/" + total + " \u00b7 " + timeText : timeText);
                    if (message.length() == 0) {
                        textView.setText(R$string.search);
                    }
                    if (!lottieAnimationView.z.j()) {
                        lottieAnimationView.v();
                    }
                }
                return xl7.a;
            }
            case 1: {
                JunkFragment fragment = (JunkFragment) target;
                Long value = (Long) arg;
                // Ticks that arrive while no trash result is on screen do nothing.
                if (fragment.isShowingTrashResult()) {
                    long lastTimestamp = fragment.lastTimestamp;
                    JunkViewModel junkViewModel = fragment.viewModel;
                    if (junkViewModel != null) {
                        // The result is populated only when the fragment's stored timestamp equals
                        // the view model's trash-result timestamp.
                        if (lastTimestamp == junkViewModel.trashResult.timestamp) {
                            FragmentJunkBinding binding;
                            // Reading the binding can throw. The exception is logged and reported
                            // as binding_getter_error with four fields: the fragment name, the
                            // message ("unknown" when null), the exception class and the stack
                            // trace. Binding is then set to null so that the skip branch below
                            // runs.
                            try {
                                binding = fragment.binding;
                            } catch (Exception e) {
                                ExceptionLogger.log(JunkFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                                Analytics analytics = Analytics.holder.get();
                                String simpleName = JunkFragment.class.getSimpleName();
                                Pair2 fragmentPair = new Pair2<>("fragment", simpleName);
                                String errorMessage = e.getMessage();
                                String error = errorMessage == null ? "unknown" : errorMessage;
                                Pair2[] pairs = new Pair2[4];
                                pairs[0] = fragmentPair;
                                pairs[1] = new Pair2<>("error", error);
                                String errorType = e.getClass().getSimpleName();
                                pairs[2] = new Pair2<>("error_type", errorType);
                                String stackTrace = Log.getStackTraceString(e);
                                pairs[3] = new Pair2<>("stackTrace", stackTrace);
                                analytics.track("binding_getter_error", MapUtils.toMap(pairs));
                                binding = null;
                            }
                            boolean viewPresent;
                            if (fragment.getView() != null) {
                                viewPresent = true;
                            } else {
                                viewPresent = false;
                            }
                            // This is the label reported when no lifecycle state could be read.
                            String lifecycleState = "UNAVAILABLE";
                            if (binding != null && viewPresent) {
                                d04.b currentState = null;
                                // Any exception here leaves currentState null, and the check below
                                // treats a null state like DESTROYED.
                                try {
                                    currentState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                                } catch (Exception ignored) {
                                }
                                if (currentState != null && currentState != d04.b.DESTROYED) {
                                    try {
                                        // Errors thrown while populating are caught and reported
                                        // as binding_block_error with the same four fields, so the
                                        // callback itself never throws from here.
                                        fragment.populateTrashResult(binding);
                                    } catch (Exception e) {
                                        ExceptionLogger.log(JunkFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                                        Analytics analytics = Analytics.holder.get();
                                        String simpleName = JunkFragment.class.getSimpleName();
                                        Pair2 fragmentPair = new Pair2<>("fragment", simpleName);
                                        String errorMessage = e.getMessage();
                                        String error = errorMessage == null ? "unknown" : errorMessage;
                                        Pair2[] pairs = new Pair2[4];
                                        pairs[0] = fragmentPair;
                                        pairs[1] = new Pair2<>("error", error);
                                        String errorType = e.getClass().getSimpleName();
                                        pairs[2] = new Pair2<>("error_type", errorType);
                                        String stackTrace = Log.getStackTraceString(e);
                                        pairs[3] = new Pair2<>("stackTrace", stackTrace);
                                        analytics.track("binding_block_error", MapUtils.toMap(pairs));
                                    }
                                } else {
                                    // Binding and view are both present here, which is why
                                    // binding_null is always "false". lifecycle_state is the
                                    // state's name, or "UNAVAILABLE" when the state could not be
                                    // read.
                                    ClassMessageLogger.log(JunkFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                                    Analytics analytics = Analytics.holder.get();
                                    String simpleName = JunkFragment.class.getSimpleName();
                                    Pair2 fragmentPair = new Pair2<>("fragment", simpleName);
                                    Pair2 bindingNullPair = new Pair2<>("binding_null", "false");
                                    String viewNull = String.valueOf(!viewPresent);
                                    Pair2 viewNullPair = new Pair2<>("view_null", viewNull);
                                    if (currentState != null) {
                                        String stateName = currentState.name();
                                        if (stateName != null) {
                                            lifecycleState = stateName;
                                        }
                                    }
                                    analytics.track("binding_update_skipped", MapUtils.toMap(fragmentPair, bindingNullPair, viewNullPair, new Pair2<>("lifecycle_state", lifecycleState)));
                                }
                            } else {
                                // The binding is null or there is no view. Both flags are logged,
                                // then reported. lifecycle_state is "NO_VIEW" without a view;
                                // otherwise it is the current state's name, and it stays
                                // "UNAVAILABLE" if reading it throws.
                                boolean bindingPresent = binding != null;
                                String simpleName = JunkFragment.class.getSimpleName();
                                MessageLogger.log(FlagMessageFormatter.format("withBinding skipped (binding=", ", viewPresent=", ") in ", bindingPresent, viewPresent),
                                        simpleName, "BaseFragment");
                                Analytics analytics = Analytics.holder.get();
                                String fragmentName = JunkFragment.class.getSimpleName();
                                Pair2 fragmentPair = new Pair2<>("fragment", fragmentName);
                                String bindingNull = String.valueOf(binding == null);
                                Pair2 bindingNullPair = new Pair2<>("binding_null", bindingNull);
                                String viewNull = String.valueOf(!viewPresent);
                                Pair2 viewNullPair = new Pair2<>("view_null", viewNull);
                                if (viewPresent) {
                                    try {
                                        lifecycleState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                                    } catch (Exception ignored) {
                                    }
                                } else {
                                    lifecycleState = "NO_VIEW";
                                }
                                analytics.track("binding_update_skipped", MapUtils.toMap(fragmentPair, bindingNullPair, viewNullPair, new Pair2<>("lifecycle_state", lifecycleState)));
                            }
                        }
                    } else {
                        // A null view model goes to wn3.h and then throw null, so this path never
                        // reaches the binding.
                        wn3.h("viewModel");
                        throw null;
                    }
                }
                return xl7.a;
            }
            case 2:
                // The argument must be a String, and the result of yads.rl5.b is returned
                // unchanged.
                return yads.rl5.b((yads.rl5) target, (String) arg);
            default:
                // Any kind other than 0 to 2 lands here and needs a yads.zm2 target and a yads.m72
                // argument.
                return yads.zm2.a((yads.zm2) target, (yads.m72) arg);
        }
    }
}
