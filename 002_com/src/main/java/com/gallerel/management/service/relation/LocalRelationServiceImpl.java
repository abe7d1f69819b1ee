/*
 * Creates the standard JMX relation service as an MBean in the MBean server of the default IIOP
 * adaptor server when init is called. It registers it under "<default
 * domain>:type=RelationService,name=javax.management.relation.RelationService", the same name
 * CascaderService builds to reach the service, so the two must stay in step.
 */
package com.gallerel.management.service.relation;

import com.gallerel.management.jmx_iiop.IT_DynamicLoading;
import com.gallerel.management.jmx_iiop.IT_IIOPAdaptorServer;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.omg.CORBA.LocalObject;

public class LocalRelationServiceImpl 
    extends LocalObject {

    RelationService_ORBState m_orbState;
    private MBeanServer m_server = null;

    /**
     * Constructor.
     * @param pcm Reference to the ORB plug-in ORB state
     */
    public LocalRelationServiceImpl (RelationService_ORBState pcm)
    {
        // record the reference to the plug-in ORB state
        m_orbState = pcm;
    }
    public void init() {
        IT_IIOPAdaptorServer defaultIIOPAdaptorServer = (IT_IIOPAdaptorServer)
            IT_DynamicLoading.getDefaultIIOPAdaptorServer();
        try {
            m_server = defaultIIOPAdaptorServer.getMBeanServer();
            String defaultDomain = m_server.getDefaultDomain();
            String className = "javax.management.relation.RelationService";
            if (createRelationService(new ObjectName(defaultDomain +
                                                   ":type=RelationService,name="+
                                                     className), className)) {
            }
        } catch (Exception e) {
            // Failures getting the server or building the name are only printed, so init does not
            // pass them on to its caller.
            e.printStackTrace();
        }

    }

    private boolean createRelationService(ObjectName name, String className) {
        boolean result = true;

        try
            {
                Object[] params = new Object[1];
                // The single boolean is the relation service constructor's immediate-purge flag,
                // here switched on.
                params[0] = new Boolean(true);
                String[] signature =new String[1];
                signature[0]="boolean";
                m_server.createMBean(className,
                                 name, params, signature);
            }catch (Exception e) {
            // Any failure, such as a name that is already registered, yields false; init ignores
            // the result.
            result = false;
        }
        return result;

    }

}
