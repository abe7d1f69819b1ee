/*
 * Oracle back end for a SQL message store: it supplies the CREATE TABLE statements for the store
 * schema, builds a pooled data source from connection properties, and sorts SQL errors into fatal
 * and non-fatal by vendor error code. Creating a store runs every statement from
 * SQLCreateStatements in array order. Upgrading an older store goes through createTopicAckTables
 * or moveDeprecated1_2Tables. Both end in migrateBlobTables, which rebuilds the ACL, destination
 * and principal tables by rename, create, copy and drop. The _migrated flag is shared by both
 * paths, so that rebuild runs at most once per instance.
 */
package com.gallerel.jms.store.sql;

import com.gallerel.jms.store.StoreException;

import java.lang.reflect.Method;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import javax.sql.ConnectionPoolDataSource;

public class ORAsql extends SQLStoreBase implements DBInfo
{
  /**
   * Set only after the last temporary table in migrateBlobTables is dropped, so an exception
   * partway through leaves it false and a later call will try the whole rebuild again.
   */
  private boolean _migrated = false;

  
  /**
   * Builds one DDL string per table index, with NOT NULL on most data columns; SQLCreateStatements
   * takes this array and relaxes some of it.
   */
  private String[] testSQLCreateStatements()
  {
    // The value from getSQL(0) prefixes every constraint name, so each name is unique per store;
    // with prefix P the ACL key is P_pk_ACLNUM.
    String keyName = _sqlHelper.getSQL(0);
    String[] sqlCreateArray;
    // The array has nTables() slots and indices 0 through 13 are written below, so nTables() must
    // be at least 14 or an ArrayIndexOutOfBoundsException is thrown.
    sqlCreateArray = new String[_sqlHelper.nTables()];

    sqlCreateArray[0] = "create table " + _sqlHelper.getTableName(0) +
          "(KEYNAME    VARCHAR2(64)," +
          " VALUE      VARCHAR2(128))";

    // Tables 2 and 4 reference this table by foreign key, so it must exist first; createStore's
    // index order provides that.
    sqlCreateArray[1] = "create table " + _sqlHelper.getTableName(1) +
          "(ACLNUM     NUMBER(19) CONSTRAINT " + keyName + "_pk_ACLNUM PRIMARY KEY," +
          " NAME       VARCHAR2(64) NULL," +
          " PROPS      LONG RAW NOT NULL)";

    // ON DELETE CASCADE means deleting an ACL row removes the queues that use it, and, through
    // table 3, their messages.
    sqlCreateArray[2] = "create table " + _sqlHelper.getTableName(2) +
          "(DESTNUM    NUMBER(19) CONSTRAINT " + keyName + "_pk_QUEUEID PRIMARY KEY," +
          " NAME       VARCHAR2(254) NOT NULL," +
          " ACLID      NUMBER(19) NOT NULL REFERENCES " + _sqlHelper.getTableName(1) + " ON DELETE CASCADE," +
          " PROPERTIES LONG RAW NOT NULL)";

    // MSGNUM is the only key; the DESTNUM foreign key ties each message to a row of table 2.
    sqlCreateArray[3] = "create table " + _sqlHelper.getTableName(3) +
          "(MSGNUM     NUMBER(19) CONSTRAINT " + keyName + "_pk_QUEUEMSGS PRIMARY KEY," +
          " PRIO       NUMBER(4) NOT NULL," +
          " TSTAMP     NUMBER(19) NOT NULL," +
          " EXPIRY     NUMBER(19) NOT NULL," +
          " DESTNUM    NUMBER(19) NOT NULL REFERENCES " + _sqlHelper.getTableName(2) + " ON DELETE CASCADE," +
          " BODY       LONG RAW NOT NULL)";

    sqlCreateArray[4] = "create table " + _sqlHelper.getTableName(4) +
          "(DESTNUM    NUMBER(19) CONSTRAINT " + keyName + "_pk_TOPICID PRIMARY KEY," +
          " NAME       VARCHAR2(254) NOT NULL," +
          " ACLID      NUMBER(19) NOT NULL REFERENCES " + _sqlHelper.getTableName(1) + " ON DELETE CASCADE," +
          " PROPERTIES LONG RAW NOT NULL)";

    sqlCreateArray[5] = "create table " + _sqlHelper.getTableName(5) +
          "(MSGNUM     NUMBER(19) CONSTRAINT " + keyName + "_pk_TOPICMSGS PRIMARY KEY," +
          " PRIO       NUMBER(4) NOT NULL," +
          " TSTAMP     NUMBER(19) NOT NULL," +
          " EXPIRY     NUMBER(19) NOT NULL," +
          " DESTNUM    NUMBER(19) NOT NULL REFERENCES " + _sqlHelper.getTableName(4) + " ON DELETE CASCADE," +
          " BODY       LONG RAW NOT NULL)";

    // The ack table keys on CNUM and stores the message ids as one raw value next to a BASE
    // number.
    sqlCreateArray[6] = "create table " + _sqlHelper.getTableName(6) +
          "(CNUM       NUMBER(19) CONSTRAINT " + keyName + "_pk_ACKCNUM PRIMARY KEY," +
          " BASE       NUMBER(19) NOT NULL," +
          " MSGIDS     LONG RAW NULL)";

    // Table 7 goes into slot 8, so createStore creates it after table 8, which sits in slot 7.
    sqlCreateArray[8] = "create table " + _sqlHelper.getTableName(7) +
          "(TOPICS     VARCHAR2(254) NOT NULL," +
          " CLIENTID   VARCHAR2(128) NOT NULL," +
          " NAME       VARCHAR2(128) NOT NULL," +
          " CLIENTNUM  NUMBER(19) CONSTRAINT " + keyName + "_pk_CLIENTNUM PRIMARY KEY, " +
          " NOLOCAL    NUMBER(1) NOT NULL," +
          " TRANS      NUMBER(1) NOT NULL," +
          " BRIDGE     NUMBER(1) NOT NULL," +
          " SELECTOR   LONG RAW NULL)";

    sqlCreateArray[7] = "create table " + _sqlHelper.getTableName(8) +
          "(USERNUM    NUMBER(19)," +
          " NAME       VARCHAR2(128) CONSTRAINT " + keyName + "_pk_PRIN_NAME PRIMARY KEY," +
          " ISUSER     NUMBER(1) NOT NULL," +
          " PROPS      LONG RAW NULL)";

    // This link table has no key or unique constraint, so duplicate GROUPNUM and USERNUM pairs are
    // accepted.
    sqlCreateArray[9] = "create table " + _sqlHelper.getTableName(9) +
          "(GROUPNUM NUMBER(19) NOT NULL," +
          " USERNUM  NUMBER(19) NOT NULL" +
          ")";

    // XID is a fixed-limit RAW(136) column, unlike the unbounded LONG RAW data column.
    sqlCreateArray[10] = "create table " + _sqlHelper.getTableName(10) +
          "(NUM      NUMBER(19) CONSTRAINT " + keyName + "_pk_XAPADNUM PRIMARY KEY," +
          " XID      RAW(136) NOT NULL," +
          " DATA     LONG RAW NOT NULL)";

    sqlCreateArray[11] = "create table " + _sqlHelper.getTableName(11) +
	  "(ID       NUMBER(19) CONSTRAINT " + keyName + "_pk_QCID PRIMARY KEY," +
	  " MSGHI    NUMBER(19) NOT NULL," +
	  " DATA     LONG RAW NOT NULL)";

    sqlCreateArray[12] = "create table " + _sqlHelper.getTableName(12) +
	  "(ID       NUMBER(19) CONSTRAINT " + keyName + "_pk_TCID PRIMARY KEY," + 
	  " MSGHI    NUMBER(19) NOT NULL," +
	  " DATA     LONG RAW NOT NULL)";

    // Table 13 has no primary key, so nothing at the database level prevents duplicate NAME rows.
    sqlCreateArray[13] = "create table " + _sqlHelper.getTableName(13) +
	    "(NAME       VARCHAR2(128) NOT NULL," +
	    " DEST       VARCHAR2(128) NOT NULL," +
	    " QUEUE      NUMBER(1) NOT NULL," +
	    " SINK       NUMBER(1) NOT NULL," +
	    " ACTIVE     NUMBER(1) NOT NULL," +
	    " CHANNEL    VARCHAR2(128) NOT NULL," +
	    " REMOTE     LONG RAW NULL," +
	    " ADMIN      LONG RAW NULL" +
	    ")";

    return sqlCreateArray;

  }
  
  
  /**
   * Final, so subclasses cannot change the schema. It starts from the full test DDL and replaces
   * slots 3, 5, 11 and 12, keeping only their primary keys. The other ten slots pass through
   * unchanged. Each call builds a new array, so callers may index into it without affecting later
   * calls.
   */
  protected final String[] SQLCreateStatements()
  {

    String keyName = _sqlHelper.getSQL(0);
    String[] sqlCreateArray = testSQLCreateStatements();
    
    // redefine the message and QC/TC tables without NOT NULL constraints
    sqlCreateArray[3] = "create table " + _sqlHelper.getTableName(3) +
	  "(MSGNUM  NUMBER(19) CONSTRAINT " + keyName + "_pk_QUEUEMSGS PRIMARY KEY," +
	  " PRIO    NUMBER(4)," +
	  " TSTAMP  NUMBER(19)," +
	  " EXPIRY  NUMBER(19)," +
	  " DESTNUM NUMBER(19)," +
	  " BODY    LONG RAW)";

    sqlCreateArray[5] = "create table " + _sqlHelper.getTableName(5) +
	  "(MSGNUM  NUMBER(19) CONSTRAINT " + keyName + "_pk_TOPICMSGS PRIMARY KEY," +
	  " PRIO    NUMBER(4)," +
	  " TSTAMP  NUMBER(19)," +
	  " EXPIRY  NUMBER(19)," +
	  " DESTNUM NUMBER(19)," +
	  " BODY    LONG RAW)";

    sqlCreateArray[11] = "create table " + _sqlHelper.getTableName(11) +
	  "(ID       NUMBER(19) CONSTRAINT " + keyName + "_pk_QCID PRIMARY KEY," +
	  " MSGHI    NUMBER(19)," +
	  " DATA     LONG RAW)";

    sqlCreateArray[12] = "create table " + _sqlHelper.getTableName(12) +
	  "(ID       NUMBER(19) CONSTRAINT " + keyName + "_pk_TCID PRIMARY KEY," + 
	  " MSGHI    NUMBER(19)," +
	  " DATA     LONG RAW)";

    return sqlCreateArray;

  }
  
