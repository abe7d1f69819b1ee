/*
 * Installs a class loader as the current thread's context class loader and records the instance in
 * a static store against an ORB or ThreadContext. Each constructor saves the thread's previous
 * loader first, and reset puts it back. Callers construct, do their work, then call reset on the
 * same thread. reset leaves the stored registration in place; clear sets it to null.
 */
package com.gallerel.servlet.util;

import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.art.binding.ThreadContextData;

import org.omg.CORBA.ORB;

/**
 * A mechanism to associate a ClassLoader with a Orb
 */
public class ClassloaderThreadContext {
    /**
     * Shared by all instances. currentContext reads back the instance last set for an ORB.
     */
    private static final ThreadContextData top = new ThreadContextData();

    ClassLoader loader;

    /**
     * Captured per instance at construction. reset writes it into whichever thread calls it, so a
     * call from a different thread gives that thread this loader.
     */
    private ClassLoader oldCL;

    public ClassloaderThreadContext(ThreadContext tc, ClassLoader cl) {
        top.set(tc, this);
        loader = cl;
        setContextClassLoader(loader);
    }

    public ClassloaderThreadContext(ORB orb, ClassLoader cl) {
        top.set(orb, this);
        loader = cl;
        setContextClassLoader(loader);
    }

    /**
     * Filled lazily on first use by the ORB-only constructor and then reused, so that constructor
     * installs the loader that loaded this class.
     */
    static Class contextClass;

    public ClassloaderThreadContext(ORB orb) {
        this(orb,
                (contextClass == null ? (contextClass = classForName("com.gallerel.servlet.util.ClassloaderThreadContext"))
                        : contextClass).getClassLoader());
    }

    public void reset() {
        resetContextClassLoader();
    }

    private void setContextClassLoader(final ClassLoader l) {
        oldCL = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(l);
    }

    private void resetContextClassLoader() {
        Thread.currentThread().setContextClassLoader(oldCL);
    }

    static public ClassloaderThreadContext currentContext(ORB orb) {
        return (ClassloaderThreadContext) top.get(orb);
    }

    public ClassLoader getClassLoader() {
        return loader;
    }

    static public void clear(ORB orb) {
        top.set(orb, null);
    }

    /**
     * Rethrows a missing class as NoClassDefFoundError, so callers need not handle a checked
     * exception.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
