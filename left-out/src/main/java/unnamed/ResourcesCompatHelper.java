/*
 * Static Android compatibility helpers: a permission check that handles notifications on older
 * releases, a cached color state list loader, receiver registration with flags chosen by API
 * level, and an attribution tag lookup. The color loader shares FontLoader's lock, cache map and
 * per-thread TypedValue.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

@SuppressLint("PrivateConstructorForUtilityClass")
public class ResourcesCompatHelper{


    public static int checkSelfPermission(final Context context, final String obj) {
        if (obj != null) {
            // Before API 33 POST_NOTIFICATIONS cannot be checked as a runtime permission, so it is
            // answered by whether notifications are enabled: 0 for granted and -1 for denied, the
            // same values checkPermission returns.
            if (Build.VERSION.SDK_INT >= 33 || !TextUtils.equals("android.permission.POST_NOTIFICATIONS", obj)) {
                return context.checkPermission(obj, android.os.Process.myPid(), android.os.Process.myUid());
            }

            if (new NotificationPermission(context).notificationManager.areNotificationsEnabled()) {
                return 0;
            }
            return -1;
        }
        else {
            BindingErrors.throwNullPointer("permission must be non-null");
            return 0;
        }
    }
    
    public static ColorStateList getColorStateList(int id, Context context) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        FontLoader.CacheKey key = new FontLoader.CacheKey(resources, theme);
        ColorStateList colorStateList = null;
        ColorStateList cached = null;

        // The cache is keyed by resources and theme, then by id. An entry counts only if its
        // configuration equals the current one and its theme hash matches, with 0 standing for no
        // theme; stale entries are removed so they get rebuilt below.
        synchronized (FontLoader.cacheLock) {
            final SparseArray<FontLoader.CacheEntry> array = FontLoader.colorStateCache.get(key);
            if (array != null && array.size() > 0) {
                final FontLoader.CacheEntry entry = array.get(id);
                if (entry != null) {
                    if (entry.configuration.equals(resources.getConfiguration()) && (theme == null && entry.themeHash == 0 || theme != null && entry.themeHash == theme.hashCode())) {
                        cached = entry.value;
                    }
                    else {
                        array.remove(id);
                    }
                }
            }
        }
        if (cached != null) {
            return cached;
        }

        final ThreadLocal<TypedValue> typedValueCache = FontLoader.typedValueCache;
        // The TypedValue is reused per thread instead of being allocated on every call; resolving
        // references fills it with the final value's type.
        TypedValue value = typedValueCache.get();
        if (value == null) {
            value = new TypedValue();
            typedValueCache.set(value);
        }
        resources.getValue(id, value, true);
        int type = value.type;

        // Color literal types are left to the framework
        if (type < 28 || type > 31) {
            final XmlResourceParser xml = resources.getXml(id);
            try {
                colorStateList = ColorStateListInflater.createFromXml(resources, xml, theme);
            }
            catch (Exception ex) {
                Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", ex);
            }
        }

        if (colorStateList != null) {
            // Only successfully inflated lists are cached, stored with the current configuration
            // so that a later configuration change invalidates them.
            synchronized (FontLoader.cacheLock) {
                final WeakHashMap<FontLoader.CacheKey, SparseArray<FontLoader.CacheEntry>> b2 = FontLoader.colorStateCache;
                SparseArray<FontLoader.CacheEntry> array2;
                if ((array2 = b2.get(key)) == null) {
                    array2 = new SparseArray<FontLoader.CacheEntry>();
                    b2.put(key, array2);
                }
                array2.append(id, new FontLoader.CacheEntry(colorStateList, key.resources.getConfiguration(), theme));
            }
            return colorStateList;
        }
        return resources.getColorStateList(id, theme);
    }

    public static Intent registerReceiverCompat(final Context context, final BroadcastReceiver receiver, final IntentFilter intentFilter, final String s) {
        // API 33 and later pass flag 2, older releases 0; the permission s restricts which senders
        // are delivered, and the null handler runs onReceive on the main thread.
        if (Build.VERSION.SDK_INT >= 33) {
            return context.registerReceiver(receiver, intentFilter, s, null, 2);
        }
        return context.registerReceiver(receiver, intentFilter, s, null, 0);
    }

    public static final class AttributionTagHelper {

        /**
         * Context.getAttributionTag exists only from API 30, so callers must check the level
         * first.
         */
        public static String getAttributionTag(Context context) {
            return context.getAttributionTag();
        }
    }
}
