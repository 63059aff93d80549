/*
 * Cache key that ties a loaded image to its MIME type, modification time and orientation, so a
 * changed media file yields a different key. equals and hashCode use the same three fields that
 * updateDiskCacheKey feeds into the digest, so memory-cache and disk-cache identity agree.
 */
package com.calnelor.glide.signature;

import com.bumptech.glide.load.Key;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 针对MediaStore文件缓存失效处理
 */
public class MediaStoreSignature implements Key {
    private final String mimeType;
    private final long dateModified;

    private final int orientation;

    public MediaStoreSignature(String mimeType, long dateModified, int orientation) {
        this.mimeType = mimeType;
        this.dateModified = dateModified;
        this.orientation = orientation;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MediaStoreSignature that = (MediaStoreSignature) o;

        if (dateModified != that.dateModified) return false;
        if (orientation != that.orientation) return false;
        return mimeType != null ? mimeType.equals(that.mimeType) : that.mimeType == null;

    }

    @Override
    public int hashCode() {
        int result = mimeType != null ? mimeType.hashCode() : 0;
        // Folds the 64-bit time into an int by XOR-ing its high and low halves, the same formula
        // Long.hashCode uses.
        result = 31 * result + (int) (dateModified ^ (dateModified >>> 32));
        result = 31 * result + orientation;
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException {
        // 12 bytes hold the 8-byte long and then the 4-byte int. A time of 5 and an orientation of
        // 90 give eight bytes ending in 05, then 00 00 00 5A.
        messageDigest.update(
                ByteBuffer.allocate(12).putLong(dateModified).putInt(orientation).array());
        // The MIME bytes come after the numbers, so all three fields reach the digest.
        messageDigest.update(mimeType.getBytes("UTF-8"));
    }
}
