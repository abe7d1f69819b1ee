/*
 * Registers deployment entries with the location service's registries: named keys, ORBs, POAs and
 * on-demand processes, each read from an XML descriptor node or a component. The constructor
 * resolves the locator and its five registries and fails unless all are non-null, so the create
 * methods use them without checks. Each create method turns registry and CORBA errors into
 * ServiceDeployerException codes. Callers need a set order: createOrb with a processName needs
 * that process already registered, and createPoa with replicas needs each replica ORB registered.
 * So processes come before ORBs, and ORBs before replicated POAs.
 */
package com.gallerel.mgmt.configuration.newdeploy;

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
import com.gallerel.corba.IT_LocationCommon.StartUpInformation;
import com.gallerel.corba.IT_LocationCommon.StartUpInformationHelper;
import com.gallerel.corba.IT_NamedKey.NamedKeyRegistry;
import com.gallerel.corba.IT_NamedKey.NamedKeyRegistryHelper;
import com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryAlreadyExists;
import com.gallerel.corba.IT_NodeDaemon.NodeDaemonEntry;
import com.gallerel.corba.IT_NodeDaemon.NodeDaemonRegistry;
import com.gallerel.corba.IT_NodeDaemon.NodeDaemonRegistryHelper;
import com.gallerel.corba.IT_POAIMRAdmin.POAAlreadyRegistered;
import com.gallerel.corba.IT_POAIMRAdmin.POAOperations;
import com.gallerel.corba.IT_POAIMRAdmin.POARegistry;
import com.gallerel.corba.IT_POAIMRAdmin.POARegistryHelper;
import com.gallerel.corba.imr_utils.StartUpInformationValueFactoryImpl;

import java.util.StringTokenizer;
import java.util.Vector;

import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.SystemException;
import org.w3c.dom.Node;

public class ImrAgent implements DeployerConstants
{
	ORB m_orb;
	ServiceDriver m_sd;

	Locator m_locator ;
	ORBRegistry m_orb_registry;
	ProcessRegistry m_proc_registry;
	NodeDaemonRegistry m_nd_registry;
	POARegistry m_poa_registry;
	NamedKeyRegistry m_namedkey_registry;
	

	/**
	 * Resolves "IT_Locator" from the ORB, then each registry by service name through the locator.
	 * The three caught exception kinds all become IMRAGENT_INIT, with the exception's toString
	 * used when it has no message.
	 */
	ImrAgent(ServiceDriver sd)
		throws DeployerException
	{
		m_sd = sd;
		m_orb = m_sd.getOrb();

		String msg1 = null;
		
		try
		{
			m_locator = LocatorHelper.narrow(
							m_orb.resolve_initial_references("IT_Locator"));
			
			if (m_locator != null)
			{
				m_proc_registry = ProcessRegistryHelper.narrow(
						m_locator.resolve_service("IT_IMRAdmin::ProcessRegistry"));

				m_orb_registry = ORBRegistryHelper.narrow(
						m_locator.resolve_service("IT_IMRAdmin::ORBRegistry"));

				m_poa_registry = POARegistryHelper.narrow(
						m_locator.resolve_service("IT_POAIMRAdmin::POARegistry"));

				m_nd_registry  = NodeDaemonRegistryHelper.narrow(
						m_locator.resolve_service("IT_NodeDaemon::NodeDaemonRegistry"));

				m_namedkey_registry = NamedKeyRegistryHelper.narrow(
						m_locator.resolve_service("IT_NamedKey::NamedKeyRegistry"));
			}
		}
		catch(InvalidName e)
		{
			msg1 = e.getMessage() == null ? e.toString() : e.getMessage();
			throw new ServiceDeployerException(
				ServiceDeployerException.IMRAGENT_INIT,
				msg1);
		}
		catch(com.gallerel.corba.IT_Location.LocatorPackage.InvalidName e)
		{
			msg1 = e.getMessage() == null ? e.toString() : e.getMessage();
			throw new ServiceDeployerException(
				ServiceDeployerException.IMRAGENT_INIT,
				msg1);
		}
		catch(SystemException e)
		{
			msg1 = e.getMessage() == null ? e.toString() : e.getMessage();
			throw new ServiceDeployerException(
				ServiceDeployerException.IMRAGENT_INIT,
				msg1);
		}

		// Checked in a fixed order, so the first missing reference decides the error. A null
		// locator leaves every registry null, so LOCATOR_REF is reported.
		if(m_locator == null)
			throw new ServiceDeployerException(
				ServiceDeployerException.LOCATOR_REF);
		if(m_proc_registry == null)
			throw new ServiceDeployerException(
				ServiceDeployerException.PROCESS_REGISTRY_REF);
		if(m_orb_registry == null)
			throw new ServiceDeployerException(
				ServiceDeployerException.ORB_REGISTRY_REF);
		if(m_poa_registry == null)
			throw new ServiceDeployerException(
				ServiceDeployerException.POA_REGISTRY_REF);
		if(m_nd_registry == null)
			throw new ServiceDeployerException(
				ServiceDeployerException.ND_REGISTRY_REF);
		if(m_namedkey_registry == null)
			throw new ServiceDeployerException(
				ServiceDeployerException.NAMED_KEY_REGISTRY_REF);
	}
	
