/*
 * Manages repositories and their mailboxes stored in the dm_db and dm_mailbox tables. It keeps an
 * in-memory cache of repository objects keyed by name, which is filled from the database when the
 * manager is built. Repository create, change and remove calls run stored procedures or SQL on a
 * pooled connection, commit, and keep that name cache in step. Mailbox calls resolve the
 * repository through the cache and hand the work to it, so a repository that is not cached cannot
 * be reached by name. A second table keyed by mailbox id strings holds mailbox objects, and
 * transaction types are read from xdi_transaction_mst through an enumerator that keeps its
 * connection open while it is walked.
 */
package com.gallerel.xdiserver.docmgmt;

import com.gallerel.common.util.Debug;
import com.gallerel.dm.DMException;
import com.gallerel.dm.NameIDPair;
import com.gallerel.dm.TransactionSortOrder;
import com.gallerel.dm.TransactionType;
import com.gallerel.dm.dbImpl.dbCache;
import com.gallerel.exception.DBConnectionException;
import com.gallerel.exception.InvalidRepositoryNameException;
import com.gallerel.exception.RepositoryAlreadyExistException;
import com.gallerel.services.docmgmt.Mailbox;
import com.gallerel.services.docmgmt.Repository;
import com.gallerel.services.docmgmt.RepositoryManager;
import com.gallerel.util.ConsoleHandler;
import com.gallerel.util.DBConnectionPool;
import com.gallerel.util.DBEnumerator;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <p>Title: dbRepositoryManager.java</p>
 *
 * <p>Description: This class implements the RepositoryManager abstract class.
 * It handles all the user input to create/remove/modify Db/Mailbox.
 * It contains one dbCache object to cache all dbRepository objects.
 * </p>
 */


public class dbRepositoryManager extends RepositoryManager {

  /**
   * Repository objects keyed by repository name; every by-name lookup in this class reads only
   * from here.
   */
  private dbCache cache_ = null;

  /**
   * Mailbox objects keyed by the decimal string of the mailbox GUID, so GUID 42 is stored under
   * "42".
   */
  private Hashtable mbcache_ = null;


  final String[] columnHeader = {"Name", "Transaction Type", "Functional Group", "Document Type", "Owner ", "Date Dated", "Status"};

  /**
   * Positions pair with columnHeader, so the fifth header, "Owner ", goes with 7 and the sixth,
   * "Date Dated", goes with 5.
   */
  final int[] columnHeaderIndex = {1, 2, 3, 4, 7, 5, 8};

  /**
   * Read once per class load from the system debug setting for the com.gallerel.dm.dbImpl key.
   */
  private static final boolean _debug = Debug.getSysDebugValue("com.gallerel.dm.dbImpl");

  public dbRepositoryManager() {
    cache_ = new dbCache();
    mbcache_ = new Hashtable();
    // Runs after both caches exist, because loading puts every dm_db row into cache_.
    populateRepository();
  }

public  Enumeration getTransactionTypes(String transactionType, String transactionVersion, String transactionName, 
		TransactionSortOrder sortOrder) throws DMException
	{
		StringBuffer sb = new StringBuffer();
		Vector params = new Vector();
    	// The "where 1 = 1" lets each optional filter below be appended with a leading "and"
    	// whether or not an earlier filter was added.
    	sb.append("select transaction_type, version transaction_version, transaction_name, description, transaction_id  from "
         	+ "xdi_transaction_mst trmst where 1 = 1 ");

		// A null argument adds no filter, and each non-null one adds a placeholder and its value
		// in the same order, which getTransactionTypeEnum relies on when it binds values by
		// position.
		if(transactionType != null) {
			sb.append(" and trmst.transaction_type = ?");
			params.addElement(transactionType);
		}
		if(transactionVersion != null) {
			sb.append(" and trmst.version = ?");
			params.addElement(transactionVersion);
		}
		if(transactionName != null) {
			sb.append(" and trmst.transaction_name = ?");
			params.addElement(transactionName);
		}
		appendSortOrder(sb, sortOrder);
		// The result is a lazy enumerator backed by an open result set, unlike listRepositories,
		// which reads every row before returning.
		return getTransactionTypeEnum(sb.toString(), params);
	}  
	
