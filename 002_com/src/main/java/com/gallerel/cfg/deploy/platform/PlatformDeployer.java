/*
 * Drives deployment of a platform domain as a specialised core deployer, and wires all of its
 * stage, pre-deploy, component and post-deploy handlers and resource managers in the constructor.
 * execute picks one of three runs: reprepare, incremental or full. The first two reach deploy
 * through deployIncremental, which locks the environment and properties stores. getDomainEntries
 * decides which internal components to add to the descriptor for the current node, based on the
 * domain kind and on what is already deployed. It then returns the node's service entries followed
 * by all component entries. commitAllStores writes every config store that applies to the domain
 * kind, in a fixed order.
 */
package com.gallerel.cfg.deploy.platform;

import com.gallerel.cfg.dd.Components;
import com.gallerel.cfg.dd.DefaultDomainEntryComparator;
import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.dd.Services;
import com.gallerel.cfg.deploy.ConfigFileStore;
import com.gallerel.cfg.deploy.ConfigStore;
import com.gallerel.cfg.deploy.DelegatesProcessor;
import com.gallerel.cfg.deploy.Deployer;
import com.gallerel.cfg.deploy.DeployerException;
import com.gallerel.cfg.deploy.DeployerProperties;
import com.gallerel.cfg.deploy.StageType;
import com.gallerel.cfg.deploy.TemplatesProcessor;
import com.gallerel.cfg.deploy.core.CoreDeployer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.ListResourceBundle;

import org.apache.log4j.Logger;

public class PlatformDeployer extends CoreDeployer
{
    /**
     * This order is handed to the domain entry comparator, so it sets the order in which entries
     * are sorted, for example init before cfr before naming.
     */
    public static final String PLATFORM_ENTRIES[] = {
        "init", "init_svcs", "link", "file_core", "security", "cfr", "file_svcs", "admin", "tool_ots", "filelink", 
        "fps", "management", "locator", "node_daemon", "naming", "jms", "login_server", "otstm"
    };
    private static Logger logger = Logger.getLogger((PlatformDeployer.platformDeployerClass != null ? PlatformDeployer.platformDeployerClass : (PlatformDeployer.platformDeployerClass = classForName("com.gallerel.cfg.deploy.platform.PlatformDeployer"))).getName());
    static Class platformDeployerClass;
    static Class platformEntityAdapterClass;

    /**
     * Handlers of each kind are registered in the order they will be listed, except
     * SaveDescriptor, which is registered with position 0 in the post-deploy list. The integration
     * feature delegate is constructed with this deployer and its reference is not kept here.
     */
    public PlatformDeployer(DeployerProperties props)
        throws DeployerException
    {
        super(props);
        getEntityAdapterFactory().setEntityAdapterClass(platformEntityAdapterClass != null ? platformEntityAdapterClass : (platformEntityAdapterClass = classForName("com.gallerel.cfg.deploy.platform.PlatformEntityAdapter")));
        setDomainEntryComparator(new DefaultDomainEntryComparator(PLATFORM_ENTRIES));
        registerStageHandler(new StageType("templates"), new TemplatesProcessor(this));
        registerPreDeployHandler(new StorePrepareHandler());
        registerPreDeployHandler(new PlatformPreDeployHandler());
        registerPreDeployHandler(new DatabaseImporter());
        registerPreComponentDeployHandler(new EntryAlreadyDeployedChecker());
        registerPreComponentDeployHandler(new PreFileLinkDeployHandler());
        registerPreComponentDeployHandler(new ComponentDocumentFactory());
        registerPreComponentDeployHandler(new PreServiceDeployHandler());
        registerPostDeployHandler(0, new SaveDescriptor());
        registerPostDeployHandler(RunControlScriptInstallerFactory.createInstaller(this));
        registerPostDeployHandler(new DomainLevelFeatureInstaller());
        registerPostComponentDeployHandler(new PostServiceDeployHandler());
        registerPostComponentDeployHandler(new DelegatesProcessor());
        registerResourceManager(new OrbManager(this));
        registerResourceManager(new ServiceManager(this));
        new TivoliIntegrationFeatureDelegate(this);
        registerNTDependListResolver(new PlatformNTDependListResolver(this));
    }

    public PlatformDeployer()
        throws DeployerException
    {
        this(new DeployerProperties());
    }

