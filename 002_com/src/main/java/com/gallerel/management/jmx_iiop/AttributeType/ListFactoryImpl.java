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

import org.omg.PortableServer.POA;

/**
 * This class represents a ListFactory servant. This servant is used
 * to create datatype List.
 */
public class ListFactoryImpl extends ListFactoryPOA
{
    /**
     * ListFactoryImpl constructor.
     */
    public ListFactoryImpl(IT_IIOPAdaptorServerPrivate iiop_adaptor_server)
    {
        m_iiop_adaptor_server = iiop_adaptor_server;
    }


    /**
     * Activates the ListFactory servant.
     * This servant should only be activated once by the iIOP adaptor server.
     *
     * @return the activated ListFactory.
     */
    public ListFactory activate()
    {
        ListFactory LF = null;

        try
        {
            POA mgmt_POA = m_iiop_adaptor_server.mgmt_POA();

            // The id is fixed at the adaptor id plus ".ListFactory", so this factory can be
            // activated only once per POA.
            mgmt_POA.activate_object_with_id(
                (m_iiop_adaptor_server.getAdaptorId() +"." + "ListFactory").getBytes(),
                this);

            org.omg.CORBA.Object org_obj = mgmt_POA.servant_to_reference(this);
            LF = ListFactoryHelper.narrow(org_obj);
        }
        catch(Exception e)
        {
            Logging.error(LoggingEventIds.POA_ACTIVATION_RAISED, new Object[] {"ListFactory", e});
        }

        return (LF);
    }

    /**
     * Creates and initializes a local List object.
     *
     * @param iiop_adaptor_server reference to the IIOP adaptor server.
     * @param vct_containee the attribute types that need to be nested, or null.
     * @param is_locked whether the new List is locked.
     *
     * @return The created List.
     *
     * @exception ManagementException Remote exception thrown by management system.
     */
    public static com.gallerel.management.JMXRemote.List create_local(IT_IIOPAdaptorServerPrivate iiop_adaptor_server,
                                                                  java.util.List vct_containee,
                                                                  boolean is_locked)
        throws ManagementException
    {
       ListImpl list = null;

       // A null containee list gives an empty ListImpl.
       if (vct_containee != null)
       {
            list = new ListImpl(iiop_adaptor_server, vct_containee);
       }
       else
       {
            list = new ListImpl(iiop_adaptor_server);
       }

       // The list is activated first; the flags are set on the servant afterwards. If activation
       // fails, null is returned but the flags are still set.
       List LST = list.activate();

       // A local list is not marked as needing an explicit destroy, so destroy_attribute_type_tree
       // removes it even without force.
       list.explicit_destroy_required(false);
       list.lock(is_locked);

       return LST;
    }


    /**
     * Creates and initializes a List object.
     *
     * @param domain the domain of the this new List.
     * @param name the name of this new List.
     * @param container the container of this new List.
     * @param associated_mbean the associated MBean of this new List.
     * @param containee the attribute types that need to be nested.
     *
     * @return The created List.
     *
     * @exception ManagementException Remote exception thrown by management system.
     */
    public com.gallerel.management.JMXRemote.List create(String domain, String name,
                                                     ConstructedAttributeType container,
                                                     MBean associated_mbean,
                                                     AttributeType[] containee)
        throws ManagementException
    {
        ListImpl list = new ListImpl(m_iiop_adaptor_server);

        // Elements are inserted at increasing indexes so that the list keeps the order of
        // containee. A null array throws NullPointerException.
        for(int idx=0; idx < containee.length; idx ++)
            list.insert_at_index(idx, containee[idx]);

        list.container(container);

        // Unlike create_local, the explicit-destroy flag and the lock are left at their ListImpl
        // defaults.
        return list.activate();
    }

    //
    // Private members
    //
    private IT_IIOPAdaptorServerPrivate m_iiop_adaptor_server = null; // ref to iiop adaptor server
}
