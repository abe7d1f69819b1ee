/*
 * Keeps a registry of POA entries in memory and, when persistence is on, mirrors each one as a row
 * in a database table. The map is keyed by the flattened form of each entry's full path, and the
 * constructor seeds it with an empty-named root entry. validate_id creates missing entries on
 * demand through createNewPoaEntry, which first builds any missing ancestors and then reads the
 * new entry back from the map. loadPersistentState replays stored rows at startup, and a static
 * flag stops those entries from being written straight back. setPersistenceOn sets the on/off
 * switch and data source location that every database method checks first.
 */
package com.gallerel.corba.imradmin;

import com.gallerel.corba.IT_POAIMRAdmin.Observer;
import com.gallerel.corba.IT_POAIMRAdmin.POA;
import com.gallerel.corba.IT_POAIMRAdmin.POARegistryHelper;
import com.gallerel.corba.IT_POAIMRAdmin.POARegistryPOA;
import com.gallerel.corba.IT_POAIMRAdmin.POARegistryPackage.ObserverNotRegistered;
import com.gallerel.corba.IT_PersistentServer.DynamicRegistrationNotAllowed;
import com.gallerel.corba.IT_PersistentServer.InvalidOrbName;
import com.gallerel.corba.IT_PersistentServer.WrongType;
import com.gallerel.corba.locator.LocatorMessages;
import com.gallerel.corba.locator.enterprise.EntLocatorImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.sql.DataSource;

/**
 * This is the implementation of the IT_POAIMRAdmin::POARegistry interface
 */
public class POARegistryImpl extends POARegistryPOA
{
	/**
	 * Fixed id used both to activate this servant and to build its reference, so the two name the
	 * same object.
	 */
	private static final byte[] OBJECT_ID = "POARegistry".getBytes();

  private EntLocatorImpl      m_locator;
	/**
	 * Maps the FQPN2name form of a full path to its POAImpl; the root lives under the empty
	 * string.
	 */
	private HashMap             m_poas                    = new HashMap();
	private POAImpl               m_rootNamespace;
	/**
	 * When false, every database method returns at once and the registry is memory-only.
	 */
	private          boolean    m_persistData        = true;
  /**
   * Location handed to DataSourceManager with the resource name; set through setPersistenceOn.
   */
  private          String     m_dbLocation         = "";
  /**
   * Ensures the data source class name is reported only on the first connection.
   */
  private          boolean    m_reportedDSName     = false;
  /**
   * Static, so it is shared by every instance; true while loadPersistentState runs, so
   * createNewStoreEntry does not rewrite rows it is reading.
   */
  private static   boolean    m_inInitialLoadingState = false;

  /**
   * 1-based JDBC indexes that follow the column order of the create statement; they serve as
   * result-set columns and as insert parameters alike, and NAME_COL is also the only parameter of
   * the delete.
   */
  private final static int NAME_COL            = 1;
	private final static int IS_PERSISTENT_COL   = NAME_COL + 1;
	private final static int ALLOW_DYN_REGISTER_COL   = IS_PERSISTENT_COL + 1;
	private final static int ALLOW_DYN_REPLICAS_COL   = ALLOW_DYN_REGISTER_COL + 1;
  private final static int ORB_REPLICAS_COL    = ALLOW_DYN_REPLICAS_COL + 1;
	private final static int PARENT_COL          = ORB_REPLICAS_COL+1;
  private final static int LOAD_BALANCER_COL   = PARENT_COL+1;

	private static final String CACHE_TABLE_NAME        = "e2a_locator_poa_registry";
	private static final String CACHE_RESOURCE_NAME     = "e2a_locator";
	private static java.sql.PreparedStatement m_table_create_stmt = null;

