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

import org.omg.PortableServer.POAOperations;

/**
 * Factory Servant for creating <code>EnumeratedImpl</code>.
 * @see <code>EnumeratedImpl</code>.
 */
public class EnumeratedFactoryImpl extends EnumeratedFactoryPOA
{
    /**
     * Source of the Management POA and the adaptor id used for activation and for errors.
     */
    private IT_IIOPAdaptorServerPrivate  m_iiop_adaptor_server  = null;

    public EnumeratedFactoryImpl(IT_IIOPAdaptorServerPrivate iiop_adaptor_server)
    {
        m_iiop_adaptor_server = iiop_adaptor_server;
    }

    /**
     * Activates the EnumeratedFactory into the POA.
     *
     * @return Management objref for EnumeratedFactoryImpl
     */
    public EnumeratedFactory activate()
    {
        EnumeratedFactory objref = null;
        try
        {
            POAOperations poa_ops = m_iiop_adaptor_server.mgmt_POA();

            // build the ObjectID from the adaptor id
            String object_id_str = m_iiop_adaptor_server.getAdaptorId() + "." + "EnumeratedFactory";
            byte[] object_id = object_id_str.getBytes();

            // activate object in POA
            poa_ops.activate_object_with_id(object_id, this);

            // create CORBA reference for object
            org.omg.CORBA.Object genobj = poa_ops.servant_to_reference(this);
            objref = EnumeratedFactoryHelper.narrow(genobj);
        }
        catch(Exception e)
        {
            Logging.error(LoggingEventIds.POA_ACTIVATION_RAISED, new Object[] {"EnumeratedFactory", e});
        }
        return objref;
    }

    /**
     * Creates and activates an Enumerated in the POA, and returns the reference to the client.
     * If we get POA exceptions, then they are logged, but otherwise ignored.
     */
    public Enumerated create(
        final String                    domain,
        final String                    key,
        final ConstructedAttributeType  container,
        final String[]                  states,
        final String                    initial_state)
    throws ManagementException
    {
    	// fullName is built but domain and key do not reach the EnumeratedImpl.
    	String fullName = domain + ":" + key;
 
        // The constructor throws invalidstate for duplicate states or an unknown initial_state
        // before anything is activated.
        EnumeratedImpl pollImpl = new EnumeratedImpl(m_iiop_adaptor_server, states, initial_state);
        pollImpl.container(container);
        // activate returns null if POA activation fails, so callers can receive a null Enumerated.
        return pollImpl.activate();
    }
}
