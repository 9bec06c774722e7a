/*
 * Computes the SHA-1 digest of a string's UTF-8 bytes and returns it as lowercase hex.
 */
package app.util3;

import java.security.MessageDigest;
import java.util.Arrays;

import kotlin.text.Charsets;

public final class HashUtils {
    public static final HashUtils INSTANCE = new HashUtils();

    private HashUtils() {
    }

    /**
     * Each byte becomes two lowercase hex digits through %02x, so a SHA-1 result is 40 characters;
     * a byte of 10 gives "0a" and a byte of -1 gives "ff".
     */
    private final String digest(String value, String algorithm) {
        try {
            StringBuilder sb = new StringBuilder();
            MessageDigest instance = MessageDigest.getInstance(algorithm);
            byte[] bytes = value.getBytes(Charsets.UTF_8);
            byte[] digest = instance.digest(bytes);
            for (byte b : digest) {
                sb.append(String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1)));
            }
            String hex = sb.toString();
            return hex;
        } catch (Throwable thrown) {
            // Any failure, such as an unknown algorithm name, is rethrown as is, without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    public static final String sha1(String value) {
        return INSTANCE.digest(value, "SHA-1");
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
