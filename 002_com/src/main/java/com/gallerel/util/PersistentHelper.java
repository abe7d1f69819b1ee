package com.gallerel.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Blob;
import java.sql.SQLException;

/**
 * Reads and writes database BLOBs.
 */
public final class PersistentHelper {

    private PersistentHelper() {
    }

    public static InputStream readBlobInputStream(Blob blob) throws SQLException {
        return blob.getBinaryStream();
    }

    public static byte[] readBlob(Blob blob) throws SQLException {
        // BLOB positions start at 1. The length is cast to int, so the whole BLOB must fit in one
        // byte array.
        return blob.getBytes(1, (int) blob.length());
    }

    /** Replaces the BLOB's content with the bytes. */
    public static void writeBlob(Blob blob, byte[] content) throws SQLException, IOException {
        // Truncating first means a shorter content leaves none of the old bytes behind.
        blob.truncate(0);
        java.io.OutputStream out = blob.setBinaryStream(1);
        out.write(content);
        out.close();
    }

    /** Replaces the BLOB's content with everything left in the stream. */
    public static void writeBlob(Blob blob, InputStream content) throws SQLException, IOException {
        // The whole stream is held in memory before the BLOB is written.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        HttpUtil.transferData(content, bytes);
        writeBlob(blob, bytes.toByteArray());
    }
}
