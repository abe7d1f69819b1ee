/*
 * Static helpers shared by the convertors. They map TCKind values to and from the kind names used
 * in XML, decide which kinds count as primitive, build the string keys for non-primitive types,
 * and walk a typecode graph to collect every non-primitive type it refers to. In XML a type
 * reference is a kind attribute plus, for non-primitive kinds, an id attribute: encodeTCRef writes
 * that pair, and decodeTCRef resolves it either to an ORB primitive typecode or through a TypeMap.
 * The key built by getTypeId is the same key getAllTypes uses in the types map, so the two must
 * stay in step.
 */
package com.gallerel.corba.ifr2xml;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.omg.CORBA.ORB;
import org.omg.CORBA.OperationDescription;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.w3c.dom.Element;

/**
 * Provides static routines used to convert from the IFR information model 
 * to the XML information model.
 */
public class IFRToXMLUtils
{
    private static final String[] PRIMITIVE_TYPE_IDS = new String[] {
        /*tk_null*/ "",
        /*tk_void*/ "org.omg.CORBA.tk_void",
        /*tk_short*/ "org.omg.CORBA.tk_short",
        /*tk_long*/ "org.omg.CORBA.tk_long",
        /*tk_ushort*/ "org.omg.CORBA.tk_ushort",
        /*tk_ulong*/ "org.omg.CORBA.tk_ulong",
        /*tk_float*/ "org.omg.CORBA.tk_float",
        /*tk_double*/ "org.omg.CORBA.tk_double",
        /*tk_boolean*/ "org.omg.CORBA.tk_boolean",
        /*tk_char*/ "org.omg.CORBA.tk_char",
        /*tk_octet*/ "org.omg.CORBA.tk_octet",
        /*tk_any*/ "",
        /*tk_TypeCode*/ "",
        /*tk_Principal*/ "",
        /*tk_objref*/ "",
        /*tk_struct*/ "",
        /*tk_union*/ "",
        /*tk_enum*/ "",
        /*tk_string*/ "org.omg.CORBA.tk_string",
        /*tk_sequence*/ "",
        /*tk_array*/ "",
        /*tk_alias*/ "",
        /*tk_except*/ "",
        /*tk_longlong*/ "org.omg.CORBA.tk_longlong",
        /*tk_ulonglong*/ "org.omg.CORBA.tk_ulonglong",
        /*tk_longdouble*/ "org.omg.CORBA.tk_longdouble",
        /*tk_wchar*/ "org.omg.CORBA.tk_wchar",
        /*tk_wstring*/ "org.omg.CORBA.tk_wstring",
        /*tk_fixed*/ "",
        /*tk_value*/ "",
        /*tk_value_box*/ "",
        /*tk_native*/ "",
        /*tk_abstract_interface*/ "",
    };
    
