/*
 * Implements a remote set of attribute values on top of a Hashtable keyed by each element's Java
 * value. Each key maps to a JavaValueAttributeType that holds the value and, once known, its IDL
 * AttributeType form. add_member and remove_member convert the incoming IDL value to Java to find
 * the key, so equality of Java values decides duplicates and matches. get_members converts any
 * element still lacking an IDL form, caches it, and hands the results out through a newly
 * activated AttributeIteratorImpl that stays tracked until it calls remove_iterator. release
 * destroys the whole attribute-type tree rooted at this set, and a lock blocks membership changes.
 */
package com.gallerel.management.jmx_iiop.AttributeType;

import com.gallerel.management.JMXRemote.AttributeIterator;
import com.gallerel.management.JMXRemote.AttributeType;
import com.gallerel.management.JMXRemote.ConstructedAttributeType;
import com.gallerel.management.JMXRemote.MBean;
import com.gallerel.management.JMXRemote.SetHelper;
import com.gallerel.management.JMXRemote.SetPOA;
import com.gallerel.management.jmx_iiop.LoggingEventIds;
import com.gallerel.management.jmx_iiop.Private.IT_IIOPAdaptorServerPrivate;
import com.gallerel.management.jmx_iiop.Util.Conversion;
import com.gallerel.management.jmx_iiop.Util.Logging;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.omg.PortableServer.POAOperations;

