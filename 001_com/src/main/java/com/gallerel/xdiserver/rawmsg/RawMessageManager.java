/*
 * Stores raw messages and reads them back from the DATA_SOURCES and DS_INSTANCES tables, with
 * their headers in RAWMSG_NAME_VALUE_PAIRS, over connections borrowed from the service manager's
 * pool. setRawMessage inserts a message through a stored-procedure call, writes its body into the
 * blob that call returns and adds one header row per request parameter. It commits all of this at
 * once and then caches the body bytes under the new ID. getRawMessageStream consults that cache
 * before the database, and removeRawMessage evicts from it. The other methods look messages up by
 * internal ID or by external ID plus business protocol, and update single columns such as digest,
 * offset, external ID and processed state. A last group keeps conversation order by storing a
 * conversation ID and sequence number on messages, then counting, checking or deleting messages by
 * those values.
 */
package com.gallerel.xdiserver.rawmsg;

import com.gallerel.common.util.Debug;
import com.gallerel.common.util.IOHelper;
import com.gallerel.services.ServiceManager;
import com.gallerel.services.rawmsg.RawMessage;
import com.gallerel.services.rawmsg.RawMessageException;
import com.gallerel.services.rawmsg.RawMessageID;
import com.gallerel.transport.XDIRequest;
import com.gallerel.util.DBConnectionPool;
import com.gallerel.util.DBSafeInputStream;
import com.gallerel.util.FixedSizeSoftCache;
import com.gallerel.util.PersistentHelper;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Holds only static members, so the cache and debug flag are shared by every caller in the
 * process.
 */
public class RawMessageManager {


    /**
     * Maps a RawMessageID to the message body as a byte array, sized for 100 entries.
     * setRawMessage puts bytes, getRawMessageStream serves hits and removeRawMessage evicts. No
     * other method here touches it, so a body rewritten through setMessageContents changes only
     * the database copy.
     */
    protected static FixedSizeSoftCache _cache =
            new FixedSizeSoftCache(100);
    private final static int MSG_PROCESSED = 1;

    private final static String DB_INBOUND="I";
    private final static String DB_OUTBOUND="O";

    /**
     * Fifteen parameters. 1 to 11 are inputs taken from the message. 12 returns the new DS_ID, 13
     * a blob to receive the content, 14 an error code where a negative value means failure, and 15
     * the error text.
     */
    private static final String ADD_RAWMSG_CALL =
      "{call DS.add_rawmsg(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)}";

    /**
     * Inputs are message ID, header name and header value. Outputs 4 and 5 return error code and
     * text, checked the same way as in the add call.
     */
    private static final String ADD_RAWMSG_HEADER_CALL =
      "{call DS.add_rawmsg_header(?,?,?,?,?)}";

    /**
     * Columns are read by position in getRawMessage, so their order must match the indexes 1 to 9
     * used there.
     */
    private static final String RAWMSG_QUERY =
      "SELECT A.BUSINESS_PROTOCOL, A.COMM_PROFILE_ID, A.DIRECTION, A.DS_STATE,"
      + "B.OWNER, B.DATE_CREATED, B.DATA_ENCODING, B.START_OFFSET, B.EXTERNAL_ID"
      + "  FROM DATA_SOURCES B, DS_INSTANCES A"
      + " WHERE A.DS_ID=B.DS_ID AND B.DS_ID=?";


    /**
     * Same columns as RAWMSG_QUERY plus DS_ID in position 10, because this lookup starts from
     * external ID and protocol and the internal ID is not yet known.
     */
    private static final String RAWMSG_QUERY1 =
      "SELECT A.BUSINESS_PROTOCOL, A.COMM_PROFILE_ID, A.DIRECTION, A.DS_STATE,"
      + "B.OWNER, B.DATE_CREATED, B.DATA_ENCODING, B.START_OFFSET, B.EXTERNAL_ID, A.DS_ID"
      + "  FROM DATA_SOURCES B, DS_INSTANCES A"
      + " WHERE A.DS_ID=B.DS_ID AND B.EXTERNAL_ID=? AND A.BUSINESS_PROTOCOL=?";

    /**
     * Returns every stored header of one message, and each row becomes one setParam call.
     */
    private static final String RAWMSG_HEADER_QUERY =
      "SELECT PARAM_NAME, PARAM_VALUE FROM RAWMSG_NAME_VALUE_PAIRS WHERE DS_ID=?";

    /**
     * The DS_TYPE filter is concatenated into the text once at class load from
     * RawMessageImpl.getDSType(). The same holds for every statement below that appends it.
     */
    private static final String RAWMSG_DGST_QUERY =
      "SELECT A.DATA_ENCODING FROM DATA_SOURCES A, DS_INSTANCES B"
      + " WHERE A.DS_ID=B.DS_ID"
      + " AND A.EXTERNAL_ID=?"
      + " AND B.BUSINESS_PROTOCOL=?"
      + " AND A.DS_TYPE="+RawMessageImpl.getDSType();

    /**
     * Selects IDs of raw messages created at or after the creation time of the given message, so
     * the given ID itself is included. If that ID has no row, the subquery yields NULL, the
     * comparison matches nothing and the result is empty.
     */
    private static final String RAWMSGIDS_QUERY =
      "SELECT ds_id FROM data_sources"
      + " WHERE date_created >= (SELECT date_created FROM data_sources WHERE ds_id=?)"
      + " AND DS_TYPE="+RawMessageImpl.getDSType();

    /**
     * DS_STATE=0 is the value setProcessed writes for false, so this lists unprocessed raw
     * messages created at or after the bound time.
     */
    private static final String RAWMSGIDS_NOT_PROC_QUERY =
        "SELECT A.ds_id FROM data_sources A, ds_instances B"
        + " WHERE date_created>=? AND DS_TYPE="+RawMessageImpl.getDSType()
        + " AND A.DS_ID=B.DS_ID AND B.DS_STATE=0";

    /**
     * Parameter 2 is a flag that removeRawMessage passes as false. 3 and 4 return error code and
     * text.
     */
    private static final String REMOVE_RAWMSG_CALL =
      "{call DS.remove_rawmsg(?,?,?,?)}";

    private static final String UPDATE_RAWMSG_DIGEST =
      "UPDATE DATA_SOURCES SET DATA_ENCODING=? WHERE DS_ID=?";

    /**
     * Updates every raw-message data source whose instance matches both the external ID and the
     * business protocol, so more than one row can change.
     */
    private static final String UPDATE_RAWMSG_DIGEST1 =
      "UPDATE DATA_SOURCES SET DATA_ENCODING=?"
      + " WHERE DS_TYPE=" + RawMessageImpl.getDSType()
      + " AND DS_ID IN (SELECT A.DS_ID FROM DS_INSTANCES A "
      + " WHERE A.DS_ID=DATA_SOURCES.DS_ID"
      + " AND DATA_SOURCES.EXTERNAL_ID=?"
      + " AND A.BUSINESS_PROTOCOL=?)";