	/**
	 * name is the primary key, so inserting an existing name fails; createNewStoreEntry deletes
	 * first for that reason.
	 */
	private static final String CACHE_CREATE_STMT = "create table " +
                                                  CACHE_TABLE_NAME +
                                                  "(name varchar(255) not null, " +
																	                "is_persistent integer, " +
																	                "allow_dyn_register integer, " +
																	                "allow_dyn_replicas integer, " +
                                                  "orb_replicas varchar(2048), " +
                                                  "parent varchar(255) not null, " +
                                                  "load_balancer varchar(20), " +
                                                  "primary key (name))";
  /**
   * Used only as a probe: any SQLException from it is taken to mean the table must be created.
   */
  private static final String CHECK_TABLE_EXIST_STMT = "select * from " + CACHE_TABLE_NAME;
	/**
	 * Sorting by parent puts rows whose parent is the empty root name first; a row whose parent is
	 * not yet loaded gets that parent created as a transient entry by createNewPoaEntry.
	 */
	private static final String CACHE_SELECT_STMT = "select * from " + CACHE_TABLE_NAME + " order by parent asc";
	/**
	 * Seven placeholders, filled through the *_COL constants in table column order.
	 */
	private static final String CACHE_UPDATE_STMT = "insert into " + CACHE_TABLE_NAME + " values(?, ?, ?, ?, ?, ?, ?)";
	private static final String CACHE_DROP_STMT = "delete from " + CACHE_TABLE_NAME + " where name=?";

	public POARegistryImpl(EntLocatorImpl locator)
	{
    m_locator = locator;

		org.omg.CORBA.Object ref = null;
		try
		{
			// If activation fails, the error is reported, ref stays null, and that null is what
			// register_service receives below.
			m_locator.getPOA().activate_object_with_id(OBJECT_ID, this);
			ref = m_locator.getPOA().create_reference_with_id(OBJECT_ID, POARegistryHelper.id());
		}
		catch(Exception exp)
		{
      m_locator.report_message_param1(21,
                                      (short) 64, LocatorMessages.COULD_NOT_CREATE_OBJECTS,
                                      exp.toString());
		}

    // The root is stored under "" so that find and one-element paths in createNewPoaEntry resolve
    // to it.
    m_rootNamespace = new POAImpl(m_locator, "", false, null);
    m_poas.put("", m_rootNamespace);

    locator.register_service("IT_POAIMRAdmin::POARegistry", ref);
  }

  public POA root_namespace()
  {
    return m_rootNamespace.getCorbaReference();
  }

  public int register_observer(Observer obs)
  {
    return 0;
  }

  public void unregister_observer(int id)
  	throws ObserverNotRegistered
  {

  }

  /**
   * A path of exactly one empty string means the root; any other path is looked up by its
   * flattened name, and an unknown path yields null.
   */
  public com.gallerel.corba.IT_POAIMRAdmin.POA find(String[] fqpn)
  {
    if(fqpn.length == 1 && "".equals(fqpn[0]))
      return root_namespace();

    POAImpl poa = getPOAFromCache(fqpn);
    return poa == null ? null : poa.getCorbaReference();
  }

  /**
   * Finds the process, lists its ORBs, and concatenates the result of list_in_orb_name for each
   * one without removing duplicates: a POA replicated on two ORBs of the same process appears
   * twice.
   */
  public com.gallerel.corba.IT_POAIMRAdmin.POA[] list_in_process(String name)
  {
    com.gallerel.corba.IT_IMRAdmin.Process process = m_locator.process_registry().find(name);

    // An unknown process name is reported and gives an empty array rather than an exception.
    if(process == null)
    {
			m_locator.report_message_param1(29,
                                      (short) 16, IMRadminMessages.MISSING_PROCESS_REGISTRY_ENTRY,
		                                  name);
      return new com.gallerel.corba.IT_POAIMRAdmin.POA[0];
    }

    com.gallerel.corba.IT_IMRAdmin.ORB[] orbs = m_locator.orb_registry().list_by_process(process);
    ArrayList templist = new ArrayList();
    for(int i=0; i < orbs.length; i++)
    {
      com.gallerel.corba.IT_POAIMRAdmin.POA[] temp = list_in_orb_name(orbs[i].name());
      for(int j=0; j < temp.length; j++)
      {
        templist.add(temp[j]);
      }
    }

    com.gallerel.corba.IT_POAIMRAdmin.POA results[] = new com.gallerel.corba.IT_POAIMRAdmin.POA[templist.size()];
    templist.toArray(results);

    return results;
  }

