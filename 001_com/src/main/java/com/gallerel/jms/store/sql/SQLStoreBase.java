package com.gallerel.jms.store.sql;

import com.gallerel.jms.core.InputStream;
import com.gallerel.jms.core.OutputStream;
import com.gallerel.jms.store.BridgeDesc;
import com.gallerel.jms.store.ConsumerDesc;
import com.gallerel.jms.store.Counters;
import com.gallerel.jms.store.MessageDesc;
import com.gallerel.jms.store.MessageList;
import com.gallerel.jms.store.MessageStore;
import com.gallerel.jms.store.QueueDesc;
import com.gallerel.jms.store.QueueMessageDesc;
import com.gallerel.jms.store.StoreException;
import com.gallerel.jms.store.TopicDesc;
import com.gallerel.jms.store.TopicMessageDesc;
import com.gallerel.jms.store.Transaction;
import com.gallerel.jms.store.Util;
import com.gallerel.jms.util.KeylongHashMap;
import com.gallerel.jms.util.TopicNameHelper;
import com.gallerel.jms.util.WorkCollector;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;
import java.util.TreeMap;

import javax.jms.JMSException;

import org.omg.CORBA.LongHolder;

/** 
 * Base class for JDBC backed message stores.
 */

public abstract class SQLStoreBase extends MessageStore {

    private static final String MAJOR_VERSION_NAME = "MAJOR_VERSION";

    private static final String MINOR_VERSION_NAME = "MINOR_VERSION";

    // sequence names used in the info table
    private static final String MSG_NUM_COUNTER_NAME = "MSG_NUM_COUNTER";

    private static final String SUBS_NUM_COUNTER_NAME = "SUBS_NUM_COUNTER";

    private static final String DEST_NUM_COUNTER_NAME = "DEST_NUM_COUNTER";

    private static final String TXN_NUM_COUNTER_NAME = "TXN_NUM_COUNTER";

    private static final String MISC_NUM_COUNTER_NAME = "MISC_NUM_COUNTER";

    // Current version number
    private static final String G_MAJOR_VERSION = "1";

    private static final String G_MINOR_VERSION = "4";

    //counter constant
    private static final String G_SEQ_STARTING = "1";

    // All class constants values
    public static final String G_DEFAULT_PREFIX = "S";

    public static final String G_POOLED_DRIVER = "msgsvc.jdbc.pooledDriver";

    public static final String G_BROKER = "msgsvc.name";

    public static final String G_CLUSTER = "cluster.name";

    public static final String G_DRIVER = "msgsvc.jdbc.driver";

    public static final String G_JDBC_URL = "msgsvc.jdbc.url";

    public static final String G_USERNAME = "msgsvc.jdbc.user";

    public static final String G_PASSWORD = "msgsvc.jdbc.password";

    public static final String G_MINPOOLSIZE = "msgsvc.jdbc.minpoolsize";

    public static final String G_MAXPOOLSIZE = "msgsvc.jdbc.maxpoolsize";

    public static final String G_MAXMSGSIZE = "msgsvc.jdbc.maxmsgsize";

    private static final int C_IN_STATEMENT_MAX = 1000;

    protected SQLTransactionFactory _txnFactory;

    protected SQLStringHelper _sqlHelper;

    /**
     * Creates a new transaction from the transaction factory.
     * @return transaction
     */
    public Transaction getTransaction () {

	return _txnFactory.newTransaction ();

    }

    /**
	* Create the store: tables and initial info rows.
	*/
    public void create (final Properties properties) throws StoreException {

	SQLTransaction transaction = null;

	try {

	    transaction = (SQLTransaction) getTransaction ();


	    // creates all the tables if needed
	    createStore (transaction);


	    // initialize insertion of JMSInfo here

	    initJMSInfo (transaction, properties);


	    // commit this work

	    transaction.commit ();


	} catch (SQLException e) {

	    handleException (transaction, e);

	}

    }


    /**
	* Destroy the store.
	*/
    public void destroy (final Properties properties) throws StoreException {

	SQLTransaction transaction = null;

	try {

	    transaction = (SQLTransaction) getTransaction ();

	    // The version lookup is attempted first and any StoreException from it is ignored, so
	    // destroy proceeds even on a store without info rows.
	    try {
		version ();
	    } catch (StoreException e) {
	    }

	    // delete all tables from db
	    removeStore (transaction);

	    // commit this work
	    transaction.commit ();


	} catch (SQLException e) {

	    handleException (transaction, e);

	}



    }

    /**
    * Migrates the store from version 1.3 to 1.4.
    */
    public void migrate1_3to1_4 () throws StoreException {

	SQLTransaction transaction = null;

	try {

	    transaction = (SQLTransaction) getTransaction ();

	    // create new tables
	    createNew1_4Tables (transaction);

	    // migrate as much as possible
	    migrate1_3Tables (transaction);

	    // delete old tables
	    dropDeprecated1_3Tables (transaction);

	    // save new version info
	    String key = MINOR_VERSION_NAME;
	    String string = G_MINOR_VERSION;
	    updateJMSInfo (transaction, key, string);

	    // commit this work
	    transaction.commit ();

	} catch (Throwable e) {

	    handleException (transaction, e);

	} 


    }

    /**
	* Returns the store version as "major.minor", or null if unknown.
	*/
    public String version () throws StoreException {

	SQLTransaction transaction = null;

	try {

	    transaction = (SQLTransaction) getTransaction ();

	    String major = getJMSInfo (transaction, MAJOR_VERSION_NAME);
	    String minor = getJMSInfo (transaction, MINOR_VERSION_NAME);

	    // commit this work
	    transaction.commit ();

	    // If either version row is missing, the version is unknown and null is returned.
	    if ((major == null) || (minor == null)) {
		return null;
	    }

	    return (major + "." + minor);

	} catch (StoreException e) {

	    handleException (transaction, e);
	    return null;

	}

    }


    /**
	* Checks for data store existence. This method
	* checks for the presence of the JMS model 
	* within a data store. It does not check for
    * instance data.
	*/
    public boolean exists (final Properties properties) throws StoreException {

	// Create a new transaction.
	SQLTransaction transaction = null;
	Statement statement = null;
	ResultSet res = null;

	try {

	    transaction = (SQLTransaction) getTransaction ();

	    // create statement & execute
	    statement = transaction.getConnection ().createStatement ();
	    // Existence means only that statement 9 runs without an SQLException; its result rows are
	    // not examined.
	    res = statement.executeQuery (getSQL (9));

	    // commit this work
	    transaction.commit ();

	} catch (SQLException e) {
	    // Any SQLException is taken to mean the store does not exist; the finally block still
	    // releases the transaction.
	    return false;
	} finally {
	    try {

		if (res != null) {
		    res.close ();
		}
		if (statement != null) {
		    statement.close ();
		}
		if (transaction != null) {
		    transaction.releaseTransaction();
		}

	    } catch (SQLException e) {
	    }
	}

	return true;

    }


    /**
	* Performs data store initialization.
	*/
    public void initialize (Properties properties) throws StoreException {

	SQLDataSource dataSource = initSQLStore (properties);

	_txnFactory = new SQLTransactionFactory (this, dataSource);

	// The cluster name takes precedence over the broker name as the SQL prefix; "S" is used when
	// neither property is set. A broker outside a cluster has an empty cluster name.
	String name = properties.getProperty (G_CLUSTER);
    if (name == null || name.length () == 0) {
        name = properties.getProperty (G_BROKER);
    }

	if (name == null) {
	    name = G_DEFAULT_PREFIX;
	}


	_sqlHelper = new SQLStringHelper (name);


	// The pools must be created after _txnFactory and _sqlHelper, because their workers use both
	// when they write.
	WorkCollector.WorkerPool queuePool = new WorkerPoolImpl (WorkerPoolImpl.QUEUE);
	WorkCollector.WorkerPool topicPool = new WorkerPoolImpl (WorkerPoolImpl.TOPIC);

	_queueCollector = new WorkCollector (queuePool);
	_topicCollector = new WorkCollector (topicPool);

	// migrate a 1.3 store at start up
	{
	    try {
		// Only a store reporting exactly "1.3" is migrated, and a failed migration is ignored so
		// that start-up continues.
		if ("1.3".equals (version ())) {
		    migrate1_3to1_4();
		}
	    } catch (StoreException e) {
	    }
	}



    }

    /**
	* Perform datastore shutdown.
	*/
    public void shutdown () throws StoreException {


    }

    public final void setCounters (Counters counters) {
	_counters = counters;
    }

    private String getSQL (int index) {
	return _sqlHelper.getSQL (index);
    }

    /**
	* Reserves bump numbers from the counter of the given type
	* and returns the first one.
	*/
    public long getNextUniqueID (int bump, int type) throws StoreException {

	String seqName = null;
	long uniqueID = 0;
	SQLTransaction transaction = null;
	String strCount = null;

	// identify which counter to use
	switch (type) {
	case 1: // MESSAGE

	    seqName = MSG_NUM_COUNTER_NAME;
	    break;

	case 2: // SUBSCRIBER

	    seqName = SUBS_NUM_COUNTER_NAME;
	    break;

	case 3: // DESTINATION

	    seqName = DEST_NUM_COUNTER_NAME;
	    break;

	case 4: // TRANSACTION

	    seqName = TXN_NUM_COUNTER_NAME;
	    break;

	case 5: // MISC

	    seqName = MISC_NUM_COUNTER_NAME;
	    break;

	default:

	    throw new StoreException ("bad sequence type: " + type);

	}

	try {

	    // open a transaction / get a connection
	    transaction = (SQLTransaction) this.getTransaction ();

	    // read the current value and store it advanced by bump
	    uniqueID = getSequenceNumber (transaction, seqName);
	    // This reserves a block of bump ids. If the counter holds 10 and bump is 5, the call
	    // returns 10 and stores 15, so ids 10 to 14 belong to the caller. The read and the write
	    // run in one transaction so that blocks do not overlap.
	    strCount = Long.toString (uniqueID + bump);
	    // Statement 3 binds the value first and the key second, which is why strCount comes before
	    // seqName here.
	    updateJMSInfo (transaction.getConnection (), getSQL (3), strCount, seqName);

	    // Commit the current transaction.
	    transaction.commit ();

	} catch (SQLException e) {
	    handleException (transaction, e);

	}

	return uniqueID;

    }

    protected Counters _counters = null;


    /**
	* Retrieve an info value from the JMS store, or null if the key is unknown.
	*/
    public String getJMSInfo (Transaction transaction, final String key) throws StoreException {

	// set params
	PreparedStatement pstmt = null;
	ResultSet rs = null;

	try {

	    pstmt = ((SQLTransaction) transaction).getConnection ().prepareStatement (getSQL (1));
	    pstmt.setString (1, key); // field value
	    rs = pstmt.executeQuery ();

	    // setup the return values
	    String value = null;

	    if (rs.next ()) {
		value = rs.getString (1); // field name = value
	    } else {
		value = null; // key does not exist
	    }

	    return value;

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	} finally {

	    try {

		// close result set
		if (rs != null) {
		    rs.close ();
		}

		// close prepared statement    
		if (pstmt != null) {
		    pstmt.close ();
		}

	    } catch (SQLException e) {
	    }
	}


    }

    /**
	* Get a unique number of the given type, incremented by one.
	*/
    public long getNextUniqueID (int type) throws StoreException {

	return getNextUniqueID (1, type);

    }

    /**
	* Get all Queue Names.
	*/
    public ArrayList getAllQueueNames (Transaction transaction) throws StoreException {

	ArrayList list = new ArrayList ();

	Statement statement = null;
	ResultSet res = null;

	try {

	    SQLTransaction sqlTransaction = (SQLTransaction) transaction;

	    statement = sqlTransaction.getConnection ().createStatement ();
	    res = statement.executeQuery (getSQL (10));
	    if (res == null) {
		return null;
	    }
	    while (res.next ()) {
		list.add (res.getString (1));
	    }

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	} finally {
	    try {

		if (res != null) {
		    res.close ();
		}
		if (statement != null) {
		    statement.close ();
		}

	    } catch (SQLException e) {
	    }
	}
	return list;

    }