    /**
     * Indexed by TCKind.value(), so the entry order must follow the TCKind numbering; toString
     * relies on this, and a kind value past the last entry throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] KIND_TO_STRING = new String[] {
        /*tk_null*/ "tk_null",
        /*tk_void*/ "tk_void",
        /*tk_short*/ "tk_short",
        /*tk_long*/ "tk_long",
        /*tk_ushort*/ "tk_ushort",
        /*tk_ulong*/ "tk_ulong",
        /*tk_float*/ "tk_float",
        /*tk_double*/ "tk_double",
        /*tk_boolean*/ "tk_boolean",
        /*tk_char*/ "tk_char",
        /*tk_octet*/ "tk_octet",
        /*tk_any*/ "tk_any",
        /*tk_TypeCode*/ "tk_TypeCode",
        /*tk_Principal*/ "tk_Principal",
        /*tk_objref*/ "tk_objref",
        /*tk_struct*/ "tk_struct",
        /*tk_union*/ "tk_union",
        /*tk_enum*/ "tk_enum",
        /*tk_string*/ "tk_string",
        /*tk_sequence*/ "tk_sequence",
        /*tk_array*/ "tk_array",
        /*tk_alias*/ "tk_alias",
        /*tk_except*/ "tk_except",
        /*tk_longlong*/ "tk_longlong",
        /*tk_ulonglong*/ "tk_ulonglong",
        /*tk_longdouble*/ "tk_longdouble",
        /*tk_wchar*/ "tk_wchar",
        /*tk_wstring*/ "tk_wstring",
        /*tk_fixed*/ "tk_fixed",
        /*tk_value*/ "tk_value",
        /*tk_value_box*/ "tk_value_box",
        /*tk_native*/ "tk_native",
        /*tk_abstract_interface*/ "tk_abstract_interface",
    };

    /**
     * Reverse of KIND_TO_STRING, filled in the static block and used by toKind to parse kind
     * attributes.
     */
    private static final HashMap STRING_TO_KIND = new HashMap();

    /**
     * Key patterns for sequence, array and fixed typecodes, which carry no repository id: {0} is
     * the bound or length, {1} the element kind name, and {2} the element's own key when the
     * element is not primitive.
     */
    private static final MessageFormat PRIMITIVE_SEQUENCE_TYPE_ID;
    private static final MessageFormat COMPLEX_SEQUENCE_TYPE_ID;
    private static final MessageFormat PRIMITIVE_ARRAY_TYPE_ID;
    private static final MessageFormat COMPLEX_ARRAY_TYPE_ID;
    private static final MessageFormat FIXED_TYPE_ID;
    
    
    static
    {
        STRING_TO_KIND.put("tk_null", TCKind.tk_null);
        STRING_TO_KIND.put("tk_void", TCKind.tk_void);
        STRING_TO_KIND.put("tk_short", TCKind.tk_short);
        STRING_TO_KIND.put("tk_long", TCKind.tk_long);
        STRING_TO_KIND.put("tk_ushort", TCKind.tk_ushort);
        STRING_TO_KIND.put("tk_ulong", TCKind.tk_ulong);
        STRING_TO_KIND.put("tk_float", TCKind.tk_float);
        STRING_TO_KIND.put("tk_double", TCKind.tk_double);
        STRING_TO_KIND.put("tk_boolean", TCKind.tk_boolean);
        STRING_TO_KIND.put("tk_char", TCKind.tk_char);
        STRING_TO_KIND.put("tk_octet", TCKind.tk_octet);
        STRING_TO_KIND.put("tk_any", TCKind.tk_any);
        STRING_TO_KIND.put("tk_TypeCode", TCKind.tk_TypeCode);
        STRING_TO_KIND.put("tk_Principal", TCKind.tk_Principal);
        STRING_TO_KIND.put("tk_objref", TCKind.tk_objref);
        STRING_TO_KIND.put("tk_struct", TCKind.tk_struct);
        STRING_TO_KIND.put("tk_union", TCKind.tk_union);
        STRING_TO_KIND.put("tk_enum", TCKind.tk_enum);
        STRING_TO_KIND.put("tk_string", TCKind.tk_string);
        STRING_TO_KIND.put("tk_sequence", TCKind.tk_sequence);
        STRING_TO_KIND.put("tk_array", TCKind.tk_array);
        STRING_TO_KIND.put("tk_alias", TCKind.tk_alias);
        STRING_TO_KIND.put("tk_except", TCKind.tk_except);
        STRING_TO_KIND.put("tk_longlong", TCKind.tk_longlong);
        STRING_TO_KIND.put("tk_ulonglong", TCKind.tk_ulonglong);
        STRING_TO_KIND.put("tk_longdouble", TCKind.tk_longdouble);
        STRING_TO_KIND.put("tk_wchar", TCKind.tk_wchar);
        STRING_TO_KIND.put("tk_wstring", TCKind.tk_wstring);
        STRING_TO_KIND.put("tk_fixed", TCKind.tk_fixed);
        STRING_TO_KIND.put("tk_value", TCKind.tk_value);
        STRING_TO_KIND.put("tk_value_box", TCKind.tk_value_box);
        STRING_TO_KIND.put("tk_native", TCKind.tk_native);
        STRING_TO_KIND.put("tk_abstract_interface", TCKind.tk_abstract_interface);
    
        // MessageFormat formats the integer with the default locale's number format, so a length
        // of 1000 appears with a grouping separator, for example 1,000, and that text becomes part
        // of the key.
        PRIMITIVE_SEQUENCE_TYPE_ID = 
            new MessageFormat("sequence[{0}] of kind {1}");
        COMPLEX_SEQUENCE_TYPE_ID = 
            new MessageFormat("sequence[{0}] of kind {1}, id {2}");
        PRIMITIVE_ARRAY_TYPE_ID = 
            new MessageFormat("array[{0}] of kind {1}");
        COMPLEX_ARRAY_TYPE_ID = 
            new MessageFormat("array[{0}] of kind {1}, id {2}");
        FIXED_TYPE_ID = 
            new MessageFormat("fixed[{0},{1}]");    
    }
    
    /**
     * @param kind
     * @return boolean : if kind represents a primitive type
     */
    public static boolean isPrimitiveType(TCKind kind)
    {
        // tk_null, tk_any and both string kinds count as primitive here, while tk_TypeCode,
        // tk_Principal, tk_objref, tk_fixed and the constructed kinds do not.
        switch (kind.value())
        {
        case TCKind._tk_null:
            return true;
        case TCKind._tk_void:
            return true;
        case TCKind._tk_short:
            return true;
        case TCKind._tk_long:
            return true;
        case TCKind._tk_longlong:
            return true;
        case TCKind._tk_double:
            return true;
        case TCKind._tk_longdouble:
            return true;
        case TCKind._tk_wchar:
            return true;
        case TCKind._tk_wstring:
            return true;
        case TCKind._tk_float:
            return true;
        case TCKind._tk_boolean:
            return true;
        case TCKind._tk_char:
            return true;
        case TCKind._tk_octet:
            return true;
        case TCKind._tk_any:
            return true;
        case TCKind._tk_ushort:
            return true;
        case TCKind._tk_ulong:
            return true;
        case TCKind._tk_ulonglong:
            return true;
        case TCKind._tk_string:
            return true;
        default:
            return false;
        }
    }
    
    /**
     * @param typeCode
     * @return String : The id of a typecode
     */
    public static String getIdFromTypeCode(TypeCode typeCode) throws Exception
    {
        // Primitive kinds get their kind name, for example tk_long for a long; every other kind
        // gets its getTypeId key.
        if (!isPrimitiveType(typeCode.kind()))
            return getTypeId(typeCode);
        else
            return getPrimitiveTypeId(typeCode.kind());
    }
    
    /**
     * Returns the kind name for each primitive kind except tk_null and tk_any, which fall through
     * to the empty string.
     */
    private static String getPrimitiveTypeId(TCKind kind)
    {
        switch (kind.value())
        {
        case TCKind._tk_void:
            return "tk_void";
        case TCKind._tk_short:
            return "tk_short";
        case TCKind._tk_long:
            return "tk_long";
        case TCKind._tk_longlong:
            return "tk_longlong";
        case TCKind._tk_double:
            return "tk_double";
        case TCKind._tk_longdouble:
            return "tk_longdouble";
        case TCKind._tk_wchar:
            return "tk_wchar";
        case TCKind._tk_wstring:
            return "tk_wstring";
        case TCKind._tk_float:
            return "tk_float";
        case TCKind._tk_boolean:
            return "tk_boolean";
        case TCKind._tk_char:
            return "tk_char";
        case TCKind._tk_octet:
            return "tk_octet";
        case TCKind._tk_ushort:
            return "tk_ushort";
        case TCKind._tk_ulong:
            return "tk_ulong";
        case TCKind._tk_ulonglong:
            return "tk_ulonglong";
        case TCKind._tk_string:
            return "tk_string";
        default:
            return "";
        }
    }
    
    /**
     * Gets all of the referenced types used by an operation.
     * 
     * @param operation The operation to be processed
     * @param types The map to which referenced types are added.
     */
    public static void getReferencedTypes(OperationDescription operation,  
                                          Map types) 
        throws Exception
    {
        // Walks the parameter types, the raised exception types and then the result type, adding
        // each non-primitive type and its dependencies to types.
        for (int c = 0; c < operation.parameters.length; c++)
        {
            getAllTypes(operation.parameters[c].type, types);
        }
        for (int c = 0; c < operation.exceptions.length; c++)
        {
            getAllTypes(operation.exceptions[c].type, types);
        }
        getAllTypes(operation.result, types);
    }
    
    /**
     * Gets all of the referenced types used by a type.
     * 
     * @param type
     * @param types
     * @throws Exception
     */
    public static void getAllTypes(TypeCode type,  
                                          Map types) 
        throws Exception
    {
        // Primitive types are skipped, since they never need a separate type definition.
        if (!IFRToXMLUtils.isPrimitiveType(type.kind()))
        {
            String id = IFRToXMLUtils.getTypeId(type);
            // Checking before recursing stops repeats, and because the type is stored before its
            // members are visited, a type that refers back to itself ends the recursion instead of
            // looping.
            if (types.get(id) == null)
            {
                types.put(id, type);
            }
            else
                return;
            // Recurses into whatever the kind contains: the alias target, the members, the union
            // discriminator and members, or the element type.
            switch (type.kind().value())
            {
            case TCKind._tk_alias:
                getAllTypes(type.content_type(), types);
                break;
            case TCKind._tk_struct:
            case TCKind._tk_except:
            case TCKind._tk_value:
                for (int c = 0; c < type.member_count(); c++)
                    getAllTypes(type.member_type(c), types);
                break;
            case TCKind._tk_union:
                getAllTypes(type.discriminator_type(), types);
                for (int c = 0; c < type.member_count(); c++)
                    getAllTypes(type.member_type(c), types);
                break;
            case TCKind._tk_array:
            case TCKind._tk_sequence:
            case TCKind._tk_value_box:
                getAllTypes(type.content_type(), types);
                break;
            // These kinds have nothing nested to collect; kinds with no case here, such as
            // tk_objref and tk_fixed, also stop after being stored.
            case TCKind._tk_enum:
            case TCKind._tk_string:            
            case TCKind._tk_abstract_interface:          
                break;
            }
        }
    }
    /**
     * Converts a string to its kind represenbtation.
     * 
     * @param name the string to convert
     * @return TCKind
     */
    public static TCKind toKind(String name)
        throws Exception
    {
        TCKind kind = (TCKind) STRING_TO_KIND.get(name);
        if (kind == null)
            throw new IFRToXMLException("kind " + name + " is not supported");
        return kind;
    }
    
    /**
     * Converts a value defined by the TCKind constants to its name in the
     * XML format.
     * 
     * @param kind
     * @return String
     * @see org.omg.CORBA.TCKind
     */
    public static String toString(TCKind kind)
    {
        // Looks up the kind's integer value, so TCKind.tk_long maps to tk_long.
        return KIND_TO_STRING[kind.value()];
    }
    
    /**
     * Gets the id of a complex type
     * 
     * @param type The type
     * @return String
     */
    public static String getTypeId(TypeCode type)
        throws Exception
    {
        // Only non-primitive types have a key; a primitive kind throws IFRToXMLException.
        if (!isPrimitiveType(type.kind()))
        {
            switch(type.kind().value())
            {
            case TCKind._tk_sequence:
                // An unbounded sequence has length 0, so an unbounded sequence of long yields
                // "sequence[0] of kind tk_long".
                if (isPrimitiveType(type.content_type().kind()))
                {
                    Object[] args = 
                    { 
                    	new Integer(type.length()), 
                    	toString(type.content_type().kind())
                    };
                    return PRIMITIVE_SEQUENCE_TYPE_ID.format(args);
                }
                else
                {
                    // For a non-primitive element, the element's own key is appended recursively,
                    // so an unbounded sequence of a struct gives "sequence[0] of kind tk_struct,
                    // id " followed by the struct's repository id.
                    Object[] args = 
                    { 
                    	new Integer(type.length()), 
                    	toString(type.content_type().kind()),
                    	getTypeId(type.content_type())
                    };
                    return COMPLEX_SEQUENCE_TYPE_ID.format(args);
                }
            case TCKind._tk_array:
                if (isPrimitiveType(type.content_type().kind()))
                {
                    Object[] args = 
                    { 
                    	new Integer(type.length()), 
                    	toString(type.content_type().kind())
                    };
                    return PRIMITIVE_ARRAY_TYPE_ID.format(args);
                }
                else
                {
                    Object[] args = 
                    { 
                    	new Integer(type.length()), 
                    	toString(type.content_type().kind()),
                    	getTypeId(type.content_type())
                    };
                    return COMPLEX_ARRAY_TYPE_ID.format(args);
                }
           // Fixed types use their digits and scale as the key, so fixed<10,2> gives
           // "fixed[10,2]".
           case TCKind._tk_fixed:
	            {
	                Object[] args = {
	                    new Integer(type.fixed_digits()),
	                    new Integer(type.fixed_scale())
	                };
	                return FIXED_TYPE_ID.format(args);
	            }
           default:
                // Every other non-primitive kind, including aliases, structs and object
                // references, uses its repository id as the key.
                return type.id();
            }
        }
        else
            throw new IFRToXMLException(toString(type.kind()) + " is primitive");
    }

    /**
     * Encodes a TypeCode reference in an XML fragment.
     * 
     * @param element The target XML element
     * @param attr The attribute name prefix
     * @param typeCode The typecode ref
     */
    public static void encodeTCRef(Element element, String attr, TypeCode typeCode)
    throws Exception
    {
        // Always writes the attr_kind attribute, and adds attr_id for non-primitive types; with
        // the prefix content and a struct this gives content_kind=tk_struct and content_id set to
        // the struct's key.
        element.setAttribute(attr + "_kind", IFRToXMLUtils.toString(typeCode.kind()));
        if (!IFRToXMLUtils.isPrimitiveType(typeCode.kind()))
            element.setAttribute(attr + "_id", IFRToXMLUtils.getTypeId(typeCode));
    }
    
    /**
     * Decodes a TypeCode reference in an XML fragment.
     * 
     * @param orb
     * @param element The target XML element
     * @param attr The attribute name prefix
     * @return TypeCode
     */
    public static TypeCode decodeTCRef(ORB orb, Element element, String attr, TypeMap typeMap)
        throws Exception
    {
        // Mirrors encodeTCRef: primitive kinds are rebuilt from the ORB, and all others are looked
        // up by id in typeMap, so the referenced type must already be there.
        TCKind kind = IFRToXMLUtils.toKind(element.getAttribute(attr + "_kind"));
        if (IFRToXMLUtils.isPrimitiveType(kind))
            return orb.get_primitive_tc(kind);
        else
            return typeMap.getType(element.getAttribute(attr + "_id"));  
    }

    public static TypeCode unalias(TypeCode type) throws Exception
    {
        // Follows alias chains to the first type that is not an alias, so an alias of an alias of
        // long returns the long typecode.
        while (type.kind() == TCKind.tk_alias) {
            type = type.content_type();
       }
       return type;
    }
}
