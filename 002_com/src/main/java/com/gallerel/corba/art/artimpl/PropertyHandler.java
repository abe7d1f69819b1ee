/*
 * Acts as a node in a singly linked chain of property sources. get_properties and
 * get_property_names walk from the receiver through m_next, and each node's filter updates one
 * shared result, so later nodes can see and override what earlier nodes produced. The base filters
 * throw NO_IMPLEMENT, so every node in a chain must be a subclass.
 */
package com.gallerel.corba.art.artimpl;

import java.util.Vector;

import org.omg.CORBA.NO_IMPLEMENT;

class PropertyHandler {

    private PropertyHandler m_next;

    PropertyHandler() {
    }
    // run the filters of the whole chain
    String[] get_properties(String[] names, String[] values) {
        String[] results;
        if (names == null) {
            return null;
        }
        results = new String[names.length];

        // copy defaults. Required for args processing
        if (values != null) {
            // The defaults must not be longer than names, or arraycopy throws; slots with no
            // default stay null until some filter sets them.
            System.arraycopy(values, 0 , results, 0, values.length);
        }
        PropertyHandler handler = this;
        while (handler != null) {
            handler.filter(names, results);
            handler = handler.m_next;
        }
        return results;
    }


    String[] get_property_names(String[] initial_names) {
        Vector names;
        if (initial_names != null) { 
            // The initial names keep their order, and filters append after them.
            names = new Vector(initial_names.length, 1);
            for (int i = 0; i < initial_names.length; i ++) {
                names.add(i, initial_names[i]); 
            }
        }
        else {
            names = new Vector(0, 1);
        }

        PropertyHandler handler = this;
        while (handler != null) {
            handler.filter(names);
            handler = handler.m_next;
        }

        String[] result = new String[names.size()];
        names.toArray(result);

        if (result == null) {
            result = initial_names;
        }

        return result;
    }


    public void filter(String[] names, String[] results) {
        throw new NO_IMPLEMENT();
    }

    public void filter(Vector names) {
        throw new NO_IMPLEMENT();
    }

    /**
     * Replaces any existing link and returns the receiver, so a.then(b.then(c)) yields the chain
     * a, b, c.
     */
    public PropertyHandler then(PropertyHandler next) {
        m_next = next;
        return this;
    }
}
