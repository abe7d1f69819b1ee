/*
 * Caches authentication sessions by key, linking each key into a time list and, when idle expiry
 * is on, an idle list, while a map holds the pair of list entries for each key. put, remove and
 * the expiry and eviction routines keep the map and both lists in step by unlinking a key from
 * every structure that holds it. The expiry scans start at the list tails and stop at the first
 * principal that is not expired, so they depend on update moving a refreshed session's idle entry
 * to the head. When the map reaches maxCacheSize, put purges expired sessions and then evicts from
 * the tails. The timeout and size setters reshape the lists in place, building or dropping the
 * idle list and relinking entries into lists of the new capacity.
 */
package com.gallerel.security.service;

import com.gallerel.common.log4j.Log4JUtils;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.util.LRUEntry;
import com.gallerel.security.util.LRUList;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Category;

/**
 * SSOSessionDBContext provides a cache for authentication sessions.
 */

public final class SSOSessionDBContext 
{
    // Constructors
    // ----------------------------------------------------------------------
    /**
     * Constructor
     */

    public SSOSessionDBContext() {
        // Field initializers run before this body, so idlePeriod is still 0 and no idle list is
        // built here; the time list is sized by cacheSize, not maxCacheSize.
        timeList = new LRUList(cacheSize);
        if (idlePeriod > 0) {
            idleList = new LRUList(cacheSize);
        }

        sessionDb = new HashMap();
    }


    /**
     * Constructor
     */

    public SSOSessionDBContext(long validityPeriodMillis, long idlePeriodMillis, int maxCacheSize) {
        // A period of zero or less turns that kind of expiry off; with idlePeriodMillis at or
        // below zero, idleList stays null and each stored pair has a null second slot.
        this.maxCacheSize = maxCacheSize;
        this.validityPeriod = validityPeriodMillis;
        this.idlePeriod = idlePeriodMillis;
        timeList = new LRUList(maxCacheSize);
        if (idlePeriodMillis > 0) {
            idleList = new LRUList(maxCacheSize);
        }

        sessionDb = new HashMap();
    }
    /**
     * Add the value with the key to the list
     *
     * @param  key  that can be referenced to get the value
     * @param  value  value paired with the key
     */
    public void put(Object key, Object value) {
        LRUEntry timeSessionEntry = null;
        LRUEntry idleSessionEntry = null;
        // Drop the entries of a key that is stored again
        if (sessionDb.containsKey(key)) {
            // Without this, the old list entries of the key would stay linked in the lists after
            // the map pointed at new ones.
            remove(key);
        }
        // Eviction happens before the add, so after put the map holds at most maxCacheSize keys,
        // assuming removeFromTail frees a slot.
        if (sessionDb.size() >= maxCacheSize) {
            removeFromTail();
        }

        timeSessionEntry = timeList.add(key, value);
        if (idlePeriod > 0) {
            idleSessionEntry = idleList.add(key, value);
        }
        // Slot 0 always holds the time entry and slot 1 the idle entry or null; every other method
        // indexes the pair this way.
        LRUEntry[] entry = {timeSessionEntry, idleSessionEntry};
        sessionDb.put(key, entry);
        if(LOG.isDebugEnabled()){
            LOG.debug("add: key = " + key);
        }
    }

