package com.gallerel.security.service;

import com.gallerel.common.log4j.Log4JUtils;
import com.gallerel.security.common.AuthenticatedPrincipal;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import org.apache.log4j.Category;

import sun.misc.BASE64Encoder;
import sun.misc.CharacterEncoder;

/**
 * This class provides ssoadmin with methods for creating and managing
 * authentication sessions. 
 */
public final class SSOSessionContextManager {
    // Constructors
    // -----------------------------------------------------------------------
    /** 
     * Constructs an ssoadmin SessionContextManager .
     * 
     */


    protected SSOSessionContextManager() {
        // Uses the static periods as they stand, so a manager built this way picks up whatever
        // timeouts were set before, or 0 if none were.
        sessionDb = new SSOSessionDBContext(validityPeriodMillis, idlePeriodMillis, maxCacheSize); 
    }

    /** 
     * Constructs an ssoadmin SessionContextManager.
     * 
     */

    protected SSOSessionContextManager(long validityPeriodMillis, long idlePeriodMillis, String algorithm, String provider)
    throws NoSuchAlgorithmException, NoSuchProviderException {
        nextSessionId = 1;		

        // A null algorithm falls back to RANDOM_ALGORITHM. The provider may also be null, and then
        // the default provider lookup is used.
        if (algorithm == null) {
            algorithm = RANDOM_ALGORITHM;
        }

        if (provider == null) {
            random = SecureRandom.getInstance(algorithm);
        } else {
            random = SecureRandom.getInstance(algorithm, provider);
        }
        // draws from the generator once so it is seeded before tokens are made
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        // Non-positive periods leave the static values unchanged. Those static values are shared
        // by every instance and start at 0, where 0 means no limit.
        if (validityPeriodMillis > 0) {
            this.validityPeriodMillis = validityPeriodMillis;
        }
        if (idlePeriodMillis > 0) {
            this.idlePeriodMillis = idlePeriodMillis;
        }
        // Reassigns the static session store, so building a second manager replaces the store of
        // the first.
        sessionDb = new SSOSessionDBContext(this.validityPeriodMillis, this.idlePeriodMillis, maxCacheSize); 
    }

    /** 
     * Constructs an ssoadmin SessionContextManager.
     * 
     */

    protected SSOSessionContextManager(long validityPeriodMillis, long idlePeriodMillis, int maxCacheSize ,String algorithm, String provider)
    throws NoSuchAlgorithmException, NoSuchProviderException {
        // A non-positive size keeps the default of 10000 entries.
        if (maxCacheSize > 0) {
            this.maxCacheSize = maxCacheSize;
        }
        nextSessionId = 1;		

        if (algorithm == null) {
            algorithm = RANDOM_ALGORITHM;
        }

        // Gets the generator by name, from the given provider when one is supplied.
        if (provider == null) {
            random = SecureRandom.getInstance(algorithm);
        } else {
            random = SecureRandom.getInstance(algorithm, provider);
        }
        // draws from the generator once so it is seeded before tokens are made
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        if (validityPeriodMillis > 0) {
            this.validityPeriodMillis = validityPeriodMillis;
        }
        if (idlePeriodMillis > 0) {
            this.idlePeriodMillis = idlePeriodMillis;
        }
        sessionDb = new SSOSessionDBContext(this.validityPeriodMillis, this.idlePeriodMillis, this.maxCacheSize); 
    }

    /** 
     * Returns the single SSOSessionContextManager, creating it on the first call.
     * 
     * @param keepToken Whether an updated session keeps its token or gets a new one.
     * @param validityPeriodMillis Authentication session time-out period in milliseconds.
     * @param idlePeriodMillis Authentication session idle time-out period in milliseconds.
     * @param algorithm The algorithm_name parameter specifies the name of the algorithm to be used by the SecureRandom object.
     * @param provider The provider_name parameter specifies the security provider to create the SecureRandom object, it could be null.
     */
    public static SSOSessionContextManager instance(boolean keepToken, long validityPeriodMillis, long idlePeriodMillis, String algorithm, String provider)
    throws NoSuchAlgorithmException, NoSuchProviderException 
    {
        // Only the first call creates the manager, so the periods, algorithm and provider of later
        // calls are ignored. This check is not synchronized.
        if (null == _instance) {
            _instance = new SSOSessionContextManager(validityPeriodMillis, idlePeriodMillis, algorithm, provider);
        }
        // Applied on every call, so the most recent caller decides whether updated sessions keep
        // their token.
        SSOSessionContextManager.keepToken = keepToken;
        return _instance;
    }