    private static final String UPDATE_RAWMSG_PROCESS_STATE =
      "UPDATE DS_INSTANCES SET DS_STATE=? WHERE DS_ID=?";

    /**
     * Binding order is state, business protocol, external ID. That order differs from the digest
     * statement above, and setProcessed by external ID binds to match it.
     */
    private static final String UPDATE_RAWMSG_PROCESS_STATE1 =
      "UPDATE DS_INSTANCES SET DS_STATE=? WHERE"
      + " DS_ID IN (SELECT A.DS_ID FROM DATA_SOURCES A "
      + " WHERE A.DS_ID=DS_INSTANCES.DS_ID"
      + " AND A.DS_TYPE=" + RawMessageImpl.getDSType()
      + " AND DS_INSTANCES.BUSINESS_PROTOCOL=?"
      + " AND A.EXTERNAL_ID=?)";

    private static final String UPDATE_RAWMSG_OFFSET =
      "UPDATE DATA_SOURCES SET START_OFFSET=? WHERE DS_ID=?";

    private static final String UPDATE_RAWMSG_EXT_ID =
      "UPDATE DATA_SOURCES SET EXTERNAL_ID=? WHERE DS_ID=?";

    /**
     * data_type and length hold the conversation ID and sequence number that
     * UPDATE_CONVERSATION_SEQUENCE writes. Rows come back in ascending sequence order, which
     * isOutOfSequence relies on.
     */
    private static final String QUERY_CONVERSATION =
        "SELECT a.ds_id, a.length FROM data_sources a, ds_instances b"
        + " WHERE a.ds_id=b.ds_id"
        + " AND a.ds_type="+RawMessageImpl.getDSType()
        + " AND a.data_type=? AND b.direction=? "
        + "ORDER BY a.length ASC";

    /**
     * Keyed by external ID alone, so every raw-message row with that external ID gets the same
     * conversation and sequence.
     */
    private static final String UPDATE_CONVERSATION_SEQUENCE =
        "UPDATE data_sources SET data_type=?, length=?"
        + " WHERE external_id=? AND ds_type="+RawMessageImpl.getDSType();

    /**
     * Both delete statements are run one ID at a time by cleanupOutOfSequence, the instance row
     * first and then the data source row.
     */
    private static final String DELETE_DS_INSTANCES ="DELETE FROM ds_instances WHERE ds_id=?";

    private static final String DELETE_DATA_SOURCES ="DELETE FROM data_sources WHERE ds_id=?";

    private static final String RAWMSG_CONTENT_QUERY =
        "select ds_content from data_sources where ds_id = ? ";

    /**
     * Read once at class load. When it is false most logging here is skipped, but some rollback
     * messages, the conversation methods' errors and isOutOfSequence's System.out lines print
     * regardless.
     */
    private static boolean _debug = Debug.getSysDebugValue("com.gallerel.xdiserver.rawmsg");

    /**
     * Inserts the message and returns its new ID. The message must also be an XDIRequest, because
     * user, URL, input stream and headers are read through that cast. A message of another type
     * fails with ClassCastException, which the catch below wraps in RawMessageException.
     */
    public static RawMessageID setRawMessage(RawMessage msg) throws RawMessageException {
      Connection conn = null;
      CallableStatement cstmt = null;
      ResultSet rs = null;
      int errcode=0;
      byte[] rawBytes = null;
      long msgID;

      if (_debug) Debug.println("RawMessageManager[storeRawMessage] ADD_RAWMSG_CALL : "
                                 + ADD_RAWMSG_CALL);
      InputStream input = null;
      try {
        // Insert, body write and header inserts all run on this one connection and are committed
        // together further down. A failure at any step after the insert therefore rolls back the
        // body and headers as well.
        conn = ServiceManager.instance().dbConnections().getConnection();
        cstmt = conn.prepareCall(ADD_RAWMSG_CALL);

        cstmt.setString(1, ((XDIRequest)msg).getUser());
        cstmt.setTimestamp(2, new Timestamp(msg.getCreationTime()));
        cstmt.setString(3, msg.getMessageDigest());
        cstmt.setInt(4,msg.getProcessingOffset());
        cstmt.setString(5,msg.getExternalID());
        // Uses the same 1/0 encoding that setProcessed writes and getRawMessage reads back.
        cstmt.setInt(6,msg.isProcessed() ? 1 : 0);
        cstmt.setString(7,msg.getDirection()?DB_INBOUND:DB_OUTBOUND);
        cstmt.setString(8,msg.getBusinessHandler());
        cstmt.setString(9,((XDIRequest)msg).getURL());
        cstmt.setString(10,msg.getConversationId());
        cstmt.setLong(11,msg.getSequenceNumber());

        cstmt.registerOutParameter(12, Types.NUMERIC);
        cstmt.registerOutParameter(13, Types.BLOB);
        cstmt.registerOutParameter(14, Types.NUMERIC);
        cstmt.registerOutParameter(15, Types.VARCHAR);

        // Failure is reported through out parameters 14 and 15, so they are checked before the new
        // ID is used.
        cstmt.executeUpdate();
        errcode = cstmt.getInt(14);
        String errmsg = cstmt.getString(15);
        // The RawMessageException thrown here is caught by the general catch below. That catch
        // rolls back once more and wraps it in another RawMessageException.
        if (errcode < 0) {
          if (_debug) Debug.println("RawMessageManager[storeRawMessage] Unable to store document: " + errmsg);
          if (conn != null)
            try {
              conn.rollback();
            }
            catch (SQLException sqle) {
              Debug.println("RawMessageManager[storeRawMessage]: Exception while tryiung to rollback: " + sqle.getMessage());
            }
          throw new RawMessageException(errmsg);
        }

        // The new DS_ID becomes the key for the header rows, the cache entry and the returned ID.
        msgID = cstmt.getLong(12);

        if (_debug) Debug.println("RawMessageManager[storeRawMessage] ADD_RAWMSG_CALL : new raw message id is <"
                                   + msgID
                                   + ">");


        // store the message contents in the blob returned by the call
        input = ((XDIRequest)msg).getInput();
        if (input != null) {
          // The blob comes from out parameter 13 of this statement, so it is written before the
          // statement is freed below.
          Blob contentBlob = (Blob) cstmt.getObject(13);

          // The whole body is read into memory once. The same array is written to the blob and
          // later put in the cache.
          rawBytes = IOHelper.inputStreamToByteArray(input);
          PersistentHelper.writeBlob(contentBlob, rawBytes);
        }

        // Frees the first call so cstmt can be reused for the header call on the same connection,
        // which stays open and uncommitted.
        ServiceManager.instance().dbConnections().safeFree(rs,cstmt);
        if (_debug) Debug.println("RawMessageManager[storeRawMessage] ADD_RAWMSG_CALL : contents of the message stored");

        // Now we need to store all the communications headers
        Enumeration paramNames = ((XDIRequest)msg).getParamNames();
        // A null enumeration means no headers are recorded, and the message is still committed.
        if (paramNames != null) {
          cstmt = conn.prepareCall(ADD_RAWMSG_HEADER_CALL);
          boolean notEmpty = false;
          while (paramNames.hasMoreElements()) {
            notEmpty = true;
            String paramName = (String)paramNames.nextElement();
            // The same prepared call is rebound and executed once per header name, and each run is
            // checked on its own. The first failing header aborts the whole insert, including the
            // message row.
            cstmt.setLong(1, msgID);
            cstmt.setString(2, paramName);
            cstmt.setString(3, ((XDIRequest)msg).getParam(paramName));

            cstmt.registerOutParameter(4, Types.NUMERIC);
            cstmt.registerOutParameter(5, Types.VARCHAR);

            cstmt.executeUpdate();
            errcode = cstmt.getInt(4);
            errmsg = cstmt.getString(5);
            if (errcode < 0) {
              if (_debug) Debug.println("RawMessageManager[storeRawMessage/Header]: " + errmsg);
              if (conn != null)
                try {
                  conn.rollback();
                }
                catch (SQLException sqle) {
                  Debug.println("RawMessageManager[storeRawMessage]: Exception while trying to rollback: " + sqle.getMessage());
                }
              throw new RawMessageException(errmsg);
            }

          }
        }
        else {
          if (_debug) Debug.println("RawMessageManager: communication headers are unknown");
        }
        // Single commit for the message row, body and headers.
        conn.commit();
        RawMessageID id;

        //
        // set the message id and cache the raw contents
        //
        id = new RawMessageIDImpl(msgID);
        msg.setMessageID(id);
        _cache.put(id,rawBytes);

        if (_debug) Debug.println("RawMessageManager[storeRawMessage] ADD_RAWMSG_CALL : done");
        // Returns a separate RawMessageIDImpl holding the same value as the one set on the
        // message.
        return new RawMessageIDImpl(msgID);
      }
      catch (Exception e) {
        if (conn != null)
            try {
              conn.rollback();
            }
            catch (SQLException sqle) {
            Debug.println("RawMessageManager[storeRawMessage]: exception while trying to rollback: "+sqle.getMessage());
            }
        if (_debug) Debug.println("RawMessageManager[storeRawMessage] Unable to retrieve document: " + e.getMessage());
        throw new RawMessageException(e);
      }
      finally {
        // Runs on every path. Release and close failures are only logged, so they cannot replace
        // the returned ID or the exception already in flight.
        try {
          ServiceManager.instance().dbConnections().safeFree(rs,cstmt,conn);
        }
        catch (Exception es) {
          if (_debug) Debug.println("RawMessageManager: Exception while releasing connection: " + es.getMessage());
        }
        try {
          if (input != null) input.close();
        }
        catch (Exception es) {
          if (_debug) Debug.println("RawMessageManager: Exception while closing message contents' stream: " + es.getMessage());
        }
      }
    }

