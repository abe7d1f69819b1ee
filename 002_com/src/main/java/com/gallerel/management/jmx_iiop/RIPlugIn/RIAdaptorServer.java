/*
 * Hosts a JMX MBean server for one ORB and fills it while the object is being constructed. The
 * constructor reads the ORB's IT_Configuration for an optional class to instantiate and register
 * as an MBean. It records this adaptor, its MBean server and the ORB id as dynamic-loading
 * defaults. It builds a relation service helper only when the ORB resolves IT_RelationService.
 * Finally it registers a process MBean and links it under the server MBean through
 * createParentChildRelation, which links nothing and returns false when no helper exists.
 */
package com.gallerel.management.jmx_iiop.RIPlugIn;

import com.gallerel.common.management.MBeanWrapper;
import com.gallerel.common.management.relation.RelationServiceException;
import com.gallerel.common.management.relation.RelationServiceHelper;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.art.artimpl.ORBImpl;
import com.gallerel.management.JMXRemote.Agent;
import com.gallerel.management.jmx_iiop.DuplicateRootMBeanException;
import com.gallerel.management.jmx_iiop.IT_DynamicLoading;
import com.gallerel.management.jmx_iiop.IT_IIOPAdaptorServer;
import com.gallerel.management.jmx_iiop.InvalidNotificationException;
import com.gallerel.management.jmx_iiop.MSNotContactableException;
import com.gallerel.management.jmx_iiop.Private.IT_DynamicLoadingPrivate;
import com.gallerel.management.jmx_iiop.Public.ActivationException;
import com.gallerel.management.jmx_iiop.Public.ActivationNotFoundException;
import com.gallerel.management.jmx_iiop.Public.AdaptorNotReadyException;
import com.gallerel.management.jmx_iiop.Public.DeactivationException;
import com.gallerel.management.jmx_iiop.Public.MBeanServerNotAttachedException;
import com.gallerel.management.jmx_iiop.ShutdownHandler;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.Notification;
import javax.management.ObjectInstance;
import javax.management.ObjectName;

import org.omg.CORBA.StringHolder;

