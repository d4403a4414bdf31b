package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.zenbevex.superapp.R$string;
import com.zenbevex.superapp.presentation.activity.MainActivity;
import com.zenbevex.superapp.presentation.app.App;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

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
                PurchaseFlow purchaseFlow = (PurchaseFlow)obj2;
                Purchase purchase = (Purchase)obj3;
                Toast.makeText(mainActivity.getApplicationContext(), mainActivity.getString(R$string.you_are_a_premium_user_now), 0).show();
                StateValue<Boolean> foregroundState = App.foregroundState;
                App.Companion.setInForeground(true);
                ((Function1) purchaseFlow.onPurchased).invoke(ListUtils.listOf(new PurchaseRecord(purchase.getOrderId(), Objects.requireNonNull(purchase.getPurchaseToken()), Objects.requireNonNull(purchase.getProducts()))));
                ArrayList handledTokens = purchaseFlow.handledTokens;
                if (!handledTokens.contains(purchase.getPurchaseToken())) {
                    handledTokens.add(purchase.getPurchaseToken());
                }
                return;
            }
            default: {
                com.ironsource.sdk.controller.v.b((com.ironsource.sdk.controller.v)obj, (Context)obj2, (CountDownLatch)obj3);
            }
        }
        return;
    }
}
