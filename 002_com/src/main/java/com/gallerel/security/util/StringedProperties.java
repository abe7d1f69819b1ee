package com.gallerel.security.util;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.SortedSet;
import java.util.TreeSet;

/** This class provides a subMap based on the string that follows the last
 *  \".\".  The object returned is a Properties class with a key of
 *  the properties minus the string at the end.
 *  example:
 *     key="file.2.truststore.filename" --> "file.2.truststore"
 *     key="file.2.truststore.password" --> "file.2.truststore"
 *     key="file3.aliased.alias"        --> "file3.aliased"
 *
 */

public class StringedProperties {
    /**
     * Holds the caller's Properties without copying, so later changes to them show up in every
     * view.
     */
    private Properties properties;
    
    public StringedProperties(Properties properties) {
        this.properties = properties;
    }

    /** Return the Properties, ignoring the string at the end. */
    public Properties getPlainProperties() {
        Properties plain = new Properties();
        // Only the keys with no dot, so no string at the end, are kept, with their values as
        // they are.
        Iterator entries = properties.entrySet().iterator();
        
        while(entries.hasNext()) {
            Map.Entry entry = (Map.Entry)entries.next();

            if (((String)entry.getKey()).indexOf('.') == -1)
                plain.setProperty((String)entry.getKey(),
                                  (String)entry.getValue());
        }
        return plain;
    }

    /** Return a subMap of the properties, only those that end in the specified string */
    public Properties getStringedProperties(String stringEnd) {
        // For stringEnd "alias" the key "file3.aliased.alias" becomes "file3.aliased". A key
        // without a dot never matches.
        String endString = new StringBuffer().append(".").append(stringEnd).toString();
        Properties subset = new Properties();
        
        Iterator entries = properties.entrySet().iterator();
        
        while(entries.hasNext()) {
            Map.Entry entry = (Map.Entry)entries.next();
            String key=(String)entry.getKey();

            if (key.endsWith(endString)) {
                subset.setProperty(key.substring(0,key.length()-endString.length()),
                                   (String)entry.getValue());
            }
        }
        return subset;
    }

    /** Returns an iterator of each string used at the end of any property.  
     *  These are sorted uniqely; so "bob.arf" and "jane.arf" will only
     *  report an iterator containing "arf".  The iterator is sorted
     *  alphabetically.
     */
    public Iterator strings() {
        SortedSet results = new TreeSet();
        Iterator entries = properties.entrySet().iterator();
        
        while(entries.hasNext()) {
            Map.Entry entry = (Map.Entry)entries.next();
            String key=(String)entry.getKey();
            
            // Keys without a dot add "" to the set.
            results.add(getTail(key));
        }
        
        return results.iterator();
    }

    /** Return true if the plain properties are not empty.
     */
    public boolean hasPlainProperties() {
        return getPlainProperties().size() > 0;
    }

    /** Returns an iterator of the plain properties first, and then anyother
     *  properties.
     */
    public Iterator iterator() {
        return new PropertiesIterator();
    }
    
    /**
     * Returns the text after the last dot. "a.b" gives "b", "a." gives "" and "ab" gives "". The
     * check on lastDot is always true here.
     */
    private String getTail(String str) {
        int lastDot = str.lastIndexOf('.');
        if (lastDot==-1) {
            return "";
        }
        
        String string="";
        if (lastDot<str.length()) {
            string = str.substring(lastDot+1,str.length());
        }
        
        return string;
    }
    
    private class PropertiesIterator implements Iterator {
        Iterator strings; // all the "foo" Strings
        /**
         * Returned at most once, before any stringed subset, so the caller gets the plain view
         * first.
         */
        Properties plainProperties; // null once returned or if empty
        
        public PropertiesIterator() {
            strings = strings();
            plainProperties = getPlainProperties();
            // An empty plain map is never returned.
            if (plainProperties.size()==0) plainProperties=null;
        }
        
        public boolean hasNext() {
            // A key with no dot puts "" into strings. Calling getStringedProperties("") then
            // matches keys ending in ".".
            return plainProperties != null || strings.hasNext();
        }
        
        public Object next() {
            if (plainProperties != null) {
                Properties ret = plainProperties;
                plainProperties=null;
                return ret;
            }

            if (strings.hasNext()) {
                return getStringedProperties((String)strings.next());
            }
            
            // Returned only when hasNext() is false; no NoSuchElementException is thrown.
            return null;
        }
        
        public void remove() {
            throw new UnsupportedOperationException("remove not supported by this iterator");
        }
    }
}
