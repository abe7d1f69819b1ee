/*
 * Stores and reads business documents in a relational database over JDBC, acting both as the
 * document management service and as a server registered with a ServiceManager. init must run
 * first: it takes the pooled connection source, registers this object, and builds the attachment
 * service and a fixed-size document cache that the read, add and remove paths share. Writes go
 * through stored procedures that return a new document ID, a content BLOB locator and an error
 * code. The content bytes and attachments are then written on that same connection, and the whole
 * add is committed or rolled back as one unit. Listing and counting build SQL text from a
 * DocCriteria, appending one bind placeholder per non-null filter and binding the values in that
 * same order.
 */
package com.gallerel.xdiserver.docmgmt;

import com.gallerel.common.util.Debug;
import com.gallerel.datasource.DataSourceID;
import com.gallerel.services.Server;
import com.gallerel.services.ServiceManager;
import com.gallerel.services.docmgmt.Attachment;
import com.gallerel.services.docmgmt.AttachmentPersistenceException;
import com.gallerel.services.docmgmt.AttachmentPersistenceService;
import com.gallerel.services.docmgmt.DmException;
import com.gallerel.services.docmgmt.DocCriteria;
import com.gallerel.services.docmgmt.DocMgmtService;
import com.gallerel.services.docmgmt.Document;
import com.gallerel.services.docmgmt.DocumentID;
import com.gallerel.services.docmgmt.NoSuchDocumentException;
import com.gallerel.tp.PartnerID;
import com.gallerel.tp.TPUtil;
import com.gallerel.tp.TradingPartner;
import com.gallerel.util.AppProperties;
import com.gallerel.util.DBConnectionPool;
import com.gallerel.util.DBSafeInputStream;
import com.gallerel.util.FixedSizeSoftCache;
import com.gallerel.util.PersistentHelper;
import com.gallerel.xdiserver.rawmsg.RawMessageIDImpl;

import java.io.InputStream;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

/**
 * JDBC implementation of the document management service.
 */
