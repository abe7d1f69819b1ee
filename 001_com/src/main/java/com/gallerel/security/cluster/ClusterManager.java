package com.gallerel.security.cluster;

import com.gallerel.common.log4j.Log4JUtils;
import com.gallerel.security.authmgr.UserAuthenticationManager;
import com.gallerel.security.common.AuthManager;
import com.gallerel.security.common.AuthManagerException;
import com.gallerel.security.util.NumberedProperties;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import org.apache.log4j.Category;

/**
 * Cluster manager.
 * IS2 servers can be separated into clusters.   
 * ClusterManager provides necessary information for <br>
 * AM to locate the right IS2 instance for token
 * authentication.
 */ 


public  final class ClusterManager  {
   /**
    * The shared instance. It is created by the first instance(props) call and cleared by
    * cleanup().
    */
   private static ClusterManager _instance = null;
   private Properties _initProps = null;
   /**
    * HashMap of security server's serverID and security server properties.
    */
   private HashMap _is2Servers = new HashMap();
   private static Category LOG = 
      Category.getInstance(ClusterManager.class.getName());

   // Security resource keys
   private static final String MSG_NULL_PROPERTIES = "nullProperties";
   private static final String MSG_WRONG_ID = "wrongID";
   private static final String MSG_UNIDENTIFIED_SERVER_ID =
       "unidnetifiedServerID";


    /**
     * Construct a ClusterManager.
     */
    protected ClusterManager(Properties props) {
	// Each numbered group in the properties becomes one security server entry, keyed by its
	// number.
	NumberedProperties numProps = new NumberedProperties(props);
        for (Iterator i = numProps.numbers(); i.hasNext();) {
            Integer id = (Integer)i.next();
	    ServerID serverid = new ServerID(id.intValue());
	    // get the number specific local properties
	    Properties localProps = numProps.getNumberedProperties(id);
            if ( LOG.isDebugEnabled() ) {
                 LOG.debug("Remote server ID: " + id.intValue());
                 LOG.debug("Remote server URL: " + 
		        localProps.getProperty("com.gallerel.security.common.securityInstanceURL"));
            } 
	    // store the local properties
            _is2Servers.put(id,localProps);
        }
    }


     /**
     * Create the ClusterManager instance.
     *
     * @param props The properties.
     * @exception ClusterInitializationException The properties are missing.
     * @return The ClusterManager instance
     */
    public static synchronized ClusterManager instance(Properties props) 
	throws ClusterInitializationException {
        // Null properties are rejected before the singleton check, so a null argument fails even
        // when an instance already exists.
        if (null == props) {
            Log4JUtils.info( LOG, MSG_NULL_PROPERTIES );
            throw new ClusterInitializationException("Null properties");
        }

        // Only the first call builds the manager. Later calls return the same instance and ignore
        // the properties they pass.
        if (null == _instance) {
            _instance = new ClusterManager(props);
        }
        return _instance;
    }

    /**
     * Discard the ClusterManager instance.   
     *
     */
    public void cleanup() {
	// Clears the shared instance so the next instance(props) call rebuilds it from fresh
	// properties. References already handed out keep working on the old server map.
	_instance = null;
    }

    
    /**
     * Get an AuthManager instance for the security server with the
     * given server ID.
     * @param  serverID  The security Server ID.
     * @return the AuthManager instance.
     * @exception AuthManagerException The server ID is invalid or unknown.
     */   
    public synchronized AuthManager getAuthManager(ServerID serverID) 
	throws AuthManagerException {
        // Zero and negative IDs fail with the wrongID key before any map lookup.
        if (null == serverID || serverID.getID()<= 0 ) {
	    Log4JUtils.info( LOG, MSG_WRONG_ID );
            throw new UnIdentifiedServerException(this, MSG_WRONG_ID);
        }
	
        if ( LOG.isDebugEnabled() ) {
            LOG.debug("Remote server ID: " + serverID.getID() );
        }
	// The map is keyed by the Integer numbers built in the constructor, so the int ID is boxed to
	// match.
	Properties  localProps = (Properties) _is2Servers.get( 
					      new Integer( serverID.getID() ) );
	if ( localProps == null ) {
  	    Log4JUtils.info( LOG, MSG_UNIDENTIFIED_SERVER_ID, 
		    new Object[] {new StringBuffer().append("").
			           append(serverID.getID()).toString()} );
	    throw new UnIdentifiedServerException(this, 
		    MSG_UNIDENTIFIED_SERVER_ID, 
	    new Object [] { 
		   new StringBuffer().append("").
		           append(serverID.getID()).toString() } );
	}

	if ( LOG.isDebugEnabled() ) {
            LOG.debug("Remote server URL: " + 
		    localProps.getProperty("com.gallerel.security.common.securityInstanceURL"));
	}
	// A new UserAuthenticationManager is built on every call. Nothing is cached per server.
	return new UserAuthenticationManager(localProps, false);	
    }
    

    /**
     * Get the class reference.
     *
     * @param className The class name.
     * @return The class.
     * @exception NoClassDefFoundError The class is not found.
     */
    static Class classForName(String className) {
        Class cl;

        try {
            // The checked ClassNotFoundException becomes an Error, so callers need no throws
            // clause.
            cl = Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
        return cl;
    }

}
