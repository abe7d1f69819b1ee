package com.gallerel.transaction.user;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

/**
 * The JTA user plugIn: gives the ORB the JTA "UserTransaction".
 */
public class JTAUserPlugIn extends LocalObject implements ORBPlugIn
{
	/**
	 * Always 0; no setter exists.
	 */
	private short m_plugin_type = 0;
	/**
	 * The name the plugIn manager knows this plugIn by; toString gives it too.
	 */
	private static final String m_plugin_name = "jta_user";

	/**
	* Class constructor
	*/
	public JTAUserPlugIn()
	{
		// A second instance hits AlreadyRegistered, which is ignored, so the first registration
		// stays in effect.
		try 
		{
			PlugInManagerImpl plugIn_manager = 
				PlugInManagerImpl.instance();

			// Registration happens in the constructor, so creating an instance is enough to make
			// it known to the process-wide manager.
			plugIn_manager.register_plugin(this);
		}
		catch(AlreadyRegistered ex)
		{
		}
	}

    /*
     * Get the plugin type value
     *
	 * @return The plugin type id.
     */
	public short type()
	{
		return m_plugin_type;
	}

    /*
     * The plugin name
     *
     * @return The name of the plugin.
     */
	public String name()
	{
		// Must match the name listed for this plugIn in the ORB's plugIn configuration.
		return m_plugin_name;
	}

    /*
     * Initialise the plugin for this ORB, return the per ORB state.
     *
     * @param orb The ORB this plugIn is being initialised for.
     * 
     * @return The per-ORB state.
     */
	public PerORBState ORB_init(ORB orb)
	{
		// A new per-ORB state is made for each ORB, but each one overwrites the static containing
		// ORB.
		return new JTAUserPerORBState(orb);
	}

    /**
     * Override the toString method.
     * 
     * @return The plugIn name.
     */
    public String toString()
    {
        // Same as name(), so the plugIn reads by name in messages.
        return m_plugin_name;
    }

}