public class SetImpl
extends SetPOA
implements IteratorContainer, ConstructedAttribType
{
    private String m_associated_attribute_name = null;
    private MBean m_associated_mbean = null;
    private ConstructedAttributeType m_container = null;
    private boolean m_explicit_destroy = true;
    private boolean m_locked = false;
    /**
     * Keys are Java values and values are their JavaValueAttributeType wrappers. Hashtable rejects
     * null keys and values, and it compares keys by equals and hashCode.
     */
    private Map m_map = null;
    private IT_IIOPAdaptorServerPrivate m_iiop_adaptor_server = null;
    /**
     * Holds the iterator servants handed out by get_members; they are taken out again through
     * remove_iterator.
     */
    ArrayList m_iterator_impls = null;

    /**
     * Shared by all SetImpl instances and bumped on each activate, so object ids such as adp.Set_0
     * and adp.Set_1 stay distinct.
     */
    private static int m_id = 0;

    public SetImpl(IT_IIOPAdaptorServerPrivate p_iiop_adaptor_server,
                      Set p_local_set)
    throws com.gallerel.management.JMXRemote.ManagementException
    {
        m_map = new Hashtable();

        // Elements from the local set start with no IDL form, which get_members computes on first
        // request. A null element makes Hashtable.put throw NullPointerException.
        for (Iterator local_iterator = p_local_set.iterator();
             local_iterator.hasNext();)
        {
            Object l_java_value = local_iterator.next();
            m_map.put(l_java_value, new JavaValueAttributeType(l_java_value, null, m_iiop_adaptor_server));
        }
        m_iiop_adaptor_server = p_iiop_adaptor_server;

        m_iterator_impls = new ArrayList();
    }

    public com.gallerel.management.JMXRemote.Set activate()
    {
        com.gallerel.management.JMXRemote.Set l_setref = null;
        try
        {
            POAOperations l_poa = m_iiop_adaptor_server.mgmt_POA();
            
            String l_adaptor_id = m_iiop_adaptor_server.getAdaptorId();
            String l_servant_id = "Set_" + m_id++;
            String l_obj_id = l_adaptor_id + "." + l_servant_id;
            
            l_poa.activate_object_with_id(l_obj_id.getBytes(), this);
            l_setref = SetHelper.narrow(l_poa.servant_to_reference(this));
        }
        catch (Exception ex)
        {
            // Failures are only logged, and the caller gets null.
            Logging.error(LoggingEventIds.POA_ACTIVATION_RAISED,
                          new Object[] {"Set", ex});
        }
        return l_setref;
    }

    public void remove_iterator(Object p_iterator)
    {
        // Finds the iterator by equals and removes only its first occurrence.
        m_iterator_impls.remove(m_iterator_impls.indexOf(p_iterator));
    }

    public void destroy_individual()
    throws com.gallerel.management.JMXRemote.ManagementException
    {
        try
        {
            POAOperations l_poa = m_iiop_adaptor_server.mgmt_POA();
            
            // Deactivates the id assigned in activate. Contained elements and iterators are not
            // touched here, unlike in release.
            byte [] l_obj_id = l_poa.servant_to_id(this);
            l_poa.deactivate_object(l_obj_id);
        }
        catch (Exception ex)
        {
            Logging.error(LoggingEventIds.POA_DEACTIVATION_RAISED,    
                          new Object [] {"Set", ex}); 
            m_iiop_adaptor_server.throw_management_exception(
                    "com.gallerel.managementex.destruction",ex);
        }
    }

    public java.util.List get_all_local_ATs()
    {
        ArrayList l_attr_types = new ArrayList();

        // Only elements whose IDL form is already cached are examined, so members passed in
        // through the constructor and never fetched by get_members are left out.
        for (Iterator map_values_iter = m_map.values().iterator(); map_values_iter.hasNext();)
        {
            try
            {
                JavaValueAttributeType l_value_at = (JavaValueAttributeType)map_values_iter.next();
                AttributeType l_at_member_i = l_value_at.AT();
                if (l_at_member_i != null && ConstructedAttribTypeUtils.is_a_local_AT(l_at_member_i, m_iiop_adaptor_server))
                {
                    // Contained element AttributeType value is a local AT
                    // therefore add it to the list to be returned.

                    l_attr_types.add(l_at_member_i);
                }
            }
            catch (Exception ex)
            {
                // A failing element is logged and skipped, so the rest of the set is still
                // scanned.
                Logging.error(LoggingEventIds.GENERIC_FN_RAISED,    
                              new Object [] {"get_all_local_ATs()", ex});
            }
        }

        return l_attr_types;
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
        org.omg.CORBA.Object l_objref = null;
        
        try 
        {
            // The set's own reference is needed because the destroy routine works on an
            // AttributeType rather than on a servant.
            l_objref = m_iiop_adaptor_server.mgmt_POA().servant_to_reference(this);
        }
        catch (Exception ex)
        {
            Logging.error(LoggingEventIds.POA_SERVANT_TO_REF_RAISED,
                          new Object [] {"Set", ex});
            // If the reference lookup fails, the error is reported as a destruction exception.
            m_iiop_adaptor_server.throw_management_exception(
                    "com.gallerel.managementex.destruction", ex);
        }
        
        // Wraps this set as the a_set branch of an AttributeType so that
        // destroy_attribute_type_tree can walk the set and its members.
        AttributeType l_at = new AttributeType();
        l_at.a_set(SetHelper.narrow(l_objref));
        ConstructedAttribTypeUtils.destroy_attribute_type_tree(l_at, true,
                m_iiop_adaptor_server);
    }

    public com.gallerel.management.JMXRemote.AttributeCollectionI get_members()
    {
        // Sized for every element. Entries that fail conversion are dropped, and the array is
        // trimmed further down.
        AttributeType [] l_attr_types = new AttributeType[m_map.size()];

        // Get IDL AttributeType instances for contained elements - replacing
        // contained element JavaValueAttributeType instances with the
        // converted equivalent.
        {
        int i = 0;
        for (Iterator map_values_iter = m_map.values().iterator(); map_values_iter.hasNext(); i++)
        {
            JavaValueAttributeType l_jvat = null;
            try
            {
                l_jvat = (JavaValueAttributeType)map_values_iter.next();
                // Each element's IDL form is converted at most once and cached in its wrapper, so
                // later calls and get_all_local_ATs see the same AttributeType.
                if (l_jvat.AT() == null)
                {
                    // AttributeType value not yet calculated - calculate it,
                    // store it in the JavaValueAttributeType instance and also
                    // include it in the array of AttributeType instances to be
                    // returned within the AttributeCollection.
                    l_attr_types[i] = Conversion.convertJavaValueToIDLAttributeType(l_jvat.java_value(),
                    m_iiop_adaptor_server.conversion_handler());
                    l_jvat.AT(l_attr_types[i]);
                }
                else
                {
                    // AttributeType value already calculated and stored in the
                    // JavaValueAttributeType instance - just include it in the
                    // array of AttributeType instances to be returned within
                    // the AttributeCollection.
                    l_attr_types[i] = l_jvat.AT();
                }
            }
            catch (Exception ex)
            {
                Logging.error(LoggingEventIds.GENERIC_FN_RAISED,    
                              new Object [] {"get_members()", ex});
                // Undoes the loop's coming increment so that the next element fills this slot.
                // With three elements and the second failing, i goes to 1, drops to 0, returns to
                // 1 and ends at 2, so the array is trimmed to two entries.
                i--;
            }
        }
        // Copying happens only when at least one element failed; otherwise the original array is
        // passed on.
        if (i < l_attr_types.length)
        {
            AttributeType [] l_converted = new AttributeType[i];
            System.arraycopy(l_attr_types, 0, l_converted, 0, i);
            l_attr_types = l_converted;
        }
        }

        // Create AttributeIterator
        AttributeIteratorImpl l_iterimpl = new AttributeIteratorImpl(this,
                                                                     m_iiop_adaptor_server,
                                                                     l_attr_types);
        // Recorded before activation so the iterator can later remove itself through
        // remove_iterator.
        m_iterator_impls.add(l_iterimpl);
        AttributeIterator l_iter = l_iterimpl.activate();

        // No members are returned inline; the empty array leaves every element to be fetched
        // through the iterator.
        return new com.gallerel.management.JMXRemote.AttributeCollectionI(
            new AttributeType[0], l_iter);
    }

    public void add_member(AttributeType p_attribute_type)
    throws com.gallerel.management.JMXRemote.ManagementException
    {
        // The lock is checked before any conversion or change to the map.
        if (is_locked())
        {
            // Object is locked against value changes.

            m_iiop_adaptor_server.throw_management_exception(
                    "com.gallerel.managementex.objectislocked", null);
        }

        Object l_java_value = null;
        try
        {
            // The converted Java value becomes the map key, and a conversion failure is logged and
            // reported as an unknown management exception. Duplicates are then detected by
            // equality of this key, so two IDL values that convert to equal Java values count as
            // the same element. The caller's AttributeType is stored as the element's cached IDL
            // form.
            l_java_value = Conversion.convertIDLAttributeTypeToJavaValue(p_attribute_type, m_iiop_adaptor_server.conversion_handler(),"");
        }
        catch (Exception ex)
        {
            Logging.error(LoggingEventIds.GENERIC_FN_RAISED,    
                          new Object [] {"add_member()", ex});
            m_iiop_adaptor_server.throw_management_exception(
                    "com.gallerel.managementex.unknown", ex);
        }

        // If a JavaValueAttributeType instance with a java_value() value
        // equal to l_java_value has been added then throw a management
        // exception.

        if (m_map.get(l_java_value) == null)
        {
            // Add contained element.
            m_map.put(l_java_value, new JavaValueAttributeType(l_java_value, p_attribute_type, m_iiop_adaptor_server));
        }
        else
        {
            // Contained element already present - throw exception to indicate
            // that it cannot be added again.

            m_iiop_adaptor_server.throw_management_exception(
                    "com.gallerel.managementex.duplicateelement", null);
        }
    }

    public void remove_member(AttributeType p_attribute_type)
    throws com.gallerel.management.JMXRemote.ManagementException
    {
        if (is_locked())
        {
            // Object is locked against value changes.
            m_iiop_adaptor_server.throw_management_exception(
                    "com.gallerel.managementex.objectislocked", null);
        }

        Object l_java_value = null;
        try
        {
            // As in add_member, the element is found by its converted Java value, not by the
            // identity of the IDL argument.
            l_java_value = Conversion.convertIDLAttributeTypeToJavaValue(p_attribute_type, m_iiop_adaptor_server.conversion_handler(),"");
        }
        catch (Exception ex)
        {
            Logging.error(LoggingEventIds.GENERIC_FN_RAISED,    
                          new Object [] {"remove_member()", ex});
            m_iiop_adaptor_server.throw_management_exception(
                    "com.gallerel.managementex.unknown", ex);
        }

        // Remove contained element JavaValueAttributeType instance if it
        // has a java_value() value equal to l_java_value. Throw exception
        // if no such match to indicate that duplicates are not allowed
        // so not finding a match indicates an attempt to remove an
        // element that does not exist.

        JavaValueAttributeType l_jvat = null;
        JavaValueAttributeType l_ret_jvat = null;
        // remove tests for presence and deletes in one step. A null result means no element had an
        // equal key, which leads to elementnonexistent.
        if ((l_jvat = (JavaValueAttributeType)m_map.remove(l_java_value)) != null)
        {
            // Matching element removed - destroy its associated AttributeType
            // tree if necessary.

            if (l_jvat.AT() != null)
            {
                // Only an element with a cached IDL form has a tree to destroy; an element that
                // was never converted has nothing to release. The flag passed here is false,
                // whereas release passes true.
                ConstructedAttribTypeUtils.destroy_attribute_type_tree(l_jvat.AT(),
                    false, m_iiop_adaptor_server);
            }
        }
        else
        {
            // Matching element not found - throw exception to indicate that
            // an attempt was made to remove an element that was not present.

            m_iiop_adaptor_server.throw_management_exception(
                    "com.gallerel.managementex.elementnonexistent", null);
        }
    }
}
