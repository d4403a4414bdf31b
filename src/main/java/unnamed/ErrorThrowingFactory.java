package unnamed;

public final class ErrorThrowingFactory implements InstanceFactory {
    public static void throwInvalidArgument(String str, float f, Object obj, float f2, Object obj2) {
        throw new IllegalArgumentException(str + f + obj + f2 + obj2);
    }

    @Override
    public Object create(androidx.fragment.app.f fragment) {
        // This dereference makes a null fragment fail with NullPointerException.
        fragment.getClass();
        return new StartScreenFragment();
    }
}
