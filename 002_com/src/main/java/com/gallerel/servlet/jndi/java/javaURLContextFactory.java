package com.gallerel.servlet.jndi.java;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.spi.ObjectFactory;

/**
 * JNDI URL context factory of the "java:" scheme (found through the package
 * prefix com.gallerel.servlet.jndi that NamingContextPerORBState registers):
 * "java:comp/env/..." names resolve in the environment of the web application
 * whose request the current thread serves.
 */
public class javaURLContextFactory implements ObjectFactory {

    /**
     * A null obj gives a root context that resolves full "java:" names. A String is looked up at
     * once. For a String array only the first URL is tried, and an empty array gives null. Any
     * other obj gives null.
     */
    public Object getObjectInstance(Object obj, Name name, Context nameCtx, Hashtable environment)
        throws Exception {
        javaURLContext context = new javaURLContext(environment);
        if (obj == null) {
            return context;
        }
        if (obj instanceof String) {
            return context.lookup((String) obj);
        }
        if (obj instanceof String[]) {
            String[] urls = (String[]) obj;
            return urls.length == 0 ? null : context.lookup(urls[0]);
        }
        return null;
    }
}
