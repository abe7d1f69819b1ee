/*
 * Keeps a database-backed repository of mailboxes. Mailboxes are created, changed and deleted
 * through stored procedures in the DM package, and read with queries over dm_mailbox filtered by
 * this repository's dbID_. Each write takes a pooled connection, binds the procedure's parameters,
 * checks its error-code output, updates the name-keyed cache and then commits; create and remove
 * also adjust the inherited mailbox count. Lookups try the cache first, and on a miss they build a
 * dbMailbox from a result row through constructMailbox, which the single lookup and the
 * MailboxEnum enumeration share. Every cache put and successful remove is mirrored into the owning
 * manager's cache.
 */
package com.gallerel.xdiserver.docmgmt;

import com.gallerel.dm.DMException;
import com.gallerel.dm.NameIDPair;
import com.gallerel.dm.dbImpl.dbCache;
import com.gallerel.services.docmgmt.Mailbox;
import com.gallerel.services.docmgmt.Repository;
import com.gallerel.util.ConsoleHandler;
import com.gallerel.util.DBConnectionPool;
import com.gallerel.util.DBEnumerator;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

public class dbRepository extends Repository {
	/**
	 * Maps mailbox name to dbMailbox for this repository; entries are added and removed only
	 * through putIntoCache and removeFromCache, which keep manager_ in step.
	 */
	private dbCache 	cache_ = new dbCache();
	/**
	 * Set once by the constructor and used on every cache put or remove, so it must be non-null
	 * before any mailbox is cached.
	 */
	private dbRepositoryManager manager_ = null;
	
  public dbRepository(	String name,
    int type,
    java.util.Date dateCreated,
    java.util.Date dateModified,
    String description,
    boolean allowBackup,
    int mailboxCount,
    String createdBy,
    long dbID,
	dbRepositoryManager	manager) {
    super(name, type, dateCreated, dateModified, description, allowBackup, mailboxCount, createdBy, dbID);
	manager_ = manager;
  }

  public String toString() {
    return name_;
  }

