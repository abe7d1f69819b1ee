package com.gallerel.jms.util;

import com.gallerel.messaging.IT_JMS.otid_t;

import java.io.EOFException;
import java.io.Serializable;
import java.util.Arrays;

import javax.transaction.xa.Xid;

/**
 * Xid implementation for use with the common Transaction service
 * interface.  The global transaction id and branch qualifier are
 * copied on construction and on access, so callers cannot change
 * them through the returned arrays.
 **/
public final class XidImpl implements Xid, Serializable
{

   /** Max global transaction length */
   public static final int MAXGTXNSIZE = 64;
   /** Max branch length */
   public static final int MAXBQUALSIZE = 64;
   /** Format ID for the NULL_XID */
   public static final int NULL_XID = -1;

   /** format id */
   private int _formatId = NULL_XID;
   /** branch qualifier */
   private byte[] _branchQual;
   /** global transaction id */
   private byte[] _globalId;

   /** branch qualifier length */
   private int _bqLen;
   /** global tid length */
   private int _gtLen;

   /**
    * Copy constructor.  Null safe and NULL_XID aware.
    *
    * @param xid xid with which to initialize this xid (the arrays are copied).
    */
   public XidImpl(Xid xid)
   {
      // A null argument or a NULL_XID source leaves this instance as NULL_XID with no arrays, so
      // callers must check the format id before touching the id data.
      if (xid == null || xid.getFormatId() == NULL_XID) return;

      _formatId = xid.getFormatId();

      byte[] bq = xid.getBranchQualifier();
      // Branch qualifiers longer than MAXBQUALSIZE are silently truncated to 64 bytes rather than
      // rejected.
      _bqLen = (bq.length > MAXBQUALSIZE) ? MAXBQUALSIZE : bq.length;
      _branchQual = new byte[_bqLen];
      System.arraycopy(bq, 0, _branchQual, 0, _bqLen);

      byte[] gt = xid.getGlobalTransactionId();
      _gtLen = (gt.length > MAXGTXNSIZE) ? MAXGTXNSIZE : gt.length;
      _globalId = new byte[_gtLen];
      System.arraycopy(gt, 0, _globalId, 0, _gtLen);
   }

   /**
    * Initialize this instance with a JTS otid.
    *
    * @param otid otid with which to initialize this xid (the data is copied).
    */
   public XidImpl(otid_t otid)
   {
      _formatId = otid.formatID;
      _bqLen = (otid.bqual_length > MAXBQUALSIZE) ? MAXBQUALSIZE : otid.bqual_length;
      // The otid carries the global id and branch qualifier back to back in tid, so the global
      // part is tid.length minus bqual_length, capped at 64.
      _gtLen = (otid.tid.length - otid.bqual_length > MAXGTXNSIZE) ? MAXGTXNSIZE : otid.tid.length - otid.bqual_length;

      _branchQual = new byte [_bqLen];
      _globalId = new byte [_gtLen];

      System.arraycopy(otid.tid, 0, _globalId, 0, _gtLen);
      // The branch qualifier is read right after the global id, starting at offset _gtLen.
      System.arraycopy(otid.tid,  _gtLen, _branchQual, 0, _bqLen);
   }

   /**
    * Construct an Xid from a byte array.  Generally this is the
    * result of a call to <code>toByteArray</code>.  The validity of
    * the input byte array is only checked partially.
    *
    * @param barray byte array with which to initialize this xid (the data is copied).
    * @throws IllegalArgumentException invalid byte array.
    */
   public XidImpl(byte[] barray)
   {
      try
      {
         // Layout is a 4-byte big-endian format id, a 4-byte branch length, then the global id
         // followed by the branch qualifier, as written by toByteArray.
         _formatId  = readInt(barray, 0);
         _bqLen     = readInt(barray, 4);
         // Whatever follows the 8-byte header and is not branch qualifier counts as global id; for
         // example a 20-byte array with a branch length of 4 gives a global id of 8 bytes.
         _gtLen     = barray.length - _bqLen - 8;
      }
      catch (EOFException ee)
      {
         throw new IllegalArgumentException("not a valid xid");
      }
         
      if (_gtLen > MAXGTXNSIZE) _gtLen = MAXGTXNSIZE;
      if (_bqLen > MAXBQUALSIZE) _bqLen = MAXBQUALSIZE;

      // A branch length larger than the remaining bytes gives a negative global length, which is
      // rejected here; the caps above run first, so a negative length is never capped away.
      if (_gtLen < 0 || _bqLen < 0) throw new IllegalArgumentException("not a valid xid");
      
      _branchQual = new byte[_bqLen];
      _globalId = new byte[_gtLen];
      System.arraycopy(barray, 8,        _globalId, 0, _gtLen);
      System.arraycopy(barray, 8 + _gtLen, _branchQual, 0, _bqLen);
   }

   public boolean equals(Object obj)
   {
      if (!(obj instanceof Xid)) return false;
      Xid o = (Xid)obj;
      // A NULL_XID is never equal to anything, not even another NULL_XID.
      if (o == null || _formatId == NULL_XID) return false;
      return _formatId == o.getFormatId()
             && compareBranch(o.getBranchQualifier()) == 0
             && compareGlobal(o.getGlobalTransactionId()) == 0;
   }

   public int hashCode()
   {
      return 31 * (31 * _formatId + Arrays.hashCode(_branchQual)) + Arrays.hashCode(_globalId);
   }

