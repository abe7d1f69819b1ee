/*
 * Converts a full interface description to XML and back. toXML writes the interface header
 * attributes, then one operation child and one attribute child for each entry the optional filter
 * accepts, and finally one type child for each type gathered into the shared map. Operations and
 * attributes must be written first, because their convertor calls are what fill that map. fromXML
 * reads the header attributes and every operation and attribute element, resolving their types
 * through a TypeMap built from the same element unless the caller supplies one.
 */
package com.gallerel.corba.ifr2xml;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.omg.CORBA.AttributeDescription;
import org.omg.CORBA.InterfaceDefPackage.FullInterfaceDescription;
import org.omg.CORBA.ORB;
import org.omg.CORBA.OperationDescription;
import org.omg.CORBA.TypeCode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class InterfaceConvertor
{
    public InterfaceConvertor()
    {
    }
    
    /**
     * convert interface description to XML fragment.
     * 
     * @param orb
     * @param doc
     * @param parentElement
     * @param description the source description
     * @throws Exception
     */
    public void toXML(ORB orb, 
                      Document doc, 
                      Element parentElement,
                      FullInterfaceDescription description,
                      OperationFilter filter,
                      Map types)
    	throws Exception
    {
        // Writes every part and collects types into the caller's map, which keeps the collected
        // types after the call.
        toXML(orb, doc, parentElement, description, filter, true, true, true, true, types);
    }
    
    
    public void toXML(ORB orb, 
                      Document doc, 
                      Element parentElement,
                      FullInterfaceDescription description,
                      OperationFilter filter)
    	throws Exception
    {
        // A TreeMap keeps types sorted by their key, so the type elements come out in key order.
        toXML(orb, doc, parentElement, description, filter, true, true, true, true, new TreeMap());
    }    
    
    public void toXML(ORB orb, 
            Document doc, 
            Element parentElement,
            FullInterfaceDescription description)
		throws Exception
	{
	    // A null filter accepts every operation and every attribute.
	    toXML(orb, doc, parentElement, description, null, true, true, true, true, new TreeMap());
	}
    
    /**
     * convert interface description to XML fragment.
     * 
     * @param orb
     * @param doc
     * @param parentElement
     * @param description the source description
     * @throws Exception
     */
    public void toXML(ORB orb, 
                      Document doc, 
                      Element parentElement,
                      FullInterfaceDescription description,
                      OperationFilter filter,
                      boolean operations,
                      boolean attributes,
                      boolean types,
                      boolean header,
                      Map typeMap)
    	throws Exception
    {
        // The four flags choose which parts are written; with header false, only children are
        // added to parentElement.
        if (header)
        {
	        parentElement.setAttribute("name", description.name);
	        parentElement.setAttribute("id", description.id);
	        parentElement.setAttribute("defined_in", description.defined_in);
	        parentElement.setAttribute("version", description.version);
        }
        if (operations)
        {
            MethodConvertor mc = new MethodConvertor();
            for (int c = 0; c < description.operations.length; c++)
            {
                OperationDescription methodDescription = description.operations[c];
                // Operations the filter rejects are left out, so they add no types to typeMap.
                if (filter == null || filter.isOperationSupported(methodDescription))
                {
	                Element methodElement = doc.createElement("operation");
	                mc.toXML(orb, doc, methodElement, methodDescription, typeMap);
	                parentElement.appendChild(methodElement);
                }
            }
        }
        if (attributes)
        {
            AttributeConvertor ac = new AttributeConvertor();
            for (int c = 0; c < description.attributes.length; c++)
            {
                AttributeDescription attrDescription = description.attributes[c]; 
                if (filter == null || filter.isAttributeSupported(attrDescription))
                {
	                Element attrElement = doc.createElement("attribute");                
	                ac.toXML(orb, doc, attrElement, attrDescription, typeMap);
	                parentElement.appendChild(attrElement);
                }
            }   
        }
        if (types)
        {
            // Emits every entry in typeMap, including any the caller added before this call, not
            // only the types found here.
            for (Iterator it = typeMap.values().iterator(); it.hasNext(); )
            {
                TypeCode type = (TypeCode)it.next();
                Element typeElement = doc.createElement("type");                
                typeElement.setAttribute(
                		"kind", IFRToXMLUtils.toString(type.kind()));
                // The factory picks a convertor by kind, and that convertor writes its own
                // attributes beside the kind attribute set above.
                TypeCodeConvertorFactory factory = TypeCodeConvertorFactory.getInstance();
                TypeCodeConvertor convertor = factory.getConvertor(type.kind());
                convertor.toXML(orb, doc, typeElement, type);               
                parentElement.appendChild(typeElement);
            }
        }
    }
    
    /**
     * @param orb
     * @param element
     * @return description
     */
    public FullInterfaceDescription fromXML(ORB orb, Element element)
    	throws Exception
    {
    	// Builds the TypeMap from the same interface element that holds the operations and
    	// attributes.
    	return fromXML(orb, element, new TypeMap(orb, element));
    }
    
    /**
     * @param orb
     * @param element
     * @return description
     */
    public FullInterfaceDescription fromXML(ORB orb, Element element, TypeMap typeMap)
    	throws Exception
    {
        FullInterfaceDescription description = new FullInterfaceDescription();
        description.id = element.getAttribute("id");
        description.defined_in = element.getAttribute("defined_in");
        description.version = element.getAttribute("version");
        description.name = element.getAttribute("name");

        // operations
        MethodConvertor mc = new MethodConvertor();
        // getElementsByTagName matches operation elements at any depth and returns them in
        // document order, and that order fixes each operation's index in the array.
        NodeList operationElements = 
            element.getElementsByTagName("operation");
        description.operations = 
            new OperationDescription[operationElements.getLength()];
        for (int c = 0; c < operationElements.getLength(); c++)
        {
            Element operationElement = (Element)operationElements.item(c);
            // Each operation is converted by MethodConvertor using the shared typeMap, so every
            // type an operation refers to must be resolvable there.
            description.operations[c] = 
                mc.fromXML(orb, operationElement, typeMap);
        }
        
        AttributeConvertor ac = new AttributeConvertor();
        NodeList attributeElements = 
            element.getElementsByTagName("attribute");
        description.attributes = 
            new AttributeDescription[attributeElements.getLength()];
        for (int c = 0; c < attributeElements.getLength(); c++)
        {
            Element attributeElement = 
                (Element)attributeElements.item(c);
            // Attributes are decoded in document order through AttributeConvertor, sharing the
            // same typeMap as the operations.
            description.attributes[c] = 
                ac.fromXML(orb, attributeElement, typeMap);
        }        
        return description;
    }
}
