/*
 * Reads one instance's key strings from shared preferences into a KeyRecord.
 */
package unnamed;

import android.content.SharedPreferences;

/** Key records in shared preferences under "<field>/<instance>"; a record exists when its public key does. */
public final class KeyRecordStore {
    private final SharedPreferences prefs;

    public KeyRecordStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public KeyRecord getRecord(String instance) {
        String publicKey = prefs.getString("pubkey/" + instance, null);
        // No public key means no record and the other keys go unread; when a record exists, each
        // of "auth/a", "privkey/a" and "iv/a" for instance "a" may still be null.
        if (publicKey == null) {
            return null;
        }
        return new KeyRecord(prefs.getString("auth/" + instance, null), publicKey, prefs.getString("privkey/" + instance, null),
                prefs.getString("iv/" + instance, null));
    }
}