  /**
   * Calls DM.createMailbox with 20 inputs and reads four outputs: the new mailbox id, the creation
   * date, an error code and an error message. On success it returns a new dbMailbox with document
   * count 0 that has also been cached under its name.
   */
  public com.gallerel.services.docmgmt.Mailbox createMailbox(  String name,
    String user,
    String description,
    boolean archivable,
    long docLifetimeForArchive,
    long docCountForArchive,
    long docLifetimeForPurge,
    long docCountForPurge,
    java.util.Date docDateForPurge,
    long startDeliveryTime,
    long deliveryInterval,
    String scheduleType,
    String notifyEmail,
    long retryInterval,
    long retryTimes,
    int deliveryPriority,
    String encryptionType) throws DMException {
    //TODO: Need to validate the arguments
    DBConnectionPool pool = DBConnectionPool.getInstance();

	// Only the in-memory cache is checked here; a name that is not cached goes straight on to the
	// procedure call.
	dbMailbox	mailbox = getFromCache(name);
	if (mailbox != null)
		throw new DMException("Mailbox already exists");

    Connection conn = null;
    CallableStatement stmt = null;
    ResultSet rs = null;

    try {
      conn = pool.getConnection();
      stmt = conn.prepareCall("{call DM.createMailbox(?,?,?,?,?,?,?,?,?,?, ?,?,?,?,?,?,?,?,?,?,?,?,?,?)}");

      stmt.setLong(1, dbID_);
      stmt.setString(2, user);
      stmt.setString(3, name);
      stmt.setString(4, description);
      stmt.setInt(5, archivable ? 1 : 0);
      stmt.setLong(6, docLifetimeForArchive);
      stmt.setLong(7, docCountForArchive);
      stmt.setLong(8, docLifetimeForPurge);
      stmt.setLong(9, docCountForPurge);
      // A null purge date is bound as SQL NULL rather than converted, since getTime() on null
      // would fail.
      if (docDateForPurge == null)
        stmt.setNull(10, Types.DATE);
      else
        stmt.setDate(10, new java.sql.Date(docDateForPurge.getTime()));
      stmt.setLong(11, startDeliveryTime);
      stmt.setLong(12, deliveryInterval);
      if (scheduleType == null)
        stmt.setNull(13, Types.VARCHAR);
      else
        stmt.setString(13, scheduleType);
      if (notifyEmail == null)
        stmt.setNull(14, Types.VARCHAR);
      else
        stmt.setString(14, notifyEmail);
      stmt.setLong(15, retryInterval);
      stmt.setLong(16, retryTimes);
      // Slots 17 and 18 are always bound as NULL; no argument of this method feeds them.
      stmt.setNull(17, Types.VARCHAR);
      stmt.setNull(18, Types.VARCHAR);
      stmt.setInt(	19, deliveryPriority);
      stmt.setString(20, encryptionType);
      stmt.registerOutParameter(21, Types.INTEGER);	//mailbox_id
      stmt.registerOutParameter(22, Types.DATE);	//date_created
      stmt.registerOutParameter(23, Types.INTEGER);
      stmt.registerOutParameter(24, Types.VARCHAR);
      stmt.executeUpdate();

      // A DMException thrown below is not an SQLException, so it skips the rollback handler and
      // carries the procedure's own message, while finally still releases the connection.
      int errcode = stmt.getInt(23);
      String errmsg = stmt.getString(24);

      if (errcode < 0) {
        throw new DMException(errmsg);
      }

	  int	mailboxID = stmt.getInt(21);
	  // The creation timestamp from the procedure is used as both the created and modified dates
	  // of the new object.
	  java.sql.Timestamp	dateCreated = stmt.getTimestamp(22);
	  mailbox = new dbMailbox(
		  name,
		  description,
		  user,
		  dateCreated,
		  dateCreated,
		  0,
		  archivable,
		  docLifetimeForArchive,
		  docCountForArchive,
		  docLifetimeForPurge,
		  docCountForPurge,
		  docDateForPurge,
		  startDeliveryTime,
		  deliveryInterval,
		  scheduleType,
		  notifyEmail,
		  retryInterval,
		  retryTimes,
		  deliveryPriority,
		  encryptionType,
		  this,
		  mailboxID);
	  // The count is incremented only after commit returns, so a failed commit leaves
	  // mailboxCount_ unchanged.
	  putIntoCache(name, mailbox);
      conn.commit();
      mailboxCount_++;
	  return	mailbox;
    } catch (SQLException sqlex) {
      // Any SQL failure is rolled back on a best-effort basis and reported with a generic message;
      // rollback errors are swallowed.
      sqlex.printStackTrace();
      try {
        if (conn != null)
          conn.rollback();
      } catch (SQLException ex) {
      }
      throw new DMException("Error in accessing the db");
    } finally {
      // rs is never assigned in this method, so only the statement and connection are actually
      // released.
      pool.safeFree(rs, stmt, conn);
    }
  }

