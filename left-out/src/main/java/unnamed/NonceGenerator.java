/*
 * Supplies a nonce of 12 random bytes, encoded as URL-safe Base64 without line wraps.
 */
package unnamed;

import android.util.Base64;

public final class NonceGenerator implements Supplier {
    @Override
    public final Object get() {
        byte[] bArr = new byte[12];
        RandomSource.random.nextBytes(bArr);
        return Base64.encodeToString(bArr, 10);
    }
}
