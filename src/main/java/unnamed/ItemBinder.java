/*
 * Fills one home-screen item view from a FunctionConfig, using the owner fragment's context. It
 * sets the title from the config's title resource, hides the sub-description and sets its text
 * color to white.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.zenbevex.superapp.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ItemBinder implements Function0<Unit> {
    public final View itemView;
    public final HomeFragment owner;
    public final FunctionConfig textSource;

    public ItemBinder(View itemView, HomeFragment owner, FunctionConfig textSource) {
        this.itemView = itemView;
        this.owner = owner;
        this.textSource = textSource;
    }

    @Override
    public final Unit invoke() {
        int titleId = R.id.title;
        View itemView = this.itemView;
        ((TextView) itemView.findViewById(titleId)).setText(this.owner.getSafeContext().getString(this.textSource.getTitleRes()));
        int subDescriptionId = R.id.subDescription;
        View subDescription = itemView.findViewById(subDescriptionId);
        // Throws NullPointerException here if the view has no subDescription child, before its
        // visibility or color is changed.
        subDescription.getClass();
        subDescription.setVisibility(View.GONE);
        ((TextView) itemView.findViewById(subDescriptionId)).setTextColor(this.owner.getSafeContext().getColor(R.color.white));
        return Unit.INSTANCE;
    }
}