    /**
	* Get all Queues in the data store.
	*/
    public Iterator getAllQueues (Transaction transaction) throws StoreException {

	ArrayList list = new ArrayList ();

	Statement statement = null;
	ResultSet res = null;

	try {

	    SQLTransaction sqlTransaction = (SQLTransaction) transaction;

	    statement = sqlTransaction.getConnection ().createStatement ();
	    res = statement.executeQuery (getSQL (11));
	    if (res == null) {
	
		return null;
	    }

	    while (res.next ()) {

		long qNum = 0;
		String qName = null;
		long aclNumber = 0;
		byte[] propertyBytes = null;
		Properties properties = null;
		QueueDesc desc = null;

		// queue number
		qNum = getLongValue (res, 1);
		// queue name
		qName = res.getString (2);
		// acl number
		aclNumber = getLongValue (res, 3);

		// queue properties
		propertyBytes = getBytesValue (res, 4);

		// A null or empty properties blob leaves the descriptor without properties rather than
		// deserializing.
		if (propertyBytes == null || propertyBytes.length == 0) {
		    properties = null;
		} else {
		    properties = (Properties) Util.bytesToObject (propertyBytes);
		}

		desc = new QueueDesc (qName, qNum, properties);
		desc.setAclNumber (aclNumber);

		list.add (desc);

	    }

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	} finally {
	  
	    try {

		if (res != null) {
		    res.close ();
		}
		if (statement != null) {
		    statement.close ();
		}
		
	    } catch (SQLException e) {
	    }
	}

	return list.iterator ();

    }

    /**
	* Get all Topic Names.
	*/
    public ArrayList getAllTopicNames (Transaction transaction) throws StoreException {

	ArrayList list = new ArrayList ();
	Statement statement = null;
	ResultSet res = null;

	try {

	    SQLTransaction sqlTransaction = (SQLTransaction) transaction;

	    statement = sqlTransaction.getConnection ().createStatement ();
	    res = statement.executeQuery (getSQL (30));
	    if (res == null) {

		return null;
	    }

	    while (res.next ()) {

		list.add (res.getString (1));

	    }

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	} finally {
	    try {

		if (res != null) {
		    res.close ();
		}
		if (statement != null) {
		    statement.close ();
		}
	    } catch (SQLException e) {
	    }
	}
	return list;

    }

    /**
	* Get all topics in the data store.
	*/
    public Iterator getAllTopics (Transaction transaction) throws StoreException {

	ArrayList list = new ArrayList ();

	Statement statement = null;
	ResultSet res = null;

	try {

	    SQLTransaction sqlTransaction = (SQLTransaction) transaction;

	    statement = sqlTransaction.getConnection ().createStatement ();
	    res = statement.executeQuery (getSQL (31));
	    if (res == null) {

		return null;
	    }

	    while (res.next ()) {

		long qNum = 0;
		String qName = null;
		long aclNumber = 0;
		byte[] propertyBytes = null;
		Properties properties = null;
		TopicDesc desc = null;

		// topic number
		qNum = getLongValue (res, 1);
		// topic name
		qName = res.getString (2);
		// acl number
		aclNumber = getLongValue (res, 3);

		// topic properties
		propertyBytes = getBytesValue (res, 4);

		if (propertyBytes == null || propertyBytes.length == 0) {
		    properties = null;
		} else {
		    properties = (Properties) Util.bytesToObject (propertyBytes);
		}

		desc = new TopicDesc (qName, qNum, properties);
		desc.setAclNumber (aclNumber);
		list.add (desc);

	    }

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	} finally {
	    try {

		if (res != null) {
		    res.close ();
		}
		if (statement != null) {
		    statement.close ();
		}
	    
	    } catch (SQLException e) {
	    }
	}
	return list.iterator ();

    }


    /**
	* Get a Queue Designator by name, or null if absent.
	*/
    public QueueDesc getQueue (final Transaction transaction, final String queueName) throws StoreException {

	PreparedStatement pstmt = null;
	ResultSet rs = null;
	QueueDesc qd = null;

	try {

	    pstmt = ((SQLTransaction) transaction).getConnection ().prepareStatement (getSQL (12));
	    pstmt.setString (1, queueName);
	    rs = pstmt.executeQuery ();

	    if (null == rs) {
		return null;
	    }

	    if (rs.next ()) {

		long qNum = 0;
		long aclNumber = 0;
		byte[] propertyBytes = null;
		Properties properties = null;

		// queue number
		qNum = getLongValue (rs, 1);

		// acl number
		aclNumber = getLongValue (rs, 2);

		// queue properties
		propertyBytes = getBytesValue (rs, 3);

		if (propertyBytes == null || propertyBytes.length == 0) {
		    properties = null;
		} else {
		    properties = (Properties) Util.bytesToObject (propertyBytes);
		}

		qd = new QueueDesc (queueName, qNum, properties);
		qd.setAclNumber (aclNumber);

		return qd;

	    } else {
		return null;
	    }

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	} finally {
	    try {

		if (rs != null) {
		    rs.close ();
		}
		if (pstmt != null) {
		    pstmt.close ();
		}

	    } catch (SQLException e) {
	    }

	}

    }


    /**
	* Get Topic Destination Designator by name.
	* 
	* @return will return Topic Designator object if the
	* Topic Designator is present in the database, or null otherwise.
	*/
    public TopicDesc getTopic (final Transaction transaction, final String topicName) throws StoreException {

	PreparedStatement pstmt = null;
	ResultSet rs = null;
	TopicDesc qd = null;

	try {

	    pstmt = ((SQLTransaction) transaction).getConnection ().prepareStatement (getSQL (32));
	    pstmt.setString (1, topicName);
	    rs = pstmt.executeQuery ();

	    if (null == rs) {
		return null;
	    }

	    if (rs.next ()) {

		long qNum = 0;
		long aclNumber = 0;
		byte[] propertyBytes = null;
		Properties properties = null;

		// topic number
		qNum = getLongValue (rs, 1);

		// acl number
		aclNumber = getLongValue (rs, 2);

		// topic properties
		propertyBytes = getBytesValue (rs, 3);

		if (propertyBytes == null || propertyBytes.length == 0) {
		    properties = null;
		} else {
		    properties = (Properties) Util.bytesToObject (propertyBytes);
		}

		qd = new TopicDesc (topicName, qNum, properties);
		qd.setAclNumber (aclNumber);

	    } else {
		qd = null;
	    }

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	} finally {
	    try {

		if (rs != null) {
		    rs.close ();
		}
		if (pstmt != null) {
		    pstmt.close ();
		}

	    } catch (SQLException e) {
	    }
	
	}

	return qd;

    }

    /**
	* Create Queue entry.
	* 
	* @param qDesignator
	*          Queue Designator to be created in the queue
	*          destinations table.
	*/
    public void createQueue (final Transaction transaction, final QueueDesc qDesignator) throws StoreException {

	PreparedStatement pstmt = null;

	Properties properties = qDesignator.getProperties ();
	long aclNumber = 0;
	String acl = null;
	if (null != properties) {
	    acl = properties.getProperty ("destination.acl");
	}

	try {

	    // The acl number written is always 0, whether or not a destination.acl property is
	    // present.
	    if (null != acl) {
		qDesignator.setAclNumber (aclNumber);
	    }

	    pstmt = ((SQLTransaction) transaction).getConnection ().prepareStatement (getSQL (13));

	    // set the queue number
	    setLongValue (pstmt, 1, qDesignator.getNumber ());
	    // set queue name
	    pstmt.setString (2, qDesignator.getName ());
	    // set acl reference
	    setLongValue (pstmt, 3, aclNumber);
	    // queue properties
	    pstmt.setBytes (4, Util.objectToBytes (qDesignator.getProperties ()));

	    // execute
	    pstmt.executeUpdate ();

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	} finally {
	    try {

		if (pstmt != null) {
		    pstmt.close ();
		}

	    } catch (SQLException e) {
	    }
	}

    }

    /**
	* Create a topic entry in the database.
	*/
    public void createTopic (final Transaction transaction, final TopicDesc tDes) throws StoreException {

	String destName = tDes.getName ();
	// Names are checked before any SQL runs, so an invalid name throws a StoreException and writes
	// nothing.
	if (!TopicNameHelper.validTopicName (destName)) {

	    throw new StoreException ("invalid topic name: " + destName);
	}

	PreparedStatement pstmt = null;
	Properties properties = tDes.getProperties ();
	long aclNumber = 0;
	String acl = null;
	if (null != properties) {
	    acl = properties.getProperty ("destination.acl");
	}

	try {

	    if (null != acl) {
		tDes.setAclNumber (aclNumber);
	    }

	    pstmt = ((SQLTransaction) transaction).getConnection ().prepareStatement (getSQL (33));
	    // set id
	    setLongValue (pstmt, 1, tDes.getNumber ());
	    // set topic name
	    pstmt.setString (2, tDes.getName ());
	    // set acl reference
	    setLongValue (pstmt, 3, aclNumber);
	    // topic properties
	    pstmt.setBytes (4, Util.objectToBytes (tDes.getProperties ()));

	    // execute
	    pstmt.executeUpdate ();

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	} finally {
	    try {

		if (pstmt != null) {
		    pstmt.close ();
		}

	    } catch (SQLException e) {
	    }
	}

    }

    /**
    * Called when setting Queue properties.
    */
    public void setQueueProperties (final Transaction transaction, final QueueDesc qd, final Properties properties)
	    throws StoreException {

	long aclNumber = 0;
	// The acl number stays 0 regardless of this property.
	properties.getProperty ("destination.acl");

	PreparedStatement pstmt = null;

	try {

	    pstmt = ((SQLTransaction) transaction).getConnection ().prepareStatement (getSQL (14));
	    // set acl reference
	    setLongValue (pstmt, 1, aclNumber);
	    // queue properties
	    pstmt.setBytes (2, Util.objectToBytes (properties));
	    // set the queue number
	    setLongValue (pstmt, 3, qd.getNumber ());

	    // execute
	    pstmt.executeUpdate ();

	    // Set the Object variable too
	    qd.setAclNumber (aclNumber);
	    // The descriptor is updated only after the row update succeeds.
	    qd.setProperties (properties);

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	} finally {
	    try {

		if (pstmt != null) {
		    pstmt.close ();
		}

	    } catch (SQLException e) {
	    }

	}

    }

    /**
	* Called when setting Topic properties.
	*/
    public void setTopicProperties (final Transaction transaction, final TopicDesc td, final Properties properties)
	    throws StoreException {

	long aclNumber = 0;
	properties.getProperty ("destination.acl");

	PreparedStatement pstmt = null;

	try {

	    pstmt = ((SQLTransaction) transaction).getConnection ().prepareStatement (getSQL (34));
	    // set acl reference
	    setLongValue (pstmt, 1, aclNumber);
	    // topic properties
	    pstmt.setBytes (2, Util.objectToBytes (properties));
	    // set the topic number
	    setLongValue (pstmt, 3, td.getNumber ());

	    // execute
	    pstmt.executeUpdate ();

	    // Set the object variables too
	    td.setAclNumber (aclNumber);
	    td.setProperties (properties);

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	} finally {
	    try {

		if (pstmt != null) {
		    pstmt.close ();
		}

	    } catch (SQLException e) {
	    }

	}

    }

    /**
	* Remove the queue with the given id.
	*/
    public void removeQueue (final Transaction aTransaction, final long id) throws StoreException {

	try {

	    // delete the queue entry
	    executeUpdate (
		(SQLTransaction) aTransaction,
		(new StringBuffer (getSQL (15))).append (id).toString ());

	    // Delete all messages in the queue
	    removeAllQueueMsgs (aTransaction, id);

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	}

    }

    /**
	* Remove topic from the db.
	*/
    public void removeTopic (final Transaction transaction, final TopicDesc td) throws StoreException {

	try {

	    // delete the topic entry
	    executeUpdate (
		(SQLTransaction) transaction,
		(new StringBuffer (getSQL (35))).append (td.getNumber ()).toString ());

	    // Delete all messages in the topic
	    removeAllTopicMsgs (transaction, td.getNumber ());

	    // delete durable subscribers on the topic
	    removeAllSubscription ((SQLTransaction) transaction, td.getName ());

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	}

    }

    /*
     * ================================= Message API	
     * =================================
     */

    /**
	* add a message to queue
	*/
    public void insertQueueMsg (final Transaction transaction, final QueueMessageDesc msg) throws StoreException {

	PreparedStatement pstmt = null;

	try {

	    pstmt = ((SQLTransaction) transaction).getConnection ().prepareStatement (getSQL (20));

	    setLongValue (pstmt, 1, msg.getNumber ());
	    pstmt.setInt (2, msg.getPriority ());
	    setLongValue (pstmt, 3, msg.getTimestamp ());
	    setLongValue (pstmt, 4, msg.getExpiration ());
	    setLongValue (pstmt, 5, msg.getDestinationId ());
	    pstmt.setBytes (6, msg.getMessageBytes ());

	    // execute
	    pstmt.executeUpdate ();

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	} finally {
	    try {

		if (pstmt != null) {
		    pstmt.close ();
		}

	    } catch (SQLException e) {
	    }

	}

    }

