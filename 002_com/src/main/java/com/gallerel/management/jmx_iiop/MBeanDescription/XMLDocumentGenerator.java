/*
 * Builds an XML description of one registered MBean and returns it as a string. A DOM Document is
 * obtained reflectively, then an "mbean" root element is filled by the generate methods in a fixed
 * order: identity fields, notification role markers, operations with their parameters, and
 * attributes with an Access property. Every generate method receives the shared Document and a
 * parent element, and only appends children to that parent. The finished tree is serialized by the
 * recursive toXML walker, with two processing-instruction lines prepended. Failures are logged and
 * rethrown as RuntimeException; checked exceptions are wrapped with only their message.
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

/**
 * generates XML Documents for the MBeans.
 */

class XMLDocumentGenerator {

	/**
	 * Every member is static, so the constructor is private and no instance is ever created.
	 */
	private XMLDocumentGenerator()
	  {		
	  }

    /**
     * Appends class_name, domain, identity, agent_id and description, in that order, directly
     * under the given parent element.
     */
    public static void generateMBean(String agentID, MBeanServer m, ObjectInstance mbean, Document doc,Element top)
	    {
		Element className_element=doc.createElement("class_name");
		className_element.appendChild(doc.createTextNode(mbean.getClassName()));
        top.appendChild(className_element);
        String d=mbean.getObjectName().getDomain();
		Element domain_element=doc.createElement("domain");
		domain_element.appendChild(doc.createTextNode(Conversion.escapeXMLString(d)));
        top.appendChild(domain_element);
        // obtain the identity
        String id=mbean.getObjectName().toString().substring(d.length()+1);
        // The identity is the ObjectName string with the domain and its colon removed. For
        // "app:type=Cache" the domain is "app", so substring(4) yields "type=Cache".
        Element id_element=doc.createElement("identity");
        id_element.appendChild(doc.createTextNode(Conversion.escapeXMLString(id)));
        top.appendChild(id_element);
        // add the agent ID
        Element agentID_element=doc.createElement("agent_id");
        agentID_element.appendChild(doc.createTextNode(Conversion.escapeXMLString(agentID)));
        top.appendChild(agentID_element);
        Element description_element=doc.createElement("description");
        String description="Generic Managed Entity";
        try{
        // This is the first of three separate getMBeanInfo calls made while one document is built.
        // A failure here, such as an unregistered name, is logged and propagates, so no document
        // is produced.
        MBeanInfo mbi=m.getMBeanInfo(mbean.getObjectName());
        description=mbi.getDescription();
        }
        catch (Exception e)
	        {
	        	Object [] args = {"generateMBean()",e};
	        	Logging.error(LoggingEventIds.XML_GENERATOR_FN_RAISED,args);
	        	
	        	// RuntimeExceptions are rethrown unchanged. Checked ones become a new
	        	// RuntimeException that carries only the original message.
	        	if (e instanceof RuntimeException)
	        		throw (RuntimeException) e;
	        	else
	        		throw new RuntimeException(e.getMessage());	        
	        }
        description_element.appendChild(doc.createTextNode(Conversion.escapeXMLString(description)));
        top.appendChild(description_element);
    }  // end generateMBean


