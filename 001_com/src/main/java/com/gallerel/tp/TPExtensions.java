package com.gallerel.tp;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A set of parameters for a given business protocol.  The allowable
 * set of names of parameters is available by using the
 * method {@link  TPBusinessProtocol#getExtensionNames(String)} for the 
 * business protocol, identifying it by name.
 *
 * @see com.gallerel.tp.TPBusinessProtocol#getExtensionNames(String)
 */
public class TPExtensions extends TPDataItem {

    private HashMap propertyTable_ = new HashMap();

    // Intended to be package private.
    TPExtensions() {
        this(null);
    }

    // Intended to be package private.
    TPExtensions(TradingPartner tp) {
        this(tp, new HashMap());
    }

    // Intended to be package private.
    // Initialize the table with the given valid field names
    TPExtensions(TradingPartner tp, HashMap validFields) {
        super(tp);
        // Each valid field name becomes an entry whose default value is the one in the map, and
        // its identifier is 0, so the entry is transient.
        for (Iterator iter = validFields.keySet().iterator();
                iter.hasNext();) {
            String key = (String)iter.next();
            String val = (String)validFields.get(key);
            propertyTable().put(key, new NameValueEntry(key, val));
        }
    }

    // Copy from other object to this object.
    void copyFrom(TPExtensions other) {
        // Get the collection of keys from the object to use as seed...
        Collection otherKeys = other.getParameterNames();
        // Loop through the other keys and put those entries
        // in the table.
        for (Iterator iterator = otherKeys.iterator(); iterator.hasNext();) {
            String key = (String)iterator.next();
            // set is called with bypassCheck true, so keys this object lacks are added rather than
            // rejected. A zero identifier in the source keeps the target's own identifier.
            NameValueEntry nve = other.getEntry(key);
            set(nve.getIdentifier(), nve.getName(), nve.getValue(), true);
        }
    }

    HashMap propertyTable() {
        return propertyTable_;
    }

    // INTERNAL METHOD - NOT FOR EXTERNAL USE
    // Called by parent.
    // Denotes read/write object to XML, intended for debugging.
    protected String toXml(String originalIndent) {
        StringBuffer result = new StringBuffer();
        String indent = originalIndent + "  ";
        Collection myParamNames = sortedKeys(propertyTable());
        for (Iterator iterator = myParamNames.iterator(); iterator.hasNext();) {
            String key = (String)iterator.next();
            // Names and values are XML-escaped, as in TradingPartner.toXml.
            String val = get(key);
            result.append(indent + "<property " +
                "name=\"" + TradingPartner.escapeXml(key) + "\" " +
                "value=\"" + TradingPartner.escapeXml(val) + "\" " +
                "/>\n");
        }
        return result.toString();
    }

    // Exception due to bad parameter name...
    private void throwBadParameterException(String key) {
        String errmsg = 
            "Requested extension parameter '" + key + "' is not " +
            "defined in this business protocol.  " +
            "Value values are: " + propertyTable().keySet();
        throw new IllegalArgumentException(errmsg);
    }

    public String toString() {
        String result = "TPExtensions[" + propertyTable() + "]";
        return result;
    }

    public boolean equals(Object obj) {
        boolean result = false;
        if ((obj != null) && (obj instanceof TPExtensions)) {
            TPExtensions other = (TPExtensions)obj;
            // Entry identifiers take part in this equality, so the same values with different
            // sequence numbers do not compare equal.
            result = propertyTable().equals(other.propertyTable());
        }
        return result;
    }


    /**
     * Returns a Collection of parameter names (String objects as the elements) that
     * are recognized as valid for this business protocol.  To determine if a
     * protocol is valid, use {@link  TPBusinessProtocol#supportedProtocols()}
     * @return
     *  A Collection of names.  This is the key set of the internal table,
     *  not a copy.
     */
    public Collection getParameterNames() {
        // This is the live key set of the internal table, not a copy.
        Collection result = propertyTable().keySet();
        return result;
    }

    /**
     * Gets the currently set value of <code>key</code>, for this
     * <code>Extensions</code> collection.
     *  @param  key One of the parameter names available via
     *           {@link #getParameterNames()}.
     *
     */
     public String get(String key) {
        String result = null;
        result = getEntry(key).getValue();
        return result;
    }

    // Gets the name-value entry for the passed in key.
    // FOR IMPLEMENTATION USE ONLY.
    NameValueEntry getEntry(String key) {
        NameValueEntry result = (NameValueEntry)propertyTable().get(key);
        if (result == null) {
            // This always throws, so a null result is never returned.
            throwBadParameterException(key);
        }
        return result;
    }

    /**
     * Sets the value for the passed in key.
     * 
     * @param  key Name of parameter, one of the ones returned by
     *           {@link #getParameterNames()}..
     * @param  val Value of parameter, must be consistent with semantics.
     *
     */
    public void set(String key, String val) {
        set(0, key, val);
    }

    // Internal method that allows sequence number to be set or cleared with set.
    // If seqNum is 0, then it's not set into the existing object.
    void set(long seqNum, String key, String val) {
        set(seqNum, key, val, false);
    }
    // With bypassCheck, an unknown key is added instead of rejected.
    void set(long seqNum, String key, String val, boolean bypassCheck) {
        // The modify check comes before the key check, so a read-only state fails even for an
        // unknown key.
        getState().assertCanModify();
        NameValueEntry nve = (NameValueEntry)propertyTable().get(key);
        // Without bypassCheck an unknown key throws before nve is used, so no null dereference
        // happens.
        if (nve == null) {
            if (bypassCheck) {
                nve = new NameValueEntry(key, val);
                propertyTable().put(key, nve);
            } else {
                throwBadParameterException(key);
            }
        }
        nve.setValue(val);
        // A zero seqNum leaves an existing identifier unchanged, so the public set never clears a
        // persisted identifier.
        if (seqNum != 0) {
            nve.setIdentifier(seqNum);
        }
    }

}
