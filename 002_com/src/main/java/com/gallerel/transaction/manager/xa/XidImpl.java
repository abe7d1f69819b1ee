package com.gallerel.transaction.manager.xa;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StringWriter;
import java.rmi.dgc.VMID;
import java.util.Arrays;

import javax.transaction.xa.Xid;

import org.omg.CORBA.ORB;
import org.omg.CosTransactions.TransIdentity;

/**
 * Concrete implementation of Xid.
 */
public class XidImpl implements Xid, Serializable {

    /**
     * Left out of writeObject and readObject, so a deserialized Xid has a null ORB.
     */
    private org.omg.CORBA.ORB m_orb; // not serialized

    private int m_formatID;

    // The combination of m_globalTransactionId and m_xidBranchQualifier
    // are supposed to be unique, hence so is an Xid.
    private byte[] m_globalTransactionId, m_xidBranchQualifier;

    /**
     * Created the globalTransactionId directly from the otid.tid field. The
     * resulting Xid cannot be regenerated.
     * 
     * @param orb
     * @param otid
     *            an internal, non-null otid.
     */

    public XidImpl(ORB orb, TransIdentity otid, String dataSourceURL) {
        // Runs before the tid is checked, so an overlong data source name is reported first. The
        // qualifier is always newly generated, and the one inside the otid is dropped.
        createNewBranchQualifier(dataSourceURL);

        // remove the trailing qualifier from the tid

        int size = otid.otid.tid.length - otid.otid.bqual_length;
        // The tid holds the global id followed by bqual_length qualifier bytes, and only that
        // prefix is kept. For example, a 40-byte tid with bqual_length 8 keeps 32 bytes.
        if (size > 64) {
            throw new IllegalArgumentException("globalTransactionId is too long");
        }
        byte[] barray = new byte[size];
        System.arraycopy(otid.otid.tid, 0, barray, 0, size);
        m_globalTransactionId = barray;
        m_formatID = otid.otid.formatID;
        m_orb = orb;

    }

    /**
     * Construction by marshalled components.
     * 
     * @param branchQualifier
     *            a byte array no longer than 64 bytes.
     * @param formatID
     *            an integer specifying the transaction protocol in use
     * @param globalTransactionId
     *            a byte array no longer than 64 bytes.
     */
    public XidImpl(ORB orb, byte branchQualifier[], int formatID, byte globalTransactionId[]) {
        if (branchQualifier.length > 64) {
            throw new IllegalArgumentException("branchQualifier is too long");
        }
        if (globalTransactionId.length > 64) {
            throw new IllegalArgumentException("globalTransactionId is too long");
        }
        // The arrays are kept by reference, not copied, so later changes by the caller change this
        // Xid. The getters also hand out these same arrays.
        m_xidBranchQualifier = branchQualifier;
        m_globalTransactionId = globalTransactionId;
        m_formatID = formatID;
        m_orb = orb;
    }

    private void createNewBranchQualifier(String dataSourceName) {
        // A null or empty name becomes "it_dummy", so a generated qualifier always has text before
        // the marker.
        if (dataSourceName == null || dataSourceName.equals("")) {
            dataSourceName = "it_dummy";
        }

        // Layout is the name, ":-D-:", then the decimal VMID hash, each in the platform default
        // charset. For example, "db1" plus 5 marker bytes plus "-12345" gives 14 bytes. The hash
        // takes at most 11 bytes, so any name up to 48 bytes fits in 64.
        byte[] dataSourceBytes = dataSourceName.getBytes();
        byte[] markerBytes = XID_DS_MARKER.getBytes();
        // A fresh VMID per call makes qualifiers from separate calls differ in practice, but the
        // int hash can still collide.
        VMID vmid = new VMID();
        int intId = vmid.hashCode();
        byte[] intBytes = new Integer(intId).toString().getBytes();
        int bqualLength = dataSourceBytes.length + markerBytes.length + intBytes.length;

        if (bqualLength > 64) {
            throw new IllegalArgumentException("branchQualifier is too long");
        }

        m_xidBranchQualifier = new byte[bqualLength];

        int offset = 0;
        System.arraycopy(dataSourceBytes, 0, m_xidBranchQualifier, offset, dataSourceBytes.length);

        offset += dataSourceBytes.length;
        System.arraycopy(markerBytes, 0, m_xidBranchQualifier, offset, markerBytes.length);

        offset += markerBytes.length;
        System.arraycopy(intBytes, 0, m_xidBranchQualifier, offset, intBytes.length);

    }

    /**
     * Equality based upon byte-by-byte comparison of the components.
     * 
     * @return true if the other Xid represents the same transaction
     */
    public boolean equals(XidImpl other) {
        // All three parts must match byte for byte. A null other throws NullPointerException.
        boolean ret = false;
        if (getFormatId() == other.getFormatId()) {
            ret = true;
        }
        boolean beq = Arrays.equals(getBranchQualifier(), other.getBranchQualifier());
        boolean xtid_eq = Arrays.equals(other.getGlobalTransactionId(), getGlobalTransactionId());
        return (ret && beq && xtid_eq);
    }

    public byte[] getBranchQualifier() {
        return m_xidBranchQualifier;
    }

    /**
     * Get the data source name encoded inside the Xid.
     * 
     * @return the data source name, or null if there is none
     */
    public String getDataSourceName() {
        String s = new String(m_xidBranchQualifier);
        int i = s.indexOf(XID_DS_MARKER);
        String dsName = null;
        // Null when the marker is absent or at position 0. The text is decoded with the platform
        // default charset.
        if (i > 0) {
            dsName = s.substring(0, i);
        }
        return dsName;
    }

