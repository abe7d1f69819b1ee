package com.gallerel.xdiserver.docInstMgmt;

import com.gallerel.common.util.Debug;
import com.gallerel.datasource.DataSourceID;
import com.gallerel.services.ServiceManager;
import com.gallerel.services.docInstMgmt.DocumentInstance;
import com.gallerel.services.docmgmt.DmException;
import com.gallerel.services.docmgmt.DocumentID;
import com.gallerel.tp.TPUtil;
import com.gallerel.xdiserver.docmgmt.ServerDocument;

import java.sql.Timestamp;

/**
 * A document plus routing details: standard, version, transaction, broker, repository, trading
 * partners, direction and process IDs.
 */
public class DocumentInstanceImpl extends ServerDocument
    implements DocumentInstance {

    String _standard;
    String _stdVer;
    String _bizTran;
    String _mbName;
    String _reposName;
    String _fromTPName;
    String _toTPName;
    boolean _isOutbound;
    boolean _hasAttachments;
    String _procEngID;
    String _procID;

    // Constructor for class DocumentInstanceImpl
    protected DocumentInstanceImpl(
            DocumentID id,
            String name,
            String standard,
            String stdVer,
            String bizTran,
            long typeID,
            String extID,
            String encoding,
            DataSourceID origID,
            String owner,
            String desc,
            long timeCreated,
            long lastUpdate,
            String tpName,
            String procEngID,
            String procID,
            boolean isOutbound,
            String mbName,
            String dbName,
            boolean hasAttachments)
    throws DmException {

        // The document type string joins standard, version and transaction with "/". For example,
        // "X12", "4010" and "850" give "X12/4010/850". A null part appears as "null". The
        // attachment flag is passed as false and the content as null.
        super(
            id,
            name,
            standard + "/" + stdVer + "/" + bizTran,
            typeID,
            extID,
            encoding,
            false,
            origID,
            owner,
            desc,
            null,
            timeCreated,
            lastUpdate);
        _standard = standard;
        _stdVer = stdVer;
        _bizTran = bizTran;
        _mbName = mbName;
        _reposName = dbName;
        _isOutbound = isOutbound;
        boolean isHub = false;
        // Hub mode is checked per instance through the global ServiceManager. Any failure,
        // including a missing manager, is rethrown as DmException.
        try {
            ServiceManager mgr = ServiceManager.instance();
            isHub = (mgr.isHub());
        } catch (Exception e) {
            if (_debug) Debug.printStackTrace(e);
            throw new DmException(e);
        } // catch (try)
        // On a hub the stored TP name encodes both partners, which TPUtil.parsePair splits into
        // from and to. Otherwise the single name is the remote partner and this side is SERVER.
        if (isHub) {
            String[] tps = TPUtil.parsePair(tpName);
            _fromTPName = tps[0];
            _toTPName = tps[1];
        } else {
            // Direction decides which side is the server. Outbound goes from SERVER to the
            // partner; inbound goes from the partner to SERVER.
            if (_isOutbound) {
                _fromTPName = SERVER;
                _toTPName = tpName;
            } else {
                _fromTPName = tpName;
                _toTPName = SERVER;
            } // end if
        } // end if
        _hasAttachments = hasAttachments;
        _procEngID = procEngID;
        _procID = procID;
    } // Constructor

    /**
     * Returns the standard associated with this message instance.
     */
    public String getStandard() {
        return _standard;
    } // getStandard

    /**
     * Returns the standard version associated with this message instance.
     */
    public String getStdVer() {
        return _stdVer;
    } // getStdVer

    /**
     * Return the business transaction associated with this message instance.
     */
    public String getBizTran() {
        return _bizTran;
    } // getBizTran

    /**
     * Returns the name of the message broker for this message instance.
     * @return		The message broker name.
     */
    public String getMBName() {
        return _mbName;
    } // getMBName

    /**
     * Returns the name of the repository which persisted this document instance.
     * @return		The name of the repository from which this document instance
     *		was persisted.
     */
    public String getReposName() {
        return _reposName;
    } // getReposName

    /**
     * Returns the name of source trading partner this document instance.
     * @return		The TP name.
     */
    public String getFromTPName() {
        return _fromTPName;
    } // getFromTPName

    /**
     * Returns the name of destination trading partner this document instance.
     * @return		The TP name.
     */
    public String getToTPName() {
        return _toTPName;
    } // getToTPName

    /**
     * Returns whether the document instance is an outbound document instance.
     * @return		True if the document instance is an outbound document
     *		instance; false, otherwise.
     */
    public boolean isOutbound() {
        return _isOutbound;
    } // isOutbound

    /**
     * Returns whether the document instance has attachments.
     * @return		True if the document instance has attachments; false, otherwise.
     */
    public boolean hasAttachments() {
        return _hasAttachments;
    } // hasAttachments

    /**
     * Returns the process engine ID.
     * @return		The process engine ID.
     */
    public String getProcEngID() {
        return _procEngID;
    } // getProcEngID

    public String getProcessID() {
        return _procID;
    }

    /**
     * Returns a String representation of this DocumentInstance
     * @return the String representing this object
     */
    public String toString() {
        // Builds the string from the superclass fields _identifier, _name, _type and
        // _creationTime. The creation time is shown as a Timestamp.
        return "DocumentInstanceImpl: docID["
            + _identifier.getInternalID()
            + "], name["
            + _name
            + "], type["
            + _type
            + "], creationTime["
            + (new Timestamp(_creationTime))
            + "], standard["
            + _standard
            + "], stdVer["
            + _stdVer
            + "], bizTran["
            + _bizTran
            + "], reposName["
            + _reposName
            + "], mbName["
            + _mbName
            + "], fromTP["
            + _fromTPName
            + "], toTP["
            + _toTPName
            + "], isOutbound["
            + _isOutbound
            + "], hasAttachments["
            + _hasAttachments
            + "], procEngID["
            + _procEngID
            + "], procID["
            + _procID
            + "]";
    } // toString

    private final static boolean _debug =
        Debug.getSysDebugValue("com.gallerel.service.docmgmt");

    /**
     * Stands in for the local side as a trading partner name when not running as a hub.
     */
    private final static String SERVER = "SERVER";

} // DocumentInstanceImpl
