package com.gallerel.jdbc.sequelink;

import com.gallerel.jdbc.slbase.BaseImplBlob;
import com.gallerel.sequelink.ssp.SspInputStream;
import com.gallerel.sequelink.ssp.SspLob;
import com.gallerel.sequelink.ssp.SspOutputStream;

import java.io.IOException;
import java.sql.SQLException;

/** 
 * BLOB Implementation
 *
 * This Blob implementation is only good for reading.
 */

public class SequeLinkImplBlob extends BaseImplBlob implements SspLob {

  /**
   * Cleared by close; later calls through it then throw NullPointerException.
   */
  private SequeLinkImplConnection implCon;
  private byte[] locator;
  private long lobLength;
  private boolean moreToCome;

  public SequeLinkImplBlob (SequeLinkImplConnection implCon, byte[] locator) {
    super (implCon.exceptions);
    this.implCon = implCon;
    this.locator = locator;
    // -1 means the length has not yet been fetched from the server.
    this.lobLength = -1;
  }


  public void close() throws SQLException {
    this.implCon = null;
  }


  public long find(byte[] subArray, long index) throws SQLException {
    return this.implCon.getLobPosition(this, subArray, index);     
  }


  public String getEncoding() {
    return "";
  }


  /**
   * The connection is expected to fill lobLength through setLobLength during getLobLength.
   */
  public long getLength() throws SQLException {

    // Length already known
    if (this.lobLength != -1)
	return this.lobLength;

    // First time we want to know the length inform the connection
    this.implCon.getLobLength(this);

    return this.lobLength;
  }


  public int getLobType() {
    return 1;
  }


  public byte[] getLocator() {
    return this.locator;
  }


  public long getMaxChunkSize() {
    return 30000;
  }

  /**
   * srcOffset is 1-based as in JDBC, e.g. position 1 is sent as offset 0.
   */
  public int readData(byte[] dest, int destOffset, long srcOffset, int sqlLen)
    throws SQLException {
      // Convert the 1-based position to a 0-based offset
      return this.implCon.getLobData(this, dest, destOffset, srcOffset-1, sqlLen);
  }
  

  public int readLobData
  (
    SspInputStream istream,            // In
	byte[]                   buf,       // Out
	int                      offset,    // In
	int                      maxLen     // In
  )                           
	throws IOException       
  {
  	  // Input Blob data from server
	  return istream.readSSPLongVarBinary(buf,offset,maxLen);
  }


  public void setLobLength(long lobLength) {
    this.lobLength = lobLength;
  }


  public void setLocator(byte[] locator) {
    this.locator = locator;
  }


  public void setMoreToCome(boolean moreToCome) {
    this.moreToCome = moreToCome;
  }


  public boolean supportsSearch() {
    return true;
  }


  public void truncate(long len) throws SQLException {
    // Writing is unsupported: this Blob is read-only.
    throw this.exceptions.getException(6003, new String[] {"Blob.truncate"});
  }


  public int writeData(long pos, byte[] srcBuf, int srcBufOffset, int sqlLen) throws SQLException {
    //throws exception - we are in read-mode
    throw this.exceptions.getException(6003, new String[] {"Blob.setBytes"});
  }


  public int writeLobData
  (
	SspOutputStream     ostream,      // In
	byte[]              buf,          // In
	int                 offset,	  // In	
	int                 len           // In
  )                                 
  throws IOException
  {
	// Write the specified Blob data to the server
	ostream.writeSSPLongVarBinary(buf, offset, len);
	// Reports the full length as written, since the stream call returns nothing.
	return len;
  }
}
