/*
 * Keeps a sorted map of agent references keyed by process name. Each registration is mirrored as a
 * cascading-service MBean on the manager's MBean server, and the map can be saved to a file as
 * stringified ORB references. init must run first: it reads the file name and ping interval from
 * configuration, reloads and rewrites any earlier file, and then starts a low-priority thread.
 * That thread calls purge at the configured interval. purge drops agents that no longer answer, or
 * re-registers live agents whose cascading MBean has gone by asking them for their cascading
 * relations. Map access goes through synchronized methods or helpers called only from them.
 */
package com.gallerel.management.service.server;

import com.gallerel.management.JMXRemote.Agent;
import com.gallerel.management.JMXRemote.AgentHelper;
import com.gallerel.management.JMXRemote.CascadedObjectPair;
import com.gallerel.management.service.cascading.CascaderService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringHolder;

/**
 *  The AgentContainer.
 *  Each running agent gives:
 *  - its process name
 *  - a Agent
 */
public class AgentContainer {
    
    /**
     * With a null manager no MBean server is taken, so m_mbeanServer stays null and put and remove
     * skip every cascading-service step; init then also returns at once, leaving persistence and
     * pinging off.
     */
    public AgentContainer(AppManager aAppManager) {
        m_appManager = aAppManager;
        if (m_appManager != null) {
            m_mbeanServer = m_appManager.managementAgent().mbeanServer();
        }
    }
    
