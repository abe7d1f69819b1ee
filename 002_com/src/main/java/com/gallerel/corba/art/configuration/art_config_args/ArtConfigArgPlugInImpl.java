/*
 * Configuration repository plug-in named "arg" that serves domains of type "arglist". It registers
 * itself with the plug-in manager singleton on construction. For each distinct DomainURL data
 * string it builds one ConfigArgs, reads it, and caches it, so later requests with the same data
 * reuse that source's root scope. get_root_scope delegates to get_repository with scope "*".
 */
package com.gallerel.corba.art.configuration.art_config_args;

import com.gallerel.corba.IT_ConfigPDK.RootConfigScope;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.UnregisterFailed;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import java.util.HashMap;
import java.util.Map;

public class ArtConfigArgPlugInImpl
    extends org.omg.CORBA.LocalObject
    implements com.gallerel.corba.IT_ConfigRepositoryPDK.ConfigRepositoryPlugIn {

    private static final String PLUGIN_NAME = "arg";

    /**
     * Maps a DomainURL data string to its ConfigArgs. Only sources whose read returned true are
     * stored, so a failed read is attempted again on the next request.
     */
    Map m_args_loaded;
    /**
     * True only if register_plugin returned without AlreadyRegistered; finalize checks it before
     * unregistering the name.
     */
    private boolean m_registered;

    public ArtConfigArgPlugInImpl() {
        try {
            // If AlreadyRegistered is thrown, m_registered stays false, and the map below is still
            // created.
            PlugInManagerImpl.instance().register_plugin(this);
            m_registered = true;
        } catch(AlreadyRegistered ar) {
        }
        m_args_loaded = new HashMap(10);
    }
    
    /**
     * Unregisters by name when collected, if this instance registered; a failed unregister is
     * ignored.
     */
    protected void finalize() {
        try {
            if(m_registered) {
                PlugInManagerImpl.instance().unregister_plugin(PLUGIN_NAME);
            }
        } catch(UnregisterFailed uf) {
        }
    }

    public String toString() {
	return new StringBuffer().append(name()).append(" plugin").toString();
    }

    public short type() {
	return 2;
    }

    public String name() {
	return this.PLUGIN_NAME;
    }

    public String domain_type() {
	return "arglist";
    }

    public boolean is_writeable() {
	return false;
    }

    public com.gallerel.corba.IT_ConfigPDK.RootConfigScope get_repository(
      com.gallerel.corba.IT_ConfigPDK.DomainURL domain_url,
      com.gallerel.corba.IT_ConfigPDK.DomainURL includer_domain_url,
      String domain)
      throws com.gallerel.corba.IT_ConfigRepositoryPDK.ConfigRepositoryPlugInPackage.CreateFailed {
	String data = null;
	// Any domain type other than "arglist" yields null rather than an exception.
	if("arglist".equals(domain_url.type())) {
	    domain_url.domain_url();
	    ConfigArgs config = null;
	    data = domain_url.data();
	    config = (ConfigArgs)m_args_loaded.get(data);
	    if(config == null) {
		config = new ConfigArgs(data);
		// The requested domain is passed as the scope for reading. On false the method returns
		// null and nothing is cached.
		if(config.readConfigSource(domain)) {
		    m_args_loaded.put(data, config);
		} else {
		    return null;
		}
	    }
	    return (RootConfigScope)config.get_root_scope();
	} else {
	    return null;
	}
    }

    public com.gallerel.corba.IT_ConfigPDK.RootConfigScope get_root_scope (
      com.gallerel.corba.IT_ConfigPDK.DomainURL domain_url,
      com.gallerel.corba.IT_ConfigPDK.DomainURL includer_domain_url)
      throws com.gallerel.corba.IT_ConfigPDK.ConfigPlugInPackage.CreateFailed {
	  RootConfigScope root_config_scope = null;
	  try {
	      root_config_scope = get_repository(domain_url, 
		includer_domain_url, "*");
	  } catch(com.gallerel.corba.IT_ConfigRepositoryPDK.
	    ConfigRepositoryPlugInPackage.CreateFailed cf) {
	      // Converts the repository-level CreateFailed into the config-plugin CreateFailed this
	      // method declares.
	      throw new com.gallerel.corba.IT_ConfigPDK.ConfigPlugInPackage.CreateFailed();
	  }
	  return root_config_scope;
    }
}
