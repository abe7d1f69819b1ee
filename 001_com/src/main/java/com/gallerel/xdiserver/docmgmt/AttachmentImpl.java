package com.gallerel.xdiserver.docmgmt;

import com.gallerel.common.util.Debug;
import com.gallerel.services.docmgmt.Attachment;
import com.gallerel.services.docmgmt.AttachmentID;
import com.gallerel.services.docmgmt.AttachmentPersistenceException;
import com.gallerel.services.docmgmt.DocumentID;
import com.gallerel.util.DBConnectionPool;
import com.gallerel.util.DBSafeInputStream;
import com.gallerel.util.PersistentHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Represents an attachment.
 */
public class AttachmentImpl
implements Serializable, Attachment
{
	//Attachment attributes
	protected String _name;
	protected String _contentType;
	protected String _description;
	protected String _transferEncoding;
	/**
	 * The stream is transient, so a serialized copy has none; an unsaved copy then returns null
	 * from getInputStreamFromSource.
	 */
	protected transient InputStream _instream;

	protected String _extID; //local ID of this attachment in the document.
	
	//Persistence information
	protected AttachmentID _id;
	protected boolean _archived;
	protected DocumentID _docID; 

	protected long _size;
	
	//queries
	private static final String ATT_CONTENT_QUERY =
	"select ds_content "
	+ "from data_sources "
	+ "where ds_id = ? ";	
	
	
	private static final boolean _debug = Debug.getSysDebugValue("com.gallerel.xdiserver.docmgmt.Attachment");

	/**
	 * Creates a new attachment object with the given external ID for this attachment. 
	 * @param extID the external ID of the attachment to be persisted.
	 * @param name the name of the attachment.
	 * @param contentType the MIME content type of the attachment.
	 * @param inputStream the stream where the attachment bits are located.
	 */
	public AttachmentImpl(String extID, String name, String contentType, InputStream inputStream)
	{
		_extID = extID;
		_name = name;
		_contentType = contentType;
		_instream = inputStream;
		// A new attachment starts unarchived and without an ID, so it reports not persisted until
		// setDSID is called.
		_archived = false;
		// The size is unknown until it is read from the database after the attachment is persisted.
		_size = -1;
	}
	
	/**
	 * Creates a new attachment object.
	 * @param extID the external ID of the attachment to be persisted.
	 * @param name the name of the attachment.
	 * @param contentType the MIME content type of the attachment.
	 * @param inputStream the stream where the attachment bits are located.
	 * @param contentDesc the description for this attachment.
	 * @param transferEncoding the transfer encoding for this attachment.
	 */
	public AttachmentImpl(String extID, String name, String contentType, InputStream inputStream,
			 String contentDesc, String transferEncoding)
	{
		this(extID, name, contentType, inputStream);
		_description = contentDesc;
		_transferEncoding = transferEncoding;		
	}

	/**
	 * This package-level constructor builds an attachment from stored values, so it has an ID and
	 * no source stream; getInputStreamFromSource always goes to the database for it.
	 */
	AttachmentImpl(AttachmentID id, String extID, String name, long size, String contentType,
		DocumentID docID, String contentDesc, String transferEncoding, boolean archived)
	{
		_id = id;
		_extID = extID;
		_name = name;
		_size = size;
		_contentType = contentType;
		_docID = docID;
		_description = contentDesc;
		_transferEncoding = transferEncoding;
		_archived = archived;
	}
	
	/**
	 * Returns the <code>DataSourceID</code> of this attachment. 
	 * @return this attachment's data source ID. Returns <code>null</code> for attachments that have not been persited yet to the data source.
     */
    public com.gallerel.datasource.DataSourceID getDSID()
    {
	  	return _id;
    }
	
	/**
	 * Indicates whether this attachment is archived.
	 * @return <code>true</code> if the attachment is archived; <code>false</code> otherwise.
	 */
	public boolean isArchived()
	{
		return _archived;
	}
	
	/**
	 * Sets the DSID for this attachment object.
	 * @param id the DSID of this attachment.
	 * @exception com.gallerel.datasource.DataSourceException if the given DSID is not an <code>AttachmentID</code>
	 */
	public void setDSID(com.gallerel.datasource.DataSourceID id)
	{
		try
		{
			// A null id casts without error and makes the attachment count as not persisted again.
			_id = (AttachmentID) id;
		} 
		catch(ClassCastException e)
		{
			// The cast failure is passed on as the cause, with DataSourceException thrown here
			// without a throws clause.
			throw new com.gallerel.datasource.DataSourceException("DataSourceID was not an AttachmentID", e);
		}
	}
	
	/**
	 * Indicates whether this attachment has already been persisted to the data source. 
	 * @return true if the attachment is already persisted in the data source; false otherwise.
	 */
	public boolean isPersisted()
	{
		return _id != null;
	}

	/**
	 * Retrieves the name of this <code>Attachment</code>.
	 * @return the name of this attachment.
	 */
	public String getName()
	{
		return _name;
	}

	/**
	 * Sets the name of this attachment.
	 * @param name the new name of this attachment.
	 */
	public void setName(String name)
	{
		_name = name;
	}

	/**
	 * Returns the length of this Attachment, as stored when it was loaded.
	 * @return the length of this attachment, in bytes. 
	 * @throws AttachmentPersistenceException if this attachment has not 
	 * been persisted yet.
	 */
	 public long getLength()
	 throws AttachmentPersistenceException
	 {
		// A new attachment has no ID and no size; once persisted, a size not yet known is read
		// from the database.
		if (_id == null)
		{
			if (_debug)
				Debug.println("Cannot get size of attachment: the attachment has not been persisted yet.");
			throw new AttachmentPersistenceException("Cannot get size of attachment: the attachment has not been persisted yet.");
		}

		/*
		 * The stored size is returned, so the stream does not need to be loaded
		 * from the DB just to know how long the attachment is.
		 */
		if (_size < 0)
			_size = getLengthFromDB();
		return _size;
	 }

	/**
	 * Reads the length of this attachment's bits from the database.
	 * @return the length of the attachment, in bytes.
	 * @throws AttachmentPersistenceException if the length cannot be read.
	 */
	private long getLengthFromDB()
	throws AttachmentPersistenceException
	{
	    Connection conn = null;
	    PreparedStatement pstmt = null;
	    ResultSet rs = null;

	    DBConnectionPool connPool = getConnPool();

	    try
		{
	    	conn = connPool.getConnection();
	    	pstmt = conn.prepareStatement(ATT_CONTENT_QUERY);
	    	pstmt.setLong(1, _id.getInternalID());
	    	rs = pstmt.executeQuery();

			if (rs.next())
				return rs.getBlob(1).length();

			throw new AttachmentPersistenceException("Attachment[" + 
				_docID.getInternalID() + "," + 
				_extID + "] not found");
	    } 
	    catch(Exception e)
	    {
			if (_debug)
				Debug.printStackTrace(e);

			throw new AttachmentPersistenceException(e);
	    } 
	    finally
	    {
			connPool.safeFree(rs, pstmt, conn);
	    }
	}


	/**
	 * Returns the MIME content type of this <code>Attachment</code>.
	 * @return the MIME content type of this attachment.
	 */
	public String getContentType()
	{
		return _contentType;
	}

	/**
	 * Sets the MIME content type of this attachment.
	 * @param contentType the new MIME content type of this attachment.
	 */
	public void setContentType(String contentType)
	{
		_contentType = contentType;
	}

	/**
	 * Returns the description of the content of this <code>Attachment</code>.
	 * @return the description of the content of this attachment.
	 */
	public String getContentDesc()
	{
		return _description;
	}

	/**
	 * Sets the content description of this attachment.
	 * @param contentDesc the new content description of this attachment.
	 */
	public void setContentDesc(String contentDesc)
	{
		_description = contentDesc;
	}

	/**
	 * Returns the transfer encoding of this <code>Attachment</code>.
	 * @return the transfer encoding of this attachment.
	 */
	public String getTransferEncoding()
	{
		return _transferEncoding;
	}

	/**
	 * Sets the transfer encoding of this attachment.
	 * @param transferEncoding the new transfer encoding of this attachment.
	 */
	public void setTransferEncoding(String transferEncoding)
	{
		_transferEncoding = transferEncoding;
	}




	/**
	* Retrieves the ID of the document where this attachment is located.
	* @return the document ID of the document to which this attachment belongs. 
	*/
	 public DocumentID getDocumentID()
	 {
		 return _docID;
	 }

	 /**
	  * Sets the ID of the document where this attachment is located.
	  * @param docID the document ID of the document to which this attachment belongs.
	  */
	 public void setDocumentID(DocumentID docID)
	 {
		 _docID = docID;
	 }


	/**
	 * Returns the external ID of this <code>Attachment</code>.
	 * @return the external ID of this attachment.
	 */
	public String getOriginalAttID()
	{
		return _extID;
	}


	 /**
	  * Sets the original attachment ID of this attachment object.
	  * @param extID the external ID of this attachment.
	  */
	 public void setOriginalAttID(String extID)
	 {
		 _extID = extID;
	 }




	/**
	 * Retrieves the input stream from which the bits of this <code>Attachment</code> 
	 * can be read. The bits are read from the attachment BLOB column in the data source.
	 * This input stream should be closed after it is no longer needed.
	 * @return the input stream from which this attachment's bits will be read.
	 * @throws AttachmentPersistenceException if this attachment has not 
	 * been persisted yet or if its bits cannot be loaded from the DB.
	 */
	public InputStream getInputStream()
	throws AttachmentPersistenceException
	{
		if (_id == null)
		{
			if (_debug)
				Debug.println("Cannot get input stream: the attachment has not been persisted yet.");
			throw new AttachmentPersistenceException("Cannot get input stream: the attachment has not been persisted yet.");
		}
		return getInputStreamFromDB();
	}




	/**
	 * Retrieves the data input stream directly from the database.
	 * @return the input stream corresponding to the attachment.
	 * @throws AttachmentPersistenceException if the attachment's bits cannot be loaded.
	 */
	private InputStream getInputStreamFromDB()
	throws AttachmentPersistenceException
	{
	    Connection conn = null;
	    PreparedStatement pstmt = null;
	    ResultSet rs = null;

	    DBConnectionPool connPool = getConnPool();

	    try
		{
	    	//execute the query
	    	conn = connPool.getConnection();
	    	// The statement and result set stay open on success; they are handed to the returned
	    	// stream together with the connection.
	    	pstmt = conn.prepareStatement(ATT_CONTENT_QUERY);
	    	pstmt.setLong(1, _id.getInternalID());
	    	rs = pstmt.executeQuery();

			if (rs.next())
			{
				Blob content = rs.getBlob(1);
				
				//use a safe input stream to avoid unclosed connections errors.
				_instream = new DBSafeInputStream(connPool, conn, pstmt, rs, PersistentHelper.readBlobInputStream(content));				

				// The database stream replaces any source stream held in _instream, so a later
				// releaseResources closes this one.
				return _instream;
			}
			
			// A missing row is thrown inside the try, so it is caught below, the resources are
			// freed and it is wrapped in a new AttachmentPersistenceException.
			throw new AttachmentPersistenceException("Attachment[" + 
				_docID.getInternalID() + "," + 
				_extID + "] not found");
	    } 

	    catch(Exception e)
	    {
			// Resources are freed only on failure; on success they belong to the returned stream.
			connPool.safeFree(rs, pstmt, conn);

			if (_debug)
				Debug.printStackTrace(e);

			throw new AttachmentPersistenceException(e);
	    } 
	}




	/**
	 * Retrieves the attachment bits from the input stream. This stream is that where the bits were when this attachment was
	 * created, until this attachment is persisted.
	 * @return the attachment bits input stream as when this attachment was created (for non-persisted attachments).
	 */
	InputStream getInputStreamFromSource()
	{
		// An unsaved attachment has its bits only in the stream it was created with; once an ID is
		// set, the bits come from the database.
		if (_id == null)
			return _instream;

		// Each call opens a new connection and stream; the stream from the previous call is not
		// closed but only dropped from _instream.
		return getInputStreamFromDB();
	}
	



	public void releaseResources()
    throws AttachmentPersistenceException
    {
    	try
		{
    		// This closes only the stream most recently stored, either the creation stream or the
    		// last database stream.
    		if (_instream != null)
    			_instream.close();
		} 
    	
    	catch(IOException e)
		{
			if (_debug)
				Debug.printStackTrace(e);
    		// A failed close is reported as a persistence failure, not as an IOException.
    		throw new AttachmentPersistenceException(e);
		}
    }





	/**
	 * Retrieves the connection pool for this attachment.
	 * @return the connection pool for this attachment.
	 * @throws AttachmentPersistenceException if the connection pool cannot be retrieved.
	 */
	protected DBConnectionPool getConnPool()
    throws AttachmentPersistenceException
    {
		try 
		{
			// Any failure to get the shared pool is wrapped, so callers see only
			// AttachmentPersistenceException.
			return DBConnectionPool.getInstance();
		}
		
		catch (Exception e)
		{
			if (_debug)
				Debug.printStackTrace(e);
			throw new AttachmentPersistenceException(e);
		}
    }




	/**
	 * Retrieves the attachment bits from the input stream. This stream is that where the bits were when this attachment was
	 * created, until this attachment is persisted.
	 * @return the attachment bits input stream as when this attachment was created; this method must be called only when the attachment
	 * is new; otherwise it will not load the attachment input stream from the DB and will throw an error.
	 * @throws AttachmentPersistenceException if the attachment has been persisted already. In this case, the bits should be loaded from 
	 * the DB.
	 */
	public InputStream getInputStreamNoPersistence()
	throws AttachmentPersistenceException
	{
		/* Methods within this class should use getInputStreamFromSource.
		 */
		if (_id == null) //new attachment
			return _instream;
		
		// A persisted attachment never returns its creation stream here, even if that stream is
		// still set.
		throw new AttachmentPersistenceException("The attachment has been persisted and cannot be retrieved through this method.");
	}
	
}
