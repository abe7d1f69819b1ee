/*
 * Serves a remote iterator over a fixed AttributeType array handed in by its creator. activate
 * registers the servant in the adaptor's management POA under <adaptorId>.AttributeIterator_<n>.
 * get_next_n then hands out consecutive slices of the array, and destroy deactivates the servant
 * and asks the owning IteratorContainer to drop it.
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

import org.omg.PortableServer.POAOperations;

/**
 * Servant class for <code>AttributeIterator</code> interface.
 */
public class AttributeIteratorImpl extends AttributeIteratorPOA
{

    private IT_IIOPAdaptorServerPrivate m_iiop_adaptor_server;
    private IteratorContainer m_iterator_container          = null;

    /**
     * Position of the next element to return; it goes back to 0 once a call finds nothing left.
     */
    private int m_current_idx                               = 0;
    private AttributeType[] m_current_local_elements        = null;

    /**
     * Class-wide counter shared by all instances, giving each activated object a distinct id.
     */
    private static int m_id                                 = 0;

    AttributeIteratorImpl(
        IteratorContainer iterator_container,
        IT_IIOPAdaptorServerPrivate iiop_adaptor_server,
        AttributeType[] elements)
    {
        m_iterator_container = iterator_container;
        m_iiop_adaptor_server = iiop_adaptor_server;
        m_current_local_elements = elements;
    }


    /**
     * Activates the iterator into the POA
     *
     * @return Management objref for AttributeIterator
     */
    public AttributeIterator activate()
    {
        AttributeIterator at_iterator_objref = null;
        try
        {
            POAOperations poa_ops = m_iiop_adaptor_server.mgmt_POA();

            // build the ObjectID from the adaptor id and a running counter
            String object_id_str = m_iiop_adaptor_server.getAdaptorId() + "." + "AttributeIterator" + "_" + m_id++;
            byte[] object_id = object_id_str.getBytes();

            // activate object in the shared Management POA
            poa_ops.activate_object_with_id(object_id, this);

            // create CORBA reference for the object
            org.omg.CORBA.Object objref = poa_ops.servant_to_reference(this);
            at_iterator_objref = AttributeIteratorHelper.narrow(objref);
        }
        catch(Exception e)
        {
            // Activation failures are only logged, and callers receive null.
            Logging.error(LoggingEventIds.POA_ACTIVATION_RAISED, new Object[] {"AttributeIterator", e});
        }
        return at_iterator_objref;
    }

    /**
     * Returns the next n elements from iterator.
     */
    public AttributeType[] get_next_n(int how_many)
    throws ManagementException
    {
        int nelements_remaining = m_current_local_elements.length - m_current_idx;
        // n is the smaller of how_many and the number of elements left, so a request that runs
        // past the end returns a shorter array.
        int n = (nelements_remaining > how_many) ? how_many : nelements_remaining;
        AttributeType[] return_elements = new AttributeType[n];
        int r_idx = 0;
        int i = 0;
        // Copies elements m_current_idx through m_current_idx+n-1 into result positions 0 through
        // n-1.
        for(i=m_current_idx; i<m_current_idx + n; i++, r_idx++)
        {
            return_elements[r_idx] = m_current_local_elements[i];
        }

        // update current index for successive calls
        m_current_idx = i;
        // After the assignment above, this test holds only when n is 0. Example: with 5 elements
        // and how_many 3, calls return 3, then 2, then 0 elements, and that empty call resets the
        // index so the next call starts again from the first element.
        if(i == m_current_idx+n)
            m_current_idx = 0;

        return return_elements;
    }

    /**
     * Destroy iterator from the POA
     */
    public void destroy()
    throws ManagementException
    {
        try
        {
            POAOperations poa_ops = m_iiop_adaptor_server.mgmt_POA();

            // deactivate object in the shared Management POA
            byte[] object_id = poa_ops.servant_to_id(this);
            // Deactivation comes before removal from the container; if it throws, the container
            // keeps this iterator and the failure is reported under the destruction key.
            poa_ops.deactivate_object(object_id);

            // remove this AttributeIterator from IteratorContainer
            m_iterator_container.remove_iterator(this);
        }
        catch(Exception e)
        {
            Logging.error(LoggingEventIds.POA_DEACTIVATION_RAISED, new Object[] {"AttributeIterator", e});
            m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.destruction", e);
        }
    }
}
