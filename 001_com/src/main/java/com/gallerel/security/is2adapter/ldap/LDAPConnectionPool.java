package com.gallerel.security.is2adapter.ldap;

import com.gallerel.common.log4j.Log4JUtils;
import com.gallerel.security.is2adapter.IS2AdapterException;
import com.gallerel.security.util.SecurityResourceBundle;

import java.util.HashSet;
import java.util.Iterator;

import netscape.ldap.LDAPCache;
import netscape.ldap.LDAPConnection;
import netscape.ldap.LDAPException;

import org.apache.log4j.Category;

/** 
 * class LDAPConnectionPool is an ldap connection pool.
 */
public class LDAPConnectionPool {

    private HashSet pool = null;
    private int maxPoolSize = 0;
    private LDAPServers servers = null;
    protected LdapConnectionFactory _factory = null;
    private long cacheSize = 0;
    private long cacheTimeToLive = 0;

    /**
     * poolSize counts every connection this pool has created and not yet dropped, whether idle in
     * the set or handed out; pool.size() counts only the idle ones.
     */
    private int poolSize = 0;

    private final String MSG_CONNECTED = "connected";
    private final String MSG_CONNECTION_FAILED = "connectionFailed";
    private final String MSG_NO_SERVER_CONFIGED = "noServerConfiged";
    private final String MSG_ZERO_MAX_POOLSIZE = "zeroMaxPoolSize";
    private final String MSG_MIN_MAX_POOLSIZE = "minMaxPoolSize";
    private final String MSG_RELEASE_CONNECTION_FAILED = "releaseConnectionFailed";
    private final String MSG_POOL_INIT_ERROR = "poolInitError";


    protected static Category LOG = Category.getInstance(LDAPConnectionPool.class.getName());

  
    //current connection version
    private int version = 3;

    /** 
     * Constructs an LDAPConnectionPool instance
     *
     * @param servers collection of ldap servers which are using as the backend LDAP directory.
     * @param minPoolSize minimum size of the connection pool; this many connections are opened up front.
     * @param maxPoolSize maximum size of the connection pool; must be greater than zero.
     * @param cacheSize  cache size 
     * @param cacheTTL  cache time to live
     */
    public LDAPConnectionPool(LDAPServers servers, 
                              int minPoolSize,
                              int maxPoolSize, 
                              long cacheSize, 
                              long cacheTTL) throws IS2AdapterException {

        this.servers = servers;
        this.maxPoolSize = maxPoolSize;
        // minPoolSize is assigned before the validation and warm-up below; its field is declared
        // later in the class, which is legal in Java.
        this.minPoolSize = minPoolSize;
        this.cacheSize = cacheSize;
        this.cacheTimeToLive = cacheTTL;       
        final String classNameLessOwnPackage = LDAPConnectionPool.class.getName().substring(LDAPConnectionPool.class.getName().lastIndexOf(".") + 1);
        
        // The wait and notify calls lock on pool, so the set must exist; a max of zero or less is
        // rejected before any connection is opened.
        if (maxPoolSize <= 0) {
            final String msg = SecurityResourceBundle.getResourceBundle().getString(classNameLessOwnPackage + "." + MSG_ZERO_MAX_POOLSIZE);
            Log4JUtils.info(LOG, msg);
            
            throw new IllegalArgumentException(msg);
        }
      
        if (minPoolSize > maxPoolSize) {
            final String msg = SecurityResourceBundle.getResourceBundle().getString(classNameLessOwnPackage + "." + MSG_MIN_MAX_POOLSIZE);
            Log4JUtils.info(LOG, msg);
            
            throw new IllegalArgumentException(msg);
        }
      
        if (maxPoolSize > 0) {
            pool = new HashSet();     
        } 

        //creates connections based on minimum pool size.
        LDAPConnection conns[] = new LDAPConnection [minPoolSize];
        // All minimum connections are taken out first and only then released, so each call opens a
        // new connection instead of reusing the one just returned.
        for (int i=0; i<minPoolSize; i++) {
            conns[i] = getConnection();
        }
        for (int i=0; i<minPoolSize; i++) {
            releaseConnection(conns[i]);
        }
    }

    private int minPoolSize = 0;