    public static SSOSessionContextManager instance(boolean keepToken, long validityPeriodMillis, long idlePeriodMillis, int maxCacheSize, String algorithm, String provider)
    throws NoSuchAlgorithmException, NoSuchProviderException 
    {
        // Only the first call creates the manager, and the cache size of later calls is ignored.
        if (null == _instance) {
            _instance = new SSOSessionContextManager(validityPeriodMillis, idlePeriodMillis, maxCacheSize, algorithm, provider);
        }
        SSOSessionContextManager.keepToken = keepToken;
        return _instance;
    }
    /**
     * @param timeoutSeconds session time-out in seconds
     */
    public void setSessionTimeout(long timeoutSeconds) {
        // Seconds become milliseconds here, so 30 becomes 30000. The value is static, so it
        // changes the timeout for every manager and is applied to new sessions and to later expiry
        // checks.
        validityPeriodMillis = timeoutSeconds * 1000;
        if (sessionDb != null) {
            sessionDb.setSessionTimeout(validityPeriodMillis);
        }
    }


    /**
     * @return session time-out in seconds
     */
    public long getSessionTimeout() {
        // Integer division drops partial seconds, so 1500 ms reads back as 1.
        return validityPeriodMillis / 1000;
    }

    public void setSessionIdleTimeout(long idleTimeoutSeconds) {
        // 0 or a negative value turns the idle timeout off. The store then drops its idle list.
        idlePeriodMillis = idleTimeoutSeconds * 1000;
        if (sessionDb != null) {
            sessionDb.setSessionIdleTimeout(idlePeriodMillis);
        }
    }


    /**
     * @return session idle time-out in seconds
     */
    public long getSessionIdleTimeout() {
        return idlePeriodMillis / 1000;
    }
    /**
     * The store rebuilds its LRU lists at the new size. Sessions already held stay in its map but
     * are no longer in those lists.
     */
    public void setCacheSize(int cacheSize) {
        maxCacheSize = cacheSize;
        if (sessionDb != null) {
            sessionDb.setMaxCacheSize(maxCacheSize);
        }
    }


    /**
     * @return cacheSize
     */
    public int getCacheSize() {
        return maxCacheSize;
    }

    // ----------------------------------------------------------------------
    // Added AuthenticationSession methods
    // ----------------------------------------------------------------------
    private synchronized int getNextSessionId() {
        // Ids start at 1 and increase by one for each session. Past Integer.MAX_VALUE they wrap to
        // negative numbers.
        return nextSessionId++;
    }

    /**
     * Returns a new session token prefixed with the current server ID,
     * or null if no server ID is available.
     * 
     */
    private String getNewAuthToken() 
    {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        CharacterEncoder characterEncoder = new BASE64Encoder();
        SSOUserAuthManager  amAuthManager = SSOUserAuthManager.instance();
        String token = null;
        if ((amAuthManager != null) && (amAuthManager.getServerID() != null)) {
            token = new StringBuffer().append(amAuthManager.getServerID().getID()).append("__") .append(characterEncoder.encode(bytes)).toString();
        }
        return token;
    }
    /**
     * Add the supplied AuthenticatedPrincipal as an session
     * 
     * @param p AuthenticatedPrincipal identifying the session to add. Its authentication token is
     * also set.        
     * @return the supplied principal with its session id and token set.
     * @throws SSOUserAuthManagerException
     */
    public synchronized AuthenticatedPrincipal addSession(AuthenticatedPrincipal p) throws SSOUserAuthManagerException {
        if (null == p) {
            throw new SSOUserAuthManagerException(this, MSG_NULL_PRINCIPAL);
        }
        p.setSessionId(getNextSessionId());
        String token = getNewAuthToken();
        p.setToken(token);
        // The principal is stamped only for the limits that are switched on.
        if (validityPeriodMillis > 0) {
            p.setSessionExpirationTime(validityPeriodMillis);
        }
        if (idlePeriodMillis > 0) {
            p.setExpirationTime(idlePeriodMillis);
        }
        // remove the expired sessions first
        sessionDb.removeExpiredSessions();
        // Stores under the token from above, which can be null when no server ID is available.
        sessionDb.put(token, p);
        if (LOG.isDebugEnabled()) {
            LOG.debug( new StringBuffer().append("Login user: ").append(p.getUserID()).append(" session id: ").append(p.getSessionId()).toString());
        }
        return p;
    }

