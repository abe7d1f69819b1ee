package com.gallerel.xsume.zip;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipInputStream;

import org.apache.tools.zip.ExtraFieldUtils;
import org.apache.tools.zip.ZipEntry;

/**
 * Reads a zip stream entry by entry like ZipInputStream, and hands out each entry with its
 * extra fields parsed, so the unix mode and link target (AsiExtraField) can be read.
 */
public class UnixZipInputStream extends ZipInputStream {

    static {
        // Runs once when the class is loaded. It maps the header id to this subclass, so entries
        // parsed afterwards yield it.
        ExtraFieldUtils.register(AsiExtraField.class);
    }

    public UnixZipInputStream(InputStream in) {
        super(in);
    }

    public ZipEntry getNextEntry() throws IOException {
        java.util.zip.ZipEntry entry = super.getNextEntry();
        // Ant's ZipEntry copy parses the extra bytes into fields. Null at the end of the stream
        // passes through.
        return entry == null ? null : new ZipEntry(entry);
    }
}
