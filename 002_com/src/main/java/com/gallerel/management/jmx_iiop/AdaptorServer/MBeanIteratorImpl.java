/*
 * Hands a fixed array of MBean references to a remote client in batches, acting as a CORBA
 * iterator servant. activate() registers the servant under a generated id in the adaptor's
 * management POA, get_next_n() walks the array with a cursor, and destroy() deactivates the
 * servant and removes it from the IteratorContainer that owns it.
 */
package com.gallerel.management.jmx_iiop.AdaptorServer;

import com.gallerel.management.JMXRemote.MBean;
import com.gallerel.management.JMXRemote.MBeanIteratorPOA;
import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.jmx_iiop.AttributeType.IteratorContainer;
import com.gallerel.management.jmx_iiop.LoggingEventIds;
import com.gallerel.management.jmx_iiop.Util.Logging;

import org.omg.PortableServer.POA;

public class MBeanIteratorImpl extends MBeanIteratorPOA {

    private MBean[]              m_mbean_list;
    private IIOPAdaptorServer    m_iiop_adaptor_server       = null;
    private IteratorContainer    m_iterator_container        = null;
    private int                  m_current_idx               = 0;
    private MBean[]              m_current_local_elements    = null;
    /**
     * Static counter shared by all iterators, so that each activation gets a different object id.
     */
    private static int           m_id                        = 0;

    public MBeanIteratorImpl(IteratorContainer iterator_container, MBean[] mbean_list, IIOPAdaptorServer iiop_adaptor_server)
    {
        m_iterator_container = iterator_container;
        m_mbean_list = mbean_list;
        m_iiop_adaptor_server = iiop_adaptor_server;
    }

    public com.gallerel.management.JMXRemote.MBeanIterator activate()
    {
        com.gallerel.management.JMXRemote.MBeanIterator retval = null;

        try
        {
            POA poa = m_iiop_adaptor_server.mgmt_POA();
            // For example, adaptor id "A1" and counter 0 give the object id "A1.MBeanIterator_0".
            // An activation failure is only logged, and the caller then gets null.
            String id = "MBeanIterator_" +  (m_id++);
            String active_id = m_iiop_adaptor_server.getAdaptorId() + "." + id;
            poa.activate_object_with_id(active_id.getBytes(), this);

            org.omg.CORBA.Object ref = poa.servant_to_reference(this);
            retval = com.gallerel.management.JMXRemote.MBeanIteratorHelper.narrow(ref);
        }
        catch (Exception ex)
        {
            Logging.error(LoggingEventIds.POA_ACTIVATION_RAISED, new Object[] {"MBeanIterator", ex});
        }

        return retval;
    }

    /**
     * Returns up to n elements from the cursor on; for example, with 5 elements and n=2, calls
     * return 2, 2, 1 and then 0 elements. A negative n makes the array allocation throw.
     */
    public MBean[] get_next_n(int n) throws ManagementException
    {
        if (m_current_local_elements == null)
            m_current_local_elements = m_mbean_list;

        int max_size = m_mbean_list.length - m_current_idx;
        if (max_size > n) max_size = n;

        MBean objects[] = new MBean[max_size];
        int obj_idx = 0;
        int i;
        for (i=m_current_idx; i<m_current_idx+objects.length; i++)
            objects[obj_idx++] = m_current_local_elements[i];

        // Since m_current_idx is set to i just before the check below, the check is true only when
        // the batch was empty, so the cursor goes back to the start only after an empty result.
        m_current_idx = i;

        if (i == m_current_idx + objects.length)
        {
            m_current_local_elements = null;
            m_current_idx = 0;
        }

        return objects;
    }

    public void destroy() throws ManagementException
    {
        try
        {
            POA poa = m_iiop_adaptor_server.mgmt_POA();
            // The servant's object id is looked up in the POA so it can be deactivated there
            // before the container drops the iterator.
            byte[] id = poa.servant_to_id(this);
            poa.deactivate_object(id);
            m_iterator_container.remove_iterator(this);
        }
        catch (Exception ex)
        {
            Logging.error(LoggingEventIds.POA_DEACTIVATION_RAISED, new Object[] {"MBeanIterator", ex});
            m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.destruction", ex);
        }
    }
}