  /**
   * Passes straight to JDBC; how a NUMBER(1) column becomes a boolean is left to the driver's
   * getBoolean conversion.
   */
  protected boolean getBooleanValue(ResultSet rs, int n) throws SQLException
  {
    return rs.getBoolean(n);
  }

  protected void setBooleanValue(PreparedStatement ps, int n, boolean b)
          throws SQLException
  {
    ps.setBoolean(n, b);
  }

  protected byte[] getBytesValue(ResultSet rs, int n) throws SQLException
  {
    return rs.getBytes(n);
  }

  /**
   * Returns null for a SQL NULL column. Otherwise it reads the whole value with getBytes from
   * position 1, because JDBC Blob positions start at 1, not 0.
   */
  protected byte[] getBlobValue(ResultSet rs, int n) throws SQLException
  {
    Blob blob = rs.getBlob(n);
    if (null == blob)
      return null;
    int len = (int) blob.length();
    return blob.getBytes(1, len);
  }
  
  /**
   * Checks the required properties in a fixed order and fails with a StoreException on the first
   * one missing: url, user, password, driver, then both pool sizes. For example, minpoolsize 5 and
   * maxpoolsize 3 passes the min check but fails the max check, since 3 < 5, giving "Illegal value
   * for max pool size in properties file: 3".
   */
  protected SQLDataSource initSQLStore(Properties props)
          throws StoreException
  {
    String jdbcURL = props.getProperty("msgsvc.jdbc.url");
    if (null == jdbcURL)
      throw new StoreException("Missing jdbcURL in properties file.");
    String user = props.getProperty("msgsvc.jdbc.user");
    if (null == user)
      throw new StoreException("Missing username in properties file.");
    String pswd = props.getProperty("msgsvc.jdbc.password");
    if (null == pswd)
      throw new StoreException("Missing password in properties file.");
    String driverName = props.getProperty("msgsvc.jdbc.driver");
    if (null == driverName)
      throw new StoreException("Missing driver name in properties file.");
    int minPoolSize = 0;
    int maxPoolSize = 0;
    String s = props.getProperty("msgsvc.jdbc.minpoolsize");
    if (null == s)
      throw new StoreException("Missing min pool size in properties file.");
    try {
      minPoolSize = Integer.parseInt(s);
      // A negative value is routed into the same catch as an unparsable one, so both produce the
      // same "Illegal value" message.
      if (minPoolSize < 0) {
	throw new NumberFormatException();
      }
    } catch (NumberFormatException e) {
      throw new StoreException("Illegal value for min pool size in properties file: "
	  + s);
    }
    s = props.getProperty("msgsvc.jdbc.maxpoolsize");
    if (null == s)
      throw new StoreException("Missing max pool size in properties file.");
    try {
      maxPoolSize = Integer.parseInt(s);
      if (maxPoolSize < 0 || maxPoolSize < minPoolSize) {
	throw new NumberFormatException();
      }
    } catch (NumberFormatException e) {
      throw new StoreException("Illegal value for max pool size in properties file: "
	  + s);
    }

    try {
      // The driver class must have a public no-argument constructor; any failure here other than
      // ClassNotFoundException ends in the generic catch below.
      Object obj = Class.forName(driverName).newInstance();

      // if it isn't a connection pool data source, treat it like a
      // jdbc driver.
      if (!(obj instanceof ConnectionPoolDataSource)) {
	// A plain JDBC driver gets this package's own pool wrapper, built around a factory that opens
	// connections from the URL and credentials.
	SQLConnectionFactory scf = new SQLConnectionFactory(driverName,
							    jdbcURL,
							    user,
							    pswd);
	com.gallerel.jms.store.pool.ConnectionPoolDataSource cpds =
	  new com.gallerel.jms.store.pool.ConnectionPoolDataSource(this, scf);
	return new SQLDataSource(cpds, this, minPoolSize, maxPoolSize);
      }

      // configure the data source through its setters via reflection
      ConnectionPoolDataSource ds = (ConnectionPoolDataSource) obj;
      // driverName.getClass() is String.class, so each lookup below finds a setter taking one
      // String. A class without setURL, setUser or setPassword throws NoSuchMethodException, which
      // becomes a StoreException.
      Class[] params = new Class[] { driverName.getClass() };
      Class ourClass = ds.getClass();
      Method met = ourClass.getMethod("setURL", params);
      // One argument array is reused; each setter call overwrites its only slot before invoking.
      Object[] args = new Object[] { jdbcURL };
      met.invoke(ds, args);
      met = ourClass.getMethod("setUser", params);
      args[0] = user;
      met.invoke(ds, args);
      met = ourClass.getMethod("setPassword", params);
      args[0] = pswd;
      met.invoke(ds, args);
      return new SQLDataSource(ds, this, minPoolSize, maxPoolSize);

    } catch (ClassNotFoundException cnfe) {
      throw new StoreException("can't instantiate " + driverName);
    } catch (Exception e) {
      if (e instanceof SQLException) {
	SQLException se = (SQLException) e;
	int i = 10;
	while (i-- > 0 && null != se.getNextException())
	{}
      }
      // All non-ClassNotFound failures, including reflective InvocationTargetException, reach the
      // caller only as their toString text.
      throw new StoreException(e.toString());
    }
  }