   /**
    * Compare two xid's.  <code>equals</code> is faster.  Returns '0'
    * when equal otherwise a number whose sign indicates whether this
    * is less than or greater than the other.
    *
    * @param obj the other xid
    * @return the comparison value, see above.
    */
   public int compare(Object obj)
   {
      if (!(obj instanceof Xid)) return -1;
      Xid o = (Xid)obj;
      // A NULL_XID or non-Xid argument always sorts as less, so the ordering is not symmetric for
      // those values.
      if (o == null || _formatId == NULL_XID) return -1;
      if (o == this) return 0; // equal
      // Format ids are subtracted directly, so values far apart in sign can overflow and give the
      // wrong sign.
      if (_formatId != o.getFormatId()) return _formatId - o.getFormatId();
      int rc = compareBranch(o.getBranchQualifier());
      // Branch qualifiers are compared before global ids, so map order groups by branch first.
      if (rc == 0) return compareGlobal(o.getGlobalTransactionId());
      return rc;
   }

   public String toString()
   {
      if (_formatId == NULL_XID) return "NULL_XID";
      StringBuffer buf = new StringBuffer();
      // Global id hex comes first, then branch qualifier hex, with no separator between them.
      buf.append(new String(BytesUtil.toHexBytes(_globalId)));
      buf.append(new String(BytesUtil.toHexBytes(_branchQual)));
      return buf.toString();
   }

   /**
    * Returns the global transaction id.
    *
    * @return copy of the global transaction id, not otherwise changable
    */
   public byte[] getGlobalTransactionId()
   {
      byte[] xid = new byte[_gtLen];
      System.arraycopy(_globalId, 0, xid, 0, _gtLen);
      return xid;
   }

   /**
    * Returns the branch qualifier array.  Acts as a copy to
    * prevent changes to the data although it is less performative
    * than a direct return.
    *
    * @return copy of the branch qualifier
    */
   public byte[] getBranchQualifier()
   {
      byte[] q = new byte[_bqLen];
      System.arraycopy(_branchQual, 0, q, 0, _bqLen);
      return q;
   }

   /**
    * Format id of this xid instance.
    *
    * @return value of the JTA format id.
    */
   public int getFormatId()
   {
      return _formatId;
   }

   /**
    * An otid_t with values copied from this xid.
    */
   public otid_t toJTS()
   {
      otid_t o = new otid_t();
      o.formatID = _formatId;
      o.bqual_length = _bqLen;
      // Global id and branch qualifier go back to back in tid, the same layout the otid
      // constructor reads.
      o.tid = new byte[_bqLen + _gtLen];
      System.arraycopy(_globalId, 0, o.tid, 0, _gtLen);
      System.arraycopy(_branchQual,  0, o.tid, _gtLen, _bqLen);
      return o;
   }

   public byte[] toByteArray()
   {
      // 8 extra bytes hold the format id and branch length header that the byte array constructor
      // reads.
      byte[] xid = new byte[_bqLen + _gtLen + 8];
      writeInt(xid, _formatId, 0);
      writeInt(xid, _bqLen, 4);
      System.arraycopy(_globalId, 0, xid, 8, _gtLen);
      System.arraycopy(_branchQual, 0, xid, 8 + _gtLen, _bqLen);
      return xid;
   }

   /**
    * Compare this global id with another one.  Null's are acceptable.
    * Returns '0' when equal otherwise a number whose sign indicates
    * whether this is less than or greater than the other.
    *
    * @param other other global id to compare
    */
   private int compareGlobal(byte[] other)
   {
      // A null array matches only an empty id; otherwise this sorts first.
      if (other == null) return (_gtLen == 0) ? 0 : -1;
      return compareBytes(getGlobalTransactionId(), other);
   }

   private int compareBranch(byte[] other)
   {
      if (other == null) return (_bqLen == 0) ? 0 : -1;
      return compareBytes(getBranchQualifier(), other);
   }

   private static int compareBytes(byte[] self, byte[] other)
   {
      // A shorter array sorts before a longer one regardless of content; bytes are compared as
      // signed values.
      if (self.length != other.length) return self.length - other.length;
      for (int i = 0; i < self.length; ++i) {
         if (self[i] < other[i]) return -1;
         if (self[i] > other[i]) return 1;
      }
      return 0;
   }
   
   private static final int readInt(byte[] ibuf, int pos) throws EOFException {
      // Reading past the end throws EOFException, which the byte array constructor turns into
      // IllegalArgumentException.
      if (pos + 4 > ibuf.length) throw new EOFException();
      // Big-endian read; the masks drop the sign extension of each byte before combining.
      return
         ((ibuf[pos++] << 24) & 0xFF000000) |
         ((ibuf[pos++] << 16) & 0x00FF0000) |
         ((ibuf[pos++] <<  8) & 0x0000FF00) |
         ((ibuf[pos++]      ) & 0x000000FF);
   }
   
   /**
    * Big-endian write, the inverse of readInt.
    */
   private static final void writeInt(byte[] ibuf, int i, int pos) {
      ibuf[pos++] = (byte)((i >>> 24)&0xFF); 
      ibuf[pos++] = (byte)((i >>> 16)&0xFF); 
      ibuf[pos++] = (byte)((i >>>  8)&0xFF);
      ibuf[pos++] = (byte)((i       )&0xFF);
   }
      
}
