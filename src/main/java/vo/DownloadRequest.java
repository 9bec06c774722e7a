/*
 * Holds the details of one file download: asset id, source, name, extension, MIME type, size,
 * local path, progress, tracking key, translation id and starting screen. Most accessors are
 * aliases for a single field; for example, setId, setFileId and setAssetId all write assetId. The
 * one computed value is getName, which prefers transId over the stored name. getTitle always
 * returns the stored name unchanged.
 */
package vo;

/**
 * A file for DownloadManager to fetch: the asset it belongs to, where it comes from, and the name
 * and extension it is saved under ("<assetId><name><extension>"). The screens fill it under the
 * setter names of their own versions, which set the same fields.
 */
public class DownloadRequest {

    private Long assetId;
    private String source;
    private String name;
    private String extension;
    private String mimeType;
    private Long size;
    /** The local path, when the file is already on the device. */
    private String path;
    /**
     * The field is boxed, so it stays null until setProgress is called.
     */
    private Long progress;
    /** The key the download is tracked under by its screen. */
    private String key;
    /** The translation of the asset the file belongs to. */
    private Long transId;
    /** The screen the download was started from. */
    private String origin;

    public Long getAssetId() {
        return assetId;
    }

    public void setAssetId(Long assetId) {
        this.assetId = assetId;
    }

    /**
     * Returns the asset id, the same value that setId and setFileId write.
     */
    public Long getId() {
        return assetId;
    }

    public void setId(Long id) {
        setAssetId(id);
    }

    public void setFileId(Long fileId) {
        setAssetId(fileId);
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUrl(String url) {
        setSource(url);
    }

    /**
     * The name part of the stored file. A library asset's file is stored under its translation id,
     * since the library lists look for "<fileId><transId><extension>".
     */
    public String getName() {
        // With transId 42 and name "Intro", getName returns "42" while getTitle still returns
        // "Intro". With transId null, getName returns "Intro", or null if no name was set either.
        return transId != null ? String.valueOf(transId) : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        setName(title);
    }

    /** The name as given (the asset's title for a library asset). */
    public String getTitle() {
        return name;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setFileExtension(String fileExtension) {
        setExtension(fileExtension);
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /**
     * Despite its name, getType returns the MIME type, and setType writes mimeType.
     */
    public String getType() {
        return mimeType;
    }

    public void setType(String type) {
        setMimeType(type);
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    /**
     * setLocalPath writes this same field.
     */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setLocalPath(String localPath) {
        setPath(localPath);
    }

    public Long getProgress() {
        return progress;
    }

    public void setProgress(Long progress) {
        this.progress = progress;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Long getTransId() {
        return transId;
    }

    public void setTransId(Long transId) {
        this.transId = transId;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }
}
