/*
 * Serves JNDI lookups as a read-only naming context backed by the messaging server's context.
 * lookup fetches the server context from ObjectFactory on first use, passing this context's
 * environment, resolves the name through it, and has ObjectFactory.getObjectInstance build the
 * object from the answer. Bind, rebind, unbind, rename and subcontext calls throw
 * OperationNotSupportedException, and listing throws NotContextException. Each Name overload
 * delegates to its String form via toString.
 */
package com.gallerel.jms.naming;

import com.gallerel.jms.orb.ORBFacade;
import com.gallerel.messaging.IT_JMS.ServerContext;
import com.gallerel.messaging.IT_JMS.ServerContextHelper;

import java.util.Hashtable;

import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.NotContextException;
import javax.naming.OperationNotSupportedException;

/** 
 *  javax.naming.Context
 */

class Ctx implements javax.naming.Context {


    // all contexts refer to server context
    private ServerContext m_server_context;

    // clone of the environment sent
    private Hashtable m_env;



    /**
     * Copies the table so later changes by the caller do not reach this context. A null
     * environment stays null until addToEnvironment is called.
     */
    Ctx(Hashtable env) {

        m_env = (env != null) ? (Hashtable)env.clone() : null;

    }


    ///////////////////////////////////////////////////////////////////////////
    // Context Implementation

    public Object lookup(String name) throws NamingException {

        // An empty name gives a fresh context over a copy of this environment. It does not share
        // the cached server context and fetches its own on its first lookup.
        if (name.equals("")) {
            
            return new Ctx(m_env);
            
        } else {

            try {

                // Fetched once per Ctx and cached; if fetching throws, the field stays null and
                // the next lookup tries again.
                if (m_server_context == null) {
                    m_server_context = 
                        ServerContextHelper.narrow(ObjectFactory.key_to_object(
                                     m_env, ORBFacade.SERVER_CONTEXT_VAR.m_key));
                }

                Object obj = ObjectFactory.getObjectInstance(
                                       m_server_context.resolve_to_string(name));

                // A null result and any exception, including the one thrown here, all end as the
                // same NameNotFoundException.
                if (obj == null) {
                    throw new NameNotFoundException(name + " not found");
                }

                return obj;
            }
            catch (Exception err) {
                throw new NameNotFoundException(name + " not found");
            }
        }
    }





    public Object lookup(Name name) throws NamingException {
        return lookup(name.toString());
    }

    public void bind(String name, Object obj) 
        throws NamingException {
        throw new OperationNotSupportedException("JMS Context readonly");
    }

    public void bind(Name name, Object obj) 
        throws NamingException {
        bind(name.toString(), obj);
    }

    public void rebind(String name, Object obj) 
        throws NamingException {
        throw new OperationNotSupportedException("JMS Context readonly");
    }

    public void rebind(Name name, Object obj) 
        throws NamingException {
        rebind(name.toString(), obj);
    }

    public void unbind(String name) 
        throws NamingException {
        throw new OperationNotSupportedException("JMS Context readonly");
    }

    public void unbind(Name name) 
        throws NamingException {
        unbind(name.toString());
    }

    public void rename(String oldName, String newName) 
        throws NamingException {
        throw new OperationNotSupportedException("JMS Context readonly");
    }

    public void rename(Name oldName, Name newName) 
        throws NamingException {
        rename(oldName.toString(), newName.toString());
    }

    public NamingEnumeration list(String name) 
        throws NamingException {
        throw new NotContextException(name + " cannot be listed");
    }

    public NamingEnumeration list(Name name) 
        throws NamingException {
        return list(name.toString());
    }

    public NamingEnumeration listBindings(String name) 
        throws NamingException {
        throw new NotContextException(name + " cannot be listed");
    }

    public NamingEnumeration listBindings(Name name) 
        throws NamingException {
        return listBindings(name.toString());
    }

    public void destroySubcontext(String name) 
        throws NamingException {
        throw new OperationNotSupportedException("JMS Context readonly");
    }

    public void destroySubcontext(Name name) 
        throws NamingException {
        destroySubcontext(name.toString());
    }

    public Context createSubcontext(String name) 
        throws NamingException {
        throw new OperationNotSupportedException("JMS Context readonly");
    }

    public Context createSubcontext(Name name) 
        throws NamingException {
        return createSubcontext(name.toString());
    }

    /**
     * No link resolution is done; a link name is looked up like any other name.
     */
    public Object lookupLink(String name) 
        throws NamingException {
        return lookup(name);
    }

    public Object lookupLink(Name name) 
        throws NamingException {
        return lookupLink(name.toString());
    }

    public NameParser getNameParser(String name) 
        throws NamingException {
        throw new OperationNotSupportedException("No parser");
    }

    public NameParser getNameParser(Name name) 
        throws NamingException {
        return getNameParser(name.toString());
    }

    public String composeName(String name, String prefix) 
        throws NamingException {
        Name res = 
            composeName(new CompositeName(name), new CompositeName(prefix));
        return res.toString();
    }

    public Name composeName(Name name, Name prefix) 
        throws NamingException {
        // The prefix is cloned so the caller's Name is left as it was; e.g. prefix a/b and name c
        // give a/b/c.
        Name clone_prefix = (Name)prefix.clone();
        clone_prefix.addAll(name);
        return clone_prefix;
    }

    public Object addToEnvironment(String propName, 
                                   Object propVal) 
        throws NamingException {
        // The table is created lazily so a context built with a null environment can still take
        // properties; the call returns the previous value or null.
        if (m_env == null)
            m_env = new Hashtable(5, (float).75);
        return m_env.put(propName, propVal);
    }

    public Object removeFromEnvironment(String propName) 
        throws NamingException {
        return (m_env == null) ? null : m_env.remove(propName);
    }

    /**
     * Callers get a copy, or a new empty table when none was set, so changes to it do not reach
     * this context.
     */
    public Hashtable getEnvironment() throws NamingException {
        return (m_env == null) ? 
            new Hashtable(3, (float).75) : 
            (Hashtable)m_env.clone();
    }
    
    public String getNameInNamespace() throws NamingException {
        return ""; // unknown
    }

    public void close() throws NamingException {
    }



}
