package com.gallerel.services.persistence.catalogue;

import com.gallerel.common.transform.ByteArraySource;
import com.gallerel.common.transform.Source;
import com.gallerel.common.util.Debug;
import com.gallerel.common.util.SoftCache;
import com.gallerel.common.xmlutil.XmlUtil;
import com.gallerel.dm.Template;
import com.gallerel.dm.TemplateManager;
import com.gallerel.dm.TemplateSortOrder;
import com.gallerel.dm.TemplateTreeMerger;
import com.gallerel.services.ResourceUpdateListener;
import com.gallerel.services.ServiceManager;
import com.gallerel.services.catalogue.B2BResourceUtil;
import com.gallerel.services.catalogue.CatalogueException;
import com.gallerel.services.catalogue.CatalogueService;
import com.gallerel.services.catalogue.NoSuchResourceException;
import com.gallerel.services.catalogue.ResourceMgmtService;
import com.gallerel.services.catalogue.XRefLookupException;
import com.gallerel.services.persistence.DataAccessManagerFactory;
import com.gallerel.services.persistence.DatabaseConnectionPool;
import com.gallerel.services.persistence.DatabaseConnectionPoolFactory;
import com.gallerel.services.persistence.util.DatabaseEnumerator;
import com.gallerel.services.persistence.util.DatabaseSafeInputStream;
import com.gallerel.system.InitializationException;
import com.gallerel.system.TradingPartnerID;
import com.gallerel.tp.TradingPartnerManager;
import com.gallerel.util.AppProperties;
import com.gallerel.util.PersistentHelper;
import com.gallerel.util.StringHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringBufferInputStream;
import java.io.UnsupportedEncodingException;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * An implementation of the catalogue service in term of
 * stored procedures in a JDBC accessable database.
 */
public class JDBCCatalogueService implements CatalogueService, ResourceMgmtService {

  /**
   * The connection pool used by this service and its Enumeration classes.
   */
  protected DatabaseConnectionPool _connPool;

  /**
   * The flag for the debug mode. Set it to true
   * to see the debug info.
   */
  protected static final boolean _debug = Debug.getSysDebugValue("com.gallerel.service.catalogue");

  /**
   * Catalogue specific error codes.
   */
  public static final int UNKNOWN_ERROR            = -1;
  public static final int INVALID_TRANSACTION_TYPE = -2;
  public static final int INVALID_TRADING_PARTNER  = -3;
  public static final int INVALID_TEMPLATE_TYPE    = -4;
  public static final int TRANSACTION_NOT_SUPPORTED = -5;
  public static final int TEMPLATE_NOT_CHECKED_OUT = -6;
  public static final int TEMPLATE_ALREADY_CHECKED_OUT = -7;
  public static final int TEMPLATE_NOT_FOUND = -8;

  /**
   * Messages are indexed by the negated error code, so index 0 is "None" and code -1 maps to index
   * 1. For example, -INVALID_TRANSACTION_TYPE gives index 2, "Invalid Transaction_Type". A new
   * code needs its message appended at the matching position.
   */
  public static final String[] catalogueErrors = new String[] {
    "None", "Unknown Error", "Invalid Transaction_Type", 
    "Invalid Traiding Partner", "Invalid Template Type",
    "Transaction Not Supported", "Template Not Checked Out",
    "Template Already Checked Out",
    "Template Not Found"
  };

  public static final String ROOT = "ROOT";
  public static final String TABLE = "TABLE";
  public static final String CATEGORY = "CATEGORY";
  public static final String CONTENT = "CONTENT";
  public static final String USER = "user";


  /**
   * XMLDocument element and attribute names
   */

  public static final String XREF_TABLE_ROOT = "XREF_TABLES";
  public static final String LOOKUP_TABLE_ROOT = "LOOKUP_TABLES";
  public static final String XREF_TABLE = "XREF_TABLE";
  public static final String LOOKUP_TABLE = "LOOKUP_TABLE";
  public static final String LOOKUP_KEY = "lookup_key";
  public static final String LOOKUP_VALUE = "lookup_value";
  public static final String TRADING_PARTNER = "TRADING_PARTNER";
  public static final String PROT1 = "protocol1";
  public static final String PROT2 = "protocol2";
  public static final String PROT1_VALUE = "prot1_value";
  public static final String PROT2_VALUE = "prot2_value";
  public static final String VALUE = "value";
  public static final String NAME = "name";

  protected static final String taskDefinitionsTP = "SERVER";
  protected static final String taskDefinitionsTransactionType = "WORKFLOW/1/TASKS";
  protected static final String taskDefinitionsTemplateType = "XML";
  protected static final boolean taskDefinitionsInbound = true;


  /**
   * Cache of resources keyed by URI.
   */
  protected SoftCache m_cache = new SoftCache();

  /**
   * The maximum number of resources which can be stored in the cache at any
   * one time.
   */
  protected static final int MAX_CACHE_SIZE = 50;

  /**
   * The seperator used in the URI to separate entities.
   */
  protected static final String SEPARATOR = "/";

  /**
   * Stored procedures of the catalogue.
   */
  protected CatalogueProcedures procs;

  /**
   * Map of name &rarr; resource updater listener.
   */
  protected Hashtable updateListenerTable_ = new Hashtable();
  protected Hashtable updateListenerTable() { return updateListenerTable_; }

  protected JDBCCatalogueService() {
  }

  /**
   * Only the stored procedures are obtained here. The database and props arguments are not used.
   */
  public JDBCCatalogueService(String database, AppProperties props) throws InstantiationException {
    procs = DataAccessManagerFactory.getInstance().getCatalogueProcedures();
  }


  // --------------------------------------------------------------------------
  // m a n a g e d   s e r v i c e
  // --------------------------------------------------------------------------

  /**
   * Initialise the service.
   *
   * @param   mgr     the service manager.
   * @param   props   the object containining the service's configuration.
   */
  public void init(ServiceManager mgr, AppProperties props) {
    // Methods that use _connPool need init to have run first, because the constructors do not set
    // it.
    if ((_connPool = mgr.getConnectionPool()) == null)
      throw new InitializationException("No DB connections available.");
    // One instance serves both the catalogue management and the resource management names.
    mgr.registerService("XDI.CATMGMT", this);
    mgr.registerService("XDI.RSRCMGMT", this);
  }

  public void ready() {
  }

  /**
   * Shutdown the service
   */
  public void shutdown() {
  }

  /**
   * Dispatch a resoure update notification event.
   */
  public void notifyUpdateListener(String type, String url) {
    // A type with no registered listener is ignored, and a message is logged only in debug mode.
    ResourceUpdateListener listener = (ResourceUpdateListener)updateListenerTable().get(type);
    if ( listener == null ) {
      if ( _debug )
        Debug.println("JDBCCatalogueService: [notifyUpdateListener]: ERROR:  " +
                            "No update listener for resource type [" + type + "].");
    } else
      listener.resourceChangedNotification(type, url);
  }

  /**
   * Registers a resource update listener.
   */
  public CatalogueService setUpdateListener(String type, ResourceUpdateListener listener) {
    // A second registration for the same type replaces the first.
    updateListenerTable().put(type, listener);
    return this;
  }

  // --------------------------------------------------------------------------
  // c a t a l o g u e   m a n a g e m e n t   s e r v i c e
  // --------------------------------------------------------------------------

  /**
   * Delete a mailbox.
   *
   * @param tp   The trading partner name.
   * @param transType   The transaction type.
   * @param transVersion   The transaction version.
   * @param transName   The transaction name.
   * @param direction   The transaction direction.
   */
  public void deleteMailbox(String tp, String transType, String transVersion, String transName, String direction)
  	throws CatalogueException {

    com.gallerel.services.persistence.DatabaseConnectionPool cp = null;
    Connection conn = null;
    PreparedStatement stmt = null;
    String query = " delete"
    			   + " from xdi_tp_transaction_types"
    			   + " where tp_id = "
    			   +   " ( select tp_id from xdi_trading_partners where name = ? )"
    			   + " and transaction_id = "
    			   +   " ( select transaction_id from xdi_transaction_mst"
    			   + 	 "    where transaction_type = ? and version = ?"
    			   +	 "    and transaction_name = ? )"
    			   + " and direction = ? ";

    try {
    	cp = com.gallerel.services.persistence.DatabaseConnectionPoolFactory.getInstance();
        conn = cp.getConnection();
        stmt = conn.prepareStatement(query);
        // Only the partner name is trimmed. The other parameters must match the stored values
        // exactly.
        stmt.setString(1, tp.trim());
        stmt.setString(2, transType);
        stmt.setString(3, transVersion);
        stmt.setString(4, transName);
        stmt.setString(5, direction);
        if (_debug) {
          Debug.println("===>>>"+query);
          Debug.println("===>>>"+tp);
          Debug.println("===>>>"+transType);
          Debug.println("===>>>"+transVersion);
          Debug.println("===>>>"+transName);
          Debug.println("===>>>"+direction);
        }
        // A failure rolls back the delete before it is reported as a CatalogueException.
        stmt.executeQuery();
     	conn.commit();
    } catch (SQLException ex) {
      try {
        if (conn != null)
          conn.rollback();
      } catch (Exception e) {
      }
      ex.printStackTrace();
      throw new CatalogueException(ex.toString());
    } finally {
      cp.safeFree(stmt, conn);
    }
  }
  // --------------------------------------------------------------------------
  // t r a n s a c t i o n   m a p p i n g   r e s o u r c e s
  // --------------------------------------------------------------------------

  /**
   * Get a list of mailboxes.
   *
   * @param tpName   The trading partner name.
   * @param direction   The direction  of transaction
   * @return lines of "transaction_id,mailbox_id".
   * @throws CatalogueException
   */

  public String getMailboxes(String tpName, String direction)
  	throws CatalogueException {

    String query = "select transaction_id, mailbox_id"
    			+ " from xdi_tp_transaction_types a, xdi_trading_partners b"
				+ " where a.direction =  ? and b.name = ?"
				+ " and a.tp_id = b.tp_id ";

    com.gallerel.services.persistence.DatabaseConnectionPool cp = null;
    Connection conn = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;
    StringBuffer sb = new StringBuffer();
    try {
  		cp = com.gallerel.services.persistence.DatabaseConnectionPoolFactory.getInstance();
        conn = cp.getConnection();
        stmt = conn.prepareStatement(query);
        stmt.setString(1,direction);
        stmt.setString(2,tpName.trim());
        if (_debug) {
          Debug.println("===>>>"+query);
          Debug.println("===>>>"+direction);
          Debug.println("===>>>"+tpName.trim());
        }
        rs = stmt.executeQuery();
        while (rs.next()) {
          String transactionID = rs.getString(1);
          String mailboxID = rs.getString(2);
          // Rows with a null transaction or mailbox id are skipped. Each kept row becomes one
          // "transaction_id,mailbox_id" line ending with a newline, and no rows give "".
          if (transactionID != null && mailboxID != null) {
            sb.append(transactionID);
            sb.append(",");
            sb.append(mailboxID);
            sb.append("\n");
          }
        }
    } catch (SQLException ex) {
      ex.printStackTrace();
      throw new CatalogueException(ex.toString());
    } finally {
      cp.safeFree(rs, stmt, conn);
    }
    return sb.toString();
  }

