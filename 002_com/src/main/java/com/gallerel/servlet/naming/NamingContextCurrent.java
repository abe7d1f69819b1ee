package com.gallerel.servlet.naming;

import com.gallerel.servlet.jndi.NamingResolver;
import com.gallerel.servlet.jndi.ObjectFactoryNamingResolverWrapper;

import java.util.Stack;

import org.omg.CORBA.ORB;

/***
 * This class is responsible for keeping track of the binding context in which
 * a servant executes.  This context information is stored in thread local storage.
 *
 * Outside of the binding context, getContextStack().size() will return 0. Inside of
 * the binding context, which is per-servant/per-request, the top of the thread-local stack
 * will contain a reference to a per-request NamingContextCurrent object.
 *
 * This object contains a NamingResolver reference which should be used by any session
 * servants in the process of being upcalled.
 */
public class NamingContextCurrent {
    /**
     * Thread local session storage.
     */
    static ThreadLocal top = new ThreadLocal();

    /**
     * The NamingResolver is the user's object that the session servant will use to store/retrieve
     * HttpSessionAttribute objects.
     */
    private NamingResolver m_resolver;

    /**
     * A reference to the ORB this context is scoped to.
     */
    private ORB m_orb;

    /**
     * Constructing the object is what enters the binding context: it is pushed onto this thread's
     * stack. Each construction must be paired with one clear() on the same thread.
     */
    public NamingContextCurrent(ORB orb, NamingResolver resolver) {
        m_orb = orb;
        //Wrap the naming resolver with a wrapper to take care of ObjectFactory invocations
        m_resolver = new ObjectFactoryNamingResolverWrapper(resolver);
        getContextStack().push(this);
    }

    public NamingResolver getNamingResolver() {
        return m_resolver;
    }

    public ORB getORB() {
        return m_orb;
    }
    
    /**
     * Returns null outside any binding context. Nested contexts resolve to the innermost, most
     * recently constructed one.
     */
    public static NamingContextCurrent currentContext() {
        if (getContextStack().size() > 0)
            return (NamingContextCurrent) getContextStack().peek();
        else
            return null;
    }

    /**
     * Pops only the innermost context. On an empty stack it does nothing rather than throwing
     * EmptyStackException.
     */
    public static void clear() {
        if (getContextStack().size() > 0)
            getContextStack().pop();
    }

    /**
     * Drops the whole stack for this thread. The next access lazily creates a fresh empty one.
     */
    public static void clearAll() {
        top.set(null);
    }

    /**
     * Creates the per-thread stack on first use, so callers never see null.
     */
    private static Stack getContextStack() {
        if (top.get() == null) {
            top.set(new java.util.Stack());
        }
        return (Stack) top.get();
    }
}