public class RIAdaptorServer
	implements IT_IIOPAdaptorServer
{
	/**
	 * Configuration key naming the class to instantiate through its no-argument constructor; when
	 * the key is absent, no configured MBean is created.
	 */
	public static final String ADAPTOR_CLASS = "plugin:mgmt:adaptor_class";
	/**
	 * Configuration key whose value is parsed as the ObjectName string under which the configured
	 * MBean is registered.
	 */
	public static final String ADAPTOR_ARGS = "plugin:mgmt:adaptor_args";

	ORBImpl m_orb = null;
	MBeanServer m_mbeanServer = null;
	/**
	 * Thread running the configured MBean when that MBean implements Runnable; it stays null
	 * otherwise.
	 */
	Thread m_genericServerThread = null;

	// Relation Service
	ObjectName m_relServObjName = null;
	/**
	 * Stays null unless the ORB resolves IT_RelationService, and while it is null
	 * createParentChildRelation always returns false.
	 */
	RelationServiceHelper m_relServHelper = null;

	public RIAdaptorServer(ORBImpl orb)
		throws Exception
	{
		super();

		m_orb = orb;
		// Each adaptor gets its own server from the factory, and the factory also keeps a
		// reference to that server.
		m_mbeanServer = MBeanServerFactory.createMBeanServer();

		Configuration config =
			ConfigurationHelper.narrow(
				m_orb.resolve_initial_references("IT_Configuration"));

		StringHolder string_holder_1 = new StringHolder();
		StringHolder string_holder_2 = new StringHolder();

		// Configured MBean support
		Object genericServer = null;
		if (config.get_string(ADAPTOR_CLASS, string_holder_1)) {
			genericServer = Class.forName(string_holder_1.value).newInstance();
		}
		// Registration needs both keys: a class with no ObjectName entry is instantiated and then
		// dropped, never registered or started.
		if (genericServer != null) {
			if (config.get_string(ADAPTOR_ARGS, string_holder_2)) {
				m_mbeanServer.registerMBean(genericServer,
					new ObjectName(string_holder_2.value));

				if (genericServer instanceof java.lang.Runnable) {
					java.lang.Runnable runnable =
						(java.lang.Runnable) genericServer;
					m_genericServerThread =
						new java.lang.Thread(runnable);

					// Started only after registration, so the MBean is already visible in the
					// server when its run method begins.
					m_genericServerThread.start();
				}
			}
		}

		// Setting defaults for DynamicLoading
		IT_DynamicLoadingPrivate.setDefaultIIOPAdaptorServer(this);
		IT_DynamicLoadingPrivate.setDefaultMBeanServer(getMBeanServer());
		IT_DynamicLoadingPrivate
			.setManagedServerId(m_orb.it_orb_id());
		IT_DynamicLoadingPrivate
			.setManagedProcessId(m_orb.it_orb_id());

		// Provision Relation Service and co-registered with the
		// MBeanServer
		if (m_orb.resolve_initial_references("IT_RelationService") != null) {
			// With the factory's default domain "DefaultDomain", the name built below is
			// "DefaultDomain:type=RelationService,name=javax.management.relation.RelationService".
			String defaultDomain = m_mbeanServer.getDefaultDomain();
			String relServDefaultName =
				"javax.management.relation.RelationService";

			try {
				m_relServObjName =
					new ObjectName(defaultDomain
						+ ":type=RelationService,name="
						+ relServDefaultName);
			} catch (Exception ex) {
			}

			m_relServHelper =
				new RelationServiceHelper(m_mbeanServer, m_relServObjName);
		} // IT_RelationService requested

		// Runs last so that the relation helper, if configured, already exists when the process
		// MBean is linked to the server MBean.
		create_process_mbean();
	} // ctor

	// CREATES THE PROCESS MBEAN FOR THIS ORB, REPLACING ANY ALREADY
	// REGISTERED UNDER THE SAME NAME, AND CO-REGISTERS IT AS A CHILD
	// OF THE SERVER MBEAN IN THE PARENT CHILD RELATION

	private void create_process_mbean()
		throws Exception
	{
		// Define the MBean instance
		com.gallerel.common.management.mbeans.Process mbean =
			new com.gallerel.common.management.mbeans.Process(
				"DefaultDomain",
				IT_DynamicLoading.getManagedServerId(),
				IT_DynamicLoading.getManagedProcessId());

		ObjectName processObjectName = mbean.getObjectName();

		// Clearing an earlier registration under the same name lets the new process MBean take
		// that name; failures while unregistering are ignored.
		if (m_mbeanServer.isRegistered(processObjectName)) {
			try {
				m_mbeanServer.unregisterMBean(processObjectName);
			} catch (Exception ex) {
			}
		}

		@SuppressWarnings("unused")
		MBeanWrapper wrapper = // No ref retained - Invisible MBean
			new MBeanWrapper(m_mbeanServer, mbean, processObjectName);

		// The process MBean is the only child passed, and the server MBean's name from dynamic
		// loading is the parent.
		ObjectName[] children = { processObjectName };
		createParentChildRelation(
			IT_DynamicLoading.getServerObjectName(),
			children);
	}

	//
	// Implementation of the IT_IIOPAdaptorServer interface
	//
	public String getAdaptorId()
	{
		// Should come from a property of the ORB - within earshot of the
		// ORB - as in an ORBID
		return m_orb.it_orb_name();
	}

	public Agent getAgentObjRef()
		throws AdaptorNotReadyException
	{
		return null;
	}

	public void destroy()
		throws MBeanServerNotAttachedException, AdaptorNotReadyException
	{
	}

	public MBeanServer getMBeanServer()
		throws AdaptorNotReadyException
	{
		return m_mbeanServer;
	}

	public void enableAutoMBeanActivation()
		throws AdaptorNotReadyException
	{
	}

	public void disableAutoMBeanActivation()
		throws AdaptorNotReadyException
	{
	}

	public void activateMBean(ObjectInstance objInstance)
		throws ActivationException, AdaptorNotReadyException
	{
	} // activateMBean

	public void deactivateMBean(ObjectName name)
		throws DeactivationException,
			ActivationNotFoundException,
			AdaptorNotReadyException
	{
	} // deactivateMBean

	public boolean createParentChildRelation(
		ObjectName parent,
		ObjectName[] jmxr_children)
		throws RelationServiceException
	{
		// A null parent or a missing relation helper links nothing and reports false.
		if (parent == null || m_relServHelper == null)
			return false;
		// The server MBean is only used as parent once it is registered
		if (!parent.equals(IT_DynamicLoading.getServerObjectName())
			|| m_mbeanServer.isRegistered(parent)) {
			// Reached for any non-null parent other than the server MBean, or for the server MBean
			// once it is registered; for example, linking the process MBean before the server
			// MBean is registered returns false and links nothing.
			m_relServHelper.createParentChildRelation(parent, jmxr_children);

			return true;
		}
		return false;
	}

	public ObjectName[] getChildren(ObjectName parent)
		throws RelationServiceException
	{
		return null;
	}

	public void sendNotification(Notification notif)
		throws
			InvalidNotificationException,
			MSNotContactableException,
			AdaptorNotReadyException
	{
	}

	public ShutdownHandler getShutdownHandler()
		throws AdaptorNotReadyException
	{
		return null;
	} // getShutdownHandler

	public ShutdownHandler setShutdownHandler(
		ShutdownHandler shutdownHandler)
		throws AdaptorNotReadyException
	{
		return null;
	} // setShutdownHandler

	public void addToRootMBean(
		javax.management.ObjectName addToRootMBeanName,
		String aproperty)
		throws DuplicateRootMBeanException, AdaptorNotReadyException
	{
	} // addToRootMBean

	public void removeFromRootMBean(
		javax.management.ObjectName removeFromRootMBeanName)
		throws ActivationNotFoundException, AdaptorNotReadyException
	{
	} // removeFromRootMBean
} // RIAdaptorServer
