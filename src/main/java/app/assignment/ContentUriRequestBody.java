package app.assignment;

import android.content.ContentResolver;
import android.net.Uri;

import kotlin.io.CloseableKt;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * A request body backed by a content Uri.
 */

public final class ContentUriRequestBody extends RequestBody {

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
    public long contentLength() {
        // Reports the length given at construction; the stream itself is not measured.
        return this.contentLength;
    }


    @Override
    public MediaType contentType() {
        // The type comes from the resolver, and null is returned when it has none.
        String contentType = this.contentResolver.getType(this.contentUri);
        if (contentType == null) {
            return null;
        }

        return MediaType.parse(contentType);

    }


    @Override
    public void writeTo(BufferedSink sink) {
        try {
            // Opened on every call, so the body can be written again as long as the Uri stays
            // readable.
            InputStream inputStream = this.contentResolver.openInputStream(this.contentUri);
            // openInputStream may return null; that case is turned into an IOException.
            if (inputStream == null) {
                throw new IOException("Couldn't open content URI for reading: " + this.contentUri);
            }
            Source source = Okio.source(inputStream);

            try {
                sink.writeAll(source);
            } catch (Throwable error) {
                try {
                    // The original throwable is what propagates; closeFinally still runs with the source
                    // and that error first.
                    throw error;
                } finally {
                    CloseableKt.closeFinally(source, error);
                }
            }
            CloseableKt.closeFinally(source, null);
            inputStream.close();
        } catch (Throwable thrown) {
            // Any throwable, including a checked IOException, leaves writeTo unchanged and undeclared.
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
