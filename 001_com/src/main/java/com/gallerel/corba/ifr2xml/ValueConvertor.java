/*
 * Converts valuetype type codes. toXML writes the id, name and a modifier keyword, a reference to
 * the concrete base type under "base", and one "member" child per state member. Each member has a
 * name, a type reference and a visibility word. fromXML maps those words back to the CORBA
 * constants, resolves references through the TypeMap and calls create_value_tc.
 */
package com.gallerel.corba.ifr2xml;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.VM_ABSTRACT;
import org.omg.CORBA.VM_CUSTOM;
import org.omg.CORBA.VM_NONE;
import org.omg.CORBA.VM_TRUNCATABLE;
import org.omg.CORBA.ValueMember;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ValueConvertor implements TypeCodeConvertor
{

    public void toXML(ORB orb, Document doc, Element typeElement, TypeCode type)
            throws Exception
    {
        typeElement.setAttribute("id", type.id());
        typeElement.setAttribute("name", type.name());
        // Only the four single modifier values are matched. A value matching none of them gets no
        // modifier attribute, which fromXML reads as VM_NONE.
        if (type.type_modifier() == VM_NONE.value)
        {
            typeElement.setAttribute("modifier", "none");
        }
        else if (type.type_modifier() == VM_CUSTOM.value)
        {
            typeElement.setAttribute("modifier", "custom");
        }
        else if (type.type_modifier() == VM_ABSTRACT.value)
        {
            typeElement.setAttribute("modifier", "abstract");
        }
        else if (type.type_modifier() == VM_TRUNCATABLE.value)
        {
            typeElement.setAttribute("modifier", "truncatable");
        }

        // The base reference is stored under "base", the name fromXML passes to decodeTCRef.
        IFRToXMLUtils.encodeTCRef(typeElement, "base", type
                .concrete_base_type());
        for (int j = 0; j < type.member_count(); j++)
        {
            TypeCode member = type.member_type(j);
            Element memberElement = doc.createElement("member");
            memberElement.setAttribute("name", type.member_name(j));
            IFRToXMLUtils.encodeTCRef(memberElement, "type", member);
            // Visibility 0 is CORBA's private member; any other value is written as public and
            // read back as 1.
            if (type.member_visibility(j) == 0)
            {
                memberElement.setAttribute("visibility", "private");
            }
            else
            {
                memberElement.setAttribute("visibility", "public");
            }
            typeElement.appendChild(memberElement);
        }
    }

    public TypeCode fromXML(ORB orb, Element typeElement, TypeMap knownTypes)
            throws Exception
    {
        String id = typeElement.getAttribute("id");
        String name = typeElement.getAttribute("name");

        // Starts at VM_NONE, so a missing attribute, "none" or any unrecognised word gives a plain
        // value type.
        int modifier = VM_NONE.value;
        //more than one modifier??
        String modi = typeElement.getAttribute("modifier");
        if ("abstract".equals(modi))
        {
            modifier = VM_ABSTRACT.value;
        }
        else if ("custom".equals(modi))
        {
            modifier = VM_CUSTOM.value;
        }
        else if ("truncatable".equals(modi))
        {
            modifier = VM_TRUNCATABLE.value;
        }

        TypeCode baseType = IFRToXMLUtils.decodeTCRef(orb, typeElement,
                "base", knownTypes);
        NodeList members = typeElement.getElementsByTagName("member");
        ValueMember[] valueMembers = new ValueMember[members.getLength()];
        for (int j = 0; j < members.getLength(); j++)
        {
            Element member = (Element) members.item(j);
            ValueMember vm;
            vm = new ValueMember();
            vm.type = IFRToXMLUtils.decodeTCRef(orb, member, "type",
                    knownTypes);
            vm.name = member.getAttribute("name");
            // Only the exact word "private" gives access 0; a missing or different attribute gives
            // 1.
            if ("private".equals(member.getAttribute("visibility")))
            {
                vm.access = 0;
            }
            else
            {
                vm.access = 1;
            }
            valueMembers[j] = vm;
        }

        // The modifier is kept in an int and cast back to the short that create_value_tc takes.
        // Members are passed in document order, matching toXML's index order.
        return orb.create_value_tc(id, name, (short) modifier, baseType,
                valueMembers);
    }
}