    /**
	* Checks if the message already exists in the table
	* @throws StoreException in case of DB error */
    public boolean queueMsgExists (Transaction trans, QueueMessageDesc msg) throws StoreException {

	PreparedStatement pstmt = null;
	ResultSet rs = null;

	boolean ok = false;

	try {

	    pstmt = ((SQLTransaction) trans).getConnection ().prepareStatement (getSQL (21));
	    setLongValue (pstmt, 1, msg.getNumber ());
	    rs = pstmt.executeQuery ();

	    ok = rs.next ();


	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	} finally {
	    try {

		if (rs != null) {
		    rs.close ();
		}

		if (pstmt != null) {
		    pstmt.close ();
		}

	    } catch (SQLException e) {} // ignored
	}

	return ok;

    }

    /**
	* add messages to the specified queue
	*/
    public void insertQueueMessages (final Transaction transaction, final MessageList messages) throws StoreException {

	PreparedStatement pstmt = null;
	QueueMessageDesc msg = null;

	try {

	    pstmt = ((SQLTransaction) transaction).getConnection ().prepareStatement (getSQL (20));
		
		int length = messages.size ();

	    for (int i = 0; i < length; i++) {

		msg = (QueueMessageDesc) messages.elementAt (i);

		setLongValue (pstmt, 1, msg.getNumber ());
		pstmt.setInt (2, msg.getPriority ());
		setLongValue (pstmt, 3, msg.getTimestamp ());
		setLongValue (pstmt, 4, msg.getExpiration ());
		setLongValue (pstmt, 5, msg.getDestinationId ());
		pstmt.setBytes (6, msg.getMessageBytes ());

		// execute
		pstmt.executeUpdate ();

	    }

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	} finally {
	    try {

		if (pstmt != null) {
		    pstmt.close ();
		}

	    } catch (SQLException e) {} // ignored
	}

    }

    /**
    * add a message to topic
    */
    public void insertTopicMsg (final Transaction transaction, final TopicMessageDesc msg) throws StoreException {

	PreparedStatement pstmt = null;

	try {

	    pstmt = ((SQLTransaction) transaction).getConnection ().prepareStatement (getSQL (40));

	    setLongValue (pstmt, 1, msg.getNumber ());
	    pstmt.setInt (2, msg.getPriority ());
	    setLongValue (pstmt, 3, msg.getTimestamp ());
	    setLongValue (pstmt, 4, msg.getExpiration ());
	    setLongValue (pstmt, 5, msg.getDestinationId ());
	    pstmt.setBytes (6, msg.getMessageBytes ());

	    // execute
	    pstmt.executeUpdate ();

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	} finally {
	    try {

		if (pstmt != null) {
		    pstmt.close ();
		}

	    } catch (SQLException e) {
	    }
	}

    }

    /**
	* Checks if the message already exists in the table
	* @throws StoreException in case of DB error */
    public boolean topicMsgExists (Transaction trans, TopicMessageDesc msg) throws StoreException {

	PreparedStatement pstmt = null;
	ResultSet rs = null;

	boolean ok = false;

	try {

	    pstmt = ((SQLTransaction) trans).getConnection ().prepareStatement (getSQL (41));
	    setLongValue (pstmt, 1, msg.getNumber ());
	    rs = pstmt.executeQuery ();

	    ok = rs.next ();


	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	} finally {
	    try {

		if (rs != null) {
		    rs.close ();
		}

		if (pstmt != null) {
		    pstmt.close ();
		}

	    } catch (SQLException e) {} // ignored
	}

	return ok;

    }

    /**
    * add messages to the specified topic
    */
    public void insertTopicMessages (final Transaction transaction, final MessageList messages) throws StoreException {

	PreparedStatement pstmt = null;
	MessageDesc msg = null;

	try {

	    pstmt = ((SQLTransaction) transaction).getConnection ().prepareStatement (getSQL (40));

	    int length = messages.size ();

	    for (int i = 0; i < length; i++) {

		msg = messages.elementAt (i);

		setLongValue (pstmt, 1, msg.getNumber ());
		pstmt.setInt (2, msg.getPriority ());
		setLongValue (pstmt, 3, msg.getTimestamp ());
		setLongValue (pstmt, 4, msg.getExpiration ());
		setLongValue (pstmt, 5, msg.getDestinationId ());
		pstmt.setBytes (6, msg.getMessageBytes ());

		// execute
		pstmt.executeUpdate ();

	    }

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	} finally {
	    try {

		if (pstmt != null) {
		    pstmt.close ();
		}

	    } catch (SQLException e) {
	    }
	}

    }

    /* -------------------------------------------------------------------- */

    /**
	* Get all messages for given queue
	*/
    public Iterator getAllQueueMsgs (Transaction transaction, long destID, boolean body) throws StoreException {

	String SQL = getSQL (22);

	if (body == true) {
	    SQL = getSQL (23);
	}

	// The destination id is appended to the SQL text, so statements 22 and 23 must end where a
	// number can follow.
	SQL += destID;

	// sorted by increasing message number
	TreeMap map = new TreeMap ();

	Statement statement = null;
	ResultSet res = null;

	try {

	    statement = ((SQLTransaction) transaction).getConnection ().createStatement ();
	    res = statement.executeQuery (SQL);

	    while (res.next ()) {

		long qNum = 0;
		short pri = 0;
		long timestamp = 0;
		long expiry = 0;
		long dest = 0;
		byte[] msgBytes = null;
		Long k = null;

		qNum = getLongValue (res, 1);
		pri = res.getShort (2);
		timestamp = getLongValue (res, 3);
		expiry = getLongValue (res, 4);
		dest = getLongValue (res, 5);

		if (body == true) {
		    msgBytes = getBytesValue (res, 6);
		}

		// Results are keyed by message number in a TreeMap, so the iterator yields messages in
		// ascending number order whatever order the query returns. A repeated number keeps only
		// the last row.
		k = new Long (qNum);
		QueueMessageDesc entry = new QueueMessageDesc( _orbFacade.orb (),
                                                       qNum,
													   pri,
													   timestamp,
													   expiry,
													   dest,
													   true,
													   msgBytes,
													   0,
													   msgBytes == null ? 0 : msgBytes.length);
		map.put (k, entry);

	    }

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	} finally {
	    try {

		if (res != null) {
		    res.close ();
		}
		if (statement != null) {
		    statement.close ();
		}

	    } catch (SQLException e) {
	    }
	}

        return map.values ().iterator ();

    }

    /**
	* Get all messages for the given topic.
	*/
    public Iterator getAllTopicMsgs (Transaction transaction, long destID, boolean body) throws StoreException {

	String SQL = getSQL (42);

	if (body == true) {
	    SQL = getSQL (43);
	}

	SQL += destID;

	// sorted by increasing message number
	TreeMap map = new TreeMap ();

	Statement statement = null;
	ResultSet res = null;

	try {

	    statement = ((SQLTransaction) transaction).getConnection ().createStatement ();
	    res = statement.executeQuery (SQL);

	    //iterate through the list
	    while (res.next ()) {

		long qNum = 0;
		short pri = 0;
		long timestamp = 0;
		long expiry = 0;
		long dest = 0;
		byte[] msgBytes = null;
		Long k = null;

		qNum = getLongValue (res, 1);
		pri = res.getShort (2);
		timestamp = getLongValue (res, 3);
		expiry = getLongValue (res, 4);
		dest = getLongValue (res, 5);

		if (body == true) {
		    msgBytes = getBytesValue (res, 6);
		}

		k = new Long (qNum);
		TopicMessageDesc entry = new TopicMessageDesc( _orbFacade.orb (),
                                                       qNum,
													   pri,
													   timestamp,
													   expiry,
													   dest,
													   true,
													   msgBytes,
													   0,
													   msgBytes == null ? 0 : msgBytes.length);
		map.put (k, entry);

	    }

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	} finally {
	    try {

		if (res != null) {
		    res.close ();
		}
		if (statement != null) {
		    statement.close ();
		}

	    } catch (SQLException e) {
	    }
	}

	return map.values ().iterator ();

    }

    /**
    * Retrieve a queue message by number.
    */
    public MessageDesc getQueueMsg (Transaction transaction, final long msgNum, boolean body) throws StoreException {

	try {

	    return (body == true)
	    ? getQueueMsg (
		(SQLTransaction) transaction,
		    (new StringBuffer (getSQL (25))).append ("=").append (msgNum).toString (),
		body)
	    : getQueueMsg (
		(SQLTransaction) transaction,
		    (new StringBuffer (getSQL (24))).append ("=").append (msgNum).toString (),
		body);

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	}

    }

    /**
	* Get specified messages.
	*/
    public Iterator getQueueMsgs (Transaction transaction, long[] msgNum, boolean body) throws StoreException {

	return getMsgs (transaction, msgNum, body, true);

    }

    /**
	* Retrieve a topic message by number.
	*/
    public MessageDesc getTopicMsg (Transaction transaction, final long msgNum, boolean body) throws StoreException {

	try {

	    return (body == true)
	    ? getTopicMsg (
		(SQLTransaction) transaction,
		    (new StringBuffer (getSQL (45))).append ("=").append (msgNum).toString (),
		body)
	    : getTopicMsg (
		(SQLTransaction) transaction,
		    (new StringBuffer (getSQL (44))).append ("=").append (msgNum).toString (),
		body);

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	}

    }

    public Iterator getTopicMsgs (Transaction transaction, long[] msgNum, boolean body) throws StoreException {

	// Null or empty input returns null rather than an empty iterator.
	if ((msgNum == null) || (0 == msgNum.length)) {
	    return null;
	}

	return getMsgs (transaction, msgNum, body, false);

    }

    /**
	* Get specified queue or topic messages, sorted by message number, querying in chunks of at
	* most C_IN_STATEMENT_MAX ids. The body flag selects statement 25 (queue) or 45 (topic), which
	* also returns column 6 with the bytes; statements 24 and 44 leave msgBytes null.
	*/
    private Iterator getMsgs (Transaction transaction, long[] msgNum, boolean body, boolean queue) throws StoreException {

	Statement statement = null;
	ResultSet res = null;

	try {

	    Connection connection = ((SQLTransaction) transaction).getConnection ();

	    // sorted by increasing message number
	    TreeMap map = new TreeMap ();

	    int numrec = msgNum.length;

	    int b = 0;
	    // query in chunks of at most C_IN_STATEMENT_MAX ids
	    while ( numrec > 0) {

		StringBuffer stmt = (body == true)
		    ? new StringBuffer (getSQL (queue ? 25 : 45))
		    : new StringBuffer (getSQL (queue ? 24 : 44));

		int len = Math.min (C_IN_STATEMENT_MAX, numrec);

		// make the "in" statement
		makeInStatement (stmt, msgNum, b, len);

		statement = connection.createStatement ();
		res = statement.executeQuery (stmt.toString ());

		while (res.next ()) {

		    long qNum = 0;
		    short pri = 0;
		    long timestamp = 0;
		    long expiry = 0;
		    long dest = 0;
		    byte[] msgBytes = null;
		    Long k = null;

		    qNum = getLongValue (res, 1);
		    pri = res.getShort (2);
		    timestamp = getLongValue (res, 3);
		    expiry = getLongValue (res, 4);
		    dest = getLongValue (res, 5);

		    if (body == true) {
			msgBytes = getBytesValue (res, 6);
		    }

		    k = new Long (qNum);
		    MessageDesc entry = queue
			? (MessageDesc) new QueueMessageDesc( _orbFacade.orb (), qNum, pri, timestamp, expiry, dest, true,
							      msgBytes, 0, msgBytes == null ? 0 : msgBytes.length)
			: new TopicMessageDesc( _orbFacade.orb (), qNum, pri, timestamp, expiry, dest, true,
						msgBytes, 0, msgBytes == null ? 0 : msgBytes.length);
		    map.put (k, entry);

		}

		// Ids are sent in chunks of at most 1000. For 2500 ids, numrec goes 2500, 1500, 500, -500,
		// so the chunks are 1000, 1000 and 500, and b advances 0, 1000, 2000.
		numrec -= C_IN_STATEMENT_MAX;
		b += C_IN_STATEMENT_MAX;

		// Each chunk's result set and statement are closed before the next one opens. They are set
		// to null so the finally block does not close them again.
		res.close ();
		res = null;
		statement.close ();
		statement = null;

	    }

	    return map.values ().iterator ();

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	} finally {
	    try {

		if (res != null) {
		    res.close ();
		}
		if (statement != null) {
		    statement.close ();
		}

	    } catch (SQLException e) {
	    }
	}

    }

