/*
 * Resolves app document paths and copies files into shared storage. Document lookups build
 * <dir>/Documents/<name> paths, preferring the app's external files directory when the file
 * already exists there and otherwise falling back to internal storage. Copies go either through a
 * MediaStore Downloads row written via a file descriptor, or straight to a File followed by a
 * media scan. Both copy paths stream bytes with FileChannel.transferTo, close every handle before
 * reporting success through the FileCallback, and log IOException instead of throwing it.
 */
package app.util3;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import kotlin.io.CloseableKt;

import kotlin.jvm.internal.Intrinsics;

import callbacks.FileCallback;

/**
 * Every helper is static except getInternalDocumentFile, which callers reach through the instance
 * field.
 */
public final class FileUtils {
    public static final FileUtils instance = new FileUtils();

    private FileUtils() {
    }

    /**
     * Deletes depth first, because File.delete only removes a directory once it is empty. A failed
     * delete is logged, not thrown, and the walk goes on. A child left behind also makes its
     * parent's delete fail, so both get logged.
     */
    public static final void deleteRecursively(File fileOrDirectory) {
        Intrinsics.checkNotNullParameter(fileOrDirectory, "fileOrDirectory");
        if (fileOrDirectory.isDirectory()) {
            File[] listFiles = fileOrDirectory.listFiles();
            // listFiles returns null when the directory cannot be read, and this check then throws
            // NullPointerException instead of skipping it.
            Intrinsics.checkNotNull(listFiles);
            for (File child : listFiles) {
                Intrinsics.checkNotNull(child);
                deleteRecursively(child);
            }
        }
        if (!fileOrDirectory.delete()) {
            LogUtils.logMessage("File Not Deleted: " + fileOrDirectory);
        }
    }

    /**
     * Builds <external files dir>/Documents/<fileName> without checking or creating anything on
     * disk, so "a.pdf" gives .../Documents/a.pdf. Throws NullPointerException when
     * getExternalFilesDir returns null because shared storage is unavailable.
     */
    public static final File getExternalDocumentFile(Context context, String fileName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        File externalFilesDir = context.getExternalFilesDir(null);
        Intrinsics.checkNotNull(externalFilesDir);
        StringBuilder sb = new StringBuilder();
        sb.append(externalFilesDir.getAbsolutePath());
        sb.append("/Documents/");
        sb.append(fileName);
        return new File(sb.toString());
    }

    /**
     * Uses the same Documents layout as getExternalDocumentFile, but under the internal files
     * directory. This is an instance method, reached through FileUtils.instance.
     */
    public final File getInternalDocumentFile(Context context, String fileName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        StringBuilder sb = new StringBuilder();
        sb.append(context.getFilesDir().getAbsolutePath());
        sb.append("/Documents/");
        sb.append(fileName);
        return new File(sb.toString());
    }

