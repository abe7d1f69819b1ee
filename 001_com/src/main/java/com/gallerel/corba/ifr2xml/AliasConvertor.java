package com.gallerel.corba.ifr2xml;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Converts an alias typecode; the aliased type is stored as a typecode reference under the
 * "content" prefix.
 */
public class AliasConvertor
	implements TypeCodeConvertor
{
	
    public AliasConvertor()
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
        // Writes content_kind and, for non-primitive content, content_id, which fromXML resolves
        // through the type map.
        IFRToXMLUtils.encodeTCRef(parentElement, "content", typeCode.content_type());
    }
    
    /**
     * @param orb
     * @param element
     * @return typecode
     */
    public TypeCode fromXML(ORB orb, Element element, TypeMap typeMap)
    	throws Exception
    {
        // The aliased type must already be resolvable by the type map under content_id, or be
        // primitive.
        return orb.create_alias_tc(
                                   element.getAttribute("id"), 
                                   element.getAttribute("name"),
                                   IFRToXMLUtils.decodeTCRef(orb, element, "content", typeMap));
    }
}
