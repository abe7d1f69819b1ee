/*
 * Adds nested data for delegate loaders to the URL list inherited from URLClassLoaderData.
 * Delegates are kept in insertion order in a synchronized list and returned as a snapshot array;
 * the reported type differs from the plain URL loader's.
 */
package com.gallerel.servlet.classloaderservlet;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class URLClassLoaderCEData extends URLClassLoaderData {
    private List delegates = Collections.synchronizedList(new LinkedList());

    URLClassLoaderCEData(ClassLoader cl) {
        super(cl);
    }

    void addDelegateClassLoaderData(ClassLoaderData cld) {
        delegates.add(cld);
    }

    ClassLoaderData[] getDelegateData() {
        return ((ClassLoaderData[]) delegates.toArray(new ClassLoaderData[0]));
    }

    String getType() {
        return "URLClassLoaderCE";
    }
}