public class DocMgmtServiceImpl
  implements DocMgmtService, Server
{
  /**
   * Key under which init registers this object both as a service and as a server.
   */
  public static final String serverName = "XDI.DOCMGMT";
   
  /** The connection pool. */
  protected DBConnectionPool   _connections;
  /**
   * Set by init; its isHub flag is one of the inputs used to resolve the owning partner name for
   * the mailbox writes below.
   */
  protected ServiceManager     _mgr;
  /**
   * Created in init; persistAttachments hands each attachment to it together with the caller's
   * open connection, so attachment rows join the document's transaction.
   */
  protected AttachmentPersistenceService _attService;
  /**
   * Maps DocumentID to Document. The committing add methods fill it, both readers consult it
   * first, and removeDocument clears an entry after a successful delete.
   */
  protected FixedSizeSoftCache _cache;

  /**
   * Read once when the class loads; when true, queries, failures and stack traces are written
   * through Debug.
   */
  private static final boolean _debug = Debug.getSysDebugValue( "com.gallerel.service.docmgmt" );

  // Public Server interface

  public void init( ServiceManager mgr, AppProperties props ) {
     _mgr = mgr;
     _connections = DBConnectionPool.getInstance();
    
     // Registration happens before _attService and _cache are assigned below, so those fields stay
     // null until init returns.
     mgr.registerService( serverName, this );
     mgr.registerServer( serverName, this );

    _attService = new AttachmentPersistenceServiceImpl( mgr, props );
    // Maximum number of cached documents, read from properties; 100 when the key is absent.
    int cache_size = props.getInt( "com.gallerel.service.docmgmt.cacheSize", 100 );
    _cache = new FixedSizeSoftCache( cache_size );
  }

  /**
   * Returns the instance created in init, or null if init has not run.
   */
  public AttachmentPersistenceService 
  getAttachmentPersistenceService() {
    return _attService;
  }

  /**
   * No start-up or shutdown work is done; connections come from the pool per call and are returned
   * before each method ends, except for the stream case below.
   */
  public void ready() {}

  public void shutdown() {}
   
  public ServiceManager getServiceManager() { return _mgr; }
   
  // Public DocMgmtService interface
   
  public InputStream
  getDocumentStream(DocumentID did) {
    // A cache hit serves the stream from the in-memory document and never touches the database.
    Document doc = (Document)_cache.get( did );
    
    if ( doc != null ) return doc.getInputStream();
    
    Connection            conn  = null;
    PreparedStatement     pstmt = null;
    ResultSet             rs    = null;

    try {
      // There is no finally block here. On success the returned stream owns the connection,
      // statement and result set; on any failure the handler below frees them, so freeing them on
      // the success path would break the stream.
      conn = _connections.getConnection();
      String       query = "select ds_content from data_sources where ds_id = ?";
      
      pstmt = conn.prepareStatement( query );
      // The document's internal numeric ID is the data_sources key used by every query and
      // procedure in this class.
      pstmt.setLong( 1, did.getInternalID() );
	
      rs = pstmt.executeQuery();
	
      if( rs.next() ) {
        Blob content = rs.getBlob( 1 );
	  
        //
        // The returned stream takes over the connection, statement and
        // result set and frees them when it is closed.
        //
          
        return new DBSafeInputStream(_connections, 
                                     conn, pstmt, rs, 
                                     PersistentHelper.readBlobInputStream( content ) );
      } else { 
	    // This not-found exception is itself caught by the handler below, which frees the
	    // resources and rethrows it wrapped in a new NoSuchDocumentException.
	    throw new NoSuchDocumentException();
      }
    }
    catch( Exception ex ) {
      if( _debug ) Debug.printStackTrace( ex );

      _connections.safeFree( rs, pstmt, conn );

      // Every failure, whether SQL, BLOB access or not found, reaches the caller as
      // NoSuchDocumentException.
      throw new NoSuchDocumentException( ex );
    }
  }
   
  public Document
  getDocument(DocumentID id, boolean archived) {
    // Cache hits return the cached instance itself. This method never adds to the cache, so a
    // document read from the database is fetched again on the next call.
    Document cachedDoc = (Document)_cache.get( id );
        
    if ( cachedDoc != null ) return cachedDoc;
        
    Connection            conn   = null;
    PreparedStatement     pstmt  = null;
    ResultSet             rs     = null;

    try {
      conn = _connections.getConnection();

      String query = null;

      // Archived and current documents are read by the same query; archived only sets the returned
      // document's flag.
      query = new StringBuffer()
            .append("select ds.ds_id, ds.ds_name, ")
            .append("tr.transaction_type||'/'||tr.version||'/'||tr.transaction_name, ")
            .append("dsi.transaction_id, ds.external_id, ds.data_encoding, ")
            .append("ds.originator, ds.owner, ds.ds_description, ds.ds_content, ")
            .append("ds.date_created, ds.last_update, ds1.ds_type ")
            .append("from data_sources ds, ds_instances dsi, xdi_transaction_mst tr, data_sources ds1 ")
            .append("where ds.ds_id = ? and ds.ds_id = dsi.ds_id ")
            .append("and dsi.transaction_id = tr.transaction_id ")
            .append("and ds.originator = ds1.ds_id (+)")
            .toString();

      if (_debug) {
        Debug.println(new StringBuffer().append("The query string is: ").append(query).toString());
        Debug.println(new StringBuffer().append("The doc id is: ").append(id.getInternalID()).toString());
      }

      pstmt = conn.prepareStatement(query);

      pstmt.setLong(1, id.getInternalID());

      rs = pstmt.executeQuery();

      // If the document has several ds_instances rows, the join yields several rows and only the
      // first one's transaction fields are used.
      if (rs.next()) {
        long       dsID      = rs.getLong(1);
        String     name      = rs.getString(2);
        // The database concatenates transaction type, version and name with slashes, e.g. A, 1 and
        // B give A/1/B.
        String     trType    = rs.getString(3);
        long       trID      = rs.getLong(4);
        String     extID     = rs.getString(5);
        String     encoding  = rs.getString(6);
        // Zero when the document has no originator, because getLong reads SQL NULL as 0.
        long       origDSID  = rs.getLong(7);
        String     owner     = rs.getString(8);
        String     desc      = rs.getString(9);
        Blob       contentBlob = rs.getBlob(10);
        Timestamp  created   = rs.getTimestamp(11);
        // date_created is dereferenced directly, so every document row must carry a creation
        // timestamp.
        long       createdTime = created.getTime();
        Timestamp  update    = rs.getTimestamp(12);
        // A document that was never updated reports its creation time as its last update, e.g.
        // created at 1000 ms with last_update NULL gives lastUpdate 1000.
        long       lastUpdate = update == null ? createdTime : update.getTime();
        // ds1 is outer-joined on the originator, so this is the originator's own ds_type, read as
        // 0 when there is no originator row.
        int        origType   = rs.getInt( 13 );
        DataSourceID  origID = null;

        // The type is only interpreted when an originator exists. Type 0 becomes a document ID,
        // type 2 a raw message ID, and any other value throws, which the handler turns into
        // NoSuchDocumentException.
        if ( origDSID != 0 ) {
          switch ( origType ) {
          case 0 :      origID = new ServerDocumentID( origDSID ); break;
          case 2 :      origID = new RawMessageIDImpl( origDSID ); break;
          default :                            throw new DmException("Not a valid originator type");
          }
        }

        // The whole content is copied into memory here, before the finally block frees the result
        // set that the BLOB belongs to.
        byte[] content = PersistentHelper.readBlob( contentBlob );
                
        // The document keeps the ID object the caller passed in; dsID read from the row is not
        // used to build it.
        ServerDocument doc = 
          new ServerDocument(id, name, trType, trID, extID, encoding, archived,
                             origID, owner, desc, content, createdTime, lastUpdate);
                
        return doc;
      } else {
        throw new NoSuchDocumentException();
      }
    } catch (Exception ex) {
      if(_debug) Debug.printStackTrace( ex );

      throw new NoSuchDocumentException( ex );
    } finally {
      // Runs on success and failure alike, so nothing from the result set may be used after return
      // except the copied byte array.
      _connections.safeFree( rs, pstmt, conn );
    }
  }
    
  /**
   * Reads the document as not archived.
   */
  public Document
  getDocument(DocumentID did) { return getDocument(did, false); }

  public DocumentID addDocToMB(Document doc, TradingPartner from, TradingPartner to, boolean isOutbound)
  {
    Connection conn = null;
 
    // Both partners are required; a null one fails with IllegalArgumentException before any
    // connection is taken.
    if ( from == null ) {
      if ( _debug ) Debug.println("DocMgmtServiceImpl.addDocToMB() - FROM TP is null");
            
      throw new IllegalArgumentException("DocMgmtServiceImpl.addDocToMB() - FROM TP is null");
    }
        
    if ( to == null ) {
      if ( _debug ) Debug.println("DocMgmtServiceImpl.addDocToMB() - TO TP is null");
            
      throw new IllegalArgumentException("DocMgmtServiceImpl.addDocToMB() - TO TP is null");
    }
        
    // TPUtil.getOwnerTP receives both partner names, the direction and whether the manager runs as
    // a hub; its result is the partner name handed to the stored procedure.
    String  tpname = TPUtil.getOwnerTP(from.getName(), to.getName(), isOutbound, _mgr.isHub());
 
    try {
      conn = _connections.getConnection();

      // persistDocument does not commit; the commit below makes the document row, its content and
      // its attachments visible together.
      DocumentID docID = persistDocument(conn, doc, tpname, isOutbound);
 
      conn.commit();

      // The caller's Document object is cached under the new ID only after the commit succeeds, so
      // a rolled-back add leaves the cache untouched.
      _cache.put(docID, doc);
      return docID;
    } catch( Exception ex ) {
      if ( _debug ) Debug.printStackTrace( ex );

      // Rollback failures are ignored so that the original cause is the one wrapped in
      // DmException.
      try {
        if ( conn != null ) conn.rollback();
      } catch ( SQLException e ) {}
      throw new DmException( ex );
    } finally {
      // Only the connection is freed here; persistDocument frees its own statement.
      _connections.safeFree( conn );
    }
  }
   
  /**
   * Runs add_business_doc with inputs 1 to 13 and outputs 14 to 18, then writes content and
   * attachments on the same connection. The caller owns the connection and must commit or roll
   * back; any failure propagates without rollback here.
   */
  protected DocumentID
  persistDocument(Connection conn, Document doc, String tpname, boolean isOutbound)
    throws Exception
  {
    CallableStatement cstmt = null;

    try {
      if ( _debug ) 
        Debug.println(new StringBuffer()
                      .append("Add Mailbox to tp: ").append(tpname)
                      .append(", isOutbound: ").append(isOutbound)
                      .append(", type is: ").append(doc.getContentType() )
                      .toString());

      cstmt = conn.prepareCall("{call DS.add_business_doc(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)}");
 
      DataSourceID origID = doc.getOriginator();

      // A missing originator is sent as 0.
      cstmt.setLong( 1, origID == null ? 0 : origID.getInternalID() );
      cstmt.setString( 2, doc.getDescription() );
      cstmt.setString( 3, doc.getName() );
 
      String owner = doc.getOwner();

      // A null owner is stored as admin; the same default is copied into a ServerDocument below so
      // the object matches the stored row.
      cstmt.setString( 4, owner == null ? "admin" : owner );
      cstmt.setString( 5, doc.getExternalID() );
 
      // Parameters 6, 9 and 10 are sent as typed NULLs and 8 as 0. All parameters are positional,
      // so every index must stay in step with the procedure's signature.
      cstmt.setNull(6, Types.VARCHAR);
      cstmt.setString( 7, doc.getDataEncoding() );
      cstmt.setLong( 8, 0 );
      cstmt.setNull(9, Types.NUMERIC);
      cstmt.setNull(10, Types.VARCHAR);
      cstmt.setString( 11, tpname );
      cstmt.setString( 12, doc.getDocumentType() );
      cstmt.setString( 13, isOutbound ? "O" : "I");
 
      // document id
      cstmt.registerOutParameter(14, Types.NUMERIC);
      // content blob
      cstmt.registerOutParameter(15, Types.BLOB);
      cstmt.registerOutParameter(16, Types.NUMERIC);
      // error code
      cstmt.registerOutParameter(17, Types.NUMERIC);
      // error message
      cstmt.registerOutParameter(18, Types.VARCHAR);
 
      cstmt.executeUpdate();
 
      // Outputs are read after execution; a negative error code aborts with the procedure's
      // message, while zero or a positive value lets the add go on.
      int errcode = cstmt.getInt(17);
      String errmsg = cstmt.getString(18);
 
      if (errcode < 0) {
        if (_debug) Debug.println(
             new StringBuffer()
             .append("Unable to persist document: ")
             .append(errmsg)
             .toString());
 
        throw new DmException(errmsg);
      }

      // The procedure returns the new ID and a BLOB locator for the new row; the document bytes
      // are written through that locator on this still uncommitted connection.
      long documentID = cstmt.getLong(14);
      Blob content = cstmt.getBlob(15);
      PersistentHelper.writeBlob(content, doc.getDocumentBytes());
 
      DocumentID docID = new ServerDocumentID(documentID);
      // Attachments need the new document ID, so they are stored only once it is known.
      persistAttachments(doc.getAttachments(), docID, conn);
      
      // Only a ServerDocument learns its new ID, creation time and owner; other Document types are
      // left unchanged. The creation time comes from the local clock, not from the database's
      // date_created.
      if ( doc instanceof ServerDocument ) {
        ServerDocument sdoc = (ServerDocument)doc;
        
        sdoc.setDSID(docID);
        sdoc.setCreatedTime( System.currentTimeMillis() );
        sdoc.setOwner( owner == null ? "admin" : owner );
      }
 
      return docID;
    } finally {
      // Frees only the statement; the connection stays open for the caller's commit or rollback.
      _connections.safeFree( cstmt );
    }
 }
   
  /**
   * Stamps each attachment with the document ID before storing it through the attachment service
   * on the given connection. The first failure stops the loop and propagates, leaving already
   * stored attachments to the caller's rollback; an empty enumeration stores nothing.
   */
  protected void
  persistAttachments(Enumeration attachs, DocumentID docID, Connection conn) 
    throws AttachmentPersistenceException
  {
    while ( attachs.hasMoreElements() ) {
      Attachment att = (Attachment)attachs.nextElement();
            
      att.setDocumentID( docID );
            
      _attService.addAttachment( conn, att );
    }        
  }
    
  /**
   * Uses the single partner's own name as the owner, with no from/to resolution; otherwise it
   * follows the same persist, commit and cache sequence as the two-partner variant.
   */
  public DocumentID addDocToMB( Document doc, TradingPartner tp, boolean isOutbound )
  {
    Connection conn = null;
 
    if( tp == null ) {
      if( _debug ) Debug.println("DocMgmtServiceImpl.addDocToMB() - TP is null");
            
      throw new IllegalArgumentException("DocMgmtServiceImpl.addDocToMB() - TP is null");
    }
                      
    try {
      conn = _connections.getConnection();
            
      DocumentID docID = persistDocument(conn, doc, tp.getName(), isOutbound);
 
      conn.commit();

      _cache.put(docID, doc);
      return docID;
    } catch( Exception ex ) {
      if( _debug ) Debug.printStackTrace( ex );
       
      try {
        if( conn != null ) conn.rollback();
      } catch ( SQLException e ) {}
      throw new DmException( ex );
    } finally {
      _connections.safeFree( conn );
    }
  }
   
  /**
   * Validates the partner and delegates with its name unchanged.
   */
  public DocumentID addDocToMBPEProc(Document doc, TradingPartner to,
                                     boolean isOutbound, String procEng, String procID)
  {
    if( to == null ) {
      if( _debug ) Debug.println("DocMgmtServiceImpl.addDocToMBPEProc() - TP is null");
            
      throw new IllegalArgumentException("DocMgmtServiceImpl.addDocToMBPEProc() - TP is null");
    }
        
    return addDocToMBPEProc(doc, to.getName(), isOutbound, procEng, procID);
  }
 
  /**
   * Same flow as persistDocument followed by a commit, but through add_all_doc with twenty
   * parameters. It also takes the process engine and process ID as inputs 10 and 11, shifting the
   * later positions by two.
   */
  protected DocumentID
  addDocToMBPEProc(Document doc, String tpname, boolean isOutbound, String procEng, String procID)
  {
    Connection conn = null;
    CallableStatement cstmt = null;

    try {
      conn = _connections.getConnection();

      cstmt = conn.prepareCall("{call ds.add_all_doc(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)}");

      DataSourceID origID = doc.getOriginator();
      
      cstmt.setLong( 1, origID == null ? 0 : origID.getInternalID() );
      cstmt.setString( 2, doc.getDescription() );
      cstmt.setString( 3, doc.getName() );

      String owner = doc.getOwner();

      cstmt.setString( 4, owner == null ? "admin" : owner );
      cstmt.setString( 5, doc.getExternalID() );

      cstmt.setNull(6, Types.VARCHAR);
      cstmt.setString( 7, doc.getDataEncoding() );
      cstmt.setLong( 8, 0 );
      cstmt.setNull(9, Types.NUMERIC);
      cstmt.setString( 10, procEng );
      // procID must be decimal text for a long; null or other text throws NumberFormatException,
      // which the handler rolls back and wraps in DmException before the procedure runs.
      cstmt.setLong( 11, Long.parseLong( procID ) );
      cstmt.setNull(12, Types.VARCHAR);
      cstmt.setString( 13, tpname );
      cstmt.setString( 14, doc.getDocumentType() );
      cstmt.setString( 15, (isOutbound ? "O" : "I" ) );

      // document id
      cstmt.registerOutParameter(16, Types.NUMERIC);

      // content blob
      cstmt.registerOutParameter(17, Types.BLOB);

      cstmt.registerOutParameter(18, Types.NUMERIC);

      // error code
      cstmt.registerOutParameter(19, Types.NUMERIC);

      // error message
      cstmt.registerOutParameter(20, Types.VARCHAR);

      cstmt.executeUpdate();

      // Error code and message sit at 19 and 20 in this procedure, two places later than in
      // add_business_doc.
      int errcode = cstmt.getInt(19);
      String errmsg = cstmt.getString(20);

      if (errcode < 0) {
        if (_debug) Debug.println(
             new StringBuffer()
             .append("Unable to persist document: ")
             .append(errmsg)
             .toString());

        throw new DmException(errmsg);
      }

      long documentID = cstmt.getLong(16);
      Blob content = cstmt.getBlob(17);
      PersistentHelper.writeBlob(content, doc.getDocumentBytes());

      DocumentID docID = new ServerDocumentID(documentID);
      persistAttachments(doc.getAttachments(), docID, conn);

      // Only the ID is set on a ServerDocument here; its creation time and owner are left as they
      // were.
      if ( doc instanceof ServerDocument ) {
        ServerDocument sdoc = (ServerDocument)doc;
        
        sdoc.setDSID(docID);
      }

      // The commit follows attachment storage, so a failure anywhere above rolls back the
      // document, its content and its attachments together.
      conn.commit();

      // Cached only once the commit has succeeded.
      _cache.put(docID, doc);

      return docID;
    } catch (Exception ex) {
      if ( _debug ) Debug.printStackTrace( ex );

      try {
        if ( conn != null ) conn.rollback();
      } catch ( SQLException e ) {}
      throw new DmException( ex );
    } finally {
      // Frees the statement and connection whether the add committed or rolled back.
      _connections.safeFree( cstmt, conn );
    }
  }

  // The owning mailbox is resolved from the from/to trading partner pair.
  public DocumentID addDocToMBPEProc(Document doc, TradingPartner from, TradingPartner to, 
                                     boolean isOutbound,
                                     String procEng, String procID)
  {
    // From is checked before to, so when both are null the message names FROM.
    if( from == null ) {
      if( _debug ) Debug.println("DocMgmtServiceImpl.addDocToMBPEProc() - FROM TP is null");
            
      throw new IllegalArgumentException("DocMgmtServiceImpl.addDocToMBPEProc() - FROM TP is null");
    }
    if( to == null ) {
      if( _debug ) Debug.println("DocMgmtServiceImpl.addDocumentUncommitted() - TO TP is null");
            
      throw new IllegalArgumentException("DocMgmtServiceImpl.addDocumentUncommitted() - TO TP is null");
    }
        
    // Owner resolution is the same as in addDocToMB, so either entry point stores the document
    // under the same partner name for the same inputs.
    String tpname = TPUtil.getOwnerTP(from.getName(), to.getName(), isOutbound, _mgr.isHub());
        
    return addDocToMBPEProc(doc, tpname, isOutbound, procEng, procID);
  }
   
  /**
   * Same as the TradingPartner overload but for PartnerID values; only getName is used from each.
   */
  public DocumentID addDocToMBPEProc(Document doc, PartnerID from, PartnerID to, 
                                     boolean isOutbound,
                                     String procEng, String procID)
  {
    if( from == null ) {
      if( _debug ) Debug.println("DocMgmtServiceImpl.addDocToMBPEProc() - FROM TP is null");
            
      throw new IllegalArgumentException("DocMgmtServiceImpl.addDocToMBPEProc() - FROM TP is null");
    }
    if( to == null ) {
      if( _debug ) Debug.println("DocMgmtServiceImpl.addDocToMBPEProc() - TO TP is null");
            
      throw new IllegalArgumentException("DocMgmtServiceImpl.addDocToMBPEProc() - TO TP is null");
    }
        
    String tpname = TPUtil.getOwnerTP(from.getName(), to.getName(), isOutbound, _mgr.isHub());
        
    return addDocToMBPEProc(doc, tpname, isOutbound, procEng, procID);
  }
   
  /**
   * Removes the document as not archived.
   */
  public void
  removeDocument(DocumentID docID) { removeDocument(docID, false); }
    
  /**
   * Deletes through the remove_doc procedure; on success it commits and then drops the ID from the
   * cache.
   */
  public void
  removeDocument(DocumentID docID, boolean archived)
  {
    Connection conn = null;
    CallableStatement cstmt = null;

    try {
      conn = _connections.getConnection();
      cstmt = conn.prepareCall("{call DS.remove_doc(?,?,?,?)}");

      cstmt.setLong( 1, docID.getInternalID() );

      // The archived flag goes to the procedure as a boolean parameter.
      cstmt.setBoolean( 2, archived );

      cstmt.registerOutParameter(3, Types.NUMERIC);
      cstmt.registerOutParameter(4, Types.VARCHAR);

      cstmt.executeUpdate();

      int errcode = cstmt.getInt(3);
      String errmsg = cstmt.getString(4);

      // A negative error code aborts with the procedure's message before any commit.
      if (errcode < 0) {
        if (_debug) Debug.println(
             new StringBuffer().append("Unable to remove document: ").append(errmsg).toString());

        throw new DmException(errmsg);
      }

      conn.commit();

      // The cache entry is removed only after the commit, so a failed removal keeps serving the
      // cached document.
      _cache.remove(docID);
    }
    catch (Exception ex) {
      if(_debug) Debug.printStackTrace( ex );

      try {
        if ( conn != null ) conn.rollback();
      } catch ( SQLException e ) {}
      throw new DmException( ex );
    } finally {
      _connections.safeFree( cstmt, conn );
    }
  }

  public void assocDocToPEProc(DocumentID docID, TradingPartner from, 
                               TradingPartner to, boolean isOutbound, 
                               String procEngID, String procID)
  {
    // The isOutbound flag here only feeds owner resolution; it is not sent to the association
    // procedure.
    if ( from == null ) {
      if ( _debug ) Debug.println("DocMgmtServiceImpl.assocDocToPEProc() - FROM TP is null");
            
      throw new IllegalArgumentException("DocMgmtServiceImpl.assocDocToPEProc() - FROM TP is null");
    }

    if ( to == null ) {
      if ( _debug ) Debug.println("DocMgmtServiceImpl.assocDocToPEProc() - TO TP is null");
            
      throw new IllegalArgumentException("DocMgmtServiceImpl.assocDocToPEProc() - TO TP is null");
    }
        
    String tpname = TPUtil.getOwnerTP(from.getName(), to.getName(), isOutbound, _mgr.isHub());
        
    assocDocToPEProc(docID, tpname, procEngID, procID);
  }
    
  /**
   * Uses the partner's name directly as the owner.
   */
  public void
  assocDocToPEProc(DocumentID docID, TradingPartner to, String procEngID, String procID)
  {
    if ( to == null ) {
      if ( _debug ) Debug.println("DocMgmtServiceImpl.assocDocToPEProc() - TO TP is null");
            
      throw new IllegalArgumentException("DocMgmtServiceImpl.assocDocToPEProc() - TO TP is null");
    }
        
    assocDocToPEProc(docID, to.getName(), procEngID, procID);
  }
   
  /**
   * Links an already stored document to a process engine and process through associate_doc_proc,
   * committing on success.
   */
  protected void
  assocDocToPEProc(DocumentID docID, String tpname, String procEngID, String procID)
  {
    Connection         conn   = null;
    CallableStatement  cstmt  = null;

    // Checked before a connection is taken; a null ID throws IllegalArgumentException rather than
    // DmException.
    if ( docID == null ) {
      throw new IllegalArgumentException("DocMgmtServiceImpl.assocDocToPEProc: DocumentID cannot be null");
    }

    try {
      conn = _connections.getConnection();
      cstmt = conn.prepareCall("{call DS.associate_doc_proc(?,?,?,?,?,?)}");

      cstmt.setLong( 1, docID.getInternalID() );
      cstmt.setString( 2, tpname );
      cstmt.setString( 3, procEngID );
      // procID is parsed here; text that is not a long becomes DmException through the handler,
      // after rollback.
      cstmt.setLong( 4, Long.parseLong( procID ) );

      cstmt.registerOutParameter(5, Types.NUMERIC);
      cstmt.registerOutParameter(6, Types.VARCHAR);

      cstmt.executeUpdate();

      int errcode = cstmt.getInt(5);
      String errmsg = cstmt.getString(6);

      if (errcode < 0) {
        if (_debug) Debug.println(
             new StringBuffer().append("Unable to assocDocToPEProc: ").append(errmsg).toString());

        throw new DmException(errmsg);
      }

      conn.commit();

    } catch (Exception ex) {
      if ( _debug ) Debug.printStackTrace( ex );

      try {
        if ( conn != null ) conn.rollback();
      } catch ( SQLException e ) {}
      throw new DmException( ex );
    } finally {
      _connections.safeFree( cstmt, conn );
    }
  }

  /**
   * Adds a further mailbox association for a document that already has an ID, through
   * associate_doc_Business_Hub; the document content is not rewritten.
   */
  public void assocDocToNewMB(Document doc, 
                              TradingPartner from, 
                              TradingPartner to, 
                              boolean isOutbound)
  {
    Connection conn = null;
    CallableStatement cstmt = null;

    // getDSID is cast to DocumentID, so a stored ID of another DataSourceID type throws
    // ClassCastException here.
    DocumentID docID = (DocumentID)doc.getDSID();
 
    // The ID check runs before the partner checks, so an unsaved document fails with DmException
    // even when a partner is null.
    if ( docID == null ) {
      throw new DmException("DocMgmtServiceImpl.assocDocToNewMB: document must be persisted first");
    }

    if ( from == null ) {
      if ( _debug ) Debug.println("DocMgmtServiceImpl.assocDocToNewMB() - FROM TP is null");
            
      throw new IllegalArgumentException("DocMgmtServiceImpl.assocDocToNewMB() - FROM TP is null");
    }

    if ( to == null ) {
      if ( _debug ) Debug.println("DocMgmtServiceImpl.assocDocToNewMB() - TO TP is null");
            
      throw new IllegalArgumentException("DocMgmtServiceImpl.assocDocToNewMB() - TO TP is null");
    }
        
    String tpname = TPUtil.getOwnerTP(from.getName(), to.getName(), isOutbound, _mgr.isHub());
 
    try {
      conn = _connections.getConnection();
      cstmt = conn.prepareCall("{call DS.associate_doc_Business_Hub(?,?,?,?,?,?,?,?)}");

      cstmt.setLong( 1, docID.getInternalID() );
      // Parameter 2 is sent as NULL and output 6 is registered but not read; the error code and
      // message come from 7 and 8.
      cstmt.setNull(2, Types.VARCHAR);
      cstmt.setString( 3, tpname );
      cstmt.setString( 4, doc.getDocumentType() );
      cstmt.setString( 5, isOutbound ? "O" : "I" );

      cstmt.registerOutParameter(6, Types.NUMERIC);
      cstmt.registerOutParameter(7, Types.NUMERIC);
      cstmt.registerOutParameter(8, Types.VARCHAR);

      cstmt.executeUpdate();

      int errcode = cstmt.getInt(7);
      String errmsg = cstmt.getString(8);

      if (errcode < 0) {
        if (_debug) Debug.println(
             new StringBuffer().append("Unable to assocDocToNewMB: ").append(errmsg).toString());

        throw new DmException(errmsg);
      }

      conn.commit();

    } catch (Exception ex) {
      if ( _debug ) Debug.printStackTrace( ex );

      try {
        if ( conn != null ) conn.rollback();
      } catch ( SQLException e ) {}
      throw new DmException( ex );
    } finally {
      _connections.safeFree( cstmt, conn );
    }
  }

  /**
   * Returns document IDs only, in database order unless a sort field is set; a null criteria lists
   * every type-0 document that has a mailbox instance.
   */
  public DocumentID[]
  listDocumentIDs(DocCriteria criteria) {
    Connection            conn   = null;
    PreparedStatement     pstmt  = null;
    ResultSet             rs     = null;

    try {
      conn = _connections.getConnection();

      StringBuffer query = new StringBuffer();

      query.append("select ds.ds_id ");
		
      // from clause starts
      query.append("from data_sources ds, ds_instances dsi, ");
      query.append("xdi_transaction_mst tr, xdi_trading_partners tp, ");
      query.append("dm_db db, dm_mailbox mb ");
		
      // where clause starts
      query.append("where ds.ds_id = dsi.ds_id ");
      query.append("and dsi.transaction_id = tr.transaction_id ");
		
      // The partner join is outer, so instances without a to-partner still match unless a partner
      // filter is given.
      query.append("and dsi.to_tp_id = tp.tp_id (+) ");
      query.append("and dsi.mailbox_id = mb.mailbox_id ");
      query.append("and mb.db_id = db.db_id ");
		
      // Only rows of ds_type 0 are listed, the same value getDocument maps to a document ID for
      // originators.
      query.append("and ds.ds_type = 0 ");
		
      // Each non-null filter appends one placeholder, and the binding block below must test the
      // same fields in the same order, since index simply counts placeholders.
      if (criteria != null) {
        if (criteria.repName != null) query.append("and db.db_name = ? ");
			
        if (criteria.mbName != null) query.append("and mb.mailbox_name = ? ");
			
        if (criteria.tp != null) query.append("and tp.name = ? ");

        if (criteria.procEng != null) query.append("and dsi.proc_eng_id = ? ");
			
        if (criteria.procID != null) query.append("and dsi.proc_id = ? ");
			
        // baseID pages forward: only IDs strictly greater than the base are returned, e.g. base
        // 500 returns 501 and above.
        if (criteria.baseID != null)
          query.append("and ds.ds_id > ? ");
      }

      // group by results
      query.append("group by ds.ds_id ");
		
      // sort order
      if (criteria != null) {
        if (criteria.includeArchived)
          ; // archived documents are not handled here
			
        // A sort column is appended to the group by so that the order by stays legal in a grouped
        // query. Field 8 adds no column and no direction keyword.
        if (!criteria.includeArchived && criteria.sortByFieldID > 0 && criteria.sortByFieldID != 8) {
          // For example, sortByFieldID 5 with isAscending false yields group by ds.ds_id ,
          // ds.date_created order by ds.date_created desc. Zero or negative IDs add no sort;
          // unknown positive IDs throw DmException, which the SQLException handler here does not
          // catch.
          switch (criteria.sortByFieldID) {
          case 1 : query.append(", ds.ds_name order by ds.ds_name "); break;
          case 2 : query.append(", tr.transaction_type order by tr.transaction_type "); break;
          case 3 : query.append(", tr.version order by tr.version "); break;
          case 4 : query.append(", tr.transaction_name order by tr.transaction_name "); break;
          case 5 : query.append(", ds.date_created order by ds.date_created "); break;
          case 6 : query.append(", ds.last_update order by ds.last_update "); break;
          case 7 : query.append(", ds.owner order by ds.owner "); break;
          case 8 : break;
          default        : throw new DmException("Unknown sort field");
          }
				
          if (criteria.isAscending)
            query.append("asc");
          else
            query.append("desc");
        }
      }
		
      if ( _debug ) 
        Debug.println(new StringBuffer()
                      .append("The query string is:")
                      .append(query.toString()).toString());
		
      pstmt = conn.prepareStatement(query.toString());
		
      if (criteria != null) {
        // index counts bound placeholders from 1, in the order the clauses were appended.
        int index = 0;
			
        if (criteria.repName != null) {
          index++; pstmt.setString(index, criteria.repName);
        }
			
        if (criteria.mbName != null) {
          index++; pstmt.setString(index, criteria.mbName);
        }
			
        if (criteria.tp != null) {
          index++; pstmt.setString(index, criteria.tp.getName());
        }

        if (criteria.procEng != null) {
          index++; pstmt.setString(index, criteria.procEng);
        }
			
        if (criteria.procID != null) {
          // A NumberFormatException from this parse passes through unwrapped, since this method
          // catches only SQLException.
          index++; pstmt.setLong(index, Long.parseLong(criteria.procID));
        }
			
        if (criteria.baseID != null) {
          index++; pstmt.setLong(index, criteria.baseID.getInternalID() );
        }
      }
		
      ArrayList ids = new ArrayList();
		
      rs = pstmt.executeQuery();

      // Grouping on ds.ds_id makes each ID appear once even when the document has several matching
      // ds_instances rows.
      while (rs.next()) {
        long id = rs.getLong(1);
        DocumentID docID = new ServerDocumentID(id);
					
        ids.add(docID);
      }
		
      if (_debug) Debug.println(new StringBuffer().append("!!!!! listDocumentIDs : num docIDs=").append(ids.size()).toString());
		
      // A presized array lets toArray fill it in place; an empty result gives a zero-length array,
      // never null.
      DocumentID[] docIDs = new DocumentID[ids.size()];
		
      return (DocumentID[]) ids.toArray(docIDs);
    } catch (SQLException ex) {
      if ( _debug ) Debug.printStackTrace( ex );

      throw new DmException( ex );
    } finally {
      _connections.safeFree( rs, pstmt, conn );
    }
  }
   
  /**
   * Copies the vector built by listDocumentVector into an array of the same length.
   */
  public Document[]
  listDocuments(DocCriteria criteria) {
     Vector    v = listDocumentVector( criteria );
    Document[]  docs =
      (Document[])v.toArray( new Document[v.size() ] );
    
    return docs;
  }

  /**
   * Enumerates the same vector, which is fully built before enumeration starts.
   */
  public Enumeration
  listDocumentEnum( DocCriteria criteria ) {
     Vector       v = listDocumentVector( criteria );
    
    return v.elements();
  }
   
  /**
   * Builds lightweight ServerDocument objects from one query using the same filters as
   * listDocumentIDs; content is not selected, so each document is created without it.
   */
  protected Vector
  listDocumentVector(DocCriteria criteria )
  {
    Connection            conn   = null;
    PreparedStatement     pstmt  = null;
    ResultSet             rs     = null;

    try {
      conn = _connections.getConnection();

      StringBuffer query = new StringBuffer();

      query.append("select ds.ds_id, ds.ds_name, ");
      query.append("tr.transaction_type||'/'||tr.version||'/'||tr.transaction_name, ");
      query.append("dsi.transaction_id, ds.external_id, ds.data_encoding, ");
      query.append("ds.originator, ds.owner, ds.ds_description, ");
      query.append("ds.date_created, ds.last_update, ");
      // Column 12 is the constant 2, read below as the archived flag, and column 13 is the
      // originator's ds_type from the outer join.
      query.append("2 , ds1.ds_type ");
		
      // from clause starts
      query.append("from data_sources ds, ds_instances dsi, data_sources ds1, ");
      query.append("xdi_transaction_mst tr, xdi_trading_partners tp, ");
      query.append("dm_db db, dm_mailbox mb ");
		
      // where clause starts
      query.append("where ds.ds_id = dsi.ds_id ");
      query.append("and dsi.transaction_id = tr.transaction_id ");
		
      query.append("and dsi.to_tp_id = tp.tp_id (+) ");
      query.append("and dsi.mailbox_id = mb.mailbox_id ");
      query.append("and mb.db_id = db.db_id ");

      // Outer join: documents without an originator keep their row, with the ds1 columns NULL.
      query.append("and ds.originator = ds1.ds_id (+) ");
		
      query.append("and ds.ds_type = 0 ");
		
      if (criteria != null) {
        if (criteria.repName != null) query.append("and db.db_name = ? ");
			
        if (criteria.mbName != null) query.append("and mb.mailbox_name = ? ");
			
        if (criteria.tp != null) query.append("and tp.name = ? ");

        if (criteria.procEng != null) query.append("and dsi.proc_eng_id = ? ");
			
        if (criteria.procID != null) query.append("and dsi.proc_id = ? ");
			
        if (criteria.baseID != null)
          query.append("and ds.ds_id > ? ");
					
      }

      // group by results
      query.append("group by ds.ds_id, ds.ds_name, ");
      // Every selected expression is repeated in the group by, as a grouped query requires; a sort
      // column is appended after it below.
      query.append("tr.transaction_type||'/'||tr.version||'/'||tr.transaction_name, ");
      query.append("dsi.transaction_id, ds.external_id, ds.data_encoding, ");
      query.append("ds.originator, ds.owner, ds.ds_description, ");
      query.append("ds.date_created, ds.last_update, ");
      query.append("2 , ds1.ds_type ");
		
		
      // sort order
      if (criteria != null) {
        if (criteria.includeArchived)
          ; // archived documents are not handled here
			
        // Here field 8 enters the switch and appends nothing, and the direction keyword is skipped
        // for it below.
        if (!criteria.includeArchived && criteria.sortByFieldID > 0) {
          switch (criteria.sortByFieldID) {
          case 1 : query.append(", ds.ds_name order by ds.ds_name "); break;
          case 2 : query.append(", tr.transaction_type order by tr.transaction_type "); break;
          case 3 : query.append(", tr.version order by tr.version "); break;
          case 4 : query.append(", tr.transaction_name order by tr.transaction_name "); break;
          case 5 : query.append(", ds.date_created order by ds.date_created "); break;
          case 6 : query.append(", ds.last_update order by ds.last_update "); break;
          case 7 : query.append(", ds.owner order by ds.owner "); break;
          case 8 : break;
          default        : throw new DmException("Unknown sort field");
          }
				
          if (criteria.sortByFieldID == 8)
            ; // field 8 adds no sort column
          else if (criteria.isAscending)
            query.append("asc");
          else
            query.append("desc");
        } else if (criteria.sortByFieldID > 0) {
        }
      }
		
      if (_debug) Debug.println(new StringBuffer().append("The query string is:").append(query.toString()).toString());
		
      pstmt = conn.prepareStatement(query.toString());
		
      if (criteria != null) {
        int index = 0;
			
        if (criteria.repName != null) {
          index++; pstmt.setString(index, criteria.repName);
        }
			
        if (criteria.mbName != null) {
          index++; pstmt.setString(index, criteria.mbName);
        }
			
        if (criteria.tp != null) {
          index++; pstmt.setString(index, criteria.tp.getName());
        }

        if (criteria.procEng != null) {
          index++; pstmt.setString(index, criteria.procEng);
        }
			
        if (criteria.procID != null) {
          index++; pstmt.setLong(index, Long.parseLong(criteria.procID));
        }
			
        if (criteria.baseID != null) {
          index++; pstmt.setLong(index, criteria.baseID.getInternalID() );
        }
      }
		
      Vector docs = new Vector();
		
      rs = pstmt.executeQuery();

      while (rs.next()) {
        long          dsID      = rs.getLong(1);
        DocumentID    docID     = new ServerDocumentID(dsID);
        String        name      = rs.getString(2);
        String        trType    = rs.getString(3);
        long          trID      = rs.getLong(4);
        String        extID     = rs.getString(5);
        String        encoding  = rs.getString(6);
        long          origDSID  = rs.getLong(7);
        String        owner     = rs.getString(8);
        String        desc      = rs.getString(9);
        Timestamp     created   = rs.getTimestamp(10 );
        // As in getDocument, date_created must not be NULL, and a NULL last_update falls back to
        // the creation time.
        long          createdTime = created.getTime();
        Timestamp     update    = rs.getTimestamp(11 );
        long          lastUpdate = update == null ? createdTime : update.getTime();
        boolean       archived = rs.getInt(12) == 1;
        int           origType = rs.getInt( 13 );
        DataSourceID  origID = null;

        // Without an originator, ds1.ds_type is NULL and read as 0, so such rows get a document ID
        // of 0 as originator; any type other than 0 or 2 aborts the whole listing with
        // DmException.
        switch ( origType ) {
        case 0 :      origID = new ServerDocumentID( origDSID ); break;
        case 2 :      origID = new RawMessageIDImpl( origDSID ); break;
        default :                            throw new DmException("Invalid originator type");
        }  
				
        // Content is passed as null; getDocument or getDocumentStream read the bytes by ID.
        ServerDocument doc = 
          new ServerDocument(docID, name, trType, trID, extID, encoding, archived, origID,
                             owner, desc, null, createdTime, lastUpdate );
				
        docs.add(doc);
      }
		
      if (_debug) Debug.println(new StringBuffer().append("!!!!! listDocumentIDs : num docs=").append(docs.size()).toString());
		
      return docs;
    } catch (SQLException ex) {
      if ( _debug ) Debug.printStackTrace( ex );

      throw new DmException( ex );
    } finally {
      _connections.safeFree( rs, pstmt, conn );
    }
  }

  /**
   * Returns one string per ds_instances row of the document, skipping rows whose proc_id is 0 or
   * NULL, since getLong reads NULL as 0; duplicate process IDs are kept.
   */
  public String[]
  listProcessIDs(DocumentID did) {
    Connection            conn   = null;
    PreparedStatement     pstmt  = null;
    ResultSet             rs     = null;

    try {
      conn = _connections.getConnection();

      pstmt = conn.prepareStatement("select proc_id from ds_instances where ds_id = ?");

      pstmt.setLong( 1, did.getInternalID() );

      rs = pstmt.executeQuery();

      ArrayList list = new ArrayList();

      while ( rs.next() ) {
        long   procID = rs.getLong( 1 );

        if ( procID != 0 )
          list.add( Long.toString( procID ) );
      }

      return (String[])list.toArray( new String[list.size()] );
    } catch (SQLException ex) {
      if ( _debug ) Debug.printStackTrace( ex );

      throw new DmException( ex );
    } finally {
      _connections.safeFree( rs, pstmt, conn );
    }
  }
   
  /**
   * Counts matching type-0 rows with the same filters, except that the partner join is inner, so
   * rows without a to-partner are not counted, and baseID filters by creation time instead of by
   * ID. count(*) counts joined rows, not distinct documents.
   */
  public long
  getDocumentCount(DocCriteria criteria) {
    Connection            conn   = null;
    PreparedStatement     pstmt  = null;
    ResultSet             rs     = null;

    try {
      conn = _connections.getConnection();

      StringBuffer query = new StringBuffer();

      query.append("select count(*) ");
		
      query.append("from data_sources ds, ds_instances dsi, ");
      query.append("xdi_transaction_mst tr, xdi_trading_partners tp, ");
      query.append("dm_db db, dm_mailbox mb ");
		
      query.append("where ds.ds_id = dsi.ds_id ");
      query.append("and dsi.transaction_id = tr.transaction_id ");
      query.append("and dsi.to_tp_id = tp.tp_id ");
      query.append("and dsi.mailbox_id = mb.mailbox_id ");
      query.append("and mb.db_id = db.db_id ");
      query.append("and ds.ds_type = 0 ");

      if (criteria != null) {
        if (criteria.repName != null) query.append("and db.db_name = ? ");
			
        if (criteria.mbName != null) query.append("and mb.mailbox_name = ? ");
			
        if (criteria.tp != null) query.append("and tp.name = ? ");

        if (criteria.procEng != null) query.append("and dsi.proc_eng_id = ? ");
			
        if (criteria.procID != null) query.append("and dsi.proc_id = ? ");

        // compared against the creation date of the base document
        if (criteria.baseID != null) {
          query.append("and ds.date_created > ");
          query.append("( select date_created from data_sources where ds_id = ? ) ");
        }
						
      }
		
      pstmt = conn.prepareStatement(query.toString());
		
      if (criteria != null) {
        int index = 0;
			
        if (criteria.repName != null) {
          index++; pstmt.setString(index, criteria.repName);
        }
			
        if (criteria.mbName != null) {
          index++; pstmt.setString(index, criteria.mbName);
        }
			
        if (criteria.tp != null) {
          index++; pstmt.setString(index, criteria.tp.getName());
        }
			
        if (criteria.procEng != null) {
          index++; pstmt.setString(index, criteria.procEng);
        }
			
        if (criteria.procID != null) {
          index++; pstmt.setLong(index, Long.parseLong(criteria.procID));
        }

        if (criteria.baseID != null) {
          index++; pstmt.setLong(index, criteria.baseID.getInternalID() );
        }

      }
		
      rs = pstmt.executeQuery();
		
      // count(*) without grouping returns a single row, so the else branch only runs if the driver
      // yields none.
      if (rs.next()) {
        long count = rs.getLong(1);

        return count;
      } else {
        throw new DmException("No result set retrieved when trying to count documents");
      }
    } catch(SQLException sqle) {
      if(_debug) Debug.printStackTrace(sqle);

      throw new DmException( sqle );
    } finally {
      _connections.safeFree( rs, pstmt, conn );
    }
  }
    
  /**
   * Finds the highest type-0 document ID in the named repository's mailbox. With no match, max
   * yields NULL, which getLong reads as 0, so a ServerDocumentID of 0 is returned.
   */
  public DocumentID
  getLatestDocID(String repName, String mbName) {
    Connection            conn   = null;
    PreparedStatement     pstmt  = null;
    ResultSet             rs     = null;

    try {
      conn = _connections.getConnection();

      pstmt = conn.prepareStatement("select max(dsi.ds_id) from ds_instances dsi, dm_db db, dm_mailbox mb, data_sources ds " +
                                    "where db.db_name = ? and db.db_id = mb.db_id and mb.mailbox_name = ? and mb.mailbox_id = dsi.mailbox_id and ds.ds_id = dsi.ds_id and ds.ds_type = 0" );

      pstmt.setString( 1, repName );
      pstmt.setString( 2, mbName );

      rs = pstmt.executeQuery();

      if ( rs.next() ) {
        long id = rs.getLong( 1 );

        return new ServerDocumentID( id );
      }
    } catch(SQLException sqle) {
      if(_debug) Debug.printStackTrace(sqle);

      throw new DmException( sqle );
    } finally {
      _connections.safeFree( rs, pstmt, conn );
    }

    return null;
  }

  /**
   * Adds a document straight into a repository mailbox through add_doc_mailbox, addressed by
   * repository and mailbox names instead of a partner, with no direction sent. The document is not
   * put in the cache after commit.
   */
  public DocumentID
  addDocToMBPEProc(Document doc, String repName, String mbName, String procEngID, String procID)
  {
    Connection conn = null;
    CallableStatement cstmt = null;

    try {
      conn = _connections.getConnection();

      cstmt = conn.prepareCall("{call ds.add_doc_mailbox(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)}");

      DataSourceID origID = doc.getOriginator();
      
      cstmt.setLong( 1, origID == null ? 0 : origID.getInternalID() );
      cstmt.setString( 2, doc.getDescription() );
      cstmt.setString( 3, doc.getName() );

      String owner = doc.getOwner();

      cstmt.setString( 4, owner == null ? "admin" : owner );
      cstmt.setString( 5, doc.getExternalID() );

      cstmt.setNull(6, Types.VARCHAR);
      cstmt.setString( 7, doc.getDataEncoding() );
      cstmt.setLong( 8, 0 );
      cstmt.setNull(9, Types.NUMERIC);
      cstmt.setString( 10, procEngID );
      cstmt.setLong( 11, Long.parseLong( procID ) );
      // Document type precedes the repository and mailbox names here, so positions 12 to 14 differ
      // from the partner-based procedures.
      cstmt.setString( 12, doc.getDocumentType() );
      cstmt.setString( 13, repName );
      cstmt.setString( 14, mbName );

      // document id
      cstmt.registerOutParameter(15, Types.NUMERIC);

      // content blob
      cstmt.registerOutParameter(16, Types.BLOB);

      cstmt.registerOutParameter(17, Types.NUMERIC);

      // error code
      cstmt.registerOutParameter(18, Types.NUMERIC);

      // error message
      cstmt.registerOutParameter(19, Types.VARCHAR);

      cstmt.executeUpdate();

      // Outputs 15 to 19 are the ID, the BLOB locator, an unread numeric, the error code and the
      // message.
      int errcode = cstmt.getInt(18);
      String errmsg = cstmt.getString(19);

      if (errcode < 0) {
        if (_debug) Debug.println(
             new StringBuffer().append("Unable to persist document: ").append(errmsg).toString());

        throw new DmException(errmsg);
      }

      long documentID = cstmt.getLong(15);
      Blob content = cstmt.getBlob(16);
      PersistentHelper.writeBlob(content, doc.getDocumentBytes());

      DocumentID docID = new ServerDocumentID(documentID);
      persistAttachments(doc.getAttachments(), docID, conn);

      if ( doc instanceof ServerDocument ) {
        ServerDocument sdoc = (ServerDocument)doc;
        
        sdoc.setDSID(docID);
      }

      conn.commit();

      return docID;

    } catch (Exception ex) {
      if ( _debug ) Debug.printStackTrace( ex );

      try {
        if ( conn != null ) conn.rollback();
      } catch ( SQLException e ) {}
      throw new DmException( ex );
    } finally {
      _connections.safeFree( cstmt, conn );
    }
  }


  // Associates a persisted document with a mailbox; a document without an ID is added first.
  public void
  assocDocToMBPEProc(Document doc, String repName, String mbName, String procEngID, String procID) {
    // A null ID routes to addDocToMBPEProc, whose returned ID is discarded; the document learns
    // its ID only if it is a ServerDocument.
    DocumentID docID = (DocumentID)doc.getDSID();

    if ( docID == null ) {
      addDocToMBPEProc(doc, repName, mbName, procEngID, procID);

      return;
    }

    Connection conn = null;
    CallableStatement cstmt = null;

    try {
      conn = _connections.getConnection();
      // The existing document is linked to the mailbox and process without rewriting its content.
      cstmt = conn.prepareCall("{call DS.associate_doc_Mailbox(?,?,?,?,?,?,?,?,?)}");

      cstmt.setLong( 1, docID.getInternalID() );
      cstmt.setString( 2, repName );
      cstmt.setString( 3, mbName );
      cstmt.setString( 4, procEngID );
      // procID must parse as a long; otherwise the handler rolls back and throws DmException.
      cstmt.setLong( 5, Long.parseLong( procID ) );
      cstmt.setString( 6, doc.getDocumentType() );

      cstmt.registerOutParameter(7, Types.NUMERIC);
      cstmt.registerOutParameter(8, Types.NUMERIC);
      cstmt.registerOutParameter(9, Types.VARCHAR);

      cstmt.executeUpdate();

      // Output 7 is registered but not read; error code and message come from 8 and 9.
      int errcode = cstmt.getInt(8);
      String errmsg = cstmt.getString(9);

      if (errcode < 0) {
        if (_debug) Debug.println(
             new StringBuffer().append("Unable to assocDocMBPEProc: ").append(errmsg).toString());

        throw new DmException(errmsg);
      }

      conn.commit();

    } catch (Exception ex) {
      if ( _debug ) Debug.printStackTrace( ex );

      try {
        if ( conn != null ) conn.rollback();
      } catch ( SQLException e ) {}
      throw new DmException( ex );
    } finally {
      _connections.safeFree( cstmt, conn );
    }
  }

}