    /**
    * Get the messages of a topic for a consumer.
    */
    public MessageDesc[] getTopicMsgs (Transaction transaction, long dest, long consumerId) throws StoreException {

	PreparedStatement pstmt = null;
	ResultSet res = null;

	try {

	    pstmt = ((SQLTransaction) transaction).getConnection ().prepareStatement (getSQL (46));
	    setLongValue (pstmt, 1, dest); // destination
	    setLongValue (pstmt, 2, consumerId); // consumer id
	    res = pstmt.executeQuery ();

	    // sorted by increasing message number
	    TreeMap map = new TreeMap ();

	    while (res.next ()) {

		long l_msgnum = 0;
		short i_priority = 0;
		long l_timestamp = 0;
		long l_expiration = 0;
		byte[] msgBytes = null;

		l_msgnum = getLongValue (res, 1);
		i_priority = res.getShort (2);
		l_timestamp = getLongValue (res, 3);
		l_expiration = getLongValue (res, 4);
		msgBytes = getBytesValue (res, 5);

		Long k = new Long (l_msgnum);
		TopicMessageDesc entry = new TopicMessageDesc( _orbFacade.orb (),
                                                       l_msgnum,
													   i_priority,
													   l_timestamp,
													   l_expiration,
													   dest,
													   true,
													   msgBytes,
													   0,
													   msgBytes.length);

		map.put (k, entry);

	    }

	    // The array is filled from the TreeMap, so it is ordered by message number.
	    TopicMessageDesc[] msgArr = new TopicMessageDesc[map.size ()];


	    int messageCount = 0;
	    Iterator entries = map.values ().iterator ();
	    while (entries.hasNext ()) {
		msgArr[messageCount++] = (TopicMessageDesc) entries.next ();
	    }

	    return msgArr;

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	} finally {
	    try {

		if (res != null) {
		    res.close ();
		}
		if (pstmt != null) {
		    pstmt.close ();
		}

	    } catch (SQLException e) {
	    }
	}

    }

    /**
    * Adds acks for a topic subscriber to its stored ack set.
    */
    public synchronized void ackTopicMessages (
	Transaction aTransaction,
	long subscriberId,
	long lAckIds[],
	long theMinId)
	    throws StoreException {

	if (lAckIds == null) {
	    return;
	}

	PreparedStatement pstmt = null;
	byte[] current = null;
	ArrayList common = null;

	try {

	    common = new ArrayList ();
	    Connection con = ((SQLTransaction) aTransaction).getConnection ();
	    long n;

	    // fetch subscriber current ack state from db
	    pstmt = con.prepareStatement (getSQL (52));
	    setLongValue (pstmt, 1, subscriberId);

	    ResultSet rs = pstmt.executeQuery ();
	    // The acknowledgement row is expected to exist already, since initTopicAcks creates it
	    // with an empty blob; the cursor is read without checking the result of next.
	    rs.next ();

	    // never go below the stored lowest id
	    long min = getLongValue (rs, 1);
	    // A caller minimum of 0 means none was given, and a caller minimum below the stored lowest
	    // id is raised to it. The lowest id therefore never moves down here; with a stored 50, a
	    // caller value of 0 or 30 becomes 50 and 70 stays 70.
	    if (theMinId == 0 || theMinId < min)
		theMinId = min;

	    // keep the stored ids that are not below the lowest id
	    current = getBytesValue (rs, 2);
	    if (current != null) {
		// The blob is a packed sequence of 8-byte longs, so a 24-byte blob holds 3 ids; any
		// trailing bytes short of 8 are not read.
		for (int i = 0; i < current.length / 8; i++) {
		    n = InputStream.read_longlong (current, i * 8);
		    // Stored ids below the lowest id are dropped here, which is how the blob shrinks as
		    // the lowest id advances.
		    if (n >= theMinId) {
			common.add (new Long (n));
		    }
		}

	    } //if
	    rs.close ();
	    rs = null;
	    pstmt.close ();
	    pstmt = null;

	    // now add acks from the client
	    for (int i = 0; i < lAckIds.length; i++) {
		common.add (new Long (lAckIds[i]));
	    }

	    // update the table with new set of id bytes and minid
	    pstmt = con.prepareStatement (getSQL (55));
	    setLongValue (pstmt, 1, theMinId);

	    // construct the array of bytes from the ids
	    byte[] _ids = new byte[common.size () * 8];

	    for (int i = 0; i < common.size (); i++) {
		OutputStream.write_longlong (_ids, ((Long) common.get (i)).longValue (), i * 8);
	    }

	    // finally set the id blob
	    pstmt.setBytes (2, _ids);

	    // and the subscriber id
	    setLongValue (pstmt, 3, subscriberId);

	    // update the acks
	    pstmt.executeUpdate ();

	} catch (SQLException e) {

	    throw new SQLStoreException (e);
	} catch (javax.jms.JMSException jmse) {
	    throw new StoreException (jmse.getMessage ());
	} finally {
	    try {

		if (pstmt != null) {
		    pstmt.close ();
		}

	    } catch (SQLException e) {
	    }
	}
    }

    public synchronized void initTopicAcks (
	final Transaction aTransaction,
	final long subscriberId,
	final long persistRestart) throws StoreException {

	PreparedStatement pstmt = null;

	try {

	    pstmt = ((SQLTransaction) aTransaction).getConnection ().prepareStatement (getSQL (50));
	    setLongValue (pstmt, 1, subscriberId);
	    setLongValue (pstmt, 2, persistRestart);
	    // A new subscriber starts with an empty id blob, which the ack methods read as zero ids.
	    pstmt.setBytes (3, new byte[0]);
	    pstmt.executeUpdate ();

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	} finally {
	    try {
		if (pstmt != null) {
		    pstmt.close ();
		}
	    } catch (SQLException e) {} // ignored
	}
    }

    public synchronized void deleteTopicAcks (
	Transaction aTransaction,
	long subscriberId,
	long lAckIds[])
	    throws StoreException {

	if (lAckIds == null) {
	    return;
	}

	PreparedStatement pstmt = null;
	byte[] current = null;
	ArrayList common = null;

	try {
	    Connection con = ((SQLTransaction) aTransaction).getConnection ();

	    // min_b will contain the new lowest ack after deletion
	    long min_b = lAckIds[0];
	    for (int i = 0; i < lAckIds.length; i++) {
		if (lAckIds[i] < min_b) {
		    min_b = lAckIds[i];
		}
	    }

	    long n;
	    common = new ArrayList ();

	    // fetch subscriber current ack state from db
	    pstmt = con.prepareStatement (getSQL (52));
	    setLongValue (pstmt, 1, subscriberId);

	    ResultSet rs = pstmt.executeQuery ();
	    rs.next ();

	    // min_a will contain the actual lowest
	    long min_a = getLongValue (rs, 1);

	    // keep the stored ids that are not deleted
	    current = getBytesValue (rs, 2);
	    if (current != null) {
		for (int i = 0; i < current.length / 8; i++) {
		    n = InputStream.read_longlong (current, i * 8);
		    boolean used = false;
		    // Linear search over the ids being deleted, so the cost is stored ids times deleted
		    // ids.
		    for (int j = 0; j < lAckIds.length; j++) {
			if (lAckIds[j] == n) {
			    used = true;
			    break;
			}
		    }

		    if (!used) {
			common.add (new Long (n));
		    }
		}

	    } //if
	    rs.close ();
	    rs = null;
	    pstmt.close ();
	    pstmt = null;

	    // add the ids between min_b and min_a that are not deleted
	    if (min_a == Long.MAX_VALUE) {
		for (int i = 0; i < lAckIds.length; i++)
		    common.add (new Long (lAckIds[i]));

	    } else {
		// Every id from min_b to min_a inclusive that is not being deleted is added. With min_b 4,
		// min_a 7 and deleted {4, 6}, the ids 5 and 7 are added. The bound is inclusive, so min_a
		// itself is kept unless it is deleted.
		for (long i = min_b; i <= min_a; i++) {
		    boolean used = false;
		    for (int j = 0; j < lAckIds.length; j++)
			if (lAckIds[j] == i) {
			    used = true;
			    break;
			}
		    if (!used)
			common.add (new Long (i));
		} //for
	    } //if

	    // update the table with new set of id bytes and minid
	    pstmt = con.prepareStatement (getSQL (55));
	    // The stored lowest id becomes the smallest deleted id, which lowers it whenever min_b is
	    // below min_a.
	    setLongValue (pstmt, 1, min_b);

	    // construct the array of bytes from the remaining ids
	    byte[] _ids = new byte[common.size () * 8];

	    for (int i = 0; i < common.size (); i++) {
		OutputStream.write_longlong (_ids, ((Long) common.get (i)).longValue (), i * 8);
	    }

	    // finally set the id blob
	    pstmt.setBytes (2, _ids);

	    // and the subscriber id
	    setLongValue (pstmt, 3, subscriberId);

	    // update the acks
	    pstmt.executeUpdate ();

	} catch (SQLException e) {

	    throw new SQLStoreException (e);
	} catch (javax.jms.JMSException jmse) {
	    throw new StoreException (jmse.getMessage ());
	} finally {
	    try {

		if (pstmt != null) {
		    pstmt.close ();
		}

	    } catch (SQLException e) {
	    }
	}
    }

    /**
    * Returns the stored ack ids of a subscriber; curID receives the lowest id.
    */
    public long[] getAckTopicMessages (final Transaction aTransaction, final long subId, LongHolder curID)
	    throws StoreException {

	PreparedStatement pstmt = null;
	ResultSet rs = null;

	try {

	    Connection con = ((SQLTransaction) aTransaction).getConnection ();
	    pstmt = con.prepareStatement (getSQL (52));
	    setLongValue (pstmt, 1, subId);

	    rs = pstmt.executeQuery ();
	    rs.next ();

	    // The lowest id is returned through the holder, while the stored ids are the return value.
	    curID.value = getLongValue (rs, 1);

	    // convert the id bytes to an array of longs
	    byte[] current = getBytesValue (rs, 2);
	    long[] ackids = null;

	    // A null blob yields an empty array rather than null, so callers can always read the
	    // length.
	    if (current != null) {
		ackids = new long[current.length / 8];
		for (int i = 0; i < current.length / 8; i++) {
		    ackids[i] = InputStream.read_longlong (current, i * 8);
		} //for

	    } //if

	    else {
		ackids = new long[0];
	    }

	    return ackids;

	} catch (SQLException e) {

	    throw new SQLStoreException (e);
	} catch (javax.jms.JMSException jmse) {
	    throw new StoreException (jmse.getMessage ());
	} finally {
	    try {

		if (rs != null) {
		    rs.close ();
		}
		if (pstmt != null) {
		    pstmt.close ();
		}

	    } catch (SQLException e) {
	    }
	}
    }

    public synchronized void clearAckTopicMessages (
	final Transaction aTransaction,
	final long subscriberId) throws StoreException {

	PreparedStatement pstmt = null;

	try {

	    pstmt = ((SQLTransaction) aTransaction).getConnection ().prepareStatement (getSQL (53));

	    setLongValue (pstmt, 1, subscriberId);
	    pstmt.executeUpdate ();

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	} finally {
	    try {

		if (pstmt != null) {
		    pstmt.close ();
		}

	    } catch (SQLException e) {
	    }
	}
    }

    /**
    * Remove messages from a queue.
    */
    public void removeQueueMsgs (final Transaction transaction, final long[] msgs) throws StoreException {

	try {

	    // Exactly one id goes to the prepared single-row delete, because removeMsgs refuses a
	    // length of 1.
	    if (msgs.length == 1) {
		removeQueueMsg ((SQLTransaction) transaction, msgs[0]);
	    } else {
		removeMsgs ((SQLTransaction) transaction, msgs, getSQL (26));
	    }

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	}

    }

    /**
    * Remove messages from a topic.
    */
    public void removeTopicMsgs (final Transaction transaction, final long[] msgs) throws StoreException {

	try {

	    if (msgs.length == 1) {
		removeTopicMsg ((SQLTransaction) transaction, msgs[0]);
	    } else {
		removeMsgs ((SQLTransaction) transaction, msgs, getSQL (47));
	    }

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	}

    }

