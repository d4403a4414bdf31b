/*
 * Ad event listener that adds one callback, onRewardEarned, which takes no arguments.
 */
package unnamed;

public interface RewardEarnedListener extends AdEventListener {
    void onRewardEarned();
}
