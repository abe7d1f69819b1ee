/*
 * Forwards JMX attribute reads, writes and operation calls, addressed by object-name strings,
 * either to a local MBeanServer or, when the name contains "cascaded=", to a CascadingService
 * MBean on that server, which receives the stripped name as a plain argument. The constructor
 * picks the MBeanServer that has a Domain MBean for the given domain and prepares a
 * relation-service name and helper. Values cross the boundary as NameAttrValue and AttributeType
 * and are turned into Java objects by IDLJavaConverter. Every failure reaches callers as a
 * JMXException, unwrapping the target of MBeanException and ReflectionException.
 */
package com.gallerel.management.common;

import com.gallerel.common.management.relation.RelationServiceHelper;
import com.gallerel.management.JMXRemote.AttributeType;
import com.gallerel.management.JMXRemote.NameAttrValue;

import java.util.ArrayList;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.ReflectionException;

public class WebConsoleInfo
{
	MBeanServer m_mbeanServer;
	private ObjectName m_relServObjName;
	private RelationServiceHelper m_relServHelper;
	private String m_domainName;

	public WebConsoleInfo(){

	}

	public WebConsoleInfo(String domainName)
	{
		m_domainName = domainName;
		// m_mbeanServer is still null here, so getMBeanServer performs the search; a matching
		// server is required, as getDefaultDomain is called on the result next.
		m_mbeanServer = getMBeanServer();
		String domain = m_mbeanServer.getDefaultDomain();
		String relServClassName = "javax.management.relation.RelationService";
		try 
		{
			// With default domain "D" this builds
			// "D:type=RelationService,name=javax.management.relation.RelationService"; if it fails
			// the name stays null and the helper is built with null.
			m_relServObjName = new ObjectName(domain + ":type=RelationService,name=" + relServClassName);
		}
		catch(Exception ex)
		{
		}
		m_relServHelper = new RelationServiceHelper(m_mbeanServer, m_relServObjName);
	}

	/** Get the attributes of a local or cascaded MBean.
	 */
	public Object[] get_attributes(String obj_name)
		throws JMXException
	{ 
		Object[] result = new Object[0];
		try {
			if (isCascadedMBean(obj_name))
			{
				// For "d:type=X,name=Y,cascaded=r" the cascading MBean is "<default
				// domain>:type=CascadingService,name=r" and, cutting at pos - 1 to drop the comma
				// before the key, the forwarded name is "d:type=X,name=Y"; cascaded= must
				// therefore be the last key and be preceded by a separator.
				int pos = obj_name.indexOf("cascaded=");
				ObjectName cascadingObjName = getCascadingMBean(obj_name);
				obj_name = obj_name.substring(0, pos - 1);
				String[] signature = new String[1];
				// Signature entries are the runtime class names of the arguments, here
				// "java.lang.String", so they must match the cascading MBean's operation parameter
				// types.
				signature[0] = obj_name.getClass().getName();
				Object[] params = new Object[1];
				params[0] = obj_name;
				NameAttrValue[] attrs = 
					(NameAttrValue[])m_mbeanServer.invoke(cascadingObjName, "getAttributes", params, signature);
				// Each returned NameAttrValue becomes an Attribute with its value converted,
				// matching the element type of the local path.
				result = new Object[attrs.length];
				for (int i = 0; i < result.length; i++)
					result[i] = new Attribute(attrs[i].name, IDLJavaConverter.getObject(attrs[i].value));
			}
			else 
			{
				ObjectName objName = new ObjectName(obj_name);
				// The local path first reads the MBean's metadata to list every attribute name,
				// then fetches them all in one getAttributes call; per JMX, attributes that cannot
				// be read are left out of the list rather than failing the call.
				MBeanInfo mbeanInfo = m_mbeanServer.getMBeanInfo(objName);
				MBeanAttributeInfo[] attrs = mbeanInfo.getAttributes();
				String[] attrNames = new String[attrs.length];
				for (int i = 0; i < attrs.length; i++)
					attrNames[i] = attrs[i].getName();
				AttributeList list = m_mbeanServer.getAttributes(new ObjectName(obj_name), attrNames);
				result = list.toArray();
			}
		}
		catch (MBeanException ex) {
			// The exception thrown by the MBean itself is unwrapped so callers see the underlying
			// cause; these specific catches must precede the general Exception catch.
			throw new JMXException(ex.getTargetException());
		}
		catch (ReflectionException ex) {
			throw new JMXException(ex.getTargetException());
		}
		catch (Exception ex) {
			throw new JMXException(ex);
		}
		return result;
	}

