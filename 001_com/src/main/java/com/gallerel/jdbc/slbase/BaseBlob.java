package com.gallerel.jdbc.slbase;

import com.gallerel.slutil.UtilDataConversions;
import com.gallerel.slutil.UtilDebug;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.SQLException;

/* A SequeLink interface to Blob data.  Provides wrapping of the database- *
 * specific Blob class implementations to provide a generic interface.  In *
 * particular, containment of SSP-based Blob requests to the driver layer. */
public class BaseBlob implements Blob
{

	/* The Blob implementation to which we delegate our calls */
	private BaseImplBlob implBlob;

	/* The Connection (if any) to which we are currently attached */
	BaseConnection connection;

	/* The object synchronization scope dependant on whether this blob is *
	 * attached to a connection		 									  */
	Object synchronizer;

	/* An exception provider to help generate messages */
	BaseExceptions exceptions;

	/* Blob provides long-term storage of objects and can return an InputStream *
	 * or OutputStream to facilitate access to the storage.  Since the database *
	 * may only allow one InputStream at a time, we keep the most recently  	*
	 * issued InputStream and OutputStream to keep the user from using what     *
	 * might be an invalid InputStream that was previously generated            */
	private InputStream lastInputStream;
	private OutputStream lastOutputStream;

	/* True until search emulation has been chained in by a position call */
	private boolean deferSearchEmulation;


	/* Public Constructor for JDBC use; search emulation is deferred */
	public BaseBlob(BaseImplBlob implBlob,
				BaseConnection newConnection,
				BaseExceptions exceptions) throws SQLException
	{
		// The 4-argument constructor already sets connection and synchronizer; they are assigned
		// again here with the same values.
		this(implBlob, newConnection, true /* Defer search emulation */, exceptions);

		connection = newConnection;
		
		// With no connection, the blob locks on itself; otherwise on the connection, so blob calls
		// are serialised with other work on that connection.
		if(connection != null)
			synchronizer = connection;
		else
			synchronizer = this;
	}

	/* Main public constructor - the connection *
	 * should be null if this is being used on a query */
	public BaseBlob(BaseImplBlob implBlob_c,
				BaseConnection newConnection,
				boolean deferSearchEmulation,
				BaseExceptions exceptions) throws SQLException
	{
		UtilDebug.assert_("Must supply a native Blob implementation", implBlob_c != null);
		UtilDebug.assert_("Must supply a BaseExceptions object", exceptions != null);

		implBlob = implBlob_c;
		this.deferSearchEmulation = deferSearchEmulation;
		this.exceptions = exceptions;

		lastInputStream = null;
		lastOutputStream = null;
		connection = newConnection;
		if(connection != null)
			synchronizer = connection;
		else
			synchronizer = this;

		// Decorators wrap implBlob, chunking first, then search; getNativeImplBlob unwraps them
		// again.
		chainInBlobServices();
	}

	/**
	 * Private helper to allow the Blob services to be configured/setup
	 * This exists in it's own method so that it may be performed on
	 * instantiation or lazily when a search is first requested.
	 */
	private void chainInBlobServices() throws SQLException
	{
		/* Discover chunking requirements */
		int maxChunkSize = new Long(implBlob.getMaxChunkSize()).intValue();

		/* If there is a positive chunk size then we must chunk *
		 * so chain in a chunking decorator */
		if (maxChunkSize > 0)
			implBlob = new BaseImplBlobChunked(maxChunkSize, implBlob, exceptions);

		/* Perform search emulation if necessary unless we were told to skip it */
		if (deferSearchEmulation == false && implBlob.supportsSearch() == false)
			implBlob = new BaseImplBlobSearchable(implBlob, exceptions);
	}