  /**
   * Calls DM.changeMailbox with 22 inputs, including owner at slot 22, and six outputs: id (23),
   * an unread string (24), document count (25), creation date (26), error code (27) and message
   * (28). It then rekeys the cache from oldName to newName.
   */
  public com.gallerel.services.docmgmt.Mailbox changeMailbox(  String oldName,
    String newName,
    String owner,
    String user,
    String description,
    boolean archivable,
    long docLifetimeForArchive,
    long docCountForArchive,
    long docLifetimeForPurge,
    long docCountForPurge,
    java.util.Date docDateForPurge,
    long startDeliveryTime,
    long deliveryInterval,
    String scheduleType,
    String notifyEmail,
    long retryInterval,
    long retryTimes,
    int deliveryPriority,
    String encryptionType) throws DMException {
    //TODO: Need to validate the arguments
    DBConnectionPool pool = DBConnectionPool.getInstance();

	dbMailbox	mailbox = null;
    Connection conn = null;
    CallableStatement stmt = null;
    ResultSet rs = null;

	ConsoleHandler
	.trace("dbrepository.changemailbox: "	+ " encryptionType is " + encryptionType, 256);

    try {
      conn = pool.getConnection();
      // 28 placeholders: 22 inputs followed by the six outputs registered below.
      stmt = conn.prepareCall("{call DM.changeMailbox(?,?,?,?,?,?,?,?,?,?, ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)}");

      stmt.setLong(1, dbID_);
      stmt.setString(2, user);
      stmt.setString(3, oldName);
      stmt.setString(4, newName);
      stmt.setString(5, description);
      stmt.setInt(6, archivable ? 1 : 0);
      stmt.setLong(7, docLifetimeForArchive);
      stmt.setLong(8, docCountForArchive);
      stmt.setLong(9, docLifetimeForPurge);
      stmt.setLong(10, docCountForPurge);
      if (docDateForPurge == null)
        stmt.setNull(11, Types.DATE);
      else
        stmt.setDate(11, new java.sql.Date(docDateForPurge.getTime()));
      stmt.setLong(12, startDeliveryTime);
      stmt.setLong(13, deliveryInterval);
      if (scheduleType == null)
        stmt.setNull(14, Types.VARCHAR);
      else
        stmt.setString(14, scheduleType);
      if (notifyEmail == null)
        stmt.setNull(15, Types.VARCHAR);
      else
        stmt.setString(15, notifyEmail);
      stmt.setLong(16, retryInterval);
      stmt.setLong(17, retryTimes);
      stmt.setNull(18, Types.VARCHAR);
      stmt.setNull(19, Types.VARCHAR);
      stmt.setInt(20, deliveryPriority);
      stmt.setString(21, encryptionType);
      stmt.setString(22, owner);
      stmt.registerOutParameter(23, Types.INTEGER);
      stmt.registerOutParameter(24, Types.VARCHAR);
	  stmt.registerOutParameter(25, Types.INTEGER);
	  stmt.registerOutParameter(26, Types.DATE);
      stmt.registerOutParameter(27, Types.INTEGER);
      stmt.registerOutParameter(28, Types.VARCHAR);

      stmt.executeUpdate();

      // The error code comes from slot 27 here, not 23 as in createMailbox, because the outputs
      // start at 23.
      int errcode = stmt.getInt(27);
      String errmsg = stmt.getString(28);

      if (errcode < 0) {
        throw new DMException(errmsg);
      }

	  int	mailboxID = stmt.getInt(23);
      ConsoleHandler
      .trace("dbRepository:  calling update attributes",
        256);
	  // The cached creator becomes the owner argument, not the user who performed the change.
	  String	createdBy = owner;
	  int	docCount = stmt.getInt(25);
	  java.sql.Date	dateCreated = stmt.getDate(26);
	  //find old mailbox and replace if found, otherwise create new mailbox
	  mailbox = getFromCache(oldName);
	  // Updating the cached object in place means callers already holding it see the new values.
	  // For oldName "A" and newName "B", key "A" is dropped from both caches, the object is
	  // renamed to "B", and it is put back under "B" below.
	  if (mailbox != null) {
		  removeFromCache(oldName);
		  mailbox.updateAttributes(
			  newName,
			  description,
			  createdBy,
			  dateCreated,
			  new java.util.Date(),
			  docCount,
			  archivable,
			  docLifetimeForArchive,
			  docCountForArchive,
			  docLifetimeForPurge,
			  docCountForPurge,
			  docDateForPurge,
			  startDeliveryTime,
			  deliveryInterval,
			  scheduleType,
			  notifyEmail,
			  retryInterval,
			  retryTimes,
			  deliveryPriority,
			  encryptionType,
			  this,
			  mailboxID);
	  } else mailbox = new dbMailbox(
		  newName,
		  description,
		  createdBy,
		  dateCreated,
		  new java.util.Date(),
		  docCount,
		  archivable,
		  docLifetimeForArchive,
		  docCountForArchive,
		  docLifetimeForPurge,
		  docCountForPurge,
		  docDateForPurge,
		  startDeliveryTime,
		  deliveryInterval,
		  scheduleType,
		  notifyEmail,
		  retryInterval,
		  retryTimes,
		  deliveryPriority,
		  encryptionType,
		  this,
		  mailboxID);
	  // When oldName equals newName this re-adds the same key that was just removed, so the entry
	  // survives the change.
	  putIntoCache(newName, mailbox);
      // The mailbox count is not touched because a change neither adds nor removes a mailbox.
      conn.commit();
	  return	mailbox;
    } catch (SQLException sqlex) {
      sqlex.printStackTrace();
      try {
        if (conn != null)
          conn.rollback();
      } catch (SQLException ex) {
      }
      throw new DMException("Error in accessing the db");
    } finally {
      pool.safeFree(rs, stmt, conn);
    }
  }

