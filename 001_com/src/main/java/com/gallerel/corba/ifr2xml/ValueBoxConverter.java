/*
 * Converts value box type codes. toXML writes the id and name and puts the boxed type's reference
 * on a nested "type" child. fromXML finds that child, resolves the reference through the TypeMap
 * and builds the box with create_value_box_tc.
 */
package com.gallerel.corba.ifr2xml;

import com.gallerel.common.util.XmlHelperBase;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ValueBoxConverter implements TypeCodeConvertor
{
    public void toXML(ORB orb, Document doc, Element typeElement, TypeCode type)
            throws Exception
    {
        typeElement.setAttribute("id", type.id());
        typeElement.setAttribute("name", type.name());
        TypeCode content = type.content_type();
        // The content reference sits on a child element rather than on typeElement itself, so
        // fromXML must find that child by tag before decoding it.
        Element typeEl = doc.createElement("type");
        IFRToXMLUtils.encodeTCRef(typeEl, "type", content);
        typeElement.appendChild(typeEl);
    }

    public TypeCode fromXML(ORB orb, Element typeElement, TypeMap knownTypes)
            throws Exception
    {
        Element typeEl = XmlHelperBase.getElementByTagName(typeElement, "type");
        TypeCode type = IFRToXMLUtils.decodeTCRef(orb, typeEl, "type",
                knownTypes);

        return orb.create_value_box_tc(typeElement.getAttribute("id"),
                typeElement.getAttribute("name"), type);

    }

}
