/*
 * Keeps a loader's URLs as strings in insertion order in a synchronized list. getURLs returns a
 * new array copy each time it is called.
 */
package com.gallerel.servlet.classloaderservlet;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class URLClassLoaderData extends ClassLoaderData {
    private List urls = Collections.synchronizedList(new LinkedList());

    URLClassLoaderData(ClassLoader cl) {
        super(cl);
    }

    void addURL(String url) {
        urls.add(url);
    }

    String[] getURLs() {
        return (String[]) urls.toArray(new String[0]);
    }

    String getType() {
        return "URLClassLoader";
    }
}
