/*
 * Keeps a named map from association options to on/off flags and answers two questions about it:
 * whether it covers every option that another set turns on (canSupport), and which bit mask its
 * enabled options combine into (associationOptions). Sets are filled through add or addAll. addAll
 * and both queries walk the entries through iterator(), so they see the map's sorted key order.
 * toString prints the name followed by the combined mask.
 */
package com.gallerel.corba.tls.policy_resolution;

import com.gallerel.corba.security.AssociationOption;
import com.gallerel.corba.security.AssociationOptions;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Represents a named association options set, mapping each
 * association option to whether it is enabled.
 *
 **/

public class AssociationOptionsSet {

        /**
        *  Construct with name of set.
        **/
        public AssociationOptionsSet (String name) {
            m_name = name;
            // A TreeMap with no comparator, so AssociationOption keys must be mutually comparable
            // or put can throw ClassCastException.
            m_map  = new TreeMap ();                        
        }

        public String toString () {
            return m_name + " "  + associationOptions().toString();
        }

        public String name() { return m_name; }

        public void add (AssociationOption opt, boolean state) throws UnsupportedAssociationOptionException {
            // Putting an option that is already present replaces its earlier state, so the last
            // call for an option wins.
            m_map.put (opt, new Boolean (state));
        }
                    
        /**
         * Copies each entry of toAdd through add, so an option present in both sets ends up with
         * toAdd's state; the casts rely on every value being a Boolean.
         */
        public final void addAll (AssociationOptionsSet toAdd) throws UnsupportedAssociationOptionException {
            Map.Entry entry = null;
            for (Iterator i = toAdd.iterator(); i.hasNext();) {
                entry = (Map.Entry) i.next();
                add ((AssociationOption) entry.getKey(), ((Boolean) entry.getValue()).booleanValue());
            }
        }
            
        /**
        * Tests whether every option enabled in other is also
        * present and enabled in this set.
        **/
        public boolean canSupport (AssociationOptionsSet other) {

            AssociationOption option_name = null;

            for (Iterator i = other.iterator(); i.hasNext();) {
                Map.Entry entry = (Map.Entry) i.next();
                option_name = (AssociationOption) entry.getKey();
                boolean other_state = ((Boolean) entry.getValue()).booleanValue();
                // Only options that are 'on' in the other set must be supported here.
                if (other_state) {
                    // An option that is on in other but absent here fails the test at once; for
                    // example this={A:on, B:off} and other={B:on} returns false.
                    if (!m_map.containsKey (option_name)) {
                        return false;
                    }
                    else {
                        // A stored false, or a null value, also fails; other={A:on, B:off} against
                        // the set above passes, because B is off in other.
                        Boolean my_value = (Boolean) m_map.get(option_name);
                        // Must be enabled.
                        if (my_value == null || !my_value.booleanValue()) {
                            return(false);
                        }
                    }
                }
            }
            // Options that are off in other never matter, so an empty or all-off other is always
            // supported.
            return true;
                
        }

        /** 
        * Convert our set into a AssociationOptions value.
        **/
        public final AssociationOptions associationOptions() {
            // Starts at zero, so a set with no enabled options yields a zero mask; each enabled
            // option's value is ORed in, e.g. enabled options worth 2 and 8 give 10, and the int
            // result of | is cast back to short.
            short value = 0;
            for (Iterator i = iterator(); i.hasNext();) {
                Map.Entry entry = (Map.Entry) i.next();
                AssociationOption option_name = (AssociationOption) entry.getKey();
                boolean state = ((Boolean) entry.getValue()).booleanValue();
                if (state) {                    
                    value = (short) (value | option_name.value());
                }
            }
            return new AssociationOptions (value);
        }

        /**
         * Returns an iterator over the map's own entry set in key order; each entry's value is a
         * Boolean.
         */
        public final Iterator iterator() {
            return m_map.entrySet().iterator();
        }

        // implementation
            
        protected    Map    m_map;
        private         String m_name;

        /**
         * Private, so outside code must name a set through the public constructor.
         */
        private AssociationOptionsSet () { m_name = ""; m_map  = new TreeMap (); }

} // AssociationOptionsSet
