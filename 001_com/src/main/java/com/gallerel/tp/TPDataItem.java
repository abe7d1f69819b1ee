package com.gallerel.tp;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

//******************************************************************************
// INTERNAL CLASS -- FOR IMPLEMENTATION USE ONLY
// Superclass for classes in this package used to provide common features.
// Not visible to external clients.
//******************************************************************************
abstract class TPDataItem {

    // Identifier value that denotes a newly constructed object that
    // has not been persisted.
    static final long TRANSIENT_SEQ_NUM = 0;

    // Returns true if both objects are null or equal.
    public static boolean equalsOrBothNull(Object object1, Object object2) {
        // Throws NullPointerException if the first object is non-null and equals cannot handle
        // null.
        boolean result = false;
        if (object1 == null) {
            result = (object2 == null);
        } else {
            result = object1.equals(object2);
        }
        return result;
    }

    // Returns the sorted keys...
    static Collection sortedKeys(HashMap map) {
        Vector result = new Vector(map.keySet());
        // Keys must be mutually Comparable, and valuesSortedByKey also casts them to String.
        Collections.sort(result);
        return result;
    }

    // Returns the values, ordered by their sorted keys...
    static Collection valuesSortedByKey(HashMap map) {
        Collection mapKeys = sortedKeys(map);
        Vector result = new Vector();
        for (Iterator iterator = mapKeys.iterator(); iterator.hasNext();) {
            String key = (String)iterator.next();
            // The values come back in ascending key order; a null map value is kept.
            result.add(map.get(key));
        }
        return result;
    }

    // ---
    private TradingPartner tradingPartner_ = null;

    // Intended to be package private for instantiation by internal classes.
    TPDataItem() {
        this(null);
    }

    // Intended to be package private for instantiation by internal classes.
    TPDataItem(TradingPartner tp) {
        tradingPartner_ = tp;
    }

    /** 
     * Returns the {@link com.gallerel.tp.TradingPartner} that this object belongs to, 
     * if any.  <br>If null, the object is 'free floating', or more specifically,
     * is not part of the cross-reference maps of the TradingPartner, and therefore
     * not subject to operations on that object.
     *
     */
    public TradingPartner getTradingPartner(){return tradingPartner_;}


    // Returns the readState for the TradingPartner, or null if there isn't
    // one.
    // It's used to verify that an operation is allowed, but the state
    // object is not "cached" because it would then be invalid if the state
    // of the TradingPartner changed.
    TPState getState() {
        // Null means no trading partner; callers such as assertCanModify then throw
        // NullPointerException.
        TPState result = null;
        if (getTradingPartner() != null) {
            result = getTradingPartner().getState();
        }
        return result;
    }
 

}	// class TPDataItem
