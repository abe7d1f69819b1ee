/*
 * Converts struct type codes. toXML writes the id and name, then appends one "member" child per
 * field with its name and an encoded reference to its type. fromXML reads those children back in
 * document order into StructMember entries, resolving each type reference through the TypeMap, and
 * passes them to createTC. Field order is carried only by element order.
 */
package com.gallerel.corba.ifr2xml;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class StructConvertor implements TypeCodeConvertor 
{

    public void toXML(ORB orb, Document doc, Element typeElement,
            TypeCode type) throws Exception
    {
        typeElement.setAttribute("id", type.id());
        typeElement.setAttribute("name", type.name());
        // Members are appended by index, so member j here becomes element j and, on reading,
        // structMembers[j].
        for (int j = 0; j < type.member_count(); j++)
        {
            TypeCode member = type.member_type(j);
            Element memberElement = doc.createElement("member");
            memberElement.setAttribute("name", type.member_name(j));
            IFRToXMLUtils.encodeTCRef(memberElement, "type", member);
            typeElement.appendChild(memberElement);
        }
    }
    
    public TypeCode fromXML(ORB orb, Element typeElement, TypeMap knownTypes)
    throws Exception{
        String id = typeElement.getAttribute("id");
        String name = typeElement.getAttribute("name");
        // getElementsByTagName returns matches in document order, which is the order toXML
        // appended them.
        NodeList members = typeElement.getElementsByTagName("member");
        StructMember[] structMembers = 
            new StructMember[members.getLength()];
        for (int j = 0; j < members.getLength(); j++)
        {
            Element member = (Element)members.item(j);
            structMembers[j] = new StructMember();
            structMembers[j].name = member.getAttribute("name");
            structMembers[j].type = IFRToXMLUtils.decodeTCRef(
                    orb, member, "type", knownTypes);
        }
        return createTC(orb, id, name, structMembers);
    }
    
    /**
     * Overriding this changes only the ORB factory call, since fromXML has already prepared the
     * id, name and resolved members.
     */
    protected TypeCode createTC(ORB orb, String id, String name, 
    		StructMember[] members) throws Exception {
        return orb.create_struct_tc(id, name, members);
    }
}
