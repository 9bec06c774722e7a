/*
 * Shows a list of certificates, each row with its name, a short creation date and a view link.
 * Tapping the view link sends a VIEW_CERTIFICATE_CLICKED event, then either opens the PDF already
 * saved on the device or asks for a download. The adapter's list is the same MutableList handed to
 * the constructor, and updateCertificates changes it in place before redrawing the rows.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.model.Certificate2 as Certificate

import `in`.galrelix.rapl.activities.CertificateActivity

import app.binding.MyCertificateBinding

import vo.CertificateRequest

import app.util3.DateHelpersKt.instance as DateFormatter
import app.util3.EventLogger
import app.util3.FileUtils
import app.util3.FontManager
import app.util3.AppHelper.Utils

class CertificateAdapter(
    private val context: Context,
    private var certificates: MutableList<Certificate>
) : RecyclerView.Adapter<CertificateAdapter.CertificateViewHolder>() {

    /**
     * Looks up the row's three text views from the binding once, when the holder is created, so
     * each bind reuses them.
     */
    class CertificateViewHolder(val binding: MyCertificateBinding)
        : RecyclerView.ViewHolder(binding.root) {
        val titleTv: TextView = binding.certificateTitleTv
        val dateTv: TextView = binding.certificateDateTv
        val viewTv: TextView = binding.viewCertificateTv

        fun applyFonts() {
            titleTv.typeface = FontManager.getTypeface("worksansSemiBold")
            dateTv.typeface = FontManager.getTypeface("worksansRegular")
            viewTv.typeface = FontManager.getTypeface("worksansRegular")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CertificateViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = MyCertificateBinding.inflate(inflater, parent, false)
        return CertificateViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CertificateViewHolder, position: Int) {
        bindCertificate(holder, position)
    }

    private fun bindCertificate(holder: CertificateViewHolder, position: Int) {

        val certificate = certificates[position]

        // Fonts are set on every bind, so a recycled row always ends up with the same typefaces.
        holder.applyFonts()

        // DATE
        holder.dateTv.text =
            DateFormatter.formatShortDate(certificate.createdAt)

        // TITLE
        holder.titleTv.text = certificate.name

        // VIEW CLICK
        holder.viewTv.setOnClickListener {
            onCertificateClick(certificate, it)
        }
    }

    private fun onCertificateClick(
        certificate: Certificate,
        view: View
    ) {

        // The event is sent before any file check, so a tap is logged whether the PDF then opens,
        // starts downloading or does nothing.
        EventLogger.create(
            context,
            EventLogger.EventName.VIEW_CERTIFICATE_CLICKED
        )
            .addParam(
                "certificate_id",
                certificate.id.toString()
            )
            .send()

        val id = certificate.id.toLong()
        val url = certificate.pdf
        val type = certificate.name
        val image = certificate.image

        this.openCertificate(context, id, url, type, image)
    }

    private fun openCertificate(
        context: Context,
        id: Long,
        url: String,
        type: String,
        image: String?
    ) {

        // Saved certificates are looked up where downloadCertificate keeps them, as "<id><name>.pdf"
        // among the internal documents, so id 42 named "Award" maps to "42Award.pdf".
        val fileName = "$id$type.pdf"

        val physicalFile = FileUtils.instance.getInternalDocumentFile(context, fileName)

        // An existing file is opened from disk with isDownloaded set, and no download is
        // requested; the return keeps the download branch from running as well.
        if (physicalFile.exists()) {

            val certificate = CertificateRequest()

            certificate.name = type
            certificate.isDownloaded = true
            certificate.filePath = physicalFile.absolutePath
            certificate.url = url
            certificate.id = id
            certificate.image = image

            Utils.openPdfViewer(context, certificate)
            return
        }

        // This branch requires the adapter's context to be a CertificateActivity, because the job
        // lookup goes through that activity's baseApplication.storageHelper.
        val activity =
            context as CertificateActivity

        // While a job for this url is still active, a tap neither opens nor downloads anything.
        val job =
            activity
                .baseApplication
                .storageHelper
                .findJob(url)

        // A download starts only when storageHelper has no job for this url or its job is no
        // longer running.
        if (job == null || !job.isActive) {

            val certificate = CertificateRequest()

            certificate.id = id
            certificate.url = url
            certificate.name = type
            certificate.folder = "Certificates"
            certificate.image = image

            Utils.downloadCertificate(context, certificate)
        }
    }

    fun updateCertificates(
        myCertificates: List<Certificate>,
        refresh: Boolean
    ) {

        // With refresh set the rows are replaced; without it the new certificates are appended, so
        // 10 shown plus 5 given makes 15 rows.
        if (refresh)
            certificates.clear()

        certificates.addAll(myCertificates)

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return certificates.size
    }
}