  /**
   * Deletes through DM.deleteMailbox, which returns an error code and message. The cache entry is
   * dropped before commit, and the count is decreased only after commit succeeds.
   */
  public void removeMailbox(String name) throws DMException {
    DBConnectionPool pool = DBConnectionPool.getInstance();
    Connection conn = null;
    CallableStatement stmt = null;

    try {
      String user = "";
      conn = pool.getConnection();
      stmt = conn.prepareCall("{call DM.deleteMailbox(?,?,?,?,?)}");
      stmt.setLong(1, dbID_);
      stmt.setString(2, user);
      stmt.setString(3, name);
      stmt.registerOutParameter(4, Types.INTEGER);
      stmt.registerOutParameter(5, Types.VARCHAR);

      stmt.executeUpdate();

      int errcode = stmt.getInt(4);
      String errmsg = stmt.getString(5);

      if (errcode < 0) {
        throw new DMException(errmsg);
      }
	  removeFromCache(name);
      conn.commit();
      mailboxCount_--;
    } catch (SQLException sqlex) {
      try {
        if (conn != null)
          conn.rollback();
      } catch (SQLException ex) {
      }
      sqlex.printStackTrace();
      throw new DMException("Error in accessing the db");
    } finally {
      // No result set is opened here, so the two-argument release form is used.
      pool.safeFree(stmt, conn);
    }
  }


  /**
   * Defaults to sort order 1, which orders by mailbox name ascending.
   */
  public Enumeration listMailboxes() throws DMException {
    return listMailboxes(1, true);
  }

  /**
   * Shared column list for both list and single lookups; callers copy it and append their own
   * WHERE clause. doc_count is a correlated subquery counting distinct ds_id values in
   * ds_instances for each mailbox. constructMailbox reads these columns by label, so renaming a
   * column here breaks it.
   */
  private final StringBuffer SELECT_QUERY =
    new StringBuffer(
      " select " +
      " mailbox_ID" +
      " ,mailbox_name" +
      " ,created_by" +
      " ,(select count(distinct ds_id) from ds_instances where mailbox_id = mbox.mailbox_id) AS doc_count" +
      " ,description" +
      " ,date_created" +
      " ,last_updated_at" +
      " ,archivable" +
      " ,archive_doc_lifetime" +
      " ,archive_doc_count" +
      " ,purge_doc_lifetime" +
      " ,purge_doc_count" +
      " ,purge_doc_date" +
      " ,start_delivery_time" +
      " ,delivery_interval" +
      " ,schedule_type" +
      " ,notify_email" +
      " ,retry_interval" +
      " ,retry_times" +
      " ,delivery_priority" +
      " ,encryption_type " +
      " from   dm_mailbox mbox ");

  /**
   * Sort codes 1, 2, 4, 5, 6 and 7 pick a column; any other code, 3 included, adds no ORDER BY,
   * and ascending is then ignored. For example, sortOrder 6 with ascending false appends "order by
   * date_created desc".
   */
  public Enumeration listMailboxes(int sortOrder, boolean ascending) throws DMException {
    DBConnectionPool pool = DBConnectionPool.getInstance();
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;

    try {
      conn = pool.getConnection();

      // Copies the template so that the appended clauses never accumulate in the shared field.
      StringBuffer query = new StringBuffer(SELECT_QUERY.toString());

	  query.append(" where  db_id = ? ");

      boolean sorted = false;
      switch (sortOrder) {
        case 1:
          sorted = true;
          query.append(" order by mailbox_name ");
          break;
        case 2:
          sorted = true;
          query.append(" order by description ");
          break;
        case 4:
          sorted = true;
          query.append(" order by created_by ");
          break;
        case 5:
          sorted = true;
          query.append(" order by encryption_type ");
          break;
        case 6:
          sorted = true;
          query.append(" order by date_created ");
          break;
        case 7:
          sorted = true;
          query.append(" order by last_updated_at ");
          break;
        default:
          break;
      }

      if (sorted && !ascending) {
        query.append(" desc ");
      }

      System.out.println("In listMailboxes Query :" + query.toString());
      pstmt = conn.prepareStatement(query.toString());
	  
	  pstmt.setLong(1, dbID_);
	  
      rs = pstmt.executeQuery();

      // On success the connection, statement and result set stay open and pass to MailboxEnum;
      // only the catch below releases them here.
      return new MailboxEnum(conn, pstmt, rs, this);

    } catch (SQLException sqlex) {
      sqlex.printStackTrace();
      pool.safeFree(rs, pstmt, conn);
      throw new DMException("Error in accessing the db");
    }
  }