    /**
     * Deletes one raw message through the stored procedure. It evicts the cache entry only after
     * the commit succeeds, so a failed delete leaves any cached bytes in place.
     */
    public static void removeRawMessage(RawMessageID msgID) throws RawMessageException {
      Connection conn = null;
      CallableStatement cstmt = null;
      ResultSet rs = null;
      int errcode=0;
      if (_debug) Debug.println("RawMessageManager[removeRawMessage] REMOVE_RAWMSG_CALL : "
                                 + REMOVE_RAWMSG_CALL
                                 + " for msgID : <"
                                 + msgID.getInternalID()
                                 + ">");
      try {
        conn = ServiceManager.instance().dbConnections().getConnection();
        cstmt = conn.prepareCall(REMOVE_RAWMSG_CALL);

        cstmt.setLong(1, msgID.getInternalID());
        cstmt.setBoolean(2, false);
        cstmt.registerOutParameter(3, Types.NUMERIC);
        cstmt.registerOutParameter(4, Types.VARCHAR);

        cstmt.executeUpdate();
        errcode = cstmt.getInt(3);
        String errmsg = cstmt.getString(4);
        // Negative code means the procedure refused the delete. The throw is caught below, rolled
        // back again and rewrapped, as in setRawMessage.
        if (errcode < 0) {
          if (_debug) Debug.println("RawMessageManager[removeRawMessage] Unable to remove the msg: " + errmsg);
          if (conn != null)
            try {
              conn.rollback();
            }
            catch (SQLException sqle) {
              Debug.println("RawMessageManager[removeRawMessage]: Exception while trying rollback: "+sqle.getMessage());
            }
          throw new RawMessageException(errmsg);
        }

        conn.commit();

        //
        // Remove the message from cache
        _cache.remove(msgID);
        if (_debug) Debug.println("RawMessageManager[removeRawMessage] REMOVE_RAWMSG_CALL : done");
      }
      catch (Exception e) {
        if (conn != null)
            try {
              conn.rollback();
            }
            catch (SQLException sqle) {
            if (_debug) Debug.println("RawMessageManager[removeRawMessage]: DB rollback exception: "+sqle.getMessage());
            }
        if (_debug) Debug.println("RawMessageManager[removeRawMessage]: Unable to remove the message: " +e.getMessage());
        throw new RawMessageException(e);
      }
      finally {
        try {
          ServiceManager.instance().dbConnections().safeFree(rs,cstmt,conn);
        }
        catch (Exception es) {
          if (_debug) Debug.println("RawMessageManager[removeRawMessage]: Exception while releasing connection: " + es.getMessage());
        }
      }
    }


    /**
     * Builds a RawMessageImpl from one joined row and then loads its headers. Returns null when no
     * row has this DS_ID. The body is not loaded here; it is read through getRawMessageStream.
     */
    public static RawMessage getRawMessage(RawMessageID msgID) throws RawMessageException {
      Connection conn = null;
      PreparedStatement pstmt = null;
      ResultSet rs = null;
      RawMessage rawMsg = null;

      if (_debug) Debug.println("RawMessageManager[getRawMessage] RAWMSG_QUERY : "
                                 + RAWMSG_QUERY
                                 + " for msgID : <"
                                 + msgID.getInternalID()
                                 + ">");
      try {
        conn = ServiceManager.instance().dbConnections().getConnection();
        pstmt = conn.prepareStatement(RAWMSG_QUERY);

        pstmt.setLong(1, msgID.getInternalID());
        rs = pstmt.executeQuery();

        if (rs.next()) {
          // The two null arguments are passed as they stand. Column 3 becomes the direction flag
          // by comparison with I.
          rawMsg = new RawMessageImpl(rs.getString(1), null,
                                      rs.getString(2), null,
                                      DB_INBOUND.equals(rs.getString(3))); // Direction
          // Only DS_STATE 1 counts as processed, and any other value reads as not processed.
          rawMsg.setProcessed(rs.getInt(4) == 1);
          ((XDIRequest)rawMsg).setUser(rs.getString(5));
          // A null DATE_CREATED would throw NullPointerException here, which reaches the caller as
          // RawMessageException.
          rawMsg.setCreationTime(rs.getTimestamp(6).getTime());
          rawMsg.setMessageDigest(rs.getString(7));
          rawMsg.setProcessingOffset(rs.getInt(8));
          rawMsg.setExternalID(rs.getString(9));
          // Reuses the caller's ID object rather than building one from the row.
          rawMsg.setMessageID(msgID);

          // Frees the first result set and statement before the header query reuses the same
          // variables and connection. The finally then frees whichever pair is current.
          ServiceManager.instance().dbConnections().safeFree(rs,pstmt);
          pstmt = conn.prepareStatement(RAWMSG_HEADER_QUERY);
          pstmt.setLong(1, msgID.getInternalID());
          rs = pstmt.executeQuery();
          // Each header row becomes one setParam call, applied in result order.
          while (rs.next()) {
            ((XDIRequest)rawMsg).setParam(rs.getString(1), rs.getString(2));
          }
        }
        if (_debug) Debug.println("RawMessageManager[getRawMessage] RAWMSG_QUERY : done");
      }
      catch (Exception e) {
        if (_debug) Debug.println("RawMessageManager[getRawMessage] : " + e.getMessage());
        throw new RawMessageException(e);
      }
      finally {
        try {
          // Releases the header query's result set and statement along with the connection. When
          // no message row was found, it releases the first query's pair instead.
          ServiceManager.instance().dbConnections().safeFree(rs,pstmt,conn);
        }
        catch (Exception es) {
          if (_debug) Debug.println("RawMessageManager[getRawMessage]; Exceptio nwhile releasing connection: "+es.getMessage());
        }
      }
      return rawMsg;
    }

