/*
 * Success listener for a Huawei task that keeps the list of tasks it was built with.
 */
package unnamed;

import com.huawei.hmf.tasks.OnSuccessListener;

import java.util.List;

public final class TaskSuccessListener implements OnSuccessListener {
  public final List tasks;

  public TaskSuccessListener(final List tasks) {
    this.tasks = tasks;
  }

  @Override
  public void onSuccess(final Object p0) {
  }
}
