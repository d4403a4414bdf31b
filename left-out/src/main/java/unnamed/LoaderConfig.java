/*
 * Value type for loader settings: AutoValue generates the concrete subclass that holds a context,
 * a non-null name and two config sources.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class LoaderConfig {

    public abstract Context getContext();

    @NonNull
    public abstract String getName();

    public abstract ConfigSource getPrimaryConfig();

    public abstract ConfigSource getSecondaryConfig();
}
