/*
 * Groups static helpers: two state symbols named NONE and PENDING, a wrapper pairing a name with a
 * KSerializer holder, a factory for MutableValueFlow instances, and a parser condition check.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ParserException;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SentinelUtils {

    @NotNull
    public static final StateSymbol NONE_STATE = new StateSymbol("NONE");

    @NotNull
    public static final StateSymbol PENDING_STATE = new StateSymbol("PENDING");

    @NotNull
    public static final NamedSerializer wrapSerializer(@NotNull String name, @NotNull KSerializer kSerializer) {
        return new NamedSerializer(name, new SerializerHolder(kSerializer));
    }

    @NotNull
    public static final MutableValueFlow wrapNullable(Object obj) {
        // A null initial value is replaced by NullMarker.INSTANCE, so the flow never starts from a
        // raw null.
        if (obj == null) {
            obj = NullMarker.INSTANCE;
        }
        return new MutableValueFlow(obj);
    }

    public static void checkCondition(@Nullable String str, boolean z) throws ParserException {
        if (!z) {
            // Throws only when the condition is false, building the ParserException from a null
            // first argument and the given message.
            throw ParserException.a(null, str);
        }
    }

}
