/*
 * Supplier that runs one of several actions on a stored source, chosen by kind. The source must
 * have the type that kind casts it to, or invoke fails with ClassCastException. Kind 0 builds an
 * adapter for a fragment, kind 2 handles the push screen's continue tap, and the remaining kinds
 * delegate to static helpers.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;
import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity;

import java.util.Collections;
import java.util.Map;

public final class LazyActionSupplier implements Supplier {
    public final int kind;
    public final Object source;

    public LazyActionSupplier(final Object source, final int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        final int kind = this.kind;
        final Object source = this.source;
        switch (kind) {
            case 0: {
                return new DuplicatePhotosAdapter((DuplicatePhotosFragment)source);
            }
            case 1: {
                final IntegrationInspectorActivity integrationInspectorActivity = (IntegrationInspectorActivity)source;
                return IntegrationInspectorActivity.h(integrationInspectorActivity);
            }
            case 2: {
                final PushScreenFragment pushScreenFragment = (PushScreenFragment)source;

                // Name and type fall back to shortcut_ plus the shortcut name when no notification
                // is attached, e.g. shortcut name clean gives shortcut_clean for both.
                Analytics.AnalyticsHolder.getInstance().trackEvent("push_screen_btn_continue", MapsKt.mapOf(new Pair[] { new Pair("push_name", (pushScreenFragment.notification != null) ? pushScreenFragment.notification.name : StringHelper.concat("shortcut_", pushScreenFragment.shortcutName)), new Pair("push_type", (pushScreenFragment.notification != null) ? pushScreenFragment.notification.type : StringHelper.concat("shortcut_", pushScreenFragment.shortcutName)), new Pair("screen_number", pushScreenFragment.getSelectedCount()), new Pair("push_action", pushScreenFragment.screenType.action) }));

                // entry_source is forwarded only when it is a String; any other value, or none,
                // yields an empty map in the posted event.
                final Object entrySource = pushScreenFragment.params.get("entry_source");
                String s3;
                if (entrySource instanceof String) {
                    s3 = (String) entrySource;
                }
                else {
                    s3 = null;
                }

                final AppsManagerViewModel viewModel = pushScreenFragment.viewModel;
                // An uninitialized viewModel throws here, after the analytics event has already
                // been sent but before any view event is posted.
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                Map singletonMap;
                if (s3 != null) {
                    singletonMap = Collections.singletonMap("entry_source", s3);
                    singletonMap.getClass();
                }
                else {
                    singletonMap = EmptyMap.INSTANCE;
                }
                viewModel.events.post(new ViewEvent(new EventParams(singletonMap), true));
                return Unit.INSTANCE;
            }
            case 3: {
                return ServiceProvider.u3((ServicesRegistry)source);
            }
            default: {
                return yads.qy2.W1((yads.qy2)source);
            }
        }
    }
}
