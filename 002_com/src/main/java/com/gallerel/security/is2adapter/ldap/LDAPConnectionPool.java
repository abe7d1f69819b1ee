package com.gallerel.security.is2adapter.ldap;

import com.gallerel.security.is2adapter.IS2AdapterException;
import com.gallerel.security.util.LogUtils;
import com.gallerel.security.util.SecurityResourceBundle;

import java.util.HashSet;
import java.util.Iterator;

import netscape.ldap.LDAPCache;
import netscape.ldap.LDAPConnection;
import netscape.ldap.LDAPException;

import org.apache.log4j.Category;

/*
 * Connection pool for LDAP protocol.
 *
 */
public class LDAPConnectionPool {

    /**
     * This holds idle, connected LDAP connections. It also serves as the monitor for all pool
     * state, including poolSize.
     */
    private HashSet pool = null;
    // The maximum number of connection allowed in the pool
    private int maxPoolSize = 0;
    // The minimum number of connection allowed in the pool
    private int minPoolSize = 0;
    private LDAPServers servers = null;
    protected LdapConnectionFactory _factory = null;
    private long cacheSize = 0;
    private long cacheTimeToLive = 0;
    // number of connections created by the pool
    private int poolSize = 0;

    private final String MSG_CONNECTED = "connected";
    private final String MSG_CONNECTION_FAILED = "connectionFailed";
    private final String MSG_NO_SERVER_CONFIGED = "noServerConfiged";
    private final String MSG_ZERO_MAX_POOLSIZE = "zeroMaxPoolSize";
    private final String MSG_MIN_MAX_POOLSIZE = "minMaxPoolSize";
    private final String MSG_RELEASE_CONNECTION_FAILED = "releaseConnectionFailed";
    private final String MSG_POOL_INIT_ERROR = "poolInitError";

    static Class ldapConnectionPoolClass;

    // Logging variable
    protected static Category LOG = Category.getInstance(
        (ldapConnectionPoolClass==null ? ldapConnectionPoolClass = loadClass("com.gallerel.security.is2adapter.ldap.LDAPConnectionPool") : ldapConnectionPoolClass).getName());

    private int version = 3; // LDAP protocol version 3 by default

    /**
     * Creates the pool and fills it with minPoolSize connections.
     * @param servers The LDAP servers to connect to
     * @param minPoolSize The minimum number of connection allowed in the pool
     * @param maxPoolSize The maximum number of connection allowed in the pool
     * @param cacheSize Specifies the cache size in bytes.
     * @param cacheTimeToLive Specifies the number of seconds before LDAPCache actively clears this cache.
     * @throws IS2AdapterException if initialization fails
     */
    public LDAPConnectionPool(LDAPServers servers,int minPoolSize,int maxPoolSize,long cacheSize,
                     long cacheTimeToLive) throws IS2AdapterException {

        this.servers = servers;
        this.maxPoolSize = maxPoolSize;
        this.minPoolSize = minPoolSize;
        this.cacheSize = cacheSize;
        this.cacheTimeToLive = cacheTimeToLive;

        // The short class name is used as the prefix of the resource bundle key. For example,
        // "LDAPConnectionPool.zeroMaxPoolSize".
        String name = (ldapConnectionPoolClass == null ? 
            ldapConnectionPoolClass = loadClass("com.gallerel.security.is2adapter.ldap.LDAPConnectionPool") : ldapConnectionPoolClass).getName();		
        name = name.substring(name.lastIndexOf(".") + 1);
        // Rejects maxPoolSize values of zero or below. After this check every later maxPoolSize >
        // 0 test is true for pools built by this constructor.
        if (maxPoolSize <= 0) {
            LogUtils.info(LOG,
                SecurityResourceBundle.getResourceBundle().getString(name + "."
                + this.MSG_ZERO_MAX_POOLSIZE));
            throw new IllegalArgumentException(
                SecurityResourceBundle.getResourceBundle().getString(name + "."
                + this.MSG_ZERO_MAX_POOLSIZE));
        }

        // minPoolSize must not exceed maxPoolSize, because the warm-up below creates minPoolSize
        // connections, all of which count toward the maximum.
        if (minPoolSize > maxPoolSize) {
            LogUtils.info(LOG,
                SecurityResourceBundle.getResourceBundle().getString(name + "."
                + this.MSG_MIN_MAX_POOLSIZE));
            throw new IllegalArgumentException(
                SecurityResourceBundle.getResourceBundle().getString(name + "."
                + this.MSG_MIN_MAX_POOLSIZE));
        }

        if (maxPoolSize > 0) {
        	pool = new HashSet();
        }

		// Initialize the pool with minPoolSize number of connections
        LDAPConnection[] conList = new LDAPConnection[minPoolSize];
        // All connections are taken before any is returned. Releasing each one straight away would
        // let the next getConnection reuse it, and only one connection would ever be created.
        for (int i = 0; i < minPoolSize; i++) {
        	// If any server connection fails here, the exception leaves the constructor and the
        	// connections already opened are not released.
        	conList[i] = getConnection(); 
        }
        
        // and release them back into the pool
        for (int i = 0; i < minPoolSize; i++) {
        	releaseConnection(conList[i]);   
        }
    }

