package com.gallerel.tp;

import com.gallerel.system.TradingPartnerID;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

//******************************************************************************
// INTERNAL SUPPORT CLASS -- not for external use
//
// * Cache for Trading Partner objects.
// * Encapsulates operations for lookup and registering objects.
// * Match by sequence number is primary, followed by name and id.
//
// NOTE: The object is intrinsically synchronized to avoid concurrency
// problems.
//
//******************************************************************************
class TPCache {

    // ---
    private HashMap cacheBySequenceNumber_ = new HashMap();
    /**
     * The name and global-ID maps are secondary; remove and add keep them in step with the
     * sequence-number map.
     */
    private HashMap cacheByName_ = new HashMap();
    private HashMap cacheByGlobalId_ = new HashMap();

    // --- 

    HashMap cacheBySequenceNumber() {return cacheBySequenceNumber_;}
    HashMap cacheByName() {return cacheByName_;}
    HashMap cacheByGlobalId() {return cacheByGlobalId_;}

    // Removes all entries from 'entrySet' that refer to 'tp'.
    private void removeFrom(TradingPartner tp, Set entrySet) {
        HashSet toRemove = new HashSet();

        // Loop through all associations in the set, aggregating the ones
        // that match the given trading partner.
        for (Iterator iterator = entrySet.iterator(); iterator.hasNext();) {
            Map.Entry assoc = (Map.Entry)iterator.next();
            TradingPartner entry = (TradingPartner)assoc.getValue();
            // Matching is by reference, not equals, so a different TP object with the same
            // contents is left in place.
            if (tp.isSameReferenceAs(entry)) {
                toRemove.add(assoc);
            }
        }

        // Remove the matching associations from the entry set.
        entrySet.removeAll(toRemove);
    }

    public String toString() {
        String result = "TPCache[" +
            "tpid{" + cacheBySequenceNumber() + "}" +
            " name{" + cacheByName()+ "}" +
            " ID{" + cacheByGlobalId() + "}" +
            "]";

        return result;
    }

    // Operation to quickly clear all entries.
    synchronized void clear() {
        cacheBySequenceNumber().clear();
        cacheByName().clear();
        cacheByGlobalId().clear();
    }

    // The number of entries in the cache (based on sequence number).
    public synchronized int size() {
        int result = cacheBySequenceNumber().size();
        return result;
    }

    // Returns the TP associated with 'name', or null if none.
    synchronized TradingPartner getByName(String name) {
        TradingPartner result = (TradingPartner)cacheByName().get(name);
        return result;
    }

    // Returns the TP associated with 'sequenceNumber', or null if none.
    synchronized TradingPartner getBySequenceNumber(
            TradingPartnerID sequenceNumber) {
        TradingPartner result = 
            (TradingPartner)cacheBySequenceNumber().get(sequenceNumber);
        return result;
    }

    // Returns the TP associated with 'idScheme' and 'globalId', or null
    // if not found.
    synchronized TradingPartner getByGlobalId(String idScheme, String globalId) {
        PartnerID lookupKey = new PartnerID(idScheme, globalId);
        TradingPartner result = (TradingPartner)cacheByGlobalId().get(lookupKey);
        return result;
    }

    // Returns true if the TP already exists in this cache
    // based on similarity of sequence number.
    synchronized boolean contains(TradingPartner tp) {
        TradingPartner existingTP = getBySequenceNumber(tp.getIdentifier());
        boolean result = (existingTP != null);
        return result;
    }

    // Removes the given tp, if it matches by sequence number.
    // Does nothing if the TP is not in the cache.
    synchronized void remove(TradingPartner tp) {
        // The check is by sequence number only, so a different object with the same identifier
        // removes the stored one and its secondary entries.
        if (cacheBySequenceNumber().containsKey(tp.getIdentifier())) {

            // Clear object from the primary cache...
            cacheBySequenceNumber().remove(tp.getIdentifier());

            // Clear from all secondary caches...
            removeFrom(tp, cacheByName().entrySet());
            removeFrom(tp, cacheByGlobalId().entrySet());
        }
    }

    // Adds the given tp to the cache, replacing any existing entry
    // with the same sequence number.
    synchronized void add(TradingPartner tp) { 

        // Only persisted objects may be cached.
        if (!tp.getState().isPersisted()) {
            String errmsg = "Only persisted, read-only Trading Partner objects can be cached.";
            throw new IllegalArgumentException(errmsg);
        }

        // If it is already present, then clear it...
        remove(tp);

        // Store in primary cache...
        cacheBySequenceNumber().put(tp.getIdentifier(), tp);

        // Store in secondary caches...
        cacheByName().put(tp.getName(), tp);
        for (Iterator iterator = tp.getIDs().iterator(); iterator.hasNext();) {
            String idScheme = (String)iterator.next();
            PartnerID idKey = tp.getID(idScheme).getPartnerID();
            cacheByGlobalId().put(idKey, tp);
        }
    } 
  
    // Returns the TradingPartner associated with the given trading partner.
    // If the object is in the cache - the one in the cache is returned.
    // If the object is not in the cache - it is added, and the given
    // object is returned.
    // Therefore the caller should use the result of this method,
    // vs. "tp", after the method is invoked.
    synchronized TradingPartner addIfNew(TradingPartner tp) {

        // Try to get object from cache...
        TradingPartner result = getBySequenceNumber(tp.getIdentifier());

        // If object is not there, add given object...
        if (result == null) {
            add(tp);
            result = tp;
        }

        return result;
    }

}