  /**
   * Adds the mailboxes of a trading partner to the document.
   *
   * @param doc   The document to add the mailboxes to.
   * @param tp   The trading partner name.
   * @throws CatalogueException
   */
  public void setMailbox(Document doc, String tp)
  	throws CatalogueException {

  	com.gallerel.services.persistence.DatabaseConnectionPool cp = null;
  	Connection conn = null;
  	PreparedStatement pstmt = null;
  	ResultSet rs = null;
  	String query = " select transaction_type,"
  					+ " transaction_name, version, "
  					+ " mailbox_name, direction, db_name"
  					+ " from xdi_transaction_mst trans_mst, "
  					+ " dm_mailbox mb, xdi_tp_transaction_types tp_trans,"
  					+ " dm_db repos, "
  					+ " xdi_trading_partners tps"
  					+ " where trans_mst.transaction_id = tp_trans.transaction_id "
  					+ " and mb.mailbox_id = tp_trans.mailbox_id"
  					+ " and tps.tp_id = tp_trans.tp_id "
  					+ " and mb.db_id = repos.db_id"
  					+ " and tps.name = ? ";
	try {
	  	cp = com.gallerel.services.persistence.DatabaseConnectionPoolFactory.getInstance();
  		conn = cp.getConnection();
  		pstmt = conn.prepareStatement(query);
		pstmt.setString(1, tp);
        if (_debug) {
          Debug.println("===>>>" + tp.trim());
        }
      	rs = pstmt.executeQuery();
  		while (rs.next()) {
  			String transType = rs.getString(1);
  			String transName = rs.getString(2);
  			String version = rs.getString(3);
  			String mailbox = rs.getString(4);
  			String direction = rs.getString(5);
   			String repos = rs.getString(6);
  			// The result looks like "repo1, inbox" and is stored as the in_mb or out_mb attribute.
  			String repoMB = repos + ", " + mailbox;
    		addMailBoxToDoc(doc,transType,transName,version,repoMB,direction);
		}
	} catch (SQLException ex) {
      if (_debug) {
        ex.printStackTrace();
      }
      throw new CatalogueException(ex.toString());
    } finally {
    	cp.safeFree(rs, pstmt, conn);
    }
  }

  private void addMailBoxToDoc(Document doc, String transType, String transName,
                                String version, String mailbox,
                                String direction) {

    Element root = XmlUtil.getRoot(doc);

    // Nodes are found or created level by level, so repeated rows for the same type, version and
    // name share one element.
    Element trTypeNode = XmlUtil.getChildWithAttribute(root, "trType",
                                                    NAME, transType);
    if (trTypeNode == null) {
      trTypeNode = XmlUtil.createElement(root, "trType");
      XmlUtil.setAttribute(trTypeNode, NAME, transType);
    }

    Element trVersionNode = XmlUtil.getChildWithAttribute(trTypeNode, "trVersion",
                                                    NAME, version);
    if (trVersionNode == null) {
      trVersionNode = XmlUtil.createElement(trTypeNode, "trVersion");
      XmlUtil.setAttribute(trVersionNode, NAME, version);
    }

    Element trNameNode = XmlUtil.getChildWithAttribute(trVersionNode, "trName",
                                                    NAME, transName);
    if (trNameNode == null) {
      trNameNode = XmlUtil.createElement(trVersionNode, "trName");
      XmlUtil.setAttribute(trNameNode, NAME, transName);
    }

    // Only "I" counts as inbound, and any other direction is written as out_mb. The value is
    // "repository, mailbox", as built in setMailbox.
    if (direction.equals("I")) {
      XmlUtil.setAttribute(trNameNode, "in_mb", mailbox);
    } else {
      XmlUtil.setAttribute(trNameNode, "out_mb", mailbox);
    }
  }

  /**
   * Checks in a mapping resource.
   *
   * @param tp  the trading partner name.
   * @param srcTransactionType  the source transaction type.
   * @param destTransactionType  the destination transaction type.
   * @param content  the xsl in <code>byte[]</code>.
   */
  public void checkInMapping(String tp, String srcTransactionType, String destTransactionType, byte[] content)
                      throws CatalogueException {
    checkInMapping(tp, srcTransactionType, destTransactionType, "MAPPING", "admin", content,null);
  }

  public void checkInMapping(String tp, String srcTransactionType, String destTransactionType, byte[] content,String desc)
                      throws CatalogueException {
    checkInMapping(tp, srcTransactionType, destTransactionType, "MAPPING", "admin", content,desc);
  }
  /**
   * Checks in a mapping resource.
   *
   * @param tp  the trading partner name.
   * @param srcTransactionType  the source transaction type.
   * @param destTransactionType  the destination transaction type.
   * @param templateType   the template type.
   * @param user   the user name.
   * @param content   the xsl in <code>byte[]</code>.
   * @param desc   the description.
   */
  public void checkInMapping(String tp, String srcTransactionType, String destTransactionType,
                      String templateType, String user, byte[] content, String desc)
      throws CatalogueException {

    DatabaseConnectionPool cp = null;
    Connection con = null;
    DatabaseSafeInputStream dbstream = null;
    ByteArrayInputStream is = null;

    if (_debug) {
      Debug.println("JDBCCatalogueService: [checkInMapping]: \n"
                          + "tpName=" + tp + "\n"
                          + "srcTransactionType=" + srcTransactionType + "\n"
                          + "dstTransactionType=" + destTransactionType + "\n"
                          + "templateType=" + templateType + "\n"
                          + "user=" + user + "\n"

      );
    }

    try {
      cp = DatabaseConnectionPoolFactory.getInstance();
      con = cp.getConnection();
      MappingParameters params = new MappingParameters(tp,srcTransactionType,
                                        destTransactionType,
                                        templateType, user,desc);
      is = new ByteArrayInputStream(content);
      // The content is handed to the procedure as a stream, with its length set separately for the
      // blob write.
      dbstream = new DatabaseSafeInputStream(cp, con, null, null, is );
      params.dbin = dbstream;
      params.contentLength = content.length;
      procs.checkInMapping(con,params);

      // The procedure reports failure through errcode and errmsg rather than an SQLException. A
      // negative code is raised as CatalogueException, and the catch below rolls it back.
      if ( params.errcode < 0 ) {
        throw new CatalogueException (params.errmsg, params.errcode);
      }
      con.commit();
      if ( _debug )
        Debug.println("JDBCCatalogueService: checkin successfully");

    }  catch (Exception ex) {
      try {
        if (con != null)
          con.rollback();
      } catch (SQLException sqlex) {
      }
      throw new CatalogueException(ex.toString());
    }
    finally {
      try {
        if ( null != dbstream )
          dbstream.close();
      } catch (Exception e) {
      }
    }
  }

  /**
   * Checks out a mapping resource.
   *
   * @param tp  the trading partner name.
   * @param srcTransactionType  the source transaction type.
   * @param destTransactionType  the destination transaction type.
   * @return the mapping content.
   */
  public String checkOutMapping(String tp, String srcTransactionType,
                                         String destTransactionType)
      throws CatalogueException {
    DatabaseConnectionPool cp = null;
    Connection con = null;
    DatabaseSafeInputStream dbstream = null;
    ByteArrayInputStream is = null;
    String content = "";

    try {
      cp = DatabaseConnectionPoolFactory.getInstance();
      con = cp.getConnection();
      // A checkout by source and destination type passes an empty template type and the user
      // "admin".
      MappingParameters params = new MappingParameters(tp,
                                        srcTransactionType,
                                        destTransactionType,
                                        "", "admin");
      procs.checkOutMapping(con,params);

      if ( params.errcode < 0 ) {
        throw new CatalogueException (params.errmsg, params.errcode);
      }
      // The blob is read fully into memory before the commit, while the connection is still held.
      // A null blob leaves the result as "".
      if ( null != params.p_content) {
      	InputStream in = PersistentHelper.readBlobInputStream(params.p_content);
      	byte[] bytes = stream2ByteArray(in);
        is = new ByteArrayInputStream(bytes);
        params.dbin = new DatabaseSafeInputStream(con, null, null, is);
        content = StringHelper.dumpInputStream(params.dbin);
      }

      con.commit();
      if ( _debug )
        Debug.println("JDBCCatalogueService: checkin successfully");

    }  catch (Exception ex) {
      try {
        if (con != null)
          con.rollback();
      } catch (SQLException sqlex) {
      }
      throw new CatalogueException(ex.toString());
    }
    finally {
      try {
        if ( null != dbstream )
          dbstream.close();
      } catch (Exception e) {
      }
      if (cp != null)
        cp.safeFree(con);
    }
    return content;
  }

  /**
  * Get the id of the mapping resource from parameters
  * @param tp  the trading partner name.
  * @param srcTransactionType  the source transaction type.
  * @param destTransactionType  the destination transaction type.
  * @param templateType   the template type.
  * @return templateID  the id of the template as a <code>long</code>.
  */
  public long getMappingId(String tp, String srcTransactionType,
                      String destTransactionType, String templateType) {
    return getMappingId(tp,srcTransactionType,destTransactionType,templateType,"");
  }

  /**
   * Get the id of the mapping resource from parameters
   * @param tp  the trading partner name.
   * @param srcTransactionType  the source transaction type.
   * @param destTransactionType  the destination transaction type.
   * @param templateType   the template type.
   * @param version the template version in <code>String</code>
   * @return templateID  the id of the template as a <code>long</code>.
   */
  public long getMappingId(String tp, String srcTransactionType, String destTransactionType,
      String templateType, String version) {
   long mappingID = 0L;
   int ver = -1;
   // A version that is not numeric throws NumberFormatException here. That happens before the try,
   // so it is not wrapped as NoSuchResourceException. An empty version passes -1 to the procedure.
   if (!version.equals(""))
     ver = new Integer(version).intValue();
   try {
     MappingParameters params = new MappingParameters(tp,
         srcTransactionType,
         destTransactionType,
         templateType, ver);
     mappingID = procs.getMapping(params);
     int errcode = params.errcode;
     if (errcode < 0) {
       throw new NoSuchResourceException(params.errmsg);
     }
   } catch (Exception e) {
     if (_debug)
       Debug.printStackTrace(e);
     throw new NoSuchResourceException(e.toString());
   }

   return mappingID;
  }

 /**
  * Get the content of a mapping from a template id
  * @param templateID  the id of the template as a <code>long</code>.
  * @return the content of the template as a <code>String</code>.
  */

  public String getMapping(long templateID)  {

  	Connection conn = null;
  	PreparedStatement pstmt = null;
  	ResultSet rs = null;
  	String query = "select content from xdi_templates where template_id = ?";
    try {
    	conn = _connPool.getConnection();
  		pstmt = conn.prepareStatement(query);
        pstmt.setLong(1,templateID);
  		rs = pstmt.executeQuery();
  		// At most one row is expected per template id, and no row is reported as
  		// NoSuchResourceException.
  		if (rs.next()){
  			Blob blob = rs.getBlob(1);
  			InputStream in = PersistentHelper.readBlobInputStream(blob);
  			String content =  StringHelper.dumpInputStream(in);
  			return content;
  		} else
  			throw new NoSuchResourceException("content not found");
  	} catch (SQLException e) {
        if (_debug) {
         Debug.printStackTrace(e);
        }
  		throw new NoSuchResourceException(e.toString());
  	} catch (IOException e) {
		if (_debug) {
		  Debug.printStackTrace(e);
		}
		throw new NoSuchResourceException(e.toString());
	} finally {
		_connPool.safeFree(rs,pstmt,conn);
	}
  }

  /**
   * Returns a mapping resource.
   *
   * @param tp  the trading partner name.
   * @param srcTransactionType  the source transaction type.
   * @param destTransactionType  the destination transaction type.
   */
  public String getMapping(String tp, String srcTransactionType,
                                      String destTransactionType) {
    return getMapping(tp,srcTransactionType,destTransactionType,"MAPPING");
  }

  /**
   * Returns a mapping resource.
   *
   * @param tp  the trading partner name.
   * @param srcTransactionType  the source transaction type.
   * @param destTransactionType  the destination transaction type.
   * @param templateType  the template type of the resource.
   * @return content  The mapping
   */
  public String getMapping(String tp, String srcTransactionType,
                                      String destTransactionType, String templateType) {
    return getMapping(tp,srcTransactionType,destTransactionType,templateType,"");
  }

