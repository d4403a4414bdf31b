/*
 * Run dependency subclass that adds nothing and only passes its widget run to the parent
 * constructor.
 */
package unnamed;

public final class ScopedViewModel extends RunDependency {
    public ScopedViewModel(WidgetRun run) {
        super(run);
    }
}
