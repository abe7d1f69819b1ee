package com.gallerel.jdbc.slbase;

import com.gallerel.slutil.UtilException;
import com.gallerel.slutil.UtilPagedTempBuffer;
import com.gallerel.slutil.UtilTempFile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.sql.SQLException;

/**
 * Caches every row read from the sub result set in paged buffers, plus a temp file for long data,
 * so the rows can be revisited in any order.
 */
public final class BaseImplResultSetClientSideInsensitive 
	extends BaseImplResultSetService {

  // Handle of the temp file holding the long data
  private File longDataFileHandle;
  // Every instance of a _LONG_ data item is written to this file in sequence
  private RandomAccessFile longDataFile;
  // The data for this result set is cached in to these two structures.
  // rowPositionBuff contains the offset where the corresponding row
  // can be found in rowDataBuff
  // For each column rowDataBuff holds an int type followed by
  // an int byte length (-1 for null) and the data, or for long
  // data the offset and length of the data in longDataFile
  UtilPagedTempBuffer rowDataBuff, rowPositionBuff;
  // total number of raw rows read from the sub result set
  private int rowsFetchedFromSubResultSet = 0; 
  // Cache of data for the most recently requested row
  private BaseData[] rowData;

  private boolean endOfResultSetReached = false; 
  
  // maxLongDataSize == 0 means no max
  // Control how much of a long item is cached before returning the stream handle.
  // The data stream will be read from the source in chunks of this size.
  private int maxLongDataSize;
  
  // For temporary storage of bytes
  byte[] byteArrayForReading;

  // How much to increment the read / write buffers when they need to be 
  // resized
  static int DEFAULT_BUFF_INCREMENT = 4 * 256;
  
  /**
   * Entry layout: int type, long offset of the data in longDataFile, long byte length. If
   * maxLongDataSize is non-zero, only the first chunk, up to maxLongDataSize bytes, is kept. If it
   * is 0, the whole stream is copied in chunks of DEFAULT_BUFF_INCREMENT (4 * 256 = 1024) bytes.
   */
  private void cacheBinaryStream(int type, InputStream is) 
    throws IOException, UtilException {
  
		rowDataBuff.writeInt(type);
    // write the offset
		rowDataBuff.writeLong(this.longDataFile.length());
		
    long totalNoBytesRead = 0;
		
    // go to the end of the long data file and write the data
		longDataFile.seek(this.longDataFile.length());

    // 0 means no maximum buffer size
    int maxChunkSize = (this.maxLongDataSize != 0 ? this.maxLongDataSize : DEFAULT_BUFF_INCREMENT);   
		
    byte[] chunk = new byte[maxChunkSize];

    // A single read may return fewer bytes than requested, so in capped mode fewer than
    // maxLongDataSize bytes can be stored.
    int noBytesRead = is.read(chunk, 0, maxChunkSize);
    
    while (noBytesRead != -1) {
      this.longDataFile.write(chunk, 0, noBytesRead);
      totalNoBytesRead += noBytesRead;
      if (this.maxLongDataSize != 0) break;
		  noBytesRead = is.read(chunk, 0, maxChunkSize);
    }
    // write the number of bytes just read
		rowDataBuff.writeLong(totalNoBytesRead);
  }

  private void cacheBlob(BaseImplBlob b) 
    throws SQLException, IOException, UtilException {
  
		// Only the type and the offset are written, with no length. writeBlob decides the on-disk
		// form, and readBlob must read it back from this same offset.
		rowDataBuff.writeInt(19);
    // write the offset
		rowDataBuff.writeLong(this.longDataFile.length());
		
    // go to the end of the long data file and write the data
		longDataFile.seek(this.longDataFile.length());

    // The implementation writes the Blob data to the data file
    this.subImplResultSet.writeBlob(longDataFile, b);
  }
  
  /**
   * Same layout as cacheBinaryStream. writeChar stores 2 bytes per char, so the recorded length is
   * in bytes: 300 chars are recorded as 600.
   */
  private void cacheCharacterStream(int type, Reader r) 
    throws IOException, UtilException {
  
		rowDataBuff.writeInt(type);
    // write the offset
		rowDataBuff.writeLong(this.longDataFile.length());
		
    long totalNoBytesRead = 0;
		
    // go to the end of the long data file and write the data
		longDataFile.seek(this.longDataFile.length());

    // 0 means no maximum buffer size
    int maxChunkSize = (this.maxLongDataSize != 0 ? this.maxLongDataSize : DEFAULT_BUFF_INCREMENT);   
		
    char[] chunk = new char[maxChunkSize];

    int noCharsRead = r.read(chunk, 0, maxChunkSize);
    
    while (noCharsRead != -1) {
      for (int i = 0; i < noCharsRead; i++) {
        this.longDataFile.writeChar(chunk[i]);
      }
      totalNoBytesRead += (noCharsRead * 2);
      if (this.maxLongDataSize != 0) break;
		  noCharsRead = r.read(chunk, 0, maxChunkSize);
    }
    // write the number of bytes just read
		rowDataBuff.writeLong(totalNoBytesRead);
  }

  private void cacheClob(BaseImplClob c) 
    throws SQLException, IOException, UtilException {
  
		rowDataBuff.writeInt(20);
    // write the offset
		rowDataBuff.writeLong(longDataFile.length());
		
    // go to the end of the long data file and write the data
		longDataFile.seek(this.longDataFile.length());

    // The implementation writes the Clob data to the data file
    this.subImplResultSet.writeClob(this.longDataFile, c);
  }

  // Reading from the sub result set, cache the current row
  void cacheCurrentRow() throws SQLException {
		// rowPositionBuff gains one 8-byte offset per row, so row n (0-based) starts at the offset
		// stored at n * 8.
		try {		
			// record where this row starts in rowDataBuff
			rowPositionBuff.writeLong(rowDataBuff.getSize());
      
			// getCachedRow reads one entry per column in this same order, so both loops must stay
			// in step.
			for (int i = 0; i < this.columns.count(0); i++) {
        // columns are numbered from 1 
				BaseColumn column = columns.get(i + 1);
				BaseData rowData = this.subImplResultSet.getData(i + 1, column.baseDataType);
        
				if (rowData.data == null) {
					// If the data is	null write the data type and a null-terminator "-1"
					rowDataBuff.writeInt(rowData.type);
					// A length of -1 is what getCachedRow tests to recognise a null and skip just
					// 8 bytes.
					rowDataBuff.writeInt(-1);
				} else {
					switch (rowData.type) {
						case 1 :
						case 2 :
						case 3 :
						case 4 :
						case 5 :
						case 6 :
						case 7 :
						case 8 :
						case 9 :
						case 10 :
						case 11 :
						case 12 :
						case 13 :
							rowDataBuff.writeInt(rowData.type);
							// could use getObject then getBytes, but this is faster
							String rd = rowData.getString(-1,
										this.implStatement.implConnection.exceptions);

							// getBytes() uses the platform default charset, as does the new
							// String() in getCachedRow. The stored length is the byte count, not
							// the char count.
							byte[] rowDataAsBytes = rd.getBytes();
							rowDataBuff.writeInt(rowDataAsBytes.length);
							// Writing at the current size appends the bytes directly after the
							// length.
							rowDataBuff.write(rowDataBuff.getSize(), rowDataAsBytes);
							break;
							
						case 14 :
						case 15 :
							cacheBinaryStream(rowData.type, (InputStream) rowData.data);
							break;
							
						case 18 :
							this.cacheCharacterStream(18, (Reader) rowData.data);
							break;
							
						case 19 :
							this.cacheBlob((BaseImplBlob) rowData.data);
							break;
							
						case 20 :
							this.cacheClob((BaseImplClob) rowData.data);
							break;

						// Other types are not cached; an entry read back as null keeps later columns aligned
						default :				
							rowDataBuff.writeInt(rowData.type);
							rowDataBuff.writeInt(-1);
							break;
					}
				}	
			}			
		} catch (Exception e) {
			// Any failure, including I/O errors, is reported as an SQLException carrying 6039.
			SQLException se = implStatement.implConnection.exceptions.getException(e);
			se = implStatement.implConnection.exceptions.getException(se, 6039);
			throw se;
		}
	}
	
	public void close() throws SQLException {
    super.close();
		
		// try to perform closing tasks, ignoring any failures
		try {
      // Failures during cleanup are swallowed so that close() does not throw after super.close()
      // has run.
      rowDataBuff.truncate();
      rowPositionBuff.truncate();
      longDataFile.close();
			longDataFileHandle.delete();
		} catch (Exception e) {
    }
	}
  
  // Makes sure rows up to the requested position have been read from the
  // sub result set and cached
  private boolean fetch(int requestedPosition) throws SQLException {
		// Only rows not yet cached are pulled. For example, with 5 cached and position 8
		// requested, 3 more rows are fetched.
		boolean success = true;
    
    // only fetch rows which haven't been cached yet
    if (requestedPosition > this.rowsFetchedFromSubResultSet) {
      success = fetchAndCache(requestedPosition - this.rowsFetchedFromSubResultSet);
    }
		
		return success;
  }
  
  // Fetches the given number of rows from the sub result set and caches
  // them in the UtilPagedTempBuffer used by this result set.
  boolean fetchAndCache(int noRows) throws SQLException {
		boolean success = true;

    for (int i = 0; success && i < noRows; i++) {
      // Once the end has been seen, the sub result set is not read again.
      if (this.endOfResultSetReached) {
        success = false;
      } else {
        success = this.subImplResultSet.next();
      }
		
      if (success) { 
        rowsFetchedFromSubResultSet++;
        this.cacheCurrentRow();
      } else {
		    // we've reached the end of the sub result set
        endOfResultSetReached = true;
        
        // The maximum number of rows in the reporting result set is the same
        // as what has been fetched.    
        maxCursorPosition = rowsFetchedFromSubResultSet;

        if (this.notificationSink != null) {
          this.notificationSink.endOfResultSetReached(rowsFetchedFromSubResultSet);
        }			
      }
    }
		
		return success;
  }
  
  public boolean fetchAtPosition(int requestedPosition) throws SQLException {
		boolean success = true;
    
    success = this.fetch(requestedPosition);

    // fetch one row ahead so the end of the result set is detected early
    if (success) {
      // The result of this look-ahead is ignored. Failing it only records the end; it does not
      // fail the requested row.
      this.fetch(requestedPosition + 1);
    }

    if (success) {
      if (requestedPosition > this.rowsFetchedFromSubResultSet) {
        // going off the end of the result set
        success = false;
      } else {
        // Cache rows are 0-based while cursor positions are 1-based.
        success = getCachedRow(requestedPosition - 1);
      }
    }
		
    return success;
  }
  
  private void getCachedBinaryStream(int type, long offset, BaseData dst) 
    throws IOException, UtilException {
  
		// offset points at the stored file offset, and the 8-byte length follows it.
		long firstByteOffset = this.rowDataBuff.readLong(offset);
		long numberOfBytes = rowDataBuff.readLong(offset + Long.SIZE / 8);
		
    dst.data = new BaseInputStreamOnFileChunk(this.longDataFile, firstByteOffset, numberOfBytes); 
    dst.type = type;
  }

  private void getCachedBlob(long offset, BaseData dst) 
    throws SQLException, IOException {
  
    // longDataFile's pointer is shared with the cache writers, which is why they seek to the end
    // before appending. readBlob starts reading from this seek position.
    this.longDataFile.seek(offset);
    dst.data = this.subImplResultSet.readBlob(this.longDataFile);
		dst.type = 19;
  }
  
  private void getCachedCharStream(int type, long offset, BaseData dst) 
    throws IOException, UtilException {
  
		long firstBytePosition = this.rowDataBuff.readLong(offset);
		long numberOfBytes = rowDataBuff.readLong(offset + Long.SIZE / 8);
		
    dst.data = new BaseCharStreamOnFileChunk(this.longDataFile, firstBytePosition, numberOfBytes); 
    dst.type = type;
  }

  private void getCachedClob(long offset, BaseData dst) 
    throws SQLException, IOException {
  
    this.longDataFile.seek(offset);
    dst.data = this.subImplResultSet.readClob(this.longDataFile);
		dst.type = 20;
  }
  
  
  // Reads one row from the internal caching structures
	boolean getCachedRow(int rowNumber) throws SQLException {
    
    boolean success = true;
    
		try {
			// get row offset from rowPositionBuff
			long rowOffset = rowPositionBuff.readLong(rowNumber * (Long.SIZE / 8));
			
			// The same BaseData objects are reused for every row, so a value returned by getData
			// is overwritten by the next cursor move.
			this.intializeRow();

      StringBuffer charArrayForReading = new StringBuffer();

			// rows are stored serially in rowDataBuff
      // get the number of columns specified in the meta data.  This should 
      // match the number in our in-memory cache
			for (int columnIndex = 0; columnIndex < this.columns.count(0); columnIndex++) {
			  int type = rowDataBuff.readInt(rowOffset);
        
        // fetch the length
			  long offset = rowOffset + Integer.SIZE / 8;
			  int bytesToRead = rowDataBuff.readInt(offset);

				if (bytesToRead == -1) {
          // The data is null, set fields in this.rowData to null
          // though the type value should be interrogated for type
          // Set the pointer to the next item
				  rowOffset = offset + Integer.SIZE / 8;
          // A null entry occupies 8 bytes: the type plus the -1 length.
          this.rowData[columnIndex].data = null;
          this.rowData[columnIndex].type = type;
        } else if (type == 14 || type == 15) {
          // cached column contains an input stream object to be read from 
          // a chunk of bytes in longDataFile
          this.getCachedBinaryStream(type, offset, this.rowData[columnIndex]);

          // Set the pointer to the next item, skipping the 8 byte
          // offset and the 8 byte length
          rowOffset = offset + Long.SIZE / 4;
          
        // cached column contains a Blob object to be read 
        // from a chunk of bytes in longDataFile
        } else if (type == 19) {
          // fetch the offset to the blob data
          long blobOffset = rowDataBuff.readLong(offset);
          this.getCachedBlob(blobOffset, this.rowData[columnIndex]);

          // Set the pointer to the next item
          rowOffset = offset + Long.SIZE / 8;
        } else if (type == 18) {
          // cached column contains a character stream reader object to be read
          // from a chunk of bytes in longDataFile
          this.getCachedCharStream(type, offset, this.rowData[columnIndex]);

          // Set the pointer to the next item
          rowOffset = offset + Long.SIZE / 4;
          
        // cached column contains a Clob object to be read from 
        // a chunk of bytes in longDataFile
        } else if (type == 20) {
          // fetch the offset to the clob data
          long clobOffset = rowDataBuff.readLong(offset);
          this.getCachedClob(clobOffset, this.rowData[columnIndex]);
          
          // Set the pointer to the next item
          rowOffset = offset + Long.SIZE / 8;
        } else {
          // values are stored in rowDataBuff as strings
          // 4 bytes for the type, followed by 4 bytes length, followed by n bytes per row element
          long subOfft = offset + Integer.SIZE / 8;
          charArrayForReading.setLength(0);
              
          if (bytesToRead > this.byteArrayForReading.length) {
            // Expand the byte array - we don't need to copy the contents of the
            // old one over.
            byte[] newArray = new byte[bytesToRead + DEFAULT_BUFF_INCREMENT];
            this.byteArrayForReading = newArray;
          }
          rowDataBuff.read(subOfft, this.byteArrayForReading, 0, bytesToRead);
        
          // Set the pointer to the next item
          rowOffset = subOfft + bytesToRead;
          // could use setData but this is easier
          rowData[columnIndex].data = new String(this.byteArrayForReading, 0, bytesToRead);
          // Temporarily tagged 10 while data still holds the raw String, so the getters below
          // convert from text. The real type is restored after the switch.
          rowData[columnIndex].type = 10;
          switch (type) {
				  case 1 :
					  rowData[columnIndex].data = new Byte(rowData[columnIndex].getByte(
							  this.implStatement.implConnection.exceptions));
					  break;
				  case 2 :
					  rowData[columnIndex].data = rowData[columnIndex].getBytes(-1,
							  this.implStatement.implConnection.exceptions);
					  break;
				  case 3 :
					  rowData[columnIndex].data = new Short(rowData[columnIndex].getShort(
							  implStatement.implConnection.exceptions));
					  break;
				  case 4 :
					  rowData[columnIndex].data = new Integer(rowData[columnIndex].getInteger(
							  implStatement.implConnection.exceptions));
					  break;
				  case 5 :
					  rowData[columnIndex].data = new Long(rowData[columnIndex].getLong(
							  implStatement.implConnection.exceptions));
					  break;
				  case 6 :
					  rowData[columnIndex].data = new Float(rowData[columnIndex].getFloat(
							  this.implStatement.implConnection.exceptions));
					  break;
				  case 7 :
					  rowData[columnIndex].data = new Double(rowData[columnIndex].getDouble(
							  this.implStatement.implConnection.exceptions));
					  break;
				  case 8 :
					  rowData[columnIndex].data = rowData[columnIndex].getBigDecimal(
							  this.implStatement.implConnection.exceptions);
					  break;
				  case 9 :
					  rowData[columnIndex].data = new Boolean(rowData[columnIndex].getBoolean(
							  this.implStatement.implConnection.exceptions));
					  break;
				  case 11 :
					  rowData[columnIndex].data = rowData[columnIndex].getDate(
							  this.implStatement.implConnection.exceptions);
					  break;
				  case 12 :
					  rowData[columnIndex].data = rowData[columnIndex].getTime(
							  this.implStatement.implConnection.exceptions);
					  break;
				  case 13 :
					  rowData[columnIndex].data = rowData[columnIndex].getTimestamp(
							  this.implStatement.implConnection.exceptions);
					  break;
				  default :				
					  // set above
            break;
          }
          rowData[columnIndex].type = type;
			  }
      }
		} catch (Exception e) {
			// Any failure while decoding is reported as an SQLException carrying 6040.
			SQLException se = implStatement.implConnection.exceptions.getException(e);
			se = implStatement.implConnection.exceptions.getException(se, 6040);
			throw se;
		}
		
    return success;
	}
	
	public int getColumnAccess() {
		return COLUMN_ACCESS_UNLIMITED;
	}

  // Returns the data of the current row out of the internal storage
	public BaseData getData(int columnIndex, int type) throws SQLException {
		// columnIndex is 1-based. The object returned is the shared per-row instance that
		// getCachedRow fills.
		BaseData d = rowData[columnIndex - 1];
	
		return d;
	}
	
	public int getScrollType() {
		return BaseResultSet.TYPE_SCROLL_INSENSITIVE;
	}

  // Allocate the internal structure for retrieving data from the current row
	private void intializeRow() {

		// Allocated once on the first row read, sized from the column count, then reused for every
		// row.
		if (this.rowData == null) {
			this.rowData = new BaseData[this.columns.count(0)];
			for (int i = 0; i < this.columns.count(0); i++) {
				BaseColumn column = this.columns.get(i + 1); 
				this.rowData[i] = new BaseData();
			}
		}
	}
	
	/**
	 * The buffers and the temp file must exist before fetchAtPosition(1) caches the first row into
	 * them.
	 */
	public void postSetupInitialize() throws SQLException {
		this.rowDataBuff = new UtilPagedTempBuffer();
		this.rowPositionBuff = new UtilPagedTempBuffer();
		this.byteArrayForReading = new byte[DEFAULT_BUFF_INCREMENT];
		
    // get a temp file where long data is stored
    this.setupTempFiles();
    super.postSetupInitialize();
    
    // get the first row so resultSet.next() can be called immediately afterwards
    // to move to the first row
    this.fetchAtPosition(1);
  }
  
  /**
   * 0 caches each long stream in full; any other value caps it at one chunk of that many bytes.
   */
  void setMaxLongDataFieldCacheSize(int maxSize) {
    this.maxLongDataSize = maxSize;
  }
  
  private void setupTempFiles() throws SQLException {
    try {
      // This file is closed and deleted in close().
      this.longDataFileHandle = UtilTempFile.createTempFile("scb_");
      this.longDataFile = new RandomAccessFile(this.longDataFileHandle, "rw");
    } catch (IOException e) {
      SQLException se = implStatement.implConnection.exceptions.getException(e);
	    se = implStatement.implConnection.exceptions.getException(se, 6038);
	    throw se;
    }
  }
}
