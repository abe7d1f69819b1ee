/*
 * Registers servers in a CORBA location domain's implementation repository from XML deployment
 * sections. processSection hands each section to imrPopulate, which sends imrProcess, imrPoa and
 * imrOrbName child elements to createProcess, createPoa and createOrb. Every method that touches a
 * registry first calls initialise. initialise resolves the Locator from the domain ORB and caches
 * six registry references in fields, then sets initialised. The import.domain.db.dir deployer
 * property switches several methods into a replace-or-tolerate mode for entries that already
 * exist. Helpers also report whether an ORB is active, switch on-demand startup, and register
 * named keys from stringified object references.
 */
package com.gallerel.cfg.deploy.platform;

import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.deploy.ConfigData;
import com.gallerel.cfg.deploy.ConfigStorePopulator;
import com.gallerel.cfg.deploy.Deployer;
import com.gallerel.cfg.deploy.DeployerException;
import com.gallerel.cfg.deploy.Parser;
import com.gallerel.common.JUnixUtil;
import com.gallerel.corba.IT_IMRAdmin.ORBRegistry;
import com.gallerel.corba.IT_IMRAdmin.ORBRegistryHelper;
import com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage.ORBAlreadyExists;
import com.gallerel.corba.IT_IMRAdmin.ProcessHolder;
import com.gallerel.corba.IT_IMRAdmin.ProcessPackage.StartupMode;
import com.gallerel.corba.IT_IMRAdmin.ProcessRegistry;
import com.gallerel.corba.IT_IMRAdmin.ProcessRegistryHelper;
import com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessAlreadyExists;
import com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessNotExist;
import com.gallerel.corba.IT_Location.Locator;
import com.gallerel.corba.IT_Location.LocatorHelper;
import com.gallerel.corba.IT_LocationCommon.DestroyType;
import com.gallerel.corba.IT_LocationCommon.HasReferences;
import com.gallerel.corba.IT_LocationCommon.StartUpInformation;
import com.gallerel.corba.IT_LocationCommon.StartUpInformationHelper;
import com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistry;
import com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryHelper;
import com.gallerel.corba.IT_NamedKey.NamedKeyRegistry;
import com.gallerel.corba.IT_NamedKey.NamedKeyRegistryHelper;
import com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryAlreadyExists;
import com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryNotFound;
import com.gallerel.corba.IT_NodeDaemon.NodeDaemonEntry;
import com.gallerel.corba.IT_NodeDaemon.NodeDaemonRegistry;
import com.gallerel.corba.IT_NodeDaemon.NodeDaemonRegistryHelper;
import com.gallerel.corba.IT_POAIMRAdmin.POA;
import com.gallerel.corba.IT_POAIMRAdmin.POAAlreadyRegistered;
import com.gallerel.corba.IT_POAIMRAdmin.POARegistry;
import com.gallerel.corba.IT_POAIMRAdmin.POARegistryHelper;
import com.gallerel.corba.imr_utils.StartUpInformationValueFactoryImpl;

import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.SystemException;
import org.omg.CORBA_2_3.ORB;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Config store populator that drives the IMR registries; the base class is built with a null
 * argument and the registry fields stay null until initialise succeeds.
 */
public class ImrAgent extends ConfigStorePopulator
{
    private static Logger logger = 
        Logger.getLogger(ImrAgent.class.getName());
	/**
	 * Remote references filled in by initialise and shared by all the create and query methods
	 * below.
	 */
	Locator	locator;
    ORBRegistry orbRegistry;
    ActiveORBRegistry activeOrbRegistry;
    ProcessRegistry processRegistry;
    NodeDaemonRegistry nodeDaemonRegistry;
    POARegistry poaRegistry;
    NamedKeyRegistry namedKeyRegistry;
    /**
     * Becomes true only after every null check in initialise has passed, so a failed initialise is
     * attempted again in full on the next call.
     */
    boolean initialised; 

	/**
	 * Source of config stores, properties, install paths, the deployment descriptor, the log and
	 * the OrbManager resource.
	 */
	private Deployer	deployer;

    ImrAgent(Deployer	deployer)
		throws DeployerException
    {
        super(null);

		this.deployer = deployer;
    }

    public String getName()
    {
        return "ImrAgent";
    }