	/**
	 * Does nothing when the component has no key. Otherwise the first IorData whose header equals
	 * the key supplies the IOR string, which is turned into an object reference and registered as
	 * a text key. A duplicate key gives NK_EXISTS.
	 */
	void createNamedKey(ServiceComponent comp)
		throws DeployerException
	{
		String key = comp.m_key;
		if(key == null)
			return;

		IorData next_ior = null;
		for(int i = 0 ; i < comp.m_iors.length; i++)
		{
			if(key.equals(comp.m_iors[i].getHeader()))
			{
				next_ior = comp.m_iors[i];
				break;
			}
		}

		if(next_ior == null)
			throw new ServiceDeployerException(
				ServiceDeployerException.NK_IOR_NOT_FOUND,
				key);

		try
		{
			org.omg.CORBA.Object obj = m_orb.string_to_object(next_ior.getIor());

			m_namedkey_registry.add_text_key(key, obj);
		}
		catch(EntryAlreadyExists e)
		{
			throw new ServiceDeployerException(
				ServiceDeployerException.NK_EXISTS,
				key);
		}
		catch(SystemException e)
		{
			throw new ServiceDeployerException(
				ServiceDeployerException.NK_CREATE,
				key,
				e.getMessage());
		}
	}

	/**
	 * Registers the descriptor's orbName under the process named by processName. A missing or
	 * empty processName passes the default value of a fresh ProcessHolder instead of a looked-up
	 * process.
	 */
	void createOrb(Node descriptor)
		throws DeployerException
	{
		String procName = Parser.getNamedChildText(descriptor, "processName");
		String orbName = Parser.getNamedChildText(descriptor, "orbName");

		com.gallerel.corba.IT_IMRAdmin.Process proc = null;

		if((procName == null) || (procName.length() == 0))
		{
			ProcessHolder holder = new ProcessHolder();
			proc = holder.value;
		}
		else
		{
			proc = m_proc_registry.find(procName);

			if(proc == null)
				throw new ServiceDeployerException(
					ServiceDeployerException.PROCESS_NOT_FOUND,
					procName);
		}

		try
		{
			m_orb_registry.add(orbName, proc);
		}
		catch(ORBAlreadyExists e)
		{
			throw new ServiceDeployerException(
				ServiceDeployerException.ORB_EXISTS,
				orbName);
		}
		catch(ProcessNotExist e)
		{
			// Uses the exception message when no processName was given.
			throw new ServiceDeployerException(
				ServiceDeployerException.PROCESS_NOT_FOUND,
				procName == null ? e.getMessage() : procName);
		}
		catch(SystemException e)
		{
			throw new ServiceDeployerException(
				ServiceDeployerException.ORB_CREATE,
				orbName,
				e.getMessage());
		}
	}

