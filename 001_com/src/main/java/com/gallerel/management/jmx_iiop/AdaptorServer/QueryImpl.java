/*
 * Serves remote Query requests by running them against the adaptor's MBeanServer and returning the
 * matches as CORBA MBean references. Once constructed, the servant is reachable only after
 * activate registers it in the adaptor's management POA, under an id built from the adaptor id and
 * a class-wide counter. destroy undoes this and removes the servant from its AgentImpl.
 * query_mbean returns the first how_many matches directly, and also records and activates an
 * MBeanIteratorImpl over every match, passing itself as the container whose remove_iterator drops
 * such entries. Each lookup first adds this adaptor's id to the root MBean name, so each adaptor
 * resolves its own root MBean.
 */
package com.gallerel.management.jmx_iiop.AdaptorServer;

import com.gallerel.management.JMXRemote.MBean;
import com.gallerel.management.JMXRemote.MBeanCollectionI;
import com.gallerel.management.JMXRemote.MBeanIterator;
import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.JMXRemote.Query;
import com.gallerel.management.JMXRemote.QueryHelper;
import com.gallerel.management.JMXRemote.QueryPOA;
import com.gallerel.management.jmx_iiop.AttributeType.IteratorContainer;
import com.gallerel.management.jmx_iiop.LoggingEventIds;
import com.gallerel.management.jmx_iiop.Util.Logging;
import com.gallerel.management.jmx_iiop.Util.ORBWrapper;
import com.gallerel.management.jmx_iiop.Util.ORBWrapperFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import javax.management.ObjectInstance;
import javax.management.ObjectName;
import javax.management.QueryExp;

import org.omg.PortableServer.POAOperations;

/**
 * Servant class for <code>Query</code> interface.
 */
public class QueryImpl extends QueryPOA implements IteratorContainer
{
    private AgentImpl m_agent_impl                          = null;
    private IIOPAdaptorServer m_iiop_adaptor_server         = null;
    /**
     * Iterator servants created by query_mbean, held here until remove_iterator drops them by
     * equality lookup.
     */
    ArrayList m_iterator_impls                              = null;
    private ORBWrapper m_orb_wrapper;

    /**
     * Shared by every QueryImpl and never reset, so successive activations get distinct ids such
     * as <adaptorId>.Query_0, then <adaptorId>.Query_1.
     */
    private static int m_id                                 = 0;

    QueryImpl(AgentImpl agent_impl, IIOPAdaptorServer iiop_adaptor_server)
    {
        m_agent_impl = agent_impl;
        m_iiop_adaptor_server = iiop_adaptor_server;
        m_iterator_impls = new ArrayList();

        // Turns the ObjectNames returned by the MBeanServer into MBean object references for this
        // adaptor.
        m_orb_wrapper = new ORBWrapperFactory().createORBWrapper();
    }

    /**
     * Activates the query in the POA
     */
    public Query activate()
    {
        Query query_objref = null;
        try
        {
            POAOperations poa_ops = m_iiop_adaptor_server.mgmt_POA();

            // build the ObjectID from the adaptor id and a running counter
            String object_id_str = m_iiop_adaptor_server.getAdaptorId() + "." + "Query" + "_" + m_id++;
            // The object id is the string encoded with the platform default charset.
            byte[] object_id = object_id_str.getBytes();

            // activate the object in the shared Management POA
            poa_ops.activate_object_with_id(object_id, this);

            // create CORBA reference for object
            org.omg.CORBA.Object objref = poa_ops.servant_to_reference(this);
            query_objref = QueryHelper.narrow(objref);
        }
        catch(Exception e)
        {
            // Any activation failure is only logged and null is returned, so callers must check
            // the reference before handing it out.
            Logging.error(LoggingEventIds.POA_ACTIVATION_RAISED, new Object[] {"Query", e});
        }
        return query_objref;
    }

    // Methods to implement IteratorContainer interface

    public void remove_iterator(Object element)
    {
        // indexOf compares with equals, so the first element equal to the argument is the one
        // removed.
        int idx = m_iterator_impls.indexOf(element);
        m_iterator_impls.remove(idx);
    }


    public void destroy()
    throws ManagementException
    {
        try
        {
            POAOperations poa_ops = m_iiop_adaptor_server.mgmt_POA();

            // deactivate the object in the shared Management POA
            byte[] object_id = poa_ops.servant_to_id(this);
            // Deactivation comes before removal from the agent; if it throws, the agent keeps its
            // entry and the failure is reported under the destruction key.
            poa_ops.deactivate_object(object_id);

            // remove this Query from AgentImpl container of Query objects
            m_agent_impl.remove_query(this);
        }
        catch(Exception e)
        {
            Logging.error(LoggingEventIds.POA_DEACTIVATION_RAISED, new Object[] {"Query", e});
            m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.destruction", e);
        }
    }

    // Methods for Operations