    /**
     * update the value of the key in the list
     *
     * @param  key  that can be referenced to get the value
     * @param  value  value paired with the key
     */
    public void update(Object key, Object value) {

        LRUEntry[] entry  = (LRUEntry[]) sessionDb.get(key);
        // An unknown key is logged and ignored rather than added, so update never grows the cache.
        if (entry == null || entry.length < 2) {
            Log4JUtils.info(LOG, MSG_NO_DB_ENTRY);
            return;
        }
        AuthenticatedPrincipal ap = (AuthenticatedPrincipal)entry[0].getValue();
        AuthenticatedPrincipal newAp  = (AuthenticatedPrincipal) value;
        // A different user ID is only logged; the value is still replaced below.
        if (!ap.getUserID().equals(newAp.getUserID())) {
            Log4JUtils.info(LOG, MSG_DIFF_USER);
        }
        if (idlePeriod > 0 && entry[1] != null) {
            // Only the idle entry moves, so a refreshed session keeps its place in the time list
            // and still reaches absolute expiry in its original order.
            idleList.moveToHead(entry[1]);
        }
        if (entry[0] != null) {
            entry[0].setKeyAndValue(key, value);
        }
        if (entry[1] != null) {
            entry[1].setKeyAndValue(key, value);
        }
        if(LOG.isDebugEnabled()){
            LOG.debug("update: key = " + key);
        }
    }

    /**
     * Get the value of the key in the list
     *
     * @param  key  the key
     */
    public Object get(Object key) {
        LRUEntry[] entry  = (LRUEntry[]) sessionDb.get(key);
        AuthenticatedPrincipal ap = null;
        // Reads the value through the time entry with no expiry check and no reordering, so an
        // expired session stays visible until a purge runs.
        if (entry != null && entry[0] != null) {
            ap = (AuthenticatedPrincipal)entry[0].getValue();
        }
        return ap;
    }

    /**
     * Remove the entry given the key from the list
     *
     * @param  key  key
     */
    public void remove(Object key) {
        LRUEntry[] timeEntry;
        timeEntry = (LRUEntry[])sessionDb.remove(key);
        // A missing key is logged and ignored, which lets put call this on any key it finds in the
        // map.
        if (timeEntry == null || timeEntry.length == 0) {
            Log4JUtils.info(LOG, MSG_NULL_ENTRY);
            return; 
        }
        timeList.remove(timeEntry[0]);
        // The idle entry is unlinked only while an idle list exists; a second slot left over after
        // idle expiry was switched off is not touched.
        if (idleList != null) {
            idleList.remove(timeEntry[1]);
        }
        if(LOG.isDebugEnabled()){
            LOG.debug("remove: key = " + key);
        }
    }
    /**
     * Remove the expired sessions
     *
     */
    public void removeExpiredSessions() {

        // The time list is scanned only when absolute expiry is on; each pass drops expired tails
        // until it meets a live or null-valued principal.
        if (validityPeriod > 0) {
            while(timeList.getTail() != null) {
                LRUEntry entry = timeList.getTail();
                if (entry == null) {
                    Log4JUtils.info(LOG, MSG_NULL_ENTRY);
                    continue;
                }
                AuthenticatedPrincipal ap = (AuthenticatedPrincipal)entry.getValue();
                if (ap != null) {
                    if (ap.isExpired()) {
                        if(LOG.isDebugEnabled()){
                            LOG.debug("Expired token " + ap.getToken() + " will be removed");
                        }
                        timeList.remove(entry);
                        if(LOG.isDebugEnabled()){
                            LOG.debug("removeExpiredSession: key = " + entry.getKey());
                        }
                 
                            // The time entry is already unlinked, so when the map has no pair for
                            // the key the loop simply goes on to the next tail.
                            LRUEntry[] sessionEntry = (LRUEntry[]) sessionDb.remove(entry.getKey());
                            if (sessionEntry == null) {
                                Log4JUtils.info(LOG, MSG_NULL_ENTRY);
                                continue;
                            }
                            if (idleList != null) {
                                // A pair with no idle entry skips only the idle unlink; the map
                                // entry and time entry are already gone.
                                if (sessionEntry.length < 2 || sessionEntry[1] == null) {
                                    Log4JUtils.info(LOG, MSG_NULL_ENTRY);
                                    continue;
                                }
                                idleList.remove(sessionEntry[1]);
                            }
                  
                    } else {
                        break;
                    }
                } else {
                    break;
                }
            } 
        }
        // The same isExpired check is applied from the idle tail, catching sessions whose idle
        // time ran out while newer-expiring time entries blocked the first pass.
        if (idlePeriod > 0) {
            while((idleList != null) && (idleList.getTail() != null)) {
                LRUEntry entry = idleList.getTail();
                if (entry == null) {
                    Log4JUtils.info(LOG, MSG_NULL_ENTRY);
                    continue;
                }
                AuthenticatedPrincipal ap = (AuthenticatedPrincipal)entry.getValue();
                if (ap != null) {
                    if (ap.isExpired()) {
                        idleList.remove(entry);
                        if(LOG.isDebugEnabled()){
                            LOG.debug("removeExpiredSession: key = " + entry.getKey());
                        }
                        LRUEntry[] sessionEntry = (LRUEntry[]) sessionDb.remove(entry.getKey());
                        if (sessionEntry == null) {
                            Log4JUtils.info(LOG, MSG_NULL_ENTRY);
                            continue;
                        }
                        if (timeList != null) {
                            if (sessionEntry.length < 2 || sessionEntry[0] == null) {
                                Log4JUtils.info(LOG, MSG_NULL_ENTRY);
                                continue;
                            }
                            if (sessionEntry[0] != null) {
                                timeList.remove(sessionEntry[0]);
                            }
                        }
                    } else {
                        break;
                    }
                } else {
                    break;
                }
            } 
        }
    }
    /**
     * Get the size of the list
     *
     * @return    size of the list
     */
    public int size() {
        return sessionDb.size();
    }

