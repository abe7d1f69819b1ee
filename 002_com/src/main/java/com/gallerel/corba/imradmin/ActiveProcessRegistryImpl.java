/*
 * Servant for the ActiveProcessRegistry admin interface. The constructor activates it on the
 * locator's POA under a fixed object id, builds a typed reference, and publishes that reference to
 * the locator under the IDL-style service name. find, the count and both lists return null, 0 or
 * empty arrays, and register_observer returns 0.
 */
package com.gallerel.corba.imradmin;

import com.gallerel.corba.IT_LocatorAdmin.ActiveProcess;
import com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntry;
import com.gallerel.corba.IT_LocatorAdmin.ActiveProcessObserver;
import com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryHelper;
import com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryPOA;
import com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryPackage.ObserverNotRegistered;
import com.gallerel.corba.locator.LocatorMessages;
import com.gallerel.corba.locator.enterprise.EntLocatorImpl;

public class ActiveProcessRegistryImpl extends ActiveProcessRegistryPOA
{
    /**
     * The id bytes come from the platform default charset and are the same for every instance.
     */
    private static final byte[] OBJECT_ID = "ActiveProcessRegistry".getBytes();
    private EntLocatorImpl m_locator;
	
	public ActiveProcessRegistryImpl(EntLocatorImpl locator) {
		this.m_locator = locator;
		org.omg.CORBA.Object obj = null;
        try {
            // Activation precedes reference creation; a failure in either is reported with the
            // exception text and leaves obj null.
            m_locator.getPOA().activate_object_with_id(OBJECT_ID, this);
            obj = m_locator.getPOA().create_reference_with_id(
                OBJECT_ID, ActiveProcessRegistryHelper.id());
        } catch (Exception e) {
            m_locator.report_message_param1(
                 21, (short) 64,
                 LocatorMessages.COULD_NOT_CREATE_OBJECTS,
                 e.toString());
        }
		// Called after the try block whatever its outcome, so a failed activation still registers
		// a null reference.
		m_locator.register_service("IT_LocatorAdmin::ActiveProcessRegistry", obj);
	}
	
    public int register_observer(ActiveProcessObserver observer)
    {
    	return 0;
    }
    public void unregister_observer(int id)
    throws ObserverNotRegistered
    {
    }
    public ActiveProcess find(String process_id)
    {
    	return null;
    }
    public int number_of_entries()
    {
    	return 0;
    }
    public ActiveProcessEntry[] list()
    {
    	return new ActiveProcessEntry[0];
    }
    public ActiveProcessEntry[] list_by_node(String node_daemon)
    {
    	return new ActiveProcessEntry[0];
    }
}