    /**
	* Remove all messages for the specified queue.
	*/
    public void removeAllQueueMsgs (final Transaction transaction, final long id) throws StoreException {

	try {

	    executeUpdate (
		(SQLTransaction) transaction,
		(new StringBuffer (getSQL (28))).append (id).toString ());

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	}

    }

    /**
    * Remove all topic messages.
    */
    public void removeAllTopicMsgs (final Transaction transaction, final long id) throws StoreException {

	try {

	    executeUpdate (
		(SQLTransaction) transaction,
		(new StringBuffer (getSQL (48))).append (id).toString ());

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	}

    }

    /**
    * Durable subscribers of a topic
    */
    public long[] getSubscribers (final Transaction aTransaction, final String topic) throws StoreException {

	PreparedStatement pstmt = null;
	ResultSet rs = null;
	ArrayList buffer = new ArrayList ();

	try {

	    pstmt = ((SQLTransaction) aTransaction).getConnection ().prepareStatement (getSQL (60));
	    pstmt.setString (1, topic);
	    rs = pstmt.executeQuery ();

	    while (rs.next ()) {

		long value = getLongValue (rs, 1);
		buffer.add (new Long (value));

	    }

	    // transfer list elements to array

	    long[] subs = new long[buffer.size ()];

	    Iterator items = buffer.iterator ();

	    for (int i = 0; i < buffer.size (); i++) {
		subs[i] = ((Long) items.next ()).longValue ();
	    }

	    return subs;

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	} finally {
	    try {

		if (rs != null) {
		    rs.close ();
		}
		if (pstmt != null) {
		    pstmt.close ();
		}

	    } catch (SQLException e) {
	    }

	}

    }

    /**
	* Get all consumers for the specific subscribers
	*/
    public ConsumerDesc[] getConsumers (final Transaction aTransaction, final long[] numbers) throws StoreException {

	// Null or empty input returns null, not an empty array.
	if ((numbers == null) || (0 == numbers.length)) {
	    return null;
	}

	ConsumerDesc[] items = new ConsumerDesc[numbers.length];
	Statement statement = null;
	ResultSet rs = null;

	try {

	    Connection connection = ((SQLTransaction) aTransaction).getConnection ();

	    StringBuffer stmt = new StringBuffer (getSQL (62));

	    // make the "in" statement
	    makeInStatement (stmt, numbers);

	    // create and execute statement
	    statement = connection.createStatement ();
	    rs = statement.executeQuery (stmt.toString ());

	    int i = 0;

	    // iterate through results
	    while (rs.next ()) {

		// destination name
		String destName = rs.getString (1);
		// source number
		long id = getLongValue (rs, 2);
		// client id
		String clientID = rs.getString (3);
		// durable subscriber name
		String name = rs.getString (4);
		// no local flag
		boolean noLocal = getBooleanValue (rs, 5);
		// transacted flag
		boolean transacted = getBooleanValue (rs, 6);
		// bridge flag
		boolean bridge = getBooleanValue (rs, 7);
		// message selector (if any)
		byte[] selector = getBytesValue (rs, 8);

		// create consumer desc
		String selectorString = "";

		// The selector bytes are decoded with the platform default charset, matching getBytes in
		// createSubscription and updateSubscription.
		if (null != selector)
		    selectorString = new String (selector);

		// The array has one slot per requested number; requested numbers with no row leave null
		// slots at the end.
		items[i++] =
		    new ConsumerDesc (
			id, 
			clientID, 
			name, 
			selectorString, 
			noLocal, 
			destName, 
			transacted, 
			bridge);

	    } // while

	    return items;

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	} finally {
	    try {

		if (rs != null) {
		    rs.close ();
		}
		if (statement != null) {
		    statement.close ();
		}

	    } catch (SQLException e) {
	    }

	}

    }

    /**
    * Create a durable subscription entry.
    */
    public void createSubscription (final Transaction transaction, final ConsumerDesc subscriber)
	    throws StoreException {

	PreparedStatement pstmt = null;

	try {

	    pstmt = ((SQLTransaction) transaction).getConnection ().prepareStatement (getSQL (63));

	    // destination name
	    pstmt.setString (1, subscriber.getDestinationName ());
	    // source identifier
	    setLongValue (pstmt, 2, subscriber.getNumber ());
	    // client id
	    pstmt.setString (3, subscriber.getClientId ());
	    // durable subscriber name
	    pstmt.setString (4, subscriber.getName ());
	    // no local flag
	    setBooleanValue (pstmt, 5, subscriber.isNoLocal ());
	    // transacted flag
	    setBooleanValue (pstmt, 6, subscriber.isTransacted ());
	    // bridge flag
	    setBooleanValue (pstmt, 7, subscriber.isBridge ());
	    // message selector (if any)
	    String selector = subscriber.getSelectorString ();
	    pstmt.setBytes (8, (selector != null) ? selector.getBytes () : null);

	    // execute
	    pstmt.executeUpdate ();

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	} finally {
	    try {

		if (pstmt != null) {
		    pstmt.close ();
		}

	    } catch (SQLException e) {
	    }

	}

    }

    /**
    * Update a durable subscription entry.
    */
    public void updateSubscription (final Transaction transaction, final ConsumerDesc subscriber)
	    throws StoreException {

	PreparedStatement pstmt = null;

	try {

	    pstmt = ((SQLTransaction) transaction).getConnection ().prepareStatement (getSQL (64));

	    // destination name
	    pstmt.setString (1, subscriber.getDestinationName ());
	    // source identifier
	    setLongValue (pstmt, 2, subscriber.getNumber ());
	    // no local flag
	    setBooleanValue (pstmt, 3, subscriber.isNoLocal ());
	    // transacted flag
	    setBooleanValue (pstmt, 4, subscriber.isTransacted ());
	    // bridge flag
	    setBooleanValue (pstmt, 5, subscriber.isBridge ());
	    // message selector (if any)
	    String selector = subscriber.getSelectorString ();
	    pstmt.setBytes (6, (selector != null) ? selector.getBytes () : null);
	    // client id
	    pstmt.setString (7, subscriber.getClientId ());
	    // durable subscriber name
	    pstmt.setString (8, subscriber.getName ());

	    // execute
	    pstmt.executeUpdate ();

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	} finally {
	    try {

		if (pstmt != null) {
		    pstmt.close ();
		}

	    } catch (SQLException e) {
	    }

	}

    }

    /**
	* Remove a durable subscriber database entry.
	*/
    public void removeSubscription (final Transaction transaction, final String clientID, final String name)
	    throws StoreException {

	// prepare update
	PreparedStatement pstmt = null;

	try {

	    pstmt = ((SQLTransaction) transaction).getConnection ().prepareStatement (
		    getSQL (65));
	    pstmt.setString (1, clientID);
	    pstmt.setString (2, name);
	    pstmt.executeUpdate ();

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	} finally {
	    try {

		if (pstmt != null) {
		    pstmt.close ();
		}

	    } catch (SQLException e) {
	    }

	}

    }

    /**
	* Looks up a durable subscriber entry.
	* @param transaction a client transaction
	* @param clientId the client id
	* @param name the name of the durable client
	* @return the associated number, or -1 if there is no entry. */
    public long getDurableConsumer (
	final Transaction transaction, 
	final String clientId, 
	final String name)
	    throws StoreException {

	// An empty or null client id or name returns -1 without querying.
	if (clientId == null || clientId.length() == 0) {
	    return -1;
	}

	if (name == null || name.length() == 0) {
	    return -1;
	}

	PreparedStatement pstmt = null;
	ResultSet rs = null;

	try {

	    pstmt = ((SQLTransaction) transaction).getConnection ().prepareStatement (getSQL (67));
	    pstmt.setString (1, clientId);
	    pstmt.setString (2, name);
	    rs = pstmt.executeQuery ();

	    if (rs.next ()) {
		return getLongValue (rs, 1);
	    }

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	} finally {
	    try {

		if (rs != null) {
		    rs.close ();
		}
		if (pstmt != null) {
		    pstmt.close ();
		}

	    } catch (SQLException e) {
	    }
	}

	return -1;

    }

    public void prepareMsgsAndAcks (
	final Transaction aTransaction,
	final long id,
	final byte[] msgs,
	final byte[] acks)
	    throws StoreException {

	PreparedStatement pstmt = null;

	try {

	    pstmt = ((SQLTransaction) aTransaction).getConnection ().prepareStatement (getSQL (110));

	    // store the transaction id
	    setLongValue (pstmt, 1, id);
	    pstmt.setBytes (2, msgs);
	    pstmt.setBytes (3, acks);

	    // execute the update
	    pstmt.executeUpdate ();

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	} finally {
	    try {

		if (pstmt != null) {
		    pstmt.close ();
		}

	    } catch (SQLException e) {
	    }
	}

    }

    public void removeMsgsAndAcks (
	final Transaction aTransaction,
	final long id)
	    throws StoreException {

	PreparedStatement pstmt = null;

	try {

	    pstmt = ((SQLTransaction) aTransaction).getConnection ().prepareStatement (getSQL (111));

	    // set the transaction id
	    setLongValue (pstmt, 1, id);

	    // execute the update
	    pstmt.executeUpdate ();

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	} finally {
	    try {

		if (pstmt != null) {
		    pstmt.close ();
		}

	    } catch (SQLException e) {
	    }
	}

    }

    public byte[] getMsgAndAck (final Transaction aTransaction, final long id)
	    throws StoreException {

	PreparedStatement pstmt = null;
	ResultSet res = null;

	try {

	    pstmt = ((SQLTransaction) aTransaction).getConnection ().prepareStatement (getSQL (112));
	    setLongValue (pstmt, 1, id);

	    res = pstmt.executeQuery ();

	    if (res.next ()) {
		return getBytesValue (res, 1);
	    }

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	} catch (Exception e) {
	    // Non-SQL failures are wrapped into an SQLException carrying only the message.
	    throw new SQLStoreException (new SQLException (e.getMessage ()));
	} finally {
	    // close the result set if it exists
	    if (res != null) {
		try {
		    res.close ();
		} catch (SQLException e) {}
	    }

	    if (pstmt != null) {
		try {
		    pstmt.close ();
		} catch (SQLException e) {}
	    }


	}

	return null;

    }

    public KeylongHashMap getMsgsAndAcks (final Transaction aTransaction)
	    throws StoreException {

	Statement pstmt = null;
	ResultSet res = null;

	try {

	    KeylongHashMap keys = new KeylongHashMap();

	    pstmt = ((SQLTransaction) aTransaction).getConnection ().createStatement ();
	    res = pstmt.executeQuery (getSQL (113));

	    while (res.next ()) {
		// Entries are keyed by transaction id, so a repeated id keeps the last row's bytes.
		keys.put (getLongValue (res,1), getBytesValue (res,2));
	    }

	    return keys;

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	} catch (Exception e) {
	    throw new SQLStoreException (new SQLException (e.getMessage ()));
	} finally {
	    // close the result set if it exists
	    if (res != null) {
		try {
		    res.close ();
		} catch (SQLException e) {}
	    }

	    if (pstmt != null) {
		try {
		    pstmt.close ();
		} catch (SQLException e) {}
	    }

	}


    }


    public synchronized void insertQMsgsAndAcks (
	final Transaction aTransaction,
	final long id,
	final long msgid,
	final byte[] msgs)
	    throws StoreException {

	PreparedStatement pstmt = null;

	try {

	    pstmt = ((SQLTransaction) aTransaction).getConnection ().prepareStatement (getSQL (100));

	    // store the transaction id
	    setLongValue (pstmt, 1, id);
	    setLongValue (pstmt, 2, msgid);
	    pstmt.setBytes (3, msgs);

	    // execute the update
	    pstmt.executeUpdate ();

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	} finally {
	    try {

		if (pstmt != null) {
		    pstmt.close ();
		}

	    } catch (SQLException e) {
	    }
	}

    }


    public synchronized void insertTMsgsAndAcks (
	final Transaction aTransaction,
	final long id,
	final long msgid,
	final byte[] msgs)
	    throws StoreException {

	PreparedStatement pstmt = null;

	try {

	    pstmt = ((SQLTransaction) aTransaction).getConnection ().prepareStatement (getSQL (105));

	    // store the transaction id
	    setLongValue (pstmt, 1, id);
	    setLongValue (pstmt, 2, msgid);
	    pstmt.setBytes (3, msgs);

	    // execute the update
	    pstmt.executeUpdate ();

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	} finally {
	    try {

		if (pstmt != null) {
		    pstmt.close ();
		}

	    } catch (SQLException e) {
	    }
	}

    }

