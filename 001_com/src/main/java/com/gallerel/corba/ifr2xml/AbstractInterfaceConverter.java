package com.gallerel.corba.ifr2xml;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Converts an abstract interface typecode to and from a type element that carries only its
 * repository id and name.
 */
public class AbstractInterfaceConverter
	implements TypeCodeConvertor
{
		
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
    }
    
    /**
     * @param orb
     * @param element
     * @return typecode
     */
    public TypeCode fromXML(ORB orb, Element element, TypeMap typeMap)
    	throws Exception
    {
        // The id and name attributes written by toXML are all that is needed to rebuild the
        // typecode.
        return orb.create_abstract_interface_tc(
                      element.getAttribute("id"), 
                      element.getAttribute("name"));    
    }
}
