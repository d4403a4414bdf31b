/*
 * Turns a ScanCategory into its titleRes string, read through the application context. It
 * implements Kotlin's Function1 so it can stand where a (ScanCategory) -> CharSequence function is
 * expected.
 */
package unnamed;

import com.zenbevex.superapp.presentation.app.App;

import kotlin.jvm.functions.Function1;

/** Labels one risk tag of an app by its category's title (kind 1, the only kind the app builds). */
public final class ItemLabeler implements Function1<ScanCategory, CharSequence> {
    public final int kind;

    public ItemLabeler(int kind) {
        this.kind = kind;
    }

    @Override
    public final CharSequence invoke(ScanCategory tag) {
        return App.getAppContext().getString(tag.titleRes);
    }
}
