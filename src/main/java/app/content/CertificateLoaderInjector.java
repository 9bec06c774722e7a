package app.content;

import app.scope.DownloadScope;

public abstract class CertificateLoaderInjector {

    /**
     * Assigns the scope to an existing loader. Binding must be non-null.
     */
    public static void setTarget(final CertificateLoader binding, final DownloadScope scope) {
        binding.scope = scope;
    }
}