    /**
     * Returns the message body as a stream. The bytes come from the cache when it holds them for
     * this ID, otherwise from the DS_CONTENT blob.
     */
    public static InputStream getRawMessageStream(RawMessageID id)
      throws RawMessageException {
      byte[] rawBytes =
        (byte[]) _cache.get(id);

      // A cached null, which setRawMessage stores for messages created without input, falls
      // through to the database read.
      if (rawBytes != null) {
        return new ByteArrayInputStream(rawBytes);
      }


      DBConnectionPool connPool = null;
      Connection conn = null;
      PreparedStatement pstmt = null;
      ResultSet rs = null;
      InputStream instream;

      // On success the connection, statement and result set are not released here. They are handed
      // with the blob stream to DBSafeInputStream, so they stay open while the returned stream is
      // in use.
      try {
        // get the connection from the connection pool
        conn = ServiceManager.instance().dbConnections().getConnection();

        // prepare the statement
        pstmt = conn.prepareStatement(RAWMSG_CONTENT_QUERY);

        // set the correct id
        pstmt.setLong(1, id.getInternalID());


        // execute the query
        rs = pstmt.executeQuery();

        // move to the next record
        if (rs.next()) {
          // get the blob

          Blob content = rs.getBlob(1);

          // get the stream associated with the blob

          instream = new DBSafeInputStream(connPool, conn,
                                                 pstmt, rs, PersistentHelper.readBlobInputStream(content));

        }
        else { // the query did not return any results.
          // No row for the id gives null. The connection is released on this path.
          ServiceManager.instance().dbConnections().safeFree(rs,pstmt,conn);
          instream = null;
        }

        // return the stream
        return instream;
      }
      catch (Exception e) {
        // Releases all three before rethrowing, so a failed lookup keeps no connection.
        DBConnectionPool.getInstance().safeFree(rs,pstmt,conn);
        if (_debug)
          Debug.printStackTrace(e);

        throw new RawMessageException(e);
      }
    }



    /**
     * Same as the ID lookup but keyed by external ID and business protocol. The internal ID comes
     * from column 10 and then drives the header query. Returns null when nothing matches. When
     * several rows match, the first in result order is used, and the query requests no order.
     */
    public static RawMessage getRawMessage(String externalID, String busHandlerID)
      throws RawMessageException
    {
      Connection conn = null;
      PreparedStatement pstmt = null;
      ResultSet rs = null;
      RawMessage rawMsg = null;

      if (_debug)
        Debug.println("RawMessageManager[getRawMessage] RAWMSG_QUERY : "
                      + RAWMSG_QUERY1
                      + " for externalID <"
                      + externalID
                      + ">, "
                      + "business handler <"
                      + busHandlerID
                      + ">");
      try {
        conn = ServiceManager.instance().dbConnections().getConnection();

        pstmt = conn.prepareStatement(RAWMSG_QUERY1);

        pstmt.setString(1, externalID);
        pstmt.setString(2, busHandlerID);
        rs = pstmt.executeQuery();

        if (rs.next()) {
          rawMsg = new RawMessageImpl(rs.getString(1), null,
                                      rs.getString(2), null,
                                      DB_INBOUND.equals(rs.getString(3))); // Direction

          rawMsg.setProcessed(rs.getInt(4) == 1);
          ((XDIRequest)rawMsg).setUser(rs.getString(5));
          rawMsg.setCreationTime(rs.getTimestamp(6).getTime());
          rawMsg.setMessageDigest(rs.getString(7));
          rawMsg.setProcessingOffset(rs.getInt(8));
          rawMsg.setExternalID(rs.getString(9));
          // Builds a new ID object because the caller supplied none, and the header query below
          // binds its value.
          RawMessageID msgID = new RawMessageIDImpl(rs.getLong(10));
          rawMsg.setMessageID(msgID);

          // Frees the first pair before reusing pstmt and rs on the same connection for headers.
          ServiceManager.instance().dbConnections().safeFree(rs,pstmt);

          if (_debug)
            Debug.println("RawMessageManager[getRawMessage]: RawMessageId <"
                          + msgID.getInternalID()
                          + ">");

          pstmt = conn.prepareStatement(RAWMSG_HEADER_QUERY);
          pstmt.setLong(1, msgID.getInternalID());
          rs = pstmt.executeQuery();
          while (rs.next()) {
            ((XDIRequest)rawMsg).setParam(rs.getString(1), rs.getString(2));
          }
        }
        if (_debug)
          Debug.println("RawMessageManager[getRawMessage] RAWMSG_QUERY : done");
      }
      catch (Exception e) {
        if (_debug)
          Debug.println("RawMessageManager[getRawMessage] : " + e.getMessage());
        throw new RawMessageException(e);
      }
      finally {
        try {
          ServiceManager.instance().dbConnections().safeFree(rs,pstmt,conn);
        }
        catch (Exception es) {
          if (_debug)
            Debug.println("RawMessageManager[getRawMessage]; Exceptio nwhile releasing connection: "+es.getMessage());
        }
      }
      return rawMsg;
    }

