/*
 * Serves read-only JNDI lookups for names that begin with iona:jms/ or iona:notify/, and keeps its
 * own copy of the environment it was given. For iona:jms/ names it obtains a remote ServerContext
 * through ObjectFactory on first use, asks it for the bound object as bytes, and rebuilds the
 * object with ObjectFactory.getObjectInstance. For iona:notify/topic/ names it resolves the object
 * locally from the environment instead. Mutating operations throw OperationNotSupportedException
 * and listing throws NotContextException, while each Name overload converts its argument to a
 * string and calls the String form. getDestinationURL builds the iona:jms/ URLs that lookup
 * accepts.
 */
package com.gallerel.jms.naming.iona;

import com.gallerel.jms.naming.ObjectFactory;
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

public class ionaURLContext implements Context {

    /**
     * Private copy of the caller's environment, or null when none was given; it is the source for
     * locating the server context and for notify lookups.
     */
    private Hashtable m_environment;

    /**
     * Remote naming context, set on the first iona:jms/ lookup and reused by later lookups on this
     * instance.
     */
    private ServerContext m_server_context;

    private static final String URL_PREFIX = "iona:jms/";

    private static final String URL_SEPARATOR = "/";

    private static final String QUEUE_TYPE = "queue";

    private static final String TOPIC_TYPE = "topic";

    private static final String NOTIFY_PREFIX = "iona:notify/";

    private static final String CONNECTION_FACTORY = "connectionFactory";

    public ionaURLContext(Hashtable p_environment) {
        // The clone keeps later edits to the caller's table and edits made here through
        // addToEnvironment apart from each other; Hashtable.clone is shallow, so both tables share
        // the same values.
        m_environment = (p_environment != null) ? (Hashtable) p_environment
                .clone() : null;
    }

    public Object lookup(String p_name) throws NamingException {
        Object result = null;

        // An empty name denotes this context itself, so a fresh context over the same environment
        // is returned.
        if ("".equals(p_name)) {
            result = new ionaURLContext(m_environment);
        } else if (p_name.startsWith(URL_PREFIX)) {
            // Example: iona:jms/queue/orders leaves the path queue/orders, which the server
            // resolves within its own namespace.
            String path = p_name.substring(URL_PREFIX.length());

            try {
                // The server context is fetched only when the field is still null; if locating or
                // narrowing it fails, the field stays null and the next lookup tries again.
                if (m_server_context == null) {
                    m_server_context = ServerContextHelper
                            .narrow(ObjectFactory
                                    .key_to_object(
                                            m_environment,
                                            ORBFacade.SERVER_CONTEXT_VAR.m_key));
                }

                byte[] bytes = m_server_context.resolve_to_string(path);
                result = ObjectFactory.getObjectInstance(bytes);
                // This NameNotFoundException is caught by the handler below and rethrown, so
                // callers see the "lookup failed" form of the message.
                if (result == null) {
                    throw new NameNotFoundException(p_name + " not found");
                }
            } catch (Exception ex) {
                throw new NameNotFoundException(p_name
                        + " lookup failed: " + ex);
            }
        } else if (p_name.startsWith(NOTIFY_PREFIX)) {
            String path = p_name.substring(NOTIFY_PREFIX.length());

            // Only topic paths are accepted for notify names, so iona:notify/queue/x fails here.
            if (!path.startsWith(TOPIC_TYPE))
                throw new NameNotFoundException(p_name
                        + " lookup failed: Only notify topics supported");

            // Skips the word topic and the single separator after it: iona:notify/topic/news gives
            // path topic/news, then sPath news.
            String sPath = path.substring(TOPIC_TYPE.length() + 1);

            try {
                result = ObjectFactory.getLocalObjectInstance(sPath,
                        m_environment);
            } catch (Exception ex) {
                throw new NameNotFoundException(p_name
                        + " lookup failed: " + ex);
            }

            if (result == null)
                throw new NameNotFoundException(p_name + " not found");
        }

        // A name with neither prefix reaches this point with result still null, and null is
        // returned.
        return result;
    }

    public Object lookup(Name p_name) throws NamingException {
        return lookup(p_name.toString());
    }

    public void bind(String p_name, Object p_object) throws NamingException {
        throw new OperationNotSupportedException("JMS Context readonly");
    }

