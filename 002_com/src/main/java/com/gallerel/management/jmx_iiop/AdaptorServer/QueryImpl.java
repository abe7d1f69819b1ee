/*
 * CORBA servant for the Query interface that answers remote lookups against the adaptor's JMX
 * MBeanServer. activate registers it with the adaptor's management POA under an id built from the
 * adaptor id and a class-wide counter, and destroy deactivates it and asks the agent to drop it.
 * The lookup methods turn object-name strings into ObjectName queries and map the IIOPAdaptor root
 * MBean name onto this adaptor's instance. Matches become MBean object references through the ORB
 * wrapper. query_mbean also creates an iterator servant, which is tracked in m_iterator_impls
 * until remove_iterator drops it.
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

import javax.management.ObjectInstance;
import javax.management.ObjectName;
import javax.management.QueryExp;

import org.omg.PortableServer.POA;

public class QueryImpl extends QueryPOA implements IteratorContainer
{
    private AgentImpl m_agent_impl = null;
    private IIOPAdaptorServer m_iiop_adaptor_server = null;
    ArrayList m_iterator_impls = null;
    private ORBWrapper m_orb_wrapper = null;
    /**
     * Counter shared by all instances; each activate uses it and then increments it, so for
     * adaptor id A the ids run A.Query_0, A.Query_1 and so on.
     */
    private static int m_id = 0;

    QueryImpl(AgentImpl           agent_impl,
	      IIOPAdaptorServer   iiop_adaptor_server)
    {
	// save the parent agent object
	m_agent_impl = agent_impl;

	// save the parent IIOPAdaptorServer object
	m_iiop_adaptor_server = iiop_adaptor_server;

	// create a list to hold the MBeanIteratorImpls created by this Query
	m_iterator_impls = new ArrayList();

	m_orb_wrapper = new ORBWrapperFactory().createORBWrapper();

    }

    /**
     * Returns null if any step fails, after the error is logged, so callers must check the result.
     */
    public Query activate()
    {
	Query query_obj_ref = null;
	// Every POA step throws on failure and all are caught below, so a duplicate id or an inactive
	// POA ends in the log rather than in an exception.
	try {
	    POA poa = m_iiop_adaptor_server.mgmt_POA();

	    // derive an object id for this QueryImpl based on the adaptor id
	    byte[] oid_bytes = new StringBuffer().append(m_iiop_adaptor_server.getAdaptorId()).append(".").append("Query_").append(m_id++).toString().getBytes();
	    // attempt to register this QueryImpl object with the POA
	    poa.activate_object_with_id(oid_bytes,this);

	    // get the object reference to the object
	    org.omg.CORBA.Object obj_ref = poa.servant_to_reference(this);

	    // narrow the obj ref
	    query_obj_ref = QueryHelper.narrow(obj_ref);

	} catch (Exception e) {
		Logging.error(LoggingEventIds.POA_ACTIVATION_RAISED, new Object[]{"Query", e});
	}
	return query_obj_ref;
    }

    /**
     * The iterator must be in the list, which is searched with equals; for an absent one indexOf
     * gives -1 and remove throws IndexOutOfBoundsException.
     */
    public void remove_iterator(Object iterator_ref)
    {
	int index = m_iterator_impls.indexOf(iterator_ref);
	m_iterator_impls.remove(index);
    }

    /**
     * Deactivation happens before remove_query; an exception from either step is logged and passed
     * to the adaptor's throw_management_exception with the destruction id.
     */
    public void destroy()
    throws ManagementException
    {
	try {
	    // get the management poa for this adaptor
	    POA poa = m_iiop_adaptor_server.mgmt_POA();

	    // get the id for this servant from the poa
	    byte[] id = poa.servant_to_id(this);
	    // deactivate the servant
	    poa.deactivate_object(id);

	    // tell the agent to clean up its collections as the query
	    // object has been destroyed
	    m_agent_impl.remove_query(this);
	} catch (Exception e) {
		Logging.error(LoggingEventIds.POA_DEACTIVATION_RAISED, new Object[]{"Query", e});
	    m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.destruction",
							     e);
	}
    }

    public MBeanCollectionI query_mbean(String object_name,
					String query_expression,
					int    max_requested)
    throws ManagementException
    {
    	QueryExp q_expr = null;

	// Only this exact string is rewritten, so each adaptor sees its own root: for adaptor id A it
	// becomes IIOPAdaptor:name=RootMBean,adaptorId=A.
	if (object_name.equals("IIOPAdaptor:name=RootMBean")) {
			object_name = new StringBuffer().append(object_name).append(",adaptorId=").append(m_iiop_adaptor_server.getAdaptorId()).toString();
	}

    	java.util.Set mbean_set = null;

    	try {
	    // A malformed name string makes the ObjectName constructor throw, which reaches the catch
	    // below just as MBeanServer errors do.
	    mbean_set = m_iiop_adaptor_server.getMBeanServer().queryMBeans(new ObjectName(object_name),q_expr);

		} catch (Exception e) {
			Logging.debugInfo("Exception caught issuing Query to MBeanServer", e);
			m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.unknownjmx", e);
    }

    	// Holds every match, in the set's iteration order; only the first desired_length of them
    	// go into the returned batch, e.g. 10 matches with max_requested 4 gives a batch of 4.
    	MBean[] mbean_refs = new MBean[mbean_set.size()];
    	int desired_length = max_requested;
    	int i = 0;

    	java.util.Iterator itr = mbean_set.iterator();
    	while(itr.hasNext()) {
		ObjectInstance instance = (ObjectInstance)itr.next();
		ObjectName name = instance.getObjectName();

		MBean mbean = m_orb_wrapper.mbeanNameToObjRef(
				m_iiop_adaptor_server.getAdaptorId(), name);
		mbean_refs[i++] = mbean;
	    }

    	// Limits the batch to the number of matches, e.g. 3 matches with max_requested 4 gives 3.
    	if (mbean_refs.length < desired_length) {
			desired_length = mbean_refs.length;
		}
		// create a sized MBeanCollection
		MBean[] sized_mbean_refs =  new MBean[desired_length];
		for(i=0;i<desired_length;i++) {
			sized_mbean_refs[i] = mbean_refs[i];
		}
    // create an IDL MBeanIterator servant
    MBeanIteratorImpl iterator_impl =  new
	MBeanIteratorImpl(this,
			  mbean_refs,
			  m_iiop_adaptor_server);

    // The iterator receives all of mbean_refs, not only the entries left after the batch, and
    // stays in m_iterator_impls until remove_iterator takes it out.
    m_iterator_impls.add(iterator_impl);

    MBeanIterator iterator_ref = iterator_impl.activate();

    MBeanCollectionI mbean_col = new MBeanCollectionI(sized_mbean_refs,
						iterator_ref);

    return mbean_col;
    }

    /**
     * Uses the same root-name rewrite as query_mbean, but returns the matching names as strings,
     * in the set's iteration order and with no size limit.
     */
    public String [] query_names(String object_name,
				  String query_expression)
				  throws ManagementException

    {
    	QueryExp q_expr = null;

	if (object_name.equals("IIOPAdaptor:name=RootMBean")) {
			object_name = new StringBuffer().append(object_name).append(",adaptorId=").append(m_iiop_adaptor_server.getAdaptorId()).toString();
	}

    	java.util.Set mbean_set =null;

    	try {
	    mbean_set = m_iiop_adaptor_server.getMBeanServer().queryNames(new ObjectName(object_name),q_expr);

		} catch (Exception e) {
			Logging.debugInfo("Exception caught issuing Query to MBeanServer", e);
			m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.unknownjmx", e);
    }

    	String[] mbean_names = new String[mbean_set.size()];
    	int i = 0;

    	java.util.Iterator itr = mbean_set.iterator();
    	while(itr.hasNext()) {
		ObjectName mbeanName = (ObjectName)itr.next();
		mbean_names[i++] =  mbeanName.toString();
	    }
    	return mbean_names;
    }

   public boolean is_registered(String object_name)
    throws ManagementException
    {
	boolean result=false;

	// Uses the same root-name rewrite; a malformed name goes to throw_management_exception instead
	// of returning false.
	if (object_name.equals("IIOPAdaptor:name=RootMBean")) {
			object_name = new StringBuffer().append(object_name).append(",adaptorId=").append(m_iiop_adaptor_server.getAdaptorId()).toString();
	}

	try {
		result = m_iiop_adaptor_server.getMBeanServer().isRegistered(new ObjectName(object_name));
	} catch (Exception e) {
		Logging.debugInfo("Exception caught from isRegistered() on MBeanServer", e);
		m_iiop_adaptor_server.throw_management_exception(
		    "com.gallerel.managementex.unknownjmx", e);
    }
    return result;
    }

    public MBean get_mbean(String domain, String key_property_list)
    throws ManagementException
    {
    	MBean mbean_obj_ref = null;
    	String domain_str = null;

    	// A key list with no '=' is taken as a name value, so domain D with Foo becomes
    	// D:name=Foo; '*' is kept as a wildcard pattern.
    	if(!key_property_list.equals("*") &&
	   (key_property_list.indexOf('=') == -1)) {

			key_property_list = new StringBuffer().append("name=").append(key_property_list).toString();
    	}

    	// This runs after the name= prefix is added, so a bare RootMBean also matches and becomes
    	// IIOPAdaptor:name=RootMBean,adaptorId=A for adaptor id A.
    	if (domain.equals("IIOPAdaptor") &&
			key_property_list.equals("name=RootMBean")) {
			  key_property_list = new StringBuffer().append(key_property_list).append(",adaptorId=").append(m_iiop_adaptor_server.getAdaptorId()).toString();
    	}

    	domain_str = new StringBuffer().append(domain).append(":").append(key_property_list).toString();

    	java.util.Set mbean_set = null;
    	QueryExp q_expr = null;

    	try {
	    mbean_set = m_iiop_adaptor_server.getMBeanServer().queryMBeans(new ObjectName(domain_str),q_expr);

		} catch (Exception e) {
			Logging.debugInfo("Exception caught issuing Query to MBeanServer", e);
			m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.unknownjmx", e);
    }

    // check that one and only one element is returned from the query
    // if not throw an exception.
    switch(mbean_set.size()) {
		    // Zero matches reports elementnonexistent and more than one, e.g. from a '*' pattern,
		    // reports notunique; only exactly one match yields a reference.
		    case 0: {
			m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.elementnonexistent", null);
			}
			break;
		    case 1: {
			ObjectInstance instance = (ObjectInstance)mbean_set.toArray()[0];
			ObjectName name = instance.getObjectName();

			mbean_obj_ref = m_orb_wrapper.mbeanNameToObjRef(
				m_iiop_adaptor_server.getAdaptorId(), name);
		    }
		    break;
		    default: {
			m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.notunique", null);
			}
			break;
    }
    return mbean_obj_ref;
    }

    public org.omg.CORBA.Object get_named_interface(String interface_name)
    throws ManagementException
    {
    	// this is a place holder -- it'll always throw a
    	// com.gallerel.managementex.elementnonexistent
    	m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.elementnonexistent", null);
    	return null;
    }
}
// QueryImpl