    /**
     * Gets a connection to LDAP that is ready to use.
     *
     * @return LDAPConnection a connected LDAP connection
     * @exception IS2AdapterException if a connection cannot be acquired
     */
    public LDAPConnection getConnection() throws IS2AdapterException {
		if(LOG.isDebugEnabled()){
			LOG.debug("Getting connection out of pool...");
		}
        LDAPConnection conPtr = null;
		// Blocks until a connection is available. There is no overall timeout; each wait ends
		// after 20 seconds at most, and then the pool is checked again.
		while ((conPtr = internalGetConnection()) == null) {
			// No object in the pool, so wait
			synchronized (pool) {
				try {
					if(LOG.isDebugEnabled()){
						LOG.debug("Waiting in getConnection...");
					}
					// releaseConnection calls notify, which wakes one waiter early. An interrupt
					// is swallowed and the loop keeps waiting.
					pool.wait(20000); // Wait for maximum 20 seconds
				}
				catch (InterruptedException e) {
				}
			}
		}
		return conPtr;
    }
                                     
	/**
	 * Returns the connection if there is one to be returned to the caller.
	 * If there is none then connection is created here.  
	 * If all allocated connections are used then NULL is returned.
	 */
	private LDAPConnection internalGetConnection() throws IS2AdapterException{
		
		synchronized (pool) {
            // Idle connections found to be disconnected are dropped here, and poolSize is lowered
            // so that replacements can be created.
            if (maxPoolSize > 0 && pool != null && (!pool.isEmpty())) {
                Iterator it = pool.iterator();
				while (it != null && it.hasNext()) {
                	LDAPConnection ptr = (LDAPConnection)it.next();
                    if(ptr.isConnected()){
						it.remove();
						if(LOG.isDebugEnabled()){
							LOG.debug("Getting connection out of the pool. Current pool size: "+pool.size());
						}
						return ptr;
                    }else{
                    	it.remove();
                    	poolSize --;
						if(LOG.isDebugEnabled()){
							LOG.debug("Connection is not connected any more. Removing it from the pool");
						}                    	
                    }
                } // end while
                
            }
            
            // This check runs only when no idle connection could be reused.
            if(servers == null){
                LogUtils.info(LOG, MSG_NO_SERVER_CONFIGED);
                throw new IS2AdapterException(this,MSG_NO_SERVER_CONFIGED);
            }            

            if(LOG.isDebugEnabled()){
                LOG.debug("Try to create new connection: MaxPoolSize is "+maxPoolSize+", poolSize is "+poolSize);	
            }

            // poolSize is raised before connecting and is lowered again if every server fails.
            if (maxPoolSize > 0 && pool != null && poolSize < maxPoolSize){ // create a new connection
                // increase poolSize by 1.
                poolSize ++;

                // Servers are tried in order, starting from the primary. The first one that
                // reports connected is used, and the loop stops there.
                LDAPServerParam param = servers.getPrimaryServer();
                LDAPConnection ld = null;
                boolean isConnected = false;                
                String failedMsg = "";
                while(param != null){
                    try{
                        ld = LdapConnectionFactory.getInstance().create(param);//connections are created in LdapConnectionFactory
                        String bindDN = param.getPrincipalUser();
                        String passwd = param.getPrincipalUserPassword();
                        // A bind is done only when both a DN and a non-empty password are set.
                        // Otherwise the connection is anonymous.
                        if(bindDN != null && passwd != null && passwd.length() > 0){
                            if(LOG.isDebugEnabled()){
                                LOG.debug("Creating new connection with " + "principal user: " + bindDN);
                            }
                            ld.connect(param.getHost(), param.getPort(), bindDN, passwd);
                        }
                        else {                        
                            //connects to LDAP server anonymously.
                            if(LOG.isDebugEnabled()){
                                LOG.debug("Creating new anonymous connection");
                            }
                        
                        ld.connect(param.getHost(), param.getPort());
					    }
                        if(ld.isConnected()){
                            isConnected = true;
                            break;    
                        }else{
                            LogUtils.error(LOG, MSG_CONNECTION_FAILED, new Object[]{param.getHost(),param.getPort() + ""});
                        }
                    }catch(LDAPException e){
                        // Messages from all failed servers are collected so that the final
                        // exception lists the reason for each one.
                        failedMsg += e.getMessage() + ". ";                
                        LogUtils.error(LOG, MSG_CONNECTION_FAILED, new Object[]{param.getHost(),param.getPort() + ""}, e);
                    }
                
                    param = servers.getNextServer();
                }
                if(isConnected){
                    // A response cache is attached only when both the size and the time to live
                    // are positive. Each connection gets its own cache.
                    if(cacheSize > 0 && cacheTimeToLive > 0){
                        LDAPCache cache = new LDAPCache(cacheTimeToLive, cacheSize);
                        ld.setCache(cache);
                    }
                    // After the break, param still refers to the server that accepted the
                    // connection.
                    LogUtils.info(LOG,MSG_CONNECTED,new Object[]{param.getHost(),param.getPort() + ""});
                }else{
                    //no server is available.
                    poolSize --;
                    throw new IS2AdapterException(this,MSG_CONNECTION_FAILED,
                        new Object[]{"",failedMsg.length() == 0 ? "servers might be stopped" : failedMsg});
                }
                
                // The new connection is handed straight to the caller and is not put in the idle
                // set.
                return ld;
            }

			// All allocated connections are used. 
			if(poolSize == maxPoolSize){
				if(LOG.isDebugEnabled()){
					LOG.debug("All connections are in use");
				}
			}
			// A null return makes getConnection wait and then retry.
			return null;
		}
	}

