/*
 * When executed, hands the item back to the owner's scheduler with the attempt count raised by
 * one, then returns null.
 */
package unnamed;

public final class RetryStep implements ExecutionGuard.Block {
  public final RetryOwner owner;

  public final Item item;

  public final int attempt;

  public RetryStep(final RetryOwner owner, final Item item, final int attempt) {
    this.owner = owner;
    this.item = item;
    this.attempt = attempt;
  }

  @Override
  public Object execute() {
    owner.scheduler.handle(item, attempt + 1);
    return null;
  }
}
