/*
 * Registers an ORB plug-in named "basic_codeset" with the shared plug-in manager as soon as it is
 * constructed. Each time an ORB initializes the plug-in, it returns a new CodeSetORBState, which
 * holds that ORB's codeset settings and registry.
 */
package com.gallerel.corba.codeset;

public class BasicCodeSetPlugIn
    extends org.omg.CORBA.LocalObject
    implements com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn
{

    private final static String PLUGIN_NAME = "basic_codeset";
    
    private short m_plugin_type;

    
    public BasicCodeSetPlugIn()
    {
        m_plugin_type = 0;
        try
        {
            com.gallerel.corba.art.plugin.PlugInManagerImpl pim =
                com.gallerel.corba.art.plugin.PlugInManagerImpl.instance();
            // A duplicate registration raises AlreadyRegistered, which is ignored, so constructing
            // a second instance still succeeds.
            pim.register_plugin(this);
        }
        catch (com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered ar)
        {
        }
    }

    public  java.lang.String toString()
    {
        StringBuffer buf = new StringBuffer(name());
        buf.append(" plugin");
        return buf.toString();
    }

    public short type()
    {
        return m_plugin_type;
    }

    public java.lang.String name()
    {
        return PLUGIN_NAME;
    }

    public com.gallerel.corba.IT_ORBPlugIn.PerORBState ORB_init(org.omg.CORBA.ORB orb)
    {
        return new CodeSetORBState(orb);
    }
}