	/** Set Attributes on a local or cascaded MBean.
	 */
	public Object[] set_attributes(String obj_name, NameAttrValue[] attribute_values)
		throws JMXException
	{
		Object[] result = new Object[0];
		try {
			if (isCascadedMBean(obj_name))
			{
				int pos = obj_name.indexOf("cascaded=");
				ObjectName cascadingObjName = getCascadingMBean(obj_name);
				obj_name = obj_name.substring(0, pos - 1);
				String[] signature = new String[2];
				signature[0] = obj_name.getClass().getName();
				// For an array the class name has the JVM form "[L...NameAttrValue;", and the
				// values are passed unconverted for the cascading service to handle.
				signature[1] = attribute_values.getClass().getName();
				Object[] params = new Object[2];
				params[0] = obj_name;
				params[1] = attribute_values;
				NameAttrValue[] attrs = 
					(NameAttrValue[])m_mbeanServer.invoke(cascadingObjName, "setAttributes", params, signature);
				result = new Object[attrs.length];
				for (int i = 0; i < result.length; i++)
					result[i] = new Attribute(attrs[i].name, IDLJavaConverter.getObject(attrs[i].value));
			}
			else 
			{
				// Locally each value is converted to a Java object before setAttributes; the
				// returned list holds only the attributes actually set, so it may be shorter than
				// the input.
				AttributeList values = new AttributeList(attribute_values.length);
				for (int i = 0; i < attribute_values.length; i++)
					values.add(new Attribute(attribute_values[i].name, IDLJavaConverter.getObject(attribute_values[i].value)));
				values = m_mbeanServer.setAttributes(new ObjectName(obj_name), values);
				result = values.toArray();
			}
		}
		catch (MBeanException ex) {
			throw new JMXException(ex.getTargetException());
		}
		catch (ReflectionException ex) {
			throw new JMXException(ex.getTargetException());
		}
		catch (Exception ex) {
			throw new JMXException(ex);
		}
		return result;
	}

	/** Get an attribute on a local or cascaded MBean.
	 */
	public Object get_attribute(String obj_name, String attribute_name)
		throws JMXException
	{ 
		Object result = null;
		try {
			if (isCascadedMBean(obj_name))
			{
				int pos = obj_name.indexOf("cascaded=");
				ObjectName cascadingObjName = getCascadingMBean(obj_name);
				obj_name = obj_name.substring(0, pos - 1);
				String[] signature = new String[2];
				signature[0] = obj_name.getClass().getName();
				signature[1] = attribute_name.getClass().getName();
				Object[] params = new Object[2];
				params[0] = obj_name;
				params[1] = attribute_name;
				// Only the value of the returned NameAttrValue is used; its name is ignored.
				NameAttrValue attr = (NameAttrValue)m_mbeanServer.invoke(cascadingObjName, "getAttribute", params, signature);
				result = IDLJavaConverter.getObject(attr.value);
			}
			else {
				result = m_mbeanServer.getAttribute(new ObjectName(obj_name), attribute_name);
			}
		}
		catch (MBeanException ex) {
			throw new JMXException(ex.getTargetException());
		}
		catch (ReflectionException ex) {
			throw new JMXException(ex.getTargetException());
		}
		catch (Exception ex) {
			throw new JMXException(ex);
		}
		return result;
	}

	/** Set an attribute on a local or cascaded MBean.
	 */
	public void set_attribute(String obj_name, NameAttrValue attribute_value)
		throws JMXException
	{ 
		try {
			if (isCascadedMBean(obj_name))
			{
				int pos = obj_name.indexOf("cascaded=");
				ObjectName cascadingObjName = getCascadingMBean(obj_name);
				obj_name = obj_name.substring(0, pos - 1);
				String[] signature = new String[2];
				signature[0] = obj_name.getClass().getName();
				signature[1] = attribute_value.getClass().getName();
				Object[] params = new Object[2];
				params[0] = obj_name;
				params[1] = attribute_value;
				m_mbeanServer.invoke(cascadingObjName, "setAttribute", params, signature);
			}
			else {
				Object value = IDLJavaConverter.getObject(attribute_value.value);
				m_mbeanServer.setAttribute(new ObjectName(obj_name), new Attribute(attribute_value.name, value));
			}
		}
		catch (MBeanException ex) {
			throw new JMXException(ex.getTargetException());
		}
		catch (ReflectionException ex) {
			throw new JMXException(ex.getTargetException());
		}
		catch (Exception ex) {
			throw new JMXException(ex);
		}
	}

