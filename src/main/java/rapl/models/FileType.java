/*
 * Maps each allowed upload type to the MIME type that getMimeType returns. The two
 * ANDROID_SPECIFIC constants share their file extensions with CSV and RTF but carry other MIME
 * strings, so checking against every constant accepts both forms.
 */
package rapl.models;

/**
 * Document types an assignment upload may have, each with its MIME type. ANDROID_SPECIFIC_CSV and
 * ANDROID_SPECIFIC_RTF are the types Android's file pickers report for .csv and .rtf files.
 */
public enum FileType {
    PDF("application/pdf"),
    DOC("application/msword"),
    DOCX("application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
    CSV("text/csv"),
    ODP("application/vnd.oasis.opendocument.presentation"),
    PPT("application/vnd.ms-powerpoint"),
    ODS("application/vnd.oasis.opendocument.spreadsheet"),
    PPTX("application/vnd.openxmlformats-officedocument.presentationml.presentation"),
    RTF("application/rtf"),
    TXT("text/plain"),
    XLS("application/vnd.ms-excel"),
    XLSX("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"),
    ODT("application/vnd.oasis.opendocument.text"),
    ANDROID_SPECIFIC_CSV("text/comma-separated-values"),
    ANDROID_SPECIFIC_RTF("text/rtf"),
    /**
     * The trailing comma before the semicolon lets new constants be added without touching this
     * line.
     */
    ;

    private final String mimeType;

    FileType(String mimeType) {
        this.mimeType = mimeType;
    }

    /**
     * Returns the exact MIME string, for example "text/csv" for CSV.
     */
    public String getMimeType() {
        return mimeType;
    }
}
