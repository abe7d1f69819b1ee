package com.gallerel.servlet.jndi.java;

import com.gallerel.servlet.jndi.NamingResolver;
import com.gallerel.servlet.naming.NamingContextCurrent;

import java.util.Hashtable;

import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;

/**
 * The read-only "java:" context: "java:comp/env" is the environment of the
 * current web application, "java:comp/env/x" the object bound there as "x".
 * Outside a request of a web application nothing is bound.
 */
public class javaURLContext implements Context {

    /**
     * Only names below this root reach the resolver; the resolver gets them with "java:comp/env/"
     * removed.
     */
    static final String ENV = "java:comp/env";

    private final Hashtable m_environment;

    /** Prefix of the names this context resolves, e.g. "java:comp/env/". */
    private final String m_prefix;

    public javaURLContext(Hashtable environment) {
        this(environment, "");
    }

    private javaURLContext(Hashtable environment, String prefix) {
        // The environment is copied, so changes made here through addToEnvironment do not reach
        // the caller's table, and changes by the caller do not reach this context. A null
        // environment gives an empty one.
        m_environment = environment == null ? new Hashtable() : (Hashtable) environment.clone();
        m_prefix = prefix;
    }

    public Object lookup(String name) throws NamingException {
        // Names are relative to the prefix. The root context has prefix "", so it takes
        // "java:comp/env/jdbc/x" whole. A context returned for "java:comp/env" has prefix
        // "java:comp/env/", so "jdbc/x" gives the same full name.
        String full = m_prefix + name;
        // Trailing slashes are dropped, so "java:comp/env/" and "java:comp/env//" both name the
        // environment context itself.
        while (full.endsWith("/")) {
            full = full.substring(0, full.length() - 1);
        }
        // These two names give a sub-context, not a bound object; it gets its own copy of this
        // environment.
        if (full.equals(ENV) || full.equals("java:comp")) {
            return new javaURLContext(m_environment, full + "/");
        }
        // Anything else, e.g. "java:global/x", is not found.
        if (!full.startsWith(ENV + "/")) {
            throw new NameNotFoundException(full);
        }
        NamingContextCurrent current = NamingContextCurrent.currentContext();
        if (current == null) {
            throw new NameNotFoundException(full + " (not in a web application request)");
        }
        NamingResolver resolver = current.getNamingResolver();
        // ENV is 13 characters, so the substring starts at index 14: "java:comp/env/jdbc/x" is
        // passed on as "jdbc/x".
        return resolver.lookup(full.substring(ENV.length() + 1));
    }

    public Object lookup(Name name) throws NamingException {
        return lookup(name.toString());
    }

    /**
     * Links are not followed differently; this is the same as lookup.
     */
    public Object lookupLink(String name) throws NamingException {
        return lookup(name);
    }

    public Object lookupLink(Name name) throws NamingException {
        return lookup(name);
    }

    public Hashtable getEnvironment() throws NamingException {
        // A copy, so callers cannot change this context's environment through the result.
        return (Hashtable) m_environment.clone();
    }

    public Object addToEnvironment(String propName, Object propVal) throws NamingException {
        return m_environment.put(propName, propVal);
    }

    public Object removeFromEnvironment(String propName) throws NamingException {
        return m_environment.remove(propName);
    }

    public String getNameInNamespace() throws NamingException {
        // The root context answers ""; the context for "java:comp/env/" answers "java:comp/env".
        return m_prefix.endsWith("/") ? m_prefix.substring(0, m_prefix.length() - 1) : m_prefix;
    }

    public NameParser getNameParser(String name) throws NamingException {
        return new NameParser() {
            public Name parse(String n) throws NamingException {
                return new CompositeName(n);
            }
        };
    }

    public NameParser getNameParser(Name name) throws NamingException {
        return getNameParser(name.toString());
    }

    public String composeName(String name, String prefix) throws NamingException {
        // An empty prefix gives the name unchanged; otherwise the two are joined with "/", e.g.
        // "env" and "java:comp" give "java:comp/env".
        return prefix.length() == 0 ? name : prefix + "/" + name;
    }

    public Name composeName(Name name, Name prefix) throws NamingException {
        // The prefix is cloned because addAll changes the Name it is called on.
        return ((Name) prefix.clone()).addAll(name);
    }

    public void close() throws NamingException {
    }

    // the environment is read-only

    public void bind(String name, Object obj) throws NamingException {
        // Every changing operation, and also list and listBindings, throws with the full name. The
        // environment cannot be enumerated through this context.
        throw new OperationNotSupportedException(m_prefix + name);
    }

    public void bind(Name name, Object obj) throws NamingException {
        bind(name.toString(), obj);
    }

    public void rebind(String name, Object obj) throws NamingException {
        throw new OperationNotSupportedException(m_prefix + name);
    }

    public void rebind(Name name, Object obj) throws NamingException {
        rebind(name.toString(), obj);
    }

    public void unbind(String name) throws NamingException {
        throw new OperationNotSupportedException(m_prefix + name);
    }

    public void unbind(Name name) throws NamingException {
        unbind(name.toString());
    }

    public void rename(String oldName, String newName) throws NamingException {
        throw new OperationNotSupportedException(m_prefix + oldName);
    }

    public void rename(Name oldName, Name newName) throws NamingException {
        rename(oldName.toString(), newName.toString());
    }

    public NamingEnumeration list(String name) throws NamingException {
        throw new OperationNotSupportedException(m_prefix + name);
    }

    public NamingEnumeration list(Name name) throws NamingException {
        return list(name.toString());
    }

    public NamingEnumeration listBindings(String name) throws NamingException {
        throw new OperationNotSupportedException(m_prefix + name);
    }

    public NamingEnumeration listBindings(Name name) throws NamingException {
        return listBindings(name.toString());
    }

    public void destroySubcontext(String name) throws NamingException {
        throw new OperationNotSupportedException(m_prefix + name);
    }

    public void destroySubcontext(Name name) throws NamingException {
        destroySubcontext(name.toString());
    }

    public Context createSubcontext(String name) throws NamingException {
        throw new OperationNotSupportedException(m_prefix + name);
    }

    public Context createSubcontext(Name name) throws NamingException {
        return createSubcontext(name.toString());
    }
}