    /**
     * Reads DATA_ENCODING, the column setRawMessage fills from getMessageDigest, for a raw message
     * with this external ID and protocol. Returns null when there is no match and the first row's
     * value when several match.
     */
    public static String getMessageDigest(String externalID, String businessHandlerName)
      throws RawMessageException
    {
      Connection conn = null;
      PreparedStatement pstmt = null;
      ResultSet rs = null;
      String msgDigest = null;

      if (_debug)
        Debug.println("RawMessageManager[getRawMessage] RAWMSG_DGST_QUERY : "
                      + RAWMSG_DGST_QUERY
                      + " for externalID : <"
                      + externalID
                      + "> and business handler <"
                      + businessHandlerName
                      + ">");
      try {
        conn = ServiceManager.instance().dbConnections().getConnection();

        pstmt = conn.prepareStatement(RAWMSG_DGST_QUERY);
        pstmt.setString(1, externalID);
        pstmt.setString(2, businessHandlerName);
        rs = pstmt.executeQuery();
        if (rs.next()) {
          msgDigest = rs.getString(1);
        }
      }
      catch (Exception e) {
        if (_debug)
          Debug.println("RawMessageManager[getMessageDigest]: Exception: "+e.getMessage());
        throw new RawMessageException(e);
      }
      finally {
          try {
          ServiceManager.instance().dbConnections().safeFree(rs,pstmt,conn);
          }
          catch (Exception es) {
            if (_debug)
              Debug.println("RawMessageManager[getRawMessage]: Exception while releasing connection: "+es.getMessage());
          }
      }
    return msgDigest;
    }

    /**
     * Collects the IDs into a Vector, then copies them into an array of exactly that size. No rows
     * gives an empty array, not null. The query has no ORDER BY, so order is whatever the database
     * returns.
     */
    public static RawMessageID[] listRawMessages(RawMessageID baseID)
      throws RawMessageException
    {
      Connection conn = null;
      PreparedStatement pstmt = null;
      ResultSet rs = null;
      RawMessageID[] ids = null;

      if (_debug) Debug.println("RawMessageManager[listRawMessages] RAWMSGIDS_QUERY : "
                                 + RAWMSGIDS_QUERY
                                 + " for baseID : <"
                                 + baseID.getInternalID()
                                 + ">");
      try {
        conn = ServiceManager.instance().dbConnections().getConnection();
        pstmt = conn.prepareStatement(RAWMSGIDS_QUERY);

        pstmt.setLong(1, baseID.getInternalID());
        rs = pstmt.executeQuery();
        Vector v = new Vector();
        long id = -1;
        while (rs.next()) {
          id = rs.getLong(1);
          v.addElement(new RawMessageIDImpl(id));
        }
        ids = new RawMessageIDImpl[v.size()];
        v.copyInto(ids);

        return ids;
      }
      catch (Exception e) {
        if (_debug) Debug.println("RawMessageManager[listRawMessages]: Exception: "+e.getMessage());
        throw new RawMessageException(e);
      }
      finally {
        try {
          ServiceManager.instance().dbConnections().safeFree(rs,pstmt,conn);
        }
        catch (Exception es) {
          if (_debug) Debug.println("RawMessageManager[listRawMessages]: Exception while releasing connection: "+es.getMessage());
        }
      }
    }

    /**
     * Overwrites the stored body of an existing message in place. A null ID makes the call do
     * nothing. An unknown ID throws inside the try, where it is rolled back and rewrapped.
     */
    private static void setMessageContents(InputStream contents, RawMessageID msgID) {
      if (msgID != null) {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        if (_debug) Debug.println("RawMessageManager[setMessageContents] for message ID <"
                                   + msgID.getInternalID()
                                   + ">");
        try {
          conn = ServiceManager.instance().dbConnections().getConnection();
          // FOR UPDATE locks the row and returns a blob that can be written through, which
          // PersistentHelper then fills from the stream.
          pstmt = conn.prepareStatement("SELECT DS_CONTENT FROM DATA_SOURCES WHERE DS_ID=? FOR UPDATE");
          pstmt.setLong(1, msgID.getInternalID());
          rs = pstmt.executeQuery();
          if (rs.next()) {
            Blob contentBlob = (Blob) rs.getObject(1);
            PersistentHelper.writeBlob(contentBlob, contents);
          }
          else {
            if (_debug) Debug.println("RawMessageManager[setMessageContents]: message ID is not valid - there are no messages with such ID");
            throw new RawMessageException("Message ID is not valid - there are no messages with such ID");
          }

          // Commits only after the blob write, which also ends the row lock taken by FOR UPDATE.
          conn.commit();

          if (_debug) Debug.println("RawMessageManager[setMessageContents]: done");
        }
        catch (Exception e) {
          if (conn != null)
            try {
              conn.rollback();
            }
            catch (SQLException sqle) {
              Debug.println("RawMessageManager[setMessageContents]: DB rollback error in RawMessageManager[setMessageContents]: "+sqle.getMessage());
            }

          if (_debug) Debug.println("RawMessageManager[setMessageContents]: Exception: "+e.getMessage());
          throw new RawMessageException(e);
        }
        finally {
          try {
            ServiceManager.instance().dbConnections().safeFree(rs,pstmt,conn);
          }
          catch (Exception es) {
            if (_debug) Debug.println("RawMessageManager[setMessageContents]: Exception while releasing connection: "+es.getMessage());
          }
        }
      }
    }

    /**
     * fromTime is milliseconds since the epoch. It becomes the inclusive lower bound on
     * DATE_CREATED, and results are collected as in listRawMessages.
     */
    public static RawMessageID[] listNotProcessedMessages(long fromTime)
      throws RawMessageException
    {
      Connection conn = null;
      PreparedStatement pstmt = null;
      ResultSet rs = null;
      RawMessageID[] ids = null;

      if (_debug) Debug.println("RawMessageManager[listNotProcessedMessages] RAWMSGIDS_NOT_PROC_QUERY : "
                                 + RAWMSGIDS_NOT_PROC_QUERY
                                 + " for time : <"
                                 + new Timestamp(fromTime)
                                 + ">");
      try {
        conn = ServiceManager.instance().dbConnections().getConnection();
        pstmt = conn.prepareStatement(RAWMSGIDS_NOT_PROC_QUERY);

        pstmt.setTimestamp(1, new Timestamp(fromTime));
        rs = pstmt.executeQuery();
        Vector v = new Vector();
        long id = -1;
        while (rs.next()) {
          id = rs.getLong(1);
          v.addElement(new RawMessageIDImpl(id));
        }
        ids = new RawMessageIDImpl[v.size()];
        v.copyInto(ids);

        return ids;
      }
      catch (Exception e) {
        if (_debug) Debug.println("RawMessageManager[listNotProcessedMessages]: Exception: "+e.getMessage());
        throw new RawMessageException(e);
      }
      finally {
        try {
          ServiceManager.instance().dbConnections().safeFree(rs,pstmt,conn);
        }
        catch (Exception es) {
          if (_debug) Debug.println("RawMessageManager[listNotProcessedMessages]: Exception while releasing connection: "+es.getMessage());
        }
      }
    }

