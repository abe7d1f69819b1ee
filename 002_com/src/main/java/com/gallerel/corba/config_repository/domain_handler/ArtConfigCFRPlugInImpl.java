package com.gallerel.corba.config_repository.domain_handler;

import com.gallerel.corba.IT_CFR.ConfigRepository;
import com.gallerel.corba.IT_CFR.ConfigScope;
import com.gallerel.corba.IT_CFR.ConfigScopeHelper;
import com.gallerel.corba.IT_ConfigPDK.ConfigPlugInPackage.CreateFailed;
import com.gallerel.corba.IT_ConfigPDK.DomainURL;
import com.gallerel.corba.IT_ConfigPDK.RootConfigScope;
import com.gallerel.corba.IT_ConfigRepositoryPDK.ConfigRepositoryPlugIn;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.configuration.config_pdk.DomainURLImpl;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;
import com.gallerel.corba.config_repository.CFRHelper;

import java.io.File;
import java.util.Properties;

import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;

/**
 * ConfigCFRPlugInImpl Class
 *
 */
public class ArtConfigCFRPlugInImpl extends LocalObject
    implements ConfigRepositoryPlugIn
{
    /**
     * The name of the plug-in = "itconfig"
     */
    private static final String PLUGIN_NAME = "itconfig";

    /**
     * The name of the config domains dir command line argument
     */
    private static final String CONFIG_DOMAINS_DIR_ORB_ARG =
        "-ORBconfig_domains_dir";

    /**
     * The name of the domain name command line argument
     */
    private static final String DOMAIN_NAME_ORB_ARG =
        "-ORBdomain_name";

    /**
     * The name of the domain command line argument
     */
    private static final String DOMAIN_ORB_ARG =
        "-ORBdomain";

    /**
     * The name of the boot domain
     */
    private static final String BOOT_DOMAIN =  "_it_boot_domain";

    /**
     * The name of the orb argument specifying the id
     */
    private static final String ORB_ID_ORB_ARG = "-ORBid";

    /**
     * The name of the java boot orb
     */
    private static final String BOOT_ORB_ID = "java-art-boot-orb";

    /**
     * The config file extension
     */
    private static final String CONFIG_FILE_EXTENSION = ".cfg";

    /**
     * The booting ORB for CRF based domains and domain URLS
     */
    private ORB         m_boot_orb;

    /**
     * The ConfigRepository to query for configuration data
     */
    private ConfigRepository m_cfr;

    /**
     * The ConfigScope used by the configuration plugin to access the
     * configuration repository
     */
    private ConfigScope m_root_scope;
    private boolean m_registered;


    /**
     * Constructor for ArtConfigCFRPlugInImpl objects.
     */
    public ArtConfigCFRPlugInImpl()
    {
        // Registration happens on construction; a second instance finds the name already taken and
        // silently proceeds.
        super();

        /*
         * Register the plugin
         */
        try
        {
            PlugInManagerImpl.instance().register_plugin(this);
            m_registered = true;
        }
        catch (AlreadyRegistered x)
        {
            /*
             * No-op
             */
        }
    }

    /**
     * Introspection object support.
     */
    public String toString()
    {
        return "itconfig plugin";
    }

    /**
     * Finalizer for configuration CFR plugin objects
     */
    public void finalize() throws Throwable
    {
            /*
             * Make sure the plugin is unregistered
             */
            if (m_registered)
                PlugInManagerImpl.instance().unregister_plugin(PLUGIN_NAME);
    }

    /**
     * @return the plug-in type, the configuration repository type
     */
    public short type()
    {
        return 2;
    }

    /**
     * @return the name of the plugin.
     */
    public String name()
    {
        return PLUGIN_NAME;
    }

    /**
     * @return true if the plug-in can modify the configuration repository.
     */
    public boolean is_writeable()
    {
        return true;
    }

    /**
     * @return the domain type supported via the configuration repository
     * plug-in.
     */
    public String domain_type()
    {
        return "cfr";
    }

    /**
     * Start up the configuration CFR plugin for the specified domain and
     * get the root scope from the configuration repository.
     *
     * @param domainUrl url for the domain to load.
     * @param bootDomainUrl url for the boot domain for the application
     * @return the ConfigScope narrowed to RootScope if no exception
     * @exception CreateFailed thrown if the configuration repository
     * cannot be opened for the specified domain
     */
    public RootConfigScope get_root_scope(DomainURL domainUrl,
                                    DomainURL bootDomainUrl)
        throws CreateFailed
    {
        RootConfigScope rc = null;
        try
        {
            rc = get_repository(domainUrl, bootDomainUrl, "*");
        }
        catch (com.gallerel.corba.IT_ConfigRepositoryPDK.ConfigRepositoryPlugInPackage.CreateFailed x)
        {
            throw new CreateFailed();
        }
        return rc;
    }

    /**
     * Start up the configuration CFR plugin for the specified domain and
     * get the root scope from the configuration repository.
     *
     * @param domainUrl url for the domain to load.
     * @param bootDomainUrl url for the boot domain for the application
     * @param pattern the glob pattern to apply to the root scope if loading
     * @return the repository for the domain specified if no error, or null
     * if the domain url is not of this plug-in's type
     * @exception com.gallerel.corba.IT_ConfigRepositoryPDK.ConfigRepositoryPlugInPackage.CreateFailed thrown if
     * the configuration repository cannot be opened for
     * the specified domain
     */
    public RootConfigScope get_repository(DomainURL domainUrl,
                                    DomainURL bootDomainUrl,
                                    String pattern)
        throws com.gallerel.corba.IT_ConfigRepositoryPDK.ConfigRepositoryPlugInPackage.CreateFailed
    {
        // Only domain URLs of type "itconfig" are handled; others return null so another plugin
        // can claim them.
        if (!CFRHelper.domain_url_type().equals(domainUrl.type()))
        {
            /*
             * Not for us
             */
            return null;
        }

        /*
         * If the boot orb is nil, create it now
         */
        if (m_boot_orb == null)
        {
            /*
             * Construct a string array for the ORB_init() call.
             * The command line args for a boot domain_url are
             * -ORBdomain_name <name> -ORBdomain _it_boot_domain -ORBid
             * java-art-boot-orb
             */
            String   cmd_line[];
            if (bootDomainUrl.type() == null ||
                bootDomainUrl.type().length() <= 0)
            {
                String bootUrl = bootDomainUrl.domain_url();
                String configs_dir = bootUrl.substring(
                                        bootUrl.indexOf(':')+3,
                                        bootUrl.lastIndexOf(File.separatorChar));
                String domain_name = bootUrl.substring(
                    bootUrl.lastIndexOf(File.separatorChar)+1,
                    bootUrl.lastIndexOf(CONFIG_FILE_EXTENSION));
                cmd_line = new String[8];
                cmd_line[0] = CONFIG_DOMAINS_DIR_ORB_ARG;
                cmd_line[1] = configs_dir;
                cmd_line[2] = DOMAIN_NAME_ORB_ARG;
                cmd_line[3] = domain_name;
                cmd_line[4] = DOMAIN_ORB_ARG;
                cmd_line[5] = BOOT_DOMAIN;
                cmd_line[6] = ORB_ID_ORB_ARG;
                cmd_line[7] = BOOT_ORB_ID;
            }
            else
            {
                String[] passed_orb_args = null;
                // Extra ORB arguments are only available from DomainURLImpl instances.
                if (bootDomainUrl instanceof DomainURLImpl)
                {
                    passed_orb_args = ((DomainURLImpl)bootDomainUrl).get_orb_args();
                }
                String[] stock_cmd_line = new String[6];
                stock_cmd_line[0] = DOMAIN_NAME_ORB_ARG;
                stock_cmd_line[1] = bootDomainUrl.domain_url();
                stock_cmd_line[2] = DOMAIN_ORB_ARG;
                stock_cmd_line[3] = BOOT_DOMAIN;
                stock_cmd_line[4] = ORB_ID_ORB_ARG;
                stock_cmd_line[5] = BOOT_ORB_ID;

                if (passed_orb_args != null)
                {
                    /*
                     * remove the -ORBid <string> from the passed_orb_args
                     */
                    int actual = 0;
                    String[] new_orb_args = new String[passed_orb_args.length];
                    for (int i = 0; i < passed_orb_args.length; i++)
                    {
                        // Drops each -ORBid argument and its following value so the boot ORB id
                        // set in the stock arguments is not overridden.
                        if (!passed_orb_args[i].startsWith("-ORBid"))
                        {
                            System.arraycopy(passed_orb_args, i, new_orb_args, actual++, 1);
                        }
                        else
                        {
                            // Skips the value that follows -ORBid; a trailing -ORBid with no value
                            // simply ends the loop.
                            i++;
                        }
                    }
                    // Stock arguments go first and the filtered caller arguments are appended
                    // after them.
                    cmd_line = new String[actual + stock_cmd_line.length];
                    System.arraycopy(stock_cmd_line, 0, cmd_line, 0, stock_cmd_line.length);
                    System.arraycopy(new_orb_args, 0, cmd_line, stock_cmd_line.length, actual);
                }
                else
                {
                    cmd_line = stock_cmd_line;
                }
            }

            try
            {
                // Writes the ORB class choice into the JVM-wide system properties, affecting every
                // later ORB.init that reads them.
                Properties props = System.getProperties();
                props.put(
                    "org.omg.CORBA.ORBClass",
                    "com.gallerel.corba.art.artimpl.ORBImpl");
                props.put(
                    "org.omg.CORBA.ORBSingletonClass",
                    "com.gallerel.corba.art.artimpl.ORBSingleton");
                m_boot_orb = ORB.init(cmd_line, props);
            }
            catch (SystemException x)
            {
                throw new INITIALIZE(ConfigRepExceptionMessages.FAILED_TO_CREATE_BOOT_ORB_MSG + " " + x.toString());
            }

            if (m_boot_orb == null)
            {
                throw new INITIALIZE(ConfigRepExceptionMessages.BOOT_ORB_IS_NIL_MSG);
            }
        }

        /*
         * We now have a valid boot orb. Convert the reference data to an
         * object reference and obtain the configuration repository
         */
        try
        {
            // Failure shuts down and forgets the boot ORB so the next call rebuilds it.
            org.omg.CORBA.Object o = m_boot_orb.string_to_object(domainUrl.data());
            m_root_scope = ConfigScopeHelper.narrow(o);
            m_cfr = (m_root_scope != null) ? m_root_scope.repository() : null;
        }
        catch (SystemException x)
        {
            m_boot_orb.shutdown(false);
            m_boot_orb = null;
            throw new INITIALIZE(ConfigRepExceptionMessages.FAILED_TO_NARROW_CFR_REF_MSG);
        }

        // A nil narrow result is handled like a failure, tearing down the boot ORB too.
        if (m_root_scope == null)
        {
            m_boot_orb.shutdown(false);
            m_boot_orb = null;
            throw new INITIALIZE(ConfigRepExceptionMessages.CFR_REF_IS_NIL);
        }

        /*
         * We are now ready to return the repository of the distributed
         * configuration repository.
         */
        return new CFRConfigScopeImpl(m_root_scope);
    }
}
