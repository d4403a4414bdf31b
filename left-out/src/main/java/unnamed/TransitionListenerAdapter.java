/*
 * Base SceneTransition.Listener whose callbacks all do nothing, so a subclass overrides only the
 * events it needs and ignores the rest.
 */
package unnamed;

import androidx.annotation.NonNull;

public class TransitionListenerAdapter implements SceneTransition.Listener {
    @Override
    public void onTransitionCancel(@NonNull SceneTransition transition) {
    }

    @Override
    public void onTransitionEnd(@NonNull SceneTransition transition) {
    }

    @Override
    public void onTransitionPause(@NonNull SceneTransition transition) {
    }

    @Override
    public void onTransitionResume(@NonNull SceneTransition transition) {
    }

    @Override
    public void onTransitionStart(@NonNull SceneTransition transition) {
    }
}
