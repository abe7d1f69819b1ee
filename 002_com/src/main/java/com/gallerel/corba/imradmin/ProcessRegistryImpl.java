/*
 * Keeps an in-memory map from process names to ProcessImpl servants and exposes it as a CORBA
 * ProcessRegistry servant, optionally mirroring the set of names into a single-column database
 * table. The constructor activates the servant and registers its reference with the locator; add,
 * find, list and number_of_entries then work on the map. When persistence is on, add writes each
 * new name to the table through createNewStoreEntry. loadPersistentState creates the table if
 * needed and replays the stored names through add, with the static loading flag set so they are
 * not written back. setPersistenceOn must be called before loading or adding for its flag and
 * database location to govern those calls.
 */
package com.gallerel.corba.imradmin;

import com.gallerel.corba.locator.LocatorMessages;
import com.gallerel.corba.locator.enterprise.EntLocatorImpl;

import java.util.HashMap;

public class ProcessRegistryImpl extends com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPOA
{

    /**
     * Fixed object id used both to activate this servant and to build its reference, so the
     * registered reference points at this instance.
     */
    private  static final byte[] OBJECT_ID =  "ProcessRegistry".getBytes();

    private EntLocatorImpl m_locator;
    /**
     * Map from process name to its ProcessImpl. add looks up by the name argument and stores under
     * usp.name(), and this lookup is the only duplicate check.
     */
    private java.util.HashMap m_processes;

    /**
     * When false, every store helper returns at once and the registry lives only in memory. It
     * starts true until setPersistenceOn changes it.
     */
    private boolean m_persistData;
    private String m_dbLocation;
    /**
     * Makes getCacheConnection log the data source class only on its first lookup for this
     * instance.
     */
    private boolean m_reportedDSName;

    /**
     * Static, so this flag is shared by all instances of the class.
     */
    private static boolean m_inInitialLoadingState; // set while loading so loaded entries are not written back to the store

    /**
     * JDBC parameters and result columns are numbered from 1, and the table has only the name
     * column.
     */
    private final static int NAME_COL=1;

    private final static String CACHE_TABLE_NAME="e2a_locator_process_registry";
    private final static String CACHE_RESOURCE_NAME="e2a_locator";
    /**
     * The name is the primary key, so inserting a name that is already present fails;
     * createNewStoreEntry deletes the name first for that reason.
     */
    private final static String CACHE_CREATE_STMT = "create table " + CACHE_TABLE_NAME +
            "(name varchar(255) not null, primary key (name))";
    /**
     * Used only as a probe: any SQLException from running it is taken to mean the table is
     * missing.
     */
    private final static String CHECK_TABLE_EXIST_STMT = "select * from "+ CACHE_TABLE_NAME;
    /**
     * Sorted by name so the load replays entries in a fixed order.
     */
    private final static String CACHE_SELECT_STMT = "select * from "+ CACHE_TABLE_NAME + " order by name asc";
    private final static String CACHE_UPDATE_STMT ="insert into "+CACHE_TABLE_NAME+ " values(?)" ;
    private final static String CACHE_DROP_STMT = "delete from "+ CACHE_TABLE_NAME +" where name=?";

    /**
     * Activates this servant on the locator's POA under OBJECT_ID, builds its reference and
     * registers it as the IT_IMRAdmin::ProcessRegistry service. Activation or reference errors are
     * reported through the locator and not rethrown, so construction always goes on to the
     * registration.
     */
    public ProcessRegistryImpl(EntLocatorImpl locator)
    {
        m_processes = new HashMap();
        m_persistData=true; // assume true
        m_dbLocation="";
        m_reportedDSName=false;

        m_locator = locator;
        org.omg.CORBA.Object obj = null;
        try
        {
            m_locator.getPOA().activate_object_with_id(OBJECT_ID, this);
            obj = m_locator.getPOA().create_reference_with_id(OBJECT_ID, com.gallerel.corba.IT_IMRAdmin.ProcessRegistryHelper.id());
        }
        catch (Exception ex)
        {
            m_locator.report_message_param1(21, (short) 64,
                                           LocatorMessages.COULD_NOT_CREATE_OBJECTS,ex.toString());
        }

        m_locator.register_service("IT_IMRAdmin::ProcessRegistry",obj);
        return;
    }


    public int register_observer(com.gallerel.corba.IT_IMRAdmin.ProcessObserver observer)
    {
        return 0;
    }


    public void unregister_observer(int registration_key) throws com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ObserverNotRegistered
    {
    }