  /**
   * Returns a mapping resource.
   *
   * @param tp  the trading partner name.
   * @param srcTransactionType  the source transaction type.
   * @param destTransactionType  the destination transaction type.
   * @param templateType  the template type of the resource.
   * @param version  the template version of the resource.
   * @return content  The mapping
   */
  public String getMapping(String tp, String srcTransactionType,
                                      String destTransactionType,
                                      String templateType, String version) {
    long templateID = getMappingId( tp,
    							  srcTransactionType,
    							  destTransactionType,
    							  templateType,
    							  version  );
    return getMapping(templateID);
  }

  /**
   * Checks out a resource.
   *
   * @param tp  the trading partner name.
   * @param transactionType  the transaction type.
   * @param templateType  the template type of the resource.
   * @param direction  the direction of the resource.
   * @return an empty <code>String</code>.
   */
  public String checkOut(String tp, String transactionType,
                                    String templateType, String direction)
      				throws CatalogueException {
     String url = B2BResourceUtil.compose(tp, transactionType, templateType, direction);
     // A missing resource is ignored, and the method always returns "".
     try {
       checkoutResource(url, "admin");
     } catch ( NoSuchResourceException e ) {
     }
     return "";
  }

  /**
   * Get the id of a template
   *
   * @param tp  the trading partner name.
   * @param transactionType  the transaction type.
   * @param templateType  the template type of the resource.
   * @param inbound  the direction as <code>boolean</code>.
  */

  public long getTemplateId(String tp, String transactionType,
                       String templateType, boolean inbound) {
    return getTemplateId(tp,transactionType,templateType,inbound,"");
  }

  /**
   * Get the id of a template
   *
   * @param tp  the trading partner name.
   * @param transactionType  the transaction type.
   * @param templateType  the template type of the resource.
   * @param inbound  the direction as <code>boolean</code>.
   * @param version  the template version of the resource.
   * @return the template id as a <code>long</code>.
   */
  public long getTemplateId(String tp, String transactionType,
                       String templateType, boolean inbound, String version) {
    String direction = null;
    long templateID = 0L;
    if (inbound) {
      direction = "I";
    } else {
      direction = "O";
    }
    int ver = -1;
    // As in getMappingId, the version is parsed outside the try, so a malformed version escapes as
    // NumberFormatException. An empty version gives -1.
    if (!version.equals("")){
        ver = new Integer(version).intValue();
    }
    try {
      TemplateParameters params = new TemplateParameters(tp, transactionType,
                                           templateType, direction, false);
      params.p_version = ver;

      templateID = procs.getTemplateByName(params);

      int errcode = params.errcode;
      if ( errcode < 0 ) {
        throw new NoSuchResourceException ( params.errmsg );
      }
    } catch ( Exception e ) {
      if ( _debug )
        Debug.printStackTrace(e);
      throw new NoSuchResourceException ( e.toString() );
    }
    return templateID;

  }

  /**
   * Get the id of a template
   *
   * @param uri  a <code>String</code> object that describes the resource
   *                 i.e the pathname of the resource.
   * @return the template id as a <code>long</code>.
   */
  protected long getTemplateIdWithoutVersion(String uri) throws
       CatalogueException {
    // Unlike getTemplateId(String), this ignores param[5], so it resolves to the id chosen when no
    // version is given (-1). Checkout and undo checkout use it.
    String param[] = B2BResourceUtil.parse(uri);
    long templateID = 0L;
    if (param[2].equals("MAPPING") || param[2].equals("TYPE_SCHEMA_MAPPING")
        || param[2].equals("CONTENT_EXTRACTION")) {
      templateID = getMappingId(param[0], param[1], param[4], param[2]);
    } else {
      templateID = getTemplateId(param[0], param[1],
                                 param[2], param[3].equalsIgnoreCase("I"));
    }
    return templateID;
  }

  /**
   * Returns a template resource as a stream.
   *
   * @param tp  the trading partner name.
   * @param transactionType  the transaction type.
   * @param templateType   the template type.
   * @param inbound  the direction as <code>boolean</code>.
   * @return stream the template stream of the resource as
   * a <code>InputStream</code>.
   */
  public InputStream getTemplateStream(String tp, String transactionType,
                                       String templateType, boolean inbound) {
     return getTemplateStream(tp,transactionType,templateType,inbound,"");
  }
  /**
   * Returns a template resource as a stream.
   *
   * @param tp  the trading partner name.
   * @param transactionType  the transaction type.
   * @param templateType   the template type.
   * @param inbound  the direction as <code>boolean</code>.
   * @param version   the template version as an <code>String</code>.
   * @return stream the template stream of the resource as
   * a <code>InputStream</code>.
   */
  public InputStream getTemplateStream(String tp, String transactionType,
                                       String templateType, boolean inbound,String version) {
    String direction = null;

    if (inbound) {
      direction = "I";
    } else {
      direction = "O";
    }
    int ver = -1;
    if (!version.equals("")){
        ver = new Integer(version).intValue();
    }

    if ( _debug )
      Debug.println("JDBCCatalogueService: [getTemplateStream]: " +
                          "Getting resource\n" +
                          "tp==> " + tp + "\n" +
                          "transactionType ==> " + transactionType + "\n" +
                          "templateType==> " + templateType);

    try {
      TemplateParameters params = new TemplateParameters(tp, transactionType,
                                           templateType, direction, true);
      params.p_version = ver;

      // With the true flag, the procedure fills params.dbin with the content stream. The caller
      // owns that stream and must close it to release its database resources.
      procs.getTemplateByName(params);

      int errcode = params.errcode;
      if ( errcode < 0 ) {
        throw new NoSuchResourceException ( params.errmsg );
      }
      return params.dbin;
    } catch ( Exception e ) {
      if ( _debug )
        Debug.printStackTrace(e);
      throw new NoSuchResourceException ( e.toString() );
    }
  }

  /**
   * Get an input stream from a template id
   * @param templateID  the id of the template as a <code>long</code>.
   * @return stream the input stream of the template as a <code>InputStream</code>.
   */
  public InputStream getTemplateStream (long templateID) {
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    String query = "select content from xdi_templates where template_id = ?";
    try {
      conn = _connPool.getConnection();
      pstmt = conn.prepareStatement(query);
      pstmt.setLong(1,templateID);
      rs = pstmt.executeQuery();
      if (rs.next()){
        Blob blob = rs.getBlob(1);
        InputStream in = PersistentHelper.readBlobInputStream(blob);
        // The returned stream takes ownership of the connection, statement and result set. They
        // stay open until the caller closes the stream. The catch below frees them only when no
        // stream was handed out.
        DatabaseSafeInputStream dbin = new DatabaseSafeInputStream(_connPool, conn,
                                                                   pstmt, rs, in);
        return(dbin);
      }
      else {
        throw new NoSuchResourceException("content not found");
      }

    } catch (Exception e) {
      _connPool.safeFree(rs,pstmt,conn);
      if (_debug) {
        Debug.printStackTrace(e);
      }
      throw new NoSuchResourceException(e.toString());
    }
  }

  /**
   * Returns a template resource.
   *
   * @param tp  the trading partner name.
   * @param transactionType  the transaction type.
   * @param templateType  the template type of the resource.
   * @param inbound  the direction as <code>boolean</code>.
   * @return content  the content of the resource as a <code>String</code>.
   */
  public String getTemplate(String tp, String transactionType,
                            String templateType, boolean inbound) {
    InputStream in = null;
    String content = null;

    try {
      in = getTemplateStream(tp,transactionType,templateType,inbound);
      content = StringHelper.dumpInputStream(in);

    } catch (IOException e) {
      throw new NoSuchResourceException(e.toString());
    } finally {
      // Closing the stream releases the database resources held by the stream from
      // getTemplateStream.
      if (in != null) {
        try {
          in.close();
        } catch (IOException e) {
          if (_debug) {
            e.printStackTrace();
          }
          Debug.println("unable to close input stream");
        }
      }
    }
    return content;
  }