  public com.gallerel.corba.IT_POAIMRAdmin.POAEntry[]  list_entries_in_process(String name)
  {
    return new com.gallerel.corba.IT_POAIMRAdmin.POAEntry[0];
  }

  /**
   * Scans every map entry, the root included, and keeps those whose replica list contains the ORB
   * name; the result order follows HashMap iteration and is unspecified.
   */
  public com.gallerel.corba.IT_POAIMRAdmin.POA[] list_in_orb_name(String orb)
  {
    ArrayList temp = new ArrayList();

    Iterator itr = m_poas.values().iterator();
    while(itr.hasNext())
    {
      POAImpl poa = (POAImpl)itr.next();
      if(poa.containsReplica(orb))
        temp.add(poa.getCorbaReference());
    }

    com.gallerel.corba.IT_POAIMRAdmin.POA results[] = new com.gallerel.corba.IT_POAIMRAdmin.POA[temp.size()];
    temp.toArray(results);

    return results;
  }

  public com.gallerel.corba.IT_POAIMRAdmin.POAEntry[]  list_entries_in_orb_name(String orb)
  {
    return new com.gallerel.corba.IT_POAIMRAdmin.POAEntry[0];
  }

  /**
   * Recurses up the path to create absent ancestors. For {"a","b","c"} with nothing cached, it
   * creates "a" under the root, then "a"/"b", then "c"; each ancestor is transient, and only the
   * final element gets the requested persistence.
   */
  private POAImpl createNewPoaEntry(String[] fqpn,
                                    String[] replicas,
                                    boolean  persistent,
                                    String   load_balancer)
    throws com.gallerel.corba.IT_POAIMRAdmin.POAAlreadyRegistered,
           DynamicRegistrationNotAllowed
  {
    POAImpl parent = null;

    if(fqpn.length == 1)
    {
      parent = m_rootNamespace;
    }
    else
    {
      String[] parentFQPN = new String[fqpn.length - 1];
      for(int j=0; j < fqpn.length - 1; j++)
        parentFQPN[j] = fqpn[j];

      parent = getPOAFromCache(parentFQPN);
      if(parent == null)
        parent = createNewPoaEntry(parentFQPN, replicas, false, null);
    }

    // Checked at every level, so a parent that refuses dynamic registration stops the whole chain
    // with the child's full name in the exception.
    if(!parent.allow_dynamic_registration())
      throw new DynamicRegistrationNotAllowed(m_locator.fqpnSupport().FQPN2name(fqpn));

    String name = fqpn[fqpn.length - 1];
    if(persistent)
    {
      m_locator.report_message_param2(29,
                                      (short) 1,
                                      IMRadminMessages.ADDING_PERSISTENT_POA,
                                      m_locator.fqpnSupport().FQPN2name(fqpn),
                                      m_locator.fqpnSupport().FQPN2name(replicas));

      // The child takes the parent's registration flag; it inherits dynamic replicas from a
      // persistent parent and gets true under a transient one.
      parent.add_persistent_child(name,
                                  parent.allow_dynamic_registration(),
                                  parent.persistent() ? parent.allow_dynamic_replicas():true,
                                 replicas, load_balancer);
    }
    else
    {
      m_locator.report_message_param2(29,
                                      (short) 1, IMRadminMessages.ADDING_TRANSIENT_POA,
                                      m_locator.fqpnSupport().FQPN2name(fqpn),
                                      m_locator.fqpnSupport().FQPN2name(replicas));

      parent.add_transient_child(name, parent.allow_dynamic_registration());
    }

    // The entry is read back from the map by its flattened name, so the result is null unless the
    // add placed it there.
    return getPOAFromCache(fqpn);
  }

