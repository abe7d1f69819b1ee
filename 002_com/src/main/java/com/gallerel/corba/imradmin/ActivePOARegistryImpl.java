/*
 * Servant for the ActivePOARegistry admin interface, activated on the locator's POA under a fixed
 * object id and registered with the locator as a service when constructed. Its lookups, count and
 * list return null, 0 or empty arrays, and observer registration returns id 0.
 */
package com.gallerel.corba.imradmin;

import com.gallerel.corba.IT_POALocatorAdmin.ActivePOAEntry;
import com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryHelper;
import com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryPOA;
import com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryPackage.ObserverNotRegistered;
import com.gallerel.corba.IT_POALocatorAdmin.Observer;
import com.gallerel.corba.IT_POALocatorAdmin._ActivePOA;
import com.gallerel.corba.locator.LocatorMessages;
import com.gallerel.corba.locator.enterprise.EntLocatorImpl;

import java.util.HashMap;

public class ActivePOARegistryImpl extends ActivePOARegistryPOA
{
    /**
     * The id bytes come from the platform default charset and are the same for every instance.
     */
    private static final byte[] OBJECT_ID = "ActivePOARegistry".getBytes();
    private EntLocatorImpl m_locator;
    private HashMap m_ActiveEntries;

    public ActivePOARegistryImpl(EntLocatorImpl locator) {
        this.m_locator = locator;
        org.omg.CORBA.Object obj = null;
        try {
            // An exception from activation or from reference creation is reported through the
            // locator with its text and leaves obj null.
            m_locator.getPOA().activate_object_with_id(OBJECT_ID, this);
            obj = m_locator.getPOA().create_reference_with_id(
                    OBJECT_ID, ActivePOARegistryHelper.id());
        } catch (Exception e) {
            m_locator.report_message_param1(
                    21, (short) 64, 
                    LocatorMessages.COULD_NOT_CREATE_OBJECTS,
                    e.toString());	
        }
        // Registration happens even when obj is still null after a failure.
        m_locator.register_service("IT_POALocatorAdmin::ActivePOARegistry", obj);
        m_ActiveEntries = new HashMap();
    }

    public int register_observer(Observer o)
    {
    	return 0;
    }
    public void unregister_observer(int value)
    throws ObserverNotRegistered
    {
    }
    public _ActivePOA find(java.lang.String[] poa_path)
    {
    	return null;
    }
    public int number_of_entries()
    {
    	return 0;
    }
    public ActivePOAEntry[] list()
    {
    	return new ActivePOAEntry[0];
    }
    public ActivePOAEntry findById(byte[] poa_id)
    {
    	return null;
    }

}