    public void bind(Name p_name, Object p_object) throws NamingException {
        bind(p_name.toString(), p_object);
    }

    public void rebind(String p_name, Object p_object)
            throws NamingException {
        throw new OperationNotSupportedException("JMS Context readonly");
    }

    public void rebind(Name p_name, Object p_object) throws NamingException {
        rebind(p_name.toString(), p_object);
    }

    public void unbind(String p_name) throws NamingException {
        throw new OperationNotSupportedException("JMS Context readonly");
    }

    public void unbind(Name p_name) throws NamingException {
        unbind(p_name.toString());
    }

    public void rename(String p_oldName, String p_newName) throws NamingException {
        throw new OperationNotSupportedException("JMS Context readonly");
    }

    public void rename(Name p_oldName, Name p_newName) throws NamingException {
        rename(p_oldName.toString(), p_newName.toString());
    }

    public NamingEnumeration list(String p_name) throws NamingException {
        throw new NotContextException(p_name + " cannot be listed");
    }

    public NamingEnumeration list(Name p_name) throws NamingException {
        return list(p_name.toString());
    }

    public NamingEnumeration listBindings(String p_name) throws NamingException {
        throw new NotContextException(p_name + " cannot be listed");
    }

    public NamingEnumeration listBindings(Name p_name) throws NamingException {
        return listBindings(p_name.toString());
    }

    public void destroySubcontext(String p_name) throws NamingException {
        throw new OperationNotSupportedException("JMS Context readonly");
    }

    public void destroySubcontext(Name p_name) throws NamingException {
        destroySubcontext(p_name.toString());
    }

    public Context createSubcontext(String p_name) throws NamingException {
        throw new OperationNotSupportedException("JMS Context readonly");
    }

    public Context createSubcontext(Name p_name) throws NamingException {
        return createSubcontext(p_name.toString());
    }

    public Object lookupLink(String p_name) throws NamingException {
        // Links are not treated separately, so this behaves exactly like lookup.
        return lookup(p_name);
    }

    public Object lookupLink(Name p_name) throws NamingException {
        return lookupLink(p_name.toString());
    }

    public NameParser getNameParser(String p_name) throws NamingException {
        throw new OperationNotSupportedException("No parser");
    }

    public NameParser getNameParser(Name p_name) throws NamingException {
        return getNameParser(p_name.toString());
    }

    public String composeName(String p_name, String p_prefix)
            throws NamingException {
        return composeName(new CompositeName(p_name),
                new CompositeName(p_prefix)).toString();
    }

    /**
     * Example: prefix a/b and name c give a/b/c; the prefix is cloned so the caller's Name is left
     * unchanged.
     */
    public Name composeName(Name p_name, Name p_prefix) throws NamingException {
        Name result = (Name) (p_prefix.clone());
        result.addAll(p_name);
        return result;
    }

    public Object addToEnvironment(String p_propName, Object p_propVal)
            throws NamingException {
        // The table is created here on demand because the constructor stores null when given a
        // null environment.
        if (m_environment == null) {
            m_environment = new Hashtable(5, 0.75f);
        }
        return m_environment.put(p_propName, p_propVal);
    }

    public Object removeFromEnvironment(String p_propName)
            throws NamingException {
        if (m_environment == null) {
            return null;
        }

        return m_environment.remove(p_propName);
    }

    /**
     * Callers receive either a copy or a new empty table, never the internal one.
     */
    public Hashtable getEnvironment() throws NamingException {
        if (m_environment == null) {
            return new Hashtable(5, 0.75f);
        } else {
            return (Hashtable) m_environment.clone();
        }
    }

    public String getNameInNamespace() throws NamingException {
        return "";
    }

    public void close() throws NamingException {
    }

    /**
     * Builds a name in the form lookup accepts: getDestinationURL(0, "orders") gives
     * iona:jms/queue/orders, and getDestinationURL(1, "news") gives iona:jms/topic/news.
     */
    static public String getDestinationURL(int p_type, String p_name) {
        // type 0 is a queue, anything else a topic
        String prefix = (p_type == 0) ? QUEUE_TYPE : TOPIC_TYPE;

        return URL_PREFIX+prefix+URL_SEPARATOR+p_name;
    }
}
