package com.gallerel.transaction.manager.xa;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.Arrays;

import javax.transaction.xa.Xid;

import org.omg.CosTransactions.otid_t;

/**
 * Xid built either by splitting an OTS otid_t or from separate arrays. Both constructors reject
 * parts longer than the javax.transaction.xa.Xid limits of 64 bytes each.
 */
public class XidImpl implements Xid, Serializable
{
    //
    // C O N S T R U C T O R S
    //

    /**
     * <code>XidImpl</code> constructor.
     *
     * @param otid Contains the otid.
     */
    public XidImpl(otid_t otid)
    {
	// otid.tid holds the global id followed by the branch qualifier, and bqual_length counts the
	// trailing bytes. Example: a 20-byte tid with bqual_length 4 gives a 16-byte global id (bytes
	// 0-15) and a 4-byte qualifier (bytes 16-19). If bqual_length exceeds tid.length, the length
	// is negative and the array allocation below throws NegativeArraySizeException.
	int global_tx_id_length = otid.tid.length - otid.bqual_length;

	if (global_tx_id_length > Xid.MAXGTRIDSIZE)
	    throw new IllegalArgumentException("globalTransactionId is too long");

	if (otid.bqual_length > Xid.MAXBQUALSIZE)
	    throw new IllegalArgumentException("branchQualifier is too long");

	m_globalTransactionId = new byte[global_tx_id_length];
	System.arraycopy(otid.tid, 0, m_globalTransactionId, 0, global_tx_id_length);

	m_xidBranchQualifier = new byte[otid.bqual_length];
	System.arraycopy(otid.tid, global_tx_id_length, m_xidBranchQualifier, 0, otid.bqual_length);

	m_formatID = otid.formatID;
    }

    /**
     * <code>XidImpl</code> constructor.
     *
     * @param xidBranchQualifier Branch Qualifier.
     *
     * @param formatID The format identifier.
     *
     * @param tid Transaction Id.
     */
    public XidImpl(byte[] xidBranchQualifier, int formatID, byte[] tid)
    {
	if (xidBranchQualifier.length > Xid.MAXBQUALSIZE)
	    throw new IllegalArgumentException("branchQualifier is too long");

	if (tid.length > Xid.MAXGTRIDSIZE)
	    throw new IllegalArgumentException("globalTransactionId is too long");

	// The caller's arrays are stored as given, and the getters return these same arrays.
	m_xidBranchQualifier  = xidBranchQualifier;
	m_globalTransactionId = tid;
	m_formatID            = formatID;
    }

    //
    // D E F I N I T I O N   M E T H O D S
    //

    /**
     * Compares the two <code>Xid</code>'s.
     *
     * @param other_xid The <code>XidImpl</code> to be compared to this one.
     */
    public boolean equals(XidImpl other_xid)
    {
	boolean result1 = false;

	// All three parts must match; the arrays are compared by content, not identity.
	if (getFormatId() == other_xid.getFormatId())
	    result1 = true;

	boolean result2 = Arrays.equals(getBranchQualifier(),
					other_xid.getBranchQualifier());

	boolean result3 = Arrays.equals(other_xid.getGlobalTransactionId(),
					getGlobalTransactionId());

	return (result1 && result2 && result3);
    }

    /**
     * Resource managers keep branches in hash tables keyed by Xid, so an Xid rebuilt from an
     * object id must find the one the branch was started with.
     */
    public boolean equals(Object other_xid)
    {
	return other_xid instanceof XidImpl && equals((XidImpl) other_xid);
    }

    public int hashCode()
    {
	return 31 * (31 * getFormatId() + Arrays.hashCode(getGlobalTransactionId()))
	       + Arrays.hashCode(getBranchQualifier());
    }

    /**
     * Returns the branch qualifier for this Xid
     */
    public byte[] getBranchQualifier()
    {
	return m_xidBranchQualifier;
    }

    /**
     * Returns the format identifier for this Xid.
     */
    public int getFormatId()
    {
	return m_formatID;
    }

    /**
     * Returns the global transaction identifier for this Xid.
     */
    public byte[] getGlobalTransactionId()
    {
	return m_globalTransactionId;
    }

    private void readObject(ObjectInputStream in)
	throws IOException, ClassNotFoundException
    {
	// The read order must match writeObject exactly (format id, then length-prefixed global id,
	// then length-prefixed qualifier), or existing streams will not read back.
	m_formatID = in.readInt();

	int byte_stream_length = in.readInt();
	m_globalTransactionId = new byte[byte_stream_length];
	in.readFully(m_globalTransactionId, 0, byte_stream_length);

	byte_stream_length = in.readInt();
	m_xidBranchQualifier = new byte[byte_stream_length];
	in.readFully(m_xidBranchQualifier, 0, byte_stream_length);
    }

    public String toString()
    {
	// Qualifier hex, format id in decimal, then global id hex, joined with no separators.
	return (toString(m_xidBranchQualifier) + new Integer(m_formatID).toString() +
		toString(m_globalTransactionId));
    }

    /**
     * Two lowercase hex digits per byte. The 0xff mask stops negative bytes from sign-extending:
     * byte -1 gives "ff", and byte 10 gives "a", padded to "0a".
     */
    public static String toString(byte[] bytes)
    {
	StringWriter sw = new StringWriter();
	for (int i = 0; i < bytes.length; i++) {
	    String hex = Integer.toHexString(0x000000ff & bytes[i]);
	    if (hex.length() == 1)
		sw.write("0");
	    sw.write(hex);
	}
	return sw.toString();
    }

    /**
     * Fields are written by hand rather than by default serialization, so this layout and
     * readObject must change together.
     */
    private void writeObject(ObjectOutputStream out)
	throws IOException
    {
	//
	// int format_id, int byte_stream_length, byte[] global_transaction_id,
	// int byte_stream_length, byte[] branch_qualifier
	//
	out.writeInt(m_formatID);

	int byte_stream_length = m_globalTransactionId.length;
	out.writeInt(byte_stream_length);
	out.write(m_globalTransactionId, 0, byte_stream_length);

	byte_stream_length = m_xidBranchQualifier.length;
	out.writeInt(byte_stream_length);
	out.write(m_xidBranchQualifier, 0, byte_stream_length);
    }

    //
    // P R I V A T E   A T T R I B U T E S
    //

    // The format identifier for the Xid.
    private int m_formatID;

    // The global transaction identifier of the transaction Xid
    // represents.
    private byte[] m_globalTransactionId;

    // The branch qualifier of the branch Xid represents.
    private byte[] m_xidBranchQualifier;
}
