/*
 * Holds two LinearLayout references marked non-null, one for bidders and one for integrations.
 * Both are final, so they are set once in the constructor.
 */
package unnamed;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class LayoutHolder {
    @NonNull
    public final LinearLayout biddersLayout;
    @NonNull
    public final LinearLayout integrationsLayout;

    public LayoutHolder(@NonNull LinearLayout biddersLayout, @NonNull LinearLayout integrationsLayout) {
        this.biddersLayout = biddersLayout;
        this.integrationsLayout = integrationsLayout;
    }
}