    public int getFormatId() {
        return m_formatID;
    }

    public byte[] getGlobalTransactionId() {
        return m_globalTransactionId;
    }

    /**
     * Reconstruct an Xid from an objectID. This is the opposite to the
     * xid_to_object_id method.
     */
    public static XidImpl object_id_to_xid(org.omg.CORBA.ORB orb, byte[] object_id) {
        byte[] bqual = null, gtxn = null;
        byte[] marker = XID_MARKER.getBytes();
        int formatID = 0;

        int bqual_index, formatID_index, gtid_index;

        // Object id layout is qualifier, ":--:", decimal format id, ":--:", global id. The first
        // marker ends the qualifier, so a qualifier containing ":--:" splits in the wrong place.
        // The global id is whatever follows and may hold any bytes.
        for (bqual_index = 0; bqual_index < object_id.length; bqual_index++) {
            if (object_id[bqual_index] == marker[0] && object_id[bqual_index + 1] == marker[1]
                && object_id[bqual_index + 2] == marker[2] && object_id[bqual_index + 3] == marker[3]) {
                bqual = new byte[bqual_index];
                System.arraycopy(object_id, 0, bqual, 0, bqual_index);
                bqual_index += marker.length;
                break;
            }
        }

        formatID_index = bqual_index;

        for (; formatID_index < object_id.length; formatID_index++) {
            if (object_id[formatID_index] != marker[0] || object_id[formatID_index + 1] != marker[1]
                || object_id[formatID_index + 2] != marker[2] || object_id[formatID_index + 3] != marker[3]) {
                continue;
            }
            byte[] formatID2 = new byte[formatID_index - bqual_index];
            System.arraycopy(object_id, bqual_index, formatID2, 0, formatID_index - bqual_index);
            String tmp = new String(formatID2);
            // The bytes between the markers must be a decimal int, else NumberFormatException.
            Integer intformatID = new Integer(tmp);
            formatID = intformatID.intValue();
            formatID_index += marker.length;
            break;
        }

        gtid_index = formatID_index;

        gtxn = new byte[object_id.length - gtid_index];
        System.arraycopy(object_id, gtid_index, gtxn, 0, object_id.length - gtid_index);

        return new XidImpl(orb, bqual, formatID, gtxn);
    }

    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
        // Must read in the order writeObject writes: format id, global id length and bytes, then
        // qualifier length and bytes.
        m_formatID = s.readInt();
        int length = s.readInt();
        m_globalTransactionId = new byte[length];
        s.readFully(m_globalTransactionId, 0, length);
        length = s.readInt();
        m_xidBranchQualifier = new byte[length];
        s.readFully(m_xidBranchQualifier, 0, length);
    }

    public String toString() {
        // Same layout as xid_to_object_id but with both arrays hex-encoded, so this string is not
        // an input for object_id_to_xid.
        return ((new String(toString(m_xidBranchQualifier)) + XID_MARKER) + new Integer(m_formatID).toString() + XID_MARKER + new String(
            toString(m_globalTransactionId))).toString();
    }

    public static String toString(byte buffer[]) {
        StringWriter foo = new StringWriter();
        String tmp;
        int i;

        i = 0;

        while (i < buffer.length) {
            // Masking stops sign extension, so byte -1 gives "ff", not "ffffffff". Single digits
            // get a leading zero, so 0x0A gives "0a".
            tmp = Integer.toHexString(buffer[i++] & 0xFF);
            if (tmp.length() == 1) {
                foo.write("0");
            }
            foo.write(tmp);
        }
        return foo.toString();
    }

    private void writeObject(ObjectOutputStream s) throws IOException {
        s.writeInt(m_formatID);
        int length = m_globalTransactionId.length;
        s.writeInt(length);
        s.write(m_globalTransactionId, 0, length);
        length = m_xidBranchQualifier.length;
        s.writeInt(length);
        s.write(m_xidBranchQualifier, 0, length);
    }

    /**
     * Convert an Xid to an OBJECT_ID. The {@link #object_id_to_xid object_id_to_xid}
     * method will recreate an equivalent Xid.
     * 
     */
    public static byte[] xid_to_object_id(org.omg.CORBA.ORB orb, XidImpl xid) {
        byte[] marker = XID_MARKER.getBytes();
        byte[] formatting = new Integer(xid.getFormatId()).toString().getBytes();
        byte[] qualifier = xid.getBranchQualifier();
        byte[] gtxnid = xid.getGlobalTransactionId();

        // For example, a 14-byte qualifier, format id 4660 (4 digits), a 20-byte global id and two
        // 4-byte markers give 46 bytes.
        int length = qualifier.length + formatting.length + gtxnid.length + marker.length * 2;
        byte[] result = new byte[length];
        int offset = 0;

        System.arraycopy(qualifier, 0, result, offset, qualifier.length);

        offset += qualifier.length;
        System.arraycopy(marker, 0, result, offset, marker.length);

        offset += marker.length;
        System.arraycopy(formatting, 0, result, offset, formatting.length);

        offset += formatting.length;
        System.arraycopy(marker, 0, result, offset, marker.length);

        offset += marker.length;
        System.arraycopy(gtxnid, 0, result, offset, gtxnid.length);

        return result;
    }

    /**
     * XID_MARKER separates branch qualifier, format id and global transaction
     * id in an object id
     */
    private static String XID_MARKER = ":--:";

    /**
     * XID_DS_MARKER separates data source name from the VMID hash portion of
     * the branch qualifier stored in XID
     */
    private static String XID_DS_MARKER = ":-D-:";

};
