/*
 * Holds the Adaptive Server Anywhere details of the SQL message store: the table DDL, JDBC column
 * accessors, startup configuration, a one-time table upgrade, error classification and
 * per-connection setup. initSQLStore reads and checks the JDBC properties, records the maximum
 * message size, and builds a connection factory, a pool and an SQLDataSource, handing this object
 * to both as the database-specific helper. initializeConnection later sends that recorded size to
 * each connection, so initSQLStore must run first or the 1 MB default is used. createStore runs
 * the DDL from SQLCreateStatements. moveDeprecated1_2Tables copies older tables into new TMP_
 * tables through the same accessors.
 */
package com.gallerel.jms.store.sql;

import com.gallerel.jms.store.StoreException;
import com.gallerel.jms.store.pool.ConnectionPoolDataSource;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

/**
 *  This is a SQL store implementation for Adaptive Server Anywhere.
 */
public class ASAsql
    extends SQLStoreBase
    implements DBInfo
{

    /**
     * Holds 1,048,576 bytes (1*1024*1024) until initSQLStore reads msgsvc.jdbc.maxmsgsize.
     * initializeConnection then sends this value to every connection as its textsize.
     */
    private int _maxMsgSize = 1*1024*1024; // 1 meg default

    //
    //  Return the SQL statements to create the tables for storage.
    //
    private String [] testSQLCreateStatements() {
	// Builds the fully constrained DDL for indices 0 to 12, in the order the tables are later
	// created. The array is sized by nTables(), so that must be at least 13 or the thirteenth
	// store throws ArrayIndexOutOfBoundsException.
	_sqlHelper.getSQL(0);

	// i advances once per statement, so each table name index matches its array slot.
	String [] createStmts = new String [_sqlHelper.nTables()];
	int i = 0;
	createStmts [i++] =
	    "create table " + _sqlHelper.getTableName(0)
	    + "(KEYNAME    varchar(64)," 
	    + " VALUE      varchar(128))";

	// The destination tables below reference this ACL table with ON DELETE CASCADE. Deleting an
	// ACL row therefore removes its destinations, and through them their messages in this
	// constrained layout.
	createStmts [i++] = "create table " + _sqlHelper.getTableName(1)
	    + "(ACLNUM     bigint PRIMARY KEY,"
	    + " NAME       varchar(64) NULL,"
	    + " PROPS      image NOT NULL)";

	// QUEUES -----------------------------------------------------------

	createStmts [i++] = "create table "
	    +  _sqlHelper.getTableName(2)
	    + "(DESTNUM    bigint PRIMARY KEY,"
	    + " NAME       varchar(254) NOT NULL,"
	    + " ACLID      bigint NOT NULL REFERENCES "
	    + _sqlHelper.getTableName(1)
	    + " ON DELETE CASCADE,"
	    + " PROPERTIES image NOT NULL)";
	    
	// Queue messages reference the queue table at index 2, so they are deleted along with their
	// queue.
	createStmts [i++] = "create table "
	    +  _sqlHelper.getTableName(3)
	    + "(MSGNUM     bigint PRIMARY KEY,"
	    + " PRIO       smallint NOT NULL,"
	    + " TSTAMP     bigint NOT NULL,"
	    + " EXPIRY     bigint NOT NULL,"
	    + " DESTNUM    bigint NOT NULL REFERENCES "
	    + _sqlHelper.getTableName(2)
	    + " ON DELETE CASCADE,"
	    + " BODY       image NOT NULL)";

	// TOPICS -----------------------------------------------------------

	createStmts [i++] = "create table "
	    +  _sqlHelper.getTableName(4)
	    + "(DESTNUM    bigint PRIMARY KEY,"
	    + " NAME       varchar(254) NOT NULL,"
	    + " ACLID      bigint NOT NULL REFERENCES "
	    + _sqlHelper.getTableName(1)
	    + " ON DELETE CASCADE,"
	    + " PROPERTIES image NOT NULL)";
	    
	// Topic messages reference the topic table at index 4 rather than the queue table.
	createStmts [i++] = "create table "
	    +  _sqlHelper.getTableName(5)
	    + "(MSGNUM     bigint PRIMARY KEY,"
	    + " PRIO       smallint NOT NULL,"
	    + " TSTAMP     bigint NOT NULL,"
	    + " EXPIRY     bigint NOT NULL,"
	    + " DESTNUM    bigint NOT NULL REFERENCES "
	    + _sqlHelper.getTableName(4)
	    + " ON DELETE CASCADE,"
	    + " BODY       image NOT NULL)";

	// MSGIDS may be NULL, while BASE is always required.
	createStmts [i++] = "create table "
	    + _sqlHelper.getTableName(6)
	    + "(CNUM       bigint PRIMARY KEY,"
	    + " BASE       bigint NOT NULL,"
	    + " MSGIDS     image NULL)";

	// SUBSCRIPTIONS ----------------------------------------------------

	createStmts [i++] = "create table "
	    + _sqlHelper.getTableName(7)
	    + "(TOPICS     varchar(254) NOT NULL,"
	    + " CLIENTID   varchar(128) NOT NULL,"
	    + " NAME       varchar(128) NOT NULL,"
	    + " CLIENTNUM  bigint NOT NULL PRIMARY KEY, "
	    + " NOLOCAL    bit NOT NULL,"
	    + " TRANS      bit NOT NULL,"
	    + " SELECTOR   image NULL)";

	// USERS & MEMBERSHIP------------------------------------------------

	createStmts [i++] =
	    "create table " + _sqlHelper.getTableName(8)
	    + "(USERNUM    bigint NULL,"
	    + " NAME       varchar(128) PRIMARY KEY, "
	    + " ISUSER     bit NOT NULL,"
	    + " PROPS      image NULL)";

	// Has no key, so the same GROUPNUM/USERNUM pair can be stored more than once.
	createStmts [i++] =
	    "create table " + _sqlHelper.getTableName(9) 
	    + "(GROUPNUM   bigint NOT NULL,"
	    + " USERNUM    bigint NOT NULL)";

       	// XA TRANSACTIONS --------------------------------------------------
	// Table for XA Resource Manager Save/Restore operations.

	createStmts[i++] =
	    "create table " + _sqlHelper.getTableName(10)
	    + "(NUM        bigint PRIMARY KEY,"
	    + " XID        image NOT NULL,"
	    + " DATA       image)";

       	// XA CHOICES -------------------------------------------------------
	// Table for choices made by transactions

	createStmts[i++] =
	    "create table " + _sqlHelper.getTableName(11)
	    + "(ID         bigint PRIMARY KEY,"
	    + " MSGHI      bigint NOT NULL,"
	    + " DATA       image NOT NULL)";

       	// TRANSACTIONS -----------------------------------------------------
	// Table for Transaction Manager Save/Restore operations.

	createStmts[i++] =
	    "create table " + _sqlHelper.getTableName(12)
	    + "(ID         bigint PRIMARY KEY,"
	    + " MSGHI      bigint NOT NULL,"
	    + " DATA       image NOT NULL)";

	return createStmts;
    }

    //
    //  Return the SQL statements to create the tables for storage. In
    //  this version, the message and transaction tables are created
    //  without NOT NULL constraints or references.
    //  
    protected final String [] SQLCreateStatements() {
	// Starts from the full list and overwrites only slots 3, 5, 11 and 12 with unconstrained DDL.
	// Every other slot keeps its NOT NULL and REFERENCES clauses. Deleting a queue or topic no
	// longer cascades to the message rows of these replaced tables.
	_sqlHelper.getSQL(0);

	String [] createStmts = testSQLCreateStatements();

	// QUEUE MESSAGES ---------------------------------------------------

	createStmts [3] =
	    "create table " + _sqlHelper.getTableName(3)
	    + "(MSGNUM  bigint PRIMARY KEY,"
	    + " PRIO    smallint,"
	    + " TSTAMP  bigint,"
	    + " EXPIRY  bigint,"
	    + " DESTNUM bigint,"
	    + " BODY    image)";

	// TOPIC MESSAGES ---------------------------------------------------

	createStmts [5] =
	    "create table " + _sqlHelper.getTableName(5)
	    + "(MSGNUM  bigint PRIMARY KEY,"
	    + " PRIO    smallint,"
	    + " TSTAMP  bigint,"
	    + " EXPIRY  bigint,"
	    + " DESTNUM bigint,"
	    + " BODY    image)";

	// XA CHOICES -------------------------------------------------------
	// Table for choices made by transactions

	createStmts[11] = 
	    "create table " + _sqlHelper.getTableName(11)
	    + "(ID       bigint PRIMARY KEY,"
	    + " MSGHI    bigint,"
	    + " DATA     image)";

       	// TRANSACTIONS -----------------------------------------------------
	// Table for Transaction Manager Save/Restore operations.

	createStmts[12] = 
	    "create table " + _sqlHelper.getTableName(12) 
	    + "(ID       bigint PRIMARY KEY,"
	    + " MSGHI    bigint,"
	    + " DATA     image)";

	// Slot order is unchanged, so referenced tables such as the ACL table at index 1 are still
	// created before the tables that refer to them.
	return createStmts;
    }

    /**
     * Reads a bit column as a JDBC boolean. moveDeprecated1_2Tables uses it for the REDELIVERY,
     * PERSIST and NOLOCAL columns.
     */
    protected boolean getBooleanValue(ResultSet rs, int idx)
	throws SQLException
    {
	return rs.getBoolean(idx);
    }

    /**
     * Writes the boolean as a JDBC boolean parameter, the counterpart of getBooleanValue during
     * table copies.
     */
    protected void setBooleanValue(PreparedStatement ps, int idx, boolean val)
	throws SQLException
    {
	ps.setBoolean(idx, val);
    }

    /**
     * Returns the raw image bytes, which are null when the column is SQL NULL.
     */
    protected byte[] getBytesValue(ResultSet rs, int idx)
	throws SQLException {
	return rs.getBytes(idx);
    }

    /**
     * The checks run in a fixed order: URL, user, password, driver, min pool, max pool, then
     * message size. The first missing or bad value throws StoreException, and no pool is built.
     */
    protected SQLDataSource initSQLStore(Properties properties)
	throws StoreException
    {
	/* The following properties are required:
	   - msgsvc.jdbc.url         JDBC driver URL
	   - msgsvc.jdbc.user        User to connect as
	   - msgsvc.jdbc.password    Password to login with
	   - msgsvc.jdbc.driver      Driver classname
	   - msgsvc.jdbc.minpoolsize Minimum connections in pool
	   - msgsvc.jdbc.maxpoolsize Maximum pool size

	   The following properties are optional:
	   - msgsvc.jdbc.maxmsgsize  Maximum message size
	    
	*/
	//
	// Acquire JDBC url
	String jdbcURL = properties.getProperty("msgsvc.jdbc.url");
	// An empty string passes this check; only an absent key is rejected.
	if (null == jdbcURL)
	    throw new StoreException("Missing jdbcURL in properties file.");
	    
	//
	// Acquire username
	String username = properties.getProperty("msgsvc.jdbc.user");
	if (null == username)
	    throw new StoreException("Missing username in properties file.");

	//
	// Acquire password
	String password = properties.getProperty("msgsvc.jdbc.password");
	if (null == password)
	    throw new StoreException("Missing password in properties file.");
	
	//
	// Acquire driver classname
	String classname = properties.getProperty("msgsvc.jdbc.driver");
	if (null == classname)
	    throw new StoreException("Missing driver name in properties file.");
	
	//
	// Check for valid minpoolsize
	int minPoolSize = 0;
	int maxPoolSize = 0;
	String minPoolSizeStr = properties.getProperty("msgsvc.jdbc.minpoolsize");
	if (null == minPoolSizeStr)
	    throw new StoreException("Missing min pool size in properties file.");
	try {
	    // A negative number is forced into the same catch as unparsable text, so both "-1" and
	    // "abc" give the illegal-value message.
	    minPoolSize = Integer.parseInt(minPoolSizeStr);
	    if (minPoolSize < 0) throw new NumberFormatException();

	} catch (NumberFormatException e) {
	    throw new StoreException("Illegal value for min pool size in "
				      + "properties file: " + minPoolSizeStr);
	}

	//
	// Check for valid maxpoolsize
	String maxPoolSizeStr = properties.getProperty("msgsvc.jdbc.maxpoolsize");
	if (null == maxPoolSizeStr)
	    throw new StoreException("Missing max pool size in properties file.");
	try {
	    maxPoolSize = Integer.parseInt(maxPoolSizeStr);
	    // Max must be at least min. For example, min 5 with max 3 is rejected, while min 5 with
	    // max 5 and min 0 with max 0 are accepted.
	    if (maxPoolSize < 0 || maxPoolSize < minPoolSize)
		throw new NumberFormatException();

	} catch (NumberFormatException e) {
	    throw new StoreException("Illegal value for max pool size in "
				      + "properties file: " + maxPoolSizeStr);
	}

	//
	// Check for maximum in-line message size
	String maxMsgSizeStr = properties.getProperty("msgsvc.jdbc.maxmsgsize");
	// When the key is absent the 1 MB default stays. Zero is accepted.
	if (null != maxMsgSizeStr) { // optional
	    try {
		_maxMsgSize = Integer.parseInt(maxMsgSizeStr);
		if (_maxMsgSize < 0) throw new NumberFormatException();
		
	    } catch (NumberFormatException e) {
		throw new StoreException("Illegal value for max message size in "
					  + "properties file: "
					  + maxMsgSizeStr);
	    }
	}

	//
	// Create data source
	try {
	    // Construct a driver manager connection factory
	    SQLConnectionFactory connectionFactory =
		new SQLConnectionFactory(classname,
					 jdbcURL,
					 username,
					 password);

	    // Create connection pool
	    ConnectionPoolDataSource connpool
		= new ConnectionPoolDataSource(this, connectionFactory);

	    // Create datasource
	    return new SQLDataSource(connpool, this,
				     minPoolSize, maxPoolSize);
	} catch (Exception e) {
	    if (e instanceof SQLException) {
		SQLException sqle = (SQLException)e;
		int maxce = 10;  // exception limit, just in case
		while (maxce-- > 0  &&  sqle.getNextException() != null) {
		}
	    }
	    // Any failure while building the factory, pool or data source becomes a StoreException
	    // that carries only e.toString(), without the original exception as its cause.
	    throw new StoreException(e.toString());
	}
    }

    //
    // Create the store tables on the selected database, without
    // initializing their contents.
    //
    protected void createStore(SQLTransaction tran)
	throws java.sql.SQLException {
	// Runs each statement in array order on the caller's transaction. The first SQLException stops
	// the loop, and any later tables are not created.
	String [] SQLs = SQLCreateStatements();
	for (int i = 0; i < SQLs.length; i++) {
	    executeUpdate(tran, SQLs[i]);
	}
    }

    protected final void createTopicAckTables(SQLTransaction tran)
	throws java.sql.SQLException, StoreException {
	// The getSQL(0) value is used as the name prefix for the second table, which has no table-name
	// index of its own.
	String prefix = _sqlHelper.getSQL(0);
	
	// Creates table 6 with a CLIENTNUM/UNACK/MSGNUM layout, unlike the CNUM/BASE/MSGIDS layout in
	// the create statements.
	String SQL = "create table " +  _sqlHelper.getTableName(6)
	    + " (CLIENTNUM bigint NOT NULL,"
	    + "UNACK     bigint NOT NULL,"
	    + "MSGNUM    bigint NOT NULL)";
	executeUpdate(tran, SQL);

	SQL = "create table " + prefix
	    + "TOPIC_M_ACKS"
	    + " (CLIENTNUM     bigint NOT NULL,"
	    + "UNACK         bigint NOT NULL,"
	    + "MAXACK        bigint NOT NULL,"
	    + "MSGIDS        image NOT NULL)";
	executeUpdate(tran, SQL);
    }

    /**
     * Creates four TMP_ tables, copies every row from the old queue, topic, ack and subscription
     * tables, then drops the old tables. The drops come last, so an exception during any copy
     * propagates before the old tables are removed.
     */
    protected final void moveDeprecated1_2Tables(SQLTransaction tran)
	throws java.sql.SQLException, StoreException {
	String prefix = _sqlHelper.getSQL(0);

	// Names of existing tables
	String oldMQTable     = _sqlHelper.getTableName(3);
	String oldMTTable     = _sqlHelper.getTableName(5);
	String oldACKTable    = _sqlHelper.getTableName(6);
	String oldSubsTable   = _sqlHelper.getTableName(7);


	// Target tables

	String crMessageQ = "create table " + prefix + "TMP_QUEUE "
	    + "(MSGNUM bigint PRIMARY KEY,"
	    + "PRIORITY smallint,STORETIME bigint,EXPIRATION bigint,"
	    + "REDELIVERY bit,DESTNUM bigint,PERSIST bit, MSGBODY image)"; 

	// TMP_TOPIC lists EXPIRATION before STORETIME, the reverse of TMP_QUEUE. moveTopicIn and
	// moveTopicOut use that same order, so the values still land in matching columns.
	String crMessageT = "create table " + prefix +"TMP_TOPIC "
	    + "(MSGNUM bigint PRIMARY KEY,"
	    + "PRIORITY smallint,EXPIRATION bigint,STORETIME bigint,"
	    + "DESTNUM bigint,PERSIST bit,MSGBODY image)"; 

	String crAck =  "create table " + prefix + "TMP_TACKS" 
	    + "(CLIENTNUM bigint,UNACK bigint,MSGNUM bigint)";

	String crSubscripts = "create table " + prefix + "TMP_SUBSC "
	    + "(TOPICS varchar(254),CLIENTID varchar(128),NAME varchar(128),"
	    + " CLIENTNUM bigint PRIMARY KEY, "
	    + " NOLOCAL bit,WILDCARD bit,SELECTOR image NULL)"; 

	executeUpdate(tran, crMessageQ);
	executeUpdate(tran, crMessageT);
	executeUpdate(tran, crAck);
	executeUpdate(tran, crSubscripts);

	// Copy queue messages.
	String moveQueueIn = "select "
	    + "MSGNUM,PRIORITY,STORETIME,EXPIRATION,REDELIVERY,"
	    + " DESTNUM,PERSIST,MSGBODY from " + oldMQTable;
	// The eight placeholders follow the column order of moveQueueIn, so the copy loop can move
	// values by position.
	String moveQueueOut = "insert into " + prefix
	    + "TMP_QUEUE (MSGNUM,PRIORITY,STORETIME,EXPIRATION,REDELIVERY,"
	    + "DESTNUM,PERSIST,MSGBODY) values (?,?,?,?,?,?,?,?)";

	// Copy topic messages.
	String moveTopicIn = "select "
	    + "MSGNUM,PRIORITY,EXPIRATION,STORETIME,"
	    + " DESTNUM,PERSIST,MSGBODY from " + oldMTTable;
	String moveTopicOut = "insert into " + prefix
	    + "TMP_TOPIC (MSGNUM,PRIORITY,EXPIRATION,STORETIME,"
	    + "DESTNUM,PERSIST,MSGBODY) values (?,?,?,?,?,?,?)";

	// Copy topic acknowledgements.
	String moveAcksIn = "select CLIENTNUM,UNACK,MSGNUM from " + oldACKTable;
	String moveAcksOut = "insert into " + prefix
	    + "TMP_TACKS (CLIENTNUM,UNACK,MSGNUM) values (?,?,?)";

	// Copy subscriptions.
	String moveSubsIn = "select TOPICS,CLIENTNUM,CLIENTID,NAME,NOLOCAL,SELECTOR from "
	    + oldSubsTable;
	String moveSubsOut = "insert into " + prefix
	    + "TMP_SUBSC (TOPICS,CLIENTNUM,"
	    + "CLIENTID,NAME,NOLOCAL,WILDCARD,SELECTOR) values (?,?,?,?,?,?,?)";
	
	// All reads and inserts use the transaction's connection, so they share a transaction with the
	// DDL and the drops run through tran.
	Connection conn = tran.getConnection();
	Statement st = conn.createStatement();
	ResultSet in = st.executeQuery(moveQueueIn);
	// The insert is prepared once and re-executed for every source row, with every parameter reset
	// on each pass.
	PreparedStatement out = conn.prepareStatement(moveQueueOut);
	int nMsgs = 0;
	// Each row is copied column by column by position. Priority is read as a short and widened to
	// int.
	while (in.next()) {
	    // MESSAGE NUMBER
	    setLongValue(out, 1, getLongValue(in, 1));

	    // MESSAGE PRIORITY
	    out.setInt(2, (int)in.getShort(2));

	    // STORE TIME
	    setLongValue(out, 3, getLongValue(in, 3));

	    // EXPIRATION
	    setLongValue(out, 4, getLongValue(in, 4));

	    // REDELIVERY
	    setBooleanValue(out, 5, getBooleanValue(in, 5));

	    // DESTNUM
	    setLongValue(out, 6, getLongValue(in, 6));

	    // PERSIST
	    setBooleanValue(out, 7, getBooleanValue(in, 7));

	    // BODY
	    byte[] hdata = getBytesValue(in, 8);
	    // The body bytes are passed through unchanged, including null when the source column is
	    // NULL.
	    out.setBytes(8, hdata);

	    out.executeUpdate();
	    nMsgs++;
	}
	// Closing before reuse matters because the same variables are reassigned to the next table's
	// statement and result set.
	in.close();
	st.close();
	out.close();

	st = conn.createStatement();
	in = st.executeQuery(moveTopicIn);
	out = conn.prepareStatement(moveTopicOut);
	nMsgs = 0;
	while (in.next()) {
	    // MESSAGE NUMBER
	    setLongValue(out, 1, getLongValue(in, 1));

	    // MESSAGE PRIORITY
	    out.setInt(2, (int)in.getShort(2));

	    // EXPIRATION
	    setLongValue(out, 3, getLongValue(in, 3));

	    // STORE TIME
	    setLongValue(out, 4, getLongValue(in, 4));

	    // DESTNUM
	    setLongValue(out, 5, getLongValue(in, 5));

	    // PERSIST
	    setBooleanValue(out, 6, getBooleanValue(in, 6));

	    // BODY
	    byte[] hdata = getBytesValue(in, 7);
	    out.setBytes(7, hdata);

	    out.executeUpdate();
	    nMsgs++;
	}
	in.close();
	st.close();
	out.close();
	// The ack copy uses only long columns, in the same order on both sides.
	st = conn.createStatement();
	in = st.executeQuery(moveAcksIn);
	out = conn.prepareStatement(moveAcksOut);
	nMsgs = 0;
	while (in.next()) {
	    // CLIENTNUM
	    setLongValue(out, 1, getLongValue(in, 1));

	    // UNACK
	    setLongValue(out, 2, getLongValue(in, 2));

	    // MSGNUM
	    setLongValue(out, 3, getLongValue(in, 3));

	    out.executeUpdate();
	    nMsgs++;
	}
	in.close();
	st.close();
	out.close();

	st = conn.createStatement();
	in = st.executeQuery(moveSubsIn);
	out = conn.prepareStatement(moveSubsOut);
	nMsgs = 0;
	// The positions differ between the two sides: SELECTOR is column 6 in the select but parameter
	// 7 in the insert, and parameter 6 is WILDCARD.
	while (in.next()) {
	    // TOPICS
	    out.setString(1, in.getString(1));

	    // CLIENTNUM
	    setLongValue(out, 2, getLongValue(in, 2));

	    // CLIENTID
	    out.setString(3, in.getString(3));

	    // NAME
	    out.setString(4, in.getString(4));

	    // NOLOCAL
	    setBooleanValue(out, 5, getBooleanValue(in, 5));

	    // WILDCARD. Every entry in the old table is taken to be
	    // a wildcard subscription.
	    setBooleanValue(out, 6, true);

	    // SELECTOR
	    byte[] hdata = getBytesValue(in, 6);
	    // A NULL selector becomes an empty byte array, so this copy never writes a NULL SELECTOR.
	    // The bytes are decoded and re-encoded with the platform default charset, so they survive
	    // unchanged only if that round trip is lossless.
	    String hval = hdata == null ? "" : new String(hdata);
	    out.setBytes(7, hval.getBytes());

	    out.executeUpdate();
	    nMsgs++;
	}
	in.close();
	st.close();
	out.close();

	// Drop the old tables.
	executeUpdate(tran, "drop table " + oldMQTable);
	// The drops run only after all four copies have finished, and in the order the tables were
	// read.
	executeUpdate(tran, "drop table " + oldMTTable);
	executeUpdate(tran, "drop table " + oldACKTable);
	executeUpdate(tran, "drop table " + oldSubsTable);
    }

    /**
     * Returns true only for the five vendor error codes listed. Every other code, including 0, is
     * treated as non-fatal.
     */
    public boolean isFatalException(SQLException sqle){
	int code = sqle.getErrorCode();
	// Error codes that are treated as fatal.
	switch (code) {
	case -99:
	case -100:
	case -101:
	case -85:
	case -308:
	    return true;

	default:
	    return false;
	}
    }

    /**
     * Runs two SET statements on the new connection, then commits. It depends on _maxMsgSize
     * having been set already by initSQLStore.
     */
    public void initializeConnection(Connection conn) throws SQLException {
	String cmds = "SET TEMPORARY OPTION CONNECTION_AUTHENTICATION='Company=Example Corp;Application=Example Corp;Signature=<SIGNATURE>'";
	Statement stmt = null;
	try {
	    stmt = conn.createStatement();
	    stmt.executeUpdate(cmds);
	    // With the default this sends "set textsize 1048576". A configured msgsvc.jdbc.maxmsgsize
	    // replaces the number.
	    stmt.executeUpdate("set textsize " + _maxMsgSize);
	    // Commits so the option statements are not left inside an open transaction on the
	    // connection.
	    conn.commit();
	} finally {
	    // If createStatement threw, stmt is still null and the close is skipped.
	    if (null != stmt) stmt.close();
	}
    }
}