  public void addPOAtoCache(POAImpl entry)
      	throws com.gallerel.corba.IT_POAIMRAdmin.POAAlreadyRegistered
  {
    // Duplicates are detected by flattened name and rejected before either the map or the store is
    // touched.
    String name = m_locator.fqpnSupport().FQPN2name(entry.full_name());

    if(m_poas.get(name) != null)
      throw new com.gallerel.corba.IT_POAIMRAdmin.POAAlreadyRegistered(entry.full_name());

    m_poas.put(name, entry);
    createNewStoreEntry(entry);
  }

  public POAImpl getPOAFromCache(String[] fqpn)
  {
    String name = m_locator.fqpnSupport().FQPN2name(fqpn);
    return (POAImpl)m_poas.get(name);
  }

  // perform validation of id at runtime before request are sent
  // to servant
  public void validate_id(final byte[] id, final String hostAndPort)
  	throws WrongType, InvalidOrbName,
           DynamicRegistrationNotAllowed
  {

    // The POA path is decoded from the object id; the id also decides persistence when the entry
    // is created below.
    String[] fqpn = m_locator.fqpnSupport().id2FQPN(id);
    POAImpl poa = getPOAFromCache(fqpn);
    // An unknown POA is created with the caller as its only replica; a duplicate-registration
    // error is reported and swallowed, while DynamicRegistrationNotAllowed reaches the caller.
    if(poa == null)
    {
      m_locator.report_message_param1(29,
                                      (short) 1,
                                      IMRadminMessages.CREATING_POA_ENTRY_ON_DEMAND,
                                      m_locator.fqpnSupport().FQPN2name(fqpn));
      try
      {
        // create this on demand
        String replicas[] = new String[1];
        replicas[0] = hostAndPort;

        createNewPoaEntry(fqpn, replicas, m_locator.fqpnSupport().isPersistent(id), null);
      }
      catch(com.gallerel.corba.IT_POAIMRAdmin.POAAlreadyRegistered ex)
      {
        m_locator.report_message_param1(29,
                                        (short) 16,
                                        IMRadminMessages.CREATING_POA_ENTRY_ON_DEMAND_EXCEPTION,
                                        ex.toString());
      }
    }
    else
    {
      // An existing transient entry cannot be the target of a persistent id.
      if(!poa.persistent())
        throw new WrongType();

      if(!poa.containsReplica(hostAndPort))
      {
        // the caller is not one of the active replicas
        // if the POA allows dynamic replicas then add
        // this caller as a replica

        if(!poa.allow_dynamic_replicas())
        {
          // dynamic binding is not what the user wanted - its not supported
          m_locator.report_message_param2(29,
                                          (short) 32,
				     	                          IMRadminMessages.POA_PREVENTS_DYN_REPLICAS,
										                      m_locator.fqpnSupport().FQPN2name(fqpn),
                                          hostAndPort);
          throw new InvalidOrbName();
        }

        // Appends the caller to the end: replicas {"h1:1","h2:2"} with caller "h3:3" become
        // {"h1:1","h2:2","h3:3"}.
        String[] new_replicas = new String[poa.replicas().length + 1];
        // this is a very costly operation! But how often would
        // we expect to take a hit of so many dynamic binds
        String[] existing_replicas = poa.replicas();
        int i=0;
        for(i=0; i < existing_replicas.length; i++)
          new_replicas[i] = existing_replicas[i];
        new_replicas[existing_replicas.length] = hostAndPort;

        poa.replicas(new_replicas);
      }
    }
  }

  /**
   * Removes the entry, and its row from the persistent store.
   */
  public void removePOAFromCache(String[] fqpn)
  {
    // The map entry is removed before the persistence check, so it leaves memory even when storage
    // is off or the delete fails; entries for child paths have their own keys and stay.
    String name = m_locator.fqpnSupport().FQPN2name(fqpn);
    m_poas.remove(name);

    if(!m_persistData)  // persistent storage for POA registry is off ?
      return;

		Connection  conn = null;
		PreparedStatement pstmt = null;
    try
    {
      conn = getCacheConnection();
      pstmt = conn.prepareStatement(CACHE_DROP_STMT);
      pstmt.setString(NAME_COL, name);
      pstmt.executeUpdate();
    }
    catch(Exception exc)
    {
      // Database failures are reported, not thrown.
      m_locator.report_message_param2(29,
                                      (short) 32, IMRadminMessages.FAILED_UPDATE_TO_POA_REGISTRY_TABLE,
                                      name, exc.toString());
    }
		finally
		{
			// pstmt can only be non-null once conn is set, so closing it inside this branch covers
			// every case.
			if(conn != null)
			{
				if(pstmt != null)
				{
					try { pstmt.close(); } catch (Exception e) {}
				}
				try { conn.close(); } catch (Exception e) {}
			}
		}
  }