    /**
     * The section's name attribute is used only for debug output; all real work happens in
     * imrPopulate.
     */
    protected void processSection(Element	section)
		throws DeployerException
    {
if(logger.isDebugEnabled())
	logger.debug("processSection: " + section.getAttribute("name"));
		imrPopulate(section);
	}

	/**
	 * Only direct element children are visited, in document order, and unknown element names and
	 * text nodes are skipped. Order matters: createOrb looks up its process by name and createPoa
	 * checks each replica in the ORB registry, so those entries must be created by earlier
	 * elements.
	 */
	void imrPopulate(Element	e)
		throws DeployerException
	{
        Element ne;
        Node n;

        n = e.getFirstChild();
        while(n != null)
        {
            if(n.getNodeType() == Node.ELEMENT_NODE)
            {
                ne = (Element)n;
                if(n.getNodeName().equals("imrProcess"))
				{
					createProcess(ne);
				}
				else if(n.getNodeName().equals("imrPoa"))
				{
					createPoa(ne);
                }
				else if(n.getNodeName().equals("imrOrbName"))
                {
					createOrb(ne);
                }
			}
			n = n.getNextSibling();
        }
	}

    /**
     * Chooses the node daemon in three steps. First the domain store's plugins:node_daemon:name
     * under defaultName, then the only daemon in the registry, and last defaultName itself.
     * Example: no config value and two registered daemons gives defaultName.
     */
    protected String getNodeDaemonName(String defaultName)
		throws DeployerException
	{
		// A failure here propagates before any lookup is made.
		initialise();

        String name = null;
        // The config store is read only when the given name is non-null and non-empty; any other value
        // goes straight to the registry lookup below.
        if(null != defaultName
           && defaultName.length() != 0)
        {
            ConfigData data = deployer.getConfigStore("domain").getData(defaultName,
                                                  "plugins:node_daemon:name",
                                                  false);
            if(null != data)
            {
                name = data.getValue();
            }
        }

if(logger.isDebugEnabled())
	logger.debug("plugins:node_daemon:name: " + name);

		if(null == name) {
			NodeDaemonEntry entries[] = null;

			try {
				// A failed remote list is only logged, which leaves entries null and falls through
				// to the default.
				entries = nodeDaemonRegistry.list();
			} catch (Exception ex) {
				logger.error("Unexpected exception: "+ex);
			}

			// Zero or several registered daemons give no unambiguous choice, so name stays null.
			if(null != entries && entries.length == 1)
			{
				name = entries[0].name;
			}
		}

if(logger.isDebugEnabled())
	logger.debug("nodeDaemonName: " + name);
		if(null == name)
		{
			name = defaultName;

if(logger.isDebugEnabled())
	logger.debug("nodeDaemonName defaulting to orb name: " + name);
		}

		return name;
	}

