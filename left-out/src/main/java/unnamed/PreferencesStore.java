/*
 * Declares a single accessor that returns a datastore preferences protobuf object.
 */
package unnamed;

public interface PreferencesStore {
    androidx.datastore.preferences.protobuf.n getPreferences();
}
