/*
 * Provides the Orbix flavour of the platform deployer. The constructor plugs in the Orbix entity
 * adapter and a domain-entry comparator built from ORBIX_ENTRIES. main reads the properties file
 * and command line, then builds and runs the deployer. getDomainEntries adds tool_corba, and on
 * 32-bit Windows comet, when they are not deployed explicitly. The Orbix service and component
 * lists are registered with Services and Components from main when invob is false, or from
 * preDeploy, in either case only while Services reports itself uninitialised.
 */
package com.gallerel.cfg.deploy.orbix;

import com.gallerel.cfg.dd.Components;
import com.gallerel.cfg.dd.DefaultDomainEntryComparator;
import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.dd.Services;
import com.gallerel.cfg.deploy.Deployer;
import com.gallerel.cfg.deploy.DeployerException;
import com.gallerel.cfg.deploy.DeployerProperties;
import com.gallerel.cfg.deploy.LocalInstallData;
import com.gallerel.cfg.deploy.LocalPlatformData;
import com.gallerel.cfg.deploy.core.CoreDeployer;
import com.gallerel.cfg.deploy.platform.PlatformDeployer;

import java.util.List;
import java.util.ListResourceBundle;

import org.apache.log4j.Logger;

/**
 * <p>Concrete Orbix deployer.</p>
 */
public class OrbixDeployer extends PlatformDeployer
{
	/**
	 * Used only by initialiseServices, to record whether the Orbix lists were registered or
	 * already present.
	 */
	private static Logger logger = 
			Logger.getLogger(OrbixDeployer.class.getName());

	// Order in which the Orbix domain entries are sorted
	public static final String[] ORBIX_ENTRIES = new String[] {
		"init", "init_svcs", "link", "file_core", 
		"security", "cfr", "file_svcs", "admin", "tool_ots", "filelink",
		"tool_corba", "comet", "fps", "management", "locator", "node_daemon", "otstm", "ifr", "naming",
		"trader", "basic_log", "event_log", "notify_log", "notify", "event",
		"jms", "jms_bridge", "login_server", "demos"
	};
	

	/**
	 *  Constructor
	 */
	public OrbixDeployer(DeployerProperties props) throws DeployerException
	{
        super(props);

        // Anything that plugs in, finds the factory, and can do there 
        // own thing without needing to know anything about services
        getEntityAdapterFactory().setEntityAdapterClass(OrbixEntityAdapter.class);
        setDomainEntryComparator(new DefaultDomainEntryComparator(ORBIX_ENTRIES)); 
	}


	/**
	 *  Default constructor
	 */
	public OrbixDeployer() throws DeployerException
	{
		// The properties passed on are fresh; unlike in main, neither the properties file nor
		// command-line arguments have been parsed into them.
		this(new DeployerProperties());
	}


	/**
	 * <p>Main entry point.</p>
	 */
	public static void main(String[] args)
	{
        final DeployerProperties props = new DeployerProperties();

        props.parsePropertiesFile();

        // Prints usage and exits with status 1 when the arguments fail to parse, or when neither a
        // driver file nor a descriptor file was given; either one of the two is enough to
        // continue.
        if (!props.parseCmdLineArgs(args) || ((props.driverFilename() == null) && (props.descriptorFilename() == null))) {
        	CoreDeployer.usage(OrbixDeployer.class.getName());
            System.exit(1);
        }

        try {
        	final OrbixDeployer dep = new OrbixDeployer(props);

        	// Orbix specific initialization.
        	if (!props.invob()) {
        		// When invob is true this step is skipped here, leaving registration to preDeploy
        		// if that is called.
        		dep.initialiseServices();
        	}

        	// Let the fun begin !
        	dep.execute();
        }
        catch (DeployerException ex) {
            // A DeployerException exits with status 1 without printing anything here, whereas any
            // other exception first has its stack trace and message written to standard error.
            System.exit(1);
        }
        catch (Exception ex) {
        	ex.printStackTrace();
            System.err.println(ex);
            System.exit(1);
        }

	}
	
    /**
     * Appends the implied entries to the very list returned by the superclass, so that list must
     * accept add calls.
     */
    public List getDomainEntries() 
    {
    	final List l = super.getDomainEntries();
    	final DeployNode deployNode = getDeployNode();
        final DeploymentDescriptor dd = getDeploymentDescriptor();
        
        // tool_corba is essential for orbix, so outside a link domain it
        // is added automatically when not deployed explicitly.
        if (!dd.isLinkDomain() && !dd.isComponentDeployed("tool_corba")) {
        	final DomainEntry de = dd.createComponentEntry("tool_corba",deployNode);
            l.add(de);
        }

        // On 32-bit Windows, if comet is installed but not explicitly deployed, deploy it!
        final LocalInstallData install = getInstall();    
        // All four conditions must hold; for example, on 64-bit Windows or on a non-Windows host
        // comet is never added here, even when it is installed.
        if (LocalPlatformData.isWindows() && !LocalPlatformData.isWindows64Bit() && !dd.isComponentDeployed("comet") && install.componentInstalled("comet")) {
        	l.add(dd.createComponentEntry("comet",deployNode));
        }

        return l;
    }

    
    /**
     * <p>Pre-deploy. Initialises the Orbix services.</p>
     */
    public boolean preDeploy(final Deployer deployer) throws DeployerException
    {
      	// Orbix specific initialization.
    	initialiseServices();

    	// Always returns true, since initialiseServices declares no exception and reports no
    	// failure.
    	return true;
    }

    /**
     * Repeated calls, from main and from preDeploy, register the bundle only while Services
     * reports it uninitialised; later calls just log a debug message.
     */
    private void initialiseServices()
    {
		// Orbix specific.
		if (!Services.initialised()) {
			// Each key pairs an Orbix category with a space-separated name list: services,
			// internal components such as tool_corba and comet, the demos component, and securable
			// flags marking init, init_svcs and comet as not securable.
			final ListResourceBundle bundle = new ListResourceBundle() {
				public Object[][] getContents()
				{
					return new Object[][]
					{
						{"orbix.services", "security cfr fps management locator node_daemon otstm ifr naming trader basic_log event_log notify_log notify event jms jms_bridge"},
						{"orbix.internal.components", "init init_svcs link file_core file_svcs admin tool_ots tool_corba comet"},
						{"orbix.components", "demos"},
						{"orbix.component.securable.init", "false"},
						{"orbix.component.securable.init_svcs", "false"},
						{"orbix.component.securable.comet", "false"}
					};
				}
			};
			
			logger.debug("initialise services");
			// Both registries read the same bundle under the orbix prefix, so changing a name list
			// above affects each of them.
			Services.initialise("orbix", bundle);
			Components.initialise("orbix", bundle);
		} else {
			logger.debug("Services already initialised:");
		}
    }
}