    /**
     * Builds a startup description for one ORB process and adds it to the process registry under
     * orbName. The daemonName child element supplies its dataValue as the default for
     * getNodeDaemonName.
     */
    protected void createProcess(Element	e)
		throws DeployerException
	{
		initialise();

        Element element;

        String  smode = Parser.getChildElementValue(e, "mode");
        String  path = Parser.getChildElementValue(e, "path");
        String  orbName = Parser.getChildElementValue(e, "orbName");
		element = Parser.getChildElement(e, "daemonName");
		String	defaultName = Parser.getChildElementValue(element, "dataValue");
		String	daemonName = getNodeDaemonName(defaultName);

if(logger.isDebugEnabled())
	logger.debug("Using node_daemon named: " + daemonName);

		StartupMode mode = null;

        // Any mode other than on_demand returns here without registering anything and without
        // error.
        if(smode.equals("on_demand"))
        {
            mode = StartupMode.ON_DEMAND;
        }
        else
		{
            return;		// For now, process only on_demand mode
        }

		deployer.getLog().log("START-UP MODE: " + smode);

		StartUpInformationValueFactoryImpl factory = 
			new StartUpInformationValueFactoryImpl();

		// Decides the working directory, whether argument paths are quoted and whether license
		// arguments are added.
		boolean isWindows = 
			System.getProperty("os.name").startsWith("Windows");

		String uid = getUserId();
		String gid = getGroupId();
		String dir = isWindows ? 
			deployer.getInstall().getSystemRootDir()
			: "/";

		// Fixed umask, empty resource limits and a one-element password array go into every
		// StartUpInformation built here.
		String umask = "022";
		String rlimits = "";
		byte[][] encrypted_passwd = new byte[1][1];

		DeploymentDescriptor dd = 
			deployer.getDeploymentDescriptor();
		// Six slots hold the domain, ORB name and config-dir option pairs. Example: Windows with
		// system services installed gives eight slots, the last two for the license file.
		int numArgs = 6;

		// Must stay in step with the condition that fills the license slots below, or the array is
		// left with null entries or overflows.
		if(isWindows && dd.installSystemServices(deployer.getDeployNode()))
			// Need to add the license file option and its value
			numArgs += 2;

		int nextArg = 0;
        String[] args = new String[numArgs];
		args[nextArg++] = "-ORBdomain_name";
		// If secure domain ...
		if(!deployer.getDeploymentDescriptor().isFileDomain()
		   && deployer.getDeploymentDescriptor().hasAuthenticatedServices())
		{
			args[nextArg++] = "secure-" + dd.getDomainName();
		}
		else
		{
			args[nextArg++] = dd.getDomainName();	// Domain name
		}
		args[nextArg++] = "-ORBname";
		args[nextArg++] = orbName;
		args[nextArg++] = "-ORBconfig_domains_dir";
		if(isWindows)
		{
			args[nextArg++] = "\"" + deployer.getInstall().getConfigDomainsDir() + "\"";
		}
		else
		{
			args[nextArg++] = deployer.getInstall().getConfigDomainsDir();
		}
		if(isWindows
		   && dd.installSystemServices(deployer.getDeployNode()))
		{
			// Add the license file
			args[nextArg++] = "-ORBlicense_file";
			args[nextArg++] = "\"" + deployer.getInstall().getLicenseFile().getPath() + "\"";
		}

        // The started process gets an empty environment array.
        String[] env = new String[0];

		StartUpInformation startupInfo;
        try
		{
            // The value factory is registered on the same domain ORB that
            // StartUpInformationHelper.create uses on the next call.
            factory.register(getOrb());

			if(logger.isDebugEnabled()) {
				StringBuffer strBuf = new StringBuffer();

				strBuf.append("Create StartUpInformation");

				strBuf.append("\n  daemonName = "+daemonName);
				strBuf.append("\n  path = "+path);
				for(int i = 0; i < args.length; i++)
				{
					strBuf.append("\n  args[" + i +"] = "+args[i]);
				}
				strBuf.append("\n  uid= "+uid);
				strBuf.append("\n  gid= "+gid);
				strBuf.append("\n  umask = "+umask);
				strBuf.append("\n  dir = "+dir);
				strBuf.append("\n  rlimits = "+rlimits);

				logger.debug(strBuf);
			}

			// Needs the CORBA 2.3 ORB type; a SystemException here becomes STARTUPINFO_CREATE
			// naming the daemon.
			startupInfo = StartUpInformationHelper.create((ORB)getOrb(),
                              daemonName,
                              path,
                              args,
                              env,
                              uid,
                              gid,
                              umask,
                              dir,
                              rlimits,
                              encrypted_passwd);
		}
		catch(org.omg.CORBA.SystemException ex)
		{
			throw new PlatformDeployerException(PlatformDeployerException.STARTUPINFO_CREATE, 
												daemonName, ex.getMessage());
		}

		if(startupInfo == null)
		{
			throw new PlatformDeployerException(PlatformDeployerException.STARTUPINFO_NULL,
												daemonName);
		}

        com.gallerel.corba.IT_IMRAdmin.Process process = null;
		// In import mode an existing process with this name is force-destroyed so the add below
		// can succeed. A SystemException from find leaves process null and skips the destroy.
		if(null != deployer.getProperties().get("import.domain.db.dir"))
		{
			logger.debug("Process already exists: " + orbName);
			try
			{
				process = processRegistry.find(orbName);
			}
			catch(SystemException ex)
			{
				// No-op
			}
			if(process != null)
			{
				try
				{
					// Either failure to destroy aborts deployment with PROCESS_REMOVE_FAILED
					// carrying the exception text.
					process.destroy(DestroyType.FORCE);
				}
				catch(HasReferences refs)
				{
					// Failed to remove existing process
					logger.debug("Failed to remove existing process " + orbName + ": " + refs.toString());
					throw new PlatformDeployerException(PlatformDeployerException.PROCESS_REMOVE_FAILED, 
														orbName, 
														refs.toString());
				}
				catch(SystemException ex)
				{
					// Failed to remove existing process
					logger.debug("Failed to remove existing process " + orbName + ": " + ex.toString());
					throw new PlatformDeployerException(PlatformDeployerException.PROCESS_REMOVE_FAILED, 
														orbName, 
														ex.toString());
				}
			}
		}

		try
		{
			if(logger.isDebugEnabled()) {
				StringBuffer strBuf = new StringBuffer();

				strBuf.append("Add process");

				strBuf.append("\n  orbName = "+orbName);
				strBuf.append("\n  smode = "+mode);
				strBuf.append("\n  daemonName = "+daemonName);
				strBuf.append("\n  startup_info = "+startupInfo);

				logger.debug(strBuf);
			}

			// orbName is passed as both of the first two arguments. ProcessAlreadyExists and
			// SystemException are mapped to distinct deployer errors below.
			process = 
				processRegistry.add(orbName, orbName, mode, daemonName,
									startupInfo);
		}

		catch(ProcessAlreadyExists ex)
		{
			throw new PlatformDeployerException(PlatformDeployerException.PROCESS_EXISTS, 
												orbName);
		}
		catch(SystemException ex)
		{
			throw new PlatformDeployerException(PlatformDeployerException.PROCESS_CREATE, 
												orbName, 
												ex.getMessage());
		}

		if(process == null)
		{
			throw new PlatformDeployerException(PlatformDeployerException.PROCESS_NULL, 
												orbName);
		}
	}

