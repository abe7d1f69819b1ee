/*
 * Wires IIOP profile support into an ORB. The constructor creates one per-ORB state object and
 * registers the plug-in with the plug-in manager. ORB_init looks up the IOR manager, registers a
 * profile factory and five component factories, then looks up the binding manager and URL registry
 * to register an iioploc resolver and an iiop URL protocol. The resolver and the protocol share
 * the same profile factory.
 */
package com.gallerel.corba.iiopprofile;

import com.gallerel.corba.IT_Binding.BindingManager;
import com.gallerel.corba.IT_Binding.BindingManagerHelper;
import com.gallerel.corba.IT_IOR.IORManager;
import com.gallerel.corba.IT_IOR.IORManagerHelper;
import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.IT_URL.Registry;
import com.gallerel.corba.IT_URL.RegistryHelper;
import com.gallerel.corba.IT_URL.RegistryPackage.EntryAlreadyExists;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;

public class IIOPProfilePlugIn extends LocalObject
    implements ORBPlugIn
{
    private static final String m_plugin_name = "iiop_profile";
    
    private short m_plugin_type = 0;
    private IIOPProfilePerORBState m_perorbstate = null;
    
    public IIOPProfilePlugIn()
    {
	// create per-ORB state and register this plug-in
        m_perorbstate = new IIOPProfilePerORBState();
        
        try
        {
            // Registering from the constructor means creating the plug-in is enough to make it
            // known; AlreadyRegistered is caught, so a second instance does not fail.
            PlugInManagerImpl.instance().register_plugin(this);	  
        }
        catch (AlreadyRegistered ex1)
        {
        }
        
    }
    
    public String
    toString()
    {
        return "IIOPProfilePlugIn";
    }
    
    public short
    type()
    {
	return m_plugin_type;
    }

    public String
    name()
    {
        return m_plugin_name;
    }
    
    public PerORBState
    ORB_init(ORB orb)
    {
        // get IORManager
        org.omg.CORBA.Object obj = null;
	
        try
        {
            // A failed lookup is caught and leaves obj null.
            obj = orb.resolve_initial_references("IT_IORManager");
        }
        catch (InvalidName ex1)
        {
        }
	
	// The one ProfileFactory2Impl created below serves profile tag 0 and is also shared with the
	// URL resolver and protocol created later.
	IORManager ior_manager = IORManagerHelper.narrow(obj);
	
	// IIOP::Profile factory
	ProfileFactory2Impl factory = new ProfileFactory2Impl(ior_manager);
	// register IIOP profile factory (TAG_INTERNET_IOP)
	ior_manager.register_profile_factory(0, factory);
	
        //
        // Register component factories
        //
        ior_manager.register_component_factory(3,
                                               new AlternateAddrComponentFactoryImpl(orb));
        ior_manager.register_component_factory(1230266177,
                                               new SSLComponent2FactoryImpl(orb));
	ior_manager.register_component_factory(36,
					                         new TLSComponentFactoryImpl(orb));
	ior_manager.register_component_factory(20,
                                           new SSLComponentFactoryImpl(orb));
        // Tag 33 here and tag 3 above match what CSIComponentImpl and AlternateAddrComponentImpl
        // return from tag(), so the components these factories build report the tag they were
        // looked up under.
        ior_manager.register_component_factory(33,
                                               new CSIComponentFactoryImpl(orb));
        
	try
        {
            obj = orb.resolve_initial_references("IT_BindingManager");
        }
        catch (InvalidName ex1)
        {
        }
	
	// get BindingManager
	BindingManager binding_manager = BindingManagerHelper.narrow(obj);
	
        IIOPLocResolver iioploc_resolve = new IIOPLocResolver(binding_manager,
                                                              ior_manager,
                                                              factory);
        // Reset so that a failed registry lookup leaves null and the resolver registration below
        // is skipped.
        obj = null;
        try
        {
            obj = orb.resolve_initial_references("IT_URLRegistry");
        }
        catch (InvalidName ex1)
        {
        }

        if (null != obj)
        {
            Registry registry = RegistryHelper.narrow(obj);
        
            try
            {
                // EntryAlreadyExists is caught and ignored, and this resolver is not used further.
                registry.add_resolver("iioploc", iioploc_resolve);
            }
            catch (EntryAlreadyExists ex1)
            {
            }
        }
        
	// The registry is looked up again for the protocol registration; if this lookup fails, obj
	// still holds the earlier result.
	try
        {
            obj = orb.resolve_initial_references("IT_URLRegistry");
        }
        catch (InvalidName ex1)
        {
        }

        if (null != obj)
        {
            Registry registry = RegistryHelper.narrow(obj);

	    IIOPURLProtocolImpl iiop = new IIOPURLProtocolImpl(factory);

            try
            {
                registry.add_protocol("iiop", iiop);
            }
            catch (EntryAlreadyExists ex1)
            {
            }
        }

        // The same state object, created in the constructor, is returned for every ORB this
        // plug-in initializes.
        return m_perorbstate;
    }
}
