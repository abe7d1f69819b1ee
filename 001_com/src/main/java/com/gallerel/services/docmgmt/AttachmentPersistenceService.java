/*
 * Adds, looks up and removes a document's attachments. Adding takes a JDBC Connection from the
 * caller, while reads and removal take none. Reads return Enumerations of attachments or their
 * ids, or one attachment found by content id string or by AttachmentID, and every method reports
 * failure as AttachmentPersistenceException.
 */
package com.gallerel.services.docmgmt;

import java.sql.Connection;
import java.util.Enumeration;

public interface AttachmentPersistenceService {
    public AttachmentID addAttachment(Connection conn, Attachment att) throws AttachmentPersistenceException;
    public void addAttachments(Connection conn, Enumeration attachments) 
        throws AttachmentPersistenceException;
    public Enumeration getAttachments(DocumentID docID) throws AttachmentPersistenceException;
    public Enumeration getAttachmentIDs(DocumentID docID) throws AttachmentPersistenceException;
    public Attachment getAttachment(DocumentID docID, String attContID) throws AttachmentPersistenceException;
    public Attachment getAttachment(DocumentID docID, AttachmentID attID) throws AttachmentPersistenceException;
    public void removeAttachment(Attachment attachment) throws AttachmentPersistenceException;
}