  // writes the POA entry to the persistent store
  private void createNewStoreEntry(POAImpl entry)
  {
    // Both guards come before a connection is opened, so no database work is done when either
    // applies.
    if(!m_persistData)  // persistent storage for POA registry is off ?
      return;

    if(m_inInitialLoadingState)  // if we are at initial loading state - dont store (no point) ?
      return;

		Connection  conn = null;
		PreparedStatement pstmt = null;
    String name = m_locator.fqpnSupport().FQPN2name(entry.full_name());

    try
    {
			// before inserting a record, make sure the previous value is removed,
			// otherwise the insert will fail because of the primary key.
      conn = getCacheConnection();

      // Deleting first makes the insert act as an upsert; a failed delete (usually no such row) is
      // ignored.
      PreparedStatement pstmt1 = null;
      try
      {
        pstmt1 = conn.prepareStatement(CACHE_DROP_STMT);
        pstmt1.setString(NAME_COL, name);

        pstmt1.executeUpdate();
      }
      catch(Exception exc)
      {
        // if this fails, we will continue - this is not a significant error
      }
      finally
      {
        try { if (pstmt1 != null) pstmt1.close(); } catch (Exception ex) {}
      }

      pstmt = conn.prepareStatement(CACHE_UPDATE_STMT);

      pstmt.setString(NAME_COL, name);
      pstmt.setInt(IS_PERSISTENT_COL, entry.persistent() ? 1 : 0);
      pstmt.setInt(ALLOW_DYN_REGISTER_COL, entry.allow_dynamic_registration() ? 1 : 0);
      // The parent column holds the parent's flattened full name, which loadPersistentState reads
      // back for reporting only.
      pstmt.setString(PARENT_COL, m_locator.fqpnSupport().FQPN2name(entry.parent().full_name()));

      // Persistent rows store their replicas flattened with the same path joiner and always record
      // "round_robin", whatever balancer the entry was created with; transient rows get 0 and
      // empty strings.
      if(entry.persistent())
      {
        pstmt.setInt(ALLOW_DYN_REPLICAS_COL, entry.allow_dynamic_replicas() ? 1 : 0);
        pstmt.setString(LOAD_BALANCER_COL, "round_robin");
        pstmt.setString(ORB_REPLICAS_COL, m_locator.fqpnSupport().FQPN2name(entry.replicas()));
      }
      else
      {
        pstmt.setInt(ALLOW_DYN_REPLICAS_COL, 0);
        pstmt.setString(LOAD_BALANCER_COL, "");
        pstmt.setString(ORB_REPLICAS_COL, "");
      }

      int num_affected= pstmt.executeUpdate();
      // Any insert count other than one is reported as a failed update, not thrown.
      if(num_affected != 1)
      {
        // should be updating one row
        m_locator.report_message_param1(29,
                                        (short) 32, IMRadminMessages.FAILED_UPDATE_TO_POA_REGISTRY,
                                        m_locator.fqpnSupport().FQPN2name(entry.full_name()));
      }
    }
    catch(Exception exc)
    {
      m_locator.report_message_param2(29,
                                      (short) 32, IMRadminMessages.FAILED_UPDATE_TO_POA_REGISTRY_TABLE,
                                      m_locator.fqpnSupport().FQPN2name(entry.full_name()),
                                      exc.toString());
			// this is not a fatal error.
    }
		finally
		{
			// always make sure that the created/used connection and database objects are
			// closed.
			if(conn != null)
			{
				if(pstmt != null)
				{
					try { pstmt.close(); } catch (Exception e) {}
				}

				try { conn.close(); } catch (Exception e) {}
			}
		}
  }

