package com.gallerel.management.jmx_iiop.AttributeType;

import com.gallerel.management.JMXRemote.AttributeType;
import com.gallerel.management.JMXRemote.ConstructedAttributeType;
import com.gallerel.management.JMXRemote.List;
import com.gallerel.management.JMXRemote.ListFactory;
import com.gallerel.management.JMXRemote.ListFactoryHelper;
import com.gallerel.management.JMXRemote.ListFactoryPOA;
import com.gallerel.management.JMXRemote.MBean;
import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.jmx_iiop.LoggingEventIds;
import com.gallerel.management.jmx_iiop.Private.IT_IIOPAdaptorServerPrivate;
import com.gallerel.management.jmx_iiop.Util.Logging;

import org.omg.PortableServer.POAOperations;

/**
 * Factory Servant for creating <code>ListImpl</code>.
 * @see <code>ListImpl</code>
 */
public class ListFactoryImpl extends ListFactoryPOA
{
    private IT_IIOPAdaptorServerPrivate m_iiop_adaptor_server = null;

    public ListFactoryImpl(final IT_IIOPAdaptorServerPrivate iiop_adaptor_server)
    {
        m_iiop_adaptor_server = iiop_adaptor_server;
    }

    /**
     * Activates the ListFactory into the POA.
     *
     * @return Management objref for ListFactoryImpl
     */
    public ListFactory activate()
    {
        ListFactory objref = null;
        try
        {
            POAOperations poa_ops = m_iiop_adaptor_server.mgmt_POA();

            // build the ObjectID from the adaptor id
            String object_id_str = m_iiop_adaptor_server.getAdaptorId() + "." + "ListFactory";
            byte[] object_id = object_id_str.getBytes();

            // activate object in the shared Management POA
            poa_ops.activate_object_with_id(object_id, this);

            // create objref from servant
            org.omg.CORBA.Object objref_gen = poa_ops.servant_to_reference(this);
            objref = ListFactoryHelper.narrow(objref_gen);
        }
        catch(Exception e)
        {
            Logging.error(LoggingEventIds.POA_ACTIVATION_RAISED, new Object[] {"ListFactory", e});
        }
        return objref;
    }

    /**
     * Creates and activates an ListImpl in the POA, and returns the reference to the client.
     * If we get POA exceptions, then they are logged, but otherwise ignored.
     */
    static public List create_local(
        final IT_IIOPAdaptorServerPrivate       iiop_adaptor_server,
        final java.util.List    value_type_list,
        final boolean                       locked)
    throws ManagementException
    {
        ListImpl listImpl = null;

        // A null list yields an empty ListImpl rather than an error.
        if(value_type_list != null)
        {
            listImpl = new ListImpl(iiop_adaptor_server, value_type_list);
        }
        else
        {
            listImpl = new ListImpl(iiop_adaptor_server);
        }
        // Activation happens before the flags are set; a failed activation is only logged and
        // returns null, but the flags are still set on the servant.
        List list = listImpl.activate();
        // Lists made here can be destroyed along with their enclosing tree without an explicit
        // call.
        listImpl.explicit_destroy_required(false);
        listImpl.lock(locked);
        return list;
    }

    /**
     * Creates and activates an ListImpl in the POA, and returns the reference to the client.
     * If we get POA exceptions, then they are logged, but otherwise ignored.
     */
    public List create(
        final String                    domain,
        final String                    key,
        final ConstructedAttributeType  container,
        final MBean                     associated_mbean,
        AttributeType[]                 initial_values)
    throws ManagementException
    {
        // fullName is built but domain and key do not reach the ListImpl.
        String fullName = domain + ":" + key;
        
        ListImpl listImpl = new ListImpl(m_iiop_adaptor_server);
        // Values go in by ascending index, so the order of initial_values is kept; a null array
        // throws NullPointerException.
        for(int i=0; i<initial_values.length; i++)
            listImpl.insert_at_index(i, initial_values[i]);
        listImpl.container(container);
        // Unlike create_local, this leaves the explicit-destroy and lock flags at ListImpl's
        // defaults and sets no associated MBean.
        return listImpl.activate();
    }
}
