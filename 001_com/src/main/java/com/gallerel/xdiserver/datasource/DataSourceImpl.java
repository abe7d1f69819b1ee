package com.gallerel.xdiserver.datasource;

import com.gallerel.common.util.Debug;
import com.gallerel.datasource.DataSource;
import com.gallerel.datasource.DataSourceException;
import com.gallerel.datasource.DataSourceID;
import com.gallerel.util.DBConnectionPool;
import com.gallerel.util.DBSafeInputStream;
import com.gallerel.util.PersistentHelper;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Base for data sources whose content lives in the data_sources table. A source counts as
 * persisted once _id is set, and content and length are only served after that.
 */
public abstract class DataSourceImpl implements DataSource {

    // Required Fields ------------------------------------------------------
    protected String _name = null;
    /**
     * Transient: the stream wraps a live connection, statement and result set, so it must not be
     * serialized. releaseResources() closes whichever stream was handed out last.
     */
    protected transient InputStream _instream;
    protected String _contentType;
    protected String _description;
    protected String _transferEncoding;
    protected String _extID = null;
    protected DataSourceID _id;
    // ---------------------------------------------------------------------

    protected boolean _archived = false;
    protected long _size;

    private final static String DS_CONTENT_QUERY =
                "select ds_content from data_sources where ds_id = ? ";
    /*
        Public Methods
    */

    /**
     *  Get the data source name
     *
     * @return  name
     */
    public String getName() {
		return _name;
	}

    /**
     * Get the data source ID (if any)
     *
	 * @return the ID or null
	 */
    public DataSourceID getDSID() throws DataSourceException {
		return _id;
	} // getDSID

    /**
     * Get an input stream containing the attachment content.
     *
     * @throws DataSourceException if the datasource has not been persisted or
     * 		to wrap any other exception.
     */
    public InputStream getInputStream() throws DataSourceException {
        if (!isPersisted()) {
            if (_debug)
            Debug.println("Cannot get input stream: the datasource has not "
				+ "been persisted yet.");
            throw new DataSourceException("Cannot get input stream: the "
				+ "datasource has not been persisted yet.");
        } // end if

        // Database code
        DBConnectionPool connPool = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connPool = DBConnectionPool.getInstance();
            if (connPool == null) {
                throw new DataSourceException("Unable to obtain "
					+ "connectionPool in DataSource[getInputStream()]");
            }
            conn = connPool.getConnection();
			pstmt = conn.prepareStatement(DS_CONTENT_QUERY);
			// The internal ID is the key of the data_sources row; isPersisted() above guarantees
			// _id is not null here.
			pstmt.setLong(1, _id.getInternalID());
			rs = pstmt.executeQuery();
			if (rs.next()) {
				Blob content = rs.getBlob(1);
				InputStream blobStream
					= PersistentHelper.readBlobInputStream(content);
				// The connection, statement and result set stay open past this method and are
				// handed to the wrapper. Closing the returned stream through releaseResources() is
				// what frees them.
				_instream = new DBSafeInputStream(connPool, conn, pstmt,
					rs, blobStream);
				return _instream;
			} else { // No matching row
				// No row means the ID no longer matches stored content. Callers get null rather
				// than an exception, and nothing is passed to a wrapper in this branch.
				connPool.safeFree(rs, pstmt, conn);
				return null;
			}
        } catch (Exception e) {
			// Apart from the no-row branch, database resources are only freed here on failure. On success the wrapper owns them,
			// so a finally block would close the stream under the caller.
			if (connPool != null) {
				connPool.safeFree(rs, pstmt, conn);
			}
            if (_debug) Debug.printStackTrace(e);
            throw new DataSourceException(e);
        }
    }

    /**
     * Get the length of the attachment content.
     *
     * @return the length in bytes
     * @throws DataSourceException if the datasource has not been persisted.
     */
    public long getLength() throws DataSourceException {
        if (!isPersisted()) {
            if (_debug)
				Debug.println("Cannot get size of attachment: the datasource "
					+ "has not been persisted yet.");
            throw new DataSourceException("Cannot get size of datasource: the"
				+ " datasource has not been persisted yet.");
        }
        // Only meaningful after persistence; _size is set elsewhere and is not read from the
        // database here.
        return _size;
    } // getLength

    /**
     * Returns whether this data source has been archived.
     *
     * @return true if this data source has been archived; false, otherwise.
     * @throws DataSourceException
     */
    public boolean isArchived() throws DataSourceException {
        return _archived;
    } // isArchived

	/**
 	 * Returns true if this has been persisted (thus has an ID)
	 * @return true if this has been persisted; false otherwise
	 */
	public boolean isPersisted() {
		return _id != null;
	} // isPersisted

	public void releaseResources() throws DataSourceException {
		try {
			// Never set until getInputStream() succeeds, so calling this before that, or after a
			// no-row result, is a no-op.
			if (_instream != null) {
				_instream.close();
			}
		} catch (IOException e) {
			if (_debug) Debug.printStackTrace(e);
            throw new DataSourceException(e);
		}
	} // releaseResources

    /**
     * Debug output is on if any of these system debug keys is set. The keys are read once at class
     * load.
     */
    private static final boolean _debug
        =    Debug.getSysDebugValue("com.gallerel.service.docmgmt")
		||   Debug.getSysDebugValue("com.gallerel.xdiserver.rawmsg")
		||   Debug.getSysDebugValue("com.gallerel.xdiserver.docmgmt.Attachment")
		||   Debug.getSysDebugValue("com.gallerel.xdiserver.datasoure");
}