  /**
   * Creates new transaction type in the case if transaction type with specified
   * parameters doesn't exist and if so, add it to templates repository.
   * @param tp trading partner name
   * @param transactionType string separated by '/' in the form :
   * <code>libType</code>/<code>version</code>/<code>libName</code>
   * @param templateTypes templateType array corresponding to transaction type
   */
  public void createTransactionType(String tp, String transactionType,
                                             String[] templateTypes) {
    Connection conn = null;
    PreparedStatement pstmt = null;   //statement for creating transaction type
    PreparedStatement pstmt2 = null;  //statement for assigning transaction type for server
    PreparedStatement pstmt3 = null;  //statement for assigning transaction type for server
    PreparedStatement pstmt4 = null;  //statement for assigning transaction type to a tp
    PreparedStatement pstmt5 = null;  //statement for assigning transaction type to a tp
    PreparedStatement pstmt6 = null;  //statement for checking a template
    PreparedStatement pstmt7 = null;  //statement for creating a template
    ResultSet rs = null;
    ResultSet rs1 = null;
    ResultSet rs2 = null;
    ResultSet rs3 = null;
    PreparedStatement stmt = null;
    PreparedStatement stmt1 = null;
    Statement stmt2 = null;
    try {

      String standard = null;
      String version = null;
      String transactionName = null;
      long transactionID = -1;
      long serverTpID = -1;
      long tpID = -1;
      if (_debug) {
        Debug.println("createTransactionType(" + tp + ", " +
                      transactionType);
      }
      // Tokens map to standard/version/name in order. A missing token leaves its value null, and
      // that null is bound into the lookups below.
      StringTokenizer st = new StringTokenizer(transactionType,"/");
      if(st.hasMoreTokens()) {
        standard = st.nextToken();
      }
      if(st.hasMoreTokens()) {
        version = st.nextToken();
      }
      if(st.hasMoreTokens()) {
        transactionName = st.nextToken();
      }

      conn = _connPool.getConnection();
      // This cross join returns a row only if the transaction type exists and both the SERVER
      // partner and tp exist. It then yields the transaction id and both partner ids in one query.
      String checkTransactionType
        = "select tx.transaction_id, t1.tp_id, t2.tp_id"
            + " from xdi_transaction_mst tx,"
            + " xdi_trading_partners t1, xdi_trading_partners t2"
            + " where transaction_type = ? "
            + "and version  = ? "
            + "and transaction_name = ? "
            + "and t1.name = 'SERVER' and t2.name = ? ";
      stmt = conn.prepareStatement(checkTransactionType);
      stmt.setString(1, standard);
      stmt.setString(2, version);
      stmt.setString(3, transactionName);
      stmt.setString(4, tp);
      rs = stmt.executeQuery();
      String insertTransactionForTP =
          "insert into xdi_tp_transaction_types (tp_id,transaction_id,mailbox_id, direction)" +
          "values (?, ?, ?, ?)";


      //if transaction type doesn't exist, create new one
      if (!rs.next()) {
        // The sequence value is drawn together with both partner ids. No row means SERVER or tp is
        // not a known partner.
        String getTransactionID
            = "select transaction_type_id_seq.nextval, t1.tp_id , t2.tp_id"
                + " from xdi_trading_partners t1, xdi_trading_partners t2"
                + " where t1.name = 'SERVER' and t2.name = ? ";
        stmt1 = conn.prepareStatement(getTransactionID);
        stmt1.setString(1, tp);
        rs1 = stmt1.executeQuery();
        if(rs1.next()){
          transactionID = rs1.getLong(1);
          serverTpID = rs1.getLong(2);
          tpID = rs1.getLong(3);
        }
        else {
          throw new RuntimeException("Can't get new transactionID");
        }

        String insertTransaction =
                 "insert into xdi_transaction_mst values " +
                 "(?,?,?,?,'admin',sysdate, sysdate,'admin','A',?)";
        pstmt = conn.prepareStatement(insertTransaction);
        pstmt.setLong(1, transactionID);
        pstmt.setString(2, transactionName);
        pstmt.setString(3, standard);
        pstmt.setString(4, version);
        pstmt.setString(5, transactionName);
        try {
          pstmt.executeUpdate();
        } catch (SQLException ex) {
          // Negating the code turns -2 into index 2 of catalogueErrors. This RuntimeException is
          // not an SQLException, so it leaves through the outer catch untouched and skips that
          // catch's rollback.
          throw new RuntimeException(catalogueErrors[-INVALID_TRANSACTION_TYPE]);
        }
        if(_debug){
          Debug.println("JDBCCatalogueService: [createTransactionType]: created new transaction type");
        }

        // The ids are equal when tp is SERVER itself. In that case the partner block below assigns
        // the type, so the server rows are not inserted twice.
        if (tpID != serverTpID) {
        //assign to server
	        pstmt2 = conn.prepareStatement(insertTransactionForTP);
	        pstmt2.setLong(1, serverTpID);
	        pstmt2.setLong(2, transactionID);
	        // Each partner gets one row per direction, "O" and "I", with no mailbox yet.
	        pstmt2.setNull(3,Types.NUMERIC);
	        pstmt2.setString(4, "O");
	        pstmt2.executeUpdate();
	        //assign to server
	        pstmt3 = conn.prepareStatement(insertTransactionForTP);
	        pstmt3.setLong(1, serverTpID);
	        pstmt3.setLong(2, transactionID);
	        pstmt3.setNull(3,Types.NUMERIC);
	        pstmt3.setString(4, "I");
	        pstmt3.executeUpdate();
            if ( _debug )
              Debug.println("JDBCCatalogueService: [createTransactionType]: assigned to server");
        }
      } else {
        transactionID = rs.getLong(1);
        serverTpID = rs.getLong(2);
        tpID = rs.getLong(3);
      }

      if(_debug){
        Debug.println("JDBCCatalogueService: [createTransactionType]: tpID="+tpID+
                      ", serverTpID="+serverTpID+", transactionID ="+transactionID);
      }

      //check if this transaction type is already assigned to the trading partner
      String checkTransactionForTP =
            "select 1 from xdi_tp_transaction_types where transaction_id = "
               + transactionID + " and tp_id = " + tpID;
      stmt2 = conn.createStatement();
      rs2 = stmt2.executeQuery(checkTransactionForTP);
      //assign to the trading partner
      if(!rs2.next()){
        pstmt4 = conn.prepareStatement(insertTransactionForTP);
        pstmt4.setLong(1, tpID);
        pstmt4.setLong(2, transactionID);
        pstmt4.setNull(3,Types.NUMERIC);
        pstmt4.setString(4, "O");
        pstmt4.executeUpdate();
        pstmt5 = conn.prepareStatement(insertTransactionForTP);
        pstmt5.setLong(1, tpID);
        pstmt5.setLong(2, transactionID);
        pstmt5.setNull(3,Types.NUMERIC);
        pstmt5.setString(4, "I");
        pstmt5.executeUpdate();

        if(_debug){
          Debug.println("JDBCCatalogueService: [createTransactionType]: assigned to "+tp);
        }
      }
      if (templateTypes != null) {
        //creating appropriate template
        String checkTemplate =
            "select 1 from xdi_template_mst where transaction_id = ? and template_type = ?";
        String insertTemplate =
            "insert into xdi_template_mst(template_type_id, transaction_id, template_type, description, created_by, creation_date)" +
            " values (template_type_id_seq.nextval, ?, ?, ?, ?, sysdate)";
        for (int i = 0; i < templateTypes.length; i++) {
          try {
            // Statements and the result set are freed at the end of each iteration, because the
            // same variables are reused for the next template type. The finally block below frees
            // them again, which is harmless for freed or null handles.
            pstmt6 = conn.prepareStatement(checkTemplate);
            pstmt6.setLong(1, transactionID);
            pstmt6.setString(2, templateTypes[i]);
            rs3 = pstmt6.executeQuery();

            //if template doesn't exist, create new one
            if (!rs3.next()) {
              pstmt7 = conn.prepareStatement(insertTemplate);
              pstmt7.setLong(1, transactionID);
              pstmt7.setString(2, templateTypes[i]);
              pstmt7.setString(3, templateTypes[i]);
              pstmt7.setString(4, "admin");
              pstmt7.executeUpdate();
            }
          } finally {
            _connPool.safeFree(rs3);
            _connPool.safeFree(pstmt6);
            _connPool.safeFree(pstmt7);
          }
        }
      }
      // This is the single commit for every insert above. Any SQLException rolls back the
      // transaction type, the partner assignments and the templates together.
      conn.commit();
    }  catch (SQLException ex) {
      ex.printStackTrace();
      try {
        if (conn != null)
          conn.rollback();
      } catch (SQLException sqlex) {
      }
      throw new RuntimeException(ex.toString());
    } finally {
      _connPool.safeFree(rs);
      _connPool.safeFree(rs1);
      _connPool.safeFree(rs2);
      _connPool.safeFree(rs3);
      _connPool.safeFree(stmt);
      _connPool.safeFree(stmt1);
      _connPool.safeFree(stmt2);
      _connPool.safeFree(pstmt);
      _connPool.safeFree(pstmt2);
      _connPool.safeFree(pstmt3);
      _connPool.safeFree(pstmt4);
      _connPool.safeFree(pstmt5);
      _connPool.safeFree(pstmt6);
      _connPool.safeFree(pstmt7);
      _connPool.safeFree(conn);
      rs = null;
      rs1 = null;
      rs2 = null;
      rs3 = null;
      stmt = null;
      stmt1 = null;
      stmt2 = null;
      pstmt = null;
      pstmt2 = null;
      pstmt3 = null;
      pstmt4 = null;
      pstmt5 = null;
      pstmt6 = null;
      pstmt7 = null;
    }

  }

  /**
   * Checks a resources back in.
   *
   * @param tp  the trading partner name.
   * @param transactionType  the transaction type.
   * @param templateType  the template type of the resource.
   * @param direction  the direction <code>I/O</code>.
   * @param content  the content in <code>byte[]</code>.
   */
  public void checkIn(String tp, String transactionType,
                      String templateType, String direction,
                      byte[] content)
      throws CatalogueException {

    checkIn(tp,transactionType,templateType,direction,"admin",content,null);
  }

 /**
   * Checks in a resource
   * @param tp  the trading partner name.
   * @param transactionType  the transaction type.
   * @param templateType  the template type of the resource.
   * @param direction  the direction <code>I/O</code>.
   * @param user  the user name.
   * @param content   the content in <code>byte[]</code>.
   * @param comment  as <code>String</code>
   */
  public void checkIn(String tp, String transactionType,
                      String templateType, String direction,
                      String user, byte[] content, String comment)
      throws CatalogueException {

    DatabaseConnectionPool cp = null;
    Connection con = null;
    DatabaseSafeInputStream dbstream = null;
    ByteArrayInputStream is = null;
    if (_debug) {
      Debug.println("JDBCCatalogueService: [checkin]: " + "\n"
                    + "tpName=" + tp + "\n"
                    + "transactionType=" + transactionType + "\n"
                    + "templateType=" + templateType + "\n"
                    + "direction=" + direction);
    }

    try {
      cp = DatabaseConnectionPoolFactory.getInstance();
      con = cp.getConnection();
      // "F" is passed as the fifth argument on every check-in.
      TemplateParameters params = new TemplateParameters(tp, transactionType,
          templateType, direction, "F",user,comment);
      is = new ByteArrayInputStream(content);
      dbstream = new DatabaseSafeInputStream(cp, con, null, null, is );
      params.dbin = dbstream;
      params.contentLength = content.length;
      procs.checkinTemplateByName(con, params);
      // A negative errcode from the procedure means failure. It is rethrown, and the catch below
      // turns it into a rollback.
      if ( params.errcode < 0 ) {
        throw new CatalogueException (params.errmsg, params.errcode);
      }

      con.commit();
      if ( _debug ) {
        Debug.println("JDBCCatalogueService: [checkin]: checkin successfully");
      }

      // The listener runs only after the commit, so it sees the new content. If a failure occurs
      // here, the caller still gets a CatalogueException, but the content stays committed.
      notifyWfMonitor(tp, transactionType,templateType,direction);

    }
    catch (Exception ex) {
      try {
        if (con != null)
          con.rollback();
      } catch (SQLException sqlex) {
      }
      throw new CatalogueException(ex.toString());
    }
    finally {
      try {
        if ( null != dbstream )
          dbstream.close();
      } catch (Exception e) {
      }
    }
  }

  /**
   * If there is a workflow PIP, then notify the workflow monitor.
   *
   * @param tpName  the trading partner name.
   * @param transactionType  the transaction type.
   * @param templateType  the template type of the resource.
   * @param direction  the direction <code>I/O</code>.
   */

  protected void notifyWfMonitor(String tpName, String transactionType,
                                 String templateType, String direction)
      throws CatalogueException {

    // transactionType must hold three '/'-separated tokens, such as "X12/4010/850". Fewer tokens
    // make nextToken throw NoSuchElementException.
    StringTokenizer strtk = new StringTokenizer(transactionType, "/");
    String transType = strtk.nextToken();
    String transVersion = strtk.nextToken();
    String transName = strtk.nextToken();

    // A name of TASKS triggers the WFTASK notice only when the template type is neither PIP nor
    // WORKFLOW. Those two types take precedence.
    if (templateType.equalsIgnoreCase("PIP") ||
        templateType.equalsIgnoreCase("WORKFLOW") ||
        transName.equalsIgnoreCase("TASKS")) {

      if (templateType.equalsIgnoreCase("WORKFLOW")) {
        // The URL has the form direction + tp + ":" + type/version/name. For example, "I", "TP1"
        // and "X12/4010/850" give "ITP1:X12/4010/850".
        notifyUpdateListener("WORKFLOW", direction + tpName + ":" +
                             transType + "/" + transVersion + "/" +
                             transName);
      }
      else if(templateType.equalsIgnoreCase("PIP")){
        // The PIP URL is direction + tp + ":" + name + ":" + version, for example "OTP1:850:4010".
        notifyUpdateListener("PIP", direction + tpName + ":" + transName + ":" +
                             transVersion);
      }
      else if(transName.equalsIgnoreCase("TASKS")) {
        // Task definitions carry no URL, so the WFTASK listener gets null.
        notifyUpdateListener("WFTASK", null);
      }
    }
  }

  /**
   * Enumerates trading partners from a result set.
   */
  static class tpEnum extends DatabaseEnumerator {
    private final JDBCCatalogueService service;
    tpEnum(JDBCCatalogueService service,
           DatabaseConnectionPool pool,  Connection conn, Statement stmt, ResultSet rs)
        throws SQLException {
      super (pool, conn, stmt, rs);
      this.service = service;
    }

    protected Object constructObject (ResultSet rs) throws SQLException {
      long id = rs.getLong(1);
      String name = rs.getString(2);
      String gid = rs.getString(3);
      // internal_code is passed as the global id, and the instance carries no further details.
      return TradingPartnerManager.createDummyInstance(new TradingPartnerID(id), gid, name,null);
    }
  }

  /**
   * Returns an enumeration of trading partners.
   *
   * @return <code>Enumeration</code> of <code>TradingPartner</code>.
   */
  public Enumeration listTradingPartners(){
    Connection conn = null;
    ResultSet rs = null;
    PreparedStatement pstmt = null;
    try {
      conn = _connPool.getConnection();
      String query = "select tp_id, name, internal_code from xdi_trading_partners";
      pstmt = conn.prepareStatement(query);
      // The statement runs the query text it was prepared with.
      rs = pstmt.executeQuery();
      return new tpEnum (this, _connPool, conn, pstmt, rs);
    } catch( Exception e ) {
      if ( _debug )
        Debug.printStackTrace( e );
      try {
        if (conn != null)
          conn.rollback();
      } catch (SQLException sqlex) {
      }
      _connPool.safeFree( rs, pstmt, conn );
      rs = null;
      pstmt = null;
      throw new NoSuchResourceException ( e.toString() );
    }
  }