    /**
    * Cleans up the stored cache data: updates the prepared acks,
    * removes processed entries up to minId and runs the final cleanup statement.
    */
    public synchronized void cleanCache(final Transaction aTransaction, 
        long minId, long[] ids, KeylongHashMap prepAcks) throws StoreException {

        try {
            Connection con = ((SQLTransaction) aTransaction).getConnection();

            if (prepAcks.size() > 0) {
                
                // savLwIdx tracks the smallest index among the prepared acks; Long.MAX_VALUE means
                // none has been seen yet.
                long savLwIdx = Long.MAX_VALUE;
                long[] keys = prepAcks.keys();
                PreparedStatement pstmt = con.prepareStatement(getSQL(27));

                for (int i = 0; i < keys.length; i++) {
                    long idx = ((Long) prepAcks.get(keys[i])).longValue();

                    if (idx < savLwIdx)
                        savLwIdx = idx;

                    setLongValue(pstmt, 1, keys[i]);
                    setLongValue(pstmt, 2, idx);

                    // execute the update
                    pstmt.executeUpdate();
                }

                pstmt.close();
                
                // Statement 101 runs once with that smallest index, after every per-key update has
                // been done.
                if (savLwIdx != Long.MAX_VALUE) {
                    pstmt = con.prepareStatement(getSQL(101));
                    setLongValue(pstmt, 1, savLwIdx);
                    pstmt.executeUpdate();
                    pstmt.close();
                }
            }
            
            // A minId of 0 or below skips statement 106.
            if (minId > 0) {
                PreparedStatement pstmt = con.prepareStatement(getSQL(106));
                setLongValue(pstmt, 1, minId);
                pstmt.executeUpdate();
                pstmt.close();
            }
            
            // Long.MAX_VALUE as minId skips the IN update, as does an empty id list; the IN list
            // takes the ids, and the single parameter takes minId.
            if (ids.length > 0 && minId != Long.MAX_VALUE) {
                StringBuffer stmt = new StringBuffer(getSQL(51));

                // make the "in" statement
                makeInStatement(stmt, ids);

                // setup and execute statement
                PreparedStatement pstmt = con.prepareStatement(stmt.toString());
                setLongValue(pstmt, 1, minId);
                pstmt.executeUpdate();
                pstmt.close();
            }
            
            // Statement 54 always runs last, even when every branch above was skipped.
            executeUpdate((SQLTransaction) aTransaction, getSQL(54));
        } catch (SQLException e) {
            throw new SQLStoreException(e);
        }
        
    }

    /**
    * Replays the pending queue message and ack records into the queue tables.
    */
    public synchronized void syncQ (final Transaction aTransaction) throws StoreException {

	PreparedStatement pstmt = null;
	Statement statement = null;
	ResultSet res = null;

	try {

	    Connection con = ((SQLTransaction) aTransaction).getConnection ();
	    KeylongHashMap msgs = new KeylongHashMap ();
	    ArrayList acks = new ArrayList ();

	    statement = con.createStatement ();
	    res = statement.executeQuery (getSQL (102));

	    while (res.next ()) {
		// Each record has its own catch block, so a record that cannot be decoded is skipped and
		// the rest are still replayed.
		try {
		    byte[] record = getBytesValue (res, 1);
		    InputStream in = new InputStream (record);

		    // messages
		    int msgCount = in.read_long ();
		    for (int i = 0; i < msgCount; i++) {
			long msgNum = in.read_longlong ();
			int priority = in.read_long ();
			long expiration = in.read_longlong ();
			long timestamp = in.read_longlong ();
			long dest = in.read_longlong ();
			byte[] msgBytes = in.readBytes ();
			msgs.put (msgNum,
			    new MessageDesc (_orbFacade.orb (), msgNum, priority, timestamp,
				expiration, dest, true, msgBytes, 0, msgBytes.length));
		    }

		    // acks
		    int groupCount = in.read_long ();
		    for (int i = 0; i < groupCount; i++) {
			int ackCount = in.read_long ();
			for (int j = 0; j < ackCount; j++) {
			    acks.add (new Long (in.read_longlong ()));
			}
		    }
		} catch (Exception e) {
		    // records that cannot be read are skipped
		}
	    }
	    res.close ();
	    res = null;
	    statement.close ();
	    statement = null;

	    // These counts are taken before cancelled messages are removed. If any records produced
	    // messages or acks, the pending table is cleared by statement 103, even when every message
	    // was cancelled.
	    int msgCount = msgs.size ();
	    int ackCount = acks.size ();

	    // messages acked in the same records are not inserted
	    for (int i = 0; i < ackCount; i++) {
		long id = ((Long) acks.get (i)).longValue ();
		if (msgs.containsKey (id)) {
		    msgs.remove (id);
		}
	    }

	    if (msgs.size () > 0) {
		pstmt = con.prepareStatement (getSQL (20));
		long[] keys = msgs.keys ();
		for (int i = 0; i < keys.length; i++) {
		    MessageDesc msg = (MessageDesc) msgs.get (keys[i]);
		    setLongValue (pstmt, 1, msg.getNumber ());
		    pstmt.setInt (2, msg.getPriority ());
		    setLongValue (pstmt, 3, msg.getTimestamp ());
		    setLongValue (pstmt, 4, msg.getExpiration ());
		    setLongValue (pstmt, 5, msg.getDestinationId ());
		    pstmt.setBytes (6, msg.getMessageBytes ());
		    pstmt.executeUpdate ();
		}
	    }

	    if (ackCount > 0) {
		long[] ids = new long[ackCount];
		for (int i = 0; i < ids.length; i++) {
		    ids[i] = ((Long) acks.get (i)).longValue ();
		}
		// A single ack goes through the prepared single-row delete; more than one goes through the
		// chunked IN delete.
		removeQueueMsgs (aTransaction, ids);
	    }

	    // Statement 103 runs only when something was read, so an empty pass leaves the pending
	    // table untouched.
	    if (msgCount <= 0 && ackCount <= 0) {
		return;
	    }

	    pstmt = con.prepareStatement (getSQL (103));
	    pstmt.executeUpdate ();

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	} catch (JMSException e) {
	    throw new StoreException (e.getMessage ());
	} finally {
	    try {

		if (res != null) {
		    res.close ();
		}
		if (pstmt != null) {
		    pstmt.close ();
		}
		if (statement != null) {
		    statement.close ();
		}

	    } catch (SQLException e) {
	    }
	}

    }

    /**
    * Replays the pending topic message and ack records into the topic tables.
    */
    public synchronized void syncT (final Transaction aTransaction) throws StoreException {

	PreparedStatement pstmt = null;
	Statement statement = null;
	ResultSet res = null;

	try {

	    Connection con = ((SQLTransaction) aTransaction).getConnection ();
	    KeylongHashMap msgs = new KeylongHashMap ();
	    KeylongHashMap acks = new KeylongHashMap ();
	    KeylongHashMap subscribers = new KeylongHashMap ();

	    // known subscribers
	    statement = con.createStatement ();
	    res = statement.executeQuery (getSQL (61));
	    while (res.next ()) {
		// Only the keys matter here; this set decides which subscribers' acks are kept.
		subscribers.put (getLongValue (res, 1), null);
	    }
	    res.close ();
	    statement.close ();

	    statement = con.createStatement ();
	    res = statement.executeQuery (getSQL (107));

	    while (res.next ()) {
		try {
		    byte[] record = getBytesValue (res, 1);
		    InputStream in = new InputStream (record);

		    // messages
		    int msgCount = in.read_long ();
		    for (int i = 0; i < msgCount; i++) {
			long msgNum = in.read_longlong ();
			int priority = in.read_long ();
			long expiration = in.read_longlong ();
			long timestamp = in.read_longlong ();
			long dest = in.read_longlong ();
			byte[] msgBytes = in.readBytes ();
			msgs.put (msgNum,
			    new MessageDesc (_orbFacade.orb (), msgNum, priority, timestamp,
				expiration, dest, true, msgBytes, 0, msgBytes.length));
		    }

		    // acks per subscriber; only known subscribers are kept
		    int subCount = in.read_long ();
		    for (int i = 0; i < subCount; i++) {
			long subscriberId = in.read_longlong ();
			ArrayList ids = (ArrayList) acks.get (subscriberId);
			boolean known = subscribers.containsKey (subscriberId);
			// Acks for unknown subscribers are still read, so that the stream stays aligned on the
			// next subscriber entry, but they are discarded. Because ids is null for an unknown
			// subscriber, the known check must guard the add.
			if (known && ids == null) {
			    ids = new ArrayList ();
			    acks.put (subscriberId, ids);
			}
			int ackCount = in.read_long ();
			for (int j = 0; j < ackCount; j++) {
			    long id = in.read_longlong ();
			    if (known) {
				ids.add (new Long (id));
			    }
			}
		    }
		} catch (Exception e) {
		    // records that cannot be read are skipped
		}
	    }
	    res.close ();
	    res = null;
	    statement.close ();
	    statement = null;

	    if (msgs.size () > 0) {
		pstmt = con.prepareStatement (getSQL (40));
		long[] keys = msgs.keys ();
		for (int i = 0; i < keys.length; i++) {
		    MessageDesc msg = (MessageDesc) msgs.get (keys[i]);
		    setLongValue (pstmt, 1, msg.getNumber ());
		    pstmt.setInt (2, msg.getPriority ());
		    setLongValue (pstmt, 3, msg.getTimestamp ());
		    setLongValue (pstmt, 4, msg.getExpiration ());
		    setLongValue (pstmt, 5, msg.getDestinationId ());
		    pstmt.setBytes (6, msg.getMessageBytes ());
		    pstmt.executeUpdate ();
		}
	    }

	    if (acks.size () > 0) {
		long[] keys = acks.keys ();
		for (int i = 0; i < keys.length; i++) {
		    ArrayList ids = (ArrayList) acks.get (keys[i]);
		    if (ids.size () != 0) {
			long[] ackIds = new long[ids.size ()];
			for (int j = 0; j < ackIds.length; j++) {
			    ackIds[j] = ((Long) ids.get (j)).longValue ();
			}
			// A minimum of 0 tells ackTopicMessages to keep the stored lowest id.
			ackTopicMessages (aTransaction, keys[i], ackIds, 0L);
		    }
		}
	    }

	    if (msgs.size () <= 0 && acks.size () <= 0) {
		return;
	    }

	    // Statement 108 clears the pending topic records, and only after their messages and acks
	    // have been applied.
	    pstmt = con.prepareStatement (getSQL (108));
	    pstmt.executeUpdate ();

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	} catch (JMSException e) {
	    throw new StoreException (e.getMessage ());
	} finally {
	    try {

		if (res != null) {
		    res.close ();
		}
		if (pstmt != null) {
		    pstmt.close ();
		}
		if (statement != null) {
		    statement.close ();
		}

	    } catch (SQLException e) {
	    }
	}

    }

    public void cleanupQueue (final Transaction aTransaction, final long subscriberId) throws StoreException {

	cleanup ((SQLTransaction) aTransaction, subscriberId, getSQL (29));

    }

    public void cleanupTopic (final Transaction aTransaction, final long subscriberId) throws StoreException {

	cleanup ((SQLTransaction) aTransaction, subscriberId, getSQL (49));

    }

    /**
	* Reads a boolean column. This method MUST be overridden.
	*/
    protected boolean getBooleanValue (ResultSet res, int n) throws SQLException {
	throw new SQLException ("no implementation...");
    }

    /**
	* Writes a boolean parameter. This method MUST be overridden.
	*/
    protected void setBooleanValue (PreparedStatement stmt, int n, boolean value) throws SQLException {
	throw new SQLException ("no implementation...");
    }

    /**
    * Reads a long column.
	* This method MUST be overridden if db data must be converted 
	* to and from arrays of bytes.
	*/
    protected long getLongValue (ResultSet res, int n) throws SQLException {
	return res.getLong (n);
    }

    protected void setLongValue (PreparedStatement stmt, int n, long value) throws SQLException {
	stmt.setLong (n, value);
    }

    /**
	* Creates a byte array out of a LONG DB field such as BLOB or RAW.
	* This method MUST be overridden.
	*/
    protected byte[] getBytesValue (ResultSet res, int n) throws SQLException {
	throw new SQLException ("no implementation...");
    }

    protected byte[] getBlobValue (ResultSet res, int n) throws SQLException {
	return getBytesValue (res, n);
    }

