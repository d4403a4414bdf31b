package unnamed;

import com.zenbevex.superapp.presentation.customView.password.PasswordScreenView;

/**
 * The argument is otherwise ignored. The Integer cast and unboxing still throw on null or any
 * other type.
 */
public final class PasswordInputAction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        ((Integer) obj).intValue();
        // Reading the static field triggers PasswordScreenView's class initialization.
        int state = PasswordScreenView.defaultState;
        return Unit.INSTANCE;
    }
}
