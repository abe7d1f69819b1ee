/*
 * Gathers the CORBA management objects the web console needs and publishes them through static
 * getters. The constructor only stores the root POA and management service; init reads the ORB
 * from the POA, server information from the service and the security object from the ORB's initial
 * references, then builds a WebConsoleInfo for the default domain. Because the fields are static,
 * the getters return null until init runs.
 */
package com.gallerel.management.common;

import com.gallerel.corba.poa.POAImpl;
import com.gallerel.management.IT_ManagementService.Information;
import com.gallerel.management.IT_ManagementService.ManagementService;
import com.gallerel.management.IT_ManagementService.Security;
import com.gallerel.management.IT_ManagementService.SecurityHelper;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;

public class WebConsoleHelper
{
	private ManagementService m_mgmtService;
	private static ORB m_orb;
	private static Information m_info;
	private static Security m_security;
	private POAImpl m_rootPOA;
	private static WebConsoleInfo m_webConsoleInfo;

	public WebConsoleHelper(POA rootPOA, ManagementService mgmtService)
	{
		// rootPOA must be a POAImpl, otherwise this cast throws ClassCastException.
		m_rootPOA = (POAImpl) rootPOA;
		m_mgmtService = mgmtService;
	}

	public boolean init()
	{
		boolean result = false;
		// The ORB is fetched first since loadSecurityObject resolves through it.
		m_orb = m_rootPOA.get_orb();
		m_info = m_mgmtService.server_information();
		m_security = loadSecurityObject();
		if (m_orb != null && m_info != null && m_security != null)
			result = true;
		m_webConsoleInfo = new WebConsoleInfo(m_info.default_domain());
		return result;
	}

	/** Get the Management Service information.
	 */
	public static synchronized Information getManagementServiceInfo()
	{
		return m_info;
	}

	/** Get the Management Service Security object.
	 */
	public static synchronized Security getManagementServiceSecurity()
	{
		return m_security;
	}

	/** Get the ORB.
	 */
	public static synchronized ORB getManagementServiceORB()
	{
		return m_orb;
	}

	/** Get the Web Console Information.
	 */
	public static synchronized WebConsoleInfo getWebConsoleInfo()
	{
		return m_webConsoleInfo;
	}

	/** Load the security object.
	 */
	private Security loadSecurityObject() 
	{
		Security security = null; 
		try {
			// Any resolution or narrowing failure is swallowed and yields null, which makes init
			// return false.
			org.omg.CORBA.Object objref = m_orb.resolve_initial_references("IT_MgmtServiceSec");
			security = SecurityHelper.narrow(objref);
		} catch (Exception ex) {
		}
		return security;
	}
}