	/**
	 * Boolean options are true just when the child element is present, and a missing loadBalancer
	 * becomes "". A transient child is created only when a "transient" element exists; otherwise
	 * the child is persistent.
	 */
	void createPoa(Node descriptor)
		throws DeployerException
	{
		String poaName = Parser.getNamedChildText(descriptor, "poaName");

		boolean allowDynamic = Parser.getNamedChild(descriptor, "allowDynamic") != null;
		boolean allowDynReplicas = Parser.getNamedChild(descriptor, "allowDynReplicas") != null;

		String loadBalancer = Parser.getNamedChildText(descriptor, "loadBalancer");
		if(loadBalancer == null)
			loadBalancer = "";

		boolean not_trans = Parser.getNamedChild(descriptor, "transient") == null;
		boolean not_persistent = Parser.getNamedChild(descriptor, "persistent") == null;

		Node child = null;
		String val = null;

		Vector v = new Vector();

		// Collects the text of each direct "replica" element child, in document order.
		for(child = descriptor.getFirstChild(); child != null; child = child.getNextSibling())
		{
			if(child.getNodeType() != Node.ELEMENT_NODE)
				continue;
			else if(!child.getNodeName().equals("replica"))
				continue;

			val = Parser.getNodeText(child);

			if(child != null)
				v.add(val);
		}

		String[] repls = null;
		
		if(v.size() > 0)
		{
			repls = new String[v.size()];
			for(int x = 0; x < v.size(); x++)
				repls[x] = (String) v.get(x);

			child = null;
		}

		for(int i = 0; repls != null && i < repls.length; i++)
		{
		}

		// Example: "a/b/c" gives parents {"a","b"}, looked up in the registry, and new child "c".
		// A single segment such as "c" hangs under the root namespace. A name made only of slashes
		// yields no segments, so nothing is created.
		String[] fqpn = parseFQPN(poaName);

		POAOperations nextParent = null;

		if(fqpn.length == 0)
			return;
		else if(fqpn.length == 1)
			nextParent = m_poa_registry.root_namespace();
		else
		{
			String[] parents = new String[fqpn.length - 1];

			for(int i = 0; i < fqpn.length - 1; i++)
				parents[i] = fqpn[i];

			nextParent = m_poa_registry.find(parents);
		}

		if(nextParent == null)
			throw new ServiceDeployerException(
				ServiceDeployerException.PARENT_POA_NULL,
				poaName);

		try
		{
			if(not_trans)
			{
				// With no replicas listed, the persistent child gets a one-element list holding an
				// empty string.
				if(repls == null || repls.length == 0)
				{
					String[] default_replicas = { "" };
					nextParent.add_persistent_child(
						fqpn[fqpn.length - 1],
						allowDynamic,
						allowDynReplicas,
						default_replicas,
						loadBalancer);
				}
				else
				{
					// Each replica must already be a registered ORB, otherwise REPLICA_NOT_FOUND
					// names the first missing one.
					for(int i = 0; i < repls.length; i++)
					{
						ORBRegistry orbReg = this.m_orb_registry;

						if(orbReg.find(repls[i]) == null)
							throw new ServiceDeployerException(
								ServiceDeployerException.REPLICA_NOT_FOUND,
								repls[i]);
					}

					nextParent.add_persistent_child(
						fqpn[fqpn.length - 1],
						allowDynamic,
						allowDynReplicas,
						repls,
						loadBalancer);
				}
			}
			else
			{
				nextParent.add_transient_child(
					fqpn[fqpn.length - 1],
					allowDynamic);
			}
		}
		catch(POAAlreadyRegistered e)
		{
			throw new ServiceDeployerException(
				ServiceDeployerException.POA_EXISTS,
				poaName);
		}
		catch(NO_PERMISSION npe)
		{
			// lack of permission is silently ignored
		}
		catch(SystemException e)
		{
			throw new ServiceDeployerException(
				ServiceDeployerException.POA_CREATE,
				poaName,
				e.getMessage());
		}
	}