  /**
   * Runs each statement in index order inside the caller's transaction; the first SQLException
   * stops the loop, so later tables are not created.
   */
  protected void createStore(SQLTransaction txn) throws SQLException
      {
	String[] stmts = SQLCreateStatements();

	for (int i = 0; i < stmts.length; i++)
    {
	  executeUpdate(txn, stmts[i]);
	}
  }

  /**
   * Oracle rejects CREATE TABLE when the name is already taken, so the name of table 6 must be
   * free before this runs. The new ack table has no primary key, and the second table's name is
   * built from the prefix plus TOPIC_M_ACKS, not from _sqlHelper.
   */
  protected final void createTopicAckTables( SQLTransaction txn )
    throws SQLException, StoreException
  {
    String keyName = _sqlHelper.getSQL(0);
    // per-client acknowledged messages
    String sql = "create table " + _sqlHelper.getTableName(6) + " (" +
      "CLIENTNUM NUMBER(19) NOT NULL," +
      "UNACK     NUMBER(19) NOT NULL," +
      "MSGNUM    NUMBER(19) NOT NULL)";
    executeUpdate(txn, sql);

    // per-client unack, max ack and message ids
    sql = "create table " + keyName + "TOPIC_M_ACKS" + " (" +
      "CLIENTNUM     NUMBER(19) NOT NULL," +
      "UNACK         NUMBER(19) NOT NULL," +
      "MAXACK        NUMBER(19) NOT NULL," +
      "MSGIDS        LONG RAW NOT NULL)";
    executeUpdate(txn, sql);
    // Runs the one-time BLOB table rebuild after the new ack tables exist.
    migrateBlobTables(txn);
  }