    /**
     * Adds one POA under its parent path. allowDynamic, allowDynReplicas, transient and persistent
     * are flags set by the mere presence of child elements, and loadBalancer falls back to the
     * empty string.
     */
    protected void createPoa(Element	e)
		throws DeployerException
	{
		initialise();

        Element element;
        Node n;

		String	poaName = Parser.getChildElementValue(e, "poaName");
        boolean allowDynamic = Parser.getChildElement(e, "allowDynamic") != null;
        boolean allowDynReplicas = Parser.getChildElement(e, "allowDynReplicas") != null;

		String	loadBalancer = Parser.getChildElementValue(e, "loadBalancer");
		if(null == loadBalancer)
		{
			loadBalancer = "";
		}

        // Only transient changes behaviour: persistentPoa is never tested, so any POA without a
        // transient element is added as persistent.
        boolean transientPoa = Parser.getChildElement(e, "transient") != null;
        boolean persistentPoa = Parser.getChildElement(e, "persistent") != null;

        List replicaList = new Vector();	// Use vector since array too painful

		String	replica;
        // Replica names come from direct replica children; elements with a null value are skipped,
        // and replicas stays null when none remain.
        n = e.getFirstChild();
        while(n != null)
        {
            if(n.getNodeType() == Node.ELEMENT_NODE
			   && n.getNodeName().equals("replica"))
            {
				element = (Element)n;
                replica = Parser.getElementValue(element);
				if(replica != null) {
                	replicaList.add(replica);
				}
            }
            n = n.getNextSibling();
        }

        String[] replicas = null;
        if(replicaList.size() > 0)
        {
            replicas = new String[replicaList.size()];
            for(int i = 0; i < replicaList.size(); i++)
            {
                replicas[i] = (String)replicaList.get(i);
            }
        }

		if(logger.isDebugEnabled()) {
			StringBuffer strBuf = new StringBuffer();

			strBuf.append("poaName = "+poaName);
			strBuf.append("allowDynamic = "+allowDynamic);
			strBuf.append("allowDynReplicas = "+allowDynReplicas);
			strBuf.append("loadBalancer = "+loadBalancer);
			strBuf.append("transient = "+transientPoa);
			strBuf.append("persistent = "+persistentPoa);

			if(replicas != null) {
				for(int i = 0; i < replicas.length; i++)
				{
					strBuf.append("replicas["+i+"] = "+replicas[i]);
				}
			}
		}

		// process parts of poaName
		String	pathParts[] = parseFQPN(poaName);

		POA	parent = null;

		if(pathParts.length == 0)
		{
			if(logger.isDebugEnabled())
				logger.debug("Nothing to create.");
			return;
		}

		// A single part goes under the root namespace. Otherwise all parts but the last form the
		// parent path, so "a/b/c" looks up parent [a, b] and adds child "c".
		if(pathParts.length == 1)
		{
			// Add at top-level
			parent = poaRegistry.root_namespace();
		}
		else
		{
			String	parentPath[] = new String[pathParts.length - 1];
			for(int i = 0; i < (pathParts.length - 1); i++)
			{
				parentPath[i] = pathParts[i];
			}
			parent = poaRegistry.find(parentPath);
		}
		// A parent path that is not registered stops deployment with PARENT_POA_NULL.
		if(parent == null)
		{
			throw new PlatformDeployerException(PlatformDeployerException.PARENT_POA_NULL, 
												poaName);
		}


		try
		{
			// Transient children take only the name and the dynamic flag; replicas and
			// loadBalancer are not used for them.
			if(transientPoa)
			{
				if(logger.isDebugEnabled())
					logger.debug("Adding transient child");

				parent.add_transient_child(pathParts[pathParts.length - 1],
										   allowDynamic);
			}
			else
			{
				if(null == replicas
				   || replicas.length == 0)
				{
					String[] emptyList = new String[1];
					// Just one "", the default process
					emptyList[0] = "";
					if(logger.isDebugEnabled())
						logger.debug("Adding persistent child without replicas");

					parent.add_persistent_child(pathParts[pathParts.length - 1],
												allowDynamic,
												allowDynReplicas,
												emptyList,
												loadBalancer);
				}
				else
				{
					// For each orb, check if it exists
					for(int i = 0; i < replicas.length; i++)
					{
						if(orbRegistry.find(replicas[i]) == null)
						{
							throw new PlatformDeployerException(PlatformDeployerException.REPLICA_NOT_FOUND, 
																replicas[i]);
						}
					}

					if(logger.isDebugEnabled())
						logger.debug("Adding persistent child with replicas");

					parent.add_persistent_child(pathParts[pathParts.length - 1],
												allowDynamic,
												allowDynReplicas,
												replicas,
												loadBalancer);
				}
			}
		}
		catch(POAAlreadyRegistered ex)
		{
			// Check whether we should ignore the existence of this POA
			logger.debug("POA already exists: " + poaName);
			// An existing POA is an error only outside import mode.
			if(null == deployer.getProperties().get("import.domain.db.dir"))
			{
				throw new PlatformDeployerException(PlatformDeployerException.POA_EXISTS, 
													poaName);
			}
		}
		catch(NO_PERMISSION ex)
		{
			// Ignored
		}
		catch(SystemException ex)
		{
			throw new PlatformDeployerException(PlatformDeployerException.POA_CREATE, 
												poaName, 
												ex.getMessage());
		}
	}

