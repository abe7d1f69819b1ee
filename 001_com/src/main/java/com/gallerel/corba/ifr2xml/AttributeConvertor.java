/*
 * Converts a CORBA attribute description to attributes on a DOM element and back. toXML writes
 * name, id, defined_in, version, kind and mode, plus a type_id only when the type is not
 * primitive, and records every non-primitive type it reaches in the caller's types map so those
 * types can be written out later. fromXML reverses this, rebuilding primitive types from the ORB
 * and looking up all others by type_id in the TypeMap.
 */
package com.gallerel.corba.ifr2xml;

import java.util.Map;

import org.omg.CORBA.AttributeDescription;
import org.omg.CORBA.AttributeMode;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AttributeConvertor
{
    /**
     * convert attribute description to XML fragment.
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
                      AttributeDescription description,
                      Map types)
    	throws Exception
    {
        parentElement.setAttribute("name", description.name);
        parentElement.setAttribute("id", description.id);
        parentElement.setAttribute("defined_in", description.defined_in);
        parentElement.setAttribute("version", description.version);
        parentElement.setAttribute("kind", 
                IFRToXMLUtils.toString(description.type.kind()));
        // Primitive kinds have no key and getTypeId throws for them, so type_id is written only
        // for complex types.
        if (!IFRToXMLUtils.isPrimitiveType(description.type.kind()))
            parentElement.setAttribute("type_id", description.type.id());
        // Only ATTR_NORMAL becomes readwrite; any other mode is written as readonly.
        if (description.mode == AttributeMode.ATTR_NORMAL)
            parentElement.setAttribute("mode", "readwrite");
        else
            parentElement.setAttribute("mode", "readonly");
        // Adds the attribute's type and everything it refers to into types; a primitive type adds
        // nothing.
        IFRToXMLUtils.getAllTypes(description.type, types);
    }
    
    /**
     * @param orb
     * @param element
     * @return attribute
     */
    public AttributeDescription fromXML(ORB orb, Element element, TypeMap typeMap)
    	throws Exception
    {
        // attr_description
        AttributeDescription description = new AttributeDescription();
        description.name = element.getAttribute("name");
        description.defined_in = element.getAttribute("defined_in");
        description.id = element.getAttribute("id");
        description.version = element.getAttribute("version");
        // toKind throws IFRToXMLException for an unknown kind string, and a missing kind attribute
        // arrives as an empty string, so it throws too.
        TCKind kind = IFRToXMLUtils.toKind(element.getAttribute("kind"));
        if (IFRToXMLUtils.isPrimitiveType(kind))
            description.type = orb.get_primitive_tc(kind);
        else
            description.type = typeMap.getType(element.getAttribute("type_id"));
        // Any mode value other than readonly, including a missing attribute, decodes to
        // ATTR_NORMAL.
        if (element.getAttribute("mode").equals("readonly"))
            description.mode = AttributeMode.ATTR_READONLY; 
        else
            description.mode = AttributeMode.ATTR_NORMAL;
        return description;        
    }
}