	/**
	 * A second close is a no-op because implBlob is already null.
	 */
	protected void close() throws SQLException
	{
		/* Closing a null blob is not an error */
		if(verifyOpen() == false)
			return;

		/* Don't allow this at the same time as other SequeLink operations on the same connection */
		synchronized(synchronizer)
		{
			/* Close removes all streams thus implicitly closing them */
			setLastInputStream(null);
			// Both open streams are closed before the implementation, so neither outlives the
			// blob.
			setLastOutputStream(null);

			/* Close the implementation Blob and set the implBlob to null*/
			try{
			// Whether close succeeds or fails, implBlob is set to null in finally, so the blob
			// ends up closed and a failure surfaces as error 6063.
			implBlob.close();
			}catch (SQLException ex)
			{
				/* This error is unlikely but really quite bad - message that something
				 * went wrong but then shape up and close and null the blob back
				 */
				throw(exceptions.getException(6063));
			}
			finally
			{
				implBlob = null;
			}
		}
	}

	protected void finalize()
	{
		/* We really don't care if this succeeds - it's just a cleanup */
		try {
			close();
		} catch (SQLException ex) {
		}
	}

	/* Public method to retrieve the stored binary data as an InputStream */
	public InputStream getBinaryStream() throws SQLException
	{
		// Each call closes the previous input stream, because the database may allow only one
		// reader at a time.
		InputStream newStream = null;

		/* Don't allow this at the same time as other SequeLink operations on the same connection */
		synchronized(synchronizer)
		{
			/* Check that we are in a state to be fetching a stream */
			validateClosedState();

			/* Create a new stream for *the * data */
			BaseBlobInputStream blobStream = new BaseBlobInputStream(implBlob, exceptions);

			// The length is captured now and given to the wrapper.
			long dataLength = implBlob.getLength();
			newStream = new BaseInputStreamWrapper(blobStream, dataLength,
					connection, exceptions);

			/* Set this to be the lastInputStream */
			setLastInputStream(newStream);
		}
		return newStream;
	}

	/* Public method to retrieve the stored binary data as an array of bytes */
	public byte[] getBytes(long pos, int length) throws SQLException
	{
		byte[] newData = null;

		/* start must be a valid offset and * length must be non-negative */
		if(pos <= 0 || length < 0)
		{
			String[] fieldNames = {"Blob.getBytes"};
			throw(exceptions.getException(6069, fieldNames));
		}

		/* Don't allow this at the same time as other SequeLink operations on the same connection */
		synchronized(synchronizer)
		{
			/* Check that we are in a state to be fetching data */
			validateClosedState();

			// Positions are 1-based: pos equal to length + 1 is allowed and yields an empty array,
			// while anything beyond that raises 6077.
			long dataLength = length();

			/* from position must be no longer than the data length */
			if(pos - 1 > dataLength)
					throw(exceptions.getException(6077));
		
			/* If user wants to read beyond end, we'll just give *
			* 'em what's there, not throw a hissy fit about it. */
			if(pos - 1 + length > dataLength)
			{
				try {
					// Clips the read to the bytes left; for example, dataLength 10, pos 8, length
					// 5 gives a length of 3.
					length = new Long((dataLength - (pos - 1))).intValue();
				} catch (Exception conversionEx) {
					// The exception is built but not thrown, so the clipping failure is not
					// reported and length is left unchanged.
					exceptions.getException(6065);
				}
			}

			/* Allocate enough byte space and ask the implementation to fill it out */
			newData = new byte[length];
			implBlob.readData(newData, 0, pos, length);
		}
		return newData;
	}

	/**
	 * Walks past every service decorator to return the innermost implementation.
	 */
	public BaseImplBlob getNativeImplBlob()
	{
		BaseImplBlob retval = implBlob;

		while (retval instanceof BaseImplBlobService)
			retval = ((BaseImplBlobService)retval).getChainedImplBlob();

		return retval;
	}

	/* Method to return the length of the Blob in bytes */
	public long length() throws SQLException
	{
		long dataLength = 0;

		/* Don't allow this at the same time as other SequeLink operations on the same connection */
		synchronized(synchronizer)
		{
			/* Check that we are in a state to be fetching the length */
			validateClosedState();
			dataLength = implBlob.getLength();
		}
		return dataLength;
	}