  /**
   * Returns the names sorted by mailbox_name, or an empty array when the repository has none.
   */
  public String[] listMailboxNames() throws DMException {
    DBConnectionPool pool = DBConnectionPool.getInstance();

    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;

    Vector vector = new Vector();

    try {
      conn = pool.getConnection();
      String query = " select mailbox_name from dm_mailbox  where dm_mailbox.db_id = ?  order by mailbox_name ";

      pstmt = conn.prepareStatement(query);
      
	  pstmt.setLong(1, dbID_);
	  
      rs = pstmt.executeQuery();
      while (rs.next()) {
        String name = rs.getString(1);
        vector.addElement(name);
      }
      String[] names = new String[vector.size()];
      vector.copyInto(names);
      return names;

    } catch (SQLException sqlex) {
      sqlex.printStackTrace();
      throw new DMException("Error in accessing the db");
    } finally {
      pool.safeFree(rs, pstmt, conn);
    }
  }

  /**
   * Makes no database access: it returns the cached full mailbox if there is one, otherwise a new
   * dbMailboxHandle for the name. That handle is not cached, and the name is not checked to exist.
   */
  public Mailbox getMailboxHandle(String name) throws DMException {
	Mailbox	mailbox = getFromCache(name);
	if (mailbox != null)
		return mailbox;
    mailbox = new dbMailboxHandle(this, name);
	return mailbox;
  }

  /**
   * Tries the cache, then queries by db_id and name. A missing row raises "Mailbox not found", and
   * SQL errors are rethrown with the exception's text instead of the generic message.
   */
  public Mailbox getMailbox(String name) throws DMException {

    DBConnectionPool pool = DBConnectionPool.getInstance();
	dbMailbox	mailbox = null;
	mailbox = getFromCache(name);
	if (mailbox != null) {
		return mailbox;
	}

    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;

    try {
      conn = pool.getConnection();

      String query = new StringBuffer()
		.append(SELECT_QUERY.toString())
		.append(" where  db_id = ?")
		.append(" and mailbox_name = ?")
		.toString();

      pstmt = conn.prepareStatement(query.toString());

	  pstmt.setLong(1,dbID_);
      pstmt.setString(2, name);
      rs = pstmt.executeQuery();
      if (rs.next()) {
        mailbox = constructMailbox(rs, this);
		// Cached under the requested name, so later lookups for this name skip the query.
		putIntoCache(name, mailbox);
		return mailbox;
      } else {
        throw new DMException("Mailbox not found");
      }
    } catch (SQLException ex) {
      throw new DMException(ex.toString());
    } finally {
      pool.safeFree(rs, pstmt, conn);
    }
  }

  /**
   * Returns id and name pairs for this repository, ordered by name. Any exception, not only SQL
   * ones, is wrapped into a DMException.
   */
  public NameIDPair[] getMailboxNameID() throws DMException {
    DBConnectionPool pool = DBConnectionPool.getInstance();

    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    try {
      conn = pool.getConnection();
      conn.setAutoCommit(false);

      new Date();
      String query = " select mailbox_name name, mailbox_id id "
		  + " from dm_mailbox "
		  + " where dm_mailbox.db_id =  ? "
		  + " order by mailbox_name ";

      pstmt = conn.prepareStatement(query);
      pstmt.setLong(1, dbID_);
      rs = pstmt.executeQuery();
      Vector vec = new Vector();
      while (rs.next()) {
        NameIDPair pair = new NameIDPair();
        // Read by the aliases "id" and "name" given in the query above.
        pair.ID = rs.getLong("id");
        pair.name = rs.getString("name");
        vec.addElement(pair);
      }

      NameIDPair[] ret = new NameIDPair[vec.size()];
      vec.copyInto(ret);
      return ret;

    } catch (Exception exc) {
      exc.printStackTrace();
      throw new DMException(exc.toString());
    } finally {
      pool.safeFree(rs, pstmt, conn);
    }
  }

  /**
   * Turns each result row into a dbMailbox for the enumeration, using the repository given at
   * construction as the parent. Mailboxes produced this way are not put into the cache.
   */
  class MailboxEnum extends DBEnumerator {
	dbRepository	_repos;
    public MailboxEnum(Connection conn, Statement stmt, ResultSet rs, dbRepository	repos) {
      super(conn, stmt, rs, true);
	  _repos = repos;
    }