    /**
     * Rejects a name already in the map with ProcessAlreadyExists. Otherwise it builds a
     * ProcessImpl with the given details, records the name in the store and then puts it in the
     * map. createNewStoreEntry catches its own failures, so the map entry is added even when the
     * database write fails. During loadPersistentState all four detail arguments are null.
     */
    public com.gallerel.corba.IT_IMRAdmin.Process add(String name,
                                                  String description,
                                                  com.gallerel.corba.IT_IMRAdmin.ProcessPackage.StartupMode startup_mode,
                                                  String monitored_by,
                                                  com.gallerel.corba.IT_LocationCommon.StartUpInformation startup_info) throws com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessAlreadyExists
    {
        ProcessImpl usp = (ProcessImpl)m_processes.get(name);
        if (usp != null)
        {
            throw new com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessAlreadyExists(name);
        }

        usp = new ProcessImpl(m_locator,name);
        usp.description(description);
        usp.startup_mode(startup_mode);
        usp.monitored_by(monitored_by);
        usp.startup_info(startup_info);


        // save info to db store
        createNewStoreEntry(usp);
        
        m_processes.put(usp.name(),usp);

        return usp.getCorbaReference();
    }


    /**
     * Returns the reference of the named process, or null when the name is not in the map.
     */
    public com.gallerel.corba.IT_IMRAdmin.Process find(String a_name)
    {
        ProcessImpl ImplRef = (ProcessImpl)m_processes.get(a_name);
        
        if(ImplRef !=null)
        {
            return ImplRef.getCorbaReference();
        }
        return null;
    }

    public int number_of_entries()
    {
        return m_processes.size();
    }


    /**
     * Sizes the array from the map and fills it in the map's iteration order, which for a HashMap
     * follows no particular ordering of names.
     */
    public com.gallerel.corba.IT_IMRAdmin.Process[] list()
    {
        com.gallerel.corba.IT_IMRAdmin.Process [] proc = new com.gallerel.corba.IT_IMRAdmin.Process[m_processes.size()];
        java.util.Iterator it = m_processes.values().iterator();
        for (int i = 0; it.hasNext(); i++)
        {
            proc[i] = ((ProcessImpl)it.next()).getCorbaReference();
        }
        return proc;
    }


    public com.gallerel.corba.IT_IMRAdmin.ProcessEntry[] list_entries()
    {
        return new com.gallerel.corba.IT_IMRAdmin.ProcessEntry[0];
    }


    public void
    start_transient_process(String process_name,
                            com.gallerel.corba.IT_LocationCommon.StartUpInformation startup_info,
                            String node_daemon)
        throws com.gallerel.corba.IT_LocationCommon.CreateProcessFailed,
               com.gallerel.corba.IT_LocationCommon.StartProcessFailed
    {
        throw new com.gallerel.corba.IT_LocationCommon.StartProcessFailed ("ProcessRegistryImpl::start_transient_process name[" +
                                                                      process_name +
                                                                      "] node daemon[" +
                                                                      node_daemon +
                                                                      "] operation not support at this time");
    }

    

    public void validate_process(org.omg.CORBA.StringHolder message,
                                 String name)
    {
        String msg = message.value;
    }



    // helper methods for storing process data
    //
    private void createNewStoreEntry(ProcessImpl usp)
    {
        // if persisting data turned off or during initial loading
        // just return
        //
        if(! m_persistData)
        {
            return;
        }

        // Entries replayed by loadPersistentState are already in the table, so writing them again
        // is skipped.
        if(m_inInitialLoadingState)
        {
            return;
        }
        
        // Writes the process name as one row by deleting any row with that name and then inserting
        // it, so re-adding a name never trips the primary key. Every failure is reported or
        // swallowed here, and nothing is thrown back to add.
        java.sql.Connection con = null;
        java.sql.PreparedStatement ps =null;
        java.sql.PreparedStatement dps=null;
        try
        {
            con = getCacheConnection();
            try
            {
                // first drop any existing entry for this name
                //
                dps = con.prepareStatement(CACHE_DROP_STMT);
                dps.setString(NAME_COL,usp.name());
                dps.executeUpdate();
            }
            catch (Exception ex)
            {
                // if error here just ignore for now as doesn't really matter
                //
            }
            finally
            {
                if(dps!=null)
                {
                    try
                    {
                        dps.close();
                    }
                    catch (Exception ex)
                    {
                    }
                }

                // Cleared so the outer finally does not close the same statement a second time.
                dps=null;
            }

            ps = con.prepareStatement(CACHE_UPDATE_STMT);
            ps.setString(NAME_COL,usp.name());
                
            // executeUpdate returns the number of rows inserted; any result other than exactly 1
            // is reported as a failed update for this name.
            int rslt = ps.executeUpdate();
            if(rslt !=1)
            {
                m_locator.report_message_param1(29,
                                               (short) 32,
                                               IMRadminMessages.FAILED_UPDATE_TO_PROCESS_REGISTRY,
                                               usp.name());
            }
        }
        catch (Exception ex)
        {
            // Covers connection and insert failures. A failure of the delete never reaches here
            // because the inner catch absorbs it.
            m_locator.report_message_param2(29,
                                           (short) 32,
                                           IMRadminMessages.FAILED_UPDATE_TO_PROCESS_REGISTRY_TABLE,
                                           usp.name(),ex.toString());
        }


        finally
        {
            // Statements are closed only when a connection was obtained, since without one neither
            // statement can have been prepared.
            if (con != null)
            {

                if(ps!=null)
                {
                    try
                    {
                        ps.close();
                    }
                    catch (Exception ex)
                    {
                    }
                }

             
                if(dps!=null)
                {
                    try
                    {
                        dps.close();
                    }
                    catch (Exception ex)
                    {
                    }
                }

                try
                {
                    con.close();
                }
                catch (Exception ex)
                {
                }
            }
        }
        return;
    }


