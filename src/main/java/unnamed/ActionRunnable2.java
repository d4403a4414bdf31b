/*
 * A deferred UI action: the constructor stores a kind and three objects, and run handles only kind
 * 1 while every other kind does nothing. Kind 1 takes a purchase list, an activity and a billing
 * manager; it shows a toast, sets the app foreground flag, and on success hands converted records
 * to the manager's listener before rebuilding its token list.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.Purchase;
import com.zenbevex.superapp.R;
import com.zenbevex.superapp.presentation.app.App;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ActionRunnable2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ActionRunnable2(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String string;
        int i = this.kind;
        Object obj = this.third;
        Object obj2 = this.second;
        Object obj3 = this.first;
        switch (i) {
            case 1:
                List<Purchase> purchases = (List) obj3;
                Context darkContext = (FragmentActivity) obj2;
                BillingManager helper = (BillingManager) obj;
                // Toast duration 0 is Toast.LENGTH_SHORT; a non-empty list shows the premium
                // message and sets the flag to true.
                if (!purchases.isEmpty()) {
                    Toast.makeText(darkContext, darkContext.getString(R.string.your_premium_license_enabled), 0).show();
                    App.setInForeground(true);
                    kotlin.jvm.functions.Function1<? super List<PurchaseRecord>, kotlin.Unit> function1 = helper.purchasesListener;
                    ArrayList<String> arrayList = helper.purchaseTokens;
                    // Each Purchase becomes a PurchaseRecord of order id, token and product list;
                    // the token and products must be non-null or requireNonNull throws, while the
                    // order id is passed through unchecked.
                    ArrayList<PurchaseRecord> arrayList2 = new ArrayList<>(purchases.size());
                    for (Purchase purchase : purchases) {
                        String orderId = purchase.getOrderId();
                        String purchaseToken = purchase.getPurchaseToken();
                        Objects.requireNonNull(purchaseToken);
                        List<String> products = purchase.getProducts();
                        Objects.requireNonNull(products);
                        arrayList2.add(new PurchaseRecord(orderId, purchaseToken, products));
                    }
                    // The listener runs before the token list is rebuilt, so if it reads
                    // purchaseTokens it sees the previous tokens.
                    function1.invoke(arrayList2);
                    // Tokens are replaced rather than appended, so after two calls the list holds
                    // only the latest purchases' tokens.
                    arrayList.clear();
                    for (Purchase purchase2 : purchases) {
                        string = purchase2.getPurchaseToken();
                        string.getClass();
                        arrayList.add(string);
                    }
                    return;
                }
                // An empty list shows the nothing-found message and sets the flag to false without
                // calling the listener or touching the tokens.
                Toast.makeText(darkContext, darkContext.getString(R.string.nothing_found), 0).show();
                App.setInForeground(false);
                return;
            default:
                return;
        }
    }
}
