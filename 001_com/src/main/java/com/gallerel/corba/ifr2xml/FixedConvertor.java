package com.gallerel.corba.ifr2xml;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Converts a fixed-point typecode; digits and scale fully define it.
 */
public class FixedConvertor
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
        // The id is derived from digits and scale, e.g. fixed[10,2] for digits 10 and scale 2.
        parentElement.setAttribute("id", IFRToXMLUtils.getTypeId(typeCode));
        parentElement.setAttribute("digits", Integer.toString(typeCode.fixed_digits()));   
        parentElement.setAttribute("scale", Integer.toString(typeCode.fixed_scale()));   
    }
    
    /**
     * @param orb
     * @param element
     * @return typecode
     */
    public TypeCode fromXML(ORB orb, Element element, TypeMap typeMap)
    	throws Exception
    {
        // Both values must parse as shorts, else a NumberFormatException is thrown.
        return orb.create_fixed_tc(
            Short.parseShort(element.getAttribute("digits")),
            Short.parseShort(element.getAttribute("scale")));         
    }
}
