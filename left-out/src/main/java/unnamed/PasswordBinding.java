/*
 * Holds views of a password entry layout. The constructor takes a root LinearLayout, a backspace
 * image, ten digit key images and a PasswordView, and it keeps the PasswordView as a field for
 * callers.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.zenbevex.superapp.presentation.customView.password.PasswordView;

public final class PasswordBinding {
   @NonNull
   public final PasswordView passwordView;

   public PasswordBinding(@NonNull LinearLayout rootView,
                          @NonNull ImageView backspace, @NonNull ImageView key0,
                          @NonNull ImageView key1, @NonNull ImageView key2,
                          @NonNull ImageView key3, @NonNull ImageView key4,
                          @NonNull ImageView key5, @NonNull ImageView key6,
                          @NonNull ImageView key7, @NonNull ImageView key8,
                          @NonNull ImageView key9, @NonNull PasswordView passwordView) {
      this.passwordView = passwordView;
   }
}
