package com.gallerel.slutil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
	 * Temporary byte buffer held in a fixed number of blocks, paging blocks out to a temp file.
	 */
public class UtilPagedTempBuffer
	implements UtilTempBuffer
	{
	/**
	 * Slots are addressed as blockNum % blocks.length, so each slot holds at most one resident
	 * block and a colliding block pages the resident one out.
	 */
	private UtilTempBufferBlock []	blocks;
	protected byte []	staticByteArray;		// array for read/write single int,long
	private int		blockSize;
	private int		blockShift;
	private File		tmpFileInfo;
	private RandomAccessFile	tmpFile;
	private InputStream		lastInputStream;
	private OutputStream		lastOutputStream;
	/**
	 * Logical end of data: one past the highest byte written; reads are clipped to it and truncate
	 * resets it to 0.
	 */
	long	nextAvail;

	// Defaults for blocks and block size
	static final int	DEFAULT_NUM_BLOCKS		= 128;
	static final int	DEFAULT_BLOCK_SIZE		= 16;		// In KBytes
	/**
	 * Must equal log2 of DEFAULT_BLOCK_SIZE * 1024: 16 KB = 16384 = 2^14.
	 */
	static final int	DEFAULT_BLOCK_SHIFT		= 14;		// In Bytes ( 2^14)
	static final String	TEMP_FILE_PREFIX		= "ddtb";

	/**	
	 *	Constructor: uses the default number of blocks and block size.		<BR>
	 */
	//----------------------
	public UtilPagedTempBuffer()
	//----------------------
		{
		this( DEFAULT_NUM_BLOCKS, DEFAULT_BLOCK_SIZE);
		}

	/**	
	 *	Constructor: Create a buffer of max size numBlocks.		<BR>
	 *											<BR>
	 *	@param numBlocks int  Maximum bytes blocks in buffer
	 */
	//-----------------------------------------
	public UtilPagedTempBuffer( int numBlocks)
	//-----------------------------------------
		{
		this( numBlocks, DEFAULT_BLOCK_SIZE);
		}

	/**	
	 *	Constructor: Create a temp buffer with maximum numblocks and blocksize in KBytes blocksizeKb.<BR>
	 *
	 *		Blocksize must be power of 2
	 *											<BR>
	 *	@param numBlocks int  Maximum bytes blocks in buffer
	 *	@param blockSizeKb int  Size of blocks in KByte
	 */
	//------------------------------------------------------------
	public UtilPagedTempBuffer( int numBlocks, int blockSizeKb)
	//------------------------------------------------------------
		{
		blocks = new UtilTempBufferBlock[ numBlocks];
		setBlockSize( blockSizeKb);	// Bytes
		tmpFileInfo = null;
		tmpFile = null;
		nextAvail = 0;
		lastInputStream = null;
		lastOutputStream = null;
		staticByteArray = new byte[256];
		}


	//--------------------------------
	private void closeInputStream()
	//--------------------------------
		{
		if( lastInputStream != null)
			{
			try
				{
				lastInputStream.close();
				lastInputStream = null;
				}
			catch( IOException ignore) {}
			}
		}

	//--------------------------------
	private void closeOutputStream()
	//--------------------------------
		{
		if( lastOutputStream != null)
			{
			try
				{
				lastOutputStream.close();
				lastOutputStream = null;
				}
			catch( IOException ignore) {}
			}
		}

	//---------------------------------
	private void compressBlockList()
	//---------------------------------
		{
		int					nBlocks = 0, i;
		UtilTempBufferBlock		blocks[] = this.blocks;
		UtilTempBufferBlock		newBlocks[] = null;

		for( i = 0; i < blocks.length; i++)
			{
			if( blocks[ i] != null)
				{
				nBlocks++;
				}
			}

		if( nBlocks == 0)
			{
			// No block could be allocated at all, so there is nothing to shrink the list to.
			throw new OutOfMemoryError();
			}

		newBlocks = new UtilTempBufferBlock[ nBlocks];

		for( i = 0, nBlocks = 0; i < blocks.length; i++)
			{
			if( blocks[ i] != null)
				{
				newBlocks[ nBlocks] = blocks[ i];
				blocks[ i] = null;
				nBlocks++;
				// Stops once every surviving block is copied, so trailing empty slots are not
				// scanned.
				if( nBlocks == newBlocks.length)
					{
					break;
					}
				}
			}

		// Shrinking the array changes blockNum % blocks.length for every later lookup; blocks keep
		// their blockNum, so the caller writes back dirty blocks left in a slot that no longer
		// matches.
		this.blocks = newBlocks;
		}


	//---------------------------------------------
	protected void finalize() throws Throwable
	//---------------------------------------------
		{
		truncate( true);
		}


	//-----------------------------------------------------------
      	private UtilTempBufferBlock getBlock( int blockNum, boolean preserve)
		throws UtilException
	//-----------------------------------------------------------
		{
		// Direct-mapped lookup: with 128 slots, blocks 5 and 133 share slot 5 and evict each
		// other.
		int			slot = blockNum % blocks.length;
		UtilTempBufferBlock		block = null;

		if( blocks[ slot] == null)
			{
			// Create block
			try
				{
				blocks[ slot] = new UtilTempBufferBlock( blockSize);
				}
			catch( OutOfMemoryError e)
				{
				// If things are this bad assume need to compress list to free up space
				// Note: this is can be VERY expensive and time consuming,
				// but better than an OMB exception.
				compressBlockList();
				// Use different slot
				slot = blockNum % blocks.length;
				// Dirty blocks left outside their own slot are written back so the file copy is current
				for( int k = 0; k < blocks.length; k++)
					{
					if( blocks[ k].blockDirty && (blocks[ k].blockNum % blocks.length) != k)
						{
						writeTmpFile( blocks[ k]);
						blocks[ k].blockDirty = false;
						}
					}
				}
			}

		block = blocks[ slot];

		// The slot holds some other block (or a fresh one whose blockNum may match by chance), so
		// it is flushed before being reused.
		if( block.blockNum != blockNum)
			{
			// Writeback previous block

			if( block.blockDirty)
				{
				writeTmpFile( block);
				}

			// Need to read block

			block.blockNum = blockNum;
			block.blockDirty = false;
			// Writers pass false when the whole block will be overwritten or lies past nextAvail,
			// which saves a file read.
			if( preserve)
				{
				readTmpFile( block);
				// Read did not change data
				block.blockDirty = false;
				}
			}

		return blocks[ slot];
		}

	/**	
	 *	Returns a new stream over this buffer, closing the previous one.	<BR>
	 *
	 *		NOTE: The inputStream only allows for read.
	 *	
	 *	@return InputStream
	 */
	//--------------------------------------
	public InputStream getInputStream()
	//--------------------------------------
		{
		closeInputStream();
		lastInputStream = new UtilTempBufferInputStream( this);
		return lastInputStream;
		}

	/**	
	 *	Returns a new stream into this buffer, closing the previous one.	<BR>
	 *
	 *		NOTE: The OutputStream only allows for write.
	 *	
	 *	@return OutputStream
	 */
	//----------------------------------------
	public OutputStream getOutputStream()
	//---------------------------------------
		{
		closeOutputStream();
		lastOutputStream = new UtilTempBufferOutputStream( this);
		return lastOutputStream;
		}

	/**	
	 *	Number of bytes held in the buffer.					<BR>
	 *											<BR>
	 *	@return long
	 */
	//--------------------------------
	public long getSize()
	//--------------------------------
		{
		return nextAvail;
		}

	//--------------------------------
	private RandomAccessFile getTempFile()
		throws UtilException
	//--------------------------------
		{
		if( tmpFile == null)
			{
			try
				{
				tmpFileInfo = UtilTempFile.createTempFile( TEMP_FILE_PREFIX);
				tmpFile = new RandomAccessFile( tmpFileInfo, "rw");
				}
			catch( IOException e)
				{
				throw new UtilException( 1012, e.getMessage());
				}
			}

		return tmpFile;
		}

	/**	
	 *	Raw read of single byte.						<BR>
	 *
	 *	@param pos long byte position to read from.
	 *	@return byte
	 */
	//-----------------------------------------------------
	public byte read( long pos)
		throws UtilException
	//-----------------------------------------------------
		{
		int num;
		byte ba[] = new byte[1];

		num = read( pos, ba, 0, 1);

		if( num != 1)
			{
			throw new UtilException( 1016);
			}

		return ba[0];
		}


	/**	
	 *	Reads up to size bytes at offset, stopping at the end of the data.	<BR>
	 *
	 *	@param offset long position to read from
	 *	@param size int number of bytes wanted
	 *	@return byte []
	 */
	//------------------------------------------------------
	public byte [] read( long offset, int size)
		throws UtilException
	//------------------------------------------------------
		{
		byte [] buf;
		int l;

		// Clips the request at nextAvail; an offset beyond nextAvail gives a negative size and the
		// array allocation fails.
		if( offset + size > nextAvail)
			{
			size = (int)(nextAvail - offset);
			}

		buf = new byte[ size];
		l = read( offset, buf, 0, size);
		if( l != size)
			{
			throw new UtilException( 1016);
			}
		return buf;
		}

	/**	
	 *	Passes up to length bytes at offset to a data consumer.		<BR>
	 *
	 *	@param offset long position to read from
	 *	@param dest UtilDataConsumer receiver of the bytes
	 *	@param length int number of bytes wanted
	 *	@return int
	 */
	//-------------------------------------------------------------------
	public int read( long offset, UtilDataConsumer dest, int length)
					throws UtilException
	//-------------------------------------------------------------------
		{
		UtilDebug.assert_( "offset can not be negative"           , offset >= 0L );
		UtilDebug.assert_( "dataConsumer can not be null"      , dest != null );
		UtilDebug.assert_( "length can not be negative"            , length >= 0 );
		UtilDebug.assert_( "Attempting to read past end of file"   , ( ( offset + (long)length ) <= nextAvail ) );

		int 		transferSize = length;
		int 		totalSize = 0;
		int 		sourceOffset;
		int 		numBytes;
		// Block index is the byte position divided by the block size, e.g. with 2^14, position
		// 40000 is block 2.
		int 		blockNum = (int) (offset >> blockShift);
		UtilTempBufferBlock	block = null;

		if (( offset + length) > nextAvail)
			{
			transferSize = (int)(nextAvail - offset);
			}

		do
			{
			block = null;
			// blockSize is a power of two, so masking gives the offset inside the block: 40000 &
			// 16383 = 7232.
			sourceOffset = (int) ( offset & (blockSize-1));
			numBytes = (blockSize - sourceOffset);

			if( numBytes > transferSize)
				{
				numBytes = transferSize;
				}

			block = getBlock( blockNum, true);
			dest.putArrayOfBytes( block.data, sourceOffset, numBytes );
			totalSize += numBytes;
			transferSize -= numBytes;

			if( transferSize == 0)
				break;

			offset += (long)numBytes;
			blockNum++;
			} while( true);

		return totalSize;
		}

      	/**	
	 *	Read size bytes at pos from file				<BR>
	 *											<BR>
	 *	@param pos long position to read from
	 *	@param buf byte [] destination
	 *	@param bufOffset int start index in buf
	 *	@param length int number of bytes wanted
	 *	@return int
	 */
	//----------------------------------------------------------------------------------------
	public int read( long pos, byte buf[], int bufOffset, int length) throws UtilException
	//----------------------------------------------------------------------------------------
		{

		UtilDebug.assert_( "offset can not be negative"    , pos >= 0L );
		UtilDebug.assert_( "buffer can not be null"	 , buf != null);
		UtilDebug.assert_( "bufferOffset can not be negative", bufOffset >= 0);
		UtilDebug.assert_( "length can not be negative"    , length >= 0 );

		int 	transferSize;
		int 	totalSize = 0;
		int 	sourceOffset;
		int 	numBytesToReadFromBlock;
		int 	blockNum = (int) (pos >> blockShift);	// find block
		UtilTempBufferBlock	block = null;	// current temp buffer

		// Reads never go past nextAvail; the returned count may be less than length.
		if(( pos + length) > nextAvail)
			{
			length = (int) (nextAvail - pos);
			}

		transferSize = length;

		// Read block at a time
		do
			{
			// find offset into block of data
			block = null;
			sourceOffset = (int) ( pos & (blockSize-1));
			numBytesToReadFromBlock = (blockSize - sourceOffset);

			if( numBytesToReadFromBlock > transferSize)
				{
				numBytesToReadFromBlock = transferSize;
				}

			// This is a read, need to not overwrite existing data
			// in this block, so don't allow new blocks to be created
			// without retreiving pre-existing data

			block = getBlock( blockNum, true );

			System.arraycopy( block.data, sourceOffset, buf, bufOffset, numBytesToReadFromBlock);

			totalSize += numBytesToReadFromBlock;
			transferSize -= numBytesToReadFromBlock;
			if( transferSize == 0)
				break;
			bufOffset += numBytesToReadFromBlock;
			pos += (long)numBytesToReadFromBlock;
			blockNum++;	// increment to next block
			}
		while( true);

		return totalSize;
		}

	/**	
	 *	Reads a big-endian 4 byte integer at pos.			<BR>
	 *											<BR>
	 *	@param pos long position to read from
	 *	@return int
	 */
      	//--------------------------------
	public int readInt( long pos)
		throws UtilException
	//--------------------------------
		{
		// Shares staticByteArray with writeInt/writeLong, so these calls must not run concurrently
		// on one buffer.
		read( pos, staticByteArray, 0, 4);

		return (((staticByteArray[0] & 0xff) << 24)
			| ((staticByteArray[1] & 0xff) << 16)
			| ((staticByteArray[2] & 0xff) << 8)
			| (staticByteArray[3] & 0xff));
		}

	/**	
	 *	Reads a big-endian 8 byte long at pos.				<BR>
	 *											<BR>
	 *	@param pos long position to read from
	 *	@return long
	 */
	//--------------------------------
	public long readLong( long pos)
		throws UtilException
	//--------------------------------
		{
		read( pos, staticByteArray, 0, 8);
		return (((long)(staticByteArray[0] & 0xff) << 56)
			| ((long)(staticByteArray[1] & 0xff) << 48)
			| ((long)(staticByteArray[2] & 0xff) << 40)
			| ((long)(staticByteArray[3] & 0xff) << 32)
			| ((long)(staticByteArray[4] & 0xff) << 24)
			| ((long)(staticByteArray[5] & 0xff) << 16)
			| ((long)(staticByteArray[6] & 0xff) << 8)
			| (long)(staticByteArray[7] & 0xff));
		}


	//------------------------------------------------------
      	private void readTmpFile( UtilTempBufferBlock block)
		throws UtilException
	//------------------------------------------------------
		{
		RandomAccessFile	f = getTempFile();
		// Block number times block size is the block's byte position in the temp file; done in
		// long, so it stays valid past 2 GB.
		long				filePos = (long)block.blockNum << blockShift;
		try
			{
			f.seek( filePos);
			// A single read may return fewer bytes, e.g. for a block never written to the file;
			// the rest of data keeps its old contents.
			f.read( block.data);
			}
		catch( IOException e)
			{
			throw new UtilException( 1014, e.getMessage());
			}
		}

	//------------------------------------------------------
	private void setBlockSize( int blockSizeKb)
	//------------------------------------------------------
		{
		int		shiftCnt;
		int 		tmpBlockSize;

		// If kBytes == default don't waste time doing stuff
		if( blockSizeKb == DEFAULT_BLOCK_SIZE)
			{
			blockSize = DEFAULT_BLOCK_SIZE * 1024;
			blockShift = DEFAULT_BLOCK_SHIFT;
			}
		else
			{
			// find number of bits to shift over
			for( shiftCnt = 1; shiftCnt < (DEFAULT_BLOCK_SHIFT+8); shiftCnt++)
				{
				// Finds the highest set bit: for 64 KB, 64 >> 7 is the first zero, giving shift 6
				// + 10 = 16, i.e. 65536 bytes.
				tmpBlockSize = (blockSizeKb >> shiftCnt);
				if( (blockSizeKb >> shiftCnt) == 0)
					{
					// Found number of shifts.  In Bytes (1024) base
					blockShift = (shiftCnt-1) + 10;
					break;
					}
				}

			// Loop ran out without finding a zero shift, so the size is rejected and the default
			// shift is used.
			if( shiftCnt == ( DEFAULT_BLOCK_SHIFT+8))
				{
				UtilDebug.assert_( "Invalid block size specified.  Block size is in KBytes and must be a power of 2", false );
				blockShift = DEFAULT_BLOCK_SHIFT;
				}

			// fixup blocksize
			blockSize = 1;
			blockSize = (blockSize << blockShift);
			// Fails for a non-power of two such as 48, which rounds up to a 64 KB block.
			UtilDebug.assert_( "Blocksize should be a power of two", blockSize == blockSizeKb * 1024);
			}
		}

	/**	
	 *	Empties the buffer, keeping the blocks and the temp file.
	 *											<BR>
	 */
	//-----------------------------------------
	public void truncate()
		throws UtilException
	//-----------------------------------------
		{
		// Now clear out marker
		nextAvail = 0;

		closeInputStream();
		closeOutputStream();

		// Blocks stay allocated for reuse; only their contents are reset.
		for( int slot = 0; slot < blocks.length; slot++)
			{
			UtilTempBufferBlock block = blocks[ slot];
			if( block != null)
				{
				// Purge data first
				block.reset();
				}
			}

		// Set tmp file to zero
		if( tmpFile != null)
			{
			try
				{
				tmpFile.setLength( 0);
				}
			catch( IOException e)
				{
				throw new UtilException( 1015, e.getMessage());
				}
			}
		}

      	/**	
	 *	Empties the buffer; with releaseAll also deletes the temp file and drops the blocks.	<BR>
	 *
	 *	@param releaseAll boolean release the temp file and blocks
	 */
	//----------------------------------------------
	public void truncate( boolean releaseAll)
		throws UtilException
	//----------------------------------------------
		{
		// Used by finalize, which releases everything rather than keeping the file for reuse.
		if( releaseAll)
			{
			// Closing tmp file should release it

			nextAvail = 0;

			// Close streams because releasing tmpfile
			closeInputStream();
			closeOutputStream();
			if( tmpFile != null)
				{
				try
					{
					tmpFile.close();
					tmpFile = null;
					// Closed before deleting, since an open file may not be deletable on some
					// platforms.
					tmpFileInfo.delete();
					tmpFileInfo = null;
					}
				catch (IOException e){}
				}
			if( blocks != null)
				{
				for( int slot = 0; slot < blocks.length; slot++)
					{
					blocks[ slot] = null;
					}
				}
			}
		else
			{
			truncate();
			}
		}

	/**	
	 *	Write one raw byte to pos.			<BR>
	 *											<BR>
	 *	@param pos long position to write to
	 *	@param b byte value to write
	 */
	//---------------------------------------------------
	public void write( long pos, byte b)
		throws UtilException
	//---------------------------------------------------
		{
		byte []		ba = new byte[1];
		ba[0] = b;

		write( pos, ba, 0, 1);
		}




      	//--------------------------------------------------------------------------------------------
	// Write bytes to offset, growing file if necessary
	// Returns total number of bytes written
	//--------------------------------------------------------------------------------------------
	public int write( long offset, UtilDataProvider src, int length ) throws UtilException
		{
		UtilDebug.assert_( "offset can not be negative"    , offset >= 0L );
		UtilDebug.assert_( "dataProvider can not be null"	 , src != null );
		UtilDebug.assert_( "length can not be negative"    , length >= 0 );
		// Offset may start at most at nextAvail rounded up to a multiple of 4, e.g. nextAvail 5
		// allows offsets up to 8.
		UtilDebug.assert_( "Holes in temp file"            , offset <= ( ( nextAvail + 3 ) & ~3L ) );

		int		numBytes;	 	// num bytes written to/read from block
		int		numLeft;		// bytes of this block still to fill
		int		numRead;
		boolean		origBlockPreserve;
		UtilTempBufferBlock	block = null;
		int		sourceOffset;		// index where bytes are copied to/fro
		int		totalSize = 0;		// total written bytes
		int		blockNum = (int) (offset >> blockShift);	// Which block

		do
			{
			// find offset into block
			block = null;
			sourceOffset = (int) ( offset & (blockSize-1));
			numBytes = (blockSize - sourceOffset);

			if( numBytes > length)
				{
				numBytes = length;
				}

			// Whole block is overwritten, no need to preserve its data
			if( numBytes == blockSize)
				{
				origBlockPreserve = false;
				}
			else
				{
				origBlockPreserve = true;
				}

			// Don't bother with preserves if beyond end of last block written
			if( (offset - sourceOffset) >= nextAvail)
				{
				origBlockPreserve = false;
				}

			// This can throw OOM exception
			block = getBlock( blockNum, origBlockPreserve );

			// Set dirty bit
			block.blockDirty = true;

			// Perform transfer
			numRead = 0;
			numLeft = numBytes;
			while( numLeft > 0 )
				{
				try
					{
					// copy bytes
					numRead = src.getArrayOfBytes( block.data, sourceOffset, numLeft);
					numLeft -= numRead;
					sourceOffset += numRead;
					totalSize += numRead;
					}
				catch( UtilException e)
					{
					// Reason 1001 ends the transfer: keep what was written so far
					if( e.getReason() == 1001)
						{
						offset += (numBytes - numLeft);
						if( offset > nextAvail)
							{
							nextAvail = offset;
							}
						return totalSize;
						}
					else
						{
						throw e;
						}
					}
				}

			offset += (long)numBytes;
			// End of data to copy.
			length -= numBytes;
			if( length == 0)
				break;
			blockNum++;	// increment to next block
			}
		while( true);

		if( offset > nextAvail)
			{
			nextAvail = offset;
			}

		return totalSize;
		}


		//--------------------------------------------------------------------------------------------
	// Write bytes to offset, growing file if necessary
	// Caller assumes all data is written
	//--------------------------------------------------------------------------------------------
	public void write( long offset, byte src[] ) throws UtilException
		{
		write( offset, src, 0, src.length);
		}

      	//--------------------------------------------------------------------------------------------
	// Write bytes to offset, growing file if necessary
	//--------------------------------------------------------------------------------------------
	public void write( long offset, byte src[], int srcOffset, int length ) throws UtilException
		{
		UtilDebug.assert_( "offset can not be negative"    , offset >= 0L );
		UtilDebug.assert_( "buffer can not be null"	 , src != null);
		UtilDebug.assert_( "bufferOffset can not be negative", srcOffset >= 0);
		UtilDebug.assert_( "length can not be negative"    , length >= 0 );
		UtilDebug.assert_( "Holes in temp file"            , offset <= ( ( nextAvail + 3 ) & ~3L ) );

		int		numBytes;	 	// num bytes written to/read from block
		boolean		origBlockPreserve;
		UtilTempBufferBlock	block = null;
		int		sourceOffset;		// index where bytes are copied to/fro
		int		blockNum = (int) (offset >> blockShift);	// Which block

		// Fill one block at a time
		do
			{
			// find offset into block
			block = null;
			sourceOffset = (int) ( offset & (blockSize-1));
			numBytes = (blockSize - sourceOffset);

			if( numBytes > length)
				{
				numBytes = length;
				}

			// Whole block is overwritten, no need to preserve its data
			if( numBytes == blockSize)
				{
				origBlockPreserve = false;
				}
			else
				{
				origBlockPreserve = true;
				}

			// Don't bother with preserves if beyond end of last block written
			if( (offset - sourceOffset) >= nextAvail)
				{
				origBlockPreserve = false;
				}

			// This can throw OOM exception
			block = getBlock( blockNum, origBlockPreserve);

			// Set dirty bit
			block.blockDirty = true;

			System.arraycopy( src, srcOffset, block.data, sourceOffset, numBytes);
			offset += (long)numBytes;
			length -= numBytes;
			if( length == 0)
				break;
			srcOffset += numBytes;
			blockNum++;	// increment to next block
			}
		while( true);

		if( offset > nextAvail)
			{
			nextAvail = offset;
			}
		}

	/**	
	 *	Fills the buffer from offset 0 with the data of a provider.	<BR>
	 *
	 *	@param dataProvider UtilDataProvider Object responsible for filling the buffer.
	 *	@return int Total bytes written.
	 */
	//------------------------------------------------------
	public int write( UtilDataProvider dataProvider)
		throws UtilException
	//------------------------------------------------------
		{
		// Integer.MAX_VALUE as length means the provider is read until it signals reason 1001.
		return write( 0L, dataProvider, Integer.MAX_VALUE);
		}

      	/**	
	 *	Appends a big-endian 4 byte integer.				<BR>
	 *											<BR>
	 *	@param i int value to append
	 */
	//--------------------------------------------
	public void writeInt( int i)
		throws UtilException
	//--------------------------------------------
		{
		staticByteArray[0] = (byte)((i >>> 24) & 0xFF);
		staticByteArray[1] = (byte)((i >>> 16) & 0xFF);
		staticByteArray[2] = (byte)((i >>>  8) & 0xFF);
		staticByteArray[3] = (byte)((i >>>  0) & 0xFF);

		// Always appends at the current end of data.
		write( nextAvail, staticByteArray, 0, 4);
		}

	//--------------------------------------------
	public void writeLong( long l)
	//--------------------------------------------
		throws UtilException
		{
		staticByteArray[0] = (byte)((l >>> 56) & 0xFF);
		staticByteArray[1] = (byte)((l >>> 48) & 0xFF);
		staticByteArray[2] = (byte)((l >>> 40) & 0xFF);
		staticByteArray[3] = (byte)((l >>> 32) & 0xFF);
		staticByteArray[4] = (byte)((l >>> 24) & 0xFF);
		staticByteArray[5] = (byte)((l >>> 16) & 0xFF);
		staticByteArray[6] = (byte)((l >>> 8) & 0xFF);
		staticByteArray[7] = (byte)((l >>> 0) & 0xFF);

		write( nextAvail, staticByteArray, 0, 8);
		}


	//------------------------------------------------------
	private void writeTmpFile( UtilTempBufferBlock block)
		throws UtilException
	//------------------------------------------------------
		{
		RandomAccessFile	f = getTempFile();
		// Same long position as readTmpFile, so a block lands where it is later read back.
		long i = (long)block.blockNum << blockShift;
		try
			{
			f.seek( i);
			f.write( block.data);
			}
		catch( IOException e)
			{
			throw new UtilException( 1013, e.getMessage());
			}

		}

	}