    /**
     * Reads the properties file and then the command line, prints usage and exits with status 1 if
     * parsing fails or required file names are missing. A DeployerException exits with 1 without
     * printing anything here; any other exception is printed first.
     */
    public static void main(String args[])
    {
        DeployerProperties props = new DeployerProperties();
        props.parsePropertiesFile();
        if (!props.parseCmdLineArgs(args) || props.driverFilename() == null && props.descriptorFilename() == null || props.entitiesFilename() == null)
        {
            CoreDeployer.usage((platformDeployerClass != null ? platformDeployerClass : (platformDeployerClass = classForName("com.gallerel.cfg.deploy.platform.PlatformDeployer"))).getName());
            System.exit(1);
        }
        try
        {
            PlatformDeployer deployer = new PlatformDeployer(props);
            deployer.execute();
        }
        catch (DeployerException de)
        {
            System.exit(1);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            System.err.println(e);
            System.exit(1);
        }
    }

    /**
     * The environment and properties stores are made read-only, so an incremental run does not
     * write them before the normal deploy.
     */
    public void deployIncremental()
        throws DeployerException
    {
        logger.debug("deployIncremental");
        getConfigStore("environment").setReadOnly(true);
        getConfigStore("properties").setReadOnly(true);
        deploy();
    }

    /**
     * Turns off every stage handler except those whose action is "prepare" or whose store is
     * "environment". For example, action "deploy" on store "domain" is disabled, while action
     * "deploy" on store "environment" stays enabled. It then runs an incremental deploy.
     */
    public void reprepare()
        throws DeployerException
    {
        logger.debug("reprepare");
        for (Iterator it = getStageHandlers().keySet().iterator(); it.hasNext();)
        {
            StageType stageType = (StageType)it.next();
            if (!"prepare".equals(stageType.getAction()) && !"environment".equals(stageType.getStore()))
                getStageHandler(stageType).setEnabled(false);
        }

        deployIncremental();
    }

    /**
     * Sets the same read-only flags that deployIncremental sets again, so its effect is an
     * incremental deploy with an extra log line.
     */
    public void remove()
        throws DeployerException
    {
        logger.debug("remove");
        getConfigStore("environment").setReadOnly(true);
        getConfigStore("properties").setReadOnly(true);
        deployIncremental();
    }

    /**
     * Registers the platform service and component lists once per JVM from an inline bundle, and
     * returns true whether or not initialisation ran.
     */
    public boolean preDeploy(Deployer d)
        throws DeployerException
    {
        if (!Services.initialised())
        {
            ListResourceBundle dd = new ListResourceBundle() {

                public Object[][] getContents()
                {
                    // The services value and the internal components value are space-separated
                    // name lists; init and init_svcs are marked as not securable.
                    return (new Object[][] {
                        {
                            "platform.services", "security cfr fps management locator node_daemon naming jms otstm"
                        }, {
                            "platform.internal.components", "init init_svcs link file_core file_svcs admin tool_ots"
                        }, {
                            "platform.component.securable.init", "false"
                        }, {
                            "platform.component.securable.init_svcs", "false"
                        }
                    });
                }

            };
            logger.debug("initialise services");
            Services.initialise("platform", dd);
            Components.initialise("platform", dd);
        } else
        {
            logger.debug("Services already initialised:");
        }
        return true;
    }

