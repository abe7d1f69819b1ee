package com.gallerel.util;

import com.gallerel.common.util.Debug;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * A filtered container that can be used to extract a particular
 * sub-section of properties: only keys starting with the filter are kept.
 */

public class FilterProperties extends Properties {

    
    /**
     * The key prefix to keep. When _ignorecase is set it is lowercased, and keys are lowercased
     * before comparison.
     */
    String _filter = null;
    boolean _ignorecase;
    
    /**
     * Create a new FilterProperties.
     * <br>
     * Note that filter must be non-&nbsp;null or an
     * NullPointerException will be thrown.
     *
     */

    public FilterProperties(String filter) {
        super();
        if (null != filter) {
           _filter = filter;
        } else {
           Debug.println("FilterProperties received a null filter string!");
           throw new NullPointerException("FilterProperties received a null filter string!");
        }
    }

    
    /**
     * Create a new FilterProperties.
     * <br>
     * The filter is the empty string, so no key is
     * filtered out.
     *
     */

    
    public FilterProperties() {
       super();
       _filter = "";
    }

    /**
     * Create a new FilterProperties that ignores case.
     * <br>
     * The defaults are a copy of the given properties
     * with the filter applied.
     *
     * @param p The properties to use for defaults.
     * @param filter  Filter to apply.  Must not be null.
     *
     * @see #FilterProperties(java.util.Properties,java.lang.String,boolean)
     *
     */

    public FilterProperties(Properties p, String filter) {
        this(p, filter, true);
    }

    /**
     * Create a new FilterProperties with the optional ability to
     * filter on the case of the property keys.
     * Case checking adds some run time.
     *
     * @param p The properties to use for defaults.  
     * @param filter  Filter to apply.  Must not be null.
     * @param ignorecase If true, case is ignored.
     *
     */

    public FilterProperties(Properties p, String filter, boolean ignorecase) {
        
        // Throws NullPointerException for a null filter before anything is copied.
        this(filter);        
        // The defaults are a copy, so later changes to p are not seen. Properties that p itself
        // inherits are flattened into the copy.
        defaults = copy(p);
        
        _ignorecase = ignorecase;
        if (_ignorecase) {
            // Example: filter "Xdi." with ignorecase keeps both "xdi.a" and "XDI.b".
            _filter = _filter.toLowerCase();
        }
        
        // apply filter to defaults
        applyFilter(defaults, _filter, ignorecase);        
    }

    /**
     * Reads properties from an InputStream as would
     * <CODE>java.util.Properties.load</CODE> and then applies
     * the filter to it.
     *
     * @param in The stream to read properties from.
     * @exception IOException Thrown if there is an error.
     *
     * @see java.util.Properties#load(java.io.InputStream)
     */

    public synchronized void load(InputStream in) throws IOException {
        super.load(in);
        // The filter is applied again after loading, so any key put in by load that does not match
        // is dropped.
        applyFilter(this, _filter, _ignorecase);
    }
    
    
    
    /**
     * Overidden put object that filters out
     * values not matching the filter.
     *
     * @exception NullPointerException if key is null.
     */

    public synchronized Object put(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException();
        }
        // Keys that are not Strings are never stored. put returns null for them and for dropped
        // keys alike, so null does not show whether the key was stored.
        if (key instanceof String) {
            String k = (String) key;
            // if ignore case, lowercase
            if (_ignorecase) {
                k = k.toLowerCase();
            }
            
            // don't worry about value
            if (k.startsWith(_filter)) {
                // The key is stored with its original case. Only the comparison is lowercased.
                return super.put(key, value);
            }
        }
        
        return null;
    }

    
    /**
     * Create a copy.
     *
     * @todo Think about perf.
     */

    protected static Properties copy(Properties p) {
        Properties retVal = new Properties();
        // propertyNames includes p's own defaults, and getProperty resolves through them.
        Enumeration e = p.propertyNames();
        while (e.hasMoreElements()) {
            String key = (String) e.nextElement();
            retVal.put(key, p.getProperty(key));            
        }
        return retVal;
    }

    /**
     * Remove properties from 'set' any keys that doesn't
     * start with a certain sub-string.
     *
     * @param p The Properties to filter.
     * @param filter The filter matching the keys to keep.
     * @param ignorecase If true, case is ignored.
     *
     */

    protected static void applyFilter(Properties p, 
                                       String filter, boolean ignorecase) {
        // first pass: collect
        Vector temp = new Vector();
        Enumeration e = p.propertyNames();
        while (e.hasMoreElements()) {
            String key = (String) e.nextElement();
            if (key != null) {
                String compareKey = key;
                if (ignorecase) {
                    compareKey = compareKey.toLowerCase();
                }
                if (!compareKey.startsWith(filter)) {
                    // Keys are collected first and removed only after the enumeration has
                    // finished.
                    temp.addElement(key);
                } 
            }
        }
        
        for (int i = 0; i < temp.size(); i++) {
            p.remove(temp.elementAt(i));
        }        
    }    
}