	/**
	 * The class name is checked against each of the three interfaces independently. A class that
	 * matches several gets several empty marker elements, always in the order listener, filter,
	 * broadcaster.
	 */
	public static void generateMBeanNotification(MBeanServer m, ObjectInstance mbean, Document doc,Element top)
    	{
    	if (Reflection.implementsInterface(mbean.getClassName(),"NotificationListener" ))
    		{
			Element e=doc.createElement("notification_listener");
			top.appendChild(e);
			}
		if (Reflection.implementsInterface(mbean.getClassName(),"NotificationFilter" ))
    		{
			Element e=doc.createElement("notification_filter");
			top.appendChild(e);
			}
		if (Reflection.implementsInterface(mbean.getClassName(),"NotificationBroadcaster" ))
			{ // FIXME:: generate the notifications this broadcaster broadcasts
			Element e=doc.createElement("notification_broadcaster");
			top.appendChild(e);
			}
    	}
    	
    
    /**
     * Writes one "param" element per signature entry under the given parent, each holding a name,
     * a type and a description in that order. An empty signature array adds nothing.
     */
    public static void generate_method_parameters(MBeanParameterInfo[] parameters,Document doc,Element top)
    	{
    	for (int param_number=0;param_number<parameters.length;++param_number){
				Element param_element=doc.createElement("param");
				top.appendChild(param_element);
				String name=parameters[param_number].getName();
				// Unnamed parameters get a positional name, so the third parameter (index 2) with
				// an empty name is written as "param2".
				if (name.length()==0)
					name="param"+param_number;
				Element name_element=doc.createElement("name");
				name_element.appendChild(doc.createTextNode(name));
				param_element.appendChild(name_element);       
				String type=null;
				try {
					// The Java type name is mapped to an IDL type name by Conversion. If the
					// mapping fails, the exception is logged and propagates out of the loop,
					// ending generation of the whole document.
					type=Conversion.convertJavaTypeToIDLAttributeType(parameters[param_number].getType());
				} catch (Exception e) {														
					Object [] args = {"generate_method_parameters()",e};
					Logging.error(LoggingEventIds.XML_GENERATOR_FN_RAISED,args);
					type = "ERROR!";	        	
					if (e instanceof RuntimeException)
		        		throw (RuntimeException) e;
		        	else
		        		throw new RuntimeException(e.getMessage());
				}
				Element param_type_element=doc.createElement("type");
				param_type_element.appendChild(doc.createTextNode(type));
				param_element.appendChild(param_type_element);        
				Element param_description_element=doc.createElement("description");
				param_description_element.appendChild(doc.createTextNode(Conversion.escapeXMLString(parameters[param_number].getDescription())));
				param_element.appendChild(param_description_element);        
    			}    	
    	}
    