  public Repository createRepository(String name, String user, int type, String description, boolean allowBackup) throws DBConnectionException, RepositoryAlreadyExistException, InvalidRepositoryNameException {
    DBConnectionPool pool = DBConnectionPool.getInstance();

    // A name already in the cache is rejected before any database work is done.
    dbRepository rep = getFromCache(name);

    if(rep != null)
      throw new RepositoryAlreadyExistException();

    Connection conn = null;

    CallableStatement cstmt = null;

    ResultSet rs = null;

    String query = null;

    int errcode;


    int dbID;
    java.sql.Date dateCreated;

    try {
      conn = pool.getConnection();

      // Parameters 1 to 5 are inputs; 6 returns the new id, 7 the creation date, 8 an error code
      // and 9 a message.
      query = "{call DM.createRepository(?,?, ?, ?, ?, ?, ?, ?, ?)}";

      cstmt = conn.prepareCall(query);

      cstmt.setString(1, name);
      cstmt.setString(2, user);
      // The procedure always receives the fixed text "Mailbox"; the caller's type goes only into
      // the in-memory repository object.
      cstmt.setString(3, "Mailbox");
      cstmt.setString(4, description);
      cstmt.setString(5, allowBackup ? "Y" : "N");
      cstmt.registerOutParameter(6, java.sql.Types.NUMERIC);
      cstmt.registerOutParameter(7, java.sql.Types.DATE);
      cstmt.registerOutParameter(8, java.sql.Types.NUMERIC);
      cstmt.registerOutParameter(9, java.sql.Types.VARCHAR);

      cstmt.executeUpdate();

      // The error code must be read before the outputs are used, because a negative code means no
      // repository was made and the call ends with InvalidRepositoryNameException.
      errcode = cstmt.getInt(8);
      cstmt.getString(9);
      if(errcode < 0)
        throw new InvalidRepositoryNameException();

      dbID = cstmt.getInt(6);
      dateCreated = cstmt.getDate(7);

      // A new repository starts with no mailboxes, and its created and modified dates are both set
      // to the date the procedure returned.
      rep = new dbRepository(name, type, dateCreated, dateCreated, description, allowBackup, 0, user, dbID, this);

      // The object is cached before the commit, so a later commit failure rolls back the row, but
      // the cache entry stays.
      putIntoCache(name, rep);

      
      conn.commit();

      return rep;
    } catch(SQLException sqle) {
      try {
        if(conn != null) {
          conn.rollback();
        }
      } catch(SQLException sqle1) {
      }

      sqle.printStackTrace();

      throw new DBConnectionException();
    } finally {
      pool.safeFree(rs, cstmt, conn);
    }
  }

