/*
 * Describes a stored document as a DataSource: originator, description, timestamps, owner, type,
 * content type and raw bytes, plus an external id and data encoding. It also gives access to the
 * attachments it carries, and only those attachment methods declare
 * AttachmentPersistenceException.
 */
package com.gallerel.services.docmgmt;

import com.gallerel.datasource.DataSource;
import com.gallerel.datasource.DataSourceID;

import java.util.Enumeration;
import java.util.Vector;

public interface Document extends DataSource{
    
    /**
     * Field ids 1 to 8, each naming one document property; Mailbox and Repository keep their own,
     * separately numbered sets.
     */
    public static final int NAME        	= 1;
    public static final int TRANSACTION_TYPE 	= 2;
    public static final int FUNCTIONAL_GROUP 	= 3;
    public static final int DOCUMENT_TYPE       = 4;    
    public static final int DATE_CREATED        = 5;
    public static final int DATE_MODIFIED       = 6;
    public static final int OWNER             	= 7;
    public static final int STATUS              = 8; 
    
    /**
     * Location flags for archived versus current storage; their values 1 and 2 equal NAME and
     * TRANSACTION_TYPE, so a bare int alone does not say which set it belongs to.
     */
    public static final int ARCHIVED            = 1; 
    public static final int CURRENT             = 2;
    
    public DataSourceID getOriginator(); 
    public void setOriginator(DataSourceID originator); 
    
    public String getDescription();
    public void setDescription(String desc);
    
    public long getCreatedTime(); 
    public long getLastModifiedTime();
    
    public String getOwner();  
    public String getDocumentType();
    public String getContentType();
    public long getTypeID();
    public byte[] getDocumentBytes();
    
    public void setExternalID(String externalID);
    public String getExternalID();
    public void setDataEncoding(String dataEncoding);
    public String getDataEncoding();
    
    public Enumeration getAttachments() 
        throws AttachmentPersistenceException; 
    public int getAttachmentCount()
        throws AttachmentPersistenceException;
    public Attachment getAttachment(String contentID)
        throws AttachmentPersistenceException;
    public Enumeration getOriginalAttIDs() 
        throws AttachmentPersistenceException; 
    
    public void addAttachment(Attachment att) 
        throws AttachmentPersistenceException;
    public void addAttachments(Vector attachments) 
        throws AttachmentPersistenceException; 
}
