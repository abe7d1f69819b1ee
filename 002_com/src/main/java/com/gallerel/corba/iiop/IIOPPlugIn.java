package com.gallerel.corba.iiop;

/**
 * ORB plugin named "iiop"; it registers itself with the plugin manager on construction and creates
 * one IIOPPerORBState per ORB using the IT_IIOP configuration scope.
 */
public class IIOPPlugIn
    extends org.omg.CORBA.LocalObject
    implements com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn
{
    //
    // Private constants.
    //
    private final static String PLUGIN_NAME = "iiop";

    //
    // Private member variables.
    //
    private short m_plugin_type = 0;

    //
    // Constructor.
    //
    public IIOPPlugIn()
    {
        // Register this plugin with the plugin manager.
        try
        {
            // A repeated registration is expected when more than one instance is created, so
            // AlreadyRegistered is not an error.
            com.gallerel.corba.art.plugin.PlugInManagerImpl.instance ().register_plugin (this);
        }
        catch (com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered ex)
        {
            // Already registered; nothing more to do.
        }
    }

    //
    // Public methods.
    //
    public String toString()
    {
        return name() + " plugin";
    }

    //
    // ORBPlugIn implementation.
    //
    public short type()
    {
        return m_plugin_type;
    }

    public String name()
    {
        return PLUGIN_NAME;
    }

    public com.gallerel.corba.IT_ORBPlugIn.PerORBState
    ORB_init(org.omg.CORBA.ORB orb)
    {
        return new IIOPPerORBState(orb, PLUGIN_NAME, "IT_IIOP");
    }
}
