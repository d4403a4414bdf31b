/*
 * Drives the password visibility end icon of a text field: it supplies the icon, its content
 * description and its click listener, and tracks the attached EditText so the password mask can be
 * put back on. Both initialize and onEditTextAttached call setUpDelegate.
 * setPasswordTransformation and restoreTransformation do nothing while no EditText is attached.
 */
package unnamed;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.R;

public final class PasswordToggleDelegate extends EndIconDelegate {
  /**
   * Defaults to the eye drawable; a nonzero customEndIcon passed to the constructor replaces it,
   * and 0 keeps the default.
   */
  public int endIconDrawableRes = R.drawable.design_password_eye;
  public final EndIconClickListener onToggleClickListener = new EndIconClickListener(this, 0);

  /**
   * Null until onEditTextAttached runs; a later call with null clears it.
   */
  @Nullable public EditText editText;

  public PasswordToggleDelegate(@NonNull com.google.android.material.textfield.a endLayout, int customEndIcon) {
    super(endLayout);
    if (customEndIcon != 0) {
      endIconDrawableRes = customEndIcon;
    }
  }

  @Override
  public final void initialize() {
    setUpDelegate();
  }

  @Override
  public final int getIconContentDescriptionResId() {
    return R.string.password_toggle_content_description;
  }

  @Override
  public final int getIconResId() {
    return endIconDrawableRes;
  }

  @Override
  public final View.OnClickListener getOnIconClickListener() {
    return onToggleClickListener;
  }

  @Override
  public final boolean shouldTintIconOnError() {
    // True unless the text is currently masked.
    return !(editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod);
  }

  @Override
  public final void onEditTextAttached(@Nullable EditText editText) {
    // The field is stored before setUpDelegate runs, so setup sees the new EditText.
    this.editText = editText;
    setUpDelegate();
  }

  @Override
  public final void restoreTransformation() {
    // Masks the text again only for the password input types.
    if (editText != null
            && (editText.getInputType() == InputType.TYPE_NUMBER_VARIATION_PASSWORD
            || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD
            || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)) {
      editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
  }

  @Override
  public final boolean isIconVisibleWhenNoEditTextHasValue() {
    return true;
  }

  @Override
  public final void setPasswordTransformation() {
    if (editText != null) {
      editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
  }
}
