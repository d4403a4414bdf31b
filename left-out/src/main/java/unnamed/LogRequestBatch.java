/*
 * Immutable AutoValue type that the Firebase encoders write as an object holding one "logRequest"
 * list.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.google.firebase.encoders.annotations.Encodable;

import java.util.List;

@Encodable
@AutoValue
public abstract class LogRequestBatch {
    @NonNull
    @Encodable.Field(name = "logRequest")
    public abstract List<LogRequest> getLogRequest();
}
