package com.gallerel.security.service;

import com.gallerel.common.concurrency.Mutex;
import com.gallerel.security.cluster.ClusterManager;
import com.gallerel.security.cluster.ServerID;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.util.LogUtils;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.util.ArrayList;

import org.apache.log4j.Category;

import java.util.Base64;

/**
 * Process-wide session store keyed by auth token. Timeouts, cache size and keepToken are static,
 * so every instance shares them.
 */
public final class SSOSessionContextManager
{
    /**
     * Single instance of the session manager.
     */
    private static SSOSessionContextManager _instance = null;

    /**
     * DataBase of sessions.
     */
    private static SSOSessionDBContext sessionDb = null;

    /**
     * Used to create new session ids.
     */
    private int                nextSessionId;

    /**
     * Used to create new tokens.
     */
    private SecureRandom       random       = null;

    private static boolean debugMode = false;

    /**
     * Used only as a monitor. Nested blocks on it re-enter the same lock and do not block.
     */
    private Mutex m_lock = new Mutex ();

    private static long validityPeriodMillis = 0L;

    private static long idlePeriodMillis = 0L;

    private int maxCacheSize = 10000;

    /**
     * keep token the same in ssoSessionExpires or not
     */
    private static boolean keepToken = true;

    /**
     * Trace category.
     */
    private static Category LOG = Category.getInstance(SSOSessionContextManager.class.getName());

    private static final String RANDOM_ALGORITHM = "SHA1PRNG";

    /**
     * Message bundle name for authentication exception messages.
     */
    private static final String MSG_NO_PRINCIPAL_IN_SESSION = "noPrincipalInSession";
    private static final String MSG_NULL_PRINCIPAL  = "nullPrincipal";
    private static final String MSG_NULL_TOKEN      = "nullToken";

	/**
	 * Creates an SSOSessionDBContext with the current validity period,
	 * idle period and cache size.
	 */
	protected SSOSessionContextManager()
	{
		// Uses whatever static timeouts are currently set, which are 0 unless an earlier instance
		// set them.
		sessionDb = new SSOSessionDBContext(validityPeriodMillis, idlePeriodMillis, maxCacheSize);
	}

	/**
	 * Used to create an SSOSessionContextManager. It initializes
	 * the session id manager and seeds the random number generator.
	 *
	 * @param validityPeriodMillis
	 *     The number of milliseconds that a session is valid for.
	 * @param algorithm
	 *     The algorithm used to generate the random token.
	 * @param provider
	 *     The provider of the algorithm specified for random token
	 *     generation.
	 **/
	protected SSOSessionContextManager(long validityPeriodMillis, long idlePeriodMillis, String algorithm, String provider)
		throws NoSuchAlgorithmException, NoSuchProviderException
	{
		nextSessionId     = 1;

		if (algorithm == null)
			algorithm = RANDOM_ALGORITHM;

		if (provider == null)
		{
			random = SecureRandom.getInstance(algorithm);
		}
		else
		{
			random = SecureRandom.getInstance(algorithm, provider);
		}

		// The bytes are discarded. The draw only makes the generator seed itself now rather than
		// on the first token request.
		byte[] seed = new byte[16];
		random.nextBytes(seed);

		// Non-positive periods keep the current static value instead of overwriting it.
		if (validityPeriodMillis > 0L)
			this.validityPeriodMillis = validityPeriodMillis;

		if (idlePeriodMillis > 0L)
			this.idlePeriodMillis = idlePeriodMillis;

		sessionDb = new SSOSessionDBContext(this.validityPeriodMillis, this.idlePeriodMillis, maxCacheSize);
	}

	/**
	 * Used to create an SSOSessionContextManager. It initializes
	 * the session id manager and seeds the random number generator.
	 *
	 * @param validityPeriodMillis
	 *     The number of milliseconds that a session is valid for.
	 * @param idlePeriodMillis
	 *     The number of milliseconds that a user session will timeout
	 *     from when it was last active.
	 * @param maxCacheSize
	 *     The maximum size of the session cache. Oldest items are thrown
     *     out when the cache gets bigger than this size.
	 * @param algorithm
	 *     The algorithm used to generate the random token.
	 * @param provider
	 *     The provider of the algorithm specified for random token
	 *     generation.
	 **/
	protected SSOSessionContextManager(long validityPeriodMillis, long idlePeriodMillis, int maxCacheSize, String algorithm, String provider)
		throws NoSuchAlgorithmException, NoSuchProviderException
	{
		if (maxCacheSize > 0)
			this.maxCacheSize = maxCacheSize;

		nextSessionId     = 1;

		if (algorithm == null)
			algorithm = RANDOM_ALGORITHM;

		if (provider == null)
		{
			random = SecureRandom.getInstance(algorithm);
		}
		else
		{
			random = SecureRandom.getInstance(algorithm, provider);
		}

		byte[] seed = new byte[16];
		random.nextBytes(seed);

		if (validityPeriodMillis > 0L)
			this.validityPeriodMillis = validityPeriodMillis;

		if (idlePeriodMillis > 0L)
			this.idlePeriodMillis = idlePeriodMillis;

		sessionDb = new SSOSessionDBContext(this.validityPeriodMillis, this.idlePeriodMillis, this.maxCacheSize);
	}

