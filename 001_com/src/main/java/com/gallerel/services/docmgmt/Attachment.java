/*
 * Declares the contract for a document attachment as a DataSource. It has writable name, content
 * type, description, transfer encoding, owning DocumentID and an original attachment id. Releasing
 * its resources or reading its stream without persistence may fail with
 * AttachmentPersistenceException.
 */
package com.gallerel.services.docmgmt;

import com.gallerel.datasource.DataSource;

import java.io.InputStream;

public interface Attachment extends DataSource {
    public void setName(String name);
    public String getContentType();
    public void setContentType(String s);
    public String getContentDesc();
    public void setContentDesc(String s);
    public String getTransferEncoding();
    public void setTransferEncoding(String s);
    
    public DocumentID getDocumentID(); 
    public void setDocumentID(DocumentID docID);
    
    public String getOriginalAttID();
    public void setOriginalAttID(String s);

    public void releaseResources()
        throws AttachmentPersistenceException;

    public InputStream getInputStreamNoPersistence() 
        throws AttachmentPersistenceException;
}