    /**
     * Each operation becomes an "operation" element holding its name, its converted return type
     * and its description. Its parameter elements are then nested inside that same operation
     * element, not under the root.
     */
    public static void generateMBeanOperations(MBeanServer m, ObjectInstance mbean, Document doc,Element top)
    	{
    	try {
				MBeanInfo mbi=m.getMBeanInfo(mbean.getObjectName());
				MBeanOperationInfo operations[]=mbi.getOperations();
				for (int i=0;i<operations.length;++i){
			        // loop for each operation
			        Element operation_element=doc.createElement("operation");
			        top.appendChild(operation_element);
			        Element operation_name_element=doc.createElement("name");
			        operation_name_element.appendChild(doc.createTextNode(operations[i].getName()));
			        operation_element.appendChild(operation_name_element);
			        String operation_type=null;
			        try {
						operation_type=Conversion.convertJavaTypeToIDLAttributeType(operations[i].getReturnType());
					} catch (Exception e) {
						Object [] args = {"generateMBeanOperations()",e};
						Logging.error(LoggingEventIds.XML_GENERATOR_FN_RAISED,args);
			        	operation_type = "ERROR!";		        
			        	if (e instanceof RuntimeException)
			        		throw (RuntimeException) e;
			        	else
			        		throw new RuntimeException(e.getMessage());
					}        
					Element operation_type_element=doc.createElement("type");
					operation_type_element.appendChild(doc.createTextNode(operation_type));
					operation_element.appendChild(operation_type_element);
					Element operation_description_element=doc.createElement("description");
					operation_description_element.appendChild(doc.createTextNode(Conversion.escapeXMLString(operations[i].getDescription())));
					operation_element.appendChild(operation_description_element);
					// loop for each parameter
					generate_method_parameters(operations[i].getSignature(),doc,operation_element);	
				}
					
    	}
    	catch (Exception e)
	        {
	        	// A conversion failure inside the loop is logged by the inner handler and again
	        	// here before propagating, so it appears twice in the log under the same function
	        	// label.
	        	Object [] args = {"generateMBeanOperations()",e};				
				Logging.error(LoggingEventIds.XML_GENERATOR_FN_RAISED,args);
				
	        	if (e instanceof RuntimeException)
	        		throw (RuntimeException) e;
	        	else
	        		throw new RuntimeException(e.getMessage());	        
	        }

    	} // end generateMBeanOperations
	
    
	/**
	 * Each attribute becomes a "managed_attribute" element with a name, a converted type and a
	 * description. It also gets one "property" child whose name is always "Access".
	 */
	public static void generateMBeanManagedAttributes(MBeanServer m, ObjectInstance mbean, Document doc,Element top)
    	{
    	try {
			MBeanInfo mbi=m.getMBeanInfo(mbean.getObjectName());
			MBeanAttributeInfo[] attributes=mbi.getAttributes();
			for (int a=0;a<attributes.length;++a){
			Element managed_attribute_element=doc.createElement("managed_attribute");
			top.appendChild(managed_attribute_element);
			Element managed_attribute_name_element=doc.createElement("name");
			managed_attribute_name_element.appendChild(doc.createTextNode(attributes[a].getName()));
			managed_attribute_element.appendChild(managed_attribute_name_element);
			String managed_attribute_type=null;
			try {
				managed_attribute_type=Conversion.convertJavaTypeToIDLAttributeType(attributes[a].getType());
			} catch (Exception e) {
				Object [] args = {"generateMBeanManagedAttributes()",e};
				Logging.error(LoggingEventIds.XML_GENERATOR_FN_RAISED,args);				
				managed_attribute_type = "ERROR!";
				
				if (e instanceof RuntimeException)
	        		throw (RuntimeException) e;
	        	else
	        		throw new RuntimeException(e.getMessage());				
			}
			Element managed_attribute_type_element=doc.createElement("type");
			managed_attribute_type_element.appendChild(doc.createTextNode(managed_attribute_type));
			managed_attribute_element.appendChild(managed_attribute_type_element);
			Element managed_attribute_description_element=doc.createElement("description");
			managed_attribute_description_element.appendChild(doc.createTextNode(Conversion.escapeXMLString(attributes[a].getDescription())));
			managed_attribute_element.appendChild(managed_attribute_description_element);                
			Element property_element=doc.createElement("property");
			managed_attribute_element.appendChild(property_element);
			Element property_name_element=doc.createElement("name");
			property_name_element.appendChild(doc.createTextNode("Access"));
			property_element.appendChild(property_name_element);
			// The access value depends on the two flags. Readable and writable gives "ReadWrite".
			// Not writable gives "ReadOnly", whether or not the attribute is readable. Writable
			// but not readable keeps the initial "INACCESSIBLE".
			String property_value="INACCESSIBLE";
			if (attributes[a].isReadable() && attributes[a].isWritable())
				property_value="ReadWrite";
			else
				if (!attributes[a].isWritable())
					property_value="ReadOnly";
					// This line runs for every attribute whatever branch was taken above; its
					// indentation does not place it under the if.
					Element property_value_element=doc.createElement("value");
			property_value_element.appendChild(doc.createTextNode(property_value));
			property_element.appendChild(property_value_element);            
				
			} } // end for
    	catch (Exception e)
	        {
	        	Object [] args = {"generateMBeanManagedAttributes()",e};
				Logging.error(LoggingEventIds.XML_GENERATOR_FN_RAISED,args);
				
	        	if (e instanceof RuntimeException)
	        		throw (RuntimeException) e;
	        	else
	        		throw new RuntimeException(e.getMessage());
	        }
    	
    	} // end generateMBeanManagedAttributes


    // /////////////////////////////////////////////////////////////////////////
    // the following code handles the differences between the jdk implementation
    // of a document and a dom implementation of a document
    //
    // /////////////////////////////////////////////////////////////////////////

