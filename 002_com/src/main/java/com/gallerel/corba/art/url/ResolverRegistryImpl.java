package com.gallerel.corba.art.url;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_URL.Protocol;
import com.gallerel.corba.IT_URL.Registry;
import com.gallerel.corba.IT_URL.RegistryPackage.EntryAlreadyExists;
import com.gallerel.corba.IT_URL.Resolver;
import com.gallerel.corba.art.artimpl.ORBImpl;

import java.util.HashMap;
import java.util.Map;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.StringHolder;

/**
 * This is the implementation for the Resolver Registry - a per-ORB
 * registry of URL resolvers and URL protocols, keyed by name.
 */

public class ResolverRegistryImpl
    extends LocalObject
    implements Registry {

    private ORB m_orb;
    private Configuration m_config;
    public Map m_resolvers;
    public Map m_protocols;
    
    /**
     * Constructor - initialises the instance of the registry.
     */
    public ResolverRegistryImpl(ORB orb) {
        m_orb = orb;
	m_resolvers = new HashMap();
	m_protocols = new HashMap();
        try {
            m_config = ConfigurationHelper.narrow
                (m_orb.resolve_initial_references("IT_Configuration"));
        } catch (InvalidName e) {
            // No configuration, no problem
        }
    }


    /**
     * String representation (for debugging)
     */
    public String toString() {
	return "ResolverRegistryImpl";
    }


    /**
     * Adds a new resolver to the registry.
     *
     * @param key The name under which the resolver is registered.
     */
    public void add_resolver(String key, Resolver r) throws EntryAlreadyExists {
	// The first registration wins; a duplicate key raises EntryAlreadyExists instead of replacing
	// the entry.
	if (!m_resolvers.containsKey(key))  {
	    m_resolvers.put(key, r);
        } else {
	    throw new EntryAlreadyExists();
        }
    }

    /**
     * Looks up the resolver registered under the key, loading its
     * configured plugin if it is not registered yet.
     *
     * @param key The name of the resolver.
     */
    public Resolver find_resolver(String key) {
        Resolver r = (Resolver) m_resolvers.get(key);
        if (r == null) {
            // For example, the key "corbaloc" reads "url_resolvers:corbaloc:plugin". Loading that
            // plugin is expected to register the resolver, which is then looked up again.
            String plugin = "url_resolvers:" + key + ":plugin";
            StringHolder psh = new StringHolder();
            if (m_config != null) {
                try {
                    if (m_config.get_string(plugin, psh)) {
                        if (((ORBImpl)m_orb).init_plugin(psh.value, m_config)) {
                            // If the plugin loaded but registered nothing under this key, null is
                            // still returned.
                            r = (Resolver) m_resolvers.get(key);
                        }
                    }
                } catch (TypeMismatch ignored) {
                }
            }
        }
        return r;
    }

    /**
     * Adds a new protocol to the registry.
     *
     * @param key The name under which the protocol is registered.
     */
    public void add_protocol(String key, Protocol p) throws EntryAlreadyExists {
	if (!m_protocols.containsKey(key))  {
	    m_protocols.put(key, p);
        } else {
	    throw new EntryAlreadyExists();
        }
    }

    /**
     * Looks up the protocol registered under the key, loading its
     * configured plugin if it is not registered yet.
     *
     * @param key The name of the protocol.
     */
    public Protocol find_protocol(String key) {
        Protocol p = (Protocol) m_protocols.get(key);
        if (p == null) {
            // Same lazy plugin loading as for resolvers, but read from
            // "url_protocols:<key>:plugin".
            String plugin = "url_protocols:" + key + ":plugin";
            StringHolder psh = new StringHolder();
            if (m_config != null) {
                try {
                    if (m_config.get_string(plugin, psh)) {
                        if (((ORBImpl)m_orb).init_plugin(psh.value, m_config)) {
                            p = (Protocol) m_protocols.get(key);
                        }
                    }
                } catch (TypeMismatch ignored) {
                }
            }
        }
        return p;
    }

    public void shutdown() {
	// After shutdown both maps are null, so any later add or find call throws
	// NullPointerException.
	m_resolvers.clear();
	m_resolvers = null;
	m_protocols.clear();
	m_protocols = null;
    }
}
