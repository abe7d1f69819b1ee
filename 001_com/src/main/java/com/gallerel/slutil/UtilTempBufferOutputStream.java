package com.gallerel.slutil;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Appends to a UtilPagedTempBuffer, starting at its current size.
 */
class UtilTempBufferOutputStream
	extends OutputStream
	{
	private UtilPagedTempBuffer	buffer;
	private long		pos;

	UtilTempBufferOutputStream( UtilPagedTempBuffer buffer)
		{
		this.buffer = buffer;
		// Writing starts at the current size, so existing contents are kept and appended to.
		pos = buffer.getSize();
		}

	public void write( int b) throws IOException
		{
		write( new byte[] { (byte) b }, 0, 1);
		}

	public void write( byte b[], int off, int len) throws IOException
		{
		if( buffer == null)
			throw new IOException( "stream closed");
		try
			{
			buffer.write( pos, b, off, len);
			// Advances only after a successful write, so a failed write leaves the position where
			// it was.
			pos += len;
			}
		catch( UtilException e)
			{
			throw new IOException( e.getMessage());
			}
		}

	public void close()
		{
		buffer = null;
		}
	}
