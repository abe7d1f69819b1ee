/*
 * Bundles a content stream with its length and a signature string in public fields; nothing checks
 * the length against the stream.
 */
package com.gallerel.services.docmgmt;

import java.io.InputStream;

public class DocumentContent {
    public InputStream in_ = null;
    public long len_ = -1;
    public String signature_ = null;
    
    public DocumentContent (InputStream in, long len, String signature) {
        this.in_ = in;
        this.len_ = len;
        this.signature_ = signature;
    }
}
