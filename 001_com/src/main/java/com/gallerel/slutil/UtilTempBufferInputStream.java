package com.gallerel.slutil;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a UtilPagedTempBuffer from its start up to its current size.
 */
class UtilTempBufferInputStream
	extends InputStream
	{
	private UtilPagedTempBuffer	buffer;
	private long		pos;

	UtilTempBufferInputStream( UtilPagedTempBuffer buffer)
		{
		this.buffer = buffer;
		}

	public int read() throws IOException
		{
		byte []	b = new byte[1];
		// Masking gives 0..255, which keeps -1 free to mean end of stream.
		return read( b, 0, 1) == -1 ? -1 : b[0] & 0xFF;
		}

	public int read( byte b[], int off, int len) throws IOException
		{
		if( buffer == null)
			throw new IOException( "stream closed");
		// A zero-length read returns 0 before the end-of-data check, as InputStream requires.
		if( len == 0)
			return 0;
		if( pos >= buffer.getSize())
			return -1;
		try
			{
			int n = buffer.read( pos, b, off, len);
			pos += n;
			return n;
			}
		catch( UtilException e)
			{
			throw new IOException( e.getMessage());
			}
		}

	public int available()
		{
		// Clamped because a remaining length beyond Integer.MAX_VALUE does not fit an int.
		return buffer == null ? 0 : (int) Math.min( Integer.MAX_VALUE, buffer.getSize() - pos);
		}

	public void close()
		{
		// Dropping the reference makes later reads throw; the buffer and its contents remain.
		buffer = null;
		}
	}
