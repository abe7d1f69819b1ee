/*
 * Creates set servants in the adaptor server's management POA and is itself a servant, which
 * activate publishes under a fixed id. create_local wraps an existing Java set for server-side
 * use. create gives a caller an empty set attached to a container. Both return the Set reference
 * that SetImpl.activate produced.
 */
package com.gallerel.management.jmx_iiop.AttributeType;

import com.gallerel.management.JMXRemote.ConstructedAttributeType;
import com.gallerel.management.JMXRemote.MBean;
import com.gallerel.management.JMXRemote.SetFactory;
import com.gallerel.management.JMXRemote.SetFactoryHelper;
import com.gallerel.management.JMXRemote.SetFactoryPOA;
import com.gallerel.management.jmx_iiop.LoggingEventIds;
import com.gallerel.management.jmx_iiop.Private.IT_IIOPAdaptorServerPrivate;
import com.gallerel.management.jmx_iiop.Util.Logging;

import java.util.HashSet;

import org.omg.PortableServer.POAOperations;

public class SetFactoryImpl
extends SetFactoryPOA
{
    private IT_IIOPAdaptorServerPrivate m_iiop_adaptor_server = null;

    public SetFactoryImpl(IT_IIOPAdaptorServerPrivate p_iiop_adaptor_server)
    {
         m_iiop_adaptor_server = p_iiop_adaptor_server;
    }

    public SetFactory activate()
    {
        SetFactory l_sfref = null;

        try
        {
            POAOperations l_poa = m_iiop_adaptor_server.mgmt_POA();

            String l_adaptor_id = m_iiop_adaptor_server.getAdaptorId();
            // The servant id is fixed, so for a given adaptor id only one factory can be active in
            // this POA at a time. A second activation fails inside the POA, is logged, and
            // activate returns null.
            String l_servant_id = "SetFactory";
            String l_obj_id = l_adaptor_id + "." + l_servant_id;

            l_poa.activate_object_with_id(l_obj_id.getBytes(), this);
            l_sfref = SetFactoryHelper.narrow(l_poa.servant_to_reference(this));
        }
        catch (Exception ex)
        {
            Logging.error(LoggingEventIds.POA_ACTIVATION_RAISED,
                          new Object[] {"SetFactory", ex});
        }
        return l_sfref;
    }

    /**
     * Activates first and then sets explicit_destroy_required(false) and the lock on the servant,
     * even if activation returned null. Passing true for p_lock makes add_member and remove_member
     * refuse changes.
     */
    public static com.gallerel.management.JMXRemote.Set create_local(
        IT_IIOPAdaptorServerPrivate p_iiop_adaptor_server, java.util.Set p_local_set,
        boolean p_lock)
    throws com.gallerel.management.JMXRemote.ManagementException
    {
        SetImpl l_setimpl = new SetImpl(p_iiop_adaptor_server, p_local_set);
        com.gallerel.management.JMXRemote.Set l_set = l_setimpl.activate();
        l_setimpl.explicit_destroy_required(false);
        l_setimpl.lock(p_lock);

        return l_set;
    }

    public com.gallerel.management.JMXRemote.Set create(String p_domain_name,
                                                    String p_type,
                                                    MBean p_associated_mbean,
                                                    ConstructedAttributeType p_ca_type)
    throws com.gallerel.management.JMXRemote.ManagementException
    {
        String l_mbean_oname = p_domain_name + ":" + p_type;

        SetImpl l_setimpl = new SetImpl(m_iiop_adaptor_server,
                                           new HashSet());
        // The container is recorded before activation. The new set keeps the default
        // explicit-destroy flag of true and stays unlocked.
        l_setimpl.container(p_ca_type);
        com.gallerel.management.JMXRemote.Set l_set = l_setimpl.activate();

        return l_set;
    }
}
