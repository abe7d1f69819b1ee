/*
 * Registers the CSI plugin with the plugin manager singleton when an instance is built. For each
 * ORB it is initialized against, the plugin creates a CSIPerORBState and registers itself as that
 * ORB's "IT_CSI" initial reference.
 */
package com.gallerel.corba.security.csi;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.artimpl.ORBImpl;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public final class CSIPlugin
    extends LocalObject
    implements ORBPlugIn
{

    /**
     * A repeat registration raises AlreadyRegistered, which is ignored, so building a second
     * instance still succeeds.
     */
    public CSIPlugin()
    {
        
        super();
        try
        {
            PlugInManagerImpl.instance().register_plugin(this);
            
        }
        catch(AlreadyRegistered e)
        {                                                                       
            
        }
        
    }
    
    public String toString()
    {
        return (name() + " plugin");
    }

    public short type()
    {
        return PLUGIN_TYPE;
    }

    public String name()
    {
        return PLUGIN_NAME;
    }

    /**
     * Returns null when orb is null. Any exception from the cast to ORBImpl or from the
     * registration is printed and otherwise ignored, and the new state is still returned.
     */
    public PerORBState ORB_init(ORB orb)
    {        
        PerORBState rt = null;        
        
        if(orb != null)
        {            
            rt = new CSIPerORBState(orb);
        }

        try
        {
            ((ORBImpl)orb).it_register_initial_reference("IT_CSI", this, true);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        
        return rt;
    }
    
    private static final String PLUGIN_NAME = "csi";
    
    private static final short PLUGIN_TYPE = 0;
}
