/*
 * Exposes a single MBean object reference as a CORBA attribute-type servant that lives in the
 * adaptor server's management POA. activate registers the servant under a generated object id and
 * returns its narrowed Ref reference. set_value replaces the held MBean unless lock(true) has been
 * called, and release or destroy_individual deactivate the servant again. The other accessors only
 * store and return bookkeeping values: the associated attribute name and MBean, the container and
 * the explicit-destroy flag. Nothing in this class acts on those values itself.
 */
package com.gallerel.management.jmx_iiop.AttributeType;

import com.gallerel.management.JMXRemote.ConstructedAttributeType;
import com.gallerel.management.JMXRemote.MBean;
import com.gallerel.management.JMXRemote.Ref;
import com.gallerel.management.JMXRemote.RefHelper;
import com.gallerel.management.JMXRemote.RefPOA;
import com.gallerel.management.jmx_iiop.LoggingEventIds;
import com.gallerel.management.jmx_iiop.Private.IT_IIOPAdaptorServerPrivate;
import com.gallerel.management.jmx_iiop.Util.Logging;

import java.util.ArrayList;

import org.omg.PortableServer.POAOperations;

public class RefImpl
extends RefPOA
implements ConstructedAttribType
{
    private String m_associated_attribute_name = null;
    private MBean m_associated_mbean  = null;
    private ConstructedAttributeType m_container = null;
    /**
     * Starts true, so a new servant reports that it needs explicit destruction until
     * explicit_destroy_required(false) is called.
     */
    private boolean m_explicit_destroy = true;
    private boolean m_locked = false;
    private IT_IIOPAdaptorServerPrivate m_iiop_adaptor_server = null;
    private MBean m_mbean_obj_ref = null;

    /**
     * Shared by every RefImpl and post-incremented on each activate, so successive activations in
     * one process get distinct servant ids Ref_0, Ref_1 and so on.
     */
    private static int m_id = 0;

    public RefImpl(IT_IIOPAdaptorServerPrivate p_iiop_adaptor_server)
    {
        m_iiop_adaptor_server = p_iiop_adaptor_server;
    }

    public Ref activate()
    {
        Ref l_href = null;
        try
        {
            POAOperations l_poa = m_iiop_adaptor_server.mgmt_POA();
            
            String l_adaptor_id = m_iiop_adaptor_server.getAdaptorId();
            // With an adaptor id of adp, the first call yields the object id adp.Ref_0. The id
            // bytes come from the platform default charset.
            String l_servant_id = "Ref_" + m_id++;
            String l_obj_id = l_adaptor_id + "." + l_servant_id;

            l_poa.activate_object_with_id(l_obj_id.getBytes(), this);
            l_href =  RefHelper.narrow(l_poa.servant_to_reference(this));
        }
        catch (Exception ex)
        {
            // Any failure, such as the POA rejecting the id, is only logged, so callers receive
            // null rather than an exception.
            Logging.error(LoggingEventIds.POA_ACTIVATION_RAISED,
                          new Object[] {"Ref", ex});
        }
        return l_href;
    }

    public void destroy_individual()
    throws com.gallerel.management.JMXRemote.ManagementException
    {
        try
        {
            POAOperations l_poa = m_iiop_adaptor_server.mgmt_POA();
            
            // Looks up the id under which activate registered this servant, so deactivation
            // targets exactly that entry.
            byte [] l_obj_id = l_poa.servant_to_id(this);
            l_poa.deactivate_object(l_obj_id);
        }
        catch (Exception ex)
        {
            // The failure is logged and then reported to the caller as a destruction management
            // exception, unlike activate, which swallows errors.
            Logging.error(LoggingEventIds.POA_DEACTIVATION_RAISED,    
                          new Object [] {"Ref", ex}); 
            m_iiop_adaptor_server.throw_management_exception(
                    "com.gallerel.managementex.destruction",ex);
        }
    }

    public java.util.List get_all_local_ATs()
    {
        // A Ref holds an MBean reference rather than contained attribute types, so it reports
        // none; a fresh empty list is returned on each call.
        return new ArrayList();
    }

    public void explicit_destroy_required(boolean p_explicit_destroy_required)
    {
       m_explicit_destroy = p_explicit_destroy_required;
    }

    public boolean explicit_destroy_required()
    {
        return m_explicit_destroy;
    }

    public void lock(boolean p_locked)
    {
        m_locked = p_locked;
    }

    public boolean is_locked()
    {
        return m_locked;
    }

    public String associated_attribute_name()
    {
        return m_associated_attribute_name;
    }

    public void associated_attribute_name(String p_attr_name)
    {
        m_associated_attribute_name = p_attr_name;
    }

    public MBean associated_mbean()
    {
        return m_associated_mbean;
    }

    public void associated_mbean(MBean p_associated_mbean)
    {
        m_associated_mbean = p_associated_mbean;
    }

    public ConstructedAttributeType container()
    {
        return m_container;
    }

    public void container(ConstructedAttributeType p_constructed_attribute_type)
    {
        m_container = p_constructed_attribute_type;
    }

    public void release()
    throws com.gallerel.management.JMXRemote.ManagementException
    {
        // Release does nothing beyond deactivating this servant in the POA.
        destroy_individual();
    }

    public MBean the_mbean()
    {
        return m_mbean_obj_ref;
    }

    public void set_value(MBean p_new_mbean_obj_ref)
    throws com.gallerel.management.JMXRemote.ManagementException
    {
        // The held reference can be replaced only while unlocked; lock(false) allows changes
        // again.
        if (is_locked())
        {
            // Object is locked against value changes.

            m_iiop_adaptor_server.throw_management_exception(
                    "com.gallerel.managementex.objectislocked", null);
        }
        m_mbean_obj_ref = p_new_mbean_obj_ref;
    }
}
