/*
 * Runs delayed scene transitions on view groups. beginDelayedTransition clones a transition, or
 * the default group when none is given, pauses transitions already running on the root and
 * captures start values. It then registers a listener, and on the next pre-draw that listener
 * captures end values, records the transition in the per-thread running map, resumes the paused
 * ones and plays. pendingGroups marks roots waiting for that pre-draw, so a second begin call on
 * the same root before it is drawn is ignored. endTransitions drops the pending mark and forces
 * running transitions to their end.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class SceneTransitions {
    /**
     * Used when beginDelayedTransition gets null: two FadeTransition instances around a
     * BoundsTransition, in the order added.
     */
    public static final TransitionGroup defaultTransition;
    /**
     * Per-thread map from root to its running transitions, held through a WeakReference so that
     * getRunningTransitions can build a fresh map once the old one is collected.
     */
    public static final ThreadLocal<WeakReference<IndexedMap<ViewGroup, ArrayList<SceneTransition>>>> runningTransitions;
    /**
     * Roots that have begun a transition but not yet reached pre-draw; shared across threads,
     * unlike the running map.
     */
    public static final ArrayList<ViewGroup> pendingGroups;

    static {
        TransitionGroup transitionGroup = new TransitionGroup();
        transitionGroup.setMode(1);
        transitionGroup.addTransition(new FadeTransition(2));
        transitionGroup.addTransition(new BoundsTransition());
        transitionGroup.addTransition(new FadeTransition(1));
        defaultTransition = transitionGroup;
        runningTransitions = new ThreadLocal<>();
        pendingGroups = new ArrayList<>();
    }

    /**
     * Does nothing if the root is already pending or has not been laid out yet.
     */
    public static void beginDelayedTransition(@NonNull ViewGroup viewGroup, @Nullable SceneTransition transition) {
        boolean contains = pendingGroups.contains(viewGroup);
        if (!contains && viewGroup.isLaidOut()) {
            pendingGroups.add(viewGroup);
            if (transition == null) {
                transition = defaultTransition;
            }
            // The clone is what gets captured and played, so the shared default or the caller's
            // instance is never given this root's values.
            SceneTransition clone = transition.clone();
            pauseAndCapture(viewGroup, clone);
            // Cleared only after pauseAndCapture, which reads this tag to run the current scene's
            // exit action.
            viewGroup.setTag(R.id.transition_current_scene, null);
            addPendingListener(viewGroup, clone);
        }
    }

    /**
     * Works on a copy because forceToEnd can fire the end callback, which removes the ended
     * transition from the live list during the loop; the copy is walked from last to first.
     */
    public static void endTransitions(@Nullable ViewGroup viewGroup) {
        pendingGroups.remove(viewGroup);
        ArrayList arrayList = (ArrayList) getRunningTransitions().get(viewGroup);
        if (arrayList != null && !arrayList.isEmpty()) {
            ArrayList arrayList2 = new ArrayList<>(arrayList);
            for (int size = arrayList2.size() - 1; size >= 0; size--) {
                ((SceneTransition) arrayList2.get(size)).forceToEnd(viewGroup);
            }
        }
    }

    /**
     * Returns the cached map while it is still reachable; otherwise it stores a new empty map for
     * this thread and returns it.
     */
    public static IndexedMap<ViewGroup, ArrayList<SceneTransition>> getRunningTransitions() {
        ThreadLocal runningTransitions = SceneTransitions.runningTransitions;
        Reference weakReference = (WeakReference) runningTransitions.get();
        if (weakReference != null) {
            IndexedMap cachedMap = (IndexedMap) weakReference.get();
            if (cachedMap != null) {
                return cachedMap;
            }
        }
        IndexedMap indexedMap = new IndexedMap<>();
        runningTransitions.set(new WeakReference<>(indexedMap));
        return indexedMap;
    }

    /**
     * One listener object is registered both for attach-state changes and for pre-draw, so either
     * a detach or the next draw handles the pending transition; null arguments register nothing.
     */
    public static void addPendingListener(ViewGroup viewGroup, SceneTransition transition) {
        if (transition != null && viewGroup != null) {
            SceneTransitions.PendingTransitionListener pendingTransitionListener = new SceneTransitions.PendingTransitionListener();
            pendingTransitionListener.transition = transition;
            pendingTransitionListener.sceneRoot = viewGroup;
            viewGroup.addOnAttachStateChangeListener(pendingTransitionListener);
            viewGroup.getViewTreeObserver().addOnPreDrawListener(pendingTransitionListener);
        }
    }

    /**
     * Pauses every transition running on the root, captures the new transition's start values,
     * then runs the exit action of the root's scene tag only when that scene's root still carries
     * the same tag.
     */
    public static void pauseAndCapture(ViewGroup viewGroup, SceneTransition transition) {
        ArrayList<SceneTransition> arrayList = (ArrayList) getRunningTransitions().get(viewGroup);
        if (arrayList != null && arrayList.size() > 0) {
            int size = arrayList.size();
            int i = 0;
            while (i < size) {
                Object running = arrayList.get(i);
                i++;
                ((SceneTransition) running).pause(viewGroup);
            }
        }
        if (transition != null) {
            transition.captureValues(viewGroup, true);
        }
        int sceneTagId = R.id.transition_current_scene;
        SceneTag tag = (SceneTag) viewGroup.getTag(sceneTagId);
        if (tag != null && (SceneTag) tag.sceneRoot.getTag(sceneTagId) == tag) {
            ExitAction cleanup = tag.exitAction;
            if (cleanup != null) {
                cleanup.run();
            }
        }
    }

    /**
     * Both fields must be set before the listener is registered, since the callbacks read them
     * without checks.
     */
    public static final class PendingTransitionListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {

        public SceneTransition transition;
        public ViewGroup sceneRoot;

        @Override
        public final boolean onPreDraw() {
            final SceneTransition transition = this.transition;
            final ViewGroup sceneRoot = this.sceneRoot;
            // Unregistering first makes this callback run once per begin call.
            sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
            sceneRoot.removeOnAttachStateChangeListener(this);
            // A false result means the root was ended or detached since the begin call, so nothing
            // is played and drawing goes on.
            if (!SceneTransitions.pendingGroups.remove(sceneRoot)) {
                return true;
            }
            final IndexedMap runningTransitions = SceneTransitions.getRunningTransitions();
            ArrayList list = (ArrayList) runningTransitions.get(sceneRoot);
            ArrayList arrayList3 = null;
            if (list == null) {
                list = new ArrayList<>();
                runningTransitions.put(sceneRoot, list);
            } else if (list.size() > 0) {
                // Snapshot of the earlier transitions taken before the new one is added, so only
                // those paused in pauseAndCapture get resumed.
                arrayList3 = new ArrayList<>(list);
            }
            list.add(transition);
            // On end, removes the finished transition from this root's list and unregisters this
            // callback so it does not fire again.
            transition.addListener(new TransitionEndCallback() {
                @Override
                public final void onTransitionEnd(@NonNull SceneTransition endedTransition) {
                    ViewGroup root = PendingTransitionListener.this.sceneRoot;
                    ((ArrayList) runningTransitions.get(root)).remove(endedTransition);
                    endedTransition.removeListener(this);
                }
            });
            int i = 0;
            // End values are captured after the layout change, before the others resume and before
            // this one plays.
            transition.captureValues(sceneRoot, false);
            if (arrayList3 != null) {
                final int size2 = arrayList3.size();
                while (i < size2) {
                    Object previous = arrayList3.get(i);
                    i++;
                    ((SceneTransition) previous).resume(sceneRoot);
                }
            }
            transition.playTransition(sceneRoot);
            return true;
        }

        @Override
        public final void onViewAttachedToWindow(View view) {
        }

        /**
         * Detaching before the draw cancels the pending transition: listeners and the pending mark
         * are removed, paused transitions resume, and captured values are cleared.
         */
        @Override
        public final void onViewDetachedFromWindow(View view) {
            View sceneRoot = this.sceneRoot;
            sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
            sceneRoot.removeOnAttachStateChangeListener(this);
            SceneTransitions.pendingGroups.remove(sceneRoot);
            ArrayList<SceneTransition> list2 = (ArrayList) ((SimpleIndexedMap) SceneTransitions.getRunningTransitions()).get(sceneRoot);
            if (list2 != null && list2.size() > 0) {
                int size = list2.size();
                int i = 0;
                while (i < size) {
                    Object running = list2.get(i);
                    i++;
                    ((SceneTransition) running).resume(sceneRoot);
                }
            }
            this.transition.clearValues(true);
        }
    }
}