    /**
     * update the session database
     * 
     * @param token session token - it identifies the session to be updated.
     * @return the updated principal, or null if the session has expired.
     * @throws SSOUserAuthManagerException
     */
    public synchronized AuthenticatedPrincipal updateSession(String token) throws SSOUserAuthManagerException {
        boolean expired = false;

        // Expired sessions are purged first, so a timed-out token reads as missing instead of
        // being refreshed.
        if (validityPeriodMillis > 0 || idlePeriodMillis > 0) {
            sessionDb.removeExpiredSessions();
            AuthenticatedPrincipal ap = (AuthenticatedPrincipal) sessionDb.get(token);
            if (ap == null) {
                expired = true;
            }
        }
        if (expired) {
            return null;
        }
        else {
            return updateSessionDb(token);
        }
    }


    /**
     * remove the session
     * 
     * @param token session token
     * @throws SSOUserAuthManagerException
     */
    public synchronized void removeSession(String token) throws SSOUserAuthManagerException {
        sessionDb.remove(token);
    }


    /**
     * get the AuthenticatedPrincipal 
     * 
     * @param token session token
     * @throws SSOUserAuthManagerException
     */
    public synchronized AuthenticatedPrincipal getSession(String token) throws SSOUserAuthManagerException {
        return (AuthenticatedPrincipal) sessionDb.get(token);
    }


    /**
     * update the session database
     * 
     * @param token session token - it identifies the session to be updated.
     * @return the updated principal.
     * @throws SSOUserAuthManagerException if the token is null or has no session
     */
    private AuthenticatedPrincipal updateSessionDb(String token) throws SSOUserAuthManagerException {
        if (null == token) {
            throw new SSOUserAuthManagerException(this, MSG_NULL_TOKEN);
        }
        AuthenticatedPrincipal ap = (AuthenticatedPrincipal) sessionDb.get(token);
        if (null != ap) {
            // Counts each successful update of this session.
            ap.incrementReferenceCount();

            if (keepToken) {
                if (idlePeriodMillis > 0) {
                    ap.setExpirationTime(idlePeriodMillis);
                }
                sessionDb.update(token, ap);
            } else if(!keepToken){

                // The old key must go before the new one is put, so the two tokens never both map
                // to the session. The second remove finds nothing and only logs.
                sessionDb.remove(token);
                String newToken = getNewAuthToken();
                ap.setToken(newToken); 
                if (idlePeriodMillis > 0) {
                    ap.setExpirationTime(idlePeriodMillis);
                }
                sessionDb.remove(token);
                // The caller must read the new token from the returned principal.
                sessionDb.put(newToken, ap);
            }
        } else {
            Log4JUtils.error(LOG, MSG_NO_PRINCIPAL_IN_SESSION, new Object[] {token});
            throw new SSOUserAuthManagerException (this, MSG_NO_PRINCIPAL_IN_SESSION, 
                    new Object[] {token});
        }
        return ap;
    } 


    // ----------------------------------------------------------------------
    // Data Members
    // ----------------------------------------------------------------------

    private static SSOSessionContextManager _instance = null;

    /**
     * Static and shared by all instances. Each constructor replaces it.
     */
    private static SSOSessionDBContext sessionDb = null;

    private SecureRandom random = null;
    private int nextSessionId;	
    private static boolean debugMode = false;
    /**
     * In milliseconds, where 0 means the limit is off. These are static, so every instance shares
     * them.
     */
    private static long validityPeriodMillis = 0;
    private static long idlePeriodMillis = 0;
    private int  maxCacheSize = 10000;
    private static boolean keepToken = true; 
    // ----------------------------------------------------------------------
    // Constants
    // ----------------------------------------------------------------------

    private static Category LOG =
        Category.getInstance(SSOSessionContextManager.class.getName());
    /**
     * Algorithm used when the caller passes none.
     */
    private static final String RANDOM_ALGORITHM = "SHA1PRNG";
    private static final String MSG_NO_PRINCIPAL_IN_SESSION = "noPrincipalInSession";
    private static final String MSG_NULL_PRINCIPAL = "nullPrincipal";
    private static final String MSG_NULL_TOKEN = "nullToken";
}