    /**
     * Releases a connection back to the connection pool.
     * @param conn the connection to release
     * @throws IS2AdapterException if error occurs in this method.
     */
	public void releaseConnection(LDAPConnection conn) throws IS2AdapterException {
        if(conn == null){ return;}
        synchronized (pool) {
			// A connection is pooled only if it is still connected and the idle set has room.
			// Otherwise it is disconnected below, and its slot is freed.
			if (maxPoolSize > 0 && pool != null && pool.size() < maxPoolSize && conn.isConnected()) {
                pool.add(conn);
				if(LOG.isDebugEnabled()){
					LOG.debug("Adding connection back to the pool. Current pool size: "+pool.size());
					}
                // Wakes one thread that is blocked in getConnection.
                pool.notify();
                return;
            }
            poolSize --;
            pool.notify();
        }
        
        try{
            if(conn.isConnected()){
            	conn.disconnect();
            }
        }catch(LDAPException e){
            LogUtils.info(LOG, MSG_RELEASE_CONNECTION_FAILED, e);
            throw new IS2AdapterException(this,MSG_RELEASE_CONNECTION_FAILED, e);
        }
    }

    /**
     * Disconnects an LDAP connection and decrements poolSize.
     *
     * @param con the connection to close
     * @throws IS2AdapterException if disconnecting fails
     */
    public void closeConnection(LDAPConnection con) throws IS2AdapterException{
		try{
            // poolSize is lowered whether or not the connection was still connected.
            if(con != null){
                if(con.isConnected())
                    con.disconnect();
            	synchronized (pool) {
                    poolSize --;
                }
                if(LOG.isDebugEnabled()){
                    LOG.debug("Connection is closed");
                }
            }
        }catch(LDAPException e){
            LogUtils.info(LOG, MSG_RELEASE_CONNECTION_FAILED, e);
            throw new IS2AdapterException(this,MSG_RELEASE_CONNECTION_FAILED, e);
        }
    }

    /**
     * Returns how many connections in the pool.
     * @return the number of connections in the pool
     */
    public int getConnectionPoolSize() {
		synchronized (pool) {
            if (pool == null || pool.isEmpty()) {
                return 0;
            }
          	return pool.size();  
        }	
    }
    
    /**
     * closes all connections held in the pool
     * @throws IS2AdapterException if any error occurs.
     */
    public void closeAllConnection() throws IS2AdapterException{
        // The monitor is reentrant, so closeConnection can lock it again from inside this loop. If
        // one disconnect fails, the loop stops and the idle set is not cleared.
        synchronized (pool) {
            if (maxPoolSize > 0 && pool != null && (!pool.isEmpty())) {
                Iterator it = pool.iterator();
                LDAPConnection ptr = null;
                while (it != null && it.hasNext()) {
                    ptr = (LDAPConnection)it.next();  	
                    closeConnection(ptr);
                } // end while
                pool.clear();
            }
        }
    }
    
    /**
     * Sets the version for the LDAP Protocol that is communicated to an
     * LDAP directory
     * @param version  the version to use
     */
    public void setVersion(int version) {
        // The value is only stored; nothing in this class reads it when connecting.
        this.version = version;
    }
    
	/**
	 * Default constructor for subclasses; leaves the pool uninitialized.
	 */
	protected LDAPConnectionPool() {}

    /**
     * Loads the class for the given name
     * @param name class name
     * @return Class object
     */
    static Class loadClass(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch(ClassNotFoundException cnfe)
        {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

}