    /**
	* Stores a long string parameter.
	* This method MUST be overridden if db LONG must be converted 
	* to and from arrays of bytes.
	*/
    protected void setLongString (PreparedStatement stmt, int n, String string) throws SQLException {
	stmt.setString (n, string);
    }

    /**
    * Reads a long string column.
	* This method MUST be overridden if db data must be converted 
	* to and from arrays of bytes.
	*/
    protected String getLongString (ResultSet res, int n) throws SQLException {
	return res.getString (n);
    }

    // Get the current value of a sequence
    private long getSequenceNumber (SQLTransaction aTransaction, String aSequenceToUse)
	    throws SQLException {

	PreparedStatement pstmt = null;
	ResultSet res = null;

	try{

	    pstmt = aTransaction.getConnection ().prepareStatement (getSQL (1));

	    pstmt.setString (1, aSequenceToUse);
	    res = pstmt.executeQuery ();

	    if (res == null)
		throw new SQLException ("unknown key: " + aSequenceToUse);
	    else if (res.next ())
		return Long.parseLong (res.getString (1));
	    else
		throw new SQLException ("unknown key: " + aSequenceToUse);

	} finally {

	    if (res != null) {
		res.close ();
	    }
	    if (pstmt != null) {
		pstmt.close ();
	    }
	}
    }

    protected abstract SQLDataSource initSQLStore (Properties properties) throws StoreException;

    // Get the create table statements.
    protected abstract String[] SQLCreateStatements () throws StoreException;

    // Creates the store tables
    protected abstract void createStore (SQLTransaction aTransaction) throws SQLException;

    // Inserts the version info and the counters
    protected void initJMSInfo (SQLTransaction aTransaction, final Properties props) throws SQLException {

	// create insert SQL string
	String SQL = getSQL (6);

	// open connection
	Connection connection = aTransaction.getConnection ();

	// insert version info

	updateJMSInfo (connection, SQL, MAJOR_VERSION_NAME, G_MAJOR_VERSION);
	// Version rows and counters are inserted in the same transaction as the table creation in
	// create.
	updateJMSInfo (connection, SQL, MINOR_VERSION_NAME, G_MINOR_VERSION);

	// insert counter names

	updateJMSInfo (connection, SQL, MSG_NUM_COUNTER_NAME, G_SEQ_STARTING);
	updateJMSInfo (connection, SQL, SUBS_NUM_COUNTER_NAME, G_SEQ_STARTING);
	updateJMSInfo (connection, SQL, DEST_NUM_COUNTER_NAME, G_SEQ_STARTING);
	updateJMSInfo (connection, SQL, TXN_NUM_COUNTER_NAME, G_SEQ_STARTING);
	updateJMSInfo (connection, SQL, MISC_NUM_COUNTER_NAME, G_SEQ_STARTING);

    }

    // update the value of an info row
    private void updateJMSInfo (SQLTransaction aTransaction, final String key, final String value)
	    throws SQLException {

	// create the update
	String SQL = getSQL (3);

	// the update statement takes the value first and the key second
	Connection connection = aTransaction.getConnection ();
	// The argument order is swapped on purpose: the update statement takes the value as its first
	// parameter and the key as its second.
	updateJMSInfo (connection, SQL, value, key);

    }

    // run SQL with two string parameters bound in order
    private void updateJMSInfo (
	Connection connection,
	final String SQL,
	final String first,
	final String second)
	    throws SQLException {

	PreparedStatement pstmt = null;

	try {

	    pstmt = connection.prepareStatement (SQL);
	    pstmt.setString (1, first);
	    pstmt.setString (2, second);
	    pstmt.executeUpdate ();

	} finally {
	    if (pstmt != null) {
		pstmt.close ();
	    }
	}

    }

    // Remove store (delete tables)
    protected void removeStore (SQLTransaction aTransaction) throws SQLException {

	// get the list of delete statements
	String[] SQL = this._sqlHelper.SQLDeleteStatements ();

	// Even if an exception occurs we still need to drop 
	// the rest of the tables

	for (int i = 0; i < SQL.length; i++) {

	    // execute all statements
	    try {
		executeUpdate (aTransaction, SQL[i]);
	    } catch (SQLException e) {}
	}

    }

    /*
     * ================================= Internal Methods 
     * =================================
     */
    // Get a queue message
    private MessageDesc getQueueMsg (
	SQLTransaction aTransaction,
	final String aSQLString,
	boolean aBodyFlag)
	    throws SQLException {

	Connection connection = aTransaction.getConnection ();
	Statement statement = null;
	ResultSet res = null;

	try{

	    // create message entry
	    QueueMessageDesc entry = null;

	    statement = connection.createStatement ();
	    res = statement.executeQuery (aSQLString);


	    if (res.next ()) {

		long qNum = 0;
		short pri = 0;
		long timestamp = 0;
		long expiry = 0;
		long dest = 0;
		byte[] msgBytes = null;

		qNum = getLongValue (res, 1);
		pri = res.getShort (2);
		timestamp = getLongValue (res, 3);
		expiry = getLongValue (res, 4);
		dest = getLongValue (res, 5);

		if (aBodyFlag == true) {
		    msgBytes = getBytesValue (res, 6);
		}

		entry = new QueueMessageDesc(_orbFacade.orb (),
                                     qNum,
									 pri,
									 timestamp,
									 expiry,
									 dest,
									 true,
									 msgBytes,
									 0,
									 msgBytes == null ? 0 : msgBytes.length);

	    } else {

		entry = null;
	    }

	    return entry;

	} finally {

	    if (res != null) {
		res.close ();
	    }
	    if (statement != null) {
		statement.close ();
	    }
	}

    }

    // Get a topic message
    private MessageDesc getTopicMsg (
	SQLTransaction aTransaction,
	final String aSQLString,
	final boolean aBodyFlag)
	    throws SQLException {

	Connection connection = aTransaction.getConnection ();
	Statement statement = null;
	ResultSet res = null;

	try{

	    // create message entry
	    TopicMessageDesc entry = null;

	    statement = connection.createStatement ();
	    res = statement.executeQuery (aSQLString);

	    if (res.next ()) {

		long qNum = 0;
		short pri = 0;
		long timestamp = 0;
		long expiry = 0;
		long dest = 0;
		byte[] msgBytes = null;

		qNum = getLongValue (res, 1);
		pri = res.getShort (2);
		timestamp = getLongValue (res, 3);
		expiry = getLongValue (res, 4);
		dest = getLongValue (res, 5);

		if (aBodyFlag == true) {
		    msgBytes = getBytesValue (res, 6);
		}

		entry = new TopicMessageDesc( _orbFacade.orb (),
                                      qNum,
									  pri,
									  timestamp,
									  expiry,
									  dest,
									  true,
									  msgBytes,
									  0,
									  msgBytes == null ? 0 : msgBytes.length);

	    } else {

		entry = null;
	    }

	    return entry;

	} finally {

	    if (res != null) {
		res.close ();
	    }
	    if (statement != null) {
		statement.close ();
	    }

	}

    }

    // Remove several messages, in chunks of at most C_IN_STATEMENT_MAX ids
    private void removeMsgs (final SQLTransaction aTransaction, final long[] msgNum, final String aSQLToUse)
	    throws SQLException {

	// An empty or null array removes nothing; it is reached from removeQueueMsgs and
	// removeTopicMsgs when they get zero ids.
	if ((msgNum == null) || (0 == msgNum.length)) {
	    return;
	}

	// A single id is rejected here; callers must use the prepared single-row remove instead, as
	// removeQueueMsgs and removeTopicMsgs do.
	if (msgNum.length == 1)
	    throw new SQLException ("use other method for single remove");

	int numrec = msgNum.length;

	int b = 0;
	while ( numrec > 0) {
	    StringBuffer stmt = new StringBuffer (aSQLToUse);
	    int len = Math.min (C_IN_STATEMENT_MAX, numrec);

	    // make the "in" statement
	    makeInStatement (stmt, msgNum, b, len);
	    executeUpdate (aTransaction, stmt.toString ());

	    // This uses the same chunking as the topic message read: 1000 ids per DELETE, and the last
	    // chunk takes the remainder.
	    numrec -= C_IN_STATEMENT_MAX;
	    b += C_IN_STATEMENT_MAX;
	}

    }

    // remove a queue message  
    private void removeQueueMsg (final SQLTransaction aTransaction, final long msgNum)
	    throws SQLException {

	PreparedStatement ps = null;

	String stmt = getSQL (26);
	// This is the same statement as the multi-row delete, completed with "=?" so that one id can
	// be bound.
	String SQL = (new StringBuffer (stmt)).append ("=?").toString ();

	try {

	    ps = aTransaction.getConnection ().prepareStatement (SQL);
	    setLongValue (ps, 1, msgNum);
	    ps.executeUpdate ();

	} finally {
	    if (ps != null) {
		ps.close ();
	    }
	}

    }

    // remove a topic message  
    private void removeTopicMsg (final SQLTransaction aTransaction, final long msgNum)
	    throws SQLException {

	PreparedStatement ps = null;

	String stmt = getSQL (47);
	String SQL = (new StringBuffer (stmt)).append ("=?").toString ();

	try {

	    ps = aTransaction.getConnection ().prepareStatement (SQL);
	    setLongValue (ps, 1, msgNum);
	    ps.executeUpdate ();

	} finally {
	    if (ps != null) {
		ps.close ();
	    }
	}

    }

    // cleaners
    private void cleanup (final SQLTransaction aTransaction, final long subscriberId, final String aSQLCommand)
	    throws StoreException {

	PreparedStatement pstmt = null;

	try {

	    pstmt = aTransaction.getConnection ().prepareStatement (aSQLCommand);
	    setLongValue (pstmt, 1, subscriberId);

	    pstmt.executeUpdate ();

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	} finally {
	    try {

		if (pstmt != null) {
		    pstmt.close ();
		}

	    } catch (SQLException e) {
	    }
	}

    }

    // execute a DB statement
    protected int executeUpdate (final SQLTransaction aTransaction, final String SQL)
	    throws SQLException {

	Statement statement = null;

	try{

	    statement = aTransaction.getConnection ().createStatement ();

	    return statement.executeUpdate (SQL);

	} finally {

	    if (statement != null) {
		statement.close ();
	    }
	}

    }

    // remove all durable subscribers of a destination
    private void removeAllSubscription (final SQLTransaction aTransaction, final String aDestinationName)
	    throws SQLException {

	Connection connection = aTransaction.getConnection ();
	PreparedStatement pstmt = null;

	try {

	    pstmt = connection.prepareStatement (getSQL (66));

	    // the destination whose subscribers will be removed
	    pstmt.setString (1, aDestinationName);

	    // Execute the statement. This will remove the subscribers
	    pstmt.executeUpdate ();

	} finally {
	    if (pstmt != null) {
		pstmt.close ();
	    }
	}

    }

    //<Bridge API>

    // get all bridge names
    public String[] getAllBridges (Transaction aTransaction)
	    throws StoreException {

	PreparedStatement pstmt = null;
	ResultSet rs = null;
	ArrayList buffer = new ArrayList ();

	try {

	    pstmt = ((SQLTransaction) aTransaction).getConnection ().prepareStatement (getSQL (118));
	    rs = pstmt.executeQuery ();

	    while (rs.next ()) {

		String sink = rs.getString (1);
		buffer.add (sink);

	    }

	    // transfer list elements to array

	    String[] sinks = new String[buffer.size ()];

	    Iterator items = buffer.iterator ();

	    for (int i = 0; i < buffer.size (); i++) {
		sinks[i] = (String) items.next ();
	    }

	    return sinks;

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	} finally {
	    try {

		if (rs != null) {
		    rs.close ();
		}
		if (pstmt != null) {
		    pstmt.close ();
		}

	    } catch (SQLException e) {
	    }

	}

    }

