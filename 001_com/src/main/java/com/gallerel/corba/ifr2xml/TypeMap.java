/*
 * Resolves repository ids to CORBA type codes while reading an XML typedefs block. The constructor
 * indexes every "type" element by its id without parsing it. getType parses an element only on
 * first request, through the converter chosen by its kind attribute, and caches the result.
 * Converters receive this map and call getType for nested references, so definitions can appear in
 * any order. Primitive type codes are preloaded under keys such as "tk_long", so those names
 * resolve without any element.
 */
package com.gallerel.corba.ifr2xml;

import java.util.Map;
import java.util.TreeMap;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TypeMap 
{
    private final ORB _orb;
    /**
     * _types holds finished type codes and _typeElements holds elements not yet parsed; on first
     * lookup an id moves from the second map to the first.
     */
    private final Map _types = new TreeMap();
    private final Map _typeElements = new TreeMap();
    
    public TypeMap(ORB orb, Element typedefsElement) 
        throws Exception
    {
        _orb = orb;
        //Get the list of type elements
        NodeList typesList = typedefsElement.getElementsByTagName("type");
        
        // Add all unresolved types into the element map
        for (int i = 0; i < typesList.getLength(); i++)
        {
            Element typeElement = (Element)typesList.item(i);
            String id = typeElement.getAttribute("id");
            // A repeated id keeps only the last element with that id, since put replaces the
            // earlier entry.
            _typeElements.put(id, typeElement);
        }
        // The primitives go into _types, which getType checks first, so a primitive key such as
        // "tk_long" never reaches the element map.
        addPrimitiveTypeCodes(orb, _types);
        
    }
    
    public TypeCode getType(String id) throws Exception
    {
        TypeCode type = (TypeCode)_types.get(id);
        // A cache miss falls back to the unparsed element indexed by the constructor.
        if (type == null)
        {
            Element typeEl = (Element)_typeElements.get(id);
            if (typeEl == null)
            {
                throw new Exception("Element not found for id: " + id);
            }
            // If parseType throws, the element stays in _typeElements and nothing is cached under
            // the id.
            type = parseType(typeEl);
            _typeElements.remove(id);
            _types.put(id, type);
        }
        return type;
    }
    
    /**
     * The kind attribute picks the converter. Passing this lets the converter resolve nested
     * references through getType, and getConvertor returns null for a kind with an empty slot.
     */
    private TypeCode parseType(Element typeEl) throws Exception
    {
        TCKind kind = IFRToXMLUtils.toKind(typeEl.getAttribute("kind"));
        return TypeCodeConvertorFactory.getInstance().getConvertor(kind)
            .fromXML(_orb, typeEl, this);
    }
    
    /**
     * Builds a new map on every call, so changing it touches no TypeMap.
     */
    public static Map getCorbaPrimitiveTypeCodes(ORB orb)
    {
        TreeMap primitives = new TreeMap();
        addPrimitiveTypeCodes(orb, primitives);
        return primitives;
    }
    
    /**
     * Puts 17 ORB primitive type codes into the map, keyed by TCKind constant name. Both the
     * constructor and getCorbaPrimitiveTypeCodes call this, so their key sets match.
     */
    private static void addPrimitiveTypeCodes(ORB orb, Map types)
    {
        types.put("tk_void",
                orb.get_primitive_tc(TCKind.tk_void));
        types.put("tk_short", 
                orb.get_primitive_tc(TCKind.tk_short));
        types.put("tk_long", 
                orb.get_primitive_tc(TCKind.tk_long));
        types.put("tk_ushort", 
                orb.get_primitive_tc(TCKind.tk_ushort));
        types.put("tk_ulong", 
                orb.get_primitive_tc(TCKind.tk_ulong));
        types.put("tk_float", 
                orb.get_primitive_tc(TCKind.tk_float));
        types.put("tk_double", 
                orb.get_primitive_tc(TCKind.tk_double));
        types.put("tk_boolean", 
                orb.get_primitive_tc(TCKind.tk_boolean));
        types.put("tk_char", 
                orb.get_primitive_tc(TCKind.tk_char));
        types.put("tk_octet", 
                orb.get_primitive_tc(TCKind.tk_octet));
        types.put("tk_any", 
                orb.get_primitive_tc(TCKind.tk_any));
        types.put("tk_string", 
                orb.get_primitive_tc(TCKind.tk_string));
        types.put("tk_longlong",
                orb.get_primitive_tc(TCKind.tk_longlong));
        types.put("tk_ulonglong", 
                orb.get_primitive_tc(TCKind.tk_ulonglong));
        types.put("tk_longdouble",
                orb.get_primitive_tc(TCKind.tk_longdouble));
        types.put("tk_wchar",
                orb.get_primitive_tc(TCKind.tk_wchar));
        types.put("tk_wstring",
                orb.get_primitive_tc(TCKind.tk_wstring));
    }

}
