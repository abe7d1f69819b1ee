package com.gallerel.corba.art.configuration.art_config_file;

import com.gallerel.corba.IT_ConfigPDK.RootConfigScope;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.UnregisterFailed;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Configuration repository plug-in for configuration domain files: a domain
 * URL "file://path/name.cfg" (or a plain file name) is read through ConfigFile
 * and its settings are returned as a root configuration scope.
 */
public class ArtConfigFilePlugInImpl
    extends org.omg.CORBA.LocalObject
    implements com.gallerel.corba.IT_ConfigRepositoryPDK.ConfigRepositoryPlugIn {

    private static final String PLUGIN_NAME = "file";

    Map m_files_loaded;
    private boolean m_registered;

    /**
     * Registers itself with the plug-in manager at construction; a second
     * instance finding the name already taken is ignored.
     */
    public ArtConfigFilePlugInImpl() {
        try {
            PlugInManagerImpl.instance().register_plugin(this);
            m_registered = true;
        } catch(AlreadyRegistered ar) {
        }
        // Domains already read, keyed by the domain URL and the scope read.
        m_files_loaded = new HashMap(10);
    }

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

    /**
     * Plug-in type code of a configuration repository plug-in, as for the
     * arg plug-in.
     */
    public short type() {
        return 2;
    }

    public String name() {
        return PLUGIN_NAME;
    }

    public String domain_type() {
        return "file";
    }

    public boolean is_writeable() {
        return false;
    }

    /**
     * Reads the domain file (once per URL and scope); a file that can't be
     * found, read or parsed raises INITIALIZE from ConfigFile.
     */
    public synchronized com.gallerel.corba.IT_ConfigPDK.RootConfigScope get_repository(
      com.gallerel.corba.IT_ConfigPDK.DomainURL domain_url,
      com.gallerel.corba.IT_ConfigPDK.DomainURL includer_domain_url,
      String domain)
      throws com.gallerel.corba.IT_ConfigRepositoryPDK.ConfigRepositoryPlugInPackage.CreateFailed {
        String key = domain_url.domain_url() + "\u0007" + domain;
        ConfigFile config = (ConfigFile)m_files_loaded.get(key);
        if(config == null) {
            config = new ConfigFile(domain_url);
            if(!config.readConfigSource(domain_url, domain)) {
                return null;
            }
            m_files_loaded.put(key, config);
        }
        return (RootConfigScope)config.get_root_scope();
    }

    public com.gallerel.corba.IT_ConfigPDK.RootConfigScope get_root_scope (
      com.gallerel.corba.IT_ConfigPDK.DomainURL domain_url,
      com.gallerel.corba.IT_ConfigPDK.DomainURL includer_domain_url)
      throws com.gallerel.corba.IT_ConfigPDK.ConfigPlugInPackage.CreateFailed {
        try {
            return get_repository(domain_url, includer_domain_url, "*");
        } catch(com.gallerel.corba.IT_ConfigRepositoryPDK.
          ConfigRepositoryPlugInPackage.CreateFailed cf) {
            throw new com.gallerel.corba.IT_ConfigPDK.ConfigPlugInPackage.CreateFailed();
        }
    }
}