    // get the record info for a specific bridge
    public BridgeDesc getBridge (Transaction aTransaction, String destName)
	    throws StoreException {

	PreparedStatement pstmt = null;
	ResultSet rs = null;
	BridgeDesc sinkDesc = null;

	try {

	    pstmt = ((SQLTransaction) aTransaction).getConnection ().prepareStatement (getSQL (117));
	    pstmt.setString (1, destName);
	    rs = pstmt.executeQuery ();

	    if (null == rs) {
		return null;
	    }

	    if (rs.next ()) {

		// get values
		String entry = rs.getString (1);
		boolean queue = getBooleanValue (rs, 2);
		boolean sink = getBooleanValue (rs, 3);
		boolean active = getBooleanValue (rs, 4);
		String channel = rs.getString (5);
		byte[] sinkProps = getBytesValue (rs, 6);
		byte[] adminProps = getBytesValue (rs, 7);

		//  sink properties
		String sinkjndi = null;

		if (null != sinkProps) {
		    sinkjndi = new String (sinkProps);
		}

		//  admin properties
		String adminjndi = null;

		if (null != adminProps) {
		    adminjndi = new String (adminProps);
		}

		// create the bridge desc
		sinkDesc =
		    new BridgeDesc(
			null,
			destName,
			entry,
			queue,
			sink,
			active,
			channel,
			null,
			sinkjndi,
			adminjndi);
	    }

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	} finally {
	    try {

		if (rs != null) {
		    rs.close ();
		}
		if (pstmt != null) {
		    pstmt.close ();
		}

	    } catch (SQLException e) {
	    }

	}

	return sinkDesc;

    }

    /**
	* Create a bridge entry.
	*/
    public void createBridge (
	final Transaction transaction,
	final BridgeDesc sinkDesc)
	    throws StoreException {

	PreparedStatement pstmt = null;

	try {

	    pstmt = ((SQLTransaction) transaction).getConnection ().prepareStatement (getSQL (114));

	    // set entry
	    pstmt.setString (1, sinkDesc.getEntryName ());
	    // set destination name
	    pstmt.setString (2, sinkDesc.getDestName ());
	    // set isQueue
	    setBooleanValue (pstmt, 3, sinkDesc.isQueue ());
	    // set isSink
	    setBooleanValue (pstmt, 4, sinkDesc.isSink ());
	    // set active flag
	    setBooleanValue (pstmt, 5, sinkDesc.isActive ());
	    // set channel
	    pstmt.setString (6, sinkDesc.getChannel ());
	    // sink properties
	    String sinkjndi = sinkDesc.getRefString ();
	    pstmt.setBytes (7, (sinkjndi == null) ? null : sinkjndi.getBytes ());
	    // admin properties
	    String admjndi = sinkDesc.getAdminString ();
	    pstmt.setBytes (8, (admjndi == null) ? null : admjndi.getBytes ());

	    // execute
	    pstmt.executeUpdate ();

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	} finally {
	    try {

		if (pstmt != null) {
		    pstmt.close ();
		}

	    } catch (SQLException e) {
	    }
	}

    }

    /**
    * Update bridge info.
    */
    public void updateBridge (
	final Transaction transaction,
	final BridgeDesc sinkDesc)
		throws StoreException {

	PreparedStatement pstmt = null;

	try {

	    pstmt = ((SQLTransaction) transaction).getConnection ().prepareStatement (getSQL (115));

	    // set the reference info
	    String sinkjndi = sinkDesc.getRefString ();
	    pstmt.setBytes (1, (sinkjndi == null) ? null : sinkjndi.getBytes ());
	    // set the channel
	    pstmt.setString (2, sinkDesc.getChannel ());
	    // set the entry
	    pstmt.setString (3, sinkDesc.getEntryName ());
	    // execute
	    pstmt.executeUpdate ();

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	} finally {
	    try {

		if (pstmt != null) {
		    pstmt.close ();
		}

	    } catch (SQLException e) {
	    }
	}

    }

    /**
    * Remove the bridge with the entry name given in param.
    */
    public void removeBridge (final Transaction aTransaction, final String entryName)
	    throws StoreException {

	PreparedStatement pstmt = null;

	try {

	    pstmt = ((SQLTransaction) aTransaction).getConnection ().prepareStatement (getSQL (116));

	    // the entry to remove
	    pstmt.setString (1, entryName);

	    // Execute the statement. This will remove the bridge
	    pstmt.executeUpdate ();

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	} finally {
	    try {

		if (pstmt != null) {
		    pstmt.close ();
		}

	    } catch (SQLException e) {
	    }
	}

    }
    //</Bridge API>

    protected abstract void createTopicAckTables (SQLTransaction aTransaction) throws SQLException, StoreException;

    protected void createNew1_4Tables (SQLTransaction aTransaction) throws SQLException, StoreException {

	// This runs the fourteenth create statement, index 13, which must be the table that 1.4 adds.
	executeUpdate (aTransaction, SQLCreateStatements ()[13]);

    }

    protected void migrate1_3Tables (SQLTransaction aTransaction) throws SQLException, StoreException {

    }

    protected final void dropDeprecated1_3Tables (SQLTransaction aTransaction) throws SQLException {

    }

    // Util
    protected static void makeInStatement (StringBuffer stmt, final long[] msgNum) {

	makeInStatement (stmt, msgNum, 0, msgNum.length);

    }

    // appends " in (...)" with count ids starting at from; ids equal to -1 are skipped
    protected static void makeInStatement (StringBuffer stmt, final long[] msgNum, final int from, final int to) {

	stmt.append (" in (");
	long nmsg;

	// The last parameter is a count of ids starting at from, not an end index; for from 1000 and a
	// count of 500, it reads indexes 1000 to 1499.
	for (int i = 0; i < to; i++) {
	    nmsg = msgNum[from + i];
	    // Ids equal to -1 are left out of the list.
	    if (nmsg != -1)
		stmt.append ((new StringBuffer (Long.toString (nmsg))).append (",").toString ());
	}

	// This drops the comma that follows the last appended id.
	stmt.deleteCharAt (stmt.length () - 1);

	stmt.append (")");

    }

    /**
    * Inserts the default acl entry.
    */
    public void addDefaultAcl (final Transaction aTransaction)
	    throws StoreException {

	PreparedStatement pstmt = null;

	try {

	    pstmt = ((SQLTransaction) aTransaction).getConnection ().prepareStatement (getSQL (90));
	    setLongValue (pstmt, 1, (long)0);
	    pstmt.setString (2, "dummy");
	    pstmt.setBytes (3, "dummy".getBytes ());

	    // execute
	    pstmt.executeUpdate ();

	} catch (SQLException e) {
	    throw new SQLStoreException (e);
	} finally {
	    try {

		if (pstmt != null) {
		    pstmt.close ();
		}

	    } catch (SQLException e) {
	    }

	}

    }


    private class TopicWorker extends WorkCollector.Worker {

	private final MessageList _msgs = new MessageList ();
	private final ArrayList _acks = new ArrayList ();
	private final WorkerPoolImpl _pool;

	public TopicWorker (
	    int timeout,
	    final WorkerPoolImpl pool) {

	    setTimeout (timeout);
	    _pool = pool;

	}

	private int _totalAcks = 0;

	public synchronized boolean addWork (Object obj) {

	    // Anything that is not a TopicMessageDesc is treated as an ack and must be a Util.AckWork.
	    if (obj instanceof TopicMessageDesc) {
		_msgs.addElement ((TopicMessageDesc) obj);
	    } else { // ack
		_acks.add (obj);
		_totalAcks += ((Util.AckWork) obj).getNumAcks ();
	    }

	    // True once more than 20 messages are buffered; acks do not count toward this limit.
	    return (_msgs.size () > 20);

	}

	public synchronized Object performWork () {

		 Transaction aTransaction = null;
		 Object result = MessageStore.WORKDONE;

	    // Reporting the batch size before writing lets the pool adapt the timeout even when this
	    // batch fails.
	    _pool.stats (_acks.size () + _msgs.size ());

	    try {

		final long procId = _counters.getNextTransactionNumber ();
		LongHolder minId = new LongHolder ();
		// The messages and acks are serialized into one record, and minId receives the lowest id
		// from them; the batch is then written as a single row under a fresh transaction number.
		byte[] pooled = Util.createTMsgsAndAcks (_msgs, _acks, minId);

		// create a transaction
		aTransaction = getTransaction ();

		// store the pooled messages and acks
		insertTMsgsAndAcks (aTransaction, procId, minId.value, pooled);

		// commit the tx
		aTransaction.commit ();

		    } catch (Throwable e) {

		// On failure the transaction is rolled back and the Throwable is returned instead of
		// WORKDONE.
		if (aTransaction != null) {
		    try {
			aTransaction.rollback ();
		    } catch (Throwable t) {
		    }
		}

		result = e;

		    } finally {
		// The buffers are cleared whether or not the write succeeded, so a failed batch is not
		// retried by this worker.
		_msgs.removeAllElements ();
		_acks.clear ();
	    }

	    return result;

	}

    }

    protected class QueueWorker extends WorkCollector.Worker {

	private final MessageList _msgs = new MessageList ();
	private final ArrayList _acks = new ArrayList ();
	private final WorkerPoolImpl _pool;

	public QueueWorker (
	    int timeout,
	    final WorkerPoolImpl pool) {

	    setTimeout (timeout);
	    _pool = pool;

	}

	private int _totalAcks;

	public synchronized boolean addWork (Object obj) {

	    // A long[] is a queue ack and its length counts toward the ack total; anything else must
	    // be a QueueMessageDesc.
	    if (obj instanceof long[]) { // ack
		_acks.add (obj);
		_totalAcks += ((long[])obj).length;
	    } else {
		_msgs.addElement ((QueueMessageDesc) obj);
	    }

	    // As for topics, only more than 20 buffered messages reports the worker as full.
	    return (_msgs.size () > 20);

	}

	public synchronized Object performWork () {

		 Transaction aTransaction = null;
		 Object result = MessageStore.WORKDONE;

	    _pool.stats (_acks.size () + _msgs.size ());

	    try {

		final long procId = _counters.getNextTransactionNumber ();
		LongHolder minId = new LongHolder ();

		byte[] pooled = Util.createQMsgsAndAcks (_msgs, _acks, minId);

		// create a transaction
		aTransaction = getTransaction ();

		// store the pooled messages and acks
		insertQMsgsAndAcks (aTransaction, procId, minId.value, pooled);

		// commit the tx
		aTransaction.commit ();

	    } catch (Throwable e) {

		if (aTransaction != null) {
		    try {
			aTransaction.rollback ();
		    } catch (Throwable t) {
		    }
		}

		result = e;

	    } finally {
		_msgs.removeAllElements ();
		_acks.clear ();
	    }

	    return result;

	}

    }

    private class WorkerPoolImpl implements WorkCollector.WorkerPool {

	// type fields
	public static final int QUEUE = 0;
	public static final int TOPIC = 1;

	private final int _type;

	// internal regulation of the worker timeout
	private float _rate = 0.0F;
	private int _bulk = 0;
	/**
	 * The first rate is measured from pool creation, and the first comparison is against a
	 * previous rate of 0.
	 */
	private long _time = System.currentTimeMillis ();
	private int _strategy = 1; // 1 is increase, -1 is decrease
	private int _timeout = 5;

	// control default values and increment / decrement
	public static final int PERIOD = 250;
	public static final int MIN_TIMEOUT = 0;
	public static final int MAX_TIMEOUT = 10;
	public static final int INCREASE = 1;
	public static final int DECREASE = -1;

	public WorkerPoolImpl (int type) {
	    _type = type;
	}

	synchronized void stats (int bulk) {

	    // increment bulk out number with this many items
	    _bulk += bulk;

	    // proceed with adjustment when goal reached
	    if (_bulk > PERIOD) {

		// calculate the rate since the last adjustment
		long now = System.currentTimeMillis ();
		// The rate is items per millisecond since the last adjustment; 300 items over 150 ms gives
		// 2.0.
		float rate = (float) _bulk / (float) (now - _time);

		// save the time that we calculated the rate
		_time = now;

		// if performance worsened, reverse direction
		if (rate < 0.95 * _rate) {
		    _strategy = -_strategy;
		    _timeout += _strategy;
		}

		// if performance improved, keep going in the same direction
		else if (rate > (1.05 * _rate)) {
		    _timeout += _strategy;
		}

		// bound lower and upper limits of timeout
		if (_timeout > MAX_TIMEOUT)
		    _timeout = MAX_TIMEOUT; // max 
		if (_timeout < MIN_TIMEOUT)
		    _timeout = MIN_TIMEOUT; // min

		// adjust previous reading to new one
		_rate = rate;
		_bulk = 0; // reset bulk counter
		
	    }

	}

	public WorkCollector.Worker getWorker () {

	    // A new worker takes the timeout in effect when it is created; later adjustments apply
	    // only to workers created after them.
	    return (_type == QUEUE)
		? (WorkCollector.Worker) new QueueWorker (_timeout, this)
			: (WorkCollector.Worker) new TopicWorker (_timeout, this);

	}

    } // pool

}
