package com.gallerel.corba.security.services;

import com.gallerel.corba.art.plugin.PlugInManagerImpl;

/**
 * ORB plug-in named "isf_login"; registers itself on construction and gives each ORB its own
 * LoginPerORBState.
 */
public class LoginPlugIn
    extends org.omg.CORBA.LocalObject
    implements com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn
{
    private short plugin_type = 0;


	/**
	 * A repeat registration raises AlreadyRegistered and is ignored, so more than one instance may
	 * be built.
	 */
	public LoginPlugIn()
	{
		try
		{
		    PlugInManagerImpl.instance().register_plugin(this);
		}
		catch (com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered ex)
		{
			// silently ignore
		}
	}


    /**
     * This hook occurs during initialisation.
     * Returns the per-ORB state for the given ORB.
     */
    public com.gallerel.corba.IT_ORBPlugIn.PerORBState ORB_init(org.omg.CORBA.ORB orb)
    {
        // A fresh state is made on every call; nothing is shared between ORBs.
        com.gallerel.corba.IT_ORBPlugIn.PerORBState thePerORBState = new LoginPerORBState(orb);
        return thePerORBState;
    }
   /**
	* Plug-Ins must be uniquely identified.
	*/
    public static final String PLUGIN_NAME = "isf_login";
	public String name()
	{
		return PLUGIN_NAME;
	}


	/**
	 * Plug-Ins must report their type.
	 */
	public short type()
	{
		// Always 0, since the field is never assigned anywhere else.
		return plugin_type;
	}
}
