/*
 * Stores, reads and deletes document attachments held as rows in the data_sources table, linked to
 * their owning document through attachment_xref. Reads borrow a pooled connection, run a join
 * query and build AttachmentImpl objects from the columns. Writes go through the DS.add_attachment
 * and DS.remove_attachment stored procedures, which report failure through a negative status out
 * parameter and a message. Adding runs on a connection the caller supplies and leaves commit to
 * the caller, while removing takes its own connection and commits or rolls back itself.
 */
package com.gallerel.xdiserver.docmgmt;

import com.gallerel.common.util.Debug;
import com.gallerel.common.util.IOHelper;
import com.gallerel.services.Server;
import com.gallerel.services.ServiceManager;
import com.gallerel.services.docmgmt.Attachment;
import com.gallerel.services.docmgmt.AttachmentID;
import com.gallerel.services.docmgmt.AttachmentPersistenceException;
import com.gallerel.services.docmgmt.AttachmentPersistenceService;
import com.gallerel.services.docmgmt.DocumentID;
import com.gallerel.util.AppProperties;
import com.gallerel.util.DBConnectionPool;
import com.gallerel.util.PersistentHelper;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

/*     This service provides methods to persist, retrieve and */
/*     delete Attachment objects. */
public class AttachmentPersistenceServiceImpl
implements AttachmentPersistenceService, Server {
    /**
     * Key under which the constructor registers this service with the ServiceManager; the
     * constructor passes an equal string literal, so the two must be changed together.
     */
    public static final String serverName = "XDI.ATTACHMENT_PERSISTENCE";
    /**
     * Read once at class load; when true, caught exceptions have their stack traces printed before
     * being wrapped.
     */
    private static final boolean _debug = Debug.getSysDebugValue("com.gallerel.service.docmgmt");
    /**
     * Column order is name, description, external id, data type, encoding, LOB length of
     * ds_content, then ds_id; attachment_xref.ds_id holds the owning document and attach_ds_id the
     * attachment's data_sources row.
     */
    private static final String ATTACHMENTS_QUERY = "select ds.ds_name, ds.ds_description, ds.external_id, ds.data_type, ds.data_encoding, dbms_lob.getLength(ds.ds_content), ds.ds_id from data_sources ds, attachment_xref ax where ax.ds_id = ? and ax.attach_ds_id = ds.ds_id ";
    /**
     * Same columns minus ds_id, limited to one attachment that must also be linked to the given
     * document.
     */
    private static final String ATTACHMENT_QUERY = "select ds.ds_name, ds.ds_description, ds.external_id, ds.data_type, ds.data_encoding, dbms_lob.getLength(ds.ds_content) from data_sources ds, attachment_xref ax where ax.ds_id = ? and ax.attach_ds_id = ds.ds_id and ds.ds_id = ?";
    /**
     * Selects by the external id stored on the attachment_xref row rather than by internal id.
     */
    private static final String ATTACH_QUERY_DOCID_EXTID = "select ds.ds_name, ds.ds_description, ds.external_id, ds.data_type, ds.data_encoding, dbms_lob.getLength(ds.ds_content), ds.ds_id from data_sources ds, attachment_xref ax where ax.ds_id = ? and ax.attach_ds_id = ds.ds_id and ax.external_id = ? ";
    private static final String ATTACHMENT_IDS_QUERY = "select attach_ds_id from attachment_xref where ds_id = ?";
    /**
     * Fourteen positional parameters, bound and registered one by one in addAttachment.
     */
    private static final String ADD_ATTACH_CALL = "{call DS.add_attachment(?,?,?,?,?,?,?,?,?,?,?,?,?,?)}";
    private static final String REMOVE_ATTACH_CALL = "{call DS.remove_attachment(?,?,?,?)}";
    /**
     * Taken from the ServiceManager; each read method borrows one connection and returns it in its
     * finally block.
     */
    DBConnectionPool _connPool;
    ServiceManager _mgr;

    /**
     * Registration happens as a side effect of construction, so building a second instance
     * registers it under the same key again.
     */
    public AttachmentPersistenceServiceImpl(ServiceManager mgr, AppProperties props) {
        _mgr = mgr;
        _connPool = _mgr.dbConnections();
        mgr.registerServer("XDI.ATTACHMENT_PERSISTENCE", this);
    }

    public ServiceManager getServiceManager() {
        return _mgr;
    }

    public Attachment getAttachment(DocumentID docID, AttachmentID id) throws AttachmentPersistenceException {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            conn = _connPool.getConnection();
            pstmt = conn.prepareStatement("select ds.ds_name, ds.ds_description, ds.external_id, ds.data_type, ds.data_encoding, dbms_lob.getLength(ds.ds_content) from data_sources ds, attachment_xref ax where ax.ds_id = ? and ax.attach_ds_id = ds.ds_id and ds.ds_id = ?");
            // The document id binds first and the attachment id second; a row only matches when
            // that attachment is linked to that document.
            pstmt.setLong(1, docID.getInternalID());
            pstmt.setLong(2, id.getInternalID());
            rs = pstmt.executeQuery();
            if (rs.next()) {
                String name = rs.getString(1);
                String desc = rs.getString(2);
                String extID = rs.getString(3);
                String contentType = rs.getString(4);
                String transferEncoding = rs.getString(5);
                long len = rs.getLong(6);
                // The caller's AttachmentID is reused, and the length is the database LOB length,
                // not read from the content.
                Attachment att = new AttachmentImpl(id, extID, name, len, contentType, docID, desc, transferEncoding, false);
                return att;
            }
            // Thrown inside the try, but it is not an SQLException, so the catch below leaves it
            // unwrapped; the finally still frees the resources.
            throw new AttachmentPersistenceException("The attachment does not exist.");
        } catch (SQLException sqlError) {
            if (_debug) Debug.printStackTrace(sqlError);
            throw new AttachmentPersistenceException(sqlError);
        } finally {
            // Frees the result set, statement and connection on every path, including the
            // not-found exception.
            this._connPool.safeFree(rs, pstmt, conn);
        }
    }

    /**
     * Runs on its own pooled connection and commits or rolls back that connection itself.
     */
    public void removeAttachment(Attachment att) {
        Connection conn = null;
        CallableStatement cstmt = null;
        try {
            conn = this._connPool.getConnection();
            cstmt = conn.prepareCall("{call DS.remove_attachment(?,?,?,?)}");
            cstmt.setLong(1, att.getDSID().getInternalID());
            cstmt.setLong(2, att.getDocumentID().getInternalID());
            // Out parameters use java.sql.Types codes: 3 is a NUMERIC status, 4 a VARCHAR error
            // message.
            cstmt.registerOutParameter(3, 2);
            cstmt.registerOutParameter(4, 12);
            cstmt.executeUpdate();
            int ret = cstmt.getInt(3);
            // A negative status marks a procedure failure; the exception thrown here is caught by
            // the catch below, which rolls back and wraps it again.
            if (ret < 0) {
                String errmsg = cstmt.getString(4);
                throw new AttachmentPersistenceException(errmsg);
            }
            // Commit happens only after the status check passes, so a reported failure never
            // commits.
            conn.commit();
        } catch (Exception e) {
            if (_debug != false) Debug.printStackTrace(e);
            // A failed rollback is swallowed so the original error still reaches the caller.
            try {
            	if(conn != null){
            		conn.rollback();
            	}
            } catch (Exception e1) {}
            throw new AttachmentPersistenceException(e);
        } finally {
            this._connPool.safeFree(cstmt, conn);
        }
    }

    /**
     * Works in the caller's transaction: it neither commits nor frees conn, so the caller must
     * commit and return the connection, as main does.
     */
    public AttachmentID addAttachment(Connection conn, Attachment attachment) throws AttachmentPersistenceException {
        CallableStatement cstmt = null;
        InputStream in = null;
        try {
            if (_debug) Debug.println("Called addAttachment with doc id[" + attachment.getDocumentID().getInternalID() + "]" + " and attachment id [" + attachment.getOriginalAttID() + "]");
            cstmt = conn.prepareCall("{call DS.add_attachment(?,?,?,?,?,?,?,?,?,?,?,?,?,?)}");
            cstmt.setLong(1, attachment.getDocumentID().getInternalID());
            // Parameter 2 is always 0 and parameter 5 always the fixed string "admin".
            cstmt.setLong(2, 0L);
            cstmt.setString(3, attachment.getContentDesc());
            cstmt.setString(4, attachment.getName());
            cstmt.setString(5, "admin");
            cstmt.setString(6, attachment.getOriginalAttID());
            cstmt.setString(7, attachment.getContentType());
            cstmt.setString(8, attachment.getTransferEncoding());
            // Parameters 9 and 10 are bound as SQL NULL of type NUMERIC.
            cstmt.setNull(9, 2);
            cstmt.setNull(10, 2);
            // Out 11 is the new data_sources id, 12 a BLOB locator, 13 the NUMERIC status and 14
            // the VARCHAR message.
            cstmt.registerOutParameter(11, 2);
            cstmt.registerOutParameter(12, 2004);
            cstmt.registerOutParameter(13, 2);
            cstmt.registerOutParameter(14, 12);
            cstmt.executeUpdate();
            int ret = cstmt.getInt(13);
            if (ret < 0) {
                String errmsg = cstmt.getString(14);
                throw new AttachmentPersistenceException(errmsg);
            }
            long dsID = cstmt.getLong(11);
            // The procedure hands back the BLOB, and the content is streamed into it after the
            // call, inside the same uncommitted transaction.
            Blob contentBlob = (Blob)cstmt.getObject(12);
            // The cast requires an AttachmentImpl; any other implementation raises
            // ClassCastException, which the catch wraps as AttachmentPersistenceException.
            AttachmentImpl impl = (AttachmentImpl)attachment;
            in = impl.getInputStreamFromSource();
            PersistentHelper.writeBlob(contentBlob, in);
            AttachmentID attID = new AttachmentIDImpl(dsID);
            // The new id is stored on the attachment before its source resources are released.
            impl.setDSID(attID);
            attachment.releaseResources();
            AttachmentID str = attID;
            return str;
        } catch (Exception e) {
            if (_debug) Debug.printStackTrace(e);
            throw new AttachmentPersistenceException(e);
        } finally {
            // The source stream is closed whether or not the write succeeded; a close failure is
            // ignored.
            if (in != null)
                try {
                    in.close();
                } catch (IOException e) {}
            // Only the statement is freed here, because the connection belongs to the caller.
            this._connPool.safeFree(cstmt);
        }
    }

    /**
     * Stops at the first failing attachment; rows already added stay in the caller's uncommitted
     * transaction, and the caller decides whether to commit or roll back.
     */
    public void addAttachments(Connection conn, Enumeration attachments) throws AttachmentPersistenceException {
        while (attachments.hasMoreElements()) {
            Attachment att = (Attachment)attachments.nextElement();
            addAttachment(conn, att);
        }
    }

    /**
     * Returns every attachment linked to the document, or an empty enumeration when there are
     * none.
     */
    public Enumeration getAttachments(DocumentID docID) throws AttachmentPersistenceException {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            conn = _connPool.getConnection();
            pstmt = conn.prepareStatement("select ds.ds_name, ds.ds_description, ds.external_id, ds.data_type, ds.data_encoding, dbms_lob.getLength(ds.ds_content), ds.ds_id from data_sources ds, attachment_xref ax where ax.ds_id = ? and ax.attach_ds_id = ds.ds_id ");
            pstmt.setLong(1, docID.getInternalID());
            rs = pstmt.executeQuery();
            Vector attachs = new Vector();
            while (rs.next()) {
                String name = rs.getString(1);
                String desc = rs.getString(2);
                String extID = rs.getString(3);
                String contentType = rs.getString(4);
                String transferEncoding = rs.getString(5);
                long len = rs.getLong(6);
                long dsID = rs.getLong(7);
                AttachmentID id = new AttachmentIDImpl(dsID);
                Attachment att = new AttachmentImpl(id, extID, name, len, contentType, docID, desc, transferEncoding, false);
                attachs.add(att);
            } 
            // The Vector is fully built before the connection is returned, so the enumeration can
            // be read after the finally block runs.
            Enumeration enumeration = attachs.elements();
            return enumeration;
        } catch (SQLException sqlError) {
            if (_debug) Debug.printStackTrace(sqlError);
            throw new AttachmentPersistenceException(sqlError);
        } finally {
            this._connPool.safeFree(rs, pstmt, conn);
        }
    }

    /**
     * Reads only attachment_xref, so it returns ids without touching attachment content or
     * metadata.
     */
    public Enumeration getAttachmentIDs(DocumentID docID) throws AttachmentPersistenceException {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            conn = this._connPool.getConnection();
            pstmt = conn.prepareStatement("select attach_ds_id from attachment_xref where ds_id = ?");
            long docVersionID = docID.getInternalID();
            pstmt.setLong(1, docVersionID);
            rs = pstmt.executeQuery();
            Vector attachIDs = new Vector();
            while (rs.next()) {
                long id = rs.getLong(1);
                AttachmentID attID = new AttachmentIDImpl(id);
                attachIDs.addElement(attID);
            } 
            Enumeration enumeration = attachIDs.elements();
            return enumeration;
        } catch (SQLException sqlError) {
            if (_debug) Debug.printStackTrace(sqlError);
            throw new AttachmentPersistenceException(sqlError);
        } finally {
            this._connPool.safeFree(rs, pstmt, conn);
        }
    }

    /**
     * Looks up by external id; if several links share that external id, only the first row the
     * database returns is used.
     */
    public Attachment getAttachment(DocumentID docID, String id) throws AttachmentPersistenceException {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            conn = this._connPool.getConnection();
            pstmt = conn.prepareStatement("select ds.ds_name, ds.ds_description, ds.external_id, ds.data_type, ds.data_encoding, dbms_lob.getLength(ds.ds_content), ds.ds_id from data_sources ds, attachment_xref ax where ax.ds_id = ? and ax.attach_ds_id = ds.ds_id and ax.external_id = ? ");
            pstmt.setLong(1, docID.getInternalID());
            pstmt.setString(2, id);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                String name = rs.getString(1);
                String desc = rs.getString(2);
                String extID = rs.getString(3);
                String contentType = rs.getString(4);
                String transferEncoding = rs.getString(5);
                long len = rs.getLong(6);
                // Unlike the lookup by AttachmentID, the internal id here comes from the query's
                // seventh column.
                long dsID = rs.getLong(7);
                AttachmentID attID = new AttachmentIDImpl(dsID);
                Attachment att = new AttachmentImpl(attID, extID, name, len, contentType, docID, desc, transferEncoding, false);
                return att;
            }
            throw new AttachmentPersistenceException("The attachment does not exist.");
        } catch (SQLException sqlError) {
            if (_debug) Debug.printStackTrace(sqlError);
            throw new AttachmentPersistenceException(sqlError);
        } finally {
            this._connPool.safeFree(rs, pstmt, conn);
        }
    }

    /**
     * Round trip: add two attachments, read them back and write them to files, then fetch each by
     * id, write it again and remove it.
     */
    public static void main(String[] args) throws Exception {
        AppProperties props = new AppProperties();
        props.put("com.gallerel.database.class", "oracle.jdbc.driver.OracleDriver");
        props.put("com.gallerel.service.workflow.notifier", "com.gallerel.xdiserver.workflow.ServerAssignmentNotifier");
        props.put("com.gallerel.service.workflow.storage", "com.gallerel.xdiserver.workflow.ServerStorage");
        String jdbcString = "jdbc:oracle:thin:DB_USER/DB_PASSWORD@dbhost.example:1521:xdi";
        props.put("com.gallerel.service.workflow.port", "80");
        if (_debug) Debug.println("The jdbc string is:\n" + jdbcString);
        props.put("com.gallerel.database.connection", jdbcString);
        ServiceManager mgr = ServiceManager.create(props);
        AttachmentPersistenceServiceImpl attService = new AttachmentPersistenceServiceImpl(mgr, props);
        DocumentID docID = new ServerDocumentID(1L);
        DBConnectionPool connPool = attService._connPool;
        Attachment attach1 = new AttachmentImpl("ATT-ID-1", "Attachment1", "ZIP", new FileInputStream("d:/downloads/xml4j_1_1_16.zip"), "Xml4j zip file", "none");
        attach1.setDocumentID(docID);
        Attachment attach2 = new AttachmentImpl("ATT-ID-2", "Attachment2", "XML", new FileInputStream("d:/lookup_tables.xml"), "Xml file", "none");
        attach2.setDocumentID(docID);
        Connection conn = null;
        // Both attachments are written on one connection and committed once, so they become
        // visible together; the connection is returned even if an add fails.
        try { conn = connPool.getConnection();
            attService.addAttachment(conn, attach1);
            attService.addAttachment(conn, attach2);
            conn.commit(); }
        finally
        { connPool.freeConnection(conn); }

        Enumeration attachs = attService.getAttachments(docID);
        while (attachs.hasMoreElements()) {
            Attachment attach = (Attachment)attachs.nextElement();
            handleAttachment(attach);
        } 
        // Each removal takes and commits its own connection, so a failure partway leaves the
        // earlier removals committed.
        Enumeration attachIDs = attService.getAttachmentIDs(docID);
        while (attachIDs.hasMoreElements()) {
            AttachmentID attID = (AttachmentID)attachIDs.nextElement();
            Attachment attach = attService.getAttachment(docID, attID);
            handleAttachment(attach);
            attService.removeAttachment(attach);
        } 
        prt("Done.");
    }

    static void prt(String str) {
        System.out.println(str);
    }
    /**
     * Copies an attachment's content into a local file named after its content type.
     */
    static void handleAttachment(Attachment att) throws Exception {
        String contentType = att.getContentType();
        prt("The content type is: " + contentType);
        // The millisecond timestamp keeps names apart across calls made at different milliseconds;
        // two calls of the same type in one millisecond produce the same name.
        long timestamp = System.currentTimeMillis();
        String filename = null;
        // Only "ZIP" and "XML" get a file name; any other type leaves filename null, and the
        // FileOutputStream constructor then throws NullPointerException.
        if (contentType.equals("ZIP"))
        { filename = "d:/iona/prod/src/Zip" + timestamp + ".zip"; }
        else if (contentType.equals("XML"))
        { filename = "d:/iona/prod/src/Xml" + timestamp + ".xml"; }

        prt("Creating file:" + filename);
        FileOutputStream fos = new FileOutputStream(filename);
        InputStream is = att.getInputStream();
        IOHelper.inputStreamToOutputStream(is, fos);
        // Both streams are closed only on the success path.
        is.close();
        fos.close();
        prt("Created file:" + filename);
    }
}