  /**
   * Renames the message, ack and subscriber tables to temporary names in the TMP_ namespace and
   * does not recreate them here. If a table with one of the temporary names already exists, the
   * rename fails with a SQLException.
   */
  protected final void moveDeprecated1_2Tables( SQLTransaction txn )
    throws SQLException, StoreException
  {
    // rename the old tables to temporary names
    String ptpMsgs = _sqlHelper.getTableName(3);
    String psMsgs = _sqlHelper.getTableName(5);
    String acks = _sqlHelper.getTableName(6); 
    String subs = _sqlHelper.getTableName(7); 
    String keyName = _sqlHelper.getSQL(0);

    String ptpTemp = keyName + "TMP_QUEUE" ;
    String psTemp = keyName + "TMP_TOPIC";
    String acksTemp = keyName + "TMP_TACKS";
    String subsTemp = keyName + "TMP_SUBSC";

    // PTP Queue messages
    String sql = "rename " + ptpMsgs + " to " + ptpTemp;
    executeUpdate(txn, sql);

    // PS Topic messages
    sql = "rename " + psMsgs + " to " + psTemp;
    executeUpdate(txn, sql);

    // PS Topic Acks
    sql = "rename " + acks + " to " + acksTemp;
    executeUpdate(txn, sql);

    // PS Subscribers
    sql = "rename " + subs + " to " + subsTemp;
    executeUpdate(txn, sql);
    migrateBlobTables(txn);
  }