    /** 
     * Get a connection from the connection pool
     * @return  LDAPConnection
     */
    public LDAPConnection getConnection() throws IS2AdapterException{ 
        if(LOG.isDebugEnabled()){
            LOG.debug ("Getting connection out of pool...");
        }

        LDAPConnection connection = null;
        Object poolMutex = null;
        // Loops until a connection is free or a new one may be created; each wait is capped at 20
        // seconds so the pool is checked again even if no notify arrives, and an interrupt just
        // retries.
        while ((connection = internalGetConnection()) == null) {
            synchronized(pool){
                try{
                    if(LOG.isDebugEnabled()){
                        LOG.debug ("Waiting in getConnection...");
                    }
                    pool.wait(20*1000);
                }catch (InterruptedException e) {
                    continue;
                }
            }
        }

        return connection;
    }

    private LDAPConnection internalGetConnection() throws IS2AdapterException {
        //get a connection from the pool of predefined pool size
        synchronized(pool){
            if (maxPoolSize > 0 && pool != null && !pool.isEmpty()) {
                LDAPConnection conn = null;
                Iterator it = pool.iterator();

                //find out a currently connected connection in the pool, if any
                while (it != null && it.hasNext()) {
                    conn = (LDAPConnection) it.next();
                    if (conn.isConnected()) {
                        // Removing the element and returning at once keeps the iterator from being
                        // used after the set has been changed outside it.
                        pool.remove( conn );
                        if(LOG.isDebugEnabled()){
                            LOG.debug("Getting connection out of the pool. Current pool size: " + pool.size());
                        }
                        return conn;
                    }
                    else {
                        //this connection no longer connected, remove it from the pool
                        it.remove();
                        poolSize--;
                        if(LOG.isDebugEnabled()){
                            LOG.debug("Connection is not connected any more. Removing it from the pool");
                        }
                    }
                }      
            }

            if (servers == null) {
                Log4JUtils.info(LOG, MSG_NO_SERVER_CONFIGED);
                throw new IS2AdapterException(this, MSG_NO_SERVER_CONFIGED);
            }

            //None pool or no available pool, create a new connection if pool size allow
            if(LOG.isDebugEnabled()){
                LOG.debug("Try to create new connection: MaxPoolSize is " + maxPoolSize + ", poolSize is " + poolSize);
            }
        
            if (maxPoolSize > 0 && pool != null && poolSize < maxPoolSize){
                // The slot is reserved before connecting, and the pool lock is held through the
                // connect, so concurrent callers cannot go past maxPoolSize.
                poolSize++;
                LDAPConnection        conn   = null;
                LDAPServerParam       lParam = servers.getPrimaryServer();
                LDAPServerParam       lastParam = lParam;
                boolean               bConn  = false;

                // Tries the primary server first, then each next server in turn, until one
                // connects or getNextServer returns null.
                while (lParam != null) {
                    lastParam = lParam;
                    try {
                        conn = LdapConnectionFactory.getInstance().create( lParam );
                 
                        String  principalUser     = lParam.getPrincipalUser();
                        String  userPassword      = lParam.getPrincipalUserPassword();
                        // An empty or null password forces an anonymous bind even when a principal
                        // user is configured.
                        boolean isAnonymousAccess = ( userPassword != null ? ( userPassword.length() > 0 ? false : true ) : true );

                        if ( !isAnonymousAccess && principalUser != null ) {
                             if ( LOG.isDebugEnabled() ) {
                                  LOG.debug( "Creating new connection with principal user: "+principalUser );
                             }

                             conn.connect(lParam.getHost(), lParam.getPort(),
                                          principalUser, userPassword );
                        }  else {
                           // anonymous
                           if ( LOG.isDebugEnabled() ) {
                                LOG.debug( "Creating new anonymous connection" );
                           }

                           conn.connect(lParam.getHost(), lParam.getPort() );                            
                        }

                        if (conn.isConnected()) {
                            // A cache is attached only when both size and time-to-live are
                            // positive; otherwise the connection runs uncached.
                            if (cacheSize > 0 && cacheTimeToLive > 0) {
                                conn.setCache(new LDAPCache(cacheTimeToLive, cacheSize));
                            }
                            bConn = true;

                            Log4JUtils.info(LOG, MSG_CONNECTED,
                                            new Object [] { lParam.getHost(), lParam.getPort() + "" });
                            break;
                        } else {
                            Log4JUtils.error(LOG, MSG_CONNECTION_FAILED,
                                            new Object [] { lParam.getHost(), lParam.getPort() + "" });
                        }
                    } catch (LDAPException e) {
                        Log4JUtils.error(LOG, MSG_CONNECTION_FAILED,
                                         new Object [] { lParam.getHost(), lParam.getPort() + "" }, e);
                    }

                    lParam = servers.getNextServer();
                }

                if (bConn) {
                    return conn;
                } else {
                    //no connection was created, so free the reserved slot
                    poolSize--;
                    throw new IS2AdapterException(this, MSG_CONNECTION_FAILED,
                                                  new Object [] { lastParam != null ? lastParam.getHost() : "",
                                                                  lastParam != null ? lastParam.getPort() + "" : "" });
                }
            } else {
                if (poolSize == maxPoolSize) {
                    if ( LOG.isDebugEnabled() ) {
                         LOG.debug("All connections are in use");
                    }
                }

                // Null tells getConnection to wait for a released connection; it is not an error.
                return null;
            }
        }
    }

