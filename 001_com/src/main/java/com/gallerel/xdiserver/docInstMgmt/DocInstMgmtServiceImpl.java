/*
 * Serves document-instance lookups by running a criteria-built SQL query and turning each result
 * row into a DocumentInstanceImpl. The service manager calls init first, which records the manager
 * and its database connection pool and registers this object under "XDI.DOCINSTMGMT". ready must
 * come later, because it resolves the "XDI.DOCMGMT" service to borrow that service's attachment
 * persistence service. listDocumentInstances is the one query path, and getDocument narrows it to
 * a single document ID. Each query borrows a connection from the shared pool and returns it when
 * done.
 */
package com.gallerel.xdiserver.docInstMgmt;

import com.gallerel.common.util.Debug;
import com.gallerel.datasource.DataSourceID;
import com.gallerel.services.ServiceManager;
import com.gallerel.services.docInstMgmt.AdvancedDocCriteria;
import com.gallerel.services.docInstMgmt.DocInstMgmtService;
import com.gallerel.services.docInstMgmt.DocumentInstance;
import com.gallerel.services.docmgmt.AttachmentPersistenceService;
import com.gallerel.services.docmgmt.DmException;
import com.gallerel.services.docmgmt.Document;
import com.gallerel.services.docmgmt.DocumentID;
import com.gallerel.util.AppProperties;
import com.gallerel.util.FixedSizeSoftCache;
import com.gallerel.xdiserver.docmgmt.DocMgmtServiceImpl;
import com.gallerel.xdiserver.docmgmt.ServerDocumentID;
import com.gallerel.xdiserver.rawmsg.RawMessageIDImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public class DocInstMgmtServiceImpl extends DocMgmtServiceImpl
    implements DocInstMgmtService {

    /**
     * Debug tracing is switched by the same system debug key as the document management service.
     */
    private final static boolean _debug =
        Debug.getSysDebugValue("com.gallerel.service.docmgmt");

    /*
        Methods from Service
    */

    /**
     * Called by the service manager to initialise.
     */
    public void init(ServiceManager mgr, AppProperties props) {

        _mgr = mgr;
        _connections = _mgr.dbConnections();
        _cache = new FixedSizeSoftCache(100);

        mgr.registerService("XDI.DOCINSTMGMT", this);
    } // init

    public AttachmentPersistenceService getAttachmentPersistenceService() {
        return _attService;
    }

    /**
     * Called by the service manager to complete work started in init()
     */
    public void ready() {
        // The cast requires the service registered under "XDI.DOCMGMT" to be a DocMgmtServiceImpl,
        // and getAttachmentPersistenceService only reflects that service's value once ready has
        // run.
        DocMgmtServiceImpl docmgmt =
            (DocMgmtServiceImpl)_mgr.resolveService("XDI.DOCMGMT");

        //initialize the AttachmentPersistenceService reference
        _attService = docmgmt.getAttachmentPersistenceService();
    } // ready

    /**
     * Called by service manager to shutdown
     */
    public void shutdown()
    {} // shutdown

    /**
     * Returns the ServiceManager for this service
     */
    public ServiceManager getServiceManager() {
        return _mgr;
    } // getServiceManager

    /*
        Methods from DocInstMgmtService
    */

    /**
     * Retrieves a list of document instances based on the passed in search
     * criteria.
     *
     * @param   crit    search criteria
     * @return  array of matching document instances
     * @exception DmException    If thrown while accessing the persistent
     *              storage
     */
    public DocumentInstance[] listDocumentInstances(
        AdvancedDocCriteria crit) throws DmException {
        Connection conn = null;
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        Vector insts = new Vector();
        try {
            // The query text comes whole from the criteria and runs with no bound parameters, so
            // its select list must supply the 21 columns in the order read below.
            String query = crit.getQueryString();
            conn = _connections.getConnection();
            pstmt = conn.prepareStatement(query);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                long dsID = rs.getLong(1);
                DocumentID docID
                    = new ServerDocumentID(dsID);
                String name = rs.getString(2);
                String standard = rs.getString(3);
                String stdVer = rs.getString(4);
                String bizTran = rs.getString(5);
                long trID = rs.getLong(6);
                String extID = rs.getString(7);
                String encoding = rs.getString(8);
                long origDSID = rs.getLong(9);
                String owner = rs.getString(10);
                String desc = rs.getString(11);
                Timestamp created = rs.getTimestamp(12);
                long createdTime = created.getTime();
                Timestamp update = rs.getTimestamp(13);
                // A row that was never updated has a null update timestamp, so the last-update
                // time falls back to creation; for example, created at 1000 ms with no update
                // gives lastUpdate 1000.
                long lastUpdate = (update == null) ? createdTime
                    : update.getTime();
                int origType = rs.getInt(14);
                DataSourceID origID = null;
                // getLong yields 0 for SQL NULL, so an originator ID of 0 means no originator and
                // the type column is ignored; a nonzero ID with type 0 becomes a document ID, type
                // 2 a raw message ID, and any other type, such as 1, fails the whole listing.
                if (origDSID != 0) {
                    switch(origType) {
                        case 0:
                            origID = new ServerDocumentID(origDSID);
                            break;
                        case 2:
                            origID = new RawMessageIDImpl(origDSID);
                            break;
                        default:
                            throw new DmException("Invalid originator type");
                    } // switch
                } // end if
                String tpName = rs.getString(15);
                String procEngID = rs.getString(16);
                String procID = rs.getString(17);
                String direction = rs.getString(18);
                // Only the exact value "O" marks outbound; any other direction code counts as
                // inbound.
                boolean isOutbound = direction.equals("O");
                String mbName = rs.getString(19);
                String reposName = rs.getString(20);
                String attachFlag = rs.getString(21);
                // Likewise, only "Y" means the instance has attachments.
                boolean hasAttachments = attachFlag.equals("Y");

                DocumentInstance docInst =
                    new DocumentInstanceImpl(docID, name, standard, stdVer,
                    bizTran, trID, extID, encoding, origID, owner, desc,
                    createdTime, lastUpdate, tpName, procEngID, procID,
                    isOutbound, mbName, reposName, hasAttachments);
                insts.addElement(docInst);
            } // while
            // Rows keep the result set's order, and a query with no rows gives an empty array
            // rather than null.
            DocumentInstance[] docInsts =
                (DocumentInstance[]) insts.toArray(
                    new DocumentInstance[insts.size()]);
            return docInsts;
        } catch (SQLException sqlError) {
            if (_debug) Debug.printStackTrace(sqlError);
            throw new DmException(sqlError);
        } finally {
            // Runs on success and failure alike, so the connection goes back to the pool even when
            // a row fails to map with a DmException.
            _connections.safeFree(rs, pstmt, conn);
        } // finally (try)
    } // listDocumentInstances

    /**
     * Retrieves a document instance based on the specified docID.
     *
     * @param docID	The document ID of the document instance to retrieve.
     * @return		The document instance with the specified ID.
     */
    public Document getDocument(DocumentID docID) {
        AdvancedDocCriteria crit = new AdvancedDocCriteria();
        crit.setDocID(docID);
        DocumentInstance[] docs = listDocumentInstances(crit);
        // Zero matches and several matches are both treated as failure, and the message reports
        // the requested internal ID.
        if (docs.length == 1) {
            return docs[0];
        } else {
            throw new DmException(
                "Unable to retrieve the doc based on doc id: "
                + docID.getInternalID());
        } // end if
    } // getDocument
} // DocInstMgmtServiceImpl