    /** Initializes the container. */
    synchronized boolean init() {
        // Every path returns true. A null manager skips all setup, so no ping thread is created
        // and cleanUp later returns immediately.
        if (m_appManager == null) {
            return true;
        }
        // The director is only set here, so register, unregister and purge rely on init having run
        // before they notify it.
        m_director = m_appManager.director();
        // agent_container:persistent_filename
        String filename = null;
        // This flag only records that the key was found. An empty value is handled separately
        // below as invalid rather than missing.
        boolean filenameIsOk = false;
        try {
            StringHolder filenameHolder = new StringHolder();
            if (m_appManager.configuration().get_string(PERS_KEY, filenameHolder)) {
                // Trimming makes a value of only spaces count as empty in the check below.
                filename = (filenameHolder.value).trim();
                filenameIsOk = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // There are three outcomes: a missing key disables the feature; a non-empty name selects
        // the file; a name that is empty after trimming is reported invalid and disables the
        // feature. In both disabled cases m_persistentFile stays null, so loadContents and
        // saveContents do nothing.
        if (!filenameIsOk) {
            m_appManager.reportMessage(
                ManagementEvents.CONFIG_INCOMPLETE,
                new Object[] { PERS_KEY, "disabling feature"}
            );
            m_appManager.reportMessage(
                ManagementEvents.FEATURE_DISABLED,
                new Object[] { "persistency of agent registrations" }
            );
        } else if ( (filename!= null) && (filename.length() > 0) ) {
            m_appManager.reportMessage(
                ManagementEvents.CONFIG_VALUE,
                new Object[] { "persistent file of agents", filename }
            );
            m_persistentFile = new File(filename);
        } else {
            m_appManager.reportMessage(
                ManagementEvents.CONFIG_INVALID,
                new Object[] { PERS_KEY, "empty", "disabling feature"}
            );
            m_appManager.reportMessage(
                ManagementEvents.FEATURE_DISABLED,
                new Object[] { "persistency of agent registrations" }
            );
        }
        //// If an old persistency file exists, try to load it and resave it
        if ( (m_persistentFile != null) && m_persistentFile.exists()) {
            // Loading fills m_container, skipping references that cannot be narrowed to an Agent.
            // The save right after rewrites the file with only the resolved agents, or deletes it
            // if none resolved.
            loadContents();
            saveContents();
        }
        // The key set's toString lists the loaded names in sorted order, for example "[a, b]", or
        // "[]" when nothing was loaded.
        m_appManager.reportMessage(
            ManagementEvents.DATA_FOUND,
            new Object[] { "registered agents", m_container.keySet().toString()}
        );
        
        // agent_container:ping_interval
        int pingInterval = 0;
        // This follows the same pattern as the file name. A missing key or a value of zero or less
        // keeps the default of 10 seconds. A configured 30 makes purge run about every 30 seconds.
        boolean pingIntervalIsOk = false;
        try {
            IntHolder intervalHolder = new IntHolder();
            if (m_appManager.configuration().get_long(INTERVAL_KEY, intervalHolder)) {
                pingInterval = intervalHolder.value;
                pingIntervalIsOk = true;
            }
        } catch (Exception ex) {}
        if (!pingIntervalIsOk) {
            m_appManager.reportMessage(
                ManagementEvents.CONFIG_INCOMPLETE,
                new Object[] { INTERVAL_KEY, "using default"}
            );
        } else if (pingInterval > 0) {
            m_pingInterval = pingInterval;
        } else {
            m_appManager.reportMessage(
                ManagementEvents.CONFIG_INVALID,
                new Object[] { INTERVAL_KEY, "not positive", "using default"}
            );
        }    
        m_appManager.reportMessage(
            ManagementEvents.CONFIG_VALUE,
            new Object[] { "ping interval of agents", new Integer(m_pingInterval)}
        );
        //// Create and start the thread.
        m_pingThread = new PingThread(this);
        // The thread is started only after m_pingInterval is final, because its loop reads that
        // field on every cycle.
        m_pingThread.start();
        return true;
    }
    
    /**
     * This does not stop the thread. It waits up to 3 seconds for the thread to end on its own,
     * which happens once the manager reports shutting down. A thread that is still alive is only
     * reported.
     */
    public synchronized void cleanUp() {
        if (m_pingThread == null) {
            return;
        }
        try {
            m_pingThread.join(3000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (m_pingThread.isAlive()) {
            m_appManager.reportMessage(
                ManagementEvents.THREAD_UNTERMINATED,
                new Object[] { THREAD_NAME }
            );
        }
    }

    /** Returns the process object associated with a process name. */
    public synchronized Agent get(String aProcessName) {
        // A null or blank name returns null without touching the map; a TreeMap with natural
        // ordering throws on a null key.
        if ( (aProcessName == null) || (aProcessName.trim().length() == 0) ) {
            return null;
        }
        Object agentObj = null;
        agentObj = m_container.get(aProcessName);
        // The cast holds because put and putStringifiedContents only store Agent values.
        return (Agent) agentObj;
    }
    
    /** Checks if an agent already exists. */
    public synchronized boolean agentExists(String aProcessName) {
        // This uses the same null and blank guard as get, so such names are never looked up.
        if ( (aProcessName == null) || (aProcessName.trim().length() == 0) ) {
            return false;
        }
        m_container.get(aProcessName);
        if (m_container.get(aProcessName) != null) {
            return true;
        }
        return false;
    }

    /** Registers a agent unless one is already registered under that name.
     *  Returns whether registration was successful. */
    public boolean put(String aProcessName, Agent aProcess) {
        // Without replace, a name that is already registered makes this return false and leaves
        // the map, the MBean and the file unchanged.
        return put(aProcessName, aProcess, false);
    }
    
    /** Registers/replaces a agent and notifies the director.
     *  Returns whether registration was successful. */
    public boolean register(String aProcessName, Agent aProcess) {
        // This always replaces an existing entry. The director hears of the process only when
        // every step of the registration succeeded.
        boolean retval = put(aProcessName, aProcess, true);
        if (retval) {
            m_director.registeredProcess(aProcessName);
        }
        return retval;
    }
    
    /** Registers a agent; an existing one is only replaced if replace is set.
     *  Returns whether registration was successful. */
    public synchronized boolean put(String aProcessName, Agent aProcess, boolean replace) {
        // The checks run in sequence and each later step runs only if all earlier ones passed. For
        // example, an existing name with replace false returns false before any MBean is touched.
        boolean result = true;
        // do the checks
        if (result && ((aProcessName == null) || (aProcessName.trim().length() == 0) )) {
            result = false;
        }
        if (result && (aProcess == null)) {
            result = false;
        }
        // If already registered
        if (result && m_container.get(aProcessName) != null) {
            if (!replace) {
                result = false;
            }
        }
        //// if the Agent is activated, announce the application we found it...
        if (result && (m_mbeanServer != null)) {
            result = registerCascadingService( aProcess, aProcessName );
            if (result) {
                m_appManager.reportMessage(
                    ManagementEvents.CASCADED_RELATION_CREATED,
                    new Object[] { "Created and registered new Cascader Service "+
                        "Object for: " + aProcessName }
                );
            }
        }
        // process the contents
        if (result) {
            // After each change the whole map is rewritten to the persistent file, if persistence
            // is enabled.
            m_container.put(aProcessName, aProcess);
            saveContents();
        }
        return result;
    }

    /** Unregisters a agent. */
    public boolean unregister(String aProcessName) {
        // The director is told only when remove reports success.
        boolean retval = remove(aProcessName);
        if (retval) {
            m_director.unregisteredProcess(aProcessName);
        }
        return retval;
    }
    
    /** Removes an agent. */
    public synchronized boolean remove(String aProcessName) {
        // An unknown or blank name returns false with no side effects. The parent names are
        // fetched before the cascading service is unregistered, because getParents is invoked on
        // that same MBean, which no longer exists afterwards.
        boolean result = true;
        // do the checks
        if (result && ((aProcessName == null) || (aProcessName.trim().length() == 0) )) {
            result = false;
        }
        // If there's no process name to be removed
        if (result && m_container.get(aProcessName) == null) {
            result = false;
        }
        //// if the Agent is activated, inform the application that we lost it.
        if (result && (m_mbeanServer != null)) {
            //// remember the parent objects before de-registering it self
            ObjectName[] parentObjNames = getCascaderObjectParentList(aProcessName); 
            //// remove the cascading service
            if (unregisterCascadingService( aProcessName )) {
                // This point is also reached when no cascading MBean was registered for the name,
                // since unregisterCascadingService returns true in that case.
                m_appManager.reportMessage(
                    ManagementEvents.CASCADED_RELATION_REMOVED,
                    new Object[] { aProcessName }
                );
            } else {
                // A failed unregister keeps the agent in the map and skips the parent removal.
                result = false;
            }
            //// remove the parents, too
            if (result) {
                // parentObjNames is null when getParents failed. No parents are removed then, but
                // the agent is still dropped from the map.
                if (parentObjNames != null) {
                    for (int i = 0; i < parentObjNames.length; i++) {
                        ObjectName parentName = parentObjNames[i];
                        unregisterCascadingServiceParents(parentName);
                    }
                }
            }
        }
        //// process the contents
        if (result) {
            // The map entry goes first, then the file is rewritten, so the file never lists a
            // removed agent once this returns.
            m_container.remove(aProcessName);
            saveContents();
        }
        return result;
    }
    
    /** Returns a list of all agent names. */
    public synchronized String[] getKeys() {
        // The array is sized from the map while the monitor is held, so the iteration fills
        // exactly that many slots, in the TreeMap's ascending key order.
        String[] result = new String[m_container.size()];
        //// Iterate the Agent Container.
        Set entrySet = m_container.entrySet();  
        Iterator iterator = entrySet.iterator();
        int i = 0;  
        while(iterator.hasNext()) {
            Map.Entry mapEntry = (Map.Entry) iterator.next();
            String key = (String) mapEntry.getKey();  
            result[i++] = key;
        } 
        return result;
    }
    
    /** Returns how many agents are in the container. */
    public synchronized int size() {
        return m_container.size();
    }
    
    /////////////////////////////////////////////////////////////////////////////
    //// Dead agent handling / reconnection, making use of persistency. ///////
    /////////////////////////////////////////////////////////////////////////////
    
    /** Makes sure that not-responding Agents are kept clean.
     *  This method is called once in a while by the agent ping thread. */
    public void purge() {
        // This works on a snapshot of names. Each agent is fetched again because other threads may
        // register or remove entries between iterations. The loop stops early once the manager is
        // shutting down.
        String[] keys = getKeys();
        for (int i = 0; (i < keys.length) && ! m_appManager.isShuttingDown(); i++) {
            String name = keys[i];
            // Null here means the name was removed after the snapshot was taken, so it is skipped.
            Agent agent = get(name);
            if (agent != null) {
                //// Get the timed agent (close to call timeout).
                Agent timedAgent = m_appManager.timedAgent(agent);
                //// If ping() call fails and the Agent object was not replaced meanwhile...
                if (!ManagementUtil.isAgentAlive(timedAgent) && (get(name) == agent)) {
                    //// Now unregister the dead agent and log the message.
                    remove(name);
                    // The director is notified and the removal reported after the removal attempt.
                    m_director.notRespondingProcess(name);
                    m_appManager.reportMessage(
                        ManagementEvents.DEAD_AGENT_REMOVED,
                        new Object[] { name }
                    );
                } else if (!isAlreadyRegistered(name)) {
                    //// Second chance - the agent lives but has no cascader service,
                    //// so ask it for its cascading relations.
                    CascadedObjectPair[] cascadingObjects = reconnectCascadingRelations( timedAgent );
                    // Null means the agent reference was null, reported itself non-existent, or
                    // failed to return its relations. An empty array is not null and leads to a
                    // reconnect with no relations.
                    if (cascadingObjects == null) {
                        //// No chance - now unregister the dead agent and log the message.
                        remove(name);
                        m_director.notRespondingProcess(name);
                        m_appManager.reportMessage(
                            ManagementEvents.DEAD_AGENT_REMOVED,
                            new Object[] { name }
                        );
                    } else {
                       //// Re-register the live agent with its cascading relations.
                       reconnectAgent( name, agent, cascadingObjects);
                    }
                }
            }
        } /// for
    }
    
    /** Checks whether a cascading service MBean is registered for the agent. */
    private boolean isAlreadyRegistered(String name ) {
        // The ObjectName is built with the same pattern as in registerCascadingService. Any
        // exception, such as a malformed name, yields false, which sends purge down the reconnect
        // path.
        boolean result = false;
        try {
            String domain_name = m_mbeanServer.getDefaultDomain();
            ObjectName casServObjName = new ObjectName(
                domain_name+":type=CascadingService,name="+name
            );
            if (m_mbeanServer.isRegistered( casServObjName )) {
                result = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }
    
    public AppManager appManager() {
        return m_appManager;
    }
    
    /////////////////////////////////////////////////////////////////////////////
    /////// Persistency of the new data ////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////
    
    /** Fills the passed TreeMap with the stringified references of all agents in container. */
    private void getStringifiedContents(TreeMap stringifiedTreeMap) {
        // Each agent is turned into a string with the ORB's object_to_string and stored under its
        // process name in the map the caller supplies, normally an empty one.
        if (m_appManager == null) {
            return;
        }
        if (stringifiedTreeMap == null) {
            return;
        }
        ORB orb = m_appManager.mainORB();
        //// Iterate the Agent Container.
        Set entrySet = m_container.entrySet();  
        Iterator iterator = entrySet.iterator();
        while(iterator.hasNext()) {
            Map.Entry mapEntry = (Map.Entry) iterator.next();
            String name = (String) mapEntry.getKey();  
            Agent agent = (Agent) mapEntry.getValue();
            String stringifiedReference = orb.object_to_string( agent );
            stringifiedTreeMap.put( name, stringifiedReference);
        }
    }
    
    /** Returns an Agent object. */
    private Agent lookUpAgent( String stringifiedReference ) {
        // Returns null when the string resolves to a nil object or narrowing to Agent fails. An
        // exception from string_to_object itself is not caught here and ends the load in
        // loadContents' handler.
        if (m_appManager == null) {
            return null;
        }
        ORB orb = m_appManager.mainORB();
        org.omg.CORBA.Object agentObj = orb.string_to_object(stringifiedReference);
        if (agentObj == null) {
            return null;
        }
        Agent agent = null;
        try {
            agent = AgentHelper.narrow(agentObj);
        } catch (Exception ex) {
            agent = null;
        }
        return agent;
    }
    
    /** Loads stringified contents from a TreeMap into the container.   */
    private void putStringifiedContents(TreeMap stringifiedTreeMap) {
        // Entries that cannot be resolved are skipped, so they drop out of the file at the next
        // save.
        if (m_appManager == null) {
            return;
        }
        if (stringifiedTreeMap == null) {
            return;
        }
        //// Iterate the stringified TreeMap.
        Set entrySet = stringifiedTreeMap.entrySet();  
        Iterator iterator = entrySet.iterator();
        while(iterator.hasNext()) {
            Map.Entry mapEntry = (Map.Entry) iterator.next();
            String name = (String) mapEntry.getKey();  
            String stringifiedReference = (String) mapEntry.getValue();
            Agent agent = lookUpAgent( stringifiedReference );
            if (agent != null) {
                m_container.put( name, agent );
            }
        }
    }
    


    /** Saves the agents into the persistent file. */
    private void saveContents() {
        // The data is written to the path plus ".tmp" (agents.dat becomes agents.dat.tmp), then
        // the old file is deleted and the temporary file renamed into place; the rename result is
        // not checked. An empty map deletes the file instead of writing one. Any failure is
        // reported and leaves the map untouched.
        if (m_appManager == null) {
            return;
        }
        if (m_persistentFile == null) {
            return;
        }
        try {
            if (m_container.size() > 0) {
                File temporaryFile = new File(m_persistentFile.getPath() + ".tmp");
                FileOutputStream fos = new FileOutputStream(temporaryFile);
                ObjectOutputStream oos = new ObjectOutputStream(fos);
                //// Write out a stringified TreeMap.
                TreeMap stringifiedTreeMap = new TreeMap();
                getStringifiedContents( stringifiedTreeMap );
                oos.writeObject( stringifiedTreeMap );
                oos.close();
                m_persistentFile.delete();
                if (temporaryFile.renameTo(m_persistentFile)) {}
            } else {
                if (m_persistentFile.exists()) {
                    m_persistentFile.delete();
                }
            }
        } catch (Exception ex) {
            ManagementUtil.traceException(ex);
            m_appManager.printError("Could not write the file " + m_persistentFile.getPath());
            m_appManager.reportMessage(
                ManagementEvents.RESOURCE_UNAVAILABLE,
                new Object[] { "could not write the file " + m_persistentFile.getPath() }
            );
        }
    }

    /** Re-registers a live agent and its cascading relations. */
    private synchronized void reconnectAgent(
        String name,
        Agent agent,
        CascadedObjectPair[] cascadingObjects
    ) {
        // The agent is taken into the container first. For each pair the parent server MBean is
        // then created and the children are attached. An exception ends the loop, keeps the pairs
        // already done and is reported.
        try {
            RegistrationImpl regImpl = m_appManager.serverInterfaces().registrationImpl();
            //// first: take over the real agent into the container.
            regImpl.register_agent( agent, name );
            //// second: create all parents and add their children.
            for (int j = 0; j < cascadingObjects.length; j++) {
                String parentName =  cascadingObjects[j].parent_name;
                //// Get the process name from the parent name.
                ObjectName parentObjectName = new ObjectName( parentName );
                // The parent's "name" key selects the server MBean; for example "d:name=p1" gives
                // "p1". A parent name without that key yields null.
                String nameKey = parentObjectName.getKeyProperty(NAME);
                regImpl.create_server_mbean( nameKey );
                //// third: add the children to the parent.
                String[] childNames = cascadingObjects[j].child_names;
                regImpl.add_cascaded_objects( name, parentName, childNames );
                m_appManager.reportMessage(
                    ManagementEvents.CASCADED_RELATION_CREATED,
                    "parent:"+parentName+" agent:"+name
                );
            }
        } catch (Exception ex) {
            m_appManager.reportMessage(
                ManagementEvents.CASCADED_RELATION_CREATE_FAILURE,
                ex.getMessage()
            );
        }
    }

    /**
     * Returns null for a null agent, for one that reports _non_existent, or on any failure.
     * _non_existent is a remote call, so an exception from it is treated as a dead agent.
     */
    private CascadedObjectPair[] reconnectCascadingRelations(Agent agent) {
        CascadedObjectPair[] cascadingObjs = null;
        //// Check if the Agent is non-existent.
        boolean result = true;
        if (agent == null) {
            result = false;
        }
        try {
            if (result && agent._non_existent()) {
                result = false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            result = false;
        }
        //// If there is an existing Agent, try to get the cascading objects
        //// using get_cascaded_objects()...
        if (result) {
            try {
                cascadingObjs = agent.get_cascaded_objects();
            } catch (Exception ex) {
                ex.printStackTrace();
                m_appManager.reportMessage(
                    ManagementEvents.CASCADED_OBJECTS_RET_FAILURE,
                    ex.getMessage()
                );
            }
        }
        return cascadingObjs;
    }
    
    
    /** Loads the agents from the persistent file. */
    private void loadContents() {
        // Expects a single serialized TreeMap. A file holding anything else throws on the cast,
        // and the exception is caught and reported here.
        if (m_appManager == null) {
            return;
        }
        if (m_persistentFile == null) {
            return;
        }
        try {
            if (m_persistentFile.exists()) {
                FileInputStream fis = new FileInputStream(m_persistentFile);
                ObjectInputStream ois = new ObjectInputStream(fis);
                //// Read in a stringified TreeMap.
                TreeMap stringifiedTreeMap = (TreeMap) ois.readObject();
                putStringifiedContents( stringifiedTreeMap );
                ois.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ManagementUtil.traceException(ex);
            m_appManager.printError("Could not read the file " + m_persistentFile.getPath());
            m_appManager.reportMessage(
                ManagementEvents.RESOURCE_UNAVAILABLE,
                "could not read the file " + m_persistentFile.getPath()
            );
        }
    }
    
    
    /////////////////////////////////////////////////////////////////////////////
    //// Cascader Service Helpers. /////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////
    
    /** Register a CascaderService for this Process */
    private boolean registerCascadingService( Agent aProcess, String orbName ) {
        // An existing MBean with the same name is unregistered first, so a replacing registration
        // gets a fresh service. If that unregister fails, false is returned and nothing new is
        // registered. orbName is the process name passed from put.
        boolean result = true;
        
        //// First, check if we already have a cascading service for this ORB
        try {
            String domain_name = m_mbeanServer.getDefaultDomain();
            ObjectName casServObjName = new ObjectName(domain_name+":type=CascadingService,name="+orbName);
            // Is registered?
            if ( m_mbeanServer.isRegistered( casServObjName )) {
                try {
                    m_mbeanServer.unregisterMBean( casServObjName );
                } catch (Exception ex)  {
                    ex.printStackTrace();
                    ManagementUtil.traceException( ex );
                    result = false;
                }
            }
            if (result) {
                // and now add this new CascaderService
    	        CascaderService  service = new CascaderService(m_appManager.domainName(),
    							      m_mbeanServer, aProcess, orbName);
                m_mbeanServer.registerMBean(  service,casServObjName);
            }
        } catch (Exception ex) {
    	    ex.printStackTrace();
    	    ManagementUtil.traceException( ex );
    	    result = false;
        }
        return result;
    }

    /** Unregisters the CascadingService's parents. */
    synchronized void unregisterCascadingServiceParents(ObjectName parentObjectName) {
        // Only registered parents are removed. Errors are reported rather than thrown, so remove
        // carries on with the remaining parents.
        try {
            if (m_appManager != null) {
                if (m_mbeanServer.isRegistered(parentObjectName)) {
                    m_mbeanServer.unregisterMBean(parentObjectName);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            m_appManager.reportMessage(
                ManagementEvents.EXCEPTION_RAISED,
                new Object[] {"Error on unregister of the parent MBean of the "+
                    "cascader service : "+parentObjectName.toString(),
                    ex.getMessage()
                }
            );
        }
    }
    
    /** Unregister a CascaderService for this Process. */
    synchronized boolean unregisterCascadingService( String agentName ) {
        // Returns true when no such MBean exists or it was removed, and false only when an
        // exception occurred.
        boolean result = true;
        
        if (m_appManager != null) {
            try {
                String domain_name = m_mbeanServer.getDefaultDomain();
                ObjectName casServObjName = new ObjectName(domain_name+":type=CascadingService,name="+agentName);
                if ( m_mbeanServer.isRegistered( casServObjName )) {
                    try {
                        m_mbeanServer.unregisterMBean( casServObjName );
                    } catch (Exception ex)  {
                        ex.printStackTrace();
                        m_appManager.reportMessage(
                            ManagementEvents.EXCEPTION_RAISED,
                            new Object[] {"Error on unregister of the cascading"+
                                " service mbean", ex.getMessage()}
                        );
                        result = false;
                    }
                }
            } catch (Exception ex) {
    	        ex.printStackTrace();
                result = false;
            }
        }
        return result;
    }

    /** Gets the parent object list of a cascading service. */
    synchronized ObjectName[] getCascaderObjectParentList( String agentName ) {
        //// Fetch and store the Object Names of the parents.
    	ObjectName[] result = new ObjectName[0];
        // Returns an empty array when there is no manager. Returns null on any failure, including
        // a cascading MBean that is not registered, since invoke then throws. getParents is
        // invoked with no arguments.
        if (m_appManager != null) {
            try {
                String domain_name = m_mbeanServer.getDefaultDomain();
                ObjectName casObjName = new ObjectName(
                    domain_name+":type=CascadingService,name="+agentName
                );
        	    Object params[] = new Object[0];
                String signatures[] = new String[0];
                result = (ObjectName[]) m_mbeanServer.invoke(casObjName, "getParents", params, signatures );
            } catch (Exception ex) {
                ex.printStackTrace();
                result = null;
                m_appManager.reportMessage(
                    ManagementEvents.EXCEPTION_RAISED,
                    new Object[] {"Error on Cascader Service getParents() during "+
                        "agent de-registration", ex.getMessage()}
                );
            }
        }
        return result;
    }
    
    //// Member variables.
    private AppManager m_appManager = null;
    /**
     * Stays null unless a manager is given. put and remove check it to decide whether to touch
     * MBeans at all.
     */
    private MBeanServer m_mbeanServer = null;
    /**
     *  The map of agents where the key is the process name, and the value is
     *  the Agent.
     */
    private TreeMap m_container = new TreeMap();
    /**
     * Null turns persistence off for loadContents and saveContents.
     */
    private File m_persistentFile = null;
    private PingThread m_pingThread = null;
    /**
     * The thread counts in 2-second steps, so the effective period is rounded up to a multiple of
     * 2: 10 gives 10 seconds and 5 gives 6.
     */
    private int m_pingInterval = 10;  //// in seconds
    
    /**
     * Set only in init and used for notifications by register, unregister and purge.
     */
    private ManagementServiceDirectorInterface m_director;
    
    
    //// Constants.
    private static final String PERS_KEY = "agent_container:persistent_filename";
    private static final String INTERVAL_KEY = "agent_container:ping_interval";
    private static final String THREAD_NAME = "Agent Ping";
    private static final String NAME = "name";
    
    /**
     *  Thread that periodically purges the not-responding Agents
     *  from the agent container.
     */
    private static class PingThread extends Thread {
    
        /**
         * Runs at minimum priority under the name THREAD_NAME, which cleanUp also uses in its
         * report.
         */
        PingThread(AgentContainer agentContainer) {
            super(THREAD_NAME);
            this.agentContainer  = agentContainer;
            setPriority(Thread.MIN_PRIORITY);
        }
        
        public void run() {
            // The thread wakes every 2 seconds and adds the elapsed time to timeCounter. Once the
            // counter reaches m_pingInterval it runs purge and resets the counter.
            int sleepInterval = 2;
            int timeCounter = 0;
            
            agentContainer.m_appManager.reportMessage(
                ManagementEvents.THREAD_STARTED,
                THREAD_NAME
            );
            while (! agentContainer.m_appManager.isShuttingDown()) {
                try {
                    sleep(sleepInterval*1000);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Time before the manager has started up is not counted, so the first purge comes
                // a full interval after startup.
                if (! agentContainer.m_appManager.hasStartedUp()) {
                    continue;
                }
                // Shutdown is checked again after the sleep so that a purge is not begun during
                // shutdown.
                if (agentContainer.m_appManager.isShuttingDown()) {
                    break;
                }
                timeCounter = timeCounter +  sleepInterval;
                if (timeCounter < agentContainer.m_pingInterval) {
                    continue;
                }
                try {
                    // Exceptions from purge are printed and swallowed, so one failed cycle does
                    // not end the thread.
                    agentContainer.purge();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                timeCounter = 0;
            }
            agentContainer.m_appManager.reportMessage(
                ManagementEvents.THREAD_TERMINATED,
                THREAD_NAME
            );
        }
        
        private final AgentContainer agentContainer;
    }
    
}
