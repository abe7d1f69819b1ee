package com.gallerel.corba.util;

import com.gallerel.corba.IT_Binding.BindingManager;
import com.gallerel.corba.IT_Binding.BindingManagerHelper;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_GIOP_Binding.ServerFactoryManager;
import com.gallerel.corba.IT_GIOP_Binding.ServerFactoryManagerHelper;
import com.gallerel.corba.IT_IOR.IORManager;
import com.gallerel.corba.IT_IOR.IORManagerHelper;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.EventLogHelper;

import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.SystemException;
import org.omg.PortableServer.Current;
import org.omg.PortableServer.CurrentHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/*
 * Filename    : OrbServicesUtility.java
 * Description : Utility class for interface to configured orb  services.
 */

/**
 * The OrbServicesUtility class
 *
 * This is a utility class for obtaining references to services 
 * through the ORB's initial references. The factory functions here
 * treat any errors by simply using the Java idiom of returning null
 * for the reference to the requested service.
 */
public
abstract class OrbServicesUtility
{
	/**
	 * Get a reference to the CORBA Core configured RootPOA.
	 */
    static
    public
    POA get_root_poa (ORB orb) {
        // Every getter here returns null rather than throwing when the name is unknown, resolution
        // fails, or narrowing fails.
        POA poa = null;
		org.omg.CORBA.Object obj 
			= resolve_initial_references (orb,  "RootPOA");
        try {
			// narrow of a null reference returns null, so a failed resolve also ends as null.
			poa = POAHelper.narrow (obj);
        } catch (SystemException e) {}
        return poa;
    }

	/**
	 * Get a reference to the CORBA Core configured POA Current.
	 */
    static
    public
    Current get_poa_current (ORB orb) {
        Current poa_current = null;
		org.omg.CORBA.Object obj 
			= resolve_initial_references (orb,  "POACurrent");
        try {
			poa_current = CurrentHelper.narrow (obj);
        } catch (SystemException e) {}
        return poa_current;
    }
 
	/**
	 * Get a reference to the IONA configuration service.
	 */
    static
    public
    Configuration get_configuration (ORB orb) {
        Configuration cfg = null;
		org.omg.CORBA.Object obj 
			= resolve_initial_references (orb,  "IT_Configuration");
        try {
			cfg = ConfigurationHelper.narrow(obj);
        } catch (SystemException e) {}
        return cfg;
    }

	/**
	 * Get a reference to the IONA logging service.
	 */
    static
    public
    EventLog get_event_log(ORB orb) {
        EventLog event_log = null;
		org.omg.CORBA.Object obj
			= resolve_initial_references(orb, "IT_EventLog");
        try {
            event_log = EventLogHelper.narrow(obj);
        } catch (SystemException e) {}
        return event_log;
    }


	/**
	 * Get a reference to the IONA CORBA ORB Core Binding Manager. 
	 */
    static
    public
    BindingManager get_binding_manager(ORB orb) {
        BindingManager  binding_manager = null;
		org.omg.CORBA.Object obj
			= resolve_initial_references(orb, "IT_BindingManager");
        try {
			binding_manager = BindingManagerHelper.narrow(obj);
        } catch (SystemException e) {}
        return binding_manager;
    }

    /**
     * The servlet engine's com.gallerel.servlet.binding.ServletBindingManager (a local Java
     * object), returned untyped so that the ORB builds without the servlet engine, which itself
     * builds on the ORB; callers cast it.
     */
    static
    public
    Object
    get_servlet_binding_manager(ORB orb) {
        // Stays null if the name could not be resolved.
        return resolve_initial_references(orb, "IT_ServletBindingManager");
    }


	/**
	 * Get a reference to the IONA IOR Manager through resolve_initial_references.
	 */
	static
	public
	IORManager get_ior_manager(ORB orb) {
		// Narrowed with IORManagerHelper; a SystemException during narrowing leaves the result
		// null.
		IORManager ior_manager = null;
		org.omg.CORBA.Object obj
			= resolve_initial_references(orb, "IT_IORManager");
		try {
			ior_manager = IORManagerHelper.narrow(obj);
		} catch (SystemException e) {}
		return ior_manager;
	}

	/**
	 * Get a reference to the IONA GIOP ServerFactoryManager.
	 */
	static
	public 
	ServerFactoryManager get_giop_server_factory_manager(ORB orb) {
			// Narrowed with ServerFactoryManagerHelper; errors leave the result null.
			ServerFactoryManager server_factory_manager = null;
			org.omg.CORBA.Object obj
				= resolve_initial_references(orb, "IT_GIOPServerFactoryManager");
			try {
				server_factory_manager = ServerFactoryManagerHelper.narrow(obj);
			} catch (SystemException e) {}
			return server_factory_manager;
	}

    /**
     * Shared resolver that maps InvalidName and any SystemException to a null return, which every
     * getter above relies on.
     */
    static
    public
    org.omg.CORBA.Object resolve_initial_references (ORB orb,
                                                     String name)
    {
        org.omg.CORBA.Object x = null;
        try {
            x = orb.resolve_initial_references(name);
        } catch (InvalidName e) {
        } catch (SystemException e) {
        }
        return x;
    }
}
