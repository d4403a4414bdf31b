/*
 * No-argument callback that dispatches on type: 0 calls ServiceProvider.A1 on a registry, 1
 * returns the query of a ParsedUrl's string, and any other value calls yads.qy2.h0. As with the
 * other callbacks, a target of the wrong type fails with ClassCastException.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ServiceQueryAction implements Callback0 {
    public final int type;
    public final Object target;

    public ServiceQueryAction(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        final int type = this.type;
        final Object target = this.target;
        switch (type) {
            case 0:
                return ServiceProvider.A1((ServicesRegistry) target);
            case 1: {
                // Query part of the URL: between '?' and an optional '#'
                final String url = ((ParsedUrl) target).urlString;
                final int start = StringSearch.indexOfChar(url, '?', 0, 6) + 1;
                if (start == 0) {
                    return "";
                }
                final int end = StringSearch.indexOfChar(url, '#', start, 4);
                // With no '#', the query runs to the end of the string.
                if (end == -1) {
                    return url.substring(start);
                }
                return url.substring(start, end);
            }
            default:
                return yads.qy2.h0((yads.qy2) target);
        }
    }
}