    public MBeanCollectionI query_mbean(
        String      pattern,
        String      scope,
        int         how_many)
    throws ManagementException
    {
        QueryExp query = null; // Not currently used

        // the root MBean name is qualified with this adaptor's id
        if(pattern.equals("IIOPAdaptor:name=RootMBean"))
        {
            // Example: for adaptor id A the pattern becomes
            // IIOPAdaptor:name=RootMBean,adaptorId=A. Any other pattern, wildcards included,
            // passes through unchanged.
            pattern = pattern + ",adaptorId=" + m_iiop_adaptor_server.getAdaptorId();
        }

        // query internal JMX server
        Set object_instances = null;
        try
        {
            // A malformed pattern makes the ObjectName constructor throw, which is reported like
            // any MBeanServer failure under the unknownjmx key.
            object_instances = m_iiop_adaptor_server.getMBeanServer().queryMBeans(new ObjectName(pattern), query);
        }
        catch(Exception e)
        {
        	Logging.debugInfo("Exception caught issuing Query to MBeanServer", e);
        	m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.unknownjmx", e);
        	
        }

        // populate MBean references from ObjectInstance names
        MBean[] all_elements = new MBean[object_instances.size()];
        int idx = 0;
        // Result order is whatever the Set's iterator yields; this code imposes none.
        for(Iterator it = object_instances.iterator(); it.hasNext();)
        {
            ObjectInstance oi = (ObjectInstance)it.next();
            
           	all_elements[idx] = m_orb_wrapper.mbeanNameToObjRef(m_iiop_adaptor_server.getAdaptorId(), oi.getObjectName());
            idx++;
        }

        // populate return parameters
        if(all_elements.length < how_many)
            how_many = all_elements.length;
        // how_many has just been clipped to the match count. For example, with 7 matches, how_many
        // 3 returns 3 references and how_many 10 returns all 7.
        MBean[] return_elements = new MBean[how_many];
        for(int i = 0; i < return_elements.length; i++)
            return_elements[i] = all_elements[i];

        // return return parameters
        MBeanIteratorImpl iterator_impl = new MBeanIteratorImpl(this, all_elements, m_iiop_adaptor_server);
        // The iterator is given the full array, including the references already placed in
        // return_elements. It is recorded before activation so that remove_iterator can later find
        // it.
        m_iterator_impls.add(iterator_impl);
        MBeanIterator result_iterator = iterator_impl.activate();
        return new MBeanCollectionI(return_elements, result_iterator);
    }

    public String[] query_names(
        String      pattern,
        String      scope)
    throws ManagementException
    {
        QueryExp query = null; // Not currently used

        // the root MBean name is qualified with this adaptor's id
        if(pattern.equals("IIOPAdaptor:name=RootMBean"))
        {
            pattern = pattern + ",adaptorId=" + m_iiop_adaptor_server.getAdaptorId();
        }

        // query internal JMX server
        Set object_names = null;
        try
        {
            object_names = m_iiop_adaptor_server.getMBeanServer().queryNames(new ObjectName(pattern), query);
        }
        catch(Exception e)
        {
        	Logging.debugInfo("Exception caught issuing Query to MBeanServer", e);
            m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.unknownjmx", e);
        }

        // return processed ObjectNames
        String[] return_elements = new String[object_names.size()];
        int idx = 0;
        for(Iterator it = object_names.iterator(); it.hasNext();)
        {
            ObjectName cur_obj_name = (ObjectName)it.next();
            // Names are returned in ObjectName string form, so the root MBean appears with its
            // adaptorId key.
            return_elements[idx] = cur_obj_name.toString();
            idx++;
        }

        return return_elements;
    }

    public boolean is_registered(
        String name)
    throws ManagementException
    {
        boolean rc = false;

        // the root MBean name is qualified with this adaptor's id
        if(name.equals("IIOPAdaptor:name=RootMBean"))
        {
            name = name + ",adaptorId=" + m_iiop_adaptor_server.getAdaptorId();
        }

        // query internal JMX server
        try
        {
            ObjectName objname = new ObjectName(name);
            // A malformed name is reported as a management exception rather than answered with
            // false.
            rc = m_iiop_adaptor_server.getMBeanServer().isRegistered(objname);
        }
        catch(Exception e)
        {
        	Logging.debugInfo("Exception caught from isRegistered() on MBeanServer", e);
            m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.unknownjmx", e);
        }
        return rc;
    }

    public MBean get_mbean(
        String domain,
        String key)
    throws ManagementException
    {
        String key_property_list = key;

        // a bare key is turned into "name=<key>"
        if(!key.equals("*") && key.indexOf('=') == -1)
        {
            // Example: key Foo becomes name=Foo. A key that contains '=', or is the lone wildcard
            // *, is used as is.
            key_property_list = "name=" + key_property_list;
        }

        // the root MBean name is qualified with this adaptor's id
        if(domain.equals("IIOPAdaptor") && key_property_list.equals("name=RootMBean"))
        {
            // Only the key name=RootMBean, whether given in full or as the bare RootMBean, gets
            // the adaptorId suffix, and only in domain IIOPAdaptor.
            key_property_list = key_property_list + ",adaptorId=" + m_iiop_adaptor_server.getAdaptorId();
        }

        // build query
        String pattern = domain + ":" + key_property_list;

        // query internal JMX server
        Set object_instances = null;
        try
        {
            object_instances = m_iiop_adaptor_server.getMBeanServer().queryMBeans(new ObjectName(pattern), null);
        }
        catch(Exception e)
        {
        	Logging.debugInfo("Exception caught issuing Query to MBeanServer", e);
        	m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.unknownjmx", e);
        }
        
        // if only one MBean has a matching name, return it,
        // otherwise raise a suitable exception
        MBean mbean = null;
        // Exactly one match is required. A wildcard key that matches several MBeans yields
        // notunique, and no match yields elementnonexistent.
        if(object_instances.size() == 1)
        {
            ObjectInstance oi = (ObjectInstance)object_instances.toArray()[0];
            mbean = m_orb_wrapper.mbeanNameToObjRef(m_iiop_adaptor_server.getAdaptorId(), oi.getObjectName());
        }
        else if (object_instances.size() > 1)
        {
            m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.notunique", null);
        }
        else // object_instances.size() == 0
        {
            m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.elementnonexistent", null);
        }

        return mbean;
    }

    public org.omg.CORBA.Object get_named_interface(
        String name)
    throws ManagementException
    {
        // No named interfaces are held, so every call reports elementnonexistent.
        m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.elementnonexistent", null);
        return null;
    }
}
