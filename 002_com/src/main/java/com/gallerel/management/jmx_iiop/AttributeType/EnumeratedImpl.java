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

import org.omg.PortableServer.POA;

/**
 * This class represents an Enumerated servant. This servant implements
 * the datatype Enumerated.
 */
public class EnumeratedImpl extends EnumeratedPOA implements ConstructedAttribType
{
    /**
     * EnumeratedImpl constructor.
     * @param state_list an array containing all list of state for this new Enumerated.
     * @param initial_state the initial and current state of this new Enumerated.
     */
    EnumeratedImpl(IT_IIOPAdaptorServerPrivate iiop_adaptor_server,
                    String[] state_list, String initial_state)
        throws ManagementException
    {
        m_iiop_adaptor_server = iiop_adaptor_server;

        // here, we fill in the arraylist that will be used to store the different
        // states
        m_states = new ArrayList();

        for(int idx=0; idx < state_list.length; idx ++)
        {
            // A state that appears twice makes the whole constructor fail, so every state in the
            // list is unique.
            if (m_states.indexOf(state_list[idx]) == -1) // not stored yed
                m_states.add(state_list[idx]);
            else
                m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.invalidstate", null);
        }

        // and now, initialize the current state
        change_state(initial_state);
    }

    /**
     * Activate an Enumerated servant.
     *
     * @return The activated Enumerated servant.
     */
    public Enumerated activate()
    {
        Enumerated E = null;

        try
        {
            POA mgmt_POA = m_iiop_adaptor_server.mgmt_POA();

            // The id is built from the adaptor id plus "Enumerated_" and a static counter, so each
            // instance gets a different id.
            mgmt_POA.activate_object_with_id(
                (m_iiop_adaptor_server.getAdaptorId() + "." + "Enumerated" + "_" + (m_id++)).getBytes(),
                this);

            org.omg.CORBA.Object org_obj = mgmt_POA.servant_to_reference(this);
            E = EnumeratedHelper.narrow(org_obj);
        }
        catch(Exception e)
        {
            Logging.error(LoggingEventIds.POA_ACTIVATION_RAISED, new Object[] {"Enumerated", e});
        }

        return (E);
    }


    /**
     * Destroy a java instance of an Enumerated servant.
     * As this servant allocates no resources and does not allocate memory off
     * the VM-heap, there aren't any resource to delete. The only thing to do is
     * to deactivate the servant.
     *
     * @exception ManagementException Remote exception thrown by management system.
     */
    public void destroy_individual()
        throws ManagementException
    {
        try
        {
            POA mgmt_POA = m_iiop_adaptor_server.mgmt_POA();

            // If the servant was never activated, servant_to_id fails and the caller gets a
            // ManagementException.
            mgmt_POA.deactivate_object(mgmt_POA.servant_to_id(this));
        }
        catch(Exception e)
        {
            Logging.error(LoggingEventIds.POA_DEACTIVATION_RAISED, new Object[] {"Enumerated", e});
            m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.destruction", e);
        }
    }


    /**
     * Return a list of all the associated attribute types.
     *
     * @return a java.util.List containing all the associated attribute types.
     */
    public List get_all_local_ATs()
    {
        // An Enumerated has no nested attribute types, so this list is always empty and a tree
        // walk stops here.
        List v = new ArrayList();

        return (v);
    }


    /**
     * Specify if the destroy of an associated attribute type require a explicit
     * destroy (set to true) or not (set to false).
     */
    public void explicit_destroy_required(boolean explicit_required)
    {
        m_explicit_destroy = explicit_required;
    }


    /**
     * Returns the current value for the explicit destroy required.
     *
     * @return current value for the explicit destroy required.
     */
    public boolean explicit_destroy_required()
    {
       // The default is true, so a non-forced tree walk leaves an Enumerated in place until it is
       // released explicitly.
       return (m_explicit_destroy);
    }


