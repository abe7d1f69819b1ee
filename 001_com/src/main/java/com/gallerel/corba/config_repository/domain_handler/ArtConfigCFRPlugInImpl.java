/*
 * Resolves configuration domains of the CFR type into root scopes. Constructing an instance
 * registers it with the plug-in manager; get_root_scope and get_repository then start a boot ORB
 * on first use, built from the config URL and the art ORB classes, and turn the domain URL's data
 * into a ConfigScope through it. The boot ORB is kept for later calls until a failed or nil lookup
 * shuts it down and clears it. Each successful call wraps the scope in a new CFRConfigScopeImpl; a
 * URL of another type yields null.
 */
package com.gallerel.corba.config_repository.domain_handler;

import com.gallerel.corba.IT_CFR.ConfigRepository;
import com.gallerel.corba.IT_CFR.ConfigScope;
import com.gallerel.corba.IT_CFR.ConfigScopeHelper;
import com.gallerel.corba.IT_ConfigPDK.DomainURL;
import com.gallerel.corba.IT_ConfigPDK.RootConfigScope;
import com.gallerel.corba.IT_ConfigRepositoryPDK.ConfigRepositoryPlugIn;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;
import com.gallerel.corba.config_repository.CFRHelper;

import java.io.File;
import java.util.Properties;

import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;

