package com.gallerel.management.jmx_iiop.AdaptorServer;

import com.gallerel.management.JMXRemote.AttributeType;
import com.gallerel.management.jmx_iiop.AttributeType.ListFactoryImpl;
import com.gallerel.management.jmx_iiop.AttributeType.MapFactoryImpl;
import com.gallerel.management.jmx_iiop.AttributeType.RefFactoryImpl;
import com.gallerel.management.jmx_iiop.AttributeType.SetFactoryImpl;
import com.gallerel.management.jmx_iiop.LoggingEventIds;
import com.gallerel.management.jmx_iiop.Util.ConversionException;
import com.gallerel.management.jmx_iiop.Util.ConversionHandler;
import com.gallerel.management.jmx_iiop.Util.Logging;
import com.gallerel.management.jmx_iiop.Util.ORBWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.management.ObjectInstance;
import javax.management.ObjectName;

import org.omg.CORBA.Any;

/**
 * RefConversionHandler handles conversions between Java objects
 * (ObjectNames, ObjectInstances, maps, sets and lists) and
 * AttributeType objects.
 *
 */
public class RefConversionHandler implements ConversionHandler{
	
	private IIOPAdaptorServer m_iiop_adaptor_server = null;
	private ORBWrapper m_orb_wrapper = null;

	private static Class m_map = null;
	private static Class m_set = null;
	private static Class m_list = null;
	private static Class m_object_name = null;
	private static Class m_object_instance = null;

	/**
	 * Construct a new conversion handler.
	 *
	 * @param iiop_adaptor_server the IIOPAdpatorServer to which this
	 * handler belongs.
	 *
	 * @param orb_wrapper the ORBWrapper to be used for the domain-specific
	 * ORB deployed by the IIOPAdaptorServer
	 */
	public RefConversionHandler(IIOPAdaptorServer iiop_adaptor_server,ORBWrapper orb_wrapper) {
		m_iiop_adaptor_server = iiop_adaptor_server;
		m_orb_wrapper = orb_wrapper;

		// get the class objects held lazily
		if(m_map == null) {
			try {
				m_map = Class.forName("java.util.Map");
				// Matching uses AbstractSet and AbstractList, so sets and lists not derived from
				// those classes fall through to the string case.
				m_set = Class.forName("java.util.AbstractSet");
				m_list = Class.forName("java.util.AbstractList");
				m_object_name = Class.forName("javax.management.ObjectName");
				m_object_instance =  Class.forName("javax.management.ObjectInstance");
			}catch(Exception e) {
				Logging.error(LoggingEventIds.GENERIC_FN_RAISED,new Object []{"RefConversionHandler()",e});
			}
		}
	}
	
	/**
	 * convert
	 *
	 * @param attr The AttributeType object to be converted
	 *
	 * @return An ObjectName value represented by the supplied
	 * AttributeType's contents.
	 *
	 */
	public Object convert(AttributeType attr) throws ConversionException {
		// Returns null when the attribute does not hold a reference.
		Object object = null;
		if(attr.is_a_ref()) {
			try {
				object = m_orb_wrapper.mbeanObjRefToName(
					m_iiop_adaptor_server.getAdaptorId(),
					attr.a_ref().the_mbean());
			} catch(Exception e) {
					e.printStackTrace();
					throw new ConversionException();
			}

		}
		return object;
	}
	
	/**
	 * convert
	 *
	 * @param object the Java object to be
	 * converted into an AttributeType
	 *
	 * @return AttributeType an instance of the AttributeType object
	 * representing the converted object.
	 */
	public synchronized AttributeType convert(Object object) throws ConversionException {

		AttributeType attr = new AttributeType();

		try {
			// Order matters: ObjectName and ObjectInstance become references, then maps, sets and
			// lists, and anything else becomes its toString text. A null object gives a
			// NullPointerException, reported as ConversionException.
			if (m_object_name.isAssignableFrom(object.getClass())) {
				attr.a_ref(RefFactoryImpl.create_local(
					m_iiop_adaptor_server,
					m_orb_wrapper.mbeanNameToObjRef(
						m_iiop_adaptor_server.getAdaptorId(),
						(ObjectName) object),
					true));
			} else if (m_object_instance.isAssignableFrom(object.getClass())) {

				attr.a_ref(RefFactoryImpl.create_local(
					m_iiop_adaptor_server,
					m_orb_wrapper.mbeanNameToObjRef(
						m_iiop_adaptor_server.getAdaptorId(),
						((ObjectInstance)object).getObjectName()),
					true));
			} else if (m_map.isAssignableFrom(object.getClass())) {
				attr.a_map(MapFactoryImpl.create_local(
						m_iiop_adaptor_server, (Map)object, true));
			} else if (m_set.isAssignableFrom(object.getClass())) {
				attr.a_set(SetFactoryImpl.create_local(
						m_iiop_adaptor_server, (Set)object, true));
			} else if (m_list.isAssignableFrom(object.getClass())) {
				attr.a_list(ListFactoryImpl.create_local(
						m_iiop_adaptor_server, (List)object, true));
			} else // represent unknown type as a string
			attr.a_string(object.toString());
		} catch(Exception e) {
			throw new ConversionException();
		}
		return attr;
	}
	
	/**
	 * An empty array yields an empty list attribute.
	 */
	public AttributeType createList(Object [] collection)
		throws ConversionException {

		AttributeType attr = new AttributeType();

		try {
			List list = new ArrayList();
			for(int i=0;i<collection.length;i++) {
				list.add(collection[i]);
			}
			attr.a_list(ListFactoryImpl.create_local(
					m_iiop_adaptor_server, list, true));
		} catch(Exception e) {
			Logging.error(LoggingEventIds.GENERIC_FN_RAISED,new Object []{"createList()",e});
			throw new ConversionException();
		}
		return attr;
	}

	public Any createAny() throws ConversionException {

		return m_iiop_adaptor_server.mgmt_ORB().create_any();
	}
	
	/**
	 * Only ObjectName and ObjectInstance are written, as their name string; other values return
	 * false and leave the Any untouched. java_type is not consulted.
	 */
	public boolean convertToAny(Object java_value,
				    String  java_type,
				    Any     any)
		throws ConversionException
	{

		boolean result = false;

		try {
			if(m_object_name.isAssignableFrom(java_value.getClass())) {
				any.insert_string(((ObjectName)java_value).toString());
				result = true;
			} else if(m_object_instance.isAssignableFrom(java_value.getClass())) {
				any.insert_string(((ObjectInstance)java_value).getObjectName().toString());
				result = true;
			}
		} catch(Exception e) {
			throw new ConversionException();
		}
		return result;
	}
	
	public boolean convertToJavaValue(Any any, Object java_value)
		throws ConversionException
	{
		// conversion from an Any is not handled here
		return false;
	}

}