    /**
     * Registers an ORB name, bound to a named process when processName is given.
     */
    protected void createOrb(Element e)
		throws DeployerException
	{
		initialise();

		String	processName = Parser.getChildElementValue(e, "processName");
		String	orbName = Parser.getChildElementValue(e, "orbName");

		if(logger.isDebugEnabled()) {
			logger.debug("processName = "+processName);
			logger.debug("orbName = "+orbName);
		}

        com.gallerel.corba.IT_IMRAdmin.Process process = null;

		// A named process must already exist in the process registry.
		if(processName != null
			&& processName.length() != 0)
		{
			process = processRegistry.find(processName);

			if(process == null)
			{
				throw new PlatformDeployerException(PlatformDeployerException.PROCESS_NOT_FOUND, 
													processName);
			}
		}
		else
		{
			// Do not enforce proc name in this case
			process = (new ProcessHolder()).value;
		}

		try
		{
			orbRegistry.add(orbName, process);
		}
		catch(ORBAlreadyExists ex)
		{
			logger.debug("ORB already exists: " + orbName);
			// Check whether we should ignore the existence of this ORB
			if(null == deployer.getProperties().get("import.domain.db.dir"))
			{
				throw new PlatformDeployerException(PlatformDeployerException.ORB_EXISTS, 
													orbName);
			}
		}
		catch(ProcessNotExist ex)
		{
			// Reports the requested process name, or the exception message when no name was given.
			throw new PlatformDeployerException(PlatformDeployerException.PROCESS_NOT_FOUND, 
												processName != null ? processName : ex.getMessage());
		}
		catch(SystemException ex)
		{
			throw new PlatformDeployerException(PlatformDeployerException.ORB_CREATE, 
												orbName, 
												ex.getMessage());
		}
	}

