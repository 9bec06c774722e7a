package app.assignment;

import android.content.ContentResolver;
import android.net.Uri;

import ck.e_2;
import ck.n_2;
import ck.z_2;

import java.io.IOException;
import java.io.InputStream;

import qi.b_2;

import rj.b0_2;
import rj.w_2;

/**
 * A request body backed by a content Uri.
 */

public final class ContentUriRequestBody extends b0_2 {

    /**
     * All three are fixed at construction; each write reopens the Uri through this resolver.
     */
    private final ContentResolver contentResolver;
    private final Uri contentUri;
    private final long contentLength;

    /**
     * Creates a RequestBody with the content of the given Uri.
     *
     * @param contentResolver the ContentResolver capable of resolving the given
     *                        <code>contentUri</code>.
     * @param contentUri      the Uri that represents the data to be embedded as the body
     *                        of this <code>RequestBody</code>
     * @param contentLength   the length of the content to be embedded.
     */
    public ContentUriRequestBody(ContentResolver contentResolver, Uri contentUri,
                                 long contentLength) {
        this.contentResolver = contentResolver;
        this.contentUri = contentUri;
        this.contentLength = contentLength;
    }


    @Override
    public long a() {
        // Reports the length given at construction; the stream itself is not measured.
        return this.contentLength;
    }


    @Override
    public w_2 b() {
        // The type comes from the resolver, and null is returned when it has none.
        String contentType = this.contentResolver.getType(this.contentUri);
        if (contentType == null) {
            return null;
        }

        return w_2.e.b(contentType);

    }


    @Override
    public void g(e_2 sink) {
        try {
            // Opened on every call, so the body can be written again as long as the Uri stays
            // readable.
            InputStream inputStream = this.contentResolver.openInputStream(this.contentUri);
            // openInputStream may return null; that case is turned into an IOException.
            if (inputStream == null) {
                throw new IOException("Couldn't open content URI for reading: " + this.contentUri);
            }
            z_2 source = n_2.e(inputStream);

            try {
                sink.D(source);
            } catch (Throwable error) {
                try {
                    // The original throwable is what propagates; b_2.a still runs with the source
                    // and that error first.
                    throw error;
                } finally {
                    b_2.a(source, error);
                }
            }
            b_2.a(source, null);
            inputStream.close();
        } catch (Throwable thrown) {
            // Any throwable, including a checked IOException, leaves g unchanged and undeclared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original exception is thrown as is. The return type only
        // lets callers write "throw".
        throw (T) thrown;
    }
}
