/*
 * Returns the char at an Integer index of a TextSource's text, boxed, after casting both
 * arguments.
 */
package unnamed;

public final class CharSequenceCharAt implements Function2 {
    @Override // unnamed.Function2
    public final Object invoke(Object target, Object index) {
        int position = (Integer) index;
        TextSource source = (TextSource) target;
        return source.text.charAt(position);
    }
}
