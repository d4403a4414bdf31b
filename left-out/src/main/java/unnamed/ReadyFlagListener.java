/*
 * Sets the owner's ready flag to true on every value change and never resets it to false.
 */
package unnamed;

public final class ReadyFlagListener implements BaseKeyframeAnimation.AnimationListener {
    public final FlagOwner owner;

    public ReadyFlagListener(FlagOwner flagOwner) {
        this.owner = flagOwner;
    }

    @Override
    public final void onValueChanged() {
        this.owner.ready = true;
    }
}
