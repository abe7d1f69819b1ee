package com.gallerel.management.service.security;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.management.IT_ManagementService.RoleMap;
import com.gallerel.management.IT_ManagementService.RoleMapHelper;
import com.gallerel.management.IT_ManagementService.SecurityControlPOA;
import com.gallerel.management.IT_ManagementService.SecurityUpdate;
import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.common.util.EventLogWrapper;

import org.omg.PortableServer.POA;

/**
 * The security controller server object for a security domain of the
 * IONA Management Service. It activates the RoleMap servant on the
 * given POA and hands out its object reference.
 */
class SecurityControlImpl extends SecurityControlPOA
{
	SecurityControlImpl(
		POA userPOA, 
		Configuration config, 
		EventLogWrapper log)
	{
		m_poa = userPOA;
		m_roleMapImpl = new RoleMapImpl(config, log);
		
		try
		{
			byte[] oid = "MSRoleMap".getBytes();
			
			userPOA.activate_object_with_id(oid, m_roleMapImpl);
			
			org.omg.CORBA.Object anObject = userPOA.create_reference_with_id(oid,
							RoleMapHelper.id());

			m_roleMap = RoleMapHelper.narrow(anObject);
			
			if (m_roleMap == null)
			{
			}
		}
		catch (Exception ex)
		{
			throw new RuntimeException(ex);
		}		
	}

	/**
	 * Used by the caller to determine if IONA Management Service security
	 * is enabled. Always returns true.
	 */
	public boolean security_enabled()
	{
		return true;
	}

	/**
	 * Get the object reference of this security domain's RoleMap.
	 */
	public RoleMap user_roles()
	{
		return m_roleMap;
	}

	/**
	 * Subscription to security updates; not implemented, always returns
	 * the same fixed identifier.
	 *
	 * @param sec_update The callback object reference.
	 * @throws com.gallerel.management.JMXRemote.ManagementException
	 */
	public String subscribe_to_updates(SecurityUpdate sec_update) throws ManagementException
	{
		return "Hello";
	}

	/**
	 * Unregistering from security updates; not implemented, does nothing.
	 * 
	 * @param id The subscription identifier.
	 * @throws com.gallerel.management.JMXRemote.ManagementException 
	 */
    public void unsubscribe_to_updates(String id) throws ManagementException
	{
	}

	/**
	 * Credential validation: perform_login gives the user name as the
	 * credential, so a credential is valid while it names a user of this
	 * security container.
	 *
	 * @param credential The credential to validate.
	 * @throws com.gallerel.management.JMXRemote.ManagementException
	 */
    public boolean validate_credential(String credential) throws ManagementException
	{
		return java.util.Arrays.asList(SecurityImpl.smf_createInstance().get_all_users(null)).contains(credential);
	}

	/**
	 * Credential invalidation; not implemented, does nothing.
	 *
	 * @param credential The credential to invalidate.
	 * @throws com.gallerel.management.JMXRemote.ManagementException
	 */
    public void invalidate_credential(String credential) throws ManagementException
	{
	}
	
	/**
	 * To be called immediately after registrations.
	 */
	void init()
	{
		m_roleMapImpl.init();
	}
	
	RoleMapImpl getRoleMapImpl()
	{
		return m_roleMapImpl;
	}

	private POA m_poa = null;
	private RoleMapImpl m_roleMapImpl = null;
	private RoleMap m_roleMap = null;
}
