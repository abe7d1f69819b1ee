/*
 * Turns one registered MBean into an XML text description. generateDocument gets an empty DOM
 * Document from getDocument, creates an "mbean" root, and fills it by calling generateMBean,
 * generateMBeanNotification, generateMBeanOperations and generateMBeanManagedAttributes in that
 * order, which fixes the order of the root's children. toXML then serializes the tree after a
 * fixed prolog. MBean metadata comes from MBeanServer.getMBeanInfo, and Java type names are turned
 * into IDL type names through Conversion. Failures in the builders are logged and rethrown as
 * RuntimeException, with checked exceptions rewrapped carrying only their message.
 */
package com.gallerel.management.jmx_iiop.MBeanDescription;

import com.gallerel.management.jmx_iiop.LoggingEventIds;
import com.gallerel.management.jmx_iiop.Util.Conversion;
import com.gallerel.management.jmx_iiop.Util.Logging;
import com.gallerel.management.jmx_iiop.Util.Reflection;

import java.lang.reflect.Method;

import javax.management.MBeanAttributeInfo;
import javax.management.MBeanInfo;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanParameterInfo;
import javax.management.MBeanServer;
import javax.management.ObjectInstance;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class XMLDocumentGenerator 
{
    /**
     * Private so the class cannot be instantiated; every member is static.
     */
    private XMLDocumentGenerator() 
    {
    }

    /**
     * Appends five text children to parent_element in this order: class_name, domain, identity,
     * agent_id and description.
     */
    public static
	void
    generateMBean(
	String agent_id,
	MBeanServer mbean_server,
	ObjectInstance mbean_instance,
	Document document,
	Element parent_element)
    {
	// full class name
	String fullname = mbean_instance.getClassName();
	Node EL_class_name = document.createElement("class_name");
	EL_class_name.appendChild(document.createTextNode(fullname));
	parent_element.appendChild(EL_class_name);

	// JMX domain
	String jmx_domain = mbean_instance.getObjectName().getDomain();
	Node EL_domain = document.createElement("domain");
	EL_domain.appendChild(document.createTextNode(Conversion.escapeXMLString(jmx_domain)));
	parent_element.appendChild(EL_domain);

	// JMX identity
	String jmx_identity = 
	    mbean_instance.getObjectName().toString().substring(
		jmx_domain.length() + 1);
	// jmx_identity is the ObjectName's string with the domain and the colon after it cut off; for
	// example "Demo:type=Cache,name=a" with domain "Demo" (4 characters) gives substring(5), that
	// is "type=Cache,name=a".
	Node EL_identity = document.createElement("identity");
	EL_identity.appendChild(document.createTextNode(Conversion.escapeXMLString(jmx_identity)));
	parent_element.appendChild(EL_identity);

	// agent id
	Node EL_agent_id = document.createElement("agent_id");
	EL_agent_id.appendChild(document.createTextNode(Conversion.escapeXMLString(agent_id)));
	parent_element.appendChild(EL_agent_id);
	    
	// description
	Node EL_description = document.createElement("description");
	String description = "Generic Managed Entity";
	try
	{
	    // The description is read from the server's MBeanInfo; if the lookup fails the error is
	    // logged and rethrown, so the description element is appended only on success.
	    description = mbean_server.getMBeanInfo(mbean_instance.getObjectName()).getDescription();
	}
	catch(Exception ex)
	{
	    Logging.error(LoggingEventIds.XML_GENERATOR_FN_RAISED, 
		    new Object[] {"generateMBean()", ex});
	    // A RuntimeException is rethrown unchanged; a checked exception becomes a new
	    // RuntimeException holding just its message, so its type and stack trace are not carried
	    // along.
	    if(ex instanceof  RuntimeException)
	    {
		throw (RuntimeException)ex;
	    }
	    else
	    {
		throw new RuntimeException(ex.getMessage());
	    }
	}
	EL_description.appendChild(document.createTextNode(Conversion.escapeXMLString(description)));
	parent_element.appendChild(EL_description);
    }
	
    /**
     * Adds an empty marker element to mbean for each of NotificationListener, NotificationFilter
     * and NotificationBroadcaster that Reflection.implementsInterface reports for the MBean's
     * class name, so zero to three markers appear, always in that order.
     */
    public static
	void
    generateMBeanNotification(
	MBeanServer mbean_server,
	ObjectInstance mbean_instance,
	Document document,
	Element mbean)
    {
	if(Reflection.implementsInterface(mbean_instance.getClassName(), "NotificationListener"))
	{
	    Node NE_notification_listener = document.createElement("notification_listener");
	    mbean.appendChild(NE_notification_listener);
	}
	if(Reflection.implementsInterface(mbean_instance.getClassName(), "NotificationFilter"))
	{
	    Node NE_notification_filter = document.createElement("notification_filter");
	    mbean.appendChild(NE_notification_filter);
	}
	if(Reflection.implementsInterface(mbean_instance.getClassName(), "NotificationBroadcaster"))
	{
	    Node NE_notification_broadcaster = document.createElement("notification_broadcaster");
	    mbean.appendChild(NE_notification_broadcaster);
	}
    }

    /**
     * Writes one param element per entry, each holding name, type and description; an empty array
     * appends nothing. generateMBeanOperations calls it with an operation's signature.
     */
    public static
	void
    generate_method_parameters(
	MBeanParameterInfo[] mbean_parameter_infos,
	Document document,
	Element parent_element)
    {
	for(int i=0; i<mbean_parameter_infos.length; i++)
	{
	    Node EL_param = document.createElement("param");
	    // The param element is attached before its children are built; if the type conversion
	    // throws, the partly built element stays in the tree, but the exception also ends
	    // generateDocument.
	    parent_element.appendChild(EL_param);

	    // name
	    String param_name = mbean_parameter_infos[i].getName();
	    // getName must not return null here since length() is called on it. An empty name is
	    // replaced by the position, so an unnamed third parameter becomes "param2".
	    if(param_name.length() == 0)
	    {
		param_name = "param" + i;
	    }
	    Node EL_name = document.createElement("name");
	    EL_name.appendChild(document.createTextNode(param_name));
	    EL_param.appendChild(EL_name);

	    // type
	    String param_type = null;
	    try
	    {
		// Maps the parameter's Java type name to its IDL type name; any failure is logged and
		// rethrown.
		param_type = Conversion.convertJavaTypeToIDLAttributeType(mbean_parameter_infos[i].getType());
	    }
	    catch(Exception ex)
	    {
		Logging.error(LoggingEventIds.XML_GENERATOR_FN_RAISED, 
			new Object[] {"generate_method_parameters()", ex});
		param_type = "ERROR!";
		if(ex instanceof  RuntimeException)
		{
		    throw (RuntimeException)ex;
		}
		else
		{
		    throw new RuntimeException(ex.getMessage());
		}
	    }
	    Node EL_type = document.createElement("type");
	    EL_type.appendChild(document.createTextNode(param_type));
	    EL_param.appendChild(EL_type);

	    // parameter description
	    Node EL_description = document.createElement("description");
	    EL_description.appendChild(document.createTextNode(Conversion.escapeXMLString(mbean_parameter_infos[i].getDescription())));
	    EL_param.appendChild(EL_description);
	}
    }

    /**
     * Reads the MBean's operations from a fresh getMBeanInfo call and writes one operation element
     * per entry with name, IDL return type, description and then its param elements. A
     * type-conversion failure is logged in the inner catch, rethrown, caught by the outer catch
     * and logged a second time before leaving.
     */
    public static
	void
    generateMBeanOperations(
	MBeanServer mbean_server,
	ObjectInstance mbean_instance,
	Document document,
	Element parent_element)
    {
	try
	{
	    MBeanInfo mbean_info = mbean_server.getMBeanInfo(mbean_instance.getObjectName());
	    MBeanOperationInfo[] mbean_operation_infos = mbean_info.getOperations();
	    for(int i=0; i<mbean_operation_infos.length; i++)
	    {
		Element EL_operation = document.createElement("operation");
		parent_element.appendChild(EL_operation);

		// operation name
		Node EL_name = document.createElement("name");
		EL_name.appendChild(document.createTextNode(mbean_operation_infos[i].getName()));
		EL_operation.appendChild(EL_name);

		// operation return type
		String operation_return_type = null;
		try
		{
		    operation_return_type = Conversion.convertJavaTypeToIDLAttributeType(mbean_operation_infos[i].getReturnType());
		}
		catch(Exception ex)
		{
		    Logging.error(LoggingEventIds.XML_GENERATOR_FN_RAISED, 
			    new Object[] {"generateMBeanOperations()", ex});
		    operation_return_type = "ERROR!";
		    if(ex instanceof  RuntimeException)
		    {
			throw (RuntimeException)ex;
		    }
		    else
		    {
			throw new RuntimeException(ex.getMessage());
		    }

		}
		Node EL_type = document.createElement("type");
		EL_type.appendChild(document.createTextNode(operation_return_type));
		EL_operation.appendChild(EL_type);

		// operation description
		Node EL_description = document.createElement("description");
		EL_description.appendChild(document.createTextNode(
		    Conversion.escapeXMLString(mbean_operation_infos[i].getDescription())));
		EL_operation.appendChild(EL_description);

		// The parameters go last, so each operation's param elements follow its name, type and
		// description.
		generate_method_parameters(mbean_operation_infos[i].getSignature(), document, EL_operation);

	    }
	}
	catch(Exception ex)
	{
	    Logging.error(LoggingEventIds.XML_GENERATOR_FN_RAISED, 
		    new Object[] {"generateMBeanOperations()", ex});
	    if(ex instanceof  RuntimeException)
	    {
		throw (RuntimeException)ex;
	    }
	    else
	    {
		throw new RuntimeException(ex.getMessage());
	    }
	}
    }

    /**
     * Reads the MBean's attributes from a fresh getMBeanInfo call and writes one managed_attribute
     * element per entry with name, IDL type, description and an "Access" property. Errors are
     * logged and rethrown as in generateMBeanOperations, a conversion failure being logged twice.
     */
    public static
	void
    generateMBeanManagedAttributes(
	MBeanServer mbean_server,
	ObjectInstance mbean_instance,
	Document document,
	Element parent_element)
    {
	try
	{
	    MBeanInfo mbean_info = mbean_server.getMBeanInfo(mbean_instance.getObjectName());
	    MBeanAttributeInfo[] mbean_attribute_infos = mbean_info.getAttributes();
	    for(int i=0; i<mbean_attribute_infos.length; i++)
	    {
		Node EL_managed_attribute = document.createElement("managed_attribute");
		parent_element.appendChild(EL_managed_attribute);

		// attribute name
		Node EL_name = document.createElement("name");
		EL_name.appendChild(document.createTextNode(mbean_attribute_infos[i].getName()));
		EL_managed_attribute.appendChild(EL_name);

		// attribute type
		String attribute_type = null;
		try
		{
		    attribute_type = Conversion.convertJavaTypeToIDLAttributeType(mbean_attribute_infos[i].getType());
		}
		catch(Exception ex)
		{
		    Logging.error(LoggingEventIds.XML_GENERATOR_FN_RAISED, 
			    new Object[] {"generateMBeanManagedAttributes()", ex});
		    attribute_type = "ERROR!";
		    if(ex instanceof  RuntimeException)
		    {
			throw (RuntimeException)ex;
		    }
		    else
		    {
			throw new RuntimeException(ex.getMessage());
		    }

		}
		Node EL_type = document.createElement("type");
		EL_type.appendChild(document.createTextNode(attribute_type));
		EL_managed_attribute.appendChild(EL_type);

		// attribute description
		Node EL_description = document.createElement("description");
		EL_description.appendChild(document.createTextNode(
		    Conversion.escapeXMLString(mbean_attribute_infos[i].getDescription())));
		EL_managed_attribute.appendChild(EL_description);

		// attribute properties property
		Element EL_property = document.createElement("property");
		EL_managed_attribute.appendChild(EL_property);
		Node EL_name_1 = document.createElement("name");
		EL_name_1.appendChild(document.createTextNode("Access"));
		EL_property.appendChild(EL_name_1);
		// The access text comes from the two flags: readable and writable gives "ReadWrite"; not
		// writable gives "ReadOnly" whatever isReadable says; writable but not readable keeps
		// "INACCESSIBLE".
		String access = "INACCESSIBLE";
		if(mbean_attribute_infos[i].isReadable() && mbean_attribute_infos[i].isWritable())
		{
		    access = "ReadWrite";
		}
		else
		{
		    if(!mbean_attribute_infos[i].isWritable())
		    {
			access = "ReadOnly";
		    }
		}
		Node EL_value = document.createElement("value");
		EL_value.appendChild(document.createTextNode(access));
		EL_property.appendChild(EL_value);
	    }
	}
	catch(Exception ex)
	{
	    Logging.error(LoggingEventIds.XML_GENERATOR_FN_RAISED, 
		    new Object[] {"generateMBeanManagedAttributes()", ex});
	    if(ex instanceof  RuntimeException)
	    {
		throw (RuntimeException)ex;
	    }
	    else
	    {
		throw new RuntimeException(ex.getMessage());
	    }

	}
    }

    /**
     * Returns a new empty DOM Document, or null after logging if neither builder can be loaded or
     * used; callers must check for null, as generateDocument does.
     */
    static Document getDocument()
    {
	Document document = null;
	try
	{       
	    try
	    {
		// The JAXP classes are resolved by name at run time; only a ClassNotFoundException from
		// this lookup leads to the fallback builder, while a failure inside the invoked methods
		// goes to the outer catch and yields null.
		Class JVXMLfactoryClass = Class.forName("javax.xml.parsers.DocumentBuilderFactory");
		Method method_newInstance = JVXMLfactoryClass.getMethod("newInstance", new Class[] {});
		Object documentBuilderFactory = method_newInstance.invoke(null, new Object[] {});
		Method method_newDocumentBuilder = JVXMLfactoryClass.getMethod("newDocumentBuilder", new Class[] {});
		Object documentBuilder = method_newDocumentBuilder.invoke(documentBuilderFactory, new Object[] {});
		Class JVXMLbuilderClass = Class.forName("javax.xml.parsers.DocumentBuilder");
		Method method_newDocument = JVXMLbuilderClass.getMethod("newDocument", new Class[] {});
		document = (Document)method_newDocument.invoke(documentBuilder, new Object[] {});
	    }
	    catch(java.lang.ClassNotFoundException ex)
	    {
		// fall back to the Sun XML tree builder
		Class SunXMLBuilderClass = Class.forName("com.sun.xml.tree.XmlDocumentBuilder");
		// Fallback path: creates the builder through its no-argument constructor and asks it for a
		// document.
		Object documentBuilder = SunXMLBuilderClass.newInstance();
		Method method_createDocument = SunXMLBuilderClass.getMethod("createDocument", new Class[] {});
		document = (Document)method_createDocument.invoke(documentBuilder, new Object[] {});
	    }
	}
	catch(Exception ex)
	{
	    Logging.error(LoggingEventIds.XML_GENERATOR_FN_RAISED, 
		    new Object[] {"getDocument()", ex});
	}

	return document;
    }

    /**
     * Returns the XML text for one MBean, or "ERROR" if getDocument returned null. Each call
     * builds a new Document, so calls share no DOM state.
     */
    public static
	String
	generateDocument(String agent_id, MBeanServer mbean_server, ObjectInstance mbean_instance)
    {
	String returnval = "ERROR";
	
	try
	{
	    Document document = getDocument();

	    if(document != null)
	    {
		Element mbean = document.createElement("mbean");

		generateMBean(agent_id, mbean_server, mbean_instance, document, mbean);
		generateMBeanNotification(mbean_server, mbean_instance, document, mbean);
		generateMBeanOperations(mbean_server, mbean_instance, document, mbean);
		generateMBeanManagedAttributes(mbean_server, mbean_instance, document, mbean);

		// The root is attached only after all children are built; a Document takes a single root
		// element, which is why each call needs the fresh document from getDocument.
		document.appendChild(mbean);
	    
		// The declaration and the rum_dtd processing instruction are written as plain text because
		// toXML serializes only the element, not the Document.
		returnval = "<?xml version=\"1.0\" ?>\n<?rum_dtd version=\"1.0\" ?>\n";
	    
		returnval += toXML(mbean);
	    }
	}
	catch(Exception ex)
	{
	    Logging.error(LoggingEventIds.XML_GENERATOR_FN_RAISED, 
		    new Object[] {"generateDocument()", ex});
	    if(ex instanceof  RuntimeException)
	    {
		throw (RuntimeException)ex;
	    }
	    else
	    {
		throw new RuntimeException(ex.getMessage());
	    }
	}

	return returnval;
    }

    /**
     * Serializes an element recursively: the start tag with its attributes, then each child
     * element in order via toXML and each text node's value, then the end tag. Other node types
     * are dropped, and an empty element is written as a start and end tag pair, such as
     * "<notification_listener></notification_listener>".
     */
    private static String toXML(Element element)
    {
	String returnVal = "<" + element.getNodeName();
	NamedNodeMap nmap = element.getAttributes();
	for(int i=0; i<nmap.getLength(); i++)
	{
	    Attr attr = (Attr)nmap.item(i);
	    // Attribute values are written without any escaping.
	    returnVal += " " + attr.getName() + "=\"" + attr.getValue() + "\"";
	}
	returnVal += ">";

	NodeList nlist = element.getChildNodes();
	for(int i=0; i<nlist.getLength(); i++)
	{
	    Node node = nlist.item(i);
	    if (node.getNodeType() == Node.ELEMENT_NODE)
	    {
		Element sub_element = (Element)nlist.item(i);
		returnVal += toXML(sub_element);
	    }
	    else
	    {
		if (node.getNodeType() == Node.TEXT_NODE)
		{
		    // Text is copied verbatim, so any escaping has to be present in the node text already.
		    returnVal += nlist.item(i).getNodeValue();
		}
	    }
	}
	returnVal += "</" + element.getNodeName() + ">";

	return returnVal;
    }
}
