/*
 * InputFilter that runs typed or pasted text through EmojiCompat before it enters a TextView. Once
 * EmojiCompat has loaded, filter returns the processed slice of the incoming text. While loading
 * is still under way, it registers a single reused init callback and lets the text through
 * unchanged. That callback holds the view and the filter only weakly. On initialization it
 * reprocesses the view's whole text, if this filter is still installed and the view is attached,
 * and then restores the selection.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

public final class EmojiInputFilter implements InputFilter {
    public final TextView view;

    /**
     * Created lazily on the first filter call made during loading and reused afterwards, so
     * repeated keystrokes register the same callback object.
     */
    public EmojiInitCallback initCallback;

    public EmojiInputFilter(@NonNull TextView view) {
        this.view = view;
    }


    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest,
            int dstart, int dend) {
        // Layout previews skip EmojiCompat and keep the raw text.
        if (this.view.isInEditMode()) {
            return source;
        } else {
            final int result = EmojiCompat.get().getLoadState();
            switch (result) {
                case EmojiCompat.LOAD_STATE_SUCCEEDED:
                    // Skips processing when the view's own current text is inserted at 0 into an
                    // empty destination, which is the shape of a setText call with that text. This
                    // avoids processing the same text twice.
                    if ((dstart != 0 || dend != 0 || dest.length() != 0 || source != this.view.getText()) && (source != null)) {
                        // Only the accepted range is processed; for example, start 2 and end 5 on
                        // "abcdefg" yield "cde".
                        if (start != 0 || end != source.length()) {
                            source = source.subSequence(start, end);
                        }

                        return EmojiCompat.get().process(source, 0, source.length());
                    }

                    return source;
                // Loading is not finished, so the text passes through unchanged and the registered
                // callback reprocesses it later.
                case EmojiCompat.LOAD_STATE_LOADING:
                case EmojiCompat.LOAD_STATE_DEFAULT:
                    // Re-run the filter on the view's text once loading has finished
                    final EmojiCompat emojiCompat = EmojiCompat.get();
                    if (this.initCallback == null) {
                        this.initCallback = new EmojiInitCallback(this.view, this);
                    }
                    emojiCompat.registerInitCallback(this.initCallback);
                    return source;
                // Any other state, such as a failed load, returns the text untouched and registers
                // nothing.
                default:
                    return source;
            }
        }
    }

    /**
     * Weak references let the view and the filter be collected even while EmojiCompat still holds
     * this callback.
     */
    public static final class EmojiInitCallback extends EmojiCompat.InitCallback {
        public final WeakReference viewRef;
        public final WeakReference filterRef;


        public EmojiInitCallback(TextView view, EmojiInputFilter filter) {
            this.viewRef = new WeakReference<>(view);
            this.filterRef = new WeakReference<>(filter);
        }

        @Override
        public final void onInitialized() {
            final TextView textView = (TextView) this.viewRef.get();
            final InputFilter filter = (InputFilter) this.filterRef.get();
            // If either of them has been collected, there is nothing left to update.
            if (filter != null && textView != null) {
                InputFilter[] filters = textView.getFilters();
                if (filters != null) {
                    for (int i = 0; i < filters.length; ++i) {
                        // Identity check: the text is reprocessed only while this exact filter
                        // instance is among the view's filters. The method returns after the first
                        // match, whether or not it did any work.
                        if (filters[i] == filter) {
                            // A detached view is left alone.
                            if (textView.isAttachedToWindow()) {
                                CharSequence text = textView.getText();
                                final EmojiCompat emojiCompat = EmojiCompat.get();
                                CharSequence processed = emojiCompat.process(text, 0, text == null ? 0 : text.length());
                                // A different object means processing produced new text. The same
                                // reference means there is nothing to replace.
                                if (text != processed) {
                                    // Selection is read from the processed text before setText,
                                    // which can move the cursor, and restored afterwards. Both
                                    // ends are restored when both exist; otherwise whichever one
                                    // is non-negative is used.
                                    int selStart = Selection.getSelectionStart(processed);
                                    int selEnd = Selection.getSelectionEnd(processed);
                                    textView.setText(processed);
                                    if (processed instanceof Spannable) {
                                        final Spannable spannable = (Spannable) processed;
                                        if (selStart >= 0 && selEnd >= 0) {
                                            Selection.setSelection(spannable, selStart, selEnd);
                                        } else if (selStart >= 0) {
                                            Selection.setSelection(spannable, selStart);
                                        } else if (selEnd >= 0) {
                                            Selection.setSelection(spannable, selEnd);
                                        }
                                    }
                                }
                            }

                            return;
                        }
                    }
                }
            }

        }
    }
}