    /**
     * Set an absolute session timeout for the auth sessions in the db
     *
     * @param validityPeriod the timeout 
     */
    public void setSessionTimeout(long validityPeriod) {
        // Only the stored period changes; existing list order is kept, and a value of zero or less
        // disables the absolute-expiry scans.
        this.validityPeriod = validityPeriod;
    }

    /**
     * Set a session idle time-out for the auth sessions in the db
     *
     * @param idlePeriod the idle time out
     */
    public void setSessionIdleTimeout(long idlePeriod) {
        // An existing idle list is kept; when idle expiry is switched on, a new idle list is
        // filled with the sessions already in sessionDb.
        this.idlePeriod = idlePeriod;
        if (this.idlePeriod > 0) {
            if (idleList == null) {
                idleList = new LRUList(maxCacheSize);
                for (Iterator iter = sessionDb.entrySet().iterator(); iter.hasNext();) {
                    Map.Entry e = (Map.Entry) iter.next();
                    LRUEntry[] entry = (LRUEntry[]) e.getValue();
                    entry[1] = idleList.add(e.getKey(), entry[0].getValue());
                }
            }
        } else {
            // Dropping the list leaves the old idle entries in the stored pairs; remove and the
            // scans skip them because they test idleList for null.
            idleList = null;
        }
    }

    /**
     * Set the max cache size in the db
     *
     * @param maxCacheSize the max cache size
     */
    public void setMaxCacheSize(int maxCacheSize) {
        // The entries of the old lists are moved, in order, into the new lists.
        this.maxCacheSize = maxCacheSize;
        // The time list is relinked first, so keys it drops from the map are then skipped by the
        // idle relink, whose pair lookup finds nothing for them.
        timeList = relink(timeList, 0);
        if (idlePeriod > 0) {
            idleList = relink(idleList, 1);
        } else {
            idleList = null;
        }
        
    }