  /**
   * Every row is rebuilt through createNewPoaEntry as a persistent or transient entry, as its
   * is_persistent column says. The stored dynamic flags
   * are applied only when is_persistent is 1. Each row's duplicate or rejected-registration error
   * is reported on its own and loading carries on. If the SELECT fails, all chained SQL exceptions
   * are joined into one report.
   */
  public void loadPersistentState()
  {
    if(!m_persistData)  // persistent storage for POA registry is off ?
      return;

    // Set before any work and cleared only after the finally block.
    m_inInitialLoadingState = true;
		Connection  conn = null;
		PreparedStatement pstmt = null;

    try
    {
      // If this throws, the general catch below reports the error and no rows are loaded.
      createTableIfNecessary();

      m_locator.report_message_param1(29,
                                      (short) 1,
                                      IMRadminMessages.LOAD_POA_DATA_FROM_PERSISTENT_STORE,
                                      CACHE_SELECT_STMT);

      conn = getCacheConnection();
      pstmt = conn.prepareStatement(CACHE_SELECT_STMT);
      ResultSet rs = pstmt.executeQuery();

      while(rs.next())
      {
        boolean      persistent           = rs.getInt(IS_PERSISTENT_COL) == 1 ? true : false;
				boolean        allow_dyn_register    = rs.getInt(ALLOW_DYN_REGISTER_COL) == 1 ? true : false;
        boolean      allow_dyn_replicas   = rs.getInt(ALLOW_DYN_REPLICAS_COL) == 1 ? true : false;
				// Transient rows were written with empty strings, so trim sees no nulls for rows
				// this class stored.
				String       replicas_string      = rs.getString(ORB_REPLICAS_COL).trim();
				String       name                 = rs.getString(NAME_COL).trim();
        String       parent_fqpn          = rs.getString(PARENT_COL).trim();
        String       load_balancer        = rs.getString(LOAD_BALANCER_COL).trim();

				String[]      fqpn      = m_locator.fqpnSupport().name2FQPN(name);
				// The replica string is split with the same helper used for paths, which reverses
				// how createNewStoreEntry joined it.
				String[]      replicas  = m_locator.fqpnSupport().name2FQPN(replicas_string);

        m_locator.report_message_param3(29,
                                        (short) 1,
                                        IMRadminMessages.ADDING_POA_FROM_PERSISTENT_STORE,
                                        name,
                                        parent_fqpn,
                                        replicas_string);


        try
        {
          POAImpl poa = null;
          poa = createNewPoaEntry(fqpn, replicas, persistent, load_balancer);
          // Stored flags override the inherited ones only for persistent rows; transient rows keep
          // what their parent gave them.
          if(persistent)
          {
            poa.allow_dynamic_replicas(allow_dyn_replicas);
            poa.allow_dynamic_registration(allow_dyn_register);
          }
        }
        catch(com.gallerel.corba.IT_POAIMRAdmin.POAAlreadyRegistered exc)
        {
          m_locator.report_message_param2(30,
                                          (short) 16,
                                          IMRadminMessages.DUPLICATE_POA_IN_PERSISTENT_STORE,
                                          name,
                                          exc.toString());
        }
        catch(DynamicRegistrationNotAllowed exc)
        {
          m_locator.report_message_param2(30,
                                          (short) 16,
                                          IMRadminMessages.NON_PERSISTENT_POA_IN_PERSISTENT_STORE,
                                          name,
                                          exc.toString());
        }
      }
    	// The result set is closed only on normal completion; the statement and connection are
    	// closed in finally.
    	rs.close();
    }
    catch(SQLException e)
    {
      StringBuffer message = new StringBuffer(e.toString());
      SQLException tempExp = e;

			// Walks the chain so that an exception e followed by e2 is reported as "e Next
			// Exception :e2".
			while((tempExp = tempExp.getNextException()) != null)
			{
			  message.append(" Next Exception :");
        message.append(tempExp.toString());
			}
      m_locator.report_message_param1(30,
                                      (short) 32, IMRadminMessages.EXCEPTION_LOADING_POA_PERSISTENT_STORE,
                                      message.toString());
    }
    catch(Exception exc)
    {
      m_locator.report_message_param1(30,
                                      (short) 32, IMRadminMessages.EXCEPTION_LOADING_POA_PERSISTENT_STORE,
                                      exc.toString());
    }
		finally
		{
			// always make sure that the created/used connection and database objects are
			// closed.
			if(conn != null)
			{
				if(pstmt != null)
				{
					try { pstmt.close(); } catch (Exception e) {}
				}

				try { conn.close(); } catch (Exception e) {}
			}
		}

    m_inInitialLoadingState = false;
  }