  public Repository changeRepository(String oldname, String newname, String owner, String user, int type, String description, boolean allowBackup) throws DMException {
    DBConnectionPool pool = DBConnectionPool.getInstance();

    // Throws DMException at once if oldname is not cached, before any connection is taken.
    dbRepository rep = getAndCheckRepository(oldname);
    Connection conn = null;

    CallableStatement cstmt = null;

    ResultSet rs = null;

    String query = null;

    int errcode;
    String errmsg;


    int dbID;
    java.sql.Date dateCreated;
    java.util.Date dateModified;
    int mailboxCount;

    try {
      dbID = rep.getID();
      conn = pool.getConnection();
      // Parameters 1 to 7 are inputs keyed by the repository id; 8 returns the creation date, 9
      // the mailbox count, 10 an error code and 11 its message.
      query = "{call DM.changeRepository(?,?,?,?,?,?,?,?,?,?,?)}";

      cstmt = conn.prepareCall(query);

      cstmt.setInt(1, dbID);
      cstmt.setString(2, user);
      cstmt.setString(3, newname);
      cstmt.setString(4, "Mailbox");
      cstmt.setString(5, description);
      cstmt.setString(6, allowBackup ? "Y" : "N");
      ConsoleHandler.trace("dbrepositorymanager:  owner is" + owner, 256);
      cstmt.setString(7, owner);
      cstmt.registerOutParameter(8, java.sql.Types.DATE);
      cstmt.registerOutParameter(9, java.sql.Types.NUMERIC);
      cstmt.registerOutParameter(10, java.sql.Types.NUMERIC);
      cstmt.registerOutParameter(11, java.sql.Types.VARCHAR);

      cstmt.executeUpdate();

      // A negative code is raised as a DMException that carries the procedure's own message.
      errcode = cstmt.getInt(10);
      errmsg = cstmt.getString(11);

      if(errcode < 0)
        throw new DMException(errmsg);

      dateCreated = cstmt.getDate(8);
      mailboxCount = cstmt.getInt(9);
      // The modified time comes from this server's clock, not from the database.
      dateModified = new java.util.Date();

      rep.updateAttributes(newname, type, dateCreated, dateModified, description, allowBackup, mailboxCount, owner, dbID);

      // The cache is re-keyed only for a real rename: changing "A" to "B" drops key "A" and stores
      // the same object under "B", while an unchanged or null name leaves the cache as it is.
      if(oldname != null && newname != null && !newname.equals(oldname)) {
        removeFromCache(oldname);
        putIntoCache(newname, rep);
      }

      conn.commit();

      return rep;
    } catch(SQLException sqle) {
      try {
        if(conn != null)
          conn.rollback();
      } catch(SQLException sqle1) {
      }

      sqle.printStackTrace();

      throw new DMException("Error in accessing the db");
    } finally {
      pool.safeFree(rs, cstmt, conn);
    }
  }

  public int removeRepository(String repositoryName) throws DMException {
    DBConnectionPool pool = DBConnectionPool.getInstance();
    Connection conn = null;

    Statement stmt = null;

    long repositoryID;
    int count = 0;

    try {
      // The id comes from the cached repository, so an unknown name fails here, and the catch
      // below rewraps that failure as a DMException holding the original text.
      Repository repository = getRepository(repositoryName);

      repositoryID = repository.getID();

      conn = pool.getConnection();

      conn.setAutoCommit(false);

      java.util.Date currentTime = new java.util.Date();
      // The id is a number taken from the cached object, not from the caller's text.
      String query = "delete from dm_db where db_id=" + repositoryID;

      ConsoleHandler.trace("delete DB: " + query, 256);
      stmt = conn.createStatement();
      count = stmt.executeUpdate(query);
      ConsoleHandler.trace("delete DB is done ", 256);

      // The cache entry is dropped only when a row was deleted; the returned count is 0 when the
      // row was already gone.
      if(count > 0) {
        removeFromCache(repositoryName);
      }

      conn.commit();
    } catch(Exception e) {
      try {
        if(conn != null)
          conn.rollback();
      } catch(SQLException sqle) {
      }

      e.printStackTrace();

      throw new DMException(e.toString());
    } finally {
      pool.safeFree(stmt, conn);
    }

    return count;
  }

  public Enumeration listRepositories() throws DMException {
    Vector repList;

    DBConnectionPool pool = DBConnectionPool.getInstance();
    repList = new Vector();
    Statement stmt = null;

    Connection conn = null;

    ResultSet rs = null;
    dbRepository rep = null;
    String name = null;
    Date dateCreated = null;
    String description = null;
    int mailboxCount = 0;
    String user = null;
    long dbID = 0;

    try {
      conn = pool.getConnection();
      stmt = conn.createStatement();
      // Reads the table directly, so the list shows the database even for repositories that are
      // not in the name cache.
      String query = "select db_name, date_created, description, mailbox_count, db_id, created_by from dm_db";

      rs = stmt.executeQuery(query);

      try {
        while(rs.next()) {
          name = rs.getString(1);
          dateCreated = rs.getDate(2);
          description = rs.getString(3);
          mailboxCount = rs.getInt(4);
          user = rs.getString(6);
          dbID = rs.getLong(5);

          // Each row yields a fresh object that is not cached; the type is fixed at 1, backup is
          // set to true, and the creation date fills both date fields.
          rep = new dbRepository(rs.getString(1), 1, rs.getDate(2), rs.getDate(2), rs.getString(3), true, rs.getInt(4), rs.getString(6), rs.getLong(5), this);

          repList.addElement(rep);
        }

        // Every row is copied into the vector before the finally block frees the result set, so
        // the enumeration stays usable after the connection is returned.
        return repList.elements();
      } catch(Exception e) {
        // Failures while reading rows are reported as "Error listing repositories", while failures
        // before that point fall through to "DB Error".
        throw new DMException("Error listing repositories");
      }
    } catch(SQLException sqle) {
      throw new DMException("DB Error");
    } finally {
      pool.safeFree(rs, stmt, conn);
    }
  }