    /**
     * Lock/Unlock this attribute type. When an attribute type is locked, its
     * state can not be changed.
     */
    public void lock(boolean is_locked)
    {
        // Only change_state checks this flag; setters such as container() and associated_mbean()
        // ignore it.
        m_locked = is_locked;
    }

    /**
     * Get the current value of the locked flag.
     *
     * @return the current value of the locked flag.
     */
    public boolean is_locked()
    {
        return (m_locked);
    }

    /**
     * Get the associated name of the attribute that this container represent.
     *
     * @return attribute name represented by this container.
     */
    public String associated_attribute_name()
    {
        return m_associated_attribute_name;
    }

    /**
     * Set the associated name of the attribute that this container represent.
     *
     * @param attr_name attribute name represented by this container.
     */
    public void associated_attribute_name(String attr_name)
    {
        m_associated_attribute_name = attr_name;
    }

    /**
     * Get the associated MBean of the attribute that this container represent.
     *
     * @return mbean represented by this container.
     */
    public MBean associated_mbean()
    {
        return m_associated_mbean;
    }

    /**
     * Set the associated mbean of the attribute that this container represent.
     *
     * @param mbean MBean represented by this container.
     *
     */
    public void associated_mbean(MBean mbean)
    {
        m_associated_mbean = mbean;
    }

    /**
     * Get the associated nested ConstructedAttributeType container of the attribute 
     * that this container represent.
     *
     * @return ConstructedAttributeType container represented by this container.
     */
    public ConstructedAttributeType container()
    {
        return m_container;
    }

    /**
     * Set the associated nested ConstructedAttributeType of the attribute 
     * that this container represent.
     *
     * @param container of attribute type represented by this container.
     */
    public void container(ConstructedAttributeType container)
    {
        m_container = container;
    }


    /**
     * Release the enum.
     *
     * @exception ManagementException remote exception.
     */
    public void release() throws ManagementException
    {
        // Release only deactivates the servant; the container and MBean references are not
        // cleared.
        destroy_individual();
    }


    /**
     * Get the current state of this instance of Enumerated.
     *
     * @return current state.
     */
    public String current_state()
    {
        return m_current_state;
    }


    /**
     * Lists all possible states.
     *
     * @return a String array containing all possible values for this instance of Enumerated.
     */
    public String[] list_states()
    {
        // The result is a new array in insertion order, so changing it does not change the stored
        // states.
        String[] state_list = new String[m_states.size()];

        for(int idx = 0; idx < m_states.size(); idx++)
            state_list[idx] = (String) m_states.get(idx);

        return (state_list);
    }


    /**
     * Set the current state for this instance of Enumerated.
     *
     * @param current_state new current state. If this state is not valid, an exception is thrown by
     *                      the Management System.
     * @exception ManagementException Remote exception thrown by management system.
     */
    public void change_state(String current_state)
        throws ManagementException
    {
        // The lock check runs before the validity check, so a locked instance reports
        // objectislocked even for an invalid state.
        if (is_locked() == true) 
            m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.objectislocked", null);

        // get the index of this state.
        if (m_states.indexOf(current_state) != -1)
            m_current_state = current_state; // state is valid and found in the statecollection
        else
            m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.invalidstate", null);
    }

    //
    // Data members
    //

    // associated_attribute_name. Points to the name of the attribute whose value is
    // represented by this attribute type.
    private String m_associated_attribute_name = null;

    // associated_mbean. point to the associated MBean
    private MBean m_associated_mbean = null; 

    // container: the attribute type that contains this attribute type
    private ConstructedAttributeType m_container = null;

    // explicit destroy required
    private boolean m_explicit_destroy = true;

    // is_locked
    private boolean m_locked = false;

    // a list of all possible states
    ArrayList m_states = null;

    // our current state
    String m_current_state = null;

    // our iiop adaptor server.
    private IT_IIOPAdaptorServerPrivate m_iiop_adaptor_server = null;

    // a global number used to generate a unique id
    private static int m_id = 0;
}