    /**
     * Returns an XML Document which can be used to build a DOM tree.
     * Handles the differences between versions of jdk implementation
     * versus dom implementations
     */
    static Document getDocument(){
        Document doc=null;
        try {
        // JAXP is reached through reflection: DocumentBuilderFactory.newInstance, then
        // newDocumentBuilder, then newDocument. Only a ClassNotFoundException switches to the
        // fallback builder below.
        try {
            // try with the JAXP document builder
            Class document_builder_factory_class=Class.forName("javax.xml.parsers.DocumentBuilderFactory");
            Method new_instance_method=document_builder_factory_class.getMethod("newInstance",new Class[0]);
            Object document_builder_factory_instance=new_instance_method.invoke(null,new Object[0]);
            Method new_document_builder_method=document_builder_factory_class.getMethod("newDocumentBuilder",new Class[0]);
            Object document_builder_instance=new_document_builder_method.invoke(document_builder_factory_instance,new Object[0]);
            Method new_document_method=Class.forName("javax.xml.parsers.DocumentBuilder").getMethod("newDocument",new Class[0]);
            doc=(Document) new_document_method.invoke(document_builder_instance,new Object[0]);
            }
        catch (ClassNotFoundException e)
            {
            // fall back to the Sun XML tree builder
            Class document_builder_class=Class.forName("com.sun.xml.tree.XmlDocumentBuilder");
            // Fallback path: the builder class is instantiated with its no-argument constructor,
            // and its createDocument method supplies the Document.
            Object document_builder_instance=document_builder_class.newInstance();
            Method create_document_method=document_builder_class.getMethod("createDocument",new Class[0]);
            doc=(Document) create_document_method.invoke(document_builder_instance,new Object[0]);
            }
            }
        catch (Exception e)
	        {
	        	// Any other failure, including the fallback class being absent, is logged but not
	        	// rethrown. The method then returns null, which generateDocument checks for.
	        	Object [] args = {"getDocument()",e};
				Logging.error(LoggingEventIds.XML_GENERATOR_FN_RAISED,args);					        	
	        }
        return doc;
        } // end getDocument
        
        
	/**
	 * Returns the string "ERROR" only when no Document could be obtained. Any failure while
	 * filling the tree is logged and rethrown instead of being returned.
	 */
	public static String generateDocument(String agentID, MBeanServer m, ObjectInstance mbean){
		String XMLDocument="ERROR";
		try {
		Document doc=getDocument();
		if (doc!=null)
			{
			// The root is filled completely before it is attached to the document. The generate
			// calls must all receive the same doc, because DOM nodes belong to the Document that
			// created them.
			Element top = doc.createElement("mbean");
			generateMBean(agentID,m,mbean, doc, top);
			generateMBeanNotification(m,mbean, doc, top);
			generateMBeanOperations(m,mbean, doc, top);
			generateMBeanManagedAttributes(m,mbean, doc, top);
			doc.appendChild(top);
			// Only the root element is serialized, so the XML declaration and the second
			// processing instruction are added here as literal text.
			XMLDocument="<?xml version=\"1.0\" ?>\n"+"<?rum_dtd version=\"1.0\" ?>\n"+toXML(top);
			}
		}
		catch (Exception e)
			{
			Object [] args = {"generateDocument()",e};						
			Logging.error(LoggingEventIds.XML_GENERATOR_FN_RAISED,args);	
			
        	if (e instanceof RuntimeException)
        		throw (RuntimeException) e;
        	else
        		throw new RuntimeException(e.getMessage());
			}
		return XMLDocument;
		}

/**
 * Serializes an element recursively. Attributes are written as name="value", and child elements
 * and text nodes are written in document order; any other node kind, such as comments, is skipped.
 */
private static String toXML(Element e)    // element to XML
  {
  String xml="<"+e.getNodeName();
  NamedNodeMap attributes = e.getAttributes();
  for (int i=0;i<attributes.getLength();++i)
    {
    Attr a=(Attr)attributes.item(i);
    // Attribute values are written exactly as stored, with no quoting or escaping applied.
    xml+=" "+a.getName()+"=\""+a.getValue()+"\"";
    // <foo name="v"
    } 
  NodeList nl=e.getChildNodes();
  xml+=">";
  for (int i=0;i<nl.getLength();++i)
    {
    short node_type=nl.item(i).getNodeType();
    // Child elements recurse, so the output nests exactly like the tree. An element with no
    // children still gets an explicit end tag, e.g.
    // "<notification_listener></notification_listener>".
    if (node_type==Node.ELEMENT_NODE)
      {
      Element n=(Element)nl.item(i);
      xml+=toXML(n);
      }
    else
      if (node_type==Node.TEXT_NODE)
        {
        // Text is written as stored. This is why most values are passed through escapeXMLString
        // when their text nodes are created.
        xml+=nl.item(i).getNodeValue();
        }
    }
  xml+="</"+e.getNodeName()+">";
  return xml;
  }
  

}