  /**
   * Rebuilds tables 1, 2, 4 and 8 in four phases: rename each old table to a temporary name,
   * create an empty table from the current DDL, copy every row across, then drop the temporary
   * tables. Copying ACLs first lets the new queue and topic rows satisfy their ACLID foreign keys.
   */
  private void migrateBlobTables( SQLTransaction txn )
    throws SQLException, StoreException
  {
    // The guard makes the second of the two callers a no-op within one instance.
    if (_migrated) return;

    String keyName = _sqlHelper.getSQL(0);
    String acls = _sqlHelper.getTableName(1);
    String ptpDests = _sqlHelper.getTableName(2);
    String psDests = _sqlHelper.getTableName(4);
    String users = _sqlHelper.getTableName(8);

    // rename existing BLOB tables
    String aclsTemp = keyName + "TMP_ACL";
    String ptpTemp = keyName + "TMP_QUEUE_TABLE" ;
    String psTemp = keyName + "TMP_TOPIC_TABLE";
    String userTemp = keyName + "TMP_PRIN";

    String sql = "rename " + acls + " to " + aclsTemp;
    executeUpdate(txn, sql);

    sql = "rename " + ptpDests + " to " + ptpTemp;
    executeUpdate(txn, sql);

    sql = "rename " + psDests + " to " + psTemp;
    executeUpdate(txn, sql);

    sql = "rename " + users + " to " + userTemp;
    executeUpdate(txn, sql);

    String[] stmts = SQLCreateStatements();

    // The ACL table is created before the destination tables because their CREATE statements name
    // it in REFERENCES clauses.
    sql = stmts[1];
    executeUpdate(txn, sql);

    sql = stmts[2];
    executeUpdate(txn, sql);

    sql = stmts[4];
    executeUpdate(txn, sql);

    // Slot 7 of the create array holds the DDL for table 8, the principals table, because slots 7
    // and 8 are filled with tables 8 and 7 respectively.
    sql = stmts[7];
    executeUpdate(txn, sql);

    Connection conn = null;
    ResultSet rs = null;
    Statement stmt = null;
    PreparedStatement ps = null;
    
    conn = txn.getConnection();

    // Each copy loop reads with a plain Statement and writes one row per executeUpdate through a
    // PreparedStatement. The binary column is read with getBlobValue and written with setBytes, so
    // a NULL source value is passed on as null.
    sql = "select ACLNUM,NAME,PROPS from " + aclsTemp;
    String newSql = "insert into " + acls +
      " (ACLNUM,NAME,PROPS) values (?,?,?)";
    stmt = conn.createStatement();
    rs = stmt.executeQuery(sql);
    ps = conn.prepareStatement(newSql);
    int nRecords = 0;
    while (rs.next())
    {
      setLongValue(ps, 1, getLongValue(rs, 1));
      ps.setString(2, rs.getString(2));
      ps.setBytes(3, getBlobValue(rs, 3));
      ps.executeUpdate();
      ++nRecords;
    }
    stmt.close(); stmt = null;
    rs.close(); rs = null;
    ps.close(); ps = null;
    // Progress is printed only when a table had at least one row, so an empty store migrates
    // silently.
    if (nRecords > 0)
      System.out.println(" migrating " + nRecords + " access control list(s) ...");

    sql = "select DESTNUM,NAME,ACLID,PROPERTIES from " + ptpTemp;
    newSql = "insert into " + ptpDests +
      " (DESTNUM,NAME,ACLID,PROPERTIES) values (?,?,?,?)";
    stmt = conn.createStatement();
    rs = stmt.executeQuery(sql);
    ps = conn.prepareStatement(newSql);
    nRecords = 0;
    while (rs.next())
    {
      setLongValue(ps, 1, getLongValue(rs, 1));
      ps.setString(2, rs.getString(2));
      setLongValue(ps, 3, getLongValue(rs, 3));
      ps.setBytes(4, getBlobValue(rs, 4));
      ps.executeUpdate();
      ++nRecords;
    }
    stmt.close(); stmt = null;
    rs.close(); rs = null;
    ps.close(); ps = null;
    if (nRecords > 0)
      System.out.println(" migrating " + nRecords + " queue(s) ...");

    sql = "select DESTNUM,NAME,ACLID,PROPERTIES from " + psTemp;
    newSql = "insert into " + psDests +
      " (DESTNUM,NAME,ACLID,PROPERTIES) values (?,?,?,?)";
    stmt = conn.createStatement();
    rs = stmt.executeQuery(sql);
    ps = conn.prepareStatement(newSql);
    nRecords = 0;
    while (rs.next())
    {
      setLongValue(ps, 1, getLongValue(rs, 1));
      ps.setString(2, rs.getString(2));
      setLongValue(ps, 3, getLongValue(rs, 3));
      ps.setBytes(4, getBlobValue(rs, 4));
      ps.executeUpdate();
      ++nRecords;
    }
    stmt.close(); stmt = null;
    rs.close(); rs = null;
    ps.close(); ps = null;
    if (nRecords > 0)
      System.out.println(" migrating " + nRecords + " topic(s) ...");

    sql = "select USERNUM,NAME,ISUSER,PROPS from " + userTemp;
    newSql = "insert into " + users +
      " (USERNUM,NAME,ISUSER,PROPS) values (?,?,?,?)";
    stmt = conn.createStatement();
    rs = stmt.executeQuery(sql);
    ps = conn.prepareStatement(newSql);
    nRecords = 0;
    while (rs.next())
    {
      setLongValue(ps, 1, getLongValue(rs, 1));
      ps.setString(2, rs.getString(2));
      // ISUSER is carried over as a long, the same way as the numeric key columns.
      setLongValue(ps, 3, getLongValue(rs, 3));
      ps.setBytes(4, getBlobValue(rs, 4));
      ps.executeUpdate();
      ++nRecords;
    }
    stmt.close(); stmt = null;
    rs.close(); rs = null;
    ps.close(); ps = null;
    if (nRecords > 0)
      System.out.println(" migrating " + nRecords + " principal(s) ...");

    String cascadeConstraints = " cascade constraints";

    // Oracle keeps foreign keys pointing at a table after a rename. CASCADE CONSTRAINTS removes
    // any still referencing these temporary destination tables, which would otherwise block the
    // drop.
    sql = "drop table " + ptpTemp + cascadeConstraints;
    executeUpdate(txn, sql);

    sql = "drop table " + psTemp + cascadeConstraints;
    executeUpdate(txn, sql);

    sql = "drop table " + userTemp;
    executeUpdate(txn, sql);

    // The old ACL table is dropped last without cascade; by now the old destination tables that
    // referenced it are gone.
    sql = "drop table " + aclsTemp;
    executeUpdate(txn, sql);

    _migrated = true;

  }