  /**
   * Names come from the cache, not from the database.
   */
  public String[] getRepositoryNameSeq() throws DMException {
    return getNamesFromCache();
  }

  public Repository getRepository(String name) throws DMException {
    return getAndCheckRepository(name);
  }

  /**
   * Resolves the repository from the cache, so an unknown repository name throws DMException
   * before any mailbox work, and then delegates every setting to that repository.
   */
  public Mailbox createMailbox(String repositoryName, String mbname, String user, String description, boolean archivable, long docLifetimeForArchive, long docCountForArchive, long docLifetimeForPurge, long docCountForPurge, java.util.Date docDateForPurge, long startDeliveryTime, long deliveryInterval, String scheduleType, String notifyEmail, long retryInterval, long retryTimes, int deliveryPriority, String encryptionType) throws DMException {
    dbRepository rep = getAndCheckRepository(repositoryName);
    Mailbox mb = rep.createMailbox(mbname, user, description, archivable, docLifetimeForArchive, docCountForArchive, docLifetimeForPurge, docCountForPurge, docDateForPurge, startDeliveryTime, deliveryInterval, scheduleType, notifyEmail, retryInterval, retryTimes, deliveryPriority, encryptionType);

    return mb;
  }

  public Mailbox changeMailbox(String repositoryName, String oldname, String newname, String owner, String user, String description, boolean archivable, long docLifetimeForArchive, long docCountForArchive, long docLifetimeForPurge, long docCountForPurge, java.util.Date docDateForPurge, long startDeliveryTime, long deliveryInterval, String scheduleType, String notifyEmail, long retryInterval, long retryTimes, int deliveryPriority, String encryptionType) throws DMException {
    dbRepository rep = getAndCheckRepository(repositoryName);
    Mailbox mb = rep.changeMailbox(oldname, newname, owner, user, description, archivable, docLifetimeForArchive, docCountForArchive, docLifetimeForPurge, docCountForPurge, docDateForPurge, startDeliveryTime, deliveryInterval, scheduleType, notifyEmail, retryInterval, retryTimes, deliveryPriority, encryptionType);

    return mb;
  }

  /**
   * Uses the same cache check as the other mailbox calls through getRepository.
   */
  public void removeMailbox(String repository, String name) throws DMException {
    Repository rep = getRepository(repository);
    rep.removeMailbox(name);
  }

