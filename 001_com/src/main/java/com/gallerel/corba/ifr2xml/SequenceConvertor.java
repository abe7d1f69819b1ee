/*
 * Converts sequence type codes. toXML stores the id, the bound from length() and a reference to
 * the element type under "content". fromXML parses the bound, resolves the content reference
 * through the TypeMap and builds the result in createTC.
 */
package com.gallerel.corba.ifr2xml;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SequenceConvertor implements TypeCodeConvertor 
{

    public void toXML(ORB orb, Document doc, Element typeElement,
            TypeCode type) throws Exception
    {
        typeElement.setAttribute("id", IFRToXMLUtils.getTypeId(type));
        typeElement.setAttribute("length", Integer.toString(type.length()));
        IFRToXMLUtils.encodeTCRef(typeElement, "content", type.content_type());
    }
    
    public TypeCode fromXML(ORB orb, Element typeElement, TypeMap knownTypes)
        throws Exception
    {
        // A length of 0 is the CORBA encoding of an unbounded sequence and passes through
        // unchanged.
        int length = Integer.parseInt(typeElement.getAttribute("length"));
        TypeCode content = IFRToXMLUtils.decodeTCRef(
                orb, typeElement, "content", knownTypes);
        return createTC(orb, length, content);
    }
    
    /**
     * Overriding createTC changes only the final ORB call; parsing the length and resolving the
     * content stay in fromXML.
     */
    protected TypeCode createTC(ORB orb, int length, TypeCode content) 
    	throws Exception
    {
        return orb.create_sequence_tc(length, content);
    }

}
