/*
 * Per-ORB state built for one application ORB. The constructor gathers that ORB's binding, IOR and
 * configuration services and registers the interdiction policy factory. It then starts a private
 * internal ORB whose root POA hosts an active server callback, and finally registers an IOR
 * service. The endpoint managers created by that service share this object and read the internal
 * ORB, the callback and the ORB name from it.
 */
package com.gallerel.corba.fps.agent;

import com.gallerel.corba.IT_Binding.BindingManager;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_FPS_Agent.ServerCallback;
import com.gallerel.corba.IT_IOR.IORManager;
import com.gallerel.corba.IT_IOR.Service;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_Policy.PolicyFactory;
import com.gallerel.corba.art.artimpl.ORBImpl;
import com.gallerel.corba.util.OrbServicesUtility;

import java.util.Properties;
import java.util.Vector;

import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.StringHolder;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.POAManager;
import org.omg.PortableServer.POAManagerPackage.AdapterInactive;
import org.omg.PortableServer.POAPackage.ServantAlreadyActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;

class FPSAgentPerORBState
	extends LocalObject
	implements PerORBState
{
	private static final String ORB_CLASS_PROPERTY_NAME = 
		"org.omg.CORBA.ORBClass" ;
	
	private static final String ORB_CLASS_PROPERTY_VALUE = 
		"com.gallerel.corba.art.artimpl.ORBImpl" ;
	
	private static final String ORB_SINGLETON_CLASS_PROPERTY_NAME = 
		"org.omg.CORBA.ORBSingletonClass" ;
	
	private static final String ORB_SINGLETON_CLASS_PROPERTY_VALUE = 
		"com.gallerel.corba.art.artimpl.ORBSingleton" ;
	
	private ORB m_orb; 
	private ORB m_internal_orb;
	private ORBImpl m_orb_impl;
	private BindingManager m_binding_manager;
	private IORManager m_ior_manager;
	private Service m_service;
	private Configuration m_config;
	private String m_orb_name;
	private ServerCallback m_server_callback;

	/**
	 * Keeps instances from being built without an ORB, since every field is derived from it.
	 */
	private FPSAgentPerORBState()
		{}

	protected FPSAgentPerORBState(ORB orb)
	{
		m_orb = orb;
		// The ORB passed in must be an ORBImpl; any other ORB class fails this cast with a
		// ClassCastException before anything is registered.
		m_orb_impl = (ORBImpl)orb;
		m_orb_name = m_orb_impl.it_orb_name();
		m_binding_manager = OrbServicesUtility.get_binding_manager(m_orb);

		PolicyFactory policy_factory = new FPSAgentPolicyFactory();
		// Binds this policy type code to the factory, so the same literal must be used wherever
		// the policy is looked up, as in policy_type and the endpoint manager.
		m_binding_manager.register_policy_factory(
			1230266217, policy_factory);

		m_ior_manager = OrbServicesUtility.get_ior_manager(m_orb);
		m_config = OrbServicesUtility.get_configuration(m_orb);

		// Collects flag-then-value argument pairs so the internal ORB is initialised with the
		// domain settings found in this ORB's configuration.
		Vector tmpArgs = new Vector();
		String var_name = null;

		// A TypeMismatch on domain_name also skips the config_domains_dir lookup, leaving only the
		// pairs gathered before it.
		try
		{
			StringHolder string_val = new StringHolder();
			var_name = new String("domain_name");

			// A pair is added only when the key exists and its value is non-null. Example:
			// domain_name set to d adds -ORBdomain_name followed by d.
			if ( m_config.get_string(var_name, string_val) )
			{
				if (string_val.value != null)
				{
					tmpArgs.addElement("-ORBdomain_name");
					tmpArgs.addElement(string_val.value);
				}
			}

			var_name = new String("config_domains_dir");

			if ( m_config.get_string(var_name, string_val) )
			{
				if (string_val.value != null)
				{
					tmpArgs.addElement("-ORBconfig_domains_dir");
					tmpArgs.addElement(string_val.value);
				}
			}
		}
		catch (TypeMismatch tm)
			{}

		String[] args = new String[tmpArgs.size()];
		tmpArgs.copyInto(args);

		// These are the JVM-wide system properties, so setting the ORB class names changes them
		// for the whole process.
		Properties props = System.getProperties();

		// Values already set in the process are kept; only absent entries are filled in.
		if (props.getProperty(ORB_CLASS_PROPERTY_NAME) == null)
			props.setProperty(ORB_CLASS_PROPERTY_NAME, 
				ORB_CLASS_PROPERTY_VALUE);

		if (props.getProperty(ORB_SINGLETON_CLASS_PROPERTY_NAME) == null)
			props.setProperty(ORB_SINGLETON_CLASS_PROPERTY_NAME, 
				ORB_SINGLETON_CLASS_PROPERTY_VALUE);

		// The ORBid goes into a copy, so the internal ORB gets its own identifier without adding
		// it to the process-wide properties.
		Properties orb_props = (Properties)props.clone();
		orb_props.setProperty("ORBid", "_internal_fps_agent_");
		m_internal_orb = ORB.init(args, orb_props);

		POA root_poa = null;

		// A missing RootPOA, like each POA failure below, becomes an INITIALIZE system exception,
		// so the constructor fails.
		try
			{ root_poa = POAHelper.narrow(
				m_internal_orb.resolve_initial_references("RootPOA")); }
		catch(InvalidName ex)
			{ throw new INITIALIZE(); }

		try
		{
			FPSAgentServerCallback callback_impl = 
				new FPSAgentServerCallback();
			root_poa.activate_object(callback_impl);
			m_server_callback = callback_impl._this();
		}
		catch(ServantAlreadyActive ex)
			{ throw new INITIALIZE(); }
		catch(WrongPolicy ex)
			{ throw new INITIALIZE(); }

		try
		{
			POAManager poa_manager = root_poa.the_POAManager();
			// The POA manager must be activated, or requests to the callback would be held instead
			// of dispatched.
			poa_manager.activate();
		}
		catch(AdapterInactive ex)
			{ throw new INITIALIZE(); }

		load_configuration();

		// The service is registered only after the internal ORB and callback exist, because the
		// endpoint managers it creates read both.
		m_service = create_ior_service();
		m_ior_manager.register_service(m_service);
	}

	public final BindingManager binding_manager()
		{ return m_binding_manager; }

	public final Configuration configuration()
		{ return m_config; }

	protected Service create_ior_service()
	{
		FPSAgentService service = new FPSAgentService(this);
		return service;
	}

	public boolean in_invocation_context()
		{ return false; }

	public void init_complete()
		{}

	public final ORB internal_orb()
		{ return m_internal_orb; }

	public final IORManager ior_manager()
		{ return m_ior_manager; }

	private void load_configuration()
		{}

	public final ORB orb()
		{ return m_orb; }

	public final ORB orb_impl()
		{ return m_orb_impl; }

	public String orb_name()
		{ return m_orb_name; }

	public final ServerCallback server_callback()
		{ return m_server_callback; }

	/**
	 * Undoes the register_service done at construction and destroys the internal ORB.
	 */
	public void shutdown_client()
	{
		m_ior_manager.unregister_service(m_service);
		m_internal_orb.destroy();
	}

	public void shutdown_complete()
		{}

	public void shutdown_server()
		{}

	public String toString()
	{
		return (new StringBuffer("FPSAgentPerORBState for ORB - ")
			.append(m_orb.toString())).toString();
	}
}
