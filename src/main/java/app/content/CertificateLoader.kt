/*
 * Saves the given certificates with the published flag through CertificateRepository on the
 * injected coroutine scope; unlike the other loaders here, it posts no event when done.
 */
package app.content

import app.di.ComponentFactory
import app.repository.CertificateRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CertificateLoader(
    private val myCertificates: List<Any>,
    private val published: Boolean,
) {
    @Inject
    lateinit var scope: CoroutineScope

    init {
        ComponentFactory.create().inject(this)
    }

    fun run() {
        scope.launch {
            val certificateRepository = CertificateRepository()
            certificateRepository.saveCertificates(myCertificates, published)
        }
    }
}
