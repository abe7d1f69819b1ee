/*
 * Writes an object reference type code as just its repository id and name, and rebuilds it with
 * create_interface_tc from those two attributes. It refers to no nested types, so the TypeMap is
 * never consulted.
 */
package com.gallerel.corba.ifr2xml;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ObjRefConvertor implements TypeCodeConvertor     
{
    
    public void toXML(ORB orb, Document doc, Element typeElement, 
            TypeCode type) throws Exception
    {
        typeElement.setAttribute("id", type.id());
        typeElement.setAttribute("name", type.name());
    }
    
    public TypeCode fromXML(ORB orb, Element typeElement, TypeMap typeCodes)
        throws Exception
    {
        return orb.create_interface_tc(typeElement.getAttribute("id"),
                typeElement.getAttribute("name"));
    }

}
