/*
 * Task base holding a timestamp; flags start at 1, and subclasses implement execute.
 */
package unnamed;

public abstract class ScheduledTask extends BitFlags {
	public long timestamp;

	public ScheduledTask() {
		super(1);
	}

	public abstract void execute();
}