    /**
     * load the previous persistent state of the process registry
     *
     */
    public void loadPersistentState()
    {
        // if persisting data turned off  just return
        //
        if(! m_persistData)
        {
            return;
        }

        // flag initial loading so that add() does not write the
        // loaded entries back to the store
        //
        m_inInitialLoadingState=true;

        // Reads every stored name in ascending order and replays it through add with null details,
        // so after the load the map holds one ProcessImpl per distinct name. Setup, query and row
        // errors are reported and end the load early; rows already added stay in the map.
        java.sql.Connection con =null;
        java.sql.PreparedStatement ps=null;

        try
        {
            try
            {
                // check table exist
                createTableIfNecessary();

                m_locator.report_message_param1(29,
                                                (short) 1,
                                                IMRadminMessages.LOAD_PROCESS_DATA_FROM_PERSISTENT_STORE,
                                                CACHE_SELECT_STMT);

                con = getCacheConnection();

                ps = con.prepareStatement(CACHE_SELECT_STMT);
                java.sql.ResultSet RS = ps.executeQuery();

                // if found rows walk through them and add to lookup store
                //
                while (RS.next())
                {
                    java.lang.String process_name = RS.getString(NAME_COL);
                    // Trimmed before use, so stored names that differ only by surrounding spaces
                    // become the same key, and the later one is reported as a duplicate.
                    process_name = process_name.trim();

                    m_locator.report_message_param1(29,
                                                    (short) 1,
                                                    IMRadminMessages.ADD_PROCESS_DATA_FROM_PERSISTENT_STORE,
                                                    process_name);

                    // try adding Datastore entry to internal map - note that only
                    // the name is read from the datastore
                    //
                    try
                    {
                        add(process_name,
                            null,
                            null,
                            null,
                            null);
                    }
                    catch (com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessAlreadyExists ex)
                    {
                        // A name already in the map, whether from an earlier row or from an add
                        // made before the load, is reported, and the loop goes on to the next row.
                        m_locator.report_message_param2(30,
                                                        (short) 16,
                                                        IMRadminMessages.DUPLICATE_PROCESS_IN_PERSISTENT_STORE,
                                                        process_name,ex.toString());
                    }

                } // end while geting lookup data

                RS.close();
            } // end try
            catch (java.sql.SQLException sex)
            {
                StringBuffer buf = new StringBuffer(sex.toString());
                // Walks the getNextException chain and appends each chained exception after the
                // first. For a chain of three, the text holds the first exception plus two " Next
                // Exception :" parts.
                java.sql.SQLException next_ex = sex;
                do
                {
                    next_ex = next_ex.getNextException();
                    if (next_ex != null)
                    {
                        buf.append (" Next Exception :");
                        buf.append (next_ex.toString());
                    }
                }
                while (next_ex != null);

                m_locator.report_message_param1(30,
                                               (short) 32,
                                               IMRadminMessages.EXCEPTION_LOADING_PROCESS_PERSISTENT_STORE,
                                               buf.toString());

            }
            catch (java.lang.Exception ex)
            {
                m_locator.report_message_param1(30,
                                               (short) 32,
                                               IMRadminMessages.EXCEPTION_LOADING_PROCESS_PERSISTENT_STORE,
                                               ex.toString());
            }
        }// end try checking for table existance

        finally
        {
            if (con != null)
            {

                if(ps!=null)
                {
                    try
                    {
                        ps.close();
                    } catch (java.lang.Exception ex){}
                }

                try
                {
                    con.close();
                }
                catch (java.lang.Exception ex)
                {
                }
            }
        }
        // Cleared after the finally block so later add calls write to the store again. Since the
        // field is static, the flag also affects every other instance while a load runs.
        m_inInitialLoadingState=false;
        return;
    }



