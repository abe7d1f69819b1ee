/*
 * Keeps an in-memory table of authenticated principals keyed by random base64 tokens, and gives
 * each new session an increasing session id and a fresh token in addSession. updateSession first
 * drops every session whose validity period has passed, taking them oldest first from a
 * time-ordered list, and then looks the token up. Outside debug mode each successful lookup swaps
 * the token for a new one in both the table and the timer list, so callers must use the token on
 * the returned principal for their next call. A positive idle limit is reset on each lookup, and a
 * session found idle is removed. The table, timer list, limits and debug flag are static fields
 * shared by every caller of instance().
 */
package com.gallerel.security.authmgr;

import com.gallerel.security.common.AuthenticatedPrincipal;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Hashtable;
import java.util.ListIterator;
import java.util.Vector;

import sun.misc.BASE64Encoder;
import sun.misc.CharacterEncoder;

/**
 *  This class keeps track of the authenticated users utilizing
 *  the services of the client. It is a singleton class.
 */

public class SessionContextManager {

    /**
     * The shared instance: the first instance() call creates it, and later calls reuse it and
     * ignore their timing and algorithm arguments.
     */
    private static SessionContextManager _instance = null;
    /**
     * Maps each current auth token to its principal; a principal is re-keyed whenever its token is
     * rotated.
     */
    private static Hashtable sessionDb = null;
    /**
     * TimerListContext entries in creation order, so with one fixed validity period the oldest,
     * first-to-expire entry sits at index 0; it is only created when a validity period is set.
     */
    private static Vector sessionsByTimeList = null;
    /**
     * Starts at 1 and only grows; each session takes the next value.
     */
    private int nextSessionId;
    private SecureRandom random = null;

    /**
     * When true, lookups keep the same token instead of issuing a new one.
     */
    private static boolean debugMode = false;
    /**
     * Zero disables the absolute session lifetime and the timer list.
     */
    private static long validityPeriodMillis = 0;
    /**
     * Zero disables idle expiry.
     */
    private static long idlePeriodMillis = 0;

    // Use instance() to obtain the shared instance.
    protected SessionContextManager( long validityPeriodMillis, long idlePeriodMillis, String algorithm) throws NoSuchAlgorithmException {
        sessionDb = new Hashtable();
        nextSessionId = 1;

        if ( null == algorithm ) {
            algorithm = "SHA1PRNG";
        }
        random = SecureRandom.getInstance(algorithm);
        // The first draw makes SecureRandom seed itself here rather than during the first
        // addSession; the token itself is discarded.
        getNewAuthToken();

        // A non-positive value leaves the static limit at zero, so every validity check stays off
        // and no timer list exists.
        if ( 0 < validityPeriodMillis ) {
            this.validityPeriodMillis = validityPeriodMillis;
            sessionsByTimeList = new Vector();
        }

        if ( 0 < idlePeriodMillis ) {
            this.idlePeriodMillis = idlePeriodMillis;
        }
    }

    /**
     * This method returns the single instance of SessionContextManager,
     * creating it on first use.
     * 
     * @return SessionContextManager object
     *    
     */

    public static SessionContextManager instance(boolean isDebugMode,
        long validityPeriodMillis, long idlePeriodMillis, String algorithm) throws NoSuchAlgorithmException {

        if (null == _instance) {
            _instance = new SessionContextManager( validityPeriodMillis,
                idlePeriodMillis, algorithm);
        }
        // Set on every call, so the most recent caller's flag applies to all users of the shared
        // instance.
        debugMode = isDebugMode;

        return _instance;

    }

    private synchronized int getNextSessionId() {
        return nextSessionId++;

    }

    private String getNewAuthToken() {

        // 16 random bytes encode to 24 base64 characters: five 3-byte groups give 20 characters,
        // and the last byte gives 2 more plus "==" padding.
        byte[] b = new byte[16];

        random.nextBytes(b);

        CharacterEncoder encoder = new BASE64Encoder();
        String encodedToken = encoder.encode(b);

        return encodedToken;

    }

    public synchronized AuthenticatedPrincipal addSession(
        AuthenticatedPrincipal principal) throws UserAuthManagerException {

        if (null == principal) {
            throw new UserAuthManagerException(
                "addSession: null principal.");

        }

        // Id and token are set before the put so the principal is stored under the same token it
        // carries.
        principal.setSessionId(getNextSessionId());
        String newAuthToken = getNewAuthToken();
        principal.setToken(newAuthToken);

        // The idle deadline lives on the principal and is checked by isExpired in updateSessionDb.
        if ( 0 < idlePeriodMillis ) {
            principal.setExpirationTime(idlePeriodMillis);
        }
        sessionDb.put(newAuthToken, principal);

        // The entry is appended at the end, which keeps the list ordered by creation time.
        if ( 0 < validityPeriodMillis ) {
            TimerListContext newContext = new TimerListContext(
                validityPeriodMillis, newAuthToken);

            sessionsByTimeList.add(newContext);
        }
        return principal;

    }