    public List getDomainEntries()
    {
        DeployNode dn = getDeployNode();
        DeploymentDescriptor dd = getDeploymentDescriptor();
        // When a deployed descriptor exists, init, init_svcs and admin are created without
        // checking what is deployed, and the parent's entry list is returned instead of the list
        // built below.
        if (getDeployedDescriptor() != null)
        {
            dd.createComponentEntry("init", dn);
            dd.createComponentEntry("init_svcs", dn);
            dd.createComponentEntry("admin", dn);
            return super.getDomainEntries();
        } else
        {
            if (!dd.isComponentDeployed("init"))
            {
                logger.debug("adding component entry init");
                dd.createComponentEntry("init", dn);
            }
            if (!dd.isComponentDeployed("init_svcs"))
            {
                logger.debug("adding component entry init_svcs");
                dd.createComponentEntry("init_svcs", dn);
            }
            // File domains get file_core and file_svcs; filelink is added only for a file-link
            // domain that already has security deployed.
            if (dd.isFileDomain())
            {
                if (!dd.isComponentDeployed("file_core"))
                {
                    logger.debug("adding component entry file_core");
                    dd.createComponentEntry("file_core", dn);
                }
                if (!dd.isComponentDeployed("file_svcs"))
                {
                    logger.debug("adding component entry file_svcs");
                    dd.createComponentEntry("file_svcs", dn);
                }
                if (!dd.isComponentDeployed("filelink") && dd.isFileLinkDomain() && dd.isServiceDeployed("security"))
                {
                    logger.debug("adding component entry filelink");
                    dd.createComponentEntry("filelink", dn);
                }
            } else
            if (dd.isLinkDomain())
            {
                if (!dd.isComponentDeployed("link"))
                {
                    logger.debug("adding component entry link (because this is a link domain)");
                    dd.createComponentEntry("link", dn);
                }
            } else
            if (!dd.isServiceDeployed("cfr", dn) && dd.getAllReplicas("cfr", dn).size() == 0)
            {
                logger.debug("adding component entry link (because cfr is not deployed)");
                dd.createComponentEntry("link", dn);
            }
            if (dd.isLinkDomain())
            {
                // admin is added once, for the first service other than cfr
                Iterator iterator = dd.getAllServiceEntries(dn).iterator();
                // The loop stops either at the end of the service list or as soon as admin is
                // created, so a node whose only service is cfr gets no admin.
                do
                {
                    if (!iterator.hasNext())
                        break;
                    DomainEntry entry = (DomainEntry)iterator.next();
                    if (!"cfr".equals(entry.getName()) && !dd.isComponentDeployed("admin", dn))
                    {
                        logger.debug("adding component entry admin");
                        dd.createComponentEntry("admin", dn);
                        break;
                    }
                } while (true);
            } else
            {
                // Domains that are not link domains always end up with admin and tool_ots, each
                // added only if missing.
                if (!dd.isComponentDeployed("admin"))
                {
                    logger.debug("adding component entry admin");
                    dd.createComponentEntry("admin", dn);
                }
                if (!dd.isComponentDeployed("tool_ots"))
                {
                    logger.debug("adding component entry tool_ots");
                    dd.createComponentEntry("tool_ots", dn);
                }
            }
        }
        // Service entries are taken for this node only, while component entries come from the
        // whole descriptor. A file domain, for example, yields its services followed by init,
        // init_svcs, file_core, file_svcs, admin and tool_ots, plus any other components already
        // in the descriptor.
        List list = new ArrayList();
        Collection svcList = dd.getAllServiceEntries(dn);
        for (Iterator iterator1 = svcList.iterator(); iterator1.hasNext();)
        {
            DomainEntry de = (DomainEntry)iterator1.next();
            // A link domain never returns the cfr service entry, even if one exists on this node.
            if (dd.isLinkDomain() && de.getName().equals("cfr"))
                logger.debug("skipping service entry cfr");
            else
                list.add(de);
        }

        list.addAll(dd.getAllComponentEntries());
        return list;
    }

    /**
     * Commits stores in a fixed order and skips any name that has no store. A file domain commits
     * environment, properties and domain. A non-file domain with authenticated services commits
     * environment, properties, cfrDomain, adminDomain, bootDomain and domain.
     */
    public void commitAllStores()
        throws DeployerException
    {
        List stores;
        logger.debug("Commit all stores:");
        stores = new ArrayList();
        stores.add(getConfigStore("environment"));
        stores.add(getConfigStore("properties"));
        if (!getDeploymentDescriptor().isFileDomain())
        {
            stores.add(getConfigStore("cfrDomain"));
            if (getDeploymentDescriptor().hasAuthenticatedServices())
                stores.add(getConfigStore("adminDomain"));
            stores.add(getConfigStore("bootDomain"));
        }
        stores.add(getConfigStore("domain"));
        ListIterator iterator = stores.listIterator();
        while (iterator.hasNext())
        {
            ConfigStore store = (ConfigStore)iterator.next();
            if (store != null)
            {
                if (store instanceof ConfigFileStore)
                    logger.debug("Committing ConfigFileStore (extension: " + ((ConfigFileStore)store).getPath());
                else
                    logger.debug("Committing store of type: " + store.getClass().getName());
                store.commit();
            }
        }
    }

    protected final void execute()
        throws DeployerException
    {

        // The reprepare property takes priority over the incremental flag; a full deploy runs only
        // when neither is set.
        if (getProperties().reprepare())
            reprepare();
        else
        if (isIncremental())
            deployIncremental();
        else
            deploy();
    }

    /**
     * Same loader as in OrbManager; the result is cached in the static class fields above.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