	/** Invoke a method on a local or cascaded MBean.
	 */
	public Object invoke(String obj_name, String method_name, NameAttrValue[] in_parameters)
		throws JMXException
	{ 
		Object result = null;
		try {
			if (isCascadedMBean(obj_name))
			{
				int pos = obj_name.indexOf("cascaded=");
				ObjectName cascadingObjName = getCascadingMBean(obj_name);
				obj_name = obj_name.substring(0, pos - 1);
				String[] signature = new String[3];
				signature[0] = obj_name.getClass().getName();
				signature[1] = method_name.getClass().getName();
				signature[2] = in_parameters.getClass().getName();
				Object[] params = new Object[3];
				params[0] = obj_name;
				params[1] = method_name;
				params[2] = in_parameters;
				// The cascading service returns a single AttributeType, converted to a Java object
				// before returning.
				AttributeType value = 
					(AttributeType)m_mbeanServer.invoke(cascadingObjName, "invoke", params, signature);
				result = IDLJavaConverter.getObject(value);
			}
			else {
				Object[] values = new Object[in_parameters.length];
				String[] signatures = new String[in_parameters.length];
				for (int i = 0; i < values.length; i++)
				{
					values[i] = IDLJavaConverter.getObject(in_parameters[i].value);
					// The operation is matched by these type names, so each parameter's IDL type
					// decides which overload runs; an empty parameter array calls a no-argument
					// operation.
					signatures[i] = IDLJavaConverter.getJavaType(in_parameters[i].value);
				}
				result = m_mbeanServer.invoke(new ObjectName(obj_name), method_name, values, signatures);
			}
		}
		catch (MBeanException ex) {
			throw new JMXException(ex.getTargetException());
		}
		catch (ReflectionException ex) {
			throw new JMXException(ex.getTargetException());
		}
		catch (Exception ex) {
			ex.printStackTrace();
			throw new JMXException(ex);
		}
		return result;
	}

	/**
	 * Get the cascading mbean.
	 */
	private ObjectName getCascadingMBean(String objectName)
	{
		// The remainder after "cascaded=" becomes the CascadingService name in the server's
		// default domain; if the resulting name is malformed, null is returned.
		ObjectName result = null;
		try 
		{
			int pos = objectName.indexOf("cascaded=");
			String domain_name = m_mbeanServer.getDefaultDomain();
			String cascadingObjectName = domain_name + ":type=CascadingService,name=" + objectName.substring(pos + 9);
			ObjectName cascadingObjName = new ObjectName(cascadingObjectName);
			result = cascadingObjName;
		}
		catch(Exception ex) {
		}
		return result;
	}

	/**
	 * If the MBean is cascaded return true.
	 */
	private boolean isCascadedMBean(String obj_name)
	{
		boolean result = false;
		// Matches the text "cascaded=" anywhere in the name, not only as a key.
		int pos = obj_name.indexOf("cascaded=");
		if (pos != -1)
		{
			result = true;
		}
		return result;
	}

	/**
	 * Get the MBean Server.
	 */
	private MBeanServer getMBeanServer()
	{
		// Searches every MBeanServer registered in this JVM via findMBeanServer(null) and keeps
		// the first one where "dom:type=Domain,name=dom" is registered for domain dom; a server
		// whose check throws is skipped, and with no match the result is null.
		if(m_mbeanServer == null)
		{
			ArrayList list = MBeanServerFactory.findMBeanServer(null);
			for(int i = 0; i < list.size(); i++)
			{
				MBeanServer mbeanServer = (MBeanServer)list.get(i);
				try {
					ObjectName domainObjName = new ObjectName(
						    m_domainName + ":type=" + "Domain" + ",name=" + m_domainName);
					if(mbeanServer.isRegistered(domainObjName))
					{
						m_mbeanServer = mbeanServer;
						break;
					}
				} catch(Exception ex) {}
			}
		}
		return m_mbeanServer;
	}		
}