    /**
     * Used to get the session id manager instance.
     *
     * @return
     *			the session id manager instance.
     **/
	public static SSOSessionContextManager getInstance()
	{
		// Returns null until one of the instance() methods has been called.
		return _instance;
	}

    /**
     * Used to instantiate the session id manager. This method must
     * only be called by the authentication objects during instantiation.
     *
     * @param keepToken     It decides what token should return back to client side
     * @param validityPeriodMillis
     *     The number of milliseconds that a session is valid for.
     * @param idlePeriodMillis
     *     The number of milliseconds that a user session will timeout
     *     from when it was last active.
     * @param algorithm
     *     The algorithm used to generate the random token.
     * @param provider
     *     The provider of the algorithm specified for random token
     *     generation.
     *
     * @return
     *			the newly created session id manager.
     * @exception NoSuchProviderException
     *			if the java security provider does not exist.
     * @exception NoSuchAlgorithmException
     *			if algorithm is not available.
     **/
	public static synchronized SSOSessionContextManager instance(boolean keepToken, long validityPeriodMillis, long idlePeriodMillis, String algorithm, String provider)
        throws NoSuchAlgorithmException, NoSuchProviderException
	{
		// Only the first call builds the manager; later calls ignore every argument except
		// keepToken.
		if (null == _instance)
		{
			_instance = new SSOSessionContextManager(validityPeriodMillis, idlePeriodMillis, algorithm, provider);
		}

		// Overwritten on every call, even when the instance already existed.
		SSOSessionContextManager.keepToken = keepToken;

        return(_instance);
	}

    /**
     * Used to instantiate the session id manager. This method must
     * only be called by the authentication objects during instantiation.
     *
     * @param keepToken     It decides what token should return back to client side
     * @param validityPeriodMillis
     *     The number of milliseconds that a session is valid for.
     * @param idlePeriodMillis
     *     The number of milliseconds that a user session will timeout
     *     from when it was last active.
     * @param maxCacheSize
     *     The maximum size of the session cache. Oldest items are thrown
     *     out when the cache gets bigger than this size.
     * @param algorithm
     *     The algorithm used to generate the random token.
     * @param provider
     *     The provider of the algorithm specified for random token
     *     generation.
     *
     * @return
     *			the newly created session id manager.
     * @exception NoSuchProviderException
     *			if the java security provider does not exist.
     * @exception NoSuchAlgorithmException
     *			if algorithm is not available.
     **/
	public static synchronized SSOSessionContextManager instance(boolean keepToken, long validityPeriodMillis, long idlePeriodMillis, int maxCacheSize, String algorithm, String provider)
        throws NoSuchAlgorithmException, NoSuchProviderException
	{
		if (null == _instance)
		{
			_instance = new SSOSessionContextManager(validityPeriodMillis, idlePeriodMillis, maxCacheSize, algorithm, provider);
		}

		SSOSessionContextManager.keepToken = keepToken;

        return(_instance);
	}

	public synchronized void setSessionTimeout(long time)
	{
		// Takes seconds and stores milliseconds, e.g. 1800 gives 1,800,000.
		this.validityPeriodMillis = time * 1000L;
		synchronized (m_lock)
		{
			if (sessionDb != null) sessionDb.setSessionTimeout(validityPeriodMillis);
		}
	}

	/**
	 * Used to get the timeout in seconds on active sessions.
	 *
	 * @return
	 *			the session timeout in seconds.
	 **/
	public long getSessionTimeout() { return(validityPeriodMillis / 1000L); }

	/**
	 * Used to set the session idle timeout in seconds.
	 *
	 * @param
	 *			time - timeout in seconds.
	 **/
	public synchronized void setSessionIdleTimeout(long time)
	{
		this.idlePeriodMillis = time * 1000L;
		synchronized (m_lock)
		{
			if (sessionDb != null) sessionDb.setSessionIdleTimeout(idlePeriodMillis);
		}
	}