	/**
	 * Only mode "on_demand" creates anything; any other mode returns without registering a
	 * process. The node daemon name comes from daemonName's dataValue and is then resolved through
	 * getNodeDaemonName.
	 */
	void createProcess(Node descriptor)
		throws DeployerException
	{
		String mode = Parser.getNamedChildText(descriptor, "mode");
		String path = Parser.getNamedChildText(descriptor, "path");

		String orbName = Parser.getNamedChildText(descriptor, "orbName");

		Node childNode = Parser.getNamedChild(descriptor, "daemonName");
		String ndName = Parser.getNamedChildText(childNode, "dataValue");
		ndName = getNodeDaemonName(ndName);

		com.gallerel.corba.IT_IMRAdmin.Process proc = null;

		if(mode.equals("on_demand"))
		{
			StartupMode smode = StartupMode.ON_DEMAND;

	BaseDeployer deployer =
		this.m_sd.getDeployer();
		
			Log log = deployer.getLog();
			if (log != null)
			{
				log.log(
					new StringBuffer().append("START-UP MODE: ").append(mode).toString());
			}

			StartUpInformationValueFactoryImpl factory = new StartUpInformationValueFactoryImpl();
			StartUpInformation data = null;

			String osName = System.getProperty("os.name"); 
			// Windows is detected by an os.name starting with "Windows", and this picks the
			// working directory, argument quoting and the licence arguments.
			boolean isWin32 = osName.startsWith("Windows");

			String uid = get_uid();
			String gid = get_gid();
			String working_dir =
				isWin32 ? deployer.getInstall().getSystemRootDir() : "/";
			String umask = "022";
			String extra_info	= "";

			byte[][] nilList = new byte[1][1];

			// Six slots hold three flag/value pairs. Example on a non-Windows host with a file
			// domain "d", ORB "o" and config dir "/cfg":
			// {"-ORBdomain_name","d","-ORBname","o","-ORBconfig_domains_dir","/cfg"}.
			int argc = 6;

			// two more for the license file argument
			if (isWin32 && deployer.isServiceDaemonInstall())
				argc += 2;

			
			int j = 0;
			String[] argv = new String[argc];

			argv[j++] = "-ORBdomain_name";
			String domainType = deployer.getDeploymentDescriptor().getDomainType();
			// Example: a non-file domain "d" with authenticated services becomes "secure-d".
			if (domainType.equalsIgnoreCase("file") ||
				(! deployer.getDeploymentDescriptor().hasAuthenticatedServices()))
			{
				// don't munge the domain
				argv[j++] = deployer.getDomainName();
			}
			else
			{
				// always force to use a secure domain
				argv[j++] = "secure-" + deployer.getDomainName();
			}
			
			argv[j++] = "-ORBname";
			argv[j++] = orbName;
			argv[j++] = "-ORBconfig_domains_dir";
			
			// the directory is quoted only on Windows
			argv[j++] = isWin32 ?
				("\"" + deployer.getInstall().getConfigDomainsDir() + "\"") :
				deployer.getInstall().getConfigDomainsDir();

			if (isWin32 && deployer.isServiceDaemonInstall())
			{
				argv[j++] = "-ORBlicense_file";
				argv[j++] = "\"" +
							deployer.getInstall().getLicenseFile().getPath() + "\"";
			}

			String[] envv = new String[0];

			try
			{
				// Registers the StartUpInformation value factory with the ORB before the value is
				// created through the helper.
				factory.register(m_orb);

				for (int i = 0; i < argv.length; i++)
				{
				}

			data = StartUpInformationHelper.create( (org.omg.CORBA_2_3.ORB)m_orb,
													 ndName,
													path,
													argv,
													envv,
													uid,
													gid,
													umask,
													working_dir,
													extra_info,
													nilList);
			}
			catch(SystemException e)
			{
				throw new ServiceDeployerException(
					ServiceDeployerException.STARTUPINFO_CREATE,
					ndName,
					e.getMessage());
			}

			if(data == null)
				throw new ServiceDeployerException(
					ServiceDeployerException.STARTUPINFO_NULL,
					ndName);

			try
			{
				// The ORB name serves as both of the first two arguments, and the process is
				// registered in on-demand mode with the built startup information.
				proc = m_proc_registry.add(orbName, orbName, smode, ndName, data);
			}
			catch(ProcessAlreadyExists e)
			{
				throw new ServiceDeployerException(
					ServiceDeployerException.PROCESS_EXISTS,
					orbName);
			}
			catch(SystemException e)
			{
				throw new ServiceDeployerException(
					ServiceDeployerException.PROCESS_CREATE,
					orbName,
					e.getMessage());
			}

			if(proc == null)
				throw new ServiceDeployerException(
					ServiceDeployerException.PROCESS_NULL,
					orbName);
		}
	}
	