    /** 
     * Release a connection. The connection will be added back to the connection pool if the pool size does not exceed the predefined
     * maximum connection pool size; 
     * @param connection connection to be released.
     */
    public void releaseConnection(LDAPConnection connection) throws IS2AdapterException {
        if (connection == null) {
            return;
        }
    
        synchronized(pool){
            // Only live connections are kept, and only while the idle set is below maxPoolSize;
            // notify wakes one waiter, since exactly one connection was added.
            if (maxPoolSize > 0 && pool !=null && pool.size() < maxPoolSize && connection.isConnected() ) {
                pool.add(connection);
                if(LOG.isDebugEnabled()){
                    LOG.debug("Adding connection back to the pool. Current pool size: " + pool.size());
                }
                //wake up one thread waiting in getConnection, if any
                pool.notify();
                return;   
            }
            //this connection leaves the pool, so free its slot
            poolSize--;
            pool.notify();
        }
    
        try {
            //the pool is full or the connection is broken, so close this connection
            if (connection.isConnected())
                connection.disconnect();
        } catch (LDAPException e) {
            Log4JUtils.info(LOG, MSG_RELEASE_CONNECTION_FAILED, e);
            throw new IS2AdapterException(this, MSG_RELEASE_CONNECTION_FAILED, e);      
        }
    }

    /** 
     * close connection; 
     * @param connection connection to be closed.
     */
    public void closeConnection(LDAPConnection connection) throws IS2AdapterException {
        try {
            if (connection != null) {
                if (connection.isConnected())
                    connection.disconnect();
                synchronized(pool){
                    // The slot is freed whether or not the connection was still connected.
                    poolSize--;
                }      
                if(LOG.isDebugEnabled()){
                    LOG.debug("Connection is closed");
                }
            }
        } catch (LDAPException e) {
            Log4JUtils.info(LOG, MSG_RELEASE_CONNECTION_FAILED, e);
            throw new IS2AdapterException(this, MSG_RELEASE_CONNECTION_FAILED, e);
        }
    }

    /**
     * Get the size of the connection pool.
     * @return The size of the connection pool
     */
    public int getConnectionPoolSize(){
        synchronized(pool){
            if(pool == null || pool.isEmpty())
                return 0;
            else return pool.size(); 
        }
    }

    /**
     * Removes and disconnects all connection from the connection pool
     *
     */
    public void closeAllConnection() throws IS2AdapterException{
        synchronized(pool){
            if(maxPoolSize >0 && pool != null && ! pool.isEmpty()){
                LDAPConnection connection = null;  
                Iterator it = pool.iterator();
                while (it != null && it.hasNext()) {
                    connection = (LDAPConnection) it.next();
                    // closeConnection frees one slot per idle connection; connections handed out
                    // at this point are not closed.
                    closeConnection(connection);
                }
                pool.clear();
            }
        }
    }

    /**
     * set ldap connection version
     */
    public void setVersion (int version) {
        this.version = version;
    }

    /**
     * Constructs an unconfigured pool for subclasses.
     */
    protected LDAPConnectionPool() {
    }
}
