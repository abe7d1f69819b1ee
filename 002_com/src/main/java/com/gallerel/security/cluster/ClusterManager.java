package com.gallerel.security.cluster;

import com.gallerel.security.authmgr.UserAuthenticationManager;
import com.gallerel.security.common.AuthManager;
import com.gallerel.security.common.AuthManagerException;
import com.gallerel.security.transport.SecurityTransport;
import com.gallerel.security.util.LogUtils;
import com.gallerel.security.util.StringedProperties;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import org.apache.log4j.Category;

/* This class identifies the Security Service clusters and provides
 * AuthManager for the different servers in the cluster.
 */
public final class ClusterManager 
{
    public static final String      DEFAULT_SERVER_ID = "0";
    // singleton
    private static ClusterManager   _instance = null;

    private Properties _initProps = null;
    /**
     * To get the Properties for the primary server, 
     * get([DEFAULT-SERVER-ID])
     */
    private HashMap _is2Servers = new HashMap();
    private ServerID _currServerID = new ServerID(DEFAULT_SERVER_ID);

    /**
     * 
     * @param prop Remomber to inlucde DEFAULT-SERVER-ID for the 
     * primary server.
     */    
    protected ClusterManager(Properties prop)
    {
        // Each distinct string group in the properties becomes one server entry, keyed by its ID
        // with that group's properties as the value.
        StringedProperties prop2 = new StringedProperties(prop);
        Iterator itre = prop2.strings();
        
        while(itre.hasNext()) {
            String serverID = (String)itre.next();
            ServerID serverID2 = new ServerID(serverID);
            
            Properties serverProp = prop2.getStringedProperties(serverID);
            if (LOG.isDebugEnabled()) {
                LOG.debug("Remote server ID: " + serverID);
                LOG.debug("Remote server URL: " + serverProp.getProperty("com.gallerel.security.common.securityInstanceURL"));
            }
            // Keys are stored as plain Strings, while lookups pass ServerID objects; the lookup
            // works only because ServerID.equals accepts a String and String.hashCode matches
            // ServerID.hashCode.
            _is2Servers.put(serverID, serverProp);
        }
        
    }

    /** return a new security transport for the specifed server ID.
     *
     * @param serverID the serverID for the security server (transport). 
     */
    public SecurityTransport getSecurityTransport(String serverID) {
        return new SecurityTransport(getServer(serverID));
    }
    
    /** sets the current server 's Id 
     *  Users can us this method to indicate which server
     *  It should call this method before the getAuthManager method.
     *  @param id the server ID
     *  @see #getAuthManager(ServerID)
     */
    public void setServerID(ServerID id) {
        // No check is made here; a null or "-1" ID is rejected later by getAuthManager.
        _currServerID = id;
    }
    
    /** gets the current server 's Id 
     *  @return the current server ID
     *  @see #getAuthManager(ServerID)
     */    
    public ServerID getServerID() {
        return _currServerID;
    }


    /**
     * Gets the instance of the ClusterManager.
     * @param prop Properties. must include DEFAULT_SERVER_ID.
     */
    public synchronized static ClusterManager instance(Properties prop) 
    throws ClusterInitializationException
    {
        // A null argument is refused even if an instance already exists.
        if (prop == null) {
            LogUtils.info(LOG, MSG_NULL_PROPERTIES);
            throw new ClusterInitializationException("Null properties");
        }
        // Later calls return the first instance and ignore their properties until cleanup() clears
        // it.
        if (_instance == null) {
            _instance = new ClusterManager(prop);
        }
        return _instance;
    }

    /**
     * Gets the instance of the ClusterManager.
     */
    public static ClusterManager getInstance() {
        // Returns null until instance() has succeeded or after cleanup().
        return _instance;
    }

    /**
     * Cleanup the single instance so it can be recreated. 
     */
    public void cleanup() {
        // Clears only the static reference; this object keeps its server map and any caller
        // holding it can still use it.
        _instance = null;
    }

    /** This method gets called to find the appropriate auth manager instance
    *  of the server, identified by serverID.
    * @param serverID Identifies the server you want to be connected to.
    * @return AuthManager returns the authmanager instance of the server id passed in.
    * @exception AuthManagerException if the serverID is not contained in the list.
    */
    public synchronized AuthManager getAuthManager(ServerID serverID) 
    throws AuthManagerException
    {
        // "-1" is the default ID that ServerID keeps, so it is refused like null.
        if (serverID == null || serverID.getID().equals("-1")) {
            LogUtils.info(LOG, MSG_WRONG_ID);
            throw new UnIdentifiedServerException(this, MSG_WRONG_ID);
        }
        
        if (LOG.isDebugEnabled()) {
            LOG.debug("Remote server ID: " + serverID.getID());
        }
        
        // The map key is the String; ServerID lookup matches it ignoring case, e.g. ServerID("A")
        // finds key "a" only when their hash codes agree, so case-only differences generally miss.
        Properties prop = (Properties)_is2Servers.get(serverID);
        
        if (prop == null) {
            LogUtils.info(LOG, MSG_UNIDENTIFIED_SERVER_ID, new Object[] { serverID.getID() + "" });
            throw new UnIdentifiedServerException(this, MSG_UNIDENTIFIED_SERVER_ID, new Object[] { serverID.getID() + "" });
        }
        
        if (LOG.isDebugEnabled()) {
            LOG.debug("Remote server URL: " + prop.getProperty("com.gallerel.security.common.securityInstanceURL"));
        }
        // Each call builds a new authentication manager; callers own it and should close it.
        AuthManager am = new UserAuthenticationManager(prop, false);
        return am;
    }
    
    public HashMap getServerList() {
        // Returns the live map, so changes by the caller alter lookups here.
        return _is2Servers;
    }

    public Properties getServer(String serverID) {
        // Returns null when the ID is unknown; getSecurityTransport passes that null on.
        return (Properties)_is2Servers.get(new ServerID(serverID));
    }

    
    private static Category LOG = 
        Category.getInstance(ClusterManager.class.getName());

    private static final String MSG_NULL_PROPERTIES        = "nullProperties";

    private static final String MSG_WRONG_ID               = "wrongID";

    private static final String MSG_UNIDENTIFIED_SERVER_ID         = "unidnetifiedServerID";
}