    /**
     * Returns true when the active ORB registry yields a non-null entry. Any exception, including
     * an initialise failure, becomes ERROR_DETERMINING_ORB_STATUS.
     */
    protected boolean isOrbActive(String orbName)
		throws DeployerException
	{
		Object orb = null;
		boolean	active = false;
		try {
			initialise();

			orb = activeOrbRegistry.find(orbName);

			if(orb != null) {
				active = true;
			}
		} catch (Exception e) {
			throw new PlatformDeployerException(PlatformDeployerException.ERROR_DETERMINING_ORB_STATUS, 
												orbName, 
												e.getMessage());
		}

		return(active);
	}
	
    /**
     * Switches a process between ON_DEMAND and DISABLE_START. An unknown process name is ignored,
     * and remote errors are only logged, so the caller is not told whether the change took effect.
     */
    protected void setOnDemandStartEnabled(String processName, boolean enable)
	 throws DeployerException {
    	
    	deployer.getLog().log(enable ? "RE-ENABLING ON_DEMAND STARTUP MODE" :
    			 "DISABLING ON_DEMAND STARTUP MODE");
		try {
			initialise();
			com.gallerel.corba.IT_IMRAdmin.Process p = null;
			p = processRegistry.find(processName);
			if(p != null)
			p.startup_mode(enable ? 
					StartupMode.ON_DEMAND : 
						StartupMode.DISABLE_START);     		
		}
		catch(SystemException ex) {
			// Only logged
			logger.debug("Error " + (enable ? "enabling" : "disabling")  + " on demand mode: " + ex.getMessage());
		}
	    	
	}
    
    protected void createNamedKey(String key, String ior)
		throws DeployerException
	{
		// Adds the key without removing an existing one first, so a duplicate fails unless import
		// mode is on.
		createNamedKey(key, ior, false);
	}

    /**
     * A null key is a no-op that skips even initialise. With ignoreExists or in import mode, any
     * existing key is removed first and errors from that removal are ignored.
     */
    protected void createNamedKey(String key, String ior,
								  boolean ignoreExists)
		throws DeployerException
	{
		if(key == null)
		{
			return;
		}
		initialise();

		if(ignoreExists
		   || null != deployer.getProperties().get("import.domain.db.dir"))
		{
			// Remove any existing key reference first
			try
			{
				namedKeyRegistry.remove_text_key(key);
			}
			catch(EntryNotFound ex)
			{
				// OK
			}
			catch(SystemException ex)
			{
				// Should be OK
			}
		}

		try
		{
			// A malformed IOR makes string_to_object throw a SystemException, which is reported as
			// NK_CREATE, as are failures of add_text_key.
			org.omg.CORBA.Object obj = getOrb().string_to_object(ior);
			namedKeyRegistry.add_text_key(key, obj);
		}
		catch(EntryAlreadyExists ex)
		{
			throw new PlatformDeployerException(PlatformDeployerException.NK_EXISTS, 
												key);
		}
		catch(SystemException ex)
		{
			throw new PlatformDeployerException(PlatformDeployerException.NK_CREATE, 
												key, 
												ex.getMessage());
		}
	}

	// Private methods

	private String[] parseFQPN(String fqpn)
	{
		StringTokenizer st = new StringTokenizer(fqpn, "/", false);
		String[] data = new String[st.countTokens()];
		int i = 0;

		while (st.hasMoreTokens()) 
		{
			data[i] = st.nextToken();
			i++;
		}

		return(data);
	}

	/**
	 * On Windows the group is always nobody. Elsewhere it comes from JUnixUtil, and a null or
	 * empty result also becomes nobody.
	 */
	private String getGroupId()
    {
		String	osName = System.getProperty("os.name");
		String	gid = null;
        if(osName.startsWith("Windows"))
        {
            gid = "nobody";
        }
		else
		{
			gid = (new JUnixUtil()).getgid();
			if(null == gid || gid.length() == 0)
			{
				gid = "nobody";		// Default value
			}
		}
        return gid;
    }