	/**
	 * Used to get the session idle timeout in seconds.
	 *
	 * @return
	 *			the session timeout in seconds.
	 **/
	public long getSessionIdleTimeout() { return(idlePeriodMillis / 1000L); }

	public synchronized void setCacheSize(int size)
	{
		this.maxCacheSize = size;
		synchronized (m_lock)
		{
			if (sessionDb != null) sessionDb.setMaxCacheSize(maxCacheSize);
		}
	}

	public int getCacheSize() { return maxCacheSize; }

    /**
     * Used to get the next unique session id.
     *
     * @return
     *			the new session id.
     **/
	private synchronized int getNextSessionId()
	{
		// Starts at 1 and wraps to negative after Integer.MAX_VALUE ids.
		return(nextSessionId ++);
	}

    /**
     * Used to get a new authentication token.
     *
     * @return
     *			a new authentication token in string form.
     **/
	private String getNewAuthToken()
	{
		byte[] seed = new byte[16];

		random.nextBytes(seed);

		// Server id, then "__", then 16 random bytes encoded as 24 Base64 characters. Without a
		// cluster manager the id is "0".
		return(getServerID().getID() + "__" + Base64.getMimeEncoder().encodeToString(seed));
	}

    /**
     * Used to add a new session to the session manager. An authentication
     * token is generated if the principal has none and is returned in the
     * Authenticated principal.
     *
     * @param principal
     *			the Authentication principal used to create a new session.
     *
     * @return
     *			the Authenticated Principal with a valid token and session
     *			id.
     *
     * @exception SSOUserAuthManagerException
     *			if principal is null.
     **/

	public synchronized AuthenticatedPrincipal addSession(AuthenticatedPrincipal principal)
		throws SSOUserAuthManagerException
	{
		return addSession(principal, false);
	}

	public synchronized AuthenticatedPrincipal addSession(AuthenticatedPrincipal principal, boolean isReloading)
		throws SSOUserAuthManagerException
	{
		synchronized (m_lock)
		{
			if (null == principal)
			{
				throw(new SSOUserAuthManagerException(this, MSG_NULL_PRINCIPAL));
			}

			// Each add, including a reload, gets a fresh session id even when the principal
			// already had one.
			principal.setSessionId(getNextSessionId());

			/*
			 * Generate a new authentication token if one was not already generated.
			 */
			if (principal.getToken() == null)
				principal.setToken(getNewAuthToken());

			// A zero period leaves the principal's expiration untouched.
			if (validityPeriodMillis > 0)
				principal.setSessionExpirationTime(validityPeriodMillis);

			if (idlePeriodMillis > 0)
				principal.setExpirationTime(idlePeriodMillis);

			synchronized (m_lock)
			{
				// Expired entries are purged before each insert so they do not take cache slots.
				sessionDb.removeExpiredSessions();
				sessionDb.put(principal.getToken(), new SessionObject(principal));
			}


			if (LOG.isDebugEnabled()) LOG.debug("Login user: " + principal.getUserID() + " session id: " + principal.getSessionId());

			return(principal);
		}
	}

	/**
	 * Stores a session received from another server. It keeps the principal's session id and
	 * timestamps, and marks the entry as replicated.
	 */
	public synchronized AuthenticatedPrincipal addReplicateSession(AuthenticatedPrincipal principal)
		throws SSOUserAuthManagerException
	{
		if (null == principal)
		{
			throw(new SSOUserAuthManagerException(this, MSG_NULL_PRINCIPAL));
		}

		/*
		 * Generate a new authentication token if one was not already generated.
		 */
		if (principal.getToken() == null)
			principal.setToken(getNewAuthToken());

		// Unlike addSession, this path does not take m_lock and relies only on this method's own
		// synchronization.
		sessionDb.removeExpiredSessions();

		sessionDb.put(principal.getToken(), new SessionObject(principal, true));

		if (LOG.isDebugEnabled()) LOG.debug("User: " + principal.getUserID() + " has been replicated");

		return(principal);
	}

	public synchronized AuthenticatedPrincipal updateSession(String token)
		throws SSOUserAuthManagerException
	{
      boolean tokenRemoved = false;

		synchronized (m_lock)
		{
		     if (LOG.isDebugEnabled()) LOG.debug("updateSession");

			// Expired sessions are purged only when some timeout is configured. With both at zero,
			// entries never age out here.
			if (validityPeriodMillis > 0 || idlePeriodMillis > 0)
			{
				synchronized (m_lock)
				{
               		sessionDb.removeExpiredSessions();

					if (sessionDb.get(token) == null)
						tokenRemoved = true;
				}
			}

			if (LOG.isDebugEnabled()) LOG.debug("updateSession  tokenRemoved = " + tokenRemoved);

			// A token that expired or never existed yields null here, whereas updateSessionDb
			// throws for an unknown token.
			return((tokenRemoved) ? null : updateSessionDb(token));
		}
	}

