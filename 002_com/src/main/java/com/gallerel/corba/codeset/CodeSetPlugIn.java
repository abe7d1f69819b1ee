/*
 * Registers an ORB plug-in named "codeset" with the shared plug-in manager on construction.
 * Whenever an ORB initializes the plug-in, it creates a fresh CodeSetORBState holding that ORB's
 * codeset settings and registry.
 */
package com.gallerel.corba.codeset;

public class CodeSetPlugIn
    extends org.omg.CORBA.LocalObject
    implements com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn
{

    private final static String PLUGIN_NAME = "codeset";
    
    private short m_plugin_type;

    
    public CodeSetPlugIn()
    {
        m_plugin_type = 0;
        try
        {
            com.gallerel.corba.art.plugin.PlugInManagerImpl pim =
                com.gallerel.corba.art.plugin.PlugInManagerImpl.instance();
            // An AlreadyRegistered exception is ignored, so a repeated registration still lets
            // construction succeed.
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
