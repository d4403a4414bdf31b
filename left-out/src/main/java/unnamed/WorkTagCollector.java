/*
 * Looks up a work spec by id in the WorkManager database. It appends the spec's tags to a list
 * owned by the caller, then returns the spec's work status.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class WorkTagCollector implements Callable {
    public final WorkDatabaseHolder workDatabaseHolder;
    public final ArrayList tags;
    public final String workSpecId;

    public WorkTagCollector(WorkDatabaseHolder workDatabaseHolder, ArrayList tags, String workSpecId) {
        this.workDatabaseHolder = workDatabaseHolder;
        this.tags = tags;
        this.workSpecId = workSpecId;
    }

    @Override
    public final Object call() {
        WorkDatabaseHolder holder = this.workDatabaseHolder;
        ArrayList dest = this.tags;
        String id = this.workSpecId;
        WorkDatabase database = holder.workDatabase;
        List<String> tagList = database.workTagDao().getTagsForWorkSpec(id);
        // The list passed in is changed in place. The tags are added before the status query, so
        // they remain even if that query throws.
        dest.addAll(tagList);
        return database.workSpecDao().getWorkStatusForId(id);
    }
}