  /**
   * Returns an enumeration of trading partner cross-reference table names.
   *
   * @return   An enumeration of <code>Strings</code>.
   */
  public Enumeration getXRefTableNames(String tpName) throws XRefLookupException {
    Connection conn = null;
    ResultSet rs = null;
    PreparedStatement pstmt = null;
    try {
      conn = _connPool.getConnection();
      // An empty name is treated like null and lists the tables not bound to any partner.
      if (tpName != null && !tpName.equals("")) {
        String query = "select distinct xref_table_name from xdi_xref_mst "
                   +  "where tp_name = ? order by xref_table_name";
        pstmt = conn.prepareStatement( query );
        pstmt.setString(1,tpName);
        rs = pstmt.executeQuery();
      }
      else {
        String query = "select distinct xref_table_name from xdi_xref_mst "
                   +  "where tp_name is null order by xref_table_name";
        pstmt = conn.prepareStatement( query );
        rs = pstmt.executeQuery();
      }
      // The enumeration keeps the connection, statement and result set open while the caller
      // iterates. They are freed here only if building the query fails.
      return new stringEnum (this, _connPool, conn, pstmt, rs);
    } catch(SQLException ex) {
      _connPool.safeFree(rs,pstmt,conn);
      rs = null;
      pstmt = null;
      throw new XRefLookupException(ex.getMessage());
    }
  }
  /**
   * returns enumeration of categories in xref table
   *
   */

  public Enumeration getXRefTableCategories( String tpName, String tableName )
                    throws XRefLookupException {

    Connection conn = null;
    ResultSet rs = null;
    PreparedStatement pstmt = null;
    try {
      conn = _connPool.getConnection();
      StringBuffer queryBuf = new StringBuffer();
      if (tpName != null && !tpName.equals("")) {
        queryBuf.append(" select distinct c.xref_category_name ");
        queryBuf.append(" from xdi_xref_categories c, xdi_xreferences r ");
        queryBuf.append(" where c.xref_category_id = r.xref_category_id ");
        queryBuf.append(" and r.xref_mst_id in ( ");
        queryBuf.append(" select xref_mst_id from xdi_xref_mst ");
        queryBuf.append(" where tp_name = ? ");
        queryBuf.append(" and xref_table_name = ? ) ");
        queryBuf.append(" order by c.xref_category_name ");

        pstmt = conn.prepareStatement( queryBuf.toString() );
        pstmt.setString(1,tpName);
        pstmt.setString(2,tableName);
        rs = pstmt.executeQuery();
      }
      else {
        queryBuf.append(" select distinct c.xref_category_name ");
        queryBuf.append(" from xdi_xref_categories c, xdi_xreferences r ");
        queryBuf.append(" where c.xref_category_id = r.xref_category_id ");
        queryBuf.append(" and r.xref_mst_id in ( ");
        queryBuf.append(" select xref_mst_id from xdi_xref_mst ");
        queryBuf.append(" where tp_name is null ");
        queryBuf.append(" and xref_table_name = ? ) ");
        queryBuf.append(" order by c.xref_category_name ");

        pstmt = conn.prepareStatement( queryBuf.toString() );
        pstmt.setString(1,tableName);
        rs = pstmt.executeQuery();
      }
      return new stringEnum (this, _connPool, conn, pstmt, rs);
    } catch(SQLException ex) {
      _connPool.safeFree(rs,pstmt,conn);
      rs = null;
      pstmt = null;
      throw new XRefLookupException(ex.getMessage());
    }
  }

  /**
   * Returns a HashTable of the protocol pairs of a given xref table and category
   * @param tp        trading partner name
   * @param tableName xref table name
   * @param category  category name
   * @return HashTable containing key = prot_adapter1
   *                             value = prot_adapter2
   */
  public Hashtable getXRefDomains(String tp, String tableName, String category)
      throws XRefLookupException {

    Connection conn = null;
    ResultSet rs = null;
    PreparedStatement pstmt = null;
    StringBuffer query = new StringBuffer();
    Hashtable pair = new Hashtable();
    try {
      conn = _connPool.getConnection();
      query.append(" select prot_adapter1, prot_adapter2 from xdi_xreferences_v ");
      query.append(" where xref_table_name = ? ");
      query.append(" and xref_category_name = ? ");
      if (tp != null && !tp.equals("")) {
        query.append(" and tp_name = ? order by prot_adapter1");
        pstmt = conn.prepareStatement(query.toString());
        pstmt.setString(1, tableName);
        pstmt.setString(2, category);
        pstmt.setString(3,tp);
      } else {
        query.append(" and tp_name is null order by prot_adapter1");
        pstmt = conn.prepareStatement(query.toString());
        pstmt.setString(1, tableName);
        pstmt.setString(2, category);
      }

      rs = pstmt.executeQuery();
      while (rs.next()) {
        // Duplicate prot_adapter1 values keep the last row read, and the rows arrive ordered by
        // prot_adapter1.
        pair.put(rs.getString(1), rs.getString(2));
      }
    } catch (SQLException ex) {
      throw new XRefLookupException(ex.getMessage());
    } finally {
      _connPool.safeFree(rs, pstmt, conn);
      rs = null;
      pstmt = null;
    }
    return pair;
  }

/**
 * getLookUpTableNames
 * @param tpName
 * @return Enumeration
 */
  public Enumeration getLookupTableNames(String tpName) throws XRefLookupException {
    Connection conn = null;
    ResultSet rs = null;
    PreparedStatement pstmt = null;
    try {
      conn = _connPool.getConnection();
      if (tpName != null && !tpName.equals("")) {
        String query = "select lookup_table_name from xdi_lookup_mst "
                   +  "where tp_name = ? order by lookup_table_name";
        pstmt = conn.prepareStatement( query );
        pstmt.setString(1,tpName);
        rs = pstmt.executeQuery();
      }
      else {
        String query = "select lookup_table_name from xdi_lookup_mst "
                   +  "where tp_name is null order by lookup_table_name";
        pstmt = conn.prepareStatement( query );
        rs = pstmt.executeQuery();
      }
      return new stringEnum (this, _connPool, conn, pstmt, rs);
    } catch(SQLException ex) {
      _connPool.safeFree(rs,pstmt,conn);
      rs = null;
      pstmt = null;
      throw new XRefLookupException(ex.getMessage());
    }

  }
  
/**
 * getLookupTableCategories
 * This method returns the lookup table categories from a given
 * table name and trading partner
 * @param tpName, the trading partner name.
 * @param tableName, the lookup table name.
 * @return Enumeration 
 * @throws XRefLookupException, if table does not exist.
 */  
 public Enumeration getLookupTableCategories( String tpName, String tableName )
   throws XRefLookupException {
  	
   Connection conn = null;
   ResultSet rs = null;
   PreparedStatement pstmt = null;
   try {
     conn = _connPool.getConnection();
     StringBuffer queryBuf = new StringBuffer(256);
     if (tpName != null && !tpName.equals("")) {
       queryBuf.append(" select distinct c.lookup_category_name ");
       queryBuf.append(" from xdi_lookup_categories c, xdi_lookups l ");
       queryBuf.append(" where c.lookup_category_id = l.lookup_category_id ");
       queryBuf.append(" and l.lookup_mst_id =( ");
       queryBuf.append(" select lookup_mst_id from xdi_lookup_mst ");
       queryBuf.append(" where tp_name = ? ");
       queryBuf.append(" and lookup_table_name = ? ) ");
       queryBuf.append(" order by c.lookup_category_name ");
	   pstmt = conn.prepareStatement( queryBuf.toString() );
	   pstmt.setString(1,tpName);
	   pstmt.setString(2,tableName);
	   rs = pstmt.executeQuery();
	 }
	 else {
		queryBuf.append(" select distinct c.lookup_category_name ");
		queryBuf.append(" from xdi_lookup_categories c, xdi_lookups l ");
		queryBuf.append(" where c.lookup_category_id = l.lookup_category_id ");
		queryBuf.append(" and l.lookup_mst_id =( ");
		queryBuf.append(" select lookup_mst_id from xdi_lookup_mst ");
		queryBuf.append(" where tp_name is null ");
		queryBuf.append(" and lookup_table_name = ? ) ");
		queryBuf.append(" order by c.lookup_category_name ");
		pstmt = conn.prepareStatement( queryBuf.toString() );
	    pstmt.setString(1,tableName);
	    rs = pstmt.executeQuery();
	  }
	  return new stringEnum (this, _connPool, conn, pstmt, rs);
	} catch(SQLException ex) {
	  _connPool.safeFree(rs,pstmt,conn);
	  rs = null;
	  pstmt = null;
	  throw new XRefLookupException(ex.getMessage());
	}
  }

  /**
   * Returns a HashTable with value1-value2 pairs.
   * @param   tpName  trading partner name.
   * @param   tableName  cross-reference table name.
   * @param   category  category name.
   * @param   prot1  first protocol name.
   * @param   prot2  second protocol name.
   * @return   A <code>Hashtable</code> containing <code>Strings</code>.
   */

  public Hashtable getXRefAllContent( String tpName, String tableName, String category,
                                     String prot1, String prot2 )
                                     {

    Connection conn = null;
    ResultSet rs = null;
    PreparedStatement pstmt = null;
    try {
      conn = _connPool.getConnection();
      String query
        = " select value1, value2 "
          + " from xdi_xreferences_v "
          + " where xref_table_name = ? "
          + (tpName != null ? " and tp_name = ? " : " and tp_name is null ")
          + " and xref_category_name = ? "
          + " and prot_adapter1 = ? "
          + " and prot_adapter2 = ? ";


      pstmt = conn.prepareStatement(query);
      int n = 1;
      pstmt.setString(n++,tableName);
      if (tpName != null)
        pstmt.setString(n++,tpName);
      pstmt.setString(n++,category);
      pstmt.setString(n++,prot1);
      pstmt.setString(n++,prot2);

      rs = pstmt.executeQuery();

      Hashtable table = new Hashtable();
      while (rs.next()) {
        String value1 = rs.getString(1);
        String value2 = rs.getString(2);
        // Hashtable rejects null keys and values, so nulls become "". Duplicate value1 keys keep
        // the last row.
        if (value1 == null)
          value1 = "";
        if (value2 == null)
          value2 = "";
        table.put(value1, value2);
      } //while
      return table;
    } catch (SQLException ex) {
      try {
        if (conn != null)
          conn.rollback();
      } catch (SQLException sqlex) {
      }
      throw new RuntimeException(ex.toString());
    } finally {
      _connPool.safeFree(rs, pstmt, conn);
      rs = null;
      pstmt = null;
    }
  }


  /**
   * Returns the value2 that corresponds to a value1 in the given
   * table, category and protocol names.
   * @param   tpName  trading partner name.
   * @param   tableName  cross-reference table name.
   * @param   category  category name.
   * @param   standard  first protocol name.
   * @param   standard2  second protocol name.
   * @param   key value1 corresponding to value2 to return.
   * @return  value2.
   */

