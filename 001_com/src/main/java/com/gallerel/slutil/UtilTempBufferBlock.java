package com.gallerel.slutil;

/**
 * One resident block of a UtilPagedTempBuffer: its bytes, which block of the buffer it holds,
 * and whether it has changed since it was read from or written to the temp file.
 */
class UtilTempBufferBlock
	{
	byte []		data;
	int		blockNum;
	boolean		blockDirty;

	UtilTempBufferBlock( int blockSize)
		{
		data = new byte[ blockSize];
		}

	/**
	 * Clears the contents; the block stays allocated for reuse.
	 */
	void reset()
		{
		// Zeroing keeps the bytes of the block's former contents from showing through when it is
		// reused.
		java.util.Arrays.fill( data, (byte) 0);
		blockDirty = false;
		}
	}
