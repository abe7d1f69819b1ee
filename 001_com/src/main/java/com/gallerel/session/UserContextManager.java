package com.gallerel.session;

import com.gallerel.exception.DBConnectionException;
import com.gallerel.exception.LDAPConnectionException;
import com.gallerel.exception.UserNotFoundException;

import java.util.Hashtable;

/**
 * Caches UserContext objects by username and reloads them from store_ once they expire.
 */
public class UserContextManager {
    public static final int ADD    = 1;
    public static final int CHANGE = 2;
    public static final int DELETE = 3;
    public static final int VIEW   = 4;

    private static UserContextManager instance_ = null;
    private UserContextStore store_ = null;
    private Hashtable cache_ = null;

    // default expire time 
    private long expireTime_ = 1000000; // 1M millisec
    
    /**
     * gets (creates new or returns already created if exists) the singleton of the UserContextManager
     * 
     * @return singleton of the UserContextManager
     */ 
    public static UserContextManager getInstance () {
      if (instance_ == null) {
        synchronized (UserContextManager.class) {        
          // The second check inside the lock stops two threads that both saw null from each
          // creating a manager.
          if (instance_ == null) {
              instance_ = new UserContextManager();
          }
        }
      }
        
      return instance_;
    }
 
    /**
     * get UserContextStore used.
     * 
     * @return UserContextStore
     */   
    public UserContextStore getUserContextStore () {
        return store_;
    }
    
    private UserContextManager () {
      store_ = new dbUserContextStore();
      cache_ = new Hashtable();
    }
 
    /**
     * invalidates all cached users
     */      
    public void invalidateAll () {
        cache_.clear();
        return;
    }
    
    /**
     * invalidates specified user
     * 
     * @param username username to invalidate
     */      
    public void invalidateUser (String username)
    {
        cache_.remove (username);
        return;
    }
    
   /**
    * Returns user context, reloading it from the store when not cached or expired.
    * 
    * @param username username that private settings must be obtained
    * @returns UserContext
    */   
    public UserContext getUserContext (String username) throws UserNotFoundException, DBConnectionException, LDAPConnectionException
    {
        // Hashtable rejects a null key, so a null username throws NullPointerException.
        UserContext userInfo = (UserContext)cache_.get (username);
        
        if (userInfo == null) {
            userInfo = getNewUserContext (username);
        } else {
            long timeNow = System.currentTimeMillis();
            
            // Expiry is inclusive: an entry whose expireTime equals the current time is reloaded.
            if (userInfo.expireTime <= timeNow) {
                userInfo = getNewUserContext (username);
            }
        }
        return userInfo;
    }
    
    /**
     * Same effect as invalidateUser.
     */
    public void invalidate (String username)
    {
        cache_.remove (username);
    }
    
    /**
     * If the store throws, nothing is put, so any older cache entry stays. The expiry is counted
     * from load time.
     */
    private UserContext getNewUserContext (String username) throws UserNotFoundException, DBConnectionException, LDAPConnectionException
    {
        UserContext userInfo = store_.getUserContext (username);
        userInfo.expireTime = System.currentTimeMillis() + expireTime_;
        cache_.put (username, userInfo);
        
        return userInfo;
    }
    
}
