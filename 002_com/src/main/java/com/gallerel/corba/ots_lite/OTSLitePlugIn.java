package com.gallerel.corba.ots_lite;

/**
 * ORB plug-in for the OTS Lite service; creates a per orb state
 * for each initialised ORB other than the internal one.
 */
public class OTSLitePlugIn
  extends org.omg.CORBA.LocalObject
  implements com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn
{
	private short m_plugin_type;
	private static final String m_plugin_name = "ots_lite";

	/**
	 * Constructor: set the plug-in type and register with the plug-in manager.
	 */
	public OTSLitePlugIn() {
		// Type 0 is fixed. Registration happens as part of construction.
		m_plugin_type = 0;
		try {
			com.gallerel.corba.art.plugin.PlugInManagerImpl.instance().register_plugin(this);
		} catch (com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered ex) {
			// A second registration is only reported on standard output. The object is still
			// constructed.
			System.out.println("Plugin " + m_plugin_name + " already registered");
		}
	}

	/**
	 * Implement the type method
	 *
	 * @return Returns the type of this plug-in
	 */
	public short type() {
		return m_plugin_type;
	}

	/**
	 * Return the name of this plug-in.
	 *
	 * @return Returns the name of this plug-in
	 */
	public String name() {
		return m_plugin_name;
	}

	/**
	 * Initialise this plugin instance and create a per orb state
	 * object for the initialised ORB.
	 *
	 * @param orb		Orb reference for use by the plug-in
	 */
	public com.gallerel.corba.IT_ORBPlugIn.PerORBState ORB_init(org.omg.CORBA.ORB orb) {

		String id = com.gallerel.corba.OrbixWeb.ORB(orb).it_orb_id();
        // Returning null for the internal ORB prevents that ORB from creating its own per-ORB
        // state and yet another internal ORB.
        if (id.equals(OTSLiteConfiguration.smf_ots_lite_orb_id())) {

            // If using an internal orb, don't load the ots_lite plugin
            // for that orb instance.  Just achieve the same thing
            // by returning null.
            return null;
		} else {

			// Instantiate a new per orb state for this ORB with OTS_Lite
			return new OTSLitePerORBState(orb);
		}
		
	}

	/**
	 * Some text that describes this plug-in
	 *
	 * @return Returns the OTS Lite plugin name
	 */
	public String toString() {
		return m_plugin_name;
	}

};