    public Object constructObject(ResultSet rs) throws SQLException {
      dbMailbox mailbox = dbRepository.constructMailbox(rs, _repos);
      return mailbox;
    }
  }

  /**
   * Builds a dbMailbox from the current row. Null strings for name, creator, description, schedule
   * type and email become "", null archive and purge thresholds become -1 so they stay distinct
   * from 0, and archivable is true only when the column holds 1. Other numeric columns read as 0
   * when null, while the dates and encryption_type may stay null.
   */
  private static dbMailbox constructMailbox(ResultSet rs, dbRepository repos) throws SQLException {
    int tmpInt = 0;
	int	mailboxID = rs.getInt("mailbox_id");
    String name = rs.getString("mailbox_name");
    // wasNull reports on the getter called just before it, so each check must sit directly after
    // its read.
    if (rs.wasNull())
      name = "";
    String creator = rs.getString("created_by");
    if (rs.wasNull())
      creator = "";
    int docCount = rs.getInt("doc_count");

    String description = rs.getString("description");
    if (rs.wasNull())
      description = "";
    Timestamp dateCreated = rs.getTimestamp("date_created");

    java.sql.Date dateModified = rs.getDate("last_updated_at");
    if (rs.wasNull())
      dateModified = null;

    tmpInt = rs.getInt("archivable");
    boolean archivable = false;

    if (!rs.wasNull()) {
      // Any non-null value other than 1, such as 2, yields false.
      archivable = (tmpInt == 1);
    }
    long docLifetimeForArchive = rs.getLong("archive_doc_lifetime");
    if (rs.wasNull())
      docLifetimeForArchive = -1;

    long docCountForArchive = rs.getLong("archive_doc_count");
    if (rs.wasNull())
      docCountForArchive = -1;

    long docLifetimeForPurge = rs.getLong("purge_doc_lifetime");
    if (rs.wasNull())
      docLifetimeForPurge = -1;

    long docCountForPurge = rs.getLong("purge_doc_count");
    if (rs.wasNull())
      docCountForPurge = -1;

    java.sql.Date docDateForPurge = rs.getDate("purge_doc_date");

    long startDeliveryTime = rs.getLong("start_delivery_time");

    long deliveryInterval = rs.getLong("delivery_interval");

    String scheduleType = rs.getString("schedule_type");
    if (rs.wasNull())
      scheduleType = "";

    String notifyEmail = rs.getString("notify_email");
    if (rs.wasNull())
      notifyEmail = "";

    long retryInterval = rs.getLong("retry_interval");

    long retryTimes = rs.getLong("retry_times");
    int deliveryPriority = rs.getInt("delivery_priority");

    String encryptionType = rs.getString("encryption_type");

    dbMailbox mailbox = new dbMailbox(
		  name,
		  description,
		  creator,
		  dateCreated,
		  dateModified,
		  docCount,
		  archivable,
		  docLifetimeForArchive,
		  docCountForArchive,
		  docLifetimeForPurge,
		  docCountForPurge,
		  docDateForPurge,
		  startDeliveryTime,
		  deliveryInterval,
		  scheduleType,
		  notifyEmail,
		  retryInterval,
		  retryTimes,
		  deliveryPriority,
		  encryptionType,
		  repos,
		  mailboxID);

    return mailbox;
  }

	/**
	 * Returns null when the name is not cached.
	 */
	private	dbMailbox	getFromCache(String	mbname)
	{
		return	(dbMailbox)cache_.get(mbname);
	}

	/**
	 * Adds the mailbox to this repository's cache and registers it with the manager, keeping the
	 * two views consistent.
	 */
	private	void	putIntoCache(String	mbname, dbMailbox mb)
	{
		cache_.put(mbname, mb);
		manager_.putIntoCache(mb);
	}

	/**
	 * Public so outside code can evict an entry; it does nothing if the name is not cached, and
	 * the manager is given the mailbox object, not its name.
	 */
	public	void	removeFromCache(String	mbname)
	{
		dbMailbox	mb = getFromCache(mbname);
		if (mb != null) {
			cache_.remove(mbname);
			manager_.removeFromCache(mb);
		}
	}
}
