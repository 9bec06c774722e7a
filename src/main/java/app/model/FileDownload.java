/*
 * Immutable value that pairs an asset id with the coroutine Job downloading it, so downloads can
 * be held in collections and compared. Equality, hashing and the string form all derive from these
 * two fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

public final class FileDownload {

    private final long assetId;
    private final Job downloadJob;

    public FileDownload(long assetId, Job downloadJob) {
        this.assetId = assetId;
        this.downloadJob = downloadJob;
    }

    public final long getAssetId() {
        return this.assetId;
    }

    public final Job getDownloadJob() {
        return this.downloadJob;
    }

    /**
     * Both the assetId and the jobs must match, with the jobs compared by Intrinsics.areEqual.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof FileDownload)) {
            return false;
        } else {
            FileDownload other = (FileDownload)o;
            if (this.assetId != other.assetId) {
                return false;
            } else if (!Intrinsics.areEqual(this.downloadJob, other.downloadJob)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // The hash is 31 times the id hash plus the job hash, with a null job counting as 0. For
        // assetId 2 and no job the result is 62.
        int result = Long.hashCode(this.assetId) * 31;
        Job job = this.downloadJob;
        return result + (job == null ? 0 : job.hashCode());
    }

    @Override
    public String toString() {
        return "FileDownload(assetId=" + this.assetId + ", downloadJob=" + this.downloadJob + ")";
    }
}
