/*
 * Runnable whose kind 0 finishes a successful store purchase for MainActivity: it shows a toast,
 * marks the app as in the foreground, notifies the billing listener and records the token. Any
 * other kind does nothing.
 */
package unnamed;

import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.zenbevex.superapp.R;
import com.zenbevex.superapp.presentation.activity.MainActivity;
import com.zenbevex.superapp.presentation.app.App;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public final class SuccessRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public SuccessRunnable(int n, Object obj, Object obj2, Object obj3) {
        this.kind = n;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        int n = this.kind;
        Object obj = this.first;
        Object obj2 = this.second;
        Object obj3 = this.third;
        switch (n) {
            case 0: {
                MainActivity mainActivity = (MainActivity)obj;
                BillingManager purchaseFlow = (BillingManager)obj2;
                Purchase purchase = (Purchase)obj3;
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(mainActivity.getApplicationContext(), mainActivity.getString(R.string.you_are_a_premium_user_now), 0).show();
                App.setInForeground(true);
                // The Purchase becomes a single PurchaseRecord holding the order id, token and
                // product list; requireNonNull makes a null token or product list throw
                // NullPointerException before the listener runs.
                purchaseFlow.purchasesListener.invoke(Collections.singletonList(new PurchaseRecord(purchase.getOrderId(), Objects.requireNonNull(purchase.getPurchaseToken()), Objects.requireNonNull(purchase.getProducts()))));
                ArrayList<String> handledTokens = purchaseFlow.purchaseTokens;
                // The token is recorded after the listener call and only if it is not already
                // present, so repeating the same purchase adds no duplicate, though the listener
                // still runs again.
                if (!handledTokens.contains(purchase.getPurchaseToken())) {
                    handledTokens.add(purchase.getPurchaseToken());
                }
                return;
            }
        }
        return;
    }
}
