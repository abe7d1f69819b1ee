package com.gallerel.management.jmx_iiop.AttributeType;

import com.gallerel.management.JMXRemote.ConstructedAttributeType;
import com.gallerel.management.JMXRemote.Enumerated;
import com.gallerel.management.JMXRemote.EnumeratedFactory;
import com.gallerel.management.JMXRemote.EnumeratedFactoryHelper;
import com.gallerel.management.JMXRemote.EnumeratedFactoryPOA;
import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.jmx_iiop.LoggingEventIds;
import com.gallerel.management.jmx_iiop.Private.IT_IIOPAdaptorServerPrivate;
import com.gallerel.management.jmx_iiop.Util.Logging;

import org.omg.PortableServer.POA;

/**
 * This class represents an EnumeratedFactory servant. This servant is used
 * to create datatype Enumerated.
 */
public class EnumeratedFactoryImpl extends EnumeratedFactoryPOA
{
    /**
     * EnumeratedFactoryImpl constructor.
     */
    public EnumeratedFactoryImpl(IT_IIOPAdaptorServerPrivate iiop_adaptor_server)
    {
        m_iiop_adaptor_server = iiop_adaptor_server;
    }


    /**
     * Activates the EnumeratedFactory servant.
     * This servant should only be activated once by the iIOP adaptor server.
     *
     * @return the activated EnumeratedFactory.
     */
    public EnumeratedFactory activate()
    {
        EnumeratedFactory EF = null;

        try
        {
            POA mgmt_POA = m_iiop_adaptor_server.mgmt_POA();

            // The id is fixed at the adaptor id plus ".EnumeratedFactory", so a second activation
            // in the same POA would fail and this method would return null.
            mgmt_POA.activate_object_with_id(
                (m_iiop_adaptor_server.getAdaptorId() + "." + "EnumeratedFactory").getBytes(),
                this);

            org.omg.CORBA.Object org_obj = mgmt_POA.servant_to_reference(this);
            EF = EnumeratedFactoryHelper.narrow(org_obj);
        }
        catch(Exception e)
        {
            // The error is only logged and null is returned, so callers cannot tell why activation
            // failed.
            Logging.error(LoggingEventIds.POA_ACTIVATION_RAISED, new Object[] {"EnumeratedFactory", e});
        }

        return EF;
    }


    /**
     * Creates and initializes an Enumerated object.
     *
     * @param domain the domain of the this new Enumerated.
     * @param name the name of this new Enumerated.
     * @param container the container of this new Enumerated.
     * @param state_list the values of this new Enumerated.
     * @param current_state the current state of this new Enumerated.
     *
     * @return The created Enumerated.
     * 
     * @exception ManagementException Remote exception thrown by management system.
     */
    public Enumerated create(String domain, String name,
                             ConstructedAttributeType container,
                             String[] state_list,
                             String current_state)
            throws ManagementException
    {
        // The constructor checks state_list and current_state and throws ManagementException on a
        // duplicate state or an unknown initial state. In that case nothing is activated.
        EnumeratedImpl enumerated = new EnumeratedImpl(m_iiop_adaptor_server, state_list, current_state);
        // The container is set before activation so that it is already in place when clients first
        // reach the object.
        enumerated.container(container);

        // This can return null if activation fails, even though the servant was already built.
        return enumerated.activate();
    }

    //
    // Private members
    //
    private IT_IIOPAdaptorServerPrivate m_iiop_adaptor_server = null; // ref to iiop adaptor server
}