  public String getXRefValue(String tpName, String tableName, String category,
                             String standard, String standard2, String key) {

    Connection conn = null;
    ResultSet rs = null;
    PreparedStatement pstmt = null;
    CallableStatement cstmt = null;
    try {
      conn = _connPool.getConnection();

      // A null or empty partner name selects the global tables, stored with a null tp_name. A
      // column compared with = never matches null, so those rows need "is null".
      if (tpName != null && !tpName.equals ("")) {
        StringBuffer queryBuf = new StringBuffer(256);
        queryBuf.append(" select value2 ");
        queryBuf.append(" from xdi_xreferences_v ");
        queryBuf.append(" where xref_table_name = ? ");
        queryBuf.append(" and tp_name = ? ");
        queryBuf.append(" and xref_category_name = ? ");
        queryBuf.append(" and prot_adapter1 = ? ");
        queryBuf.append(" and prot_adapter2 = ? ");
        queryBuf.append(" and value1 = ?");

        pstmt = conn.prepareStatement( queryBuf.toString() );
        pstmt.setString(1,tableName);
        pstmt.setString(2,tpName);
        pstmt.setString(3,category);
        pstmt.setString(4,standard);
        pstmt.setString(5,standard2);
        pstmt.setString(6,key);
        rs = pstmt.executeQuery();
      } else {
        StringBuffer queryBuf = new StringBuffer(128);
        queryBuf.append(" select value2 ");
        queryBuf.append(" from xdi_xreferences_v ");
        queryBuf.append(" where xref_table_name = ? ");
        queryBuf.append(" and tp_name is null ");
        queryBuf.append(" and xref_category_name = ? ");
        queryBuf.append(" and prot_adapter1 = ? ");
        queryBuf.append(" and prot_adapter2 = ? ");
        queryBuf.append(" and value1 = ?");

        pstmt = conn.prepareStatement( queryBuf.toString() );
        pstmt.setString(1,tableName);
        pstmt.setString(2,category);
        pstmt.setString(3,standard);
        pstmt.setString(4,standard2);
        pstmt.setString(5,key);
        rs = pstmt.executeQuery();
      }

      boolean found = false;
      String value = null;
      // Only the first matching row is used. A null value2 is returned as "", which tells "stored
      // empty" apart from "not found", and "not found" throws.
      if (rs.next()) {
        found = true;
        value = rs.getString(1);
        if (value == null)
          value = "";
      }

      if (!found) {
        throw new NoSuchResourceException("The cross reference value was not found.");
      }
      return value;
    } catch (SQLException ex) {
      try {
        if (conn != null)
          conn.rollback();
      } catch (SQLException sqlex) {
      }
      throw new RuntimeException(ex.toString());
    } finally {
      _connPool.safeFree(pstmt);
      _connPool.safeFree(rs, cstmt, conn);
      rs = null;
      pstmt = null;
      cstmt = null;
    }
  }

  /**
   * Returns the lookup_value that corresponds to a lookup_key in the given
   * table and category names.
   * @param   tpName  trading partner name.
   * @param   tableName  lookup table name.
   * @param   category  category name.
   * @param   key  lookup key
   * @return  lookup_value
   */

  public String getLookupValue(String tpName, String tableName,
                               String category, String key) {

   Connection conn = null;
   ResultSet rs = null;
   PreparedStatement pstmt = null;

   try {

    conn = _connPool.getConnection();
    if (tpName != null && !tpName.equals ("")) {
     StringBuffer queryBuf = new StringBuffer(256);
     queryBuf.append(" select lookup_value ");
     queryBuf.append(" from xdi_lookups_v ");
     queryBuf.append(" where lookup_table_name = ? ");
     queryBuf.append(" and tp_name = ? ");
     queryBuf.append(" and lookup_category_name = ? ");
     queryBuf.append(" and lookup_key = ?");
     pstmt = conn.prepareStatement( queryBuf.toString() );
     pstmt.setString(1,tableName);
     pstmt.setString(2,tpName);
     pstmt.setString(3,category);
     pstmt.setString(4,key);
     rs = pstmt.executeQuery();
    } else {
      StringBuffer queryBuf = new StringBuffer(256);
      queryBuf.append(" select lookup_value ");
      queryBuf.append(" from xdi_lookups_v ");
      queryBuf.append(" where lookup_table_name = ? ");
      queryBuf.append(" and tp_name is null ");
      queryBuf.append(" and lookup_category_name = ? ");
      queryBuf.append(" and lookup_key = ?");
      pstmt = conn.prepareStatement( queryBuf.toString() );
      pstmt.setString(1,tableName);
      pstmt.setString(2,category);
      pstmt.setString(3,key);
      rs = pstmt.executeQuery();
    }

    boolean found = false;
    String value = null;
    // Only the first matching row is used. A null value becomes "", and a missing key throws
    // NoSuchResourceException.
    if (rs.next()) {
      found = true;
      value = rs.getString(1);
      if (value == null)
        value = "";
    }

    if (!found) {
      throw new NoSuchResourceException("The lookup value was not found.");
    }
    return value;
 } catch (SQLException ex) {
   try {
     if (conn != null)
       conn.rollback();
   } catch (SQLException sqlex) {
   }
   throw new RuntimeException(ex.toString());
 } finally {
   _connPool.safeFree(rs, pstmt, conn);
   rs = null;
   pstmt = null;
 }
}

  /**
   * Returns an enumeration of strings.
   */
  static class stringEnum extends DatabaseEnumerator {
    private final JDBCCatalogueService service;
    stringEnum(JDBCCatalogueService service,
           DatabaseConnectionPool pool,  Connection conn, Statement stmt, ResultSet rs)
        throws SQLException {
      super (pool, conn, stmt, rs);
      this.service = service;
    }

    protected Object constructObject (ResultSet rs) throws SQLException {
      String str = rs.getString(1);
      return str;
    }
  }

  /**
   * Returns the workflow task definitions XML document.
   *
   * @return the content of the task definitions as a <code>String</code>.
   */
  public String getTaskDefinitions() {
    return getTemplate(taskDefinitionsTP,
                       taskDefinitionsTransactionType,
                       taskDefinitionsTemplateType,
                       taskDefinitionsInbound );
  }

  /**
   * Returns an stream to retrieve the workflow task definitions XML document.
   *
   * @return stream the task definitions as a <code>InputStream</code>.
   */
  public InputStream getTaskDefinitionsStream() {
    try {
      return getResourceAsStream
        (B2BResourceUtil.compose(taskDefinitionsTP,
                                 taskDefinitionsTransactionType,
                                 taskDefinitionsTemplateType, "I"));
    }
    catch (CatalogueException ce) {
      // A CatalogueException is rethrown unchecked because this method declares no checked
      // exception.
      throw new RuntimeException(ce.getMessage());
    }
  }
  /**
   * Checks the supplied contents into the XRef Table.  This is device to implement placing
   * an XML document into the DB.
   * @param  tradingPartner    - name of the trading partner.  This trading partner
   *                             must exist in the DB.
   * @param  tableName         - name of the XREF table to update
   * @param  prot1  - name of the protocol.  This protocol must exist in the DB
   *                  for the given trading partner.
   * @param  prot2  - name of the 2nd protocol.  This protocol must exist in the DB
   *                  for the given trading partner.
   * @param  user - name of the user.
   * @param  content -  XMLDocument with the categories and their contents.
   */
  public void checkInXRefTableContents(String tradingPartner, String tableName,
                                       String prot1,          String prot2,
                                       String user,           Document content)
                                       throws XRefLookupException {

    Connection conn = null;
    CallableStatement cstmt = null;
    try {
      conn = _connPool.getConnection();

      Element rootNode = XmlUtil.getRoot(content);
      Element[] children1 = XmlUtil.getChildren(rootNode);

      for (int i1=0; i1<children1.length; i1++) {
        Element catNode = children1[i1];
        String category = XmlUtil.getAttribute1(catNode,NAME);

        // Each category's existing rows are cleared before its entries are written, so the
        // document replaces the category instead of adding to it.
        deleteXRefContents(conn, tradingPartner, tableName, category, prot1, prot2);

        Element[] children2 = XmlUtil.getChildren(catNode);

        for (int i2=0; i2<children2.length; i2++) {

          Element contentNode = children2[i2];
          String prot1Value = XmlUtil.getAttribute1(contentNode,PROT1_VALUE);
          String prot2Value = XmlUtil.getAttribute1(contentNode,PROT2_VALUE);

          checkInXRefTableContent(conn, tradingPartner, tableName, category,
                    prot1, prot2, prot1Value, prot2Value, user);

        } //for
      } // for
    } catch (SQLException ex) {
      try {
        if (conn != null)
          conn.rollback();
      } catch (SQLException sqlex) {
      }
      throw new XRefLookupException(ex.toString());
    } finally {
      _connPool.safeFree(cstmt, conn);
      cstmt = null;
    }
  }
  /**
   * Deletes content in cross_reference table for a given trading partner
   * @param tp
   * @param tableName
   * @param category
   * @param prot1
   * @param prot2
   * @throws SQLException
   */
  protected void deleteXRefContents(Connection conn, String tp,
                                    String tableName, String category,
                                    String prot1, String prot2)
                                    throws SQLException {

    throw new SQLException("implement");

  }

  protected void checkInXRefTableContent(Connection conn, String tradingPartner,
                                         String tableName, String category, String prot1,
                                         String prot2, String prot1Value,
                                         String prot2Value, String user)
                                         throws SQLException {

    throw new SQLException("implement");
  }

  public void deleteAllXRefTables() throws XRefLookupException {
    throw new XRefLookupException("implement");
  }
  /**
   * Checks the supplied contents into the LookUp Table.  This is device to implement placing
   * an XML document into the DB.
   * @param  tradingPartner    - name of the trading partner.  This trading partner
   *                             must exist in the DB.
   * @param  tableName         - name of the Lookup table to update
   * @param  user - name of the user.
   * @param  content -  XMLDocument with the categories and their contents.
   */
  public void checkInLookupTableContents(String tradingPartner, String tableName, String user,
                                         Document content) throws XRefLookupException {

    Connection conn = null;
    CallableStatement cstmt = null;
    try {
      conn = _connPool.getConnection();

      Element rootNode = XmlUtil.getRoot(content);
      Element[] children1 = XmlUtil.getChildren(rootNode);

      for (int i1=0; i1<children1.length; i1++) {
        Element catNode = children1[i1];
        String category = XmlUtil.getAttribute1(catNode,NAME);

        Element[] children2 = XmlUtil.getChildren(catNode);

        for (int i2=0; i2<children2.length; i2++) {

          Element contentNode = children2[i2];
          String key = XmlUtil.getAttribute1(contentNode,"lookup_key");
          String value = XmlUtil.getAttribute1(contentNode,"lookup_value");

          checkInLookupTableContent(conn, tradingPartner, tableName, category,
                                   key, value, user);

        } //for
      } // for
      // The table's checkout is released only after every entry is written, on the same
      // connection. A failure code rolls back all the rows as well.
      cstmt = conn.prepareCall( "{ call XREF.UndoCheckOutLookupTable(?,?,?,?,?)}" );
      cstmt.setString(1, tradingPartner);
      cstmt.setString(2, tableName);
      cstmt.setString(3, user);
      cstmt.registerOutParameter(4, Types.NUMERIC); //errcode
      cstmt.registerOutParameter(5, Types.VARCHAR); //errmsg

      cstmt.executeUpdate();

      // An errcode below zero signals failure, and errmsg then holds the message.
      int errcode = cstmt.getInt(4);
      if (errcode < 0) {
       String errmsg = cstmt.getString(5);
       if (conn != null)
         conn.rollback();
       throw new XRefLookupException(errmsg);
      }

      conn.commit();
    } catch (SQLException ex) {
      try {
        if (conn != null)
          conn.rollback();
      } catch (SQLException sqlex) {
      }
      throw new XRefLookupException(ex.toString());
    } finally {
      _connPool.safeFree(cstmt, conn);
      cstmt = null;
    }
  }

  protected void checkInLookupTableContent(Connection conn, String tradingPartner,
                                         String tableName, String category, String key,
                                         String value, String user)
                                         throws SQLException {

    throw new SQLException("implement");
  }

