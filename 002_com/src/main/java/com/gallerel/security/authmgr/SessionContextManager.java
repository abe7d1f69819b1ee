/*
 * Keeps login sessions in a map from random auth token to AuthenticatedPrincipal. addSession gives
 * a principal a session id and a fresh token. updateSession checks the absolute lifetime and the
 * idle timeout, then swaps in a new token unless debug mode is on. A time-ordered list of
 * TimerListContext entries, used only when a validity period is set, drives absolute expiry. The
 * map, list and timeouts are static, so every instance shares them.
 */
package com.gallerel.security.authmgr;

import com.gallerel.security.common.AuthenticatedPrincipal;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Hashtable;
import java.util.ListIterator;
import java.util.Vector;

import java.util.Base64;

public class SessionContextManager {

    //*********************************************************************
    // Singleton implementation
    //*********************************************************************
    private static SessionContextManager _instance = null;

    /**
     * The first call creates the instance, and the timeouts and algorithm of later calls are
     * ignored.
     */
    public static SessionContextManager instance(boolean isDebug,
            long  sessionTimeOut, long  sessionIdleTimeOut,
            String rndAlgorithm) throws NoSuchAlgorithmException {
        if (null == _instance) {
            _instance = new SessionContextManager(sessionTimeOut, sessionIdleTimeOut, rndAlgorithm);
        }
        // Set on every call, so the last caller decides whether tokens rotate.
        debugMode = isDebug;

        return _instance;
    }

    //*********************************************************************
    // Implementation
    //*********************************************************************
    private static Hashtable sessionDb = null;
    /**
     * Starts at 1 and is handed out in increasing order, one per added session.
     */
    private int nextSessionId;
    private SecureRandom random = null;
    /**
     * Stays null unless a positive validity period was given; every use is guarded by
     * validityPeriodMillis > 0.
     */
    private static Vector sessionsByTimeList = null;
    private static boolean debugMode = false;

    /**
     * Zero means the feature is off: no absolute lifetime here, and no idle timeout below.
     */
    private static long validityPeriodMillis = 0;
    private static long idlePeriodMillis = 0;

    protected SessionContextManager(long  validityPeriod,
            long  sessionIdleTimeOut,
            String rndAlgorithm) throws NoSuchAlgorithmException {
        sessionDb = new Hashtable();
        nextSessionId = 1;

        // Default is SHA1PRNG
        if (null == rndAlgorithm) {
            // SecureRandom.getInstance throws NoSuchAlgorithmException for an unknown name, and
            // the constructor passes that on.
            rndAlgorithm = "SHA1PRNG";
        }

        // Get an instance of the secure random number generator
        // given the requested algorithm
        random = SecureRandom.getInstance(rndAlgorithm);

        // Force the generator to seed itself
        // (by generating a random number we cause it to seed itself)
        getNewAuthToken();

        // With validityPeriod 0 or negative, sessions have no absolute lifetime and no timer list
        // is built.
        if (validityPeriod > 0) {
            validityPeriodMillis = validityPeriod;
            sessionsByTimeList = new Vector();
       }

        if (sessionIdleTimeOut > 0) {
            idlePeriodMillis = sessionIdleTimeOut;
       }
    }

    /**
     * Synchronized so concurrent callers never receive the same id.
     */
    private synchronized int getNextSessionId() {
      return nextSessionId++;
    }

    private String getNewAuthToken() {
      // 128 bit tokens
      byte[] bytes = new byte[16];
      random.nextBytes(bytes);
      // 16 bytes encode to 24 Base64 characters (22 plus two '=' padding), below the MIME line
      // length, so the token has no line breaks.
      Base64.Encoder encoder = Base64.getMimeEncoder();
      return encoder.encodeToString(bytes);
    }

    /**
     * Stamps the principal with the next session id and a new token, stores it under that token,
     * and queues a timer entry when absolute expiry is on.
     */
    public synchronized AuthenticatedPrincipal  addSession(AuthenticatedPrincipal  pAuthPrincipal)
            throws UserAuthManagerException {
        if (null == pAuthPrincipal) {
            throw new UserAuthManagerException("addSession: null principal.");
        }

        pAuthPrincipal.setSessionId(getNextSessionId());

        String token = getNewAuthToken();
        pAuthPrincipal.setToken(token);
        // Gives the principal its idle period only when idle checks are on.
        if (idlePeriodMillis > 0) {
            pAuthPrincipal.setExpirationTime(idlePeriodMillis);
        }
        sessionDb.put(token, pAuthPrincipal);

        // Entries are appended with the same period, so the list stays ordered by expiry time.
        if (validityPeriodMillis > 0) {
            TimerListContext tlc =  new TimerListContext(validityPeriodMillis, token);
            sessionsByTimeList.add(tlc);
        }

        return pAuthPrincipal;
    }

