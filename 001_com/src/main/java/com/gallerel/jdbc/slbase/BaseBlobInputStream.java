package com.gallerel.jdbc.slbase;

import com.gallerel.slutil.UtilDebug;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;

/* Provides access to non-contiguous bytes from the Blob */
public class BaseBlobInputStream extends InputStream
{

	/* The implBlob to access for reading data through this stream */
	private BaseImplBlob implBlob;

	/* The length of the data we'll allow access to */
	private long dataLength;

	/* The current read position within the stream (starting at 1) */
	private long currentPosition;

	/* An exception provider for building messages */
	BaseExceptions exceptions;

	/* Constructor */
	public BaseBlobInputStream(BaseImplBlob implBlob_c, BaseExceptions exceptions)
			throws SQLException
	{
		// The length is fixed when the stream is created; later growth or truncation of the blob
		// is not seen.
		UtilDebug.assert_("Must supplay a BaseImplBlob derivative", implBlob_c != null);
		UtilDebug.assert_("Must supply an exception generator", exceptions != null);

		currentPosition = 1;

		implBlob = implBlob_c;
		dataLength = implBlob.getLength();
		this.exceptions = exceptions;
	}

	public int read() throws IOException
	{
		int result = -1;

		/* Buffer for the single byte to be read */
		byte[] oneByte = new byte[1];

		// currentPosition is 1-based, so it is past the end once it exceeds dataLength.
		if(currentPosition > dataLength)
			return -1;

		try
		{
			/* Ask the implementation to read one data byte */
			int bytesRead =  implBlob.readData(oneByte, 0, currentPosition, 1);

			/* If there was no data or we actually read none, return -1 and be done */
			if (bytesRead == 0)
				return -1;

			/* Increment the current position now that we read one byte */
			currentPosition++;

			/* Return the value as unsigned */
			result = ((int)oneByte[0] & 0xff);
		}
		catch (SQLException e)
		{
			// SQLException is wrapped in IOException to fit the InputStream contract, and only the
			// message is kept.
			throw(new IOException(e.getMessage()));
		}

		return result;
	}

	public int read(byte[] buffer) throws IOException
	{
		return read(buffer, 0, buffer.length);
	}

	public int read(byte[] buffer, int offset, int length) throws IOException
	{
		int retval = -1;
		int maxLength = Integer.MAX_VALUE;

		/* Nothing left past the end of the data */
		if(currentPosition > dataLength)
		{
			return -1;
		}

		/* Number of bytes left in the data from the current position */
		long indexesLeft = dataLength - (this.currentPosition - 1);

		/* Limit the requested length to what is left, as long as that *
		 * fits into an int                                            */
		if (indexesLeft < maxLength)
		{
			// Clipping only happens when the remaining count fits in an int; otherwise the
			// requested length is always smaller anyway.
			int intIndexLeft = new Long(indexesLeft).intValue();
			if (length > intIndexLeft)
				length = intIndexLeft;
		}

		try
		{
			/* Read back however much data there is */
			int bytesRead = implBlob.readData(buffer, offset, currentPosition, length);

			/* No bytes read means the end has been reached */
			if (bytesRead == 0)
				return -1;

			/* Return how much data we actually read, update current position */
			currentPosition += bytesRead;
			// Advances by the number of bytes actually read, which may be fewer than requested.
			retval = bytesRead;
		}
		catch (SQLException e)
		{
			throw(new IOException(e.getMessage()));
		}

		return retval;
	}

} /* End class BaseBlobInputStream */
