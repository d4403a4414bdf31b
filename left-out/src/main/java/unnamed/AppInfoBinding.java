/*
 * Wraps an inflated layout whose root is a LinearLayout, after checking that two required children
 * are present. The bind method looks up each child by ID in turn; the first one that is absent has
 * its resource name reported through ThrowHelper.nullPointer.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbevex.superapp.R$id;

public final class AppInfoBinding {

  public final @NonNull LinearLayout rootView;

  public AppInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static AppInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path, with id still
    // holding the missing view's ID.
    missingId: {
      id = R$id.appInfoText;
      TextView appInfoText = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (appInfoText == null) {
        break missingId;
      }

      id = R$id.enableBtn;
      LinearLayout enableBtn = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (enableBtn == null) {
        break missingId;
      }

      return new AppInfoBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelper.nullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
