package com.gallerel.management.logging.mbean_monitoring;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

/**
 * This is the management MBean Monitoring implementation of the
 * the ORBPlugIn class.
 * <br />
 * Implementation of this ORBPlugIn allows the convenience of ensuring that the
 * MBean monitoring infrastructure is bootstrapped.
 * 
 * 
 */
public class MBeanMonitoringPlugIn extends LocalObject implements ORBPlugIn {


    /**
     * Also used to build configuration keys such as "plugins:it_mbean_monitoring:workqueue".
     */
    public static String PLUGIN_NAME = "it_mbean_monitoring";
    
    /*
     * (non-Javadoc)
     * 
     * @see com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn#type()
     */
    public short type()
    {
        // This plugin reports type 0.
        return 0;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn#name()
     */
    public String name() 
    {    
        return PLUGIN_NAME;
    }
 
    /**
     * Constructor.
     * Register this plugin with the PlugInManager.
     */
    public MBeanMonitoringPlugIn()
    {
        // Registration happens when the plugin is constructed; a second instance is ignored rather
        // than treated as an error.
        try {
            // register with ORB plugin manager
            PlugInManagerImpl.instance().register_plugin(this);
        } catch (AlreadyRegistered e) {
            // already registered; nothing to do
        }       
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn#ORB_init(org.omg.CORBA.ORB)
     */
    public PerORBState ORB_init(ORB orb)
    {
        /*
         * create the per-ORB state object
         */
        return new MBeanMonitoringPerORBState(orb);
    }
}