public class ArtConfigCFRPlugInImpl
    extends    LocalObject
    implements ConfigRepositoryPlugIn
{
    /**
     * Serves as name(), the toString prefix and the key used to unregister in finalize.
     */
    private static final String  PLUGIN_NAME                   = "itconfig";

    private static final String  CONFIG_DOMAINS_DIR_ORB_ARG    =
        "-ORBconfig_domains_dir";
    private static final String  DOMAIN_NAME_ORB_ARG           =
        "-ORBdomain_name";
    private static final String  DOMAIN_ORB_ARG                =
        "-ORBdomain";
    private static final String  BOOT_DOMAIN                   =
        "_it_boot_domain";
    private static final String  ORB_ID_ORB_ARG                =
        "-ORBid";
    /**
     * Every boot ORB gets this fixed ORB id, and both argument sets pass the boot domain above as
     * -ORBdomain.
     */
    private static final String  BOOT_ORB_ID                   =
        "java-art-boot-orb";
    private static final String  CONFIG_FILE_EXTENSION         =
        ".cfg";

    public ArtConfigCFRPlugInImpl()
    {
        // register with the plug-in manager
        try
        {
            // AlreadyRegistered is ignored, so building a further instance does not fail.
            PlugInManagerImpl.instance().register_plugin(this);
        }
        catch (AlreadyRegistered ar)
        {
            // already registered - nothing to do
        }
    }

    public String
    toString()
    {
        return PLUGIN_NAME + " plugin";
    }

    public void
    finalize()
        throws Throwable
    {
        // Unregisters by name, removing the registration under PLUGIN_NAME when this object is
        // collected.
        PlugInManagerImpl.instance().unregister_plugin(PLUGIN_NAME);
    }

    public short
    type()
    {
        return 2;
    }

    public String
    name()
    {
        return PLUGIN_NAME;
    }

    public boolean
    is_writeable()
    {
        return true;
    }

    public String
    domain_type()
    {
        return "cfr";
    }

    /**
     * Returns the root scope for the domain type specified by 'domain_url'.
     */
    public RootConfigScope
    get_root_scope(
        DomainURL domain_url,
        DomainURL config_url)
        throws com.gallerel.corba.IT_ConfigPDK.ConfigPlugInPackage.CreateFailed
    {
        RootConfigScope result = null;

        try
        {
            // Delegates with repository "*"; the repository-level CreateFailed is rethrown as the
            // config-PDK CreateFailed without its detail.
            result = get_repository(domain_url, config_url, "*");
        }
        catch (com.gallerel.corba.IT_ConfigRepositoryPDK.
            ConfigRepositoryPlugInPackage.CreateFailed failure)
        {
            throw new com.gallerel.corba.IT_ConfigPDK.ConfigPlugInPackage.CreateFailed();
        }

        return result;
    }

    /**
     * Returns the root scope for the requested repository.
     */
    public RootConfigScope
    get_repository(DomainURL     domain_url,
                   DomainURL config_url,
                   String        repository)
        throws com.gallerel.corba.IT_ConfigRepositoryPDK.ConfigRepositoryPlugInPackage.CreateFailed
    {
        // Any other URL type falls through to return null, so callers get no scope rather than an
        // exception.
        if (CFRHelper.domain_url_type().equals(domain_url.type()))
        {
            // Arguments are only built when no boot ORB exists yet, so config_url is ignored on
            // later calls while that ORB lives.
            if (m_boot_orb == null)
            {
                ORB           boot_orb  = null;
                String[]      boot_args = null;
                // A non-empty config URL type passes the URL text straight through as the domain
                // name; an empty or null type is handled below as a path to a .cfg file.
                if ((config_url.type() != null) && (config_url.type().length() > 0))
                {
                    // re-use supplied domain url
                    // set the boot args
                    String[] sup_args = null;
                    // Only a DomainURLImpl supplies extra ORB arguments; any other DomainURL
                    // contributes none.
                    if (config_url instanceof com.gallerel.corba.art.configuration.config_pdk.DomainURLImpl) {
		      sup_args = ((com.gallerel.corba.art.configuration.config_pdk.DomainURLImpl)config_url).get_orb_args();
		    }
		    
                    boot_args = (new String[]
                    {
                        DOMAIN_NAME_ORB_ARG,
                        config_url.domain_url(),
                        DOMAIN_ORB_ARG,
                        BOOT_DOMAIN,
                        ORB_ID_ORB_ARG,
                        BOOT_ORB_ID
		    });
		    // The supplied arguments follow the six fixed ones, so two supplied arguments give an
		    // eight-element array.
		    if (sup_args != null) {
		      // append the supplied_args to the local
                      String[] tmp_args = new String[boot_args.length + sup_args.length];
		      System.arraycopy(boot_args, 0, tmp_args, 0, boot_args.length);
		      System.arraycopy(sup_args, 0, tmp_args, boot_args.length, sup_args.length);
		      boot_args = tmp_args;
		    }
                }
                else
                {
                    // derive the domains dir and domain name from the url
                    String domain_url_str = config_url.domain_url();
                    // The directory runs from three characters after the first ':' to the last
                    // File.separatorChar, and the name from that separator to the last ".cfg"; a
                    // URL ending in "/domains/test.cfg" gives a directory ending in "/domains" and
                    // the name "test". Without a separator, or without ".cfg" after it, substring
                    // throws StringIndexOutOfBoundsException.
                    String boot_config_domains_dir =
                        domain_url_str.substring(domain_url_str.indexOf(':') + 3,
                                                 domain_url_str.lastIndexOf(File.separatorChar));

                    String boot_domain_name =
                        domain_url_str.substring(
                            domain_url_str.lastIndexOf(File.separatorChar) + 1,
                            domain_url_str.lastIndexOf(CONFIG_FILE_EXTENSION));
                    // create the boot args
                    boot_args = (new String[]
                    {
                        CONFIG_DOMAINS_DIR_ORB_ARG,
                        boot_config_domains_dir,
                        DOMAIN_NAME_ORB_ARG,
                        boot_domain_name,
                        DOMAIN_ORB_ARG,
                        BOOT_DOMAIN,
                        ORB_ID_ORB_ARG,
                        BOOT_ORB_ID
                    });
                }

                try
                {
                    // getProperties returns the JVM-wide properties, so these ORB class settings
                    // stay set for the whole process; ORB.init reads them to pick the art ORB and
                    // singleton classes.
                    Properties p = System.getProperties();
                    p.put("org.omg.CORBA.ORBClass",
                          "com.gallerel.corba.art.artimpl.ORBImpl");
                    p.put("org.omg.CORBA.ORBSingletonClass",
                          "com.gallerel.corba.art.artimpl.ORBSingleton");
		    boot_orb = ORB.init(boot_args, p);
                }
                catch (SystemException ex)
                {
                    // m_boot_orb remains null here, so the next call tries to create the boot ORB
                    // again.
                    throw new INITIALIZE(
                        ConfigRepExceptionMessages.FAILED_TO_CREATE_BOOT_ORB_MSG
                            + " " + ex.toString());
                }

                if (boot_orb == null)
                {
                    throw new INITIALIZE(
                        ConfigRepExceptionMessages.BOOT_ORB_IS_NIL_MSG);
                }
                m_boot_orb = boot_orb;
            }

            try
            {
               // The domain URL's data is read as a stringified object reference; m_cfr is only
               // fetched when the narrowed scope is non-null.
               m_root_scope =
                   ConfigScopeHelper.narrow(m_boot_orb.string_to_object(domain_url.data()));
               m_cfr = (m_root_scope != null) ? m_root_scope.repository() : null;
            }
            catch (SystemException ex)
            {
                // shutdown(false) does not wait for pending requests; clearing the field makes the
                // next call create a new boot ORB.
                m_boot_orb.shutdown(false);
                m_boot_orb = null;

                throw new INITIALIZE(
                    ConfigRepExceptionMessages
                        .FAILED_TO_NARROW_CFR_REF_MSG);
            }

            if (m_root_scope == null)
            {
                // A nil root scope is handled like a failed narrow, with the same shutdown and
                // reset.
                m_boot_orb.shutdown(false);
                m_boot_orb = null;

                throw new INITIALIZE(
                    ConfigRepExceptionMessages.CFR_REF_IS_NIL);
            }

            // create and return an adaptor root scope
            return new CFRConfigScopeImpl(m_root_scope);
        }
        else
        {
            //return NULL
            return null;
        }
    }

    /**
     * Shared by every get_repository call on this instance; m_root_scope and m_cfr are replaced on
     * each CFR lookup.
     */
    private ORB                m_boot_orb  = null;
    private ConfigRepository   m_cfr       = null;
    private ConfigScope        m_root_scope = null;


} // end ArtConfigCFRPlugInImpl
