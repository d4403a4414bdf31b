/*
 * Provider that reads the Application from the supplier on each get and returns its base context.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public final class BaseContextProvider implements Provider2 {

    public final ConstantSupplier2 applicationProvider;

    public BaseContextProvider(AppModule module, ConstantSupplier2 applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public final Object get() {
       Application application = (Application)this.applicationProvider.get();
       // getClass serves only as a null check, so a null application or base context throws
       // NullPointerException instead of being returned.
       application.getClass();
        Context baseContext = application.getBaseContext();
        baseContext.getClass();
        return baseContext;
    }
}
