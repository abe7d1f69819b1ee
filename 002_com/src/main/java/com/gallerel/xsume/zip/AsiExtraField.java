package com.gallerel.xsume.zip;

import org.apache.tools.zip.ZipShort;

/**
 * The "ASi" unix extra field of an Xsume archive entry (mode, owner, link target), as Ant
 * reads it, with its header id open to callers that look the field up in an entry.
 */
public class AsiExtraField extends org.apache.tools.zip.AsiExtraField {

    /**
     * The same id as Ant's own field. Lookups in an entry must use this exact value.
     */
    public static final ZipShort HEADER_ID = new ZipShort(0x756E);
}
