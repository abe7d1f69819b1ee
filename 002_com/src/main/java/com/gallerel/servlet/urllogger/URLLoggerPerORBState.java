/*
 * Per-ORB state for the URL logging plug-in. It owns one URLLogger and supplies the interceptor
 * factory. Once the ORB is initialised, it publishes the logger both as a management bean and as
 * an initial reference.
 */
package com.gallerel.servlet.urllogger;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.art.artimpl.ORBImpl;
import com.gallerel.management.jmx_iiop.IT_DynamicLoading;
import com.gallerel.management.jmx_iiop.IT_IIOPAdaptorServer;
import com.gallerel.servlet.plugin.BasePerORBState;

import javax.management.ObjectName;

import org.omg.CORBA.ORB;

public class URLLoggerPerORBState extends BasePerORBState {

    private final String MBEAN_TYPE = "Logging";
    private final String MBEAN_NAME = "Logging";
    
    URLLogger _logger = new URLLogger();
    
    public URLLoggerPerORBState(ORB orb) {
        super(orb);
    }
    
    // Called after ORB starts up and relevant initial references are made available
    public void init_complete() {

        // registers the logger as an MBean
        IT_IIOPAdaptorServer iiopServer = (IT_IIOPAdaptorServer)
                IT_DynamicLoading.getDefaultIIOPAdaptorServer();

        // Without an adaptor server the bean step is skipped, but the initial reference is still
        // registered.
        if (iiopServer != null) {
            try {
                String idlORBName = ((ORBImpl)getORB()).it_orb_name();
                // With default domain "dom" and ORB name "orb1" the name is
                // "dom:type=Logging,name=orb1_Logging", so each ORB in a process gets its own
                // bean.
                ObjectName objectName
                = new ObjectName(iiopServer.getMBeanServer().getDefaultDomain()
                                 + ":type=" + MBEAN_TYPE + ",name=" + idlORBName + "_" + MBEAN_NAME);   

                iiopServer.getMBeanServer().registerMBean(_logger, objectName);
                iiopServer.createParentChildRelation(IT_DynamicLoading.getProcessObjectName(),
                                                     new ObjectName[] {objectName});

            } catch(Exception ex) {
                // A registration failure is printed and start-up continues.
                System.err.println("Error registering MBean");
                ex.printStackTrace();
            }
        }

        // registers the logger as a corba object
        registerInitialReference(URLLogger.INITIAL_REFERENCE_NAME, _logger);
        
    }
    
    public URLLogger getURLLogger() {
        return _logger;
    }

    protected ServerRequestInterceptorFactory createInterceptorFactory() {
        return new URLLoggerRequestInterceptorFactory(this);
    }
}