  /**
   * Synchronized, so the report-once check on m_reportedDSName and its update happen together. It
   * returns null when persistence is off, but every caller checks m_persistData first.
   */
  private synchronized Connection getCacheConnection()
    throws Exception
  {
		Connection           conn = null;

    if(!m_persistData)  // persistent storage for POA registry is off ?
      return conn;

		// The data source is looked up again on each call from the resource name and the
		// configured location.
		DataSource ds = DataSourceManager.getDataSource(m_locator.getORB(), CACHE_RESOURCE_NAME,
                                                    m_dbLocation);

		if(!m_reportedDSName)
		{
      m_locator.report_message_param1(30,
                                      (short) 1,
							                      IMRadminMessages.USING_DATASOURCE,
		                                ds.getClass().getName());
			m_reportedDSName = true;
		}

		conn = ds.getConnection();
		return conn;
  }

  /**
   * Any SQLException from the probe, including one from opening the connection, leads to the
   * create path; with no connection the original exception is rethrown.
   */
  private void createTableIfNecessary()
    throws Exception
  {
    if(!m_persistData)  // persistent storage for POA registry is off ?
      return;

		Connection      conn = null;
		PreparedStatement pstmt = null;

 		try
		{
			// first check if the table exists by attempting to query it
			try
			{
        // get the datasource pointing to the data table
				conn = getCacheConnection();

				pstmt = conn.prepareStatement(CHECK_TABLE_EXIST_STMT);
				pstmt.execute();
        m_locator.report_message_param1(30,
                                        (short) 1,
					                              IMRadminMessages.USING_EXISTING_TABLE_FOR_POA_PERSISTENT_STORE,
						                            CACHE_TABLE_NAME);
			}
      catch(SQLException exc)
      {
        // Create failures are printed to standard output and not rethrown, so loadPersistentState
        // goes on to its SELECT.
        try
        {
					// table did not exist - create it
					if(conn == null)
						throw exc;

          pstmt = conn.prepareStatement(CACHE_CREATE_STMT);
          m_locator.report_message_param2(30,
                                          (short) 1,
							                            IMRadminMessages.CREATING_TABLE_FOR_POA_PERSISTENT_STORE,
		                                      CACHE_TABLE_NAME,
			                                    CACHE_CREATE_STMT);

          pstmt.executeUpdate();
        }
        catch(SQLException  e)
        {
          StringBuffer   message = new StringBuffer(e.toString());
          SQLException tempExp = e;

					while((tempExp = tempExp.getNextException()) != null)
					{
            message.append(" Next Exception :");
				    message.append(tempExp.toString());
					}
          System.out.println("Error occured creating table for POA registry : " + message.toString());
          e.printStackTrace();
        }
			}
    }
		finally
		{
			// always make sure that the created/used connection and database objects are
			// closed.
			if(conn != null)
			{
				if(pstmt != null)
				{
					try { pstmt.close(); } catch (Exception e) {}
				}

				try { conn.close(); } catch (Exception e) {}
			}
		}
  }

  /**
   * Should be called before loadPersistentState or any write, because each of them reads these
   * values when it starts.
   */
  public void setPersistenceOn(boolean persist, String datasource)
  {
    m_persistData = persist;
    m_dbLocation = datasource;
 }

 	public boolean getPersistenceOn()
  {
    return m_persistData;
  }

}
