/*
 * Servant for the ActiveORBRegistry admin interface, activated on the locator's POA under a fixed
 * object id and published to the locator as a named service during construction. The query and
 * observer operations return fixed results (0, null or empty arrays), and unregister_observer does
 * nothing.
 */
package com.gallerel.corba.imradmin;

import com.gallerel.corba.IT_LocatorAdmin.ActiveORB;
import com.gallerel.corba.IT_LocatorAdmin.ActiveORBEntry;
import com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserver;
import com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryHelper;
import com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPOA;
import com.gallerel.corba.IT_LocatorAdmin.ActiveORBRegistryPackage.ObserverNotRegistered;
import com.gallerel.corba.locator.LocatorMessages;
import com.gallerel.corba.locator.enterprise.EntLocatorImpl;

public class ActiveORBRegistryImpl extends ActiveORBRegistryPOA
{
    /**
     * The object id is the string's bytes in the platform default charset, so the same id is used
     * on every construction.
     */
    private static final byte[] OBJECT_ID = "ActiveORBRegistry".getBytes();
    private EntLocatorImpl m_locator;
	
	public ActiveORBRegistryImpl(EntLocatorImpl locator) {
		this.m_locator = locator;
		org.omg.CORBA.Object obj = null;
		try {
			// Activation must come before create_reference_with_id; an exception from either step
			// is reported through the locator and leaves obj null.
			m_locator.getPOA().activate_object_with_id(OBJECT_ID, this);
			obj = m_locator.getPOA().create_reference_with_id(
					OBJECT_ID, ActiveORBRegistryHelper.id());
		} catch (Exception e) {
			m_locator.report_message_param1(
					21, (short) 64,
	  				LocatorMessages.COULD_NOT_CREATE_OBJECTS,
	  				e.toString());	
		}
		// Runs even when activation failed, in which case the service is registered with a null
		// reference.
		m_locator.register_service("IT_LocatorAdmin::ActiveORBRegistry", obj);
	}
	
    public int register_observer(ActiveORBObserver observer)
    {
    	return 0;
    }
    public void unregister_observer(int id)
    throws ObserverNotRegistered
    {
    }
    public ActiveORB find(java.lang.String locator_path)
    {
    	return null;
    }
    public int number_of_entries()
    {
    	return 0;
    }
    public ActiveORBEntry[] list()
    {
    	return new ActiveORBEntry[0];
    }
    public ActiveORBEntry[] list_by_process(java.lang.String process_name)
    {
    	return new ActiveORBEntry[0];
    }
}
