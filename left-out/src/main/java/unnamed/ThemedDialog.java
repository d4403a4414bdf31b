/*
 * Dialog that hands content, view lookup, titles, menus and lifecycle steps to a lazily created
 * UiDelegateImpl. Its theme comes from the given id, or from the context's dialogTheme attribute
 * when that id is 0, and the same resolved id is given to the delegate. Content-setting calls set
 * up view-tree owners before the delegate adds views. Key events go through a KeyEventTarget
 * wrapper.
 */
package unnamed;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.R;

public class ThemedDialog extends BaseDialog implements DelegateCallback {
    public UiDelegateImpl delegate;
    public final KeyEventTarget keyDispatcher;

    public ThemedDialog(@NonNull ContextThemeWrapper contextThemeWrapper, int i) {
        // The theme has to be resolved before the superclass constructor runs, so a static helper
        // does it inside the super call.
        super(contextThemeWrapper, resolveResourceId(contextThemeWrapper, i));
        // The key dispatcher is built around this dialog.
        this.keyDispatcher = new KeyEventTarget((androidx.appcompat.app.b) this);
        // The first getDelegate call creates the delegate; later calls return the same instance.
        UiDelegate delegate = getDelegate();
        // Repeats the fallback on the local parameter so the delegate gets the same id that was
        // handed to the superclass.
        if (i == 0) {
            TypedValue typedValue = new TypedValue();
            contextThemeWrapper.getTheme().resolveAttribute(R.attr.dialogTheme, typedValue, true);
            i = typedValue.resourceId;
        }
        ((UiDelegateImpl) delegate).themeResId = i;
        // The delegate's create runs here, and onCreate calls it again.
        delegate.create();
    }

    // A theme id of 0 falls back to the dialogTheme attribute of the context.
    private static int resolveResourceId(ContextThemeWrapper contextThemeWrapper, int i) {
        if (i == 0) {
            TypedValue typedValue = new TypedValue();
            contextThemeWrapper.getTheme().resolveAttribute(R.attr.dialogTheme, typedValue, true);
            return typedValue.resourceId;
        }
        return i;
    }

    @Override
    public final void addContentView(@NonNull View view, ViewGroup.LayoutParams layoutParams) {
        // Every content-setting method sets up the view-tree owners before the delegate attaches
        // the view.
        initViewTreeOwners();
        getDelegate().addContentView(view, layoutParams);
    }

    @NonNull
    public final UiDelegate getDelegate() {
        if (this.delegate == null) {
            UiDelegate.Config config = UiDelegate.DEFAULT_CONFIG;
            // This dialog is passed twice, in two callback roles; the window must already exist
            // here.
            this.delegate = new UiDelegateImpl(getContext(), getWindow(), this, this);
        }
        return this.delegate;
    }

    public final boolean superDispatchKeyEvent(KeyEvent keyEvent) {
        // Reaches Dialog's own key handling without going back through the dispatchKeyEvent
        // override below, so it cannot recurse.
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // The delegate is destroyed only after the dialog has been dismissed.
        getDelegate().destroy();
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        View decorView = getWindow().getDecorView();
        // Dispatch goes through the helper with the decor view, the key dispatcher and this
        // dialog, not straight to Dialog.
        return KeyDispatchHelper.dispatchKeyEvent(this.keyDispatcher, decorView, this, keyEvent);
    }

    @Override
    @Nullable
    public final <T extends View> T findViewById(int i) {
        // Lookups go through the delegate, so they search the content the delegate installed.
        return getDelegate().findViewById(i);
    }

    @Override
    public final void invalidateOptionsMenu() {
        getDelegate().invalidateOptionsMenu();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The view factory is installed before super.onCreate, so it is in place before anything
        // the superclass inflates.
        getDelegate().installViewFactory();
        super.onCreate(bundle);
        getDelegate().create();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The delegate is stopped after the dialog's own stop.
        getDelegate().stop();
    }

    @Override
    public final void setContentView(int i) {
        initViewTreeOwners();
        getDelegate().setContentView(i);
    }

    @Override
    public final void setTitle(int i) {
        super.setTitle(i);
        // The resource id is resolved to a string so the delegate receives text, not an id.
        getDelegate().setTitle(getContext().getString(i));
    }

    @Override
    public final void setContentView(@NonNull View view) {
        initViewTreeOwners();
        getDelegate().setContentView(view);
    }

    @Override
    public final void setContentView(@NonNull View view, ViewGroup.LayoutParams layoutParams) {
        initViewTreeOwners();
        getDelegate().setContentView(view, layoutParams);
    }

    @Override
    public void setTitle(CharSequence charSequence) {
        super.setTitle(charSequence);
        // The title goes to both the window and the delegate.
        getDelegate().setTitle(charSequence);
    }
}
