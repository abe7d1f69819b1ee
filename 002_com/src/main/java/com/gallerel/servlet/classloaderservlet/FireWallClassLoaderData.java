/*
 * Holds the positive and negative filter strings read from a FireWallClassLoader, each in
 * insertion order. The lists are synchronized, and each getter returns a new array snapshot, so
 * changing a returned array does not affect the stored filters.
 */
package com.gallerel.servlet.classloaderservlet;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class FireWallClassLoaderData extends ClassLoaderData {
    private List filters = Collections.synchronizedList(new LinkedList());
    private List negativeFilters = Collections.synchronizedList(new LinkedList());

    FireWallClassLoaderData(ClassLoader cl) {
        super(cl);
    }

    void addFilter(String filter) {
        filters.add(filter);
    }

    String[] getFilters() {
        return (String[]) filters.toArray(new String[0]);
    }

    void addNegativeFilter(String negativeFilter) {
        negativeFilters.add(negativeFilter);
    }

    String[] getNegativeFilters() {
        return (String[]) negativeFilters.toArray(new String[0]);
    }

    String getType() {
        return "FireWallClassLoader";
    }
}
