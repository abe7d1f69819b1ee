/*
 * Endpoint cache that copies persistent endpoint replicas into a database table so they can be
 * reloaded at startup. add and remove first update the in-memory cache in the base class, then
 * write or delete a row keyed by a 32-character hash of the endpoint id and ORB name. The IOR
 * template is stored through a PersistentIORTableImpl, and only its key sits in the row.
 * setPersistenceOn must come before loadPersistentState, which creates the tables if needed and
 * replays the stored rows into the base cache. Each database operation opens its own connection
 * from the data source and closes it before returning.
 */
package com.gallerel.corba.locator.enterprise;

import com.gallerel.corba.IT_PersistentServer.EndpointReplica;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaId;
import com.gallerel.corba.imradmin.DataSourceManager;
import com.gallerel.corba.imradmin.IMRadminMessages;
import com.gallerel.corba.locator.EndpointCacheImpl;
import com.gallerel.corba.locator.LocatorMessages;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.DataSource;

public
class EntEndpointCacheImpl
extends EndpointCacheImpl
{
	/**
	 * Static, so shared by all instances: while it is true createNewStoreEntry writes nothing, so
	 * an add made while the store is being loaded does not write a row back.
	 */
	private static boolean m_inInitialLoadingState = false;

    private EntLocatorImpl m_entLocator;
	/**
	 * Defaults to on; setPersistenceOn overrides it, and every database method here returns early
	 * when it is false.
	 */
	private boolean m_persistData      = true;
    /**
     * Passed with the resource name to DataSourceManager to find the data source; stays empty
     * until setPersistenceOn sets it.
     */
    private String m_dbLocation = "";

    private PersistentIORTableImpl iorTable;
	/**
	 * Set once the data source class name has been reported, so that message appears once per
	 * instance.
	 */
	private boolean m_reportedDSName = false;

    /**
     * 1-based JDBC column indexes; they must follow the column order of CACHE_CREATE_STMT because
     * the insert binds its values by position.
     */
    private static final int HASH_UUID_COL      = 1;
    private static final int ENDPOINT_ID_COL    = 2;
    private static final int ORB_NAME_COL       = 3;
    private static final int NODE_DAEMON_NAME_COL      = 4;
    private static final int IOR_TEMPLATE_COL      = 5;

    private static final String CACHE_TABLE_NAME  = "e2a_locator_endpoint_store";
    private static final String CACHE_RESOURCE_NAME  = "e2a_locator";

    private static PreparedStatement m_table_create_stmt = null;
    /**
     * hash_uuid is the primary key, so one row exists per hash of endpoint id and ORB name;
     * ior_template_key holds the key returned by the IOR table, not the IOR string.
     */
    private static final String CACHE_CREATE_STMT =
        "create table " + CACHE_TABLE_NAME +"(" +
		"hash_uuid char(32) not null, " +
        "endpoint_id varchar(1024) not null, " +
		"orb_name varchar(255) not null, " +
        "node_daemon_name varchar(255) not null, " +
		"ior_template_key char(32) not null, " +
		"primary key (hash_uuid))";

    /**
     * Used only as a probe: any SQLException from it is taken to mean the table is missing.
     */
    private static final String CHECK_TABLE_EXIST_STMT = "select * from " + CACHE_TABLE_NAME;

    private static PreparedStatement m_select_stmt = null;
    private static final String CACHE_SELECT_STMT =
        "select * from " + CACHE_TABLE_NAME + " order by orb_name";

    private static final String CACHE_SELECT_FOR_REMOVE_STMT =
	"select * from " + CACHE_TABLE_NAME + " where hash_uuid=?";

    /**
     * Positional insert; the five placeholders are bound through the *_COL indexes.
     */
    private static final String CACHE_UPDATE_STMT =
        "insert into " + CACHE_TABLE_NAME + " values(?, ?, ?, ?, ?)";

    private static final String CACHE_DELETE_STMT =
        "delete from " + CACHE_TABLE_NAME + " where hash_uuid=?";

    public
    EntEndpointCacheImpl
    (
        EntLocatorImpl ent_locator
    )
    {
        super(ent_locator);
        m_entLocator = ent_locator;
        // The IOR table receives the same persistence flag and location through setPersistenceOn.
        iorTable = new PersistentIORTableImpl(ent_locator);
    }

    /**
     * Adds to the in-memory cache first; only endpoint ids that the FQPN support reports as
     * persistent are also written to the store, with node_name saved as the node daemon name.
     */
    public
    void
    add
    (
        EndpointReplica      replica,
        String               node_name
    )
    {
        super.add(replica, node_name);
        if (m_entLocator.fqpnSupport().isPersistent(replica.id.endpoint_id))
        {
            createNewStoreEntry(replica.id.endpoint_id, replica.id.orb_name, node_name, replica.ior_template);
        }
    }

    /**
     * Removes all ids from the in-memory cache, then deletes the stored row of each persistent
     * one; reportMissing is true here, so database failures are reported.
     */
    public
    void
    remove
    (
        EndpointReplicaId[] ids
    )
    {
        super.remove(ids);
        for (int i=0; i<ids.length; i++)
        {
            if (m_entLocator.fqpnSupport().isPersistent(ids[i].endpoint_id))
            {
                removeStoreEntry(ids[i].endpoint_id, ids[i].orb_name, true);
            }
        }
    }

    private
    void
    createNewStoreEntry
    (
        byte[]              endpointId,
        String              orbName,
        String              nodeDaemonName,
        org.omg.CORBA.Object   iorTemplate
    )
    {

		// Nothing is written while persistence is off or the initial load is running.
		if (!m_persistData || m_inInitialLoadingState)
		{
			return;
		}

        Connection        cnx    = null;
        PreparedStatement insert = null;
        try
        {
            // Deleting any existing row first keeps the insert from clashing with the primary key
            // when the same endpoint and ORB are added again, and also drops the old IOR table
            // entry; failures here stay silent.
            removeStoreEntry(endpointId, orbName, false);
            cnx = getCacheConnection();
            insert = cnx.prepareStatement(CACHE_UPDATE_STMT);
            String strEndpointId = m_entLocator.fqpnSupport().id2String(endpointId);
            // A fixed 32-character hash of "<endpoint id>@<orb name>", for example id string X
            // with ORB orbA hashes "X@orbA", fitting the char(32) column; removeStoreEntry builds
            // the same key.
            String hashKey = m_entLocator.fqpnSupport().string2fixed32byteHashCode(strEndpointId + "@" + orbName);
            insert.setString(HASH_UUID_COL, hashKey);
            insert.setString(ENDPOINT_ID_COL, strEndpointId);
            insert.setString(ORB_NAME_COL, orbName);
            insert.setString(NODE_DAEMON_NAME_COL, nodeDaemonName);
            String iorStr = m_entLocator.getORB().object_to_string(iorTemplate);
            // The IOR string goes into the IOR table, and the key it returns is what this row
            // stores.
            String iorKeyToInsert = iorTable.add(iorStr);
            insert.setString(IOR_TEMPLATE_COL, iorKeyToInsert);

            int rows = insert.executeUpdate();
            // A row count other than one becomes an exception so it reaches the same report as
            // other failures.
            if (rows != 1)
            {
                throw new SQLException("SQL INSERT failed when updating data for " + orbName);
            }
        }
        catch(Exception ex)
        {
            // Failures are reported and swallowed, so add never fails because of the store and the
            // in-memory entry stays.
            m_locator.report_message_param1(30,
                                            (short) 32,
                                            LocatorMessages.ENDPOINT_CACHE_TABLE_UPDATE_EXCEPTION,
                                            ex.toString());
        }
        finally
        {
            if (cnx != null)
            {
                if (insert != null) try {insert.close(); } catch (Exception ign) {  }
                try {cnx.close();} catch (Exception ign) {  }
            }
        }
    }

    private
    void
    removeStoreEntry
    (
        byte[]              endpointId,
        String              orbName,
        boolean reportMissing
    )
    {
		if (!m_persistData)
		{
			return;
		}
        Connection        cnx    = null;
        PreparedStatement select = null;
        PreparedStatement remove = null;

        try
        {
            cnx    = getCacheConnection();
            String strEndpointId = m_entLocator.fqpnSupport().id2String(endpointId);
            String hashKey = m_entLocator.fqpnSupport().string2fixed32byteHashCode(strEndpointId + "@" + orbName);

            // look up the IOR template key so it can also be removed from the IOR table
            select = cnx.prepareStatement(CACHE_SELECT_FOR_REMOVE_STMT);
            select.setString(1, hashKey);
            ResultSet rs =  select.executeQuery();
            // The key is the primary key, so at most one row matches; with none, nothing is
            // removed from the IOR table.
            if (rs.next())
            {
                try
                {
                    String iorKey = rs.getString(IOR_TEMPLATE_COL).trim();
                    iorTable.remove(iorKey);
                }
                catch(Exception ex)
                {
                    // ignored; the row itself is still deleted below
                }
            }
            rs.close();
            select.close();
            select = null;

            // The delete runs even when no row matched; it then affects zero rows and raises no
            // error.
            remove = cnx.prepareStatement(CACHE_DELETE_STMT);
            remove.setString(1, hashKey);
            remove.executeUpdate();

        }
        catch(Exception ex)
        {
            // Failures are reported only when asked: createNewStoreEntry passes false, so its
            // preliminary delete stays silent, while remove passes true.
            if (reportMissing)
            {
                m_locator.report_message_param1(
                    30,
                    (short) 32, 
                    LocatorMessages.ENDPOINT_CACHE_DROP_ROW_EXCEPTION, 
                    ex.toString());
            }
        }
        finally
        {
            if (cnx != null)
            {
                if (select != null) try {select.close(); } catch (Exception ign) {  }
                if (remove != null) try {remove.close(); } catch (Exception ign) {  }
                try {cnx.close();} catch (Exception ign) {  }
            }
        }
    }

    /**
     * Replays stored replicas through super.add, so loading writes nothing back to the store; rows
     * arrive ordered by ORB name.
     */
    public
    void
    loadPersistentState()
    {
		if (!m_persistData)
		{
			return;
		}
		m_inInitialLoadingState = true;
        Connection        cnx    = null;
        Statement         select = null;
        try
        {
            // Both tables are created first, so a start against an empty database loads zero rows.
            createTableIfNesessary();
            m_locator.report_message_param1(
                30,
                (short) 1, 
                LocatorMessages.ENDPOINT_CACHE_SELECT_STMT, 
                CACHE_SELECT_STMT);
            cnx    = getCacheConnection();
            select = cnx.prepareStatement(CACHE_SELECT_STMT);
            ResultSet rs =  ((PreparedStatement)select).executeQuery();
            while (rs.next())
            {
                String orbName = null;
                String nodeName = null;
                // Each row has its own try, so a bad row is reported and skipped while later rows
                // still load.
                try
                {
                    String endpointId    = rs.getString(ENDPOINT_ID_COL).trim();
                    orbName = rs.getString(ORB_NAME_COL).trim();
                    String nodeDaemonName = rs.getString(NODE_DAEMON_NAME_COL).trim();
                    String iorKey = rs.getString(IOR_TEMPLATE_COL).trim();
                    // The row holds only the IOR table key; the IOR string is looked up and turned
                    // back into an object reference.
                    String iorTable_str = iorTable.lookupIOR(iorKey);
                    org.omg.CORBA.Object ior = m_entLocator.getORB().string_to_object(iorTable_str);
                    byte[] checkEndpointId = m_entLocator.fqpnSupport().string2id(endpointId);
                    // nodeName, derived from the endpoint id's FQPN, is used only in the messages;
                    // the replica is added under nodeDaemonName from the row.
                    nodeName = m_entLocator.fqpnSupport().FQPN2name(m_entLocator.fqpnSupport().id2FQPN(checkEndpointId));
                    m_locator.report_message_param2(
                        29,
                        (short) 1,
                        LocatorMessages.ENDPOINT_FROM_PERSISTENT_LAYER, 
                        nodeName, 
                        orbName);
                    // create endpoint from bits
                    EndpointReplica repl = new EndpointReplica();
                    repl.id = new EndpointReplicaId();
                    repl.id.endpoint_id =  checkEndpointId;
                    repl.id.orb_name = orbName;
                    repl.ior_template = ior;
                    super.add(repl, nodeDaemonName);
                }
                catch(Exception ex) /* caught Exception to make sure that all errors get handled */
                {
                    m_locator.report_message_param3(
                        29,
                        (short) 1, 
                        LocatorMessages.ERROR_ADDING_ENDPOINT_FROM_PERSISTENT_LAYER, 
                        nodeName, 
                        orbName, 
                        ex.toString());
                }
            }
        }
        catch(java.sql.SQLException ex)
        {
			// Walks the chained SQLExceptions so each one appears in the printed message, each
			// after " Next Exception :".
			StringBuffer msg = new StringBuffer(ex.toString());
			SQLException nextEx = ex;
			while ((nextEx = nextEx.getNextException()) != null)
			{
			    msg.append(" Next Exception :");
				msg.append(nextEx.toString());
			}
			System.out.println("Exception occured loading IMR persistent store for endpoint id's : " + msg);
			ex.printStackTrace();
        }
        catch(Exception ex)
        {
			System.out.println("Exception occured loading IMR persistent store for endpoint id's : " + ex);
			ex.printStackTrace();
        }
        finally
        {
            if (cnx != null)
            {
                try {cnx.close();} catch (Exception ign) {  }
            }
        }
		// Cleared after the finally block, so later adds are persisted again.
		m_inInitialLoadingState = false;
    }

    /**
     * Returns null when persistence is off; callers check m_persistData before calling. Each call
     * asks DataSourceManager for the data source and a new connection, which the caller must
     * close.
     */
    private
    Connection
    getCacheConnection
    (
    )
    throws Exception
    {
		if (!m_persistData)
		{
			return null;
		}
 	    DataSource ds = DataSourceManager.getDataSource(m_entLocator.getORB(), CACHE_RESOURCE_NAME, m_dbLocation);
		if (!m_reportedDSName)
		{
	            m_locator.report_message_param1(
                30,
                (short) 1, 
                IMRadminMessages.USING_DATASOURCE, 
                ds.getClass().getName());
			m_reportedDSName = true;
		}
        Connection cnx = ds.getConnection();
        return cnx;
    }

    private
    void
    createTableIfNesessary
    ()
    throws Exception
    {
		if (!m_persistData)
		{
			return;
		}
        // The IOR table is created first; then a probe select decides whether the endpoint table
        // must be created.
        iorTable.createTableIfNesessary();
        Connection cnx = null;
        try
        {
            cnx = getCacheConnection();
            // probe whether the table exists
            Statement stmt = cnx.createStatement();
            stmt.execute(CHECK_TABLE_EXIST_STMT);
            stmt.close();
            m_locator.report_message_param1(
                30,
                (short) 1, 
                LocatorMessages.ENDPOINT_CACHE_TABLE_EXISTS, 
                CACHE_TABLE_NAME);
        }
        catch(SQLException ex)
        {
            Statement stmt = null;
            try
            {
                // If getting the connection failed, cnx is still null; rethrowing hands that error
                // to the handler below, so it is reported as a table-create failure.
                if (cnx == null)
                {
                    throw ex;
                }
                stmt = cnx.createStatement();
                m_locator.report_message_param2(
                    30,
                    (short) 1, 
                        LocatorMessages.ENDPOINT_CACHE_TABLE_NOT_EXIST,
                        CACHE_TABLE_NAME,
                        CACHE_CREATE_STMT);
                stmt.executeUpdate(CACHE_CREATE_STMT);
            }
            catch(SQLException ex1)
            {
			    // Same chain walk as in loadPersistentState, but the result goes to the locator
			    // report instead of the console.
			    StringBuffer msg = new StringBuffer(ex1.toString());
			    SQLException nextEx = ex1;
			    while ((nextEx = nextEx.getNextException()) != null)
			    {
			        msg.append(" Next Exception :");
				    msg.append(nextEx.toString());
			    }
                m_locator.report_message_param1(
                    30,
                    (short) 32, 
                    LocatorMessages.ENDPOINT_CACHE_TABLE_CREATE_EXCEPTION, 
                    msg.toString());
            }
            finally
            {
                if (stmt != null)
                {
                    try{stmt.close();} catch (Exception ign){}
                }
            }
        }
        finally
        {
            if (cnx != null)
            {
                try{cnx.close();} catch (Exception ign){}
            }
        }
    }
    /**
     * Sets the flag and location for this cache and its IOR table together; the locator calls it
     * before loadPersistentState.
     */
    public void setPersistenceOn(boolean persistData, String dbLocation)
    {
		m_persistData = persistData;
        m_dbLocation = dbLocation;
        iorTable.setPersistenceOn(m_persistData, m_dbLocation);
    }
	public boolean getPersistenceOn()
	{
		return m_persistData;
	}
}