    /**
     * Sets DATA_ENCODING for one message. A null ID makes the call a no-op, and an ID with no row
     * updates nothing without error, since the update count is not checked.
     */
    public static void setMessageDigest(String messageDigest, RawMessageID messageID)
      throws RawMessageException
    {
      if (messageID != null) {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        if (_debug)
          Debug.println("RawMessageManager[setMessageDigest] UPDATE_RAWMSG_DIGEST : "
                        + UPDATE_RAWMSG_DIGEST
                        + " for message ID : <"
                        + messageID.getInternalID()
                        + ">");
        try {
          conn = ServiceManager.instance().dbConnections().getConnection();
          pstmt = conn.prepareStatement(UPDATE_RAWMSG_DIGEST);
          pstmt.setString(1, messageDigest);
          pstmt.setLong(2, messageID.getInternalID());
          pstmt.executeUpdate();
          conn.commit();
          if (_debug)
            Debug.println("RawMessageManager[setMessageDigest]: done");
        }
        catch (Exception e) {
          if (conn != null)
            try {
              conn.rollback();
            }
            catch (SQLException sqle) {
              if (_debug)
                Debug.println("RawMessageManager[setMessageDigest]: DB rollback exception: "+sqle.getMessage()); }

            if (_debug)
              Debug.println("RawMessageManager[setMessageDigest] Unable to update digest for message: "+e.getMessage());
            throw new RawMessageException(e);
        }
        finally {
          try {
            ServiceManager.instance().dbConnections().safeFree(rs,pstmt,conn);
          }
          catch (Exception es) {
            if (_debug)
              Debug.println("RawMessageManager[setMessageDigest]: exception while releasing connection: "+es.getMessage()); }
        }


      }
    }

    /**
     * Updates the digest of every raw message matching external ID and protocol. A null external
     * ID makes the call a no-op. A null protocol is bound as NULL and, under SQL comparison rules,
     * matches no row.
     */
    public static void setMessageDigest(String messageDigest, String externalID,
                                        String businessHandlerName)
      throws RawMessageException
    {
      if (externalID != null) {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        if (_debug)
          Debug.println("RawMessageManager[setMessageDigest] UPDATE_RAWMSG_DIGEST : "
                        + UPDATE_RAWMSG_DIGEST1
                        + " for externalID : <"
                        + externalID
                        + "> and business hadler <"
                        + businessHandlerName
                        + ">");
        try {
          conn = ServiceManager.instance().dbConnections().getConnection();
          pstmt = conn.prepareStatement(UPDATE_RAWMSG_DIGEST1);
          pstmt.setString(1, messageDigest);
          pstmt.setString(2, externalID);
          pstmt.setString(3, businessHandlerName);
          // The row count is only logged, so zero matches is not an error.
          int rownum = pstmt.executeUpdate();
          conn.commit();
          if (_debug)
            Debug.println("RawMessageManager[setMessageDigest]: updated "+rownum+" rows");
        }
        catch (Exception e) {
          if (conn != null)
            try {
              conn.rollback();
            }
            catch (SQLException sqle) {
              if (_debug) Debug.println("RawMessageManager[setMessageDigest]: DB rollback exception: "+sqle.getMessage());
            }

          if (_debug)
            {
            if (_debug) Debug.println("RawMessageManager[setMessageDigest] Unable to update digest for message: "+e.getMessage());
            }
          throw new RawMessageException(e);
        }
        finally {
          try {
            ServiceManager.instance().dbConnections().safeFree(rs,pstmt,conn);
          }
          catch (Exception es) {
            if (_debug) Debug.println("RawMessageManager[setMessageDigest]: exception while releasing connection: "+es.getMessage());
          }
        }


      }
    }

    /**
     * Changes which message the external-ID lookups and updates find, including
     * setConversationSequence, which is keyed on external ID. A null ID makes the call a no-op.
     */
    public static void setMessageExternalID(String externalID, RawMessageID messageID)
      throws RawMessageException
    {
      if (messageID != null) {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        if (_debug) Debug.println("RawMessageManager[setMessageExternalID] UPDATE_RAWMSG_EXT_ID : "
                                   + UPDATE_RAWMSG_EXT_ID
                                   + " for msgID : <"
                                   + messageID.getInternalID()
                                   + ">");
        try {
          conn = ServiceManager.instance().dbConnections().getConnection();
          pstmt = conn.prepareStatement(UPDATE_RAWMSG_EXT_ID);
          pstmt.setString(1, externalID);
          pstmt.setLong(2, messageID.getInternalID());
          pstmt.executeUpdate();
          conn.commit();
          if (_debug) Debug.println("RawMessageManager[setMessageExternalID]: done");
        }
        catch (Exception e) {
          if (conn != null)
            try {
              conn.rollback();
            }
            catch (SQLException sqle) {
              if (_debug) Debug.println("RawMessageManager[setMessageExternalID]: DB rollback exception: "+sqle.getMessage());
            }

          if (_debug) Debug.println("RawMessageManager[setMessageExternalID] Unable to update external ID: "+e.getMessage());
          throw new RawMessageException(e);
        }
        finally {
          try {
              ServiceManager.instance().dbConnections().safeFree(rs,pstmt,conn);
          }
          catch (Exception es) {
            if (_debug) Debug.println("RawMessageManager[setMessageExternalID] Exception while releasing connection: "+es.getMessage());
          }
        }


      }
    }

    /**
     * Writes 1 or 0 into DS_STATE, the values getRawMessage reads back and
     * listNotProcessedMessages filters on. A null ID makes the call a no-op.
     */
    public static void setProcessed(boolean isProcessed, RawMessageID messageID)
      throws RawMessageException
    {
      if (messageID != null) {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        if (_debug) Debug.println("RawMessageManager[setProcessed] UPDATE_RAWMSG_PROCESS_STATE : "
                                   + UPDATE_RAWMSG_PROCESS_STATE
                                   + " for msgID : <"
                                   + messageID.getInternalID()
                                   + ">");
        try {
          conn = ServiceManager.instance().dbConnections().getConnection();
          pstmt = conn.prepareStatement(UPDATE_RAWMSG_PROCESS_STATE);
          pstmt.setInt(1, isProcessed ? 1 : 0);
          pstmt.setLong(2, messageID.getInternalID());
          pstmt.executeUpdate();
          conn.commit();
          if (_debug) Debug.println("RawMessageManager[setProcessed]: done");
        }
        catch (Exception e) {
          if (conn != null)
            try {
              conn.rollback();
            }
            catch (SQLException sqle) {
              if (_debug) Debug.println("RawMessageManager[setProcessed]: DB rollback exception: "+sqle.getMessage());
            }

          if (_debug) Debug.println("RawMessageManager[setProcessed] Unable to update message: "+e.getMessage());
          throw new RawMessageException(e);
        }
        finally {
          try {
            ServiceManager.instance().dbConnections().safeFree(rs,pstmt,conn);
          }
          catch (Exception es) {
            if (_debug) Debug.println("RawMessageManager[setProcessed]: exception while releasing connection: "+es.getMessage());
          }
        }


      }
    }

