/*
 * Serves a fixed array of AttributeType values to remote clients in batches through the management
 * POA. activate registers this servant under an id made from the adaptor id and a class-wide
 * counter and returns its narrowed reference, or null if activation fails. get_next_n copies up to
 * n elements from a shared cursor and advances it. destroy deactivates the servant and then
 * removes it from the container that was passed in at construction.
 */
package com.gallerel.management.jmx_iiop.AttributeType;

import com.gallerel.management.JMXRemote.AttributeIterator;
import com.gallerel.management.JMXRemote.AttributeIteratorHelper;
import com.gallerel.management.JMXRemote.AttributeIteratorPOA;
import com.gallerel.management.JMXRemote.AttributeType;
import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.jmx_iiop.LoggingEventIds;
import com.gallerel.management.jmx_iiop.Private.IT_IIOPAdaptorServerPrivate;
import com.gallerel.management.jmx_iiop.Util.Logging;

import org.omg.PortableServer.POA;

/**
 * This class represents an AttributeIterator servant.
 */
public class AttributeIteratorImpl extends AttributeIteratorPOA
{
    /**
     * Constructor.
     */
    AttributeIteratorImpl(IteratorContainer iterator_container,
                          IT_IIOPAdaptorServerPrivate iiop_adaptor_server,
                          AttributeType[] local_elements)
    {
        m_iterator_container = iterator_container;
        m_iiop_adaptor_server = iiop_adaptor_server;
        m_current_local_elements = local_elements;
    }


    /**
     * Activates an CORBA AttributeIterator servant.
     *
     * @return AttributeIterator that has been activated.
     */
    public AttributeIterator activate()
    {
        AttributeIterator I = null;

        try
        {
            POA mgmt_POA = m_iiop_adaptor_server.mgmt_POA();

            // The counter suffix keeps each iterator's object id distinct, so several iterators
            // can be active in the same POA at once.
            mgmt_POA.activate_object_with_id(
                (m_iiop_adaptor_server.getAdaptorId() + "." + "AttributeIterator" + "_" + (m_id ++)).getBytes(),
                this);

            org.omg.CORBA.Object org_obj = mgmt_POA.servant_to_reference(this);
            I = AttributeIteratorHelper.narrow(org_obj);
        }
        catch(Exception e)
        {
            // Failures are only logged, so callers must handle a null return.
            Logging.error(LoggingEventIds.POA_ACTIVATION_RAISED, new Object[] {"AttributeIterator", e});
        }

        return I;
    }

    //
    // AttributeType_iter attributes and operations
    //
    public AttributeType[] get_next_n(int n)
        throws ManagementException
    {
        // The count is the number of elements left after the cursor, then capped at n; with 5
        // elements, the cursor at 4 and n=2, it is 1.
        int length_out = m_current_local_elements.length - m_current_idx;

        if (length_out > n) length_out = n;

        AttributeType[] out = new AttributeType[length_out];

        int idx_src, idx_dst;

        // idx_src starts at the cursor while idx_dst starts at 0, so the output array is filled
        // from its first slot.
        for (idx_src = 0, idx_dst = 0, idx_src = m_current_idx; 
                idx_src < m_current_idx + length_out; 
                    idx_src ++, idx_dst ++)
                        out[idx_dst] = m_current_local_elements[idx_src];

        m_current_idx = idx_src;

        // The cursor was just set to idx_src, so this holds only when length_out is 0. With 5
        // elements and n=2, the calls return [0,1], [2,3], [4] and then an empty array, and only
        // that empty call resets the cursor to 0.
        if (idx_src == m_current_idx + length_out)
            m_current_idx = 0;

        return (out);
    }


    public void destroy()
        throws ManagementException
    {
        try
        {
            POA mgmt_POA = m_iiop_adaptor_server.mgmt_POA();

            // If deactivation throws, the container removal below is skipped and the error is
            // rethrown as a ManagementException.
            mgmt_POA.deactivate_object(mgmt_POA.servant_to_id(this));

            // remove yourself from the AttributeIterator list
            m_iterator_container.remove_iterator( (Object) this);
        }
        catch(Exception e)
        {
            Logging.error(LoggingEventIds.POA_DEACTIVATION_RAISED, new Object[] {"AttributeIterator", e});
            m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.destruction", e);
        }
    }

    //
    // Data member
    //
    private IT_IIOPAdaptorServerPrivate m_iiop_adaptor_server = null; // ref to iiop adaptor server
    private IteratorContainer m_iterator_container = null; // ref to iterator container

    //
    // pointer to the next element of the iterator
    //
    private int m_current_idx = 0;

    //
    // array of local elements
    //
    private AttributeType[] m_current_local_elements = null;

    private static int m_id = 0;
}