	/**
	 * On Windows this is the JVM's user.name. Elsewhere it is the platform's process owner, with
	 * user.name used when that is null or the string "0".
	 */
	private String getUserId()
    {
		String	osName = System.getProperty("os.name");
		String	userId = null;

        if(osName.startsWith("Windows"))
        {
            userId = System.getProperty("user.name");
        }
        else
        {
			// Get user name for the domain - should be the default
			userId = deployer.getPlatform().getProcessOwner();
			if(null == userId
			   || userId.equals("0"))
			{
				// Default value
				userId = System.getProperty("user.name");
			}
        }
        return userId;
	}

	/**
	 * Fetched from the OrbManager resource on each call rather than cached; the resource must be
	 * registered under that name as an OrbManager.
	 */
	private org.omg.CORBA.ORB	getOrb()
		throws DeployerException
	{
		OrbManager	orbMgr = 
			(OrbManager)deployer.getResourceManager("OrbManager");

		return orbMgr.getDomainOrb();
	}

	/**
	 * Returns at once after one success. Otherwise it resolves IT_Locator from the ORB and each
	 * registry through resolve_service. Both kinds of InvalidName and any SystemException become
	 * IMRAGENT_INIT, using the message or toString when the message is null.
	 */
	private void initialise()
		throws DeployerException
	{
		if(initialised) {
			return;
		}

		org.omg.CORBA.ORB orb = getOrb();
		Locator	tmpLocator = null;

		try {
			logger.debug("Resolving reference to Locator");
			tmpLocator =
				LocatorHelper.narrow(orb.resolve_initial_references("IT_Locator"));
			locator = tmpLocator;
			if(locator != null)
			{
				logger.debug("Resolving reference to ProcessRegistry");
				processRegistry = 
					ProcessRegistryHelper.narrow(locator.resolve_service("IT_IMRAdmin::ProcessRegistry"));
				logger.debug("Resolving reference to OrbRegistry");
				orbRegistry = 
					ORBRegistryHelper.narrow(locator.resolve_service("IT_IMRAdmin::ORBRegistry"));
				logger.debug("Resolving reference to ActiveOrbRegistry");
				activeOrbRegistry = 
					ActiveORBRegistryHelper.narrow(locator.resolve_service("IT_LocatorAdmin::ActiveORBRegistry"));
				logger.debug("Resolving reference to PoaRegistry");
				poaRegistry = 
					POARegistryHelper.narrow(locator.resolve_service("IT_POAIMRAdmin::POARegistry"));
				logger.debug("Resolving reference to NodeDaemonRegistry");
				nodeDaemonRegistry =
					NodeDaemonRegistryHelper.narrow(locator.resolve_service("IT_NodeDaemon::NodeDaemonRegistry"));
				logger.debug("Resolving reference to NamedKeyRegistry");
				namedKeyRegistry = 
					NamedKeyRegistryHelper.narrow(locator.resolve_service("IT_NamedKey::NamedKeyRegistry"));
			}
		} catch (InvalidName name) {
			throw new PlatformDeployerException(PlatformDeployerException.IMRAGENT_INIT, 
												name.getMessage() == null ? name.toString() : name.getMessage());
		} catch (com.gallerel.corba.IT_Location.LocatorPackage.InvalidName name) {
			throw new PlatformDeployerException(PlatformDeployerException.IMRAGENT_INIT, 
												name.getMessage() == null ? name.toString() : name.getMessage());
		} catch (org.omg.CORBA.SystemException ex) {
			throw new PlatformDeployerException(PlatformDeployerException.IMRAGENT_INIT, 
												ex.getMessage() == null ? ex.toString() : ex.getMessage());
		}

		// The fields are already assigned when a null check fails; initialised stays false, so the
		// next call resolves every reference again.
		if(locator == null) {
			throw new PlatformDeployerException(PlatformDeployerException.LOCATOR_REF);
		}
		if(processRegistry == null) {
			throw new PlatformDeployerException(PlatformDeployerException.PROCESS_REGISTRY_REF);
		}
		if(orbRegistry == null) {
			throw new PlatformDeployerException(PlatformDeployerException.ORB_REGISTRY_REF);
		}
		if(poaRegistry == null) {
			throw new PlatformDeployerException(PlatformDeployerException.POA_REGISTRY_REF);
		}
		if(nodeDaemonRegistry == null) {
			throw new PlatformDeployerException(PlatformDeployerException.ND_REGISTRY_REF);
		}
		if(namedKeyRegistry == null) {
			throw new PlatformDeployerException(PlatformDeployerException.NAMED_KEY_REGISTRY_REF);
		}

		initialised = true;
	}

}