    /**
     * Applies the state to every raw message with this external ID and protocol. A null external
     * ID makes the call a no-op.
     */
    public static void setProcessed(boolean isProcessed, String externalID,
                                    String busHandlerName)
      throws RawMessageException
    {
      if (externalID != null) {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        if (_debug) Debug.println("RawMessageManager[setProcessed] UPDATE_RAWMSG_PROCESS_STATE : "
            + UPDATE_RAWMSG_PROCESS_STATE1
            + " for external ID <"
            + externalID
                                   + ">, business handler <"
                                   + busHandlerName
                                   + ">");
        try {
          conn = ServiceManager.instance().dbConnections().getConnection();
          pstmt = conn.prepareStatement(UPDATE_RAWMSG_PROCESS_STATE1);
          pstmt.setInt(1, isProcessed ? 1 : 0);
          // Protocol is bound before external ID to match the placeholder order in
          // UPDATE_RAWMSG_PROCESS_STATE1.
          pstmt.setString(2, busHandlerName);
          pstmt.setString(3, externalID);
          pstmt.executeUpdate();
          conn.commit();
          if (_debug) Debug.println("RawMessageManager[setProcessed]: done");
        }
        catch (Exception e) {
          if (conn != null)
            try {
              conn.rollback();
            }
            catch (SQLException sqle) {
              if (_debug) Debug.println("RawMessageManager[setProcessed]: DB rollback exception: "+sqle.getMessage());
            }

          if (_debug) Debug.println("RawMessageManager[setProcessed] Unable to update message: "+e.getMessage());
          throw new RawMessageException(e);
        }
        finally {
          try {
            ServiceManager.instance().dbConnections().safeFree(rs, pstmt,conn);
          }
          catch (Exception es) {
            if (_debug) Debug.println("RawMessageManager[setProcessed]: exception while releasing connection: "+es.getMessage());
          }
        }
      }
    }

    /**
     * Stores START_OFFSET, the value setRawMessage fills from getProcessingOffset and
     * getRawMessage reads back. A null ID makes the call a no-op.
     */
    public static void setProcessingOffset(int offset, RawMessageID messageID)
      throws RawMessageException
    {
      if (messageID != null) {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        if (_debug) Debug.println("RawMessageManager[setProcessingOffset] UPDATE_RAWMSG_OFFSET : "
                                   + UPDATE_RAWMSG_OFFSET
                                   + " for msgID : <"
                                   + messageID.getInternalID()
                                   + ">");
        try {
          conn = ServiceManager.instance().dbConnections().getConnection();
          pstmt = conn.prepareStatement(UPDATE_RAWMSG_OFFSET);
          pstmt.setInt(1, offset);
          pstmt.setLong(2, messageID.getInternalID());
          pstmt.executeUpdate();
          conn.commit();
          if (_debug) Debug.println("RawMessageManager[setProcessingOffset]: done");
        }
        catch (Exception e) {
          if (conn != null)
            try {
              conn.rollback();
            }
            catch (SQLException sqle) {
              if (_debug) Debug.println("RawMessageManager[setProcessingOffset]: DB rollback exception: "+sqle.getMessage());
            }

          if (_debug) Debug.println("RawMessageManager[setProcessingOffset] Unable to update message: "+e.getMessage());
          throw new RawMessageException(e);
        }
        finally {
          try {
            ServiceManager.instance().dbConnections().safeFree(rs,pstmt,conn);
          }
          catch (Exception es) {
            if (_debug) Debug.println("RawMessageManager[setProcessingOffset]: exception while releasing connection: "+es.getMessage());
          }
        }
      }
    }

    // Returns the next sequence number to be used in a new outbound
    // message of a conversation (the number of its outbound messages)
    public static int getNextSeqNoOf( String conversationId ) throws RawMessageException {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        // Starts below zero so that after counting it holds the row count minus one. For example,
        // three outbound rows give 2 here and 3 as the result, and no rows give 0.
        int maxSequenceNumber = -1;
        int uniqueSequenceNumber = 0;


    try {
        conn = ServiceManager.instance().dbConnections().getConnection();
        // Stored sequence numbers are not read; only the number of outbound rows tagged with this
        // conversation counts. Gaps or repeats in the stored numbers therefore do not change the
        // result.
        pstmt = conn.prepareStatement( QUERY_CONVERSATION );
        pstmt.setString(1, conversationId);
        pstmt.setString(2, DB_OUTBOUND);
        rs = pstmt.executeQuery();
        while ( rs.next() ) {
           ++maxSequenceNumber;
    }
    uniqueSequenceNumber = maxSequenceNumber + 1;
      }
      catch (Exception e) {
        // Logged even when debug is off.
        Debug.println("RawMessageManager.getNextSeqNoOf() Exception: " + e.getMessage());
        throw new RawMessageException(e);
      }
      finally {
        try {
          ServiceManager.instance().dbConnections().safeFree(rs,pstmt,conn);
        }
        catch (Exception es) {
      if (_debug)
        Debug.println("RawMessageManager.getNextSeqNoOf() Exception while releasing connection: " + es.getMessage());
        }
      }

    return uniqueSequenceNumber;
    }


    /**
     * Decides whether an inbound message with the given sequence number cannot yet be accepted for
     * the conversation, by walking stored inbound rows in ascending sequence order. It appends to
     * queuedRawMsgIDs the IDs of stored messages that follow once this number fills a gap. The
     * list is filled in place and is never cleared here.
     */
    public static boolean isOutOfSequence( String conversationId, int sequenceNumber,
                       Vector queuedRawMsgIDs )
    throws RawMessageException {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    boolean bOutOfSequence = false;

    try {
        conn = ServiceManager.instance().dbConnections().getConnection();
        pstmt = conn.prepareStatement( QUERY_CONVERSATION );
        pstmt.setString(1, conversationId);
        pstmt.setString(2, DB_INBOUND);
        rs = pstmt.executeQuery();
        // i is the position each row would hold if numbering ran from 0 with no gap. With stored
        // 0,1,2 the loop ends with i=2, so only incoming 3 is accepted. With no rows, i stays -1
        // and only 0 is accepted.
        int i = -1;
        // Becomes 1 once the incoming number has been placed into a position. After that, rows are
        // queued instead of checked.
        short nState = 0;
        while ( rs.next() ) {
       ++i;
       int curSequenceNumber = rs.getInt(2);
       // Entered when a row breaks the 0,1,2 run or when the incoming number's position is
       // reached. Rows that sit at their position and are not the incoming number go to the else
       // branch.
       if ( i != curSequenceNumber || i == sequenceNumber ) {
          if ( nState != 0 )
           break;
             // A gap at any position other than the incoming number cannot be filled by this
             // message. Example: stored 0,1,3 with incoming 4; the third row has i=2 and stored 3,
             // so the result is true.
             if ( i != sequenceNumber ) {
                 System.out.println("isOutOfSequence(): Cannot filled in sequence:" + sequenceNumber);
                 bOutOfSequence = true;
           break;
             } else {
                 System.out.println("isOutOfSequence(): Filled in sequence:" + sequenceNumber);
                 // The incoming number fills position i. Example: stored 0,1,3,4 with incoming 2;
                 // at the third row i=2 and stored 3, so the state becomes 1, i advances to 3,
                 // matches, and that row is queued.
                 nState = 1;
                 if ( i != curSequenceNumber ) {
                     ++i;
                     // If the next stored number is still ahead, as with stored 0,1,4 and incoming
                     // 2, nothing is queued and the loop stops with the result false.
                     if ( i != curSequenceNumber )
                         break;
                     queuedRawMsgIDs.addElement( new RawMessageIDImpl(rs.getLong(1)) );
                     System.out.println("isOutOfSequence(): Submit queued out of sequence msg seq: " + i);
                 }
       }
        } else if ( nState == 1 ) {
       // After the gap is filled, each following row that sits at its position is queued too. In
       // the 0,1,3,4 example, the row numbered 4 is added next.
       long rawMsgID = rs.getLong(1);
       queuedRawMsgIDs.addElement( new RawMessageIDImpl(rawMsgID) );
           System.out.println("isOutOfSequence(): Submit queued out of sequence msg seq: " + i);
    }
    }
    // When all stored inbound rows are in sequence, only the next sequence number may be accepted.
    if ( nState == 0 && sequenceNumber != i + 1 )
       bOutOfSequence = true;
    // Printed to standard output regardless of the debug flag, as are the other isOutOfSequence
    // messages.
    System.out.println("isOutOfSequence(): Out of sequence=" + bOutOfSequence);
      }
      catch (Exception e) {
    Debug.println( "RawMessageManager.isOutOfSequence() Exception: " + e.getMessage() );
        throw new RawMessageException(e);
      }
      finally {
        try {
          ServiceManager.instance().dbConnections().safeFree(rs,pstmt,conn);
        }
        catch (Exception es) {
      if (_debug)
        Debug.println("RawMessageManager.isOutOfSequence() Exception while releasing connection: " + es.getMessage());
        }
      }

    return bOutOfSequence;
    }