  /**
   * Decides from the vendor code alone, not the SQL state or message text.
   */
  public boolean isFatalException(java.sql.SQLException ex)
  {
    // The listed cases all fall through to one return true; any other code, including 0, falls out
    // of the switch and returns false.
    switch(ex.getErrorCode()) {
    case 28: // slms_exceptions_admin.sql_session_killed
    case 600:
    case 1012: // not logged on
    case 1033: // Oracle initialization or shutdown in progress
    case 1034: // slms_exceptions_admin.ora_not_available
    case 1041: // slms_exceptions_admin.ora_cancel_close_and_resync
    case 1089: // slms_exceptions_admin.ora_immediate_shutdown_in_progress
    case 1092: // slms_exceptions_admin.ora_instance_terminated
    case 3113: // slms_exceptions_admin.ora_end_of_file_on_communication_channel
    case 3114: // slms_exceptions_admin.ora_not_connected
    case 12203: // slms_exceptions_admin.ntwk_tns_could_not_connect_to_destination
    case 12500: // slms_exceptions_admin.ntwk_tns_listener_failed_to_start_dedicated_server_process
    case 12571: // slms_exceptions_admin.ntwk_tns_packet_writer_looping
      return true;
    default:
    }
    return false;
  } 

  /**
   * Adds no per-connection setup for Oracle; connections are used as the data source supplies
   * them.
   */
  public void initializeConnection( Connection conn )
    throws SQLException
  {}
}