  public void deleteAllLookupTables() throws XRefLookupException {
    throw new XRefLookupException("implement");
  }




/** Business type methods */

/**
 * Stores or deletes each business type of the document, depending on
 * the status of its transaction.
 *
 * @param  doc    the XML document which specifes the business types.
 *      &lt;businessType>
 *        &lt;transaction name="" type="" pip="" status=""/>
 *        &lt;businessType name=""/>
 *        &lt;adapterInstance name="" type=""/>
 *      &lt;/businessType>
 */

public void checkInBusinessTypes(Document doc)
  throws CatalogueException {

  Element rootNode = XmlUtil.getRoot(doc);
  Element[] children = XmlUtil.getChildren(rootNode);

  for (int i=0; i<children.length; i++) {
    Element node = children[i];

    Element bizNode = XmlUtil.getChild(node,"BusinessType");
    String bizName  = XmlUtil.getAttribute(bizNode,"name");

    Element transNode = XmlUtil.getChild(node,"Transaction");
    String transName  = XmlUtil.getAttribute(transNode,"name");
    String transType  = XmlUtil.getAttribute(transNode,"type");
    String transStatus  = XmlUtil.getAttribute(transNode,"status");
    String transSet  = XmlUtil.getAttribute(transNode,"pip");

    Element adapterNode = XmlUtil.getChild(node,"AdapterInstance");
    String adapterName = XmlUtil.getAttribute(adapterNode,"name");
    String adapterType = XmlUtil.getAttribute(adapterNode,"type");

    if (transStatus.equalsIgnoreCase("Active")) {

      checkInBusinessType(bizName, transName, transType,
                    adapterName, adapterType, transSet);

    } else {
      deleteBusinessType(bizName, transName, transType,
                    adapterName, adapterType);
    }
  }
}

/**
 * Store the business type into the repository.
 *
 * @param   bizName          name of BusinessType
 * @param   transName        name of PIP
 * @param   transType        type of PIP
 * @param   adapterName      linkage name of instance adapter. etc.
 * @param   adapterType      linkage type of instance adapter.  etc.
 * @param   transSet         name of transaction set.
 */

public void checkInBusinessType(String bizName, String transName, String transType,
  String adapterName, String adapterType,  String transSet)
  throws CatalogueException {

  throw new CatalogueException("implement");
}

/**
 * Deletes a business type.
 *
 * @param  bizName             name of BusinessType
 * @param  transName        name of PIP
 * @param transType        type of PIP
 * @param  adapterName      linkage name of instance adapter. etc.
 * @param  adapterType      linkage type of instance adapter.  etc.
 */

protected void deleteBusinessType(String bizName, String transName,
  String transType, String adapterName, String adapterType)
  throws CatalogueException {

  throw new CatalogueException("implement");
}


  // --------------------------------------------------------------------------
  // r e s o u r c e   m a n a g e m e n t   s e r v i c e
  // --------------------------------------------------------------------------

  /**
   * Returns a list of repositories.
   */
  public Enumeration getRepositories() throws CatalogueException {
    Connection conn = null;
    ResultSet rs = null;
    PreparedStatement pstmt = null;
    try {
      conn = _connPool.getConnection();
      pstmt = conn.prepareStatement("select db_name from dm_db ");
      rs = pstmt.executeQuery();
      return new stringEnum (this, _connPool, conn, pstmt, rs);
    } catch(SQLException ex) {
      _connPool.safeFree(rs,pstmt,conn);
      pstmt = null;
      rs = null;
      throw new CatalogueException(ex.getMessage());
    }
  }

  /**
   * Returns a list of mailboxes in to the given repository.
   */
  public Enumeration getMailBoxes(String reposName) throws CatalogueException {
    Connection conn = null;
    ResultSet rs = null;
    PreparedStatement pstmt = null;
    try {
      conn = _connPool.getConnection();
      StringBuffer queryBuf = new StringBuffer(256);
      queryBuf.append(" select mailbox_name");
      queryBuf.append(" from dm_mailbox mb, dm_db db ");
      queryBuf.append(" where mb.db_id = db.db_id ");
      queryBuf.append(" and db.db_name = ? ");

      pstmt = conn.prepareStatement( queryBuf.toString() );
      pstmt.setString(1,reposName);
      rs = pstmt.executeQuery();
      return new stringEnum (this, _connPool, conn, pstmt, rs);
    } catch(SQLException ex) {
      _connPool.safeFree(rs,pstmt,conn);
      pstmt = null;
      rs = null;
      throw new CatalogueException(ex.getMessage());
    } 
  }

  public void setTransactionTypeToMB(String trType, String tpName, String direction,
                                     String reposName, String mbName) throws CatalogueException {
    throw new CatalogueException("implement");
  }
  
  public String getMBforTransactionType(String trType, String tpName,String direction)
  								throws CatalogueException {
    throw new CatalogueException("implement");
  }
  /**
   * Returns a content of selected resource
   * @param uri of the resource can be parsed like this
   * <pre>
   * <code>String param[] = B2BResourceUtil.parse(uri);
   * </code>
   * </pre>
   *
   * The param has 0 -> tpName,
   *               1 -> transactionType,
   *               2 -> templateType,
   *               3 -> direction,
   *               4 -> dest transaction type,
   *               5 -> version
   *
   * @throws CatalogueException
   */
  public String getResource(String uri) throws CatalogueException {

    InputStream ins = getResourceAsStream(uri);
    String content = null;
    try {
      content = StringHelper.dumpInputStream(ins);
      ins.close();
      return content;
    } catch (IOException ex) {
      ex.printStackTrace();
      throw new CatalogueException(ex.toString());
    }
  }

  /**
   * Returns a content of selected resource
   * @param uri of the resource  can be parsed like this
   * <pre>
   * <code>String param[] = B2BResourceUtil.parse(uri);
   * </code>
   * </pre>
   *
   * The param has 0 -> tpName,
   *               1 -> transactionType,
   *               2 -> templateType,
   *               3 -> direction,
   *               4 -> dest transaction type,
   *               5 -> version
   *
   * @throws CatalogueException
   */
  public InputStream getResourceAsStream(String uri) throws CatalogueException {

    // Every read is served as a fresh in-memory copy. A cache hit never touches the database, and
    // a miss is fully buffered by addToCache before it is returned.
    InputStream in = null;

    if((in = getFromCacheAsStream(uri)) != null)
      return in;

    String param[] = B2BResourceUtil.parse(uri);

    if (_debug) {
      for (int i=0;i<param.length;i++)
        Debug.println("JDBCCatalogueService: [getResourceAsStream]: URI after parsing is "+
                      param[i]);
    }

    // These three template types are stored as mappings keyed by source and destination
    // transaction type (param[4]). Every other type is a template keyed by direction (param[3]).
    // The same three-way test recurs in every URI-based method and must be kept in step with them.
    if (param[2].equals("MAPPING") || param[2].equals("TYPE_SCHEMA_MAPPING")
        || param[2].equals("CONTENT_EXTRACTION")) {
      in = getTemplateStream(getMappingId(param[0], param[1], param[4], param[2], param[5]));
    }
    else {
      in = getTemplateStream(param[0], param[1], param[2], param[3].equalsIgnoreCase("I"),param[5]);
    }

    // addToCache reads the stream to the end and hands back a new byte-array stream. A
    // database-backed stream is therefore consumed, and its resources are released, before the
    // caller sees the content.
    return addToCache(uri, in);
  }

  /**
   * Checks in the content to the URI
   *
   * @param uri - name of remote file to be stored
   * @param user - the user name
   * @param content - content of the file to be stored
   * @throws CatalogueException
   */
  public void checkinResource(String uri, String user, String content )
  										throws CatalogueException {
  	checkinResource(uri, user, content, null);
  }

  /**
   * Checks in the content to the URI
   *
   * @param uri - name of remote file to be stored
   * @param user - the user name
   * @param ins - A Reference to an InputStream containing the content
   * @throws CatalogueException
   */
  public void checkinResource(String uri, String user, InputStream ins )
  										throws CatalogueException {
  	checkinResource(uri, user, ins, null);
  }

  /**
   * Checks in the content to the URI
   *
   * @param uri - name of remote file to be stored
   * @param user - the user name
   * @param content - content of the file to be stored
   * @param desc the description of the resource.
   * @throws CatalogueException
   */
  public void checkinResource(String uri, String user, String content, String desc)
  		throws CatalogueException {
  	String param[] = B2BResourceUtil.parse(uri);
    byte[] bytes = null;
    try {
      // The content is stored as UTF-8 bytes. The cache entry is dropped only after the check-in
      // succeeds.
      bytes = content.getBytes("UTF-8");
    } catch (UnsupportedEncodingException e) {
      if (_debug)
        e.printStackTrace();
      throw new CatalogueException(e.toString());
    }

    if (param[2].equals("MAPPING") || param[2].equals("TYPE_SCHEMA_MAPPING")
        || param[2].equals("CONTENT_EXTRACTION")) {
      checkInMapping(param[0], param[1], param[4], param[2], user, bytes, desc);
    }
    else {
      checkIn(param[0], param[1], param[2], param[3], user, bytes, desc);
    }

    removeFromCache(uri);
  }

  /**
   * Checks in the content to the URI
   *
   * @param uri - name of remote file to be stored
   * @param user - the user name
   * @param ins reference an input stream containing the content of the resource
   * @param desc  The description of the resource.
   *
   */
  public void checkinResource(String uri, String user, InputStream ins, String desc)
         							throws CatalogueException {
  	String param[] = B2BResourceUtil.parse(uri);
    // This consumes and closes ins before the check-in.
    byte[] bytes = stream2ByteArray(ins);
    if (param[2].equals("MAPPING") || param[2].equals("TYPE_SCHEMA_MAPPING")
        	|| param[2].equals("CONTENT_EXTRACTION")) {
      checkInMapping(param[0], param[1], param[4], param[2], user, bytes, desc);
    }
    else {
      checkIn(param[0], param[1], param[2], param[3], user, bytes, desc);
    }

    removeFromCache(uri);
  }

  /**
   * Checks out a file from the repository.
   *
   * @param uri - name of remote file to be checked out
   * @param user - the user name
   */
  public  void checkoutResource(String uri, String user)
  									throws CatalogueException {
    String param[] = B2BResourceUtil.parse(uri);
    long templateID = getTemplateIdWithoutVersion(uri);
    if (_debug){
      Debug.println("===>in checkoutResource");
      Debug.println("uri is "+ uri);
    }
    // The partner name is passed along with the template id and the user.
    procs.checkOutTemplateByID( new CheckOutTemplateParameters(templateID,user,param[0] ) );
  }

  /**
   * Undo the checkout of a file from the repository.
   *
   * @param uri - name of remote file that was checked out
   * @param user - the user name
   */
  public void undoCheckoutResource(String uri, String user)
  									throws CatalogueException {
  	long templateID = getTemplateIdWithoutVersion(uri);
  	if (_debug) {
  		Debug.println(" ===> in undoCheckoutResource");
  		Debug.println(" uri is " + uri);
  	}

    procs.undoCheckOutTemplateByID( new CheckOutTemplateParameters(templateID,user));
  }

  /**
   * Deletes a resource.
   *
   * @param uri  a <code>String</code> object that describes the resource
   *                 i.e the pathname of the resource.
   * @param allVersion  whether all versions are deleted.
   * @throws CatalogueException
   */
  public void deleteResource(String uri, boolean allVersion) throws CatalogueException {
    // The id is resolved with the version given in the URI.
    long templateID = getTemplateId(uri);
    long ret_val;
    if (allVersion)
    	ret_val = procs.deleteAllVersionsOfTemplateByID(
      									  new CheckOutTemplateParameters(templateID));
    else
    	ret_val = procs.deleteTemplateByID(new CheckOutTemplateParameters(templateID));
    removeFromCache(uri);
  }