	/* Method to return the position of a Blob pattern */
	public long position(Blob  pattern, long start) throws SQLException
	{
		long found = -1;

		/* start must be non-null and valid and a valid seek offset */
		if(pattern == null || start <= 0)
		{
			String[] fieldNames = {"Blob.position"};
			throw(exceptions.getException(6069, fieldNames));
		}

		/* Searching past the end yields nothing */
		if (start >= length())
		{
			// Here start equal to length already fails, unlike getBytes, which accepts pos equal
			// to length + 1.
			throw(exceptions.getException(6077));
		}
		
		/*
		 * If we defer search emulation then generate one immediately here.
		 * This emulator will use the search method of the implementation Blob
		 * to keep from being grossly inefficient
		 */
		if(deferSearchEmulation)
		{
			// The flag is cleared before chaining so that search wrapping is added only once; this
			// happens outside the synchronized block.
			deferSearchEmulation = false;
			chainInBlobServices();
		}

		/* Don't allow this at the same time as other SequeLink operations on the same connection */
		synchronized(synchronizer)
		{
			/* Their Blob might be closed */
			validateClosedState();

			/* We don't know the Blob implementation so extract the data *
		 	* into a byte array and let our code perform the pattern     */
			int length;
			try {
				// The pattern must fit in an int because it is copied whole into a byte array; a
				// longer pattern raises 6064.
				length = new Long(pattern.length()).intValue();
			} catch (Exception conversionEx) {
				throw(exceptions.getException(6064));
			}

			byte[] patData = pattern.getBytes(1,length);

			/* Perform the search via our decorated search machinery */
			found = implBlob.find(patData, start);
		}

		return found;
	}

	/* Method to return the position of a byte array pattern */
	public long position(byte pattern[], long start) throws SQLException
	{
		long found = -1;

		/* Pattern must be present and non-null and start must be a valid offset */
		if(pattern == null || start <= 0)
		{
			String[] fieldNames = {"Blob.position"};
			throw(exceptions.getException(6069, fieldNames));
		}

		/* Searching past the end yiedlds nothing */
		if (start >= length())
		{
			// Same bound as the Blob-pattern overload.
			throw(exceptions.getException(6077));
		}

		/*
		 * If we defer search emulation then generate one immediately here.
		 * This emulator will use the natively performed search of the implementation if possible
		 */
		if(deferSearchEmulation)
		{
			deferSearchEmulation = false;
			chainInBlobServices();
		}

		/* Don't allow this at the same time as other SequeLink operations on the same connection */
		synchronized(synchronizer)
		{
			/* Their Blob might be closed */
			validateClosedState();

			/* Perform the search via our decorated search machinery */
			found = implBlob.find(pattern, start);
		}

		return found;
	}

	/**
	 * The previous output stream is closed and replaced; the new stream shares this blob's lock
	 * object.
	 */
	public OutputStream setBinaryStream(long start) throws SQLException
	{
		BaseBlobOutputStream newStream = null;

		/* Don't allow this at the same time as other SequeLink operations on the same connection */
		synchronized(synchronizer)
		{
			/* Their Blob might be closed */
			validateClosedState();

			/* Start must be greater than zero */
			if (start <= 0)
			{
				String[] fieldNames = {"setBinaryStream"};
				throw(exceptions.getException(6069, fieldNames));
			}
	
			/* Make a BaseBlobOutputStream for setting the target chunk of data */
			newStream = new BaseBlobOutputStream(implBlob, start, synchronizer, exceptions);

			/* Store the stream in a member so that it may be forcibly closed later */
			setLastOutputStream(newStream);
		}
		return newStream;
	}

	/* Public method to assign a value to large object storage */
	public int setBytes(long pos, byte[] newData) throws SQLException
	{
		/* This call just means that we are to fill the data array with data - invoke this more
		 * general form to keep simple and restict special cases to one function */
		return setBytes(pos, newData, 0, newData.length);
	}