  /**
   * Removes a mailbox given only its id by looking up its repository, deleting the row, updating
   * the cached repository and then lowering the stored mailbox count, all in one transaction.
   */
  public int removeMB(String mb_id) throws DMException {
    DBConnectionPool pool = DBConnectionPool.getInstance();
    Connection conn = null;

    Statement stmt = null;

    PreparedStatement pstmt = null;

    int count = 0;

    ResultSet rs = null;

    String query = null;
    try {
      conn = pool.getConnection();
      conn.setAutoCommit(false);

      java.util.Date currentTime = new java.util.Date();

      stmt = conn.createStatement();

      // The first query finds the owning repository id and the mailbox name that the cache updates
      // need.
      query = "select db_id,mailbox_name from dm_mailbox where mailbox_id=?";

      pstmt = conn.prepareStatement(query);
      pstmt.setString(1, mb_id);
      rs = pstmt.executeQuery();

      String db_id = null;

      String mb_name = null;

      if(rs.next()) { // only one row as query should be guaranteed.
        db_id = rs.getString(1);

        mb_name = rs.getString(2);
      }

      // Closed here because pstmt is reassigned to the delete statement below; the finally block
      // closes only the last statement it holds.
      pstmt.close();

      // Turns the repository id into its name, because the repository cache is keyed by name.
      query = "select db_name from dm_db where db_id=" + db_id;

      rs = stmt.executeQuery(query);

      String db_name = null;

      if(rs.next()) { // only one row as query should be guaranteed.
        db_name = rs.getString(1);
      }

      query = "delete from dm_mailbox where mailbox_id=?";

      pstmt = conn.prepareStatement(query);
      pstmt.setString(1, mb_id);
      count = pstmt.executeUpdate();

      if(count > 0) {
        // The cached repository is updated only when the delete removed a row.
        Repository repository = getFromCache(db_name);

        // Update Mailbox Cache.
        repository.removeFromCache(mb_name);

        // Update mailbox count for repository.
        repository.decrementMailboxCount();
      }

      // The count returned by this method is the row count of this update, which replaces the
      // count from the delete.
      query = "update dm_db set mailbox_count=mailbox_count-1 where db_id=" + db_id;

      count = stmt.executeUpdate(query);

      conn.commit();
    } catch(Exception e) {
      try {
        conn.rollback();
      } catch(SQLException sqle) {
      }

      e.printStackTrace();

      throw new DMException(e.toString());
    } finally {
      // pstmt is not among the resources passed to safeFree, so it is closed separately.
      if(pstmt != null) {
        try {
          pstmt.close();
        } catch(SQLException sqle) {
        }
      }
      pool.safeFree(rs, stmt, conn);
    }

    return count;
  }

  /**
   * Defaults to sort order 1 in ascending order.
   */
  public Enumeration listMailboxes(String repository) throws DMException {
    return listMailboxes(repository, 1, true);
  }

  /**
   * Sorting is done by the cached repository; this method only resolves the name.
   */
  public Enumeration listMailboxes(String repositoryName, int sortOrder, boolean ascending) throws DMException {
    dbRepository rep = getAndCheckRepository(repositoryName);

    return rep.listMailboxes(sortOrder, ascending);
  }

  public String[] listMailboxNames(String repository) throws DMException {
    dbRepository rep = getAndCheckRepository(repository);

    return rep.listMailboxNames();
  }

  public NameIDPair[] getMailboxNameID(String repository) throws DMException {
    dbRepository rep = getAndCheckRepository(repository);

    return rep.getMailboxNameID();
  }

  /**
   * Lists every mailbox in every repository straight from the database, one joined query across
   * both tables.
   */
  public NameIDPair[] getAllMailboxNameID() throws DMException {
    DBConnectionPool pool = DBConnectionPool.getInstance();
    Connection conn = null;

    Statement stmt = null;

    ResultSet rs = null;

    try {
      conn = pool.getConnection();

      conn.setAutoCommit(false);

      java.util.Date currentTime = new java.util.Date();

      // Each name is built as repository name, a colon and mailbox name, so mailbox "Inbox" in
      // repository "Sales" becomes "Sales:Inbox"; rows are ordered by repository name, then by
      // mailbox name.
      String query = " select db_name || ':' || mailbox_name name, mailbox_id id  from dm_db, dm_mailbox "
         + " where dm_db.db_id = dm_mailbox.db_id order by db_name, mailbox_name ";
      stmt = conn.createStatement();

      rs = stmt.executeQuery(query);

      Vector vector = new Vector();

      while(rs.next()) {
        NameIDPair pair = new NameIDPair();

        // The columns are read by the aliases "id" and "name" given in the query.
        pair.ID = rs.getLong("id");
        pair.name = rs.getString("name");
        vector.addElement(pair);
      }

      // Copying into an array sized from the vector gives an empty array, not null, when no
      // mailboxes exist.
      NameIDPair[] ret = new NameIDPair[vector.size()];

      vector.copyInto(ret);

      return ret;
    } catch(Exception e) {
      e.printStackTrace();

      throw new DMException(e.toString());
    } finally {
      pool.safeFree(rs, stmt, conn);
    }
  }