  /**
   * Renames a remote resource.
   *
   * @param oldURI  the file to be renamed i.e. file pathname.
   * @param newURI  the new filename i.e. new pathname.
   * @throws CatalogueException
   */
  public void renameResource(String oldURI, String newURI)  throws CatalogueException {
  	// The copy comes first so the old resource is deleted only after the new one exists. Only the
  	// current version of the old resource is deleted.
  	copyResource(oldURI, newURI);
    deleteResource(oldURI, false);
  }

  /**
   * Copies a remote resource.
   *
   * @param srcURI  the source location.i.e  source pathname.
   * @param destURI the destination location.i.e.  destination pathname.
   * @throws CatalogueException
   */
  public void copyResource(String srcURI, String destURI) throws CatalogueException {
    InputStream in = getResourceAsStream(srcURI);
    if (doesExist(destURI)) {
        // An existing destination is checked out first so that the check-in below can replace it.
        // "UNKNOWN" is recorded as the user.
        checkoutResource(destURI,"UNKNOWN");//TODO user
    }
    checkinResource(destURI,"UNKNOWN",in);//TODO user
  }

  /**
   * Returns a list of name-value pairs of the available resource.
   * filter indicates the tradingPartner currently
   * @param filter the trading partner name
   * @return <code>Document</code> of the resources
   * @throw CatalogueException
   */
  public Document listResources(String filter) throws CatalogueException {

    String tpName = filter;
    boolean currentVersionOnly = true;
    String direction = null;
    String thisFilter = "MAPPING,PIP,WORKFLOW,SCHEMA,XML,XSL,WF_DEFAULT,COMPILED_SCHEMA,WSDL,WSDL_PROP,CONTENT_EXTRACTION,TYPE_SCHEMA_MAPPING";
    TemplateManager manager = TemplateManager.getInstance();
    TemplateSortOrder sortOrder = new TemplateSortOrder();
    // Templates are sorted on columns 1, 2, 3, 4 and 6, each with the flag false.
    sortOrder.addSortOrder(1, false);
    sortOrder.addSortOrder(2, false);
    sortOrder.addSortOrder(3, false);
    sortOrder.addSortOrder(4, false);
    sortOrder.addSortOrder(6, false);
    try {

      Enumeration templates = manager.getTemplates(tpName, currentVersionOnly,
          sortOrder, direction, thisFilter);

      //a concatenated tp name also gets the templates of the tp
      //before the '$'
      int concat_index = tpName.indexOf('$');
      if (concat_index != -1)
      {
        Enumeration otherTemplates = manager.getTemplates(tpName.substring(0, concat_index),
                                                          currentVersionOnly,
                                                          sortOrder, direction,
                                                          thisFilter);
        if(otherTemplates.hasMoreElements())
        {
          templates = TemplateTreeMerger.merge(templates, otherTemplates);
        }
      }

      // SERVER templates are merged into every other partner's list, so shared resources appear in
      // each catalog.
      if (!tpName.equals("SERVER"))
      {
        Enumeration serverTemplates = manager.getTemplates("SERVER",
                                                           currentVersionOnly,
                                                           sortOrder, direction,
                                                           thisFilter);
        if(serverTemplates.hasMoreElements())
        {
          templates = TemplateTreeMerger.merge(templates, serverTemplates);
        }
      }

      Document doc = XmlUtil.createDocument();
      Element root = XmlUtil.createElement(doc,null,"catalog");
      while (templates.hasMoreElements()) {
        Template templ = (Template) templates.nextElement();
        // Templates without a transaction type cannot be placed in the tree and are skipped.
        if (templ.transactionType==null)
          continue;
        templ.serializeToXMLTree(root);
      }
      // Mailboxes are attached after the templates so that existing trType/trVersion/trName nodes
      // are reused.
      setMailbox(doc,tpName);
      return doc;

    } catch (Exception ex) {
      ex.printStackTrace();
      throw new CatalogueException(ex.toString());
    }
  }

  // -----------------------------------------------------------------------------
  // p r i v a t e   m e t h o d s
  // -----------------------------------------------------------------------------
  /**
   * Checks if the given parameter already exists in the repository.
   *
   * @param uri URI of the resource.
   *
   * @return boolean indicating whether this item already exists in the
   *                 repository or not.
   *
   * @throws CatalogueException
   */
  protected boolean doesExist(String uri)  throws CatalogueException {
    try {
      // Existence is tested by reading the whole resource, which also puts it in the cache. Any
      // failure other than NoSuchResourceException propagates.
      getResource(uri);
      return true;
    }
    catch (NoSuchResourceException ex) {
      return false;
    }
  }

  /**
   * Checks if the file is checked out.
   *
   * @param  uri - file name to check
   */
  protected boolean isCheckedOut(String uri)  throws CatalogueException {
    // The id is resolved with the URI's version (param[5]), unlike checkout, which ignores the
    // version.
    long templateID = getTemplateId(uri);
  	DatabaseConnectionPool cp = null;
  	Connection conn = null;
  	PreparedStatement pstmt = null;
  	ResultSet rs = null;
  	String checkOutBy = null;
  	String query = "select template_type_id, checked_out_by from xdi_templates"
  				+ " where template_id = ?";
    try {
    	cp = DatabaseConnectionPoolFactory.getInstance();
  		conn = cp.getConnection();
  		pstmt = conn.prepareStatement(query);
		pstmt.setLong(1, templateID);
  		rs = pstmt.executeQuery();
  		// If several rows come back, the last row wins. A non-null checked_out_by means the
  		// template is checked out.
  		while (rs.next()) {
  			checkOutBy = rs.getString(2);
		}
	} catch (SQLException ex) {
      ex.printStackTrace();
      throw new CatalogueException(ex.toString());
    } finally {
    	cp.safeFree(rs, pstmt, conn);
    }

	if (checkOutBy == null)
		return false;
	else
		return true;
  }

  /**
   * Get a template id by URI
   * All parameters are passed in directly.
   *
   * @param uri  a <code>String</code> object that describes the resource
   *                 i.e the pathname of the resource.
   * @return the template id as a <code>long</code>.
   */
  protected long getTemplateId(String uri) throws CatalogueException {

    String param[] = B2BResourceUtil.parse(uri);
    long templateID  = 0L;
    if (param[2].equals("MAPPING") || param[2].equals("TYPE_SCHEMA_MAPPING")
        || param[2].equals("CONTENT_EXTRACTION")) {
      templateID = getMappingId(param[0], param[1], param[4], param[2],param[5]);
    }
    else {
      templateID = getTemplateId(param[0], param[1], param[2],
          param[3].equalsIgnoreCase("I"),param[5]);
    }
    return templateID;
  }

  /**
   * Converts an input stream to a byte array.
   *
   * @param  ins An - Input stream of data
   * @return byte[] - The byte[] containing the stream
   *
   * @throws CatalogueException
   */
  protected byte[] stream2ByteArray(InputStream ins)  throws CatalogueException {
    byte[] buffer = new byte[1024];
    ByteArrayOutputStream baos = new ByteArrayOutputStream();

    int n = 0;
    try {
    // The stream is read in 1024-byte chunks until end of stream. An empty stream gives a
    // zero-length array.
    while ((n = ins.read(buffer, 0, buffer.length)) != -1) {
      baos.write(buffer, 0, n);
    }

    byte[] bytes = baos.toByteArray();
    return bytes;
    }
    catch (IOException ex) {
      ex.printStackTrace();
      throw new CatalogueException(ex.toString());
    }
    finally {
      // The input stream is always closed, even on success, so callers must not reuse it.
      if (ins != null) {
        try {
          ins.close();
        }
        catch (Exception ex) {
        }
      }
      if (baos != null){
        try {
          baos.close();
        } catch (Exception ex) {
        }
      }
    }
  }

  /**
   * Retrieves the requested resource stream from the cache.
   *
   * @param uri
   * @return InputStream containing the required resource.
   * @throws CatalogueException
   */
  protected InputStream getFromCacheAsStream(String uri) throws CatalogueException {

    Resource rsrc = null;
    rsrc =  (Resource) m_cache.get(uri);

  	if(rsrc != null) {
  		rsrc.setLastAccessTime();
    	return (new java.io.ByteArrayInputStream(rsrc.getContent()));
    }

    return null;
  }

  /**
   * Adds the content of the specified resource to the cache.
   * If the name of the resource matches an already cached resource
   * the resources contents are simply updated.  Otherwise, the system
   * attempts to add to cache ensuring that the number of cached resources
   * does not exceed that defined by MAX_CACHE_SIZE.
   *
   * @param uri  the location of the resource to cache.
   * @return InputStream containing the required resource.
   * @throws CatalogueException
   *
   */
  protected InputStream addToCache(String uri, InputStream in) throws
      CatalogueException {
    byte[] bytes = stream2ByteArray(in);
    // This is a second lookup by URI on every cache miss. The id is stored with the entry so that
    // getResourceAsSource can report it as the version.
    long id = getTemplateId(uri);
    Resource rsrc = new Resource(bytes, String.valueOf(id));

    String key;
    // Eviction starts only once more than 50 entries are held, and it removes one entry per
    // insert.
    if(m_cache.size()> 50) {
      key = findLeastAccessed();
      removeFromCache(key);
    }

    m_cache.put(uri, rsrc);
    return new java.io.ByteArrayInputStream(bytes);
  }

  /**
   * Clears the cache.
   *
   * @param uri  the location of the target resource.
   *
   */
  protected void removeFromCache(String uri) {
    // Every entry is dropped, not only the one for uri. After any check-in, each cached resource
    // is read from the database again.
    m_cache.clear();
  }

  /**
   * Retrieves the specified resource id from the cache.
   *
   * @param uri  the location of the target resource.
   * @return String id of the resource.
   *
   */
  protected String getIdFromCache(String uri) {
    String id = null;
    Resource rsrc = (Resource)m_cache.get(uri);
  	if(rsrc != null)
    	id = rsrc.getId();
    return id;
  }

  /**
   * Returns the least accessed resource from cache.
   * In order to determine which resource to move from the cache,
   * the system orders the cached resources by last accessed time
   * and return the resources URI which have the oldest last
   * accessed time.
   *
   * @return String - The URI of the resource which is to be removed.
   *
   */
  protected String findLeastAccessed() {
    Iterator itr = m_cache.keySet().iterator();

    // This expects a non-empty cache, because next() on an empty key set throws. addToCache calls
    // it only when the size is above 50.
    String oldestKey = (String) itr.next();
    Resource rsrc = (Resource) m_cache.get(oldestKey);
    // An entry whose soft reference was already cleared is chosen at once, because removing it
    // frees no live content.
    if( rsrc == null )
      return oldestKey;
    Date oldestDate = rsrc.getLastAccessTime();

    while (itr.hasNext()) {
      String key = (String) itr.next();
      rsrc = (Resource) m_cache.get(key);
      if( rsrc == null )
        return key;
      Date date = rsrc.getLastAccessTime();
      if(date.before(oldestDate)) {
        oldestKey = key;
        oldestDate = date;
      }
    }

    return oldestKey;
  }

  protected static void displayEnum(String desc, Enumeration e) {
    Debug.println("Enumerating " + desc + " :");
    while (e.hasMoreElements()) {
      Debug.println(e.nextElement().toString());
    }
    Debug.println("");
  }

  public Source getResourceAsSource(String uri) throws CatalogueException {
  	InputStream ins = getResourceAsStream(uri);
   	byte[] bytes = stream2ByteArray(ins);
   	ByteArraySource source = new ByteArraySource(bytes, uri);
   	// The version is the template id stored by addToCache. It is null when the entry came from
   	// nowhere or was already cleared or evicted.
   	source.setVersion(getIdFromCache(uri));
   	return source;
  }

}
