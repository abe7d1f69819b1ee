package com.gallerel.management.jmx_iiop.AttributeType;

import com.gallerel.management.JMXRemote.ConstructedAttributeType;
import com.gallerel.management.JMXRemote.Enumerated;
import com.gallerel.management.JMXRemote.EnumeratedHelper;
import com.gallerel.management.JMXRemote.EnumeratedPOA;
import com.gallerel.management.JMXRemote.MBean;
import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.jmx_iiop.LoggingEventIds;
import com.gallerel.management.jmx_iiop.Private.IT_IIOPAdaptorServerPrivate;
import com.gallerel.management.jmx_iiop.Util.Logging;

import java.util.ArrayList;
import java.util.List;

import org.omg.PortableServer.POAOperations;

/**
 * An Enumerated holds an ordered list of unique state names with one current state, and it reaches
 * destroy_attribute_type_tree as a ConstructedAttribType.
 */
public class EnumeratedImpl extends EnumeratedPOA implements ConstructedAttribType
{
    private String                      m_associated_attribute_name     = null;
    private MBean                       m_associated_mbean              = null;
    private ConstructedAttributeType    m_container                     = null;
    /**
     * Starts as true, so an unforced tree destroy leaves this object active unless the flag is
     * cleared.
     */
    private boolean                     m_explicit_destroy              = true;
    private boolean                     m_locked                        = false;

    private static int                  m_id                            = 0;
    private IT_IIOPAdaptorServerPrivate m_iiop_adaptor_server           = null;

    ArrayList                           m_states                        = null;
    String                              m_current_state                 = null;

    EnumeratedImpl(
        final IT_IIOPAdaptorServerPrivate       iiop_adaptor_server,
        final String[]                          possible_states,
        final String                            initial_state)
    throws ManagementException
    {
        // save adaptor for future calls
        m_iiop_adaptor_server = iiop_adaptor_server;

        // build local list of possible states
        m_states = new ArrayList();
        // The list keeps insertion order; a repeated state raises invalidstate partway through
        // construction.
        for(int i = 0 ; i < possible_states.length; i++)
        	if(m_states.indexOf(possible_states[i]) == -1)
		    m_states.add(possible_states[i]);
	else
	    m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.invalidstate", null);
        // change_state here runs with m_locked still false, so only the membership check can fail.
        change_state(initial_state);
    }

    /**
     * Activates the Enumerated into the POA.
     *
     * @return Management objref for EnumeratedImpl
     */
    public Enumerated activate()
    {
        Enumerated enum_objref = null;
        try
        {
            POAOperations poa_ops = m_iiop_adaptor_server.mgmt_POA();

            // build the ObjectID from the adaptor id and a running counter
            String object_id_str = m_iiop_adaptor_server.getAdaptorId() + "." + "Enumerated" + "_" + m_id++;
            byte[] object_id = object_id_str.getBytes();

            // activate object in the shared Management POA
            poa_ops.activate_object_with_id(object_id, this);

            // create CORBA reference for object
            org.omg.CORBA.Object objref = poa_ops.servant_to_reference(this);
            enum_objref = EnumeratedHelper.narrow(objref);
        }
        catch(Exception e)
        {
            Logging.error(LoggingEventIds.POA_ACTIVATION_RAISED, new Object[] {"Enumerated", e});
        }
        return enum_objref;
    }

    /**
     * This deactivates only this object; an Enumerated has no children to recurse into.
     */
    public void destroy_individual()
    throws ManagementException
    {
        try
        {
            POAOperations poa_ops = m_iiop_adaptor_server.mgmt_POA();

            // deactivate object in POA
            byte[] object_id = poa_ops.servant_to_id(this);
            poa_ops.deactivate_object(object_id);
        }
        catch(Exception e)
        {
            Logging.error(LoggingEventIds.POA_DEACTIVATION_RAISED, new Object[] {"Enumerated", e});
            m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.destruction", e);
        }
    }

    /**
     * None of the elements of an Enumerated are AttributeType objects
     */
    public List get_all_local_ATs()
    {
        // A fresh empty list each call, so tree destruction never recurses below an Enumerated.
        return new ArrayList();
    }

    /**
     * Sets the state of the explicit destruction flag
     */
    public void explicit_destroy_required(boolean explicit_destruction)
    {
        m_explicit_destroy = explicit_destruction;
    }

    /**
     * Fetches the value of the explicit destroy flag
     */
    public boolean explicit_destroy_required()
    {
        return m_explicit_destroy;
    }

    /**
     * Sets the state of the lock flag
     */
    public void lock(boolean locked)
    {
        m_locked = locked;
    }

    /**
     * Fetches the state of the lock flag
     */
    public boolean is_locked()
    {
        return m_locked;
    }

    /**
     * Fetches attribute name of this Enumerated relative to its
     * MBean (if any, otherwise null).
     */
    public String associated_attribute_name()
    {
        return m_associated_attribute_name;
    }

    /**
     * Sets attribute name of this Enumerated relative to the its
     * MBean.
     */
    public void associated_attribute_name(String attribute_name)
    {
        m_associated_attribute_name = attribute_name;
    }

    /**
     * Fetches the MBean with which this Enumerated is associated
     * (if any).
     */
    public MBean associated_mbean()
    {
        return m_associated_mbean;
    }

    /**
     * Sets the MBean with which this Enumerated is associated.
     */
    public void associated_mbean(MBean mbean)
    {
        m_associated_mbean = mbean;
    }

    /**
     * Fetches the container of this Enumerated.
     */
    public ConstructedAttributeType container()
    {
        return m_container;
    }

    /**
     * Sets the container of this Enumerated.
     */
    public void container(ConstructedAttributeType container)
    {
        m_container = container;
    }

    /**
     * Destroys the Enumerated in the POA.
     */
    public void release()
    throws ManagementException
    {
        // Has the same effect as destroy_individual; the container and MBean links are left as
        // they are.
        destroy_individual();
    }


    // Methods for Enumerated attributes

    public String current_state()
    {
        return m_current_state;
    }

    public String[] list_states()
    {
        // Returns a copy in declaration order, so changing the array does not change the states
        // held here.
        String[] ret = new String[m_states.size()];
        for(int i = 0;i < m_states.size(); i++)
		ret[i] = (String)m_states.get(i);

        return ret;
    }

    public void change_state(String current_state)
        throws ManagementException
    {
        // A locked Enumerated rejects every state change, including one to the current state.
        if (is_locked())
                m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.objectislocked", null);

        // Only declared states are accepted, compared with equals; a null argument is not in the
        // list and is rejected.
        if(m_states.indexOf(current_state) != -1)
	    m_current_state = current_state;
        else
	    m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.invalidstate", null);
    }
}
