package com.gallerel.jdbc.sequelink;

import com.gallerel.jdbc.slbase.BaseImplClob;
import com.gallerel.sequelink.ssp.Message;
import com.gallerel.sequelink.ssp.SspInputStream;
import com.gallerel.sequelink.ssp.SspLob;
import com.gallerel.sequelink.ssp.SspOutputStream;
import com.gallerel.slutil.UtilException;
import com.gallerel.slutil.UtilTransliterator;
import com.gallerel.slutil.UtilTransliteratorForUCS2;

import java.io.IOException;
import java.sql.SQLException;

/** 
 * CLOB implementation.
 *
 * This Clob implementation is only good for reading.
 */

public class SequeLinkImplClob extends BaseImplClob implements SspLob 
 {

  private SequeLinkImplConnection implCon;
  private byte[] locator;
  private long lobLength;
  private boolean moreToCome;
  private String encoding;
private UtilTransliterator ut;
private UtilTransliteratorForUCS2 ucs2;


  /**
   * ut converts between strings and the server data source's bytes; UCS-2 is used for the bytes
   * given to the caller.
   */
  public SequeLinkImplClob
  (
    SequeLinkImplConnection implCon,              // Implementation connection
    byte[]                  locator,              // Lob/Clob id
	String                  lobEncoding,          // Lob data encoding designation
	UtilTransliterator      ut                    // Transliterator for the lob's Server Data Source 
    ) 
    { super (implCon.exceptions);
    this.implCon = implCon;
    this.locator = locator;
    this.lobLength = -1;
this.ut         = ut;
this.encoding   = lobEncoding;
this.ucs2       = new UtilTransliteratorForUCS2(); //transliterator for UCS-2 string to byte conversion
  }


  public void close() throws SQLException { this.implCon = null; }


  public long find(String subString, long index) throws SQLException 
  {
	// find a character string in a CLOB within the Server DB
	// at offset location characterized by 'index'

	byte[] byteArr = null;

	try{
		// The search string must be in the server encoding, since the server compares bytes.
		byteArr = ut.encode(subString);
	}
	catch(UtilException e)
	{
		// Encoding failure is reported as a SQL error carrying the transliterator's message.
		SQLException sqlEx = Message.Gen.getSqlException(7452);
		Message.Gen.addMessageToSQLException( sqlEx, e.getMessage() );
		throw sqlEx;
	}
	return this.implCon.getLobPosition(this,byteArr,index);	
  }


public int getCharacterEncoding()
{
// Matches the UCS-2 bytes produced by readLobData.
return 2;
}

  public String getEncoding() { return this.encoding; }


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
    return 2;
  }


  public byte[] getLocator() {
    return this.locator;
  }


  public long getMaxChunkSize() { return 30000; }


/**
 * srcOffset is 1-based as in JDBC, e.g. position 1 is sent as offset 0.
 */
public int readData
(
	byte[]   dest,           // Out
	int      destOffset,     // In
	long     srcOffset,      // In
	int      sqlLen          // In
)
throws SQLException 
{
	// Convert the 1-based position to a 0-based offset

	return this.implCon.getLobData(this, dest,destOffset,srcOffset-1,sqlLen );
}

  
  public int readLobData
  (
    SspInputStream istream,                // In
	byte[]         buf,                    // Out
	int            offset,                 // In
	int            maxLen                  // In
  )                           
  throws IOException, UtilException
  {
	String clobStringVal = null;

	UtilTransliterator trans = istream.getTransliterator();

	// Reads with the lob's transliterator, switching the stream only when it differs.
	if (trans == ut) {
		//stream already uses the lob's transliterator
		clobStringVal = istream.readSSPString();
	}
	else {
			try
			{
				//pre-set the lob's transliterator for reading the CLOB data
				istream.setTransliterator(ut);

				clobStringVal = istream.readSSPString();
			}
			finally{
					// Restores the stream's own transliterator even when reading fails, so later
					// reads decode correctly.
					istream.setTransliterator(trans);
			}
		}

	//convert CLOB string to UCS-2 byte array representation
	byte[] arr = ucs2.encode(clobStringVal);

	//return the buffer content and the buffer fill size
	System.arraycopy(arr, 0, buf, offset, arr.length);
	// maxLen is not checked; buf must fit the whole encoded chunk, two bytes per UCS-2 character.
	return arr.length;
  }


  public void setLobLength(long lobLength) { this.lobLength = lobLength; }


  public void setLocator(byte[] locator) { this.locator = locator; }


  public void setMoreToCome(boolean moreToCome) { this.moreToCome = moreToCome; }


  public boolean supportsSearch() { return true; }


  public void truncate(long len) throws SQLException {
    throw this.exceptions.getException(6003, new String[] {"Clob.truncate"});
  }


  public int writeData(long pos, byte[] srcBuf, int srcBufOffset, int sqlLen) throws SQLException {
    //throws exception - we are in read-mode
    throw this.exceptions.getException(6003, new String[] {"Clob.setString"});
  }


  /**
   * buf is passed to the stream unchanged, without transliteration.
   */
  public int writeLobData
  (
	SspOutputStream ostream,
	byte[]          buf,
	int             offset,
	int             len  
  )  throws IOException, UtilException
  {
	// Write Clob data to server
	ostream.writeSSPLongVarChar(buf, offset, len);
	return len;
  }

  }