	public int setBytes(long pos, byte[] newData, int offset, int length) throws SQLException
	{
		int writeSize = 0;

		/* Don't allow this at the same time as other SequeLink operations on the same connection */
		synchronized(synchronizer)
		{
			/* Their Blob might be closed */
			validateClosedState();

			// A zero-length write returns 0 before any argument check, so even a bad pos is
			// accepted in that case.
			if ( length == 0 )
				return writeSize;

			/* to position must not be non-positive and offset and length must not push outside the data array */
			if(pos <= 0 || offset < 0 || (offset + length) > newData.length)
			{
				String[] fieldNames = {"setBytes"};
				throw(exceptions.getException(6069, fieldNames));
			}

			writeSize =  implBlob.writeData(pos, newData, offset, length);
		}
		return writeSize;
	}


	/* Method to attach the Blob to the given connection */
	void setConnection(BaseConnection newConnection)
	{
		/* Correct the connection reference */
		connection = newConnection;
		// After this call the blob locks on the new connection.
		synchronizer = connection;
	}

	/* Method to retract the current Blob InputStream and place the given Stream */
	private void setLastInputStream(InputStream newStream)
	{
		/* Close any current stream (ignore exception) */
		if(lastInputStream != null)
		{
			try {
				lastInputStream.close();
			} catch (IOException ignored) {
			}
		}

		/* Set the newStream to be the last referenced stream */
		lastInputStream = newStream;
	}

	/* Method to retract the current Blob OutputStream and place the given Stream */
	private void setLastOutputStream(OutputStream newStream)
	{
		/* Close any current stream (ignore exception) */
		if(lastOutputStream != null)
		{
			try {
				lastOutputStream.close();
			} catch (IOException ignored) {
			}
		}

		/* Set the newStream to be the last referenced stream */
		lastOutputStream = newStream;
	}

	public String toString()
	{
		try
		{
			/* Simulate a Long.MAX_STRING_LENGTH constraint and provide an unequivocal *
			 * way of detecting the return of--some--of our data), user can getBytes() *
			 * for the rest of this one if they must                                   */
			int maxLength = 4000;

			// Output is capped at 2000 bytes (half of 4000), so large blobs show only a prefix.
			int dataLength = new Long(length()).intValue();
			if(dataLength > maxLength / 2)
				dataLength = maxLength / 2;

			byte[] data = getBytes(1, dataLength);

			return UtilDataConversions.bytesToString(data, data.length);
		} catch (SQLException watchDogBitesDust) {
			// Any failure, including a closed blob, yields the 6024 message text instead of
			// throwing.
			return exceptions.getException(6024).getMessage();
		}
	}

	/* Method to cause the Blob storage to expand or compress to a given length */
	public void truncate(long len) throws SQLException
	{
		/* Don't allow this at the same time as other SequeLink operations on the same connection */
		synchronized(synchronizer)
		{
			/* Their Blob might be closed */
			validateClosedState();

			/* len cannot be negative and cannot be incremented beyond the current length */
			if(len < 0 || len > length())
			{
				String[] fieldNames = {"truncate"};
				throw(exceptions.getException(6069, fieldNames));
			}

			/* Let the underlying implementation Blob deal with the operation */
			implBlob.truncate(len);
		}
	}

	/* Method to verify that we can do work with this blob by ensuring that implBlob is non-null */
	void validateClosedState() throws SQLException
	{
		/* Be sure the connection is valid */
		if (connection != null)
			connection.validateClosedState();

		/* Must throw closed exception if implBlob is null */
		if (verifyOpen() == false)
		{
			// A closed blob raises 6009, but only after the connection's own closed check has
			// passed.
			throw(exceptions.getException(6009));
		}
	}

	/* Private method to verify that the implBlob is not null */
	private boolean verifyOpen()
	{
		boolean valid = implBlob != null;

		return valid;
	}


    public void free() throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("free");
    }

    public java.io.InputStream getBinaryStream(long p0, long p1) throws java.sql.SQLException {
        throw new java.sql.SQLFeatureNotSupportedException("getBinaryStream");
    }
}