    /**
     * Used to manually remove a session from the session manager.
     *
     * @param token
     *			the authToken used as session ID. This is the same as that
     *			in the Authenticated Principal.
     *
     * @exception SSOUserAuthManagerException
     *          an exception occurs.
     *
     **/
	public synchronized void removeSession(String token)
		throws SSOUserAuthManagerException
	{
		synchronized (m_lock)
		{
			sessionDb.remove(token);
		}
	}

    /**
     * Used to get a session from the session manager.
     *
     * @param token
     *			the authToken used as session ID. This is the same as that
     *			in the Authenticated Principal.
     *
     * @return
     *			the Authenticated Principal, or null if there is none.
     *
     **/
	public synchronized AuthenticatedPrincipal getSession(String token)
		throws SSOUserAuthManagerException
    {
        Object o = null;

		synchronized (m_lock)
		{
			o = sessionDb.get(token);
		}

		return((AuthenticatedPrincipal) o);
    }

    /**
     * Internal helper method for updating a session DB and updating the
     * timestamp of the session amongst other things.
     *
     * @param token
     *			the authToken used as session ID. This is the same as that
     *			in the Authenticated Principal.
     *
     * @return
     *			The Authenticated Principal of the session.
     *
     * @exception SSOUserAuthManagerException
     *			if the token is null or the principal does not exist.
     *
     **/
	private AuthenticatedPrincipal updateSessionDb(String token)
		throws SSOUserAuthManagerException
	{
		AuthenticatedPrincipal principal = null;

		synchronized (m_lock)
		{
			if (LOG.isDebugEnabled()) LOG.debug("updateSessionDb");

			// A null token is rejected before lookup.
			if (null == token)
			{
				throw(new SSOUserAuthManagerException(this, MSG_NULL_TOKEN));
			}

			Object o = null;

			synchronized (m_lock)
			{
				o = sessionDb.get(token);
			}

			if (LOG.isDebugEnabled()) LOG.debug("updateSessionDb  o = " + o);

			principal = (AuthenticatedPrincipal) o;

			if (null == principal)
			{
				LogUtils.error(LOG, MSG_NO_PRINCIPAL_IN_SESSION, new Object[] { token });
				throw(new SSOUserAuthManagerException(this, MSG_NO_PRINCIPAL_IN_SESSION, new Object[] { token }));
			}

			// Every successful update counts as one more reference to the principal.
			principal.incrementReferenceCount();

			/*
			 * Update the session in sessionDB.
			 */

			if (keepToken) // a same token is returned back
			{
				// Refreshes the idle deadline so activity extends the session.
				if (idlePeriodMillis > 0)
					principal.setExpirationTime(idlePeriodMillis);

				synchronized (m_lock)
				{
					sessionDb.update(token, new SessionObject(principal));
				}
			}
			else if (!keepToken) // a new token is returned each time
			{
				synchronized (m_lock)
				{
					// The old token stops working before the new one is stored, so it is never
					// valid again after this call.
					sessionDb.remove(token); // remove old token
				}
				// setup new token
				String new_token = getNewAuthToken();
				principal.setToken(new_token);

				if (idlePeriodMillis > 0)
					principal.setExpirationTime(idlePeriodMillis);

				synchronized (m_lock)
				{
					// add new token/session object pair
					sessionDb.remove(token);
					sessionDb.put(new_token, principal);
				}
			}
		}

		return(principal);
	}

	/**
	 * Collects the sessions for the given server and marks each one replicated as it is returned.
	 */
	public AuthenticatedPrincipal[] getReplicateSessions(ServerID serverID)
	{
		ArrayList       sessions = null;
		AuthenticatedPrincipal[] aps = null;
		SessionObject o = null;

		synchronized (m_lock)
		{
			sessions = sessionDb.getAllSessions(serverID);
		}

		// An empty result gives a zero-length array, not null.
		aps = new AuthenticatedPrincipal[sessions.size()];

		for (int i = 0; i < sessions.size(); i++) {
			o = (SessionObject)sessions.get(i);
			o.setReplicated(true);
			aps[i] = o.getAuthenticatedPrincipal();
		}

		return aps;
	}

	public void clean()
	{
		sessionDb.clean();
	}

	private ServerID getServerID()
	{
		ClusterManager clusterManager = ClusterManager.getInstance();

		// Without a cluster manager, every token is prefixed with server id "0".
		if (clusterManager == null)
			return new ServerID("0");

		return clusterManager.getServerID();
	}
}
