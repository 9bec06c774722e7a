/*
 * Carries one certificate's details between the screens and the download and viewer helpers: its
 * id, download source, name, image link, local path, folder and on-device flag. Each field has one
 * plain getter and setter. Every other accessor is an alias that reads or writes that same field.
 * For example, setUrl, setPdfUrl and setSource all overwrite one value, and whichever is called
 * last wins. No accessor checks or converts its value.
 */
package vo;

/**
 * A certificate to download or to open in PdfViewActivity (AppHelper.downloadCertificate and
 * openPdfViewer). The screens fill it under the setter names of their own versions, which set the
 * same fields.
 */
public class CertificateRequest {

    private Long pdfId;
    /** Where the PDF is downloaded from. */
    private String source;
    private String name;
    private String certificateImageUrl;
    /** The local path of the downloaded file. */
    private String uri;
    /** The sub-folder the file is kept in, such as "Certificates". */
    private String type;
    /** The file is on the device. */
    private boolean downloadable;

    public Long getPdfId() {
        return pdfId;
    }

    public void setPdfId(Long pdfId) {
        this.pdfId = pdfId;
    }

    /**
     * Returns the same value as getPdfId. setId and setCertificateId below also write that value.
     */
    public Long getId() {
        return pdfId;
    }

    public void setId(Long id) {
        setPdfId(id);
    }

    public void setCertificateId(Long certificateId) {
        setPdfId(certificateId);
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Reads the source field, so a value given through setUrl, setPdfUrl or setSource comes back
     * here.
     */
    public String getUrl() {
        return source;
    }

    public void setUrl(String url) {
        setSource(url);
    }

    public void setPdfUrl(String pdfUrl) {
        setSource(pdfUrl);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        setName(title);
    }

    public String getCertificateImageUrl() {
        return certificateImageUrl;
    }

    public void setCertificateImageUrl(String certificateImageUrl) {
        this.certificateImageUrl = certificateImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        setCertificateImageUrl(imageUrl);
    }

    /**
     * getImage and getCertificateImageUrl return the same field. setImage, setImageUrl and
     * setCertificateImageUrl all write it.
     */
    public String getImage() {
        return certificateImageUrl;
    }

    public void setImage(String image) {
        setCertificateImageUrl(image);
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * The file path and the uri are one field, and setPath writes it as well.
     */
    public String getFilePath() {
        return uri;
    }

    public void setFilePath(String filePath) {
        setUri(filePath);
    }

    public void setPath(String path) {
        setUri(path);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Folder, directory, folder name, sub-folder and type are five names for the one value kept in
     * type. Any of their setters replaces what another one set.
     */
    public String getFolder() {
        return type;
    }

    public void setFolder(String folder) {
        setType(folder);
    }

    public void setDirectory(String directory) {
        setType(directory);
    }

    public void setFolderName(String folderName) {
        setType(folderName);
    }

    public void setSubFolder(String subFolder) {
        setType(subFolder);
    }

    public boolean isDownloadable() {
        return downloadable;
    }

    public void setDownloadable(boolean downloadable) {
        this.downloadable = downloadable;
    }

    /**
     * isDownloaded and isDownloadable answer from one flag, which starts false. setDownloaded,
     * setAlreadyDownloaded and setFileExists all set that flag too.
     */
    public boolean isDownloaded() {
        return downloadable;
    }

    public void setDownloaded(boolean downloaded) {
        setDownloadable(downloaded);
    }

    public void setAlreadyDownloaded(boolean alreadyDownloaded) {
        setDownloadable(alreadyDownloaded);
    }

    public void setFileExists(boolean fileExists) {
        setDownloadable(fileExists);
    }
}
