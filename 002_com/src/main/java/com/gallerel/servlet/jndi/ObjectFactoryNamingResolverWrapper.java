package com.gallerel.servlet.jndi;

import javax.naming.NamingException;
import javax.naming.Reference;
import javax.naming.spi.NamingManager;

/**
 * Hands references found by the wrapped resolver to their object factory, so
 * callers get the object rather than its reference.
 */
public class ObjectFactoryNamingResolverWrapper implements NamingResolver {

    protected final NamingResolver m_resolver;

    public ObjectFactoryNamingResolverWrapper(NamingResolver resolver) {
        m_resolver = resolver;
    }

    public Object lookup(String name) throws NamingException {
        Object o = m_resolver.lookup(name);
        if (o instanceof Reference) {
            try {
                // The factory gets only the reference, with no name, context or environment. If no
                // factory can build the object, NamingManager returns the reference itself.
                return NamingManager.getObjectInstance(o, null, null, null);
            } catch (NamingException e) {
                // Naming errors pass through unchanged; any other failure is wrapped with the name
                // and the root cause.
                throw e;
            } catch (Exception e) {
                NamingException ne = new NamingException(name + ": " + e);
                ne.setRootCause(e);
                throw ne;
            }
        }
        return o;
    }
}