  public Mailbox getMailbox(String repository, String mbname) throws DMException {
    dbRepository rep = getAndCheckRepository(repository);

    return rep.getMailbox(mbname);
  }

  /**
   * Checks only the cache, never the database, and turns a miss into a DMException that names the
   * repository.
   */
  private dbRepository getAndCheckRepository(String name) throws DMException {
    dbRepository rep = getFromCache(name);

    if(rep == null)
      throw new DMException("Repository " + name + " does not exist");

    return rep;
  }

  /**
   * Loads every dm_db row into the name cache. SQL errors are printed and swallowed, so
   * construction still succeeds, and the cache keeps whatever rows were put in before the failure.
   */
  private void populateRepository() {
    DBConnectionPool pool = DBConnectionPool.getInstance();
    Connection conn = null;
    Statement stmt = null;
    ResultSet rs = null;
    Vector container = new Vector();
    try {
      conn = pool.getConnection();
      String query = "select * from dm_db ";

      stmt = conn.createStatement();
      rs = stmt.executeQuery(query);

      while(rs.next()) {
        int id = rs.getInt("db_id");
        String name = rs.getString("db_name");
        // Every loaded repository gets type 1.
        int type = 1;
        String description = rs.getString("description");
        String allowBackupStr = rs.getString("allow_backup");
        java.sql.Date dateCreated = rs.getDate("date_created");
        String createdBy = rs.getString("created_by");

        if(rs.wasNull())
          dateCreated = null;

        java.util.Date dateModified = rs.getDate("last_update_at");

        if(rs.wasNull())
          dateModified = null;

        int mailboxCount = rs.getInt("mailbox_count");

        // A null date_created or last_update_at read here is passed on as a null date.
        dbRepository repository = new dbRepository(name, type, dateCreated, dateModified, description, true, mailboxCount, createdBy, id, this);

        putIntoCache(name, repository);
      }
      conn.commit();
    } catch(SQLException sqlex) {
      try {
        if(conn != null)
          conn.rollback();
      } catch(SQLException sqle) {
      }

      sqlex.printStackTrace();
    } finally {
      pool.safeFree(rs, stmt, conn);
    }
  }

  /**
   * Adds an ORDER BY clause with one entry per sort column; "order by" goes before the first entry
   * and a comma before each later one, and nothing is added when the count is 0.
   */
  private void appendSortOrder(StringBuffer sb, TransactionSortOrder sortOrder)
	{
		int count = sortOrder.getSortColumnCount();
		for(int j = 0; j < count; j++) {
			if(j == 0) {
				sb.append(" order by ");
			}
			else {
				sb.append(" , ");
			}
			// negative field numbers request descending order
			int field = sortOrder.getSortField(j);
			// A negative field asks for descending order: -3 becomes field 3 and appends "
			// transaction_name " then " desc ".
			final boolean descending = field < 0;
			field = Math.abs(field);
			switch (field) {
			// Only fields 1 to 3 map to a column; transaction_version is the alias that
			// getTransactionTypes gives to the version column in its select.
			case 1: 
				sb.append(" transaction_type ");
				break;
			case 2: 
				sb.append(" transaction_version ");
				break;
			case 3: 
				sb.append(" transaction_name ");
				break;
			}
			if(descending)
			 	sb.append(" desc ");
		}
	}