    /**
     * fileType is appended as given, with no dot inserted. ("report", ".pdf") yields
     * Downloads/report.pdf, while ("report", "pdf") yields Downloads/reportpdf.
     */
    public static final File getDownloadsFile(String fileName, String fileType) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(fileType, "fileType");
        String file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
        Intrinsics.checkNotNullExpressionValue(file, "toString(...)");
        File directory = new File(file);
        // The mkdirs result is ignored, so the File is returned even if the directory could not be
        // made.
        directory.mkdirs();
        return new File(directory, fileName + fileType);
    }

    /**
     * Only the external location is tested for existence. When the file is absent there, the
     * internal path is returned unchecked, so callers still have to call exists() on the result.
     */
    public static final File findDocumentFile(Context context, String fileName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        File externalFilesDir = context.getExternalFilesDir(null);
        Intrinsics.checkNotNull(externalFilesDir);
        StringBuilder sb = new StringBuilder();
        sb.append(externalFilesDir.getAbsolutePath());
        sb.append("/Documents/");
        sb.append(fileName);
        File file = new File(sb.toString());
        if (file.exists()) {
            return file;
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append(context.getFilesDir().getAbsolutePath());
        sb2.append("/Documents/");
        sb2.append(fileName);
        return new File(sb2.toString());
    }


    /**
     * subDirectory is joined straight onto fileName with no separator, so it must end with '/'.
     * ("a.png", "img/") gives Documents/img/a.png, while "img" would give Documents/imga.png. The
     * fallback order is the same as in findDocumentFile.
     */
    public static final File findDocumentFileInSubDirectory(Context context, String fileName, String subDirectory) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(subDirectory, "subDirectory");

        File externalFilesDir = context.getExternalFilesDir(null);
        Intrinsics.checkNotNull(externalFilesDir);

        StringBuilder sb = new StringBuilder();
        sb.append(externalFilesDir.getAbsolutePath());
        sb.append("/Documents/");
        sb.append(subDirectory); // Добавляем подпапку
        sb.append(fileName);

        File file = new File(sb.toString());
        if (file.exists()) {
            return file;
        }

        StringBuilder sb2 = new StringBuilder();
        sb2.append(context.getFilesDir().getAbsolutePath());
        sb2.append("/Documents/");
        sb2.append(subDirectory); // Добавляем подпапку
        sb2.append(fileName);

        return new File(sb2.toString());
    }




    /**
     * existingExtension only decides whether an extension is added; its own value is never used.
     * ("notes", "txt", null) gives "notes.txt", and ("notes.txt", "txt", "txt") returns
     * "notes.txt" unchanged.
     */
    public static final String buildFileName(String fileName, String fileExtInModel, String existingExtension) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(fileExtInModel, "fileExtInModel");
        if (existingExtension == null || existingExtension.length() == 0) {
            return fileName + "." + fileExtInModel;
        }
        return fileName;
    }

    public static final boolean isFileInDownloads(Context context, String fileName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileName, "fileName");

        // MediaStore.Downloads exists only from API 29, so both Downloads methods here need that
        // level.
        Uri downloadsUri = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        Intrinsics.checkNotNullExpressionValue(downloadsUri, "getContentUri(...)");

        ContentResolver contentResolver = context.getContentResolver();

        // Compares DISPLAY_NAME with = through a bound argument, so the name needs no quoting or
        // escaping.
        String selection = MediaStore.Downloads.DISPLAY_NAME + "=?";
        String[] selectionArgs = {fileName};

        Cursor cursor = contentResolver.query(downloadsUri, null, selection, selectionArgs, null);

        if (cursor != null) {
            boolean found;
            try {
                // moveToFirst is true exactly when the query returned at least one row, so any
                // matching entry counts as present.
                found = cursor.moveToFirst();
            } catch (Throwable e) {
                // Works like Kotlin's use: the cursor is closed on both paths, and a failure while
                // closing is added as suppressed to the original error.
                CloseableKt.closeFinally(cursor, e);
                throw e;
            }
            CloseableKt.closeFinally(cursor, null);
            return found;
        }

        // A null cursor from the provider is reported as not found.
        return false;
    }

    /**
     * Inserts a MediaStore Downloads row, streams the bytes of sourceFilePath into it, then writes
     * IS_PENDING 0. Only after that is designationFileName reported to the callback.
     */
    public static final void copyToDownloads(
            Context context,
            String designationFileName,
            String sourceFilePath,
            String mimeType,
            FileCallback fileMovedToExternalDirectory) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(designationFileName, "designationFileName");
        Intrinsics.checkNotNullParameter(sourceFilePath, "sourceFilePath");
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        Intrinsics.checkNotNullParameter(fileMovedToExternalDirectory, "fileMovedToExternalDirectory");

        try {
            ContentValues values = new ContentValues();
            Uri downloadsUri = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            Intrinsics.checkNotNullExpressionValue(downloadsUri, "getContentUri(...)");

            values.put(MediaStore.Downloads.MIME_TYPE, mimeType);
            values.put(MediaStore.Downloads.DISPLAY_NAME, designationFileName);

            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = contentResolver.insert(downloadsUri, values);
            // insert returns null when the provider refuses the row. The method then returns
            // without copying and without calling the callback.
            if (uri == null) {
                return;
            }

            // Mode "w" opens the new entry for writing. The descriptor is closed only after both
            // channels, with the closes nested like Kotlin use blocks.
            ParcelFileDescriptor parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "w");
            try {
                if (parcelFileDescriptor != null) {
                    FileChannel destinationChannel = new FileOutputStream(parcelFileDescriptor.getFileDescriptor()).getChannel();
                    try {
                        FileChannel sourceChannel = new FileInputStream(sourceFilePath).getChannel();
                        try {
                            // Copies the source in one transferTo call, starting at byte 0 and
                            // asking for its full size.
                            sourceChannel.transferTo(0L, sourceChannel.size(), destinationChannel);
                        } catch (Throwable e) {
                            CloseableKt.closeFinally(sourceChannel, e);
                            throw e;
                        }
                        CloseableKt.closeFinally(sourceChannel, null);
                    } catch (Throwable e) {
                        CloseableKt.closeFinally(destinationChannel, e);
                        throw e;
                    }
                    CloseableKt.closeFinally(destinationChannel, null);
                }
            } catch (Throwable e) {
                CloseableKt.closeFinally(parcelFileDescriptor, e);
                throw e;
            }
            CloseableKt.closeFinally(parcelFileDescriptor, null);

            // The same ContentValues object is reused, so it is cleared first. Otherwise the
            // update would also write the MIME type and display name again.
            values.clear();
            values.put(MediaStore.Downloads.IS_PENDING, 0);
            contentResolver.update(uri, values, null, null);
            // Called only after the bytes are written, every handle is closed and the row is
            // updated.
            fileMovedToExternalDirectory.onSuccess(designationFileName);

        } catch (IOException e) {
            LogUtils.recordException2(e);
        }
    }



    /**
     * Copies sourceFile over designationFile, replacing its contents, then asks the media scanner
     * to index the new path. The parent directory of designationFile must already exist. Otherwise
     * opening it throws an IOException, which is logged, and the callback is not called.
     */
    public static final void copyFileAndScan(
            Context context,
            File sourceFile,
            File designationFile,
            String fileName,
            FileCallback onFileMovedToExternalDirectory) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sourceFile, "sourceFile");
        Intrinsics.checkNotNullParameter(designationFile, "designationFile");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(onFileMovedToExternalDirectory, "onFileMovedToExternalDirectory");

        try {
            // The destination is opened before the source, so a missing source still creates or
            // empties designationFile before the copy fails.
            FileChannel destinationChannel = new FileOutputStream(designationFile).getChannel();
            try {
                FileChannel sourceChannel = new FileInputStream(sourceFile).getChannel();
                try {
                    sourceChannel.transferTo(0L, sourceChannel.size(), destinationChannel);
                } catch (Throwable e) {
                    CloseableKt.closeFinally(sourceChannel, e);
                    throw e;
                }
                CloseableKt.closeFinally(sourceChannel, null);
            } catch (Throwable e) {
                CloseableKt.closeFinally(destinationChannel, e);
                throw e;
            }
            CloseableKt.closeFinally(destinationChannel, null);
            // scanFile runs asynchronously, so the callback below fires right after the copy,
            // before the scan has finished.
            MediaScannerConnection.scanFile(
                    context,
                    new String[]{designationFile.toString()},
                    null,
                    (path, uri) -> {
                        onMediaScanned(path, uri);
                    }
            );
            onFileMovedToExternalDirectory.onSuccess(fileName);
        } catch (IOException e) {
            LogUtils.recordException2(e);
        }
    }

    /**
     * This scan completion handler does nothing, so no code waits for the scan result.
     */
    private static final void onMediaScanned(String path, Uri uri) {
    }
}