    /**
     * Returns null when the token is unknown, has expired or was idle; otherwise the principal,
     * possibly carrying a new token.
     */
    public AuthenticatedPrincipal updateSession(String authToken)
        throws UserAuthManagerException {

        boolean bFound = false;
        if ( 0 < validityPeriodMillis ) {

            // Purges all expired sessions, not only the requested one; true means the requested
            // token was among them.
            bFound = removeExpiredTokens(authToken);

        }

        AuthenticatedPrincipal principal = null;

        if ( false == bFound ) {

            principal = updateSessionDb(authToken, false, false);
        }

        return principal;
    }

    /**
     * Stops at the first entry that has not expired, relying on the list being in expiry order.
     */
    private synchronized boolean removeExpiredTokens(String authToken)
        throws UserAuthManagerException {

        boolean bFound = false;

        // Check if the token has expired
        while (false == sessionsByTimeList.isEmpty()) {

            TimerListContext context = (TimerListContext) sessionsByTimeList
                .firstElement();

            // The oldest tokens are at the front of the list.
            if (null != context && context.isExpired()) {
                String expiredToken = context.getAuthToken();
                if (expiredToken == authToken) {
                    bFound = true;
                }
                sessionsByTimeList.remove(0);
                // Passed with remove set, so the principal is dropped rather than re-keyed.
                updateSessionDb(expiredToken, true, true);
            } else {
                break;
            }

        }

        return bFound;
    }

    /**
     * Only the table entry is dropped; the timer entry stays until it expires, and its later
     * removal then finds nothing in the table.
     */
    public void removeSession(String authToken) 
        throws UserAuthManagerException {

        updateSessionDb(authToken, true, false);
    }
    
    /**
     * Plain lookup: no expiry check, no token rotation and no reference count.
     */
    public AuthenticatedPrincipal getSession(String authToken) 
        throws UserAuthManagerException {

        return ((AuthenticatedPrincipal) sessionDb.get(authToken));
    }
    
    private synchronized AuthenticatedPrincipal updateSessionDb(
        String token, boolean remove, boolean expired) 
            throws UserAuthManagerException {

        if (null == token) {
            throw new UserAuthManagerException(
                "findSession: null token.");

        }

        // Get the object from the hash table
        AuthenticatedPrincipal returned = (AuthenticatedPrincipal) sessionDb
            .get(token);

        // An unknown token returns null without touching any count.
        if ( null == returned ) {
            return returned;
        }

        String state = "Expired";

        // Idle expiry is only checked on a lookup, and a session past its idle limit is then
        // removed as if removal had been asked for.
        if ( ! remove && 0 < idlePeriodMillis ) {
            if ( returned.isExpired()) {
                remove = true;
                state = "Idle";
            }
        }

        // Increment access atempts.
        returned.incrementReferenceCount();            
        if (remove) {
            sessionDb.remove(token);
            returned = null;
        } else {
            // Token rotation: a client that presents T1 gets back the principal now holding T2,
            // and a second call with T1 returns null.
            if ( ! debugMode ) {
                sessionDb.remove(token);
                String newToken = getNewAuthToken();
                returned.setToken(newToken);

                // Each successful lookup restarts the idle period.
                if ( 0 < idlePeriodMillis ) {
                    returned.setExpirationTime(idlePeriodMillis);
                }

                sessionDb.put(newToken, returned);
                if ( 0 < validityPeriodMillis ) {

                    // The timer entry keeps its creation-time deadline but takes the new token, so
                    // expiry still applies after rotation.
                    boolean bFound = false;
                    // Update the token in the session tokens list.
                    for (ListIterator tmp = sessionsByTimeList
                        .listIterator(); tmp.hasNext();) {
                        TimerListContext next = (TimerListContext) tmp
                            .next();
                        if (token.equals(next.getAuthToken())) {
                            next.setAuthToken(newToken);
                            bFound = true;
                            break;
                        }
                    }

                    // Thrown after the table has already been re-keyed under the new token.
                    if (false == bFound) {
                        throw new UserAuthManagerException(
                            "Authentication token for "
                                + returned.getUserID()
                                + " session id = "
                                + returned.getSessionId()
                                + " not found in the session list.");
                    }

                }
            }
        }
        return returned;
    }
}
