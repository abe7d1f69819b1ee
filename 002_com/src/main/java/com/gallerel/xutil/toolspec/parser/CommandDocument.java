package com.gallerel.xutil.toolspec.parser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The parameters given on a command line, each with its values in the order
 * they were given.
 */
public class CommandDocument {

    /**
     * Maps each name to a List of its values. A name appears only once it has at least one value,
     * so no list is ever empty.
     */
    private final Map values = new HashMap();

    void add(String name, String value) {
        List list = (List) values.get(name);
        if (list == null) {
            list = new ArrayList();
            values.put(name, list);
        }
        list.add(value);
    }

    /** The values given to the parameter; empty if it was not given. */
    public String[] getParameters(String name) {
        List list = (List) values.get(name);
        if (list == null) {
            return new String[0];
        }
        // A new array is built on each call, so callers cannot change the stored values through
        // it.
        return (String[]) list.toArray(new String[list.size()]);
    }
}