  /**
   * Binds each collected parameter as a string, in order, to placeholders 1, 2, and so on, and
   * then runs the query.
   */
  private TransactionTypeEnum getTransactionTypeEnum(String query, Vector params) throws DMException
	{
		DBConnectionPool pool = DBConnectionPool.getInstance();
    Connection conn = null;		
    PreparedStatement stmt1 = null;
    ResultSet rs = null;
    try
		{
    	conn = pool.getConnection();
    	stmt1 = conn.prepareStatement(query);
    	for(int i = 0; i < params.size(); i++)
    		stmt1.setString(i + 1, (String) params.elementAt(i));
    	rs = stmt1.executeQuery();
    	// On success the connection, statement and result set are not released here; they are
    	// handed to the returned enumerator.
    	final TransactionTypeEnum e = new TransactionTypeEnum(this, conn, stmt1, rs);
    	return e;			
		}
		catch(SQLException ex)
		{
			// On failure the resources are freed here, because no enumerator exists to take them.
			pool.safeFree(rs, stmt1, conn);
			throw new DMException(ex.toString());			
		}
	}

  /**
   * Enumerator that turns each transaction-type row into a TransactionType while the query stays
   * open.
   */
  static class TransactionTypeEnum extends DBEnumerator
	{
		/**
		 * Reads columns by the aliases from getTransactionTypes and passes them as version, name,
		 * type, description and id, which is the argument order of the TransactionType
		 * constructor.
		 */
		public Object constructObject(ResultSet rs) throws SQLException
		{
			final String transactionType =  rs.getString("transaction_type");
			final String transactionVersion =  rs.getString("transaction_version");
			final String transactionName =  rs.getString("transaction_name");			
			final long transactionID = rs.getLong("transaction_id");
			final String desc = rs.getString("description");
			final TransactionType tt = new TransactionType(transactionVersion, transactionName, transactionType, 
				desc, transactionID);
			return tt;
		}
		private final dbRepositoryManager manager;
		public TransactionTypeEnum(dbRepositoryManager manager, Connection conn, Statement stmt, ResultSet rs)
		{
			super(conn, stmt, rs);
			this.manager = manager;
		}

	}  
	
	//////////////////////////////////
  //// Cache OPerations
  private dbRepository getFromCache(String name) {
    // Keys are repository names exactly as given, so lookups depend on the same spelling and case.
    return (dbRepository) cache_.get(name);
  }

  private void putIntoCache(String name, dbRepository repository) {
    cache_.put(name, repository);
  }

  private void removeFromCache(String name) {
    cache_.remove(name);
  }

  private String[] getNamesFromCache() {
    return cache_.getNames();
  }

  private Enumeration getCacheElements() {
    return cache_.elements();
  }

  //////////////////////////////////
  ///// MB Cache Operations
  public dbMailbox getFromMBCache(int mbID) {
    // The int id is turned into its decimal string so it matches the keys written by putIntoCache.
    return (dbMailbox) mbcache_.get(Integer.toString(mbID));
  }

  public void putIntoCache(dbMailbox mb) {
    // Overloads the name-based putIntoCache; this one writes to the mailbox table under the
    // mailbox GUID.
    mbcache_.put(Integer.toString(mb.getGUID()), mb);
  }

  public void removeFromCache(dbMailbox mb) {
    mbcache_.remove(Integer.toString(mb.getGUID()));
  }

  public void removeFromMBCache(String mb_id) {
    // Takes the key already in string form, the same form that removeMB receives its id in.
    mbcache_.remove(mb_id);
  }

  /**
   * Reads the repositories and their mailboxes back from the database and prints them.
   */
  public void selfTest() {
    // Repositories are read fresh from the database, not from the cache.
    try {
      for (Enumeration e = listRepositories(); e.hasMoreElements(); ) {
        Repository rep = (Repository) e.nextElement();
        System.out.println("repository " + rep.getName() + " (id " + rep.getID() + ", "
          + rep.getMailboxCount() + " mailboxes, created by " + rep.getCreatedBy() + ")");
      }
      // Mailbox names print in the repository:mailbox form built by getAllMailboxNameID.
      NameIDPair[] mailboxes = getAllMailboxNameID();
      for (int i = 0; i < mailboxes.length; i++)
        System.out.println("mailbox " + mailboxes[i].name + " (id " + mailboxes[i].ID + ")");
    } catch (DMException e) {
      System.out.println("selfTest failed: " + e);
    }
  }
}