    /**
     * Tags every raw message with this external ID with a conversation ID and sequence number,
     * which QUERY_CONVERSATION later selects and sorts by. RawMessageException is thrown here
     * without a throws clause, which Java allows only for unchecked exceptions.
     */
    public static void setConversationSequence(String externalID, String conversationId, int sequenceNumber) {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    try {
        conn = ServiceManager.instance().dbConnections().getConnection();
        pstmt = conn.prepareStatement( UPDATE_CONVERSATION_SEQUENCE );
        pstmt.setString(1, conversationId);
        pstmt.setInt(2, sequenceNumber);
        pstmt.setString(3, externalID);
        pstmt.executeUpdate();
        conn.commit();
    }
    catch (Exception e) {
        if (conn != null)
          try {
            conn.rollback();
          }
          catch (SQLException sqle) {
            if (_debug) Debug.println("RawMessageManager[setConversationSequence]: DB rollback exception: "+sqle.getMessage());
          }

            if (_debug) Debug.println("RawMessageManager[setConversationSequence] Unable to update message: "+e.getMessage());
        throw new RawMessageException(e);
    }
    finally {
        try {
            ServiceManager.instance().dbConnections().safeFree(rs,pstmt,conn);
        }
        catch (Exception es) {
            if (_debug) Debug.println("RawMessageManager[setConversationSequence]: exception while releasing connection: "+es.getMessage());
        }
    }
    }


    /**
     * Deletes every stored inbound message of the conversation. Each row goes through helpers that
     * borrow their own connection and commit separately, so deletions done before a failure stay
     * committed. The commit on this method's own connection covers only the query.
     */
    public static void cleanupOutOfSequence(String conversationId) {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;

    try {
        conn = ServiceManager.instance().dbConnections().getConnection();
        pstmt = conn.prepareStatement( QUERY_CONVERSATION );
        pstmt.setString(1, conversationId);
        pstmt.setString(2, DB_INBOUND);
        rs = pstmt.executeQuery();
        while ( rs.next() ) {
       long ds_id = rs.getLong(1);
       // The instance row is deleted before the data source row for the same ID.
       delete_DS_Instances( ds_id );
       delete_Data_Sources( ds_id );
    }
    conn.commit();
      }
      catch (Exception e) {
    Debug.println( "RawMessageManager.cleanupOutOfSequence() Exception: " + e.getMessage() );
        throw new RawMessageException(e);
      }
      finally {
        try {
          ServiceManager.instance().dbConnections().safeFree(rs,pstmt,conn);
        }
        catch (Exception es) {
      if (_debug)
        Debug.println("RawMessageManager.cleanupOutOfSequence() Exception while releasing connection: " + es.getMessage());
        }
      }
    }

    /**
     * Removes the DS_INSTANCES row for one ID in its own transaction. A missing row deletes
     * nothing and raises no error.
     */
    private static void delete_DS_Instances(long ds_id) {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    try {
        conn = ServiceManager.instance().dbConnections().getConnection();
        pstmt = conn.prepareStatement( DELETE_DS_INSTANCES );
        pstmt.setLong(1, ds_id);
        pstmt.executeUpdate();
        conn.commit();
    }
    catch (Exception e) {
        if (conn != null)
          try {
            conn.rollback();
          }
          catch (SQLException sqle) {
            if (_debug) Debug.println("RawMessageManager.delete_DS_Instances(): DB rollback exception: "+sqle.getMessage());
          }

            if (_debug) Debug.println("RawMessageManage.delete_DS_Instances(): Unable to update message: "+e.getMessage());
        throw new RawMessageException(e);
    }
    finally {
        try {
            ServiceManager.instance().dbConnections().safeFree(rs,pstmt,conn);
        }
        catch (Exception es) {
            if (_debug) Debug.println("RawMessageManager.delete_DS_Instances(): exception while releasing connection: "+es.getMessage());
        }
    }
    }

    /**
     * Removes the DATA_SOURCES row for one ID, stored body included, in its own transaction. A
     * missing row deletes nothing and raises no error.
     */
    private static void delete_Data_Sources(long ds_id) {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;

    try {
        conn = ServiceManager.instance().dbConnections().getConnection();
        pstmt = conn.prepareStatement( DELETE_DATA_SOURCES );
        pstmt.setLong(1, ds_id);
        pstmt.executeUpdate();
        conn.commit();
    }
    catch (Exception e) {
        if (conn != null)
          try {
            conn.rollback();
          }
          catch (SQLException sqle) {
            if (_debug) Debug.println("RawMessageManager.delete_Data_Sources(): DB rollback exception: "+sqle.getMessage());
          }

            if (_debug) Debug.println("RawMessageManage.delete_Data_Sources(): Unable to update message: "+e.getMessage());
        throw new RawMessageException(e);
    }
    finally {
        try {
            ServiceManager.instance().dbConnections().safeFree(rs,pstmt,conn);
        }
        catch (Exception es) {
            if (_debug) Debug.println("RawMessageManager.delete_Data_Sources(): exception while releasing connection: "+es.getMessage());
        }
    }
    }

}
