/*
 * Converts enum typecodes to XML and back. toXML writes the id and name plus one value child per
 * member, carrying the member name and its zero-based ordinal. fromXML collects those children and
 * puts each name at its ordinal index, so member order comes from the ordinals rather than from
 * where the value elements sit in the document.
 */
package com.gallerel.corba.ifr2xml;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class EnumConvertor
	implements TypeCodeConvertor
{
	
    /**
     * Default constructor
     */
    public EnumConvertor()
    {
    }
    
	/**
     * convert typecode to XML fragment.
     * 
     * @param orb
     * @param doc
     * @param parentElement
     * @param typeCode the source typecode
     * @throws Exception
     */
    public void toXML(ORB orb, 
                      Document doc, 
                      Element parentElement,
                      TypeCode typeCode)
    	throws Exception
    {
        parentElement.setAttribute("id", typeCode.id());
        parentElement.setAttribute("name", typeCode.name());   
        for (int c = 0; c < typeCode.member_count(); c++)
        {
            Element valueElement = doc.createElement("value");
            valueElement.setAttribute("name", typeCode.member_name(c));
            // The ordinal is the member index, so the third member gets 2.
            valueElement.setAttribute("ordinal", Integer.toString(c));
            parentElement.appendChild(valueElement);
        }
    }
    
    /**
     * @param orb
     * @param element
     * @return typecode
     */
    public TypeCode fromXML(ORB orb, Element element, TypeMap typeMap)
    	throws Exception
    {
        String id = element.getAttribute("id");
        String name = element.getAttribute("name");
        NodeList valueElements = 
            element.getElementsByTagName("value");
        String[] valueNames = new String[valueElements.getLength()];
        for (int c = 0; c < valueElements.getLength(); c++)
        {
            Element valueElement = (Element)valueElements.item(c);
            int ordinal = 
                Integer.parseInt(valueElement.getAttribute("ordinal"));
            // Ordinals must cover 0 to n-1 exactly: an ordinal outside that range throws
            // ArrayIndexOutOfBoundsException, and a duplicate ordinal leaves another slot null.
            valueNames[ordinal] = valueElement.getAttribute("name");
        }
        return orb.create_enum_tc(id, name, valueNames);
    }
}