    /**
     * Returns null if the token is unknown, expired or idle; otherwise the principal, whose token
     * has been replaced unless debug mode is on.
     */
    public AuthenticatedPrincipal updateSession(String pToken) throws UserAuthManagerException {
        boolean expired = false;

        if (validityPeriodMillis > 0) {
            expired = removeExpiredTokens(pToken);
        }

        // When the token was purged, updateSessionDb is skipped, because the map no longer holds
        // it.
        return expired ? null : updateSessionDb(pToken, false, false);
    }

    /**
     * Purges expired sessions from the front of the list and reports whether the caller's token
     * was one of them.
     */
    private synchronized boolean removeExpiredTokens(String pToken) throws UserAuthManagerException {
        String pExpiredToken = null;
        boolean expired = false;

        // Stops at the first live entry, since entries behind it expire no earlier.
        while (!sessionsByTimeList.isEmpty()) {
            TimerListContext tlc =  (TimerListContext) sessionsByTimeList.firstElement();

            if (null != tlc) {
                if (tlc.isExpired()) {
                    pExpiredToken = tlc.getAuthToken();
                    if (pExpiredToken.equals(pToken)) {
                        expired = true;
                    }

                    // Removed from both the list and the map, so the session cannot be found by
                    // any later call.
                    sessionsByTimeList.remove(0);
                    updateSessionDb(pExpiredToken, true, true);
                } else {
                    break;
                }
            } else {
                break;
            }
        }

        return expired;
    }

    /**
     * Deletes the session outright; an unknown token does nothing, and a null token throws.
     */
    public void  removeSession(String pToken) throws UserAuthManagerException {
        updateSessionDb(pToken, true, false);
    }

    /**
     * Reads the map directly, with no expiry check, no token rotation and no reference count
     * change.
     */
    public AuthenticatedPrincipal  getSession (String pToken) throws UserAuthManagerException {
        return (AuthenticatedPrincipal) sessionDb.get(pToken);
    }

    /**
     * Shared worker: looks up the token and either removes the session or refreshes it. Null is
     * returned when the token is unknown or the session is removed.
     */
    private synchronized AuthenticatedPrincipal  updateSessionDb(String pToken, boolean pRemove, boolean pTimedOut)
            throws UserAuthManagerException {
        if (null == pToken) {
            throw new UserAuthManagerException("findSession: null token.");
        }

        AuthenticatedPrincipal  pAuthPrincipal = (AuthenticatedPrincipal) sessionDb.get(pToken);

        if (null != pAuthPrincipal) {
            String reason = pTimedOut ? "Expired" : "Idle";
            if (!pRemove) {
                // An idle session found during a normal update is removed, as if removal had been
                // asked for.
                if (idlePeriodMillis > 0 && pAuthPrincipal.isExpired()) {
                    pRemove = true;
                    pTimedOut = true;
                    reason = "Idle";
                }
            }

            // Counted even when the session is about to be removed.
            pAuthPrincipal.incrementReferenceCount();

            if (pRemove) {
                sessionDb.remove(pToken);
                pAuthPrincipal = null;
            } else {
                // With rotation, each successful update invalidates the old token, so callers must
                // use the token now set on the principal.
                if (!debugMode) {
                    // rotate the token on every use
                    sessionDb.remove(pToken);

                    String newToken = getNewAuthToken();
                    pAuthPrincipal.setToken(newToken);
                    if (idlePeriodMillis > 0) {
                        pAuthPrincipal.setExpirationTime(idlePeriodMillis);
                    }
                    sessionDb.put(newToken, pAuthPrincipal);


                    // The timer entry keeps its original deadline and only takes the new token, so
                    // rotation does not extend the absolute lifetime.
                    if (validityPeriodMillis > 0) {
                        boolean foundToken = false;

                        ListIterator iterator = sessionsByTimeList.listIterator();
                        while (iterator.hasNext()) {
                            TimerListContext tlc =  (TimerListContext) iterator.next();
                            if (pToken.equals(tlc.getAuthToken())) {
                                tlc.setAuthToken(newToken);
                                foundToken = true;
                                break;
                            }
                        }

                        // Thrown when no timer entry carries the old token; by then the map
                        // already holds the session under the new token.
                        if (!foundToken) {
                            throw new UserAuthManagerException(
                                   "Authentication token for " +
                                   pAuthPrincipal.getUserID() +
                                   " session id = " +
                                   pAuthPrincipal.getSessionId() +
                                   " not found in the session list.");
                        }
                    }
               }
            }
        }

        return pAuthPrincipal;
    }
}