    //** return database connection to work with the cache information
    //** senve as helper to other methods. Any exceptions thrown are the
    //** apps responsibility to handle
    //** Not for use when persistent data is turned off as will return null
    //**
    private java.sql.Connection getCacheConnection() throws java.lang.Exception
    {
        java.sql.Connection con =null;

        // With persistence off, a null connection is returned.
        if(! m_persistData)
        {
            return con;
        }

        // Looks up the data source by the fixed resource name and the location given to
        // setPersistenceOn. A fresh connection is taken on each call, and the caller must close
        // it.
        javax.sql.DataSource ds = DataSourceManager.getDataSource(m_locator.getORB(),
                                                                  CACHE_RESOURCE_NAME,
                                                                  m_dbLocation);
      

        if(! m_reportedDSName)// only report once
        {
            m_locator.report_message_param1(30,
                                            (short) 1,
                                            IMRadminMessages.USING_DATASOURCE,
                                            ds.getClass().getName());
            m_reportedDSName=true;
        }
        con = ds.getConnection();
        return con;
    }

    //** ensure table exist in database
    //** throws exception if an unrecoverable exceptions
    //** such as cant get datasource
    //**
    private void createTableIfNecessary()throws java.lang.Exception
    {
        // if persisting data turned off
        // just return
        //
        if(! m_persistData)
        {
            return;
        }

        // check table exist
        //
        java.sql.Connection con =null;
        // Probes for the table by running the select, and creates the table only when that probe
        // throws an SQLException.
        java.sql.PreparedStatement ps=null;

        try
        {
            try
            {
                con = getCacheConnection();
                ps = con.prepareStatement(CHECK_TABLE_EXIST_STMT);
                ps.execute();
            //  if didn't hit exception then table exists
                //
                m_locator.report_message_param1(30,
                (short) 1,
                IMRadminMessages.USING_EXISTING_TABLE_FOR_PROCESS_PERSISTENT_STORE,
                CACHE_TABLE_NAME);

            } // end try
            catch (java.sql.SQLException sex)
            {
                // hit exception need to create the table
                //
                // table may not have been created already
                try
                {
                    // When getCacheConnection itself threw the SQLException there is no
                    // connection, so the exception is rethrown into the catch below, where it is
                    // only printed and not passed to the caller.
                    if(con==null)
                    {
                        throw sex;
                    }
                    // Reassigning ps leaves the table check statement (CHECK_TABLE_EXIST_STMT) unclosed.
                    ps = con.prepareStatement(CACHE_CREATE_STMT);

                    m_locator.report_message_param2(30,
                    (short) 1,
                    IMRadminMessages.CREATING_TABLE_FOR_PROCESS_PERSISTENT_STORE,
                    CACHE_TABLE_NAME,CACHE_CREATE_STMT);
                    
                    // Errors from the create are printed with their whole chain and not rethrown.
                    // Loading then goes on, and its select reports the failure if the table is
                    // still missing.
                    ps.executeUpdate();

                }// end try
                catch(java.sql.SQLException ex)
                {
                    // correct handling of database exceptions
                    // otherwise could loose information
                    StringBuffer buf = new StringBuffer(ex.toString());
                    java.sql.SQLException next_ex = ex;
                    do
                    {
                        next_ex = next_ex.getNextException();
                        if (next_ex != null)
                        {
                            buf.append (" Next Exception :");
                            buf.append (next_ex.toString());
                        }
                    }
                    while (next_ex != null);

                    // if sql exception here not much can be done
                    // leave this here for the moment
                    // have an empty cache so not doing anything is ok ???
                    //
                    System.err.println ("Error occured creating database Table for Process Registry : " + buf.toString());
                    ex.printStackTrace();

                } // end catch doing table creation
            } // end catch
            catch (java.lang.Exception ex)
            {
                // Non-SQL failures, such as the data source lookup, propagate to
                // loadPersistentState, which reports them.
                throw ex; // may not be able to get resource
            }
        } // end table create check
        finally
        {
            if (con != null)
            {
                if(ps!=null)
                {
                    try
                    {
                        ps.close();
                    } catch (java.lang.Exception ex){}
                }

                try
                {
                    con.close();
                }
                catch (java.lang.Exception ex)
                {
                }
            }
        } // end finally doing create/check access
        return;
    }



    // set persistence on off
    //
    public void setPersistenceOn(boolean b,String dbLocation)
    {
        // Takes effect only for later add and loadPersistentState calls; entries already in the
        // map or table are not touched.
        m_persistData=b;
        m_dbLocation=dbLocation;
    }

    //* is persistence on or off
    // returns m_persistData flag
    //
    public boolean getPersistenceOn()
    {
        return m_persistData;
    }



} // end class ProcessRegistryImpl