	/**
	 * Resolves in three steps. First the "plugins:node_daemon:name" dataValue in the config scope
	 * named ndName. Then, if the registry lists exactly one daemon, that daemon's name. Finally
	 * ndName itself, which may be null. Example: with no config entry and two registered daemons,
	 * ndName is returned unchanged.
	 */
	String getNodeDaemonName(String ndName)
	{
		String nodeDaemon = null;

		if ((ndName != null) && (ndName.length() != 0))
		{
			ConfigStore config = m_sd.getConfig();
			Node domain = config.getScope(ndName);
			if (domain != null)
			{
				Node ndNameNode = config.getData(domain, "plugins:node_daemon:name");
				if (ndNameNode != null)
					nodeDaemon = Parser.getNamedChildText(ndNameNode, "dataValue");
			}
		}
 
		if (nodeDaemon == null)
		{
			NodeDaemonEntry [] nodeDaemons = null;
			try
			{
				// Any failure to list daemons is treated like an empty registry, so resolution
				// falls through to ndName.
				nodeDaemons = m_nd_registry.list();
			}
			catch (Exception any)
			{
				// do nothing
			}
			
			if (nodeDaemons != null && nodeDaemons.length ==1 )
			{
				nodeDaemon = nodeDaemons[0].name;
			}

		}
 
		 if (nodeDaemon == null)
		 {
			 nodeDaemon = ndName;
		 }
		 
		return nodeDaemon;
	}

	/**
	 * Gives "nobody" on Windows, and also on other hosts when the native lookup returns null or
	 * empty.
	 */
	String get_gid()
	{
		String osName = System.getProperty("os.name"); 
		String gid = null;
		
		if (osName.startsWith("Windows"))
		{
			gid = "nobody";
		}
		else
		{
			gid = new JUnixUtil().getgid();
			if (gid == null || gid.length() == 0)
				gid = "nobody";
		}

		return gid;
	}

	/**
	 * On Windows the JVM's user.name is used directly; elsewhere the platform's process owner is
	 * preferred.
	 */
	String get_uid()
	{
		String osName = System.getProperty("os.name"); 

		String uid = null;
		
		if (osName.startsWith("Windows"))
		{
			uid = System.getProperty("user.name");
		}
		else
		{
			uid = this.m_sd.getDeployer().getPlatform().getProcessOwner();

			// fall back to the current user when the owner is unknown or root
			if (uid == null || uid.equals("0"))
				uid = System.getProperty("user.name");
		}

		return uid;
	}


	/**
	 * Splits on "/" and drops empty segments: "/a//b/" gives {"a","b"}, and "" gives an empty
	 * array.
	 */
	String[] parseFQPN(String fqpn)
	{
		StringTokenizer tokens =
			new StringTokenizer(fqpn, "/", false);

		String[] retval = new String[tokens.countTokens()];
		int i = 0;

		while(tokens.hasMoreTokens())
		{
			retval[i] = tokens.nextToken();
			i++;
		}

		return retval;
	}
}