    /**
     * Move the entries of a list, tail first, into a new list and update sessionDb.
     */
    private LRUList relink(LRUList oldList, int slot) {
        LRUList newList = new LRUList(maxCacheSize);
        LRUEntry entry;
        // Entries are taken from the old tail until it is empty, so the old list ends up empty and
        // only the returned list is in use.
        while (oldList != null && (entry = oldList.getTail()) != null) {
            oldList.remove(entry);
            LRUEntry[] entries = (LRUEntry[]) sessionDb.get(entry.getKey());
            // An entry is carried over only if its pair still points at it; a stale entry, or one
            // whose key was dropped, is discarded.
            if (entries != null && entries[slot] == entry) {
                // A smaller list drops its oldest session rather than sharing its entry
                if (newList.getTailIfFull() != null) {
                    // For example, shrinking to 2 with three entries: after two adds the new list
                    // is full, so the key of its current tail leaves the map before the third
                    // entry is added.
                    sessionDb.remove(newList.getTail().getKey());
                }
                entries[slot] = newList.add(entry.getKey(), entry.getValue());
            }
        }
        return newList;
    }
    /**
     * remove session from the tail
     *
     */
    private void removeFromTail() {
        LRUEntry entry = null;
        LRUEntry[] sessionEntry = null;

        removeExpiredSessions();
        // The condition reduces to validityPeriod above zero or idlePeriod at or below zero, so
        // the time list is the eviction source unless only idle expiry is on.
        if ((validityPeriod > 0) || (validityPeriod <= 0 && idlePeriod <= 0)) {
            // The size is checked again because removeExpiredSessions may already have freed a
            // slot.
            if (sessionDb.size() >= maxCacheSize) {
                entry = timeList.getTail();

                if (entry == null) {
                    Log4JUtils.info(LOG, MSG_NULL_ENTRY);
                    return;
                }
                timeList.remove(entry);
                sessionEntry = (LRUEntry[])sessionDb.remove(entry.getKey());
                if (sessionEntry == null) {
                    Log4JUtils.info(LOG, MSG_NULL_ENTRY);
                    return;
                }
                if (idleList != null) {
                    if (sessionEntry.length < 2 || sessionEntry[1] == null) {
                        Log4JUtils.info(LOG, MSG_NULL_ENTRY);
                        return;
                    }
                    idleList.remove(sessionEntry[1]);
                }
            }
        }
        // With both expiries on and max 2 over two live sessions, the block above evicts the time
        // tail, the size drops to 1, and this block does nothing.
        if (idlePeriod > 0) {
            if (sessionDb.size() >= maxCacheSize) {
                entry = idleList.getTail();

                if (entry == null) {
                    Log4JUtils.info(LOG, MSG_NULL_ENTRY);
                    return;
                }
                idleList.remove(entry);
                sessionEntry = (LRUEntry[])sessionDb.remove(entry.getKey());
                if (sessionEntry == null) {
                    Log4JUtils.info(LOG, MSG_NULL_ENTRY);
                    return;
                }
                if (timeList != null) {
                    if (sessionEntry.length < 2 || sessionEntry[0] == null) {
                        Log4JUtils.info(LOG, MSG_NULL_ENTRY);
                        return;
                    }
                    timeList.remove(sessionEntry[0]);
                } 
            }
        } 
    }
    // ----------------------------------------------------------------------
    // Data Members
    // ----------------------------------------------------------------------

    private LRUList idleList = null;
    private LRUList timeList = null;
    private HashMap sessionDb = null;
    /**
     * Upper bound on keys in sessionDb, also the capacity each LRUList is built with.
     */
    int maxCacheSize = 10000;
    /**
     * Used only as the list capacity in the no-argument constructor.
     */
    int cacheSize = 1;
    /**
     * Absolute and idle periods in milliseconds; zero or less switches that check off.
     */
    long validityPeriod = 0;
    long idlePeriod = 0;

    // ----------------------------------------------------------------------
    // Constants
    // ----------------------------------------------------------------------

    private static Category LOG =
        Category.getInstance(SSOSessionDBContext.class.getName());
    /**
     * Message keys passed to Log4JUtils when an entry is missing or the user differs.
     */
    private static String MSG_NO_DB_ENTRY = "noDBEntry";
    private static String MSG_DIFF_USER = "diffUser";
    private static String MSG_NULL_ENTRY = "nullEntry";
}
