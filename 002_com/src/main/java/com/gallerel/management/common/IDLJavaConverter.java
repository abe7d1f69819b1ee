/*
 * Converts management attribute values between strings, Java objects and the IDL union
 * AttributeType. convertStringToObject parses text into a boxed value or an ObjectName for a
 * target class, and convertObjectToAttributeType puts a Java value into the matching union arm.
 * getObject reads the union back and recurses into maps, lists and sets. Date and ObjectName go
 * into the union as XML built by MBeanAttributeDom.generateXML and come back out through an
 * MBeanAttributeDom parse. idlToJava and getJavaType map IDL type names and union arms to Java
 * class names, and isComplexType and checkType test class names by assignability.
 */
package com.gallerel.management.common;

import com.gallerel.management.JMXRemote.AttributeCollectionI;
import com.gallerel.management.JMXRemote.AttributeIterator;
import com.gallerel.management.JMXRemote.AttributeType;
import com.gallerel.management.JMXRemote.AttributeTypeName;
import com.gallerel.management.JMXRemote.Enumerated;
import com.gallerel.management.JMXRemote.MBean;
import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.JMXRemote.Ref;
import com.gallerel.management.common.util.HtmlConverter;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Vector;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

/** This receives IDL value and tries to convert it to object. for example
 * if it receives an octet value it will create java Byte object.
 * Usually it trys select correct Java object which is closest to IDL type.
 */
public class IDLJavaConverter
{
    /**
     * These Class fields are caches shared by convertStringToObject and
     * convertObjectToAttributeType. Each one is filled on first use by the ternary in the check
     * that reads it, through loadClass, and is reused after that.
     */
    static Class<?> mapClass;
    static Class<?> setClass;
    static Class<?> listClass;
    static Class<?> enumerationClass;
    static Class<?> dateClass;
    static Class<?> objectNameClass;
    static Class<?> integerClass;
    static Class<?> longClass;
    static Class<?> byteClass;
    static Class<?> doubleClass;
    static Class<?> floatClass;
    static Class<?> booleanClass;
    static Class<?> characterClass;
    static Class<?> stringClass;
    static Class<?> shortClass;

    /** Converts given string to selected class
     * @exception ClassNotFoundException if class cannot be found
     * @exception TypeNotSupportedException if type is not supported
     *
     * @param value String value which will be converted.
     * @param typeName type of selected object.
     * @return created new object based on selected classname
     */
    public static Object convertStringToObject(String value, String typeName)
    throws ClassNotFoundException, TypeNotSupportedException
    {
        // The name must be a fully qualified class name, for example "java.lang.Integer". An
        // unknown name throws ClassNotFoundException to the caller before any conversion starts.
        Class<?> classType = Class.forName(typeName);
        return convertStringToObject(value, classType);
    }

    /** Converts given string to object.
     * @param strValue string containing value.
     * @param type class type of the object to create
     * @return created object based on class type  or null.
     * @exception TypeNotSupportedException if class type is not supported
     */
    public static Object convertStringToObject(String strValue, Class<?> type)
    throws TypeNotSupportedException
    {
        Object obj = null;
        try
        {
            // The order of checks matters. Collection types and Date are rejected first, and
            // ObjectName returns early. isAssignableFrom(type) is true for the interface and any
            // implementation, so java.util.HashMap is rejected here as well.
            if ((mapClass == null? mapClass = loadClass("java.util.Map") : mapClass).isAssignableFrom(type))
            {
                throw new TypeNotSupportedException("Cannot convert String to java.util.Map");
            }

            if ((setClass == null? setClass = loadClass("java.util.Set") : setClass).isAssignableFrom(type))
            {
                throw new TypeNotSupportedException("Cannot convert String to java.util.Set");
            }

            if ((listClass == null? listClass = loadClass("java.util.List") : listClass).isAssignableFrom(type))
            {
                throw new TypeNotSupportedException("Cannot convert String to java.util.List");
            }

            if ((enumerationClass == null? enumerationClass = loadClass("java.util.Enumeration") : enumerationClass).isAssignableFrom(type))
            {
                throw new TypeNotSupportedException("Cannot convert String to java.util.Enumeration");
            }

            if ((dateClass == null? dateClass = loadClass("java.util.Date") : dateClass).isAssignableFrom(type))
            {
                throw new TypeNotSupportedException("Cannot convert String to java.util.Date");
            }

            if ((objectNameClass == null? objectNameClass = loadClass("javax.management.ObjectName") : objectNameClass).isAssignableFrom(type))
            {
                // A malformed name throws MalformedObjectNameException. The generic catch below
                // prints it, and the method returns null.
                obj = new ObjectName(strValue);
                return obj;
            }
            // other kind types
            if ((integerClass == null? integerClass = loadClass("java.lang.Integer") : integerClass).isAssignableFrom(type))
            {
                // Text that does not parse, for example "abc" or null, throws
                // NumberFormatException. The catch prints it and the method returns null instead
                // of throwing.
                obj = new Integer(strValue);
            }
            else if ((longClass == null? longClass = loadClass("java.lang.Long") : longClass).isAssignableFrom(type))
            {
                obj = new Long(strValue);
            }
            else if ((byteClass == null? byteClass = loadClass("java.lang.Byte") : byteClass).isAssignableFrom(type))
            {
                obj = new Byte(strValue);
            }
            else if ((doubleClass == null? doubleClass = loadClass("java.lang.Double") : doubleClass).isAssignableFrom(type))
            {
                obj = new Double(strValue);
            }
            else if ((floatClass == null? floatClass = loadClass("java.lang.Float") : floatClass).isAssignableFrom(type))
            {
                obj = new Float(strValue);
            }
            else if ((booleanClass == null? booleanClass = loadClass("java.lang.Boolean") : booleanClass).isAssignableFrom(type))
            {
                // The Boolean string constructor never throws. It yields true only for "true" in
                // any letter case, and false for all other text, including "yes".
                obj = new Boolean(strValue);
            }
            else if ((characterClass == null? characterClass = loadClass("java.lang.Character") : characterClass).isAssignableFrom(type) && strValue.length() == 1)
            {
                // This arm is reached only for a string of exactly one character. For a Character
                // type, "ab" fails the length test and matches no later arm, so it ends in
                // TypeNotSupportedException. A null string throws NullPointerException on
                // length(), which is caught, so the method returns null.
                obj = new Character(strValue.charAt(0));
            }
            else if ((stringClass == null? stringClass = loadClass("java.lang.String") : stringClass).isAssignableFrom(type))
            {
                // String targets are the only ones passed through
                // HtmlConverter.html_unescaped_string. convertObjectToAttributeType stores strings
                // as they are.
                obj = HtmlConverter.html_unescaped_string(strValue);
            }
            else if ((shortClass == null? shortClass = loadClass("java.lang.Short") : shortClass).isAssignableFrom(type))
            {
                obj = new Short(strValue);
            }
            else
            {
                // Any class outside the listed ones lands here, for example java.lang.Number or
                // Object, because none of the boxed classes is assignable from them.
                throw new TypeNotSupportedException("not supported type " + type);
            }
        }
        catch (TypeNotSupportedException e)
        {
            // This exception is rethrown so the generic catch below does not swallow it. Every
            // other exception is only printed, and the method returns null.
            throw e;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return obj;
    }

    /** Converts given object to AttributeType
     * @param obj object to be converted
     * @exception TypeNotSupportedException exception if type is not supported.
     * @return AttributeType instance which is created from given object.
     */
    public static AttributeType convertObjectToAttributeType(Object obj) throws TypeNotSupportedException
    {
        AttributeType ret = new AttributeType();
        // A null obj throws NullPointerException here. The type is taken from the runtime class,
        // so a Date subclass still takes the Date arm.
        Class<?> type = obj.getClass();

        // Collections are rejected as in convertStringToObject. Date and ObjectName are not
        // rejected here: they are encoded as XML below.
        if ((mapClass == null? mapClass = loadClass("java.util.Map") : mapClass).isAssignableFrom(type))
        {
            throw new TypeNotSupportedException("conversion from " + type.getName() + " to com.management.JMXRemote.AttributeType not supported");
        }

        if ((setClass == null? setClass = loadClass("java.util.Set") : setClass).isAssignableFrom(type))
        {
            throw new TypeNotSupportedException("conversion from " + type.getName() + " to com.management.JMXRemote.AttributeType not supported");
        }

        if ((listClass == null? listClass = loadClass("java.util.List") : listClass).isAssignableFrom(type))
        {
            throw new TypeNotSupportedException("conversion from " + type.getName() + " to com.management.JMXRemote.AttributeType not supported");
        }

        if ((enumerationClass == null?  enumerationClass = loadClass("java.util.Enumeration") : enumerationClass).isAssignableFrom(type))
        {
            throw new TypeNotSupportedException("conversion from " + type.getName() + " to com.management.JMXRemote.AttributeType not supported");
        }

        if ((dateClass == null? dateClass = loadClass("java.util.Date") : dateClass).isAssignableFrom(type))
        {
            // A Date is sent as epoch milliseconds. For time 0 the XML is
            // "<attribute><attribtype>date</attribtype><value>0</value></attribute>", and
            // getObject turns it back into a Date with Long.parseLong.
            long lValue = ((Date)obj).getTime();
            String strValue = MBeanAttributeDom.generateXML("date", lValue + "");
            ret.a_XMLvalue(strValue);
        }
        else if ((objectNameClass == null? objectNameClass = loadClass("javax.management.ObjectName") : objectNameClass).isAssignableFrom(type))
        {
            String strValue = ((ObjectName)obj).toString();
            strValue = MBeanAttributeDom.generateXML("object_name", strValue);
            ret.a_XMLvalue(strValue);
        }
        else if ((integerClass == null? integerClass = loadClass("java.lang.Integer") : integerClass).isAssignableFrom(type))
        {
            int iValue = ((Integer)obj).intValue();
            // A Java int goes into the IDL long (32-bit) arm, and a Java long goes into longlong.
            // This matches the mapping in idlToJava and getObject.
            ret.a_long(iValue);
        }
        else if ((longClass == null? longClass = loadClass("java.lang.Long") : longClass).isAssignableFrom(type))
        {
            long lValue = ((Long)obj).longValue();
            ret.a_longlong(lValue);
        }
        else if ((byteClass == null? byteClass = loadClass("java.lang.Byte") : byteClass).isAssignableFrom(type))
        {
            byte bValue = ((Byte)obj).byteValue();
            ret.a_octet(bValue);
        }
        else if ((doubleClass == null? doubleClass = loadClass("java.lang.Double") : doubleClass).isAssignableFrom(type))
        {
            double dValue = ((Double)obj).doubleValue();
            ret.a_double(dValue);
        }
        else if ((floatClass == null? floatClass = loadClass("java.lang.Float") : floatClass).isAssignableFrom(type))
        {
            float fValue = ((Float)obj).floatValue();
            ret.a_float(fValue);
        }
        else if ((booleanClass == null? booleanClass = loadClass("java.lang.Boolean") : booleanClass).isAssignableFrom(type))
        {
            boolean bValue = ((Boolean)obj).booleanValue();
            ret.a_boolean(bValue);
        }
        else if ((characterClass == null? characterClass = loadClass("java.lang.Character") : characterClass).isAssignableFrom(type))
        {
            char cValue = ((Character)obj).charValue();
            ret.a_char(cValue);
        }
        else if ((stringClass == null? stringClass = loadClass("java.lang.String") : stringClass).isAssignableFrom(type))
        {
            String strValue = (String) obj;
            ret.a_string(strValue);
        }
        else if ((shortClass == null? shortClass = loadClass("java.lang.Short") : shortClass).isAssignableFrom(type))
        {
            short sValue = ((Short)obj).shortValue();
            ret.a_short(sValue);
        }
        else
        {
            // Arrays and any other class land here, for example Integer[] or StringBuffer.
            throw new TypeNotSupportedException("conversion from " + type.getName() + " to com.management.JMXRemote.AttributeType not supported");
        }

        return ret;
    }

    /** Creates an object based on given attribute type.
     * @param attr attribute type which will be converted.
     * @return object which is created based on given object.
     */
    public static Object getObject(AttributeType attr)
    {
        // The cases are the AttributeTypeName discriminator values. Value 15 and any unlisted value
        // fall to default and return null.
        AttributeTypeName eType = attr.discriminator();
        // ret stays null for nil, for unlisted discriminators and for failed conversions such as a
        // malformed ref name.
        Object ret = null;
        try
        {
            switch (eType.value())
            {
                case AttributeTypeName._t_short: // short
                    // The boxed type for each scalar arm mirrors convertObjectToAttributeType, so
                    // a value round-trips to the same wrapper class.
                    ret = new Short(attr.a_short());
                    break;

                case AttributeTypeName._t_long: // long
                    ret = new Integer(attr.a_long());
                    break;

                case AttributeTypeName._t_longlong: // long long
                    ret = new Long(attr.a_longlong());
                    break;

                case AttributeTypeName._t_float: // float
                    ret = new Float(attr.a_float());
                    break;

                case AttributeTypeName._t_double: // double
                    ret = new Double(attr.a_double());
                    break;

                case AttributeTypeName._t_octet: // octet
                    ret = new Byte(attr.a_octet());
                    break;

                case AttributeTypeName._t_boolean: // boolean
                    ret = new Boolean(attr.a_boolean());
                    break;

                case AttributeTypeName._t_char: // char
                    ret = new Character(attr.a_char());
                    break;

                case AttributeTypeName._t_string: // string
                    ret = attr.a_string();
                    break;

                case AttributeTypeName._t_ref: // ref
                    {
                        Ref ref = attr.a_ref();
                        MBean mbean = ref.the_mbean();
                        try
                        {
                            // The name is built as domain + ":" + identity. For example, domain
                            // "app" and identity "type=Server" give "app:type=Server". A malformed
                            // result is printed and leaves ret null.
                            ret = new ObjectName(mbean.domain() + ":" + mbean.identity());
                        }
                        catch (MalformedObjectNameException e)
                        {
                            e.printStackTrace();
                        }
                    }
                    break;

                case AttributeTypeName._t_map: // map
                    {
                        HashMap map = new HashMap ();
                        com.gallerel.management.JMXRemote.Map world = attr.a_map();
                        AttributeCollectionI keys = world.get_keys();
                        AttributeIterator pool = keys.the_iterator;
                        // This makes one request for up to 10000 keys and never calls the iterator
                        // again. Only the keys this call returns are read into the map.
                        AttributeType attrTypes[] = pool.get_next_n(10000);
                        for (int i = 0; i < attrTypes.length; ++i)
                        {
                            AttributeType key = attrTypes[i];
                            AttributeType value = world.get_element(key);
                            // Keys and values are converted recursively, so they can themselves be
                            // collections. Two keys that convert to equal objects collapse into
                            // one entry, and the later value wins.
                            map.put(IDLJavaConverter.getObject(key), IDLJavaConverter.getObject(value));
                        }
                        ret = map;
                    }
                    break;

                case AttributeTypeName._t_list: // list
                    {
                        com.gallerel.management.JMXRemote.List list = attr.a_list();
                        AttributeCollectionI iAttr = list.list_elements();
                        AttributeIterator pool = iAttr.the_iterator;
                        // The same single request for at most 10000 elements is made here. The
                        // Vector keeps the order in which they come back.
                        AttributeType attrTypes[] = pool.get_next_n(10000);
                        Vector vec = new Vector ();
                        for (int i = 0; i < attrTypes.length; ++i)
                        {
                            vec.addElement(IDLJavaConverter.getObject(attrTypes[i]));
                        }
                        ret = vec;
                    }
                    break;
                case AttributeTypeName._t_set: // set
                    {
                        com.gallerel.management.JMXRemote.Set world = attr.a_set();
                        AttributeCollectionI iAttr = world.get_members();
                        AttributeIterator pool = iAttr.the_iterator;
                        AttributeType attrTypes[] = pool.get_next_n(10000);
                        HashSet map = new HashSet ();
                        for (int i = 0; i < attrTypes.length; ++i)
                        {
                            // The HashSet drops members that are equal after conversion. For
                            // example, two elements that both give Integer 5 become one.
                            map.add(IDLJavaConverter.getObject(attrTypes[i]));
                        }
                        ret = map;
                    }
                    break;
                case AttributeTypeName._t_enumerated: // enumerated
                    {
                        Enumerated value = attr.a_enumerated();
                        // This collects every state name from list_states. The result is returned
                        // as a single-use Enumeration, which matches the java.util.Enumeration
                        // name that getJavaType reports.
                        String enumerations[] = value.list_states();
                        Vector vec = new Vector ();
                        for (int i = 0; i < enumerations.length; i++)
                            vec.addElement(enumerations[i]);

                        ret = vec.elements();
                    }
                    break;
                case AttributeTypeName._t_XMLvalue: // XML value
                    {
                        String xml_string = attr.a_XMLvalue();
                        // MBeanAttributeDom reads the text of the attribtype and value elements.
                        // Either one is null when its element is missing or appears more than
                        // once.
                        MBeanAttributeDom dom = new MBeanAttributeDom(xml_string);
                        String type = dom.getType();
                        String value = dom.getValue();
                        if (type != null)
                        {
                            if (type.equals("object_name"))
                            {
                                try
                                {
                                    // A malformed object name is ignored, and ret stays null.
                                    ret = new ObjectName(value);
                                }
                                catch (Exception ex)
                                {}
                            }
                            else if (type.equals("date"))
                            {
                                // A value that is not a long, or is null, throws
                                // NumberFormatException. The ManagementException catch below does
                                // not catch it, so it reaches the caller. Any type other than
                                // object_name or date leaves ret null.
                                long time = Long.parseLong(value);
                                ret = new Date(time);
                            }
                        }
                    }
                    break;
                case AttributeTypeName._t_nil: // nil
                    ret = null;
                    break;
                default:
                    break;
            }
        }
        catch (ManagementException e)
        {
            // This exception is printed, and ret is returned as it stands. For the collection arms
            // that is null, because they assign ret only after their loop finishes.
            e.printStackTrace();
        }
        return ret;
    }

    /** Converts IDL type to java type.
     * @param type idl type for instance "long","boolean" etc.
     * @return java type for instance java.lang.Integer,java.lang.Boolean etc.
     */
    public static String idlToJava(String type)
    {
        String ret = null;
        // A null type throws NullPointerException. Matching is exact and case-sensitive, and the
        // variants with and without a space are both accepted.
        if (type.equals("octet"))
        {
            ret = "java.lang.Byte";
        }
        else if (type.equals("short") || type.equals("unsigned short") || type.equals("unsignedshort"))
        {
            ret = "java.lang.Short";
        }
        else if(type.equals("long") || type.equals("unsigned long") || type.equals("unsignedlong"))
        {
            // IDL long is 32-bit and maps to Integer. Unsigned forms map to the signed Java type
            // of the same width, for example "unsigned short" gives Short.
            ret = "java.lang.Integer";
        }
        else if (type.equals("long double") || type.equals("longdouble") || type.equals("long long") || type.equals("longlong") || type.equals("unsigned long long") || type.equals("unsignedlonglong"))
        {
            // "long double" also maps to Long here, together with the 64-bit integer names.
            ret = "java.lang.Long";
        }
        else if (type.equals("float"))
        {
            ret = "java.lang.Float";
        }
        else if (type.equals("double"))
        {
            ret = "java.lang.Double";
        }
        else if (type.equals("char") || type.equals("wchar"))
        {
            ret = "java.lang.Character";
        }
        else if (type.equals("string") || type.equals("wstring"))
        {
            ret = "java.lang.String";
        }
        else if (type.equals("boolean"))
        {
            ret = "java.lang.Boolean";
        }
        else if (type.equals("ref") || type.equals("object_name"))
        {
            // Both a ref and an XML object_name become ObjectName, which matches getObject.
            ret = "javax.management.ObjectName";
        }
        else if (type.equals("list"))
        {
            ret = "java.util.List";
        }
        else if (type.equals("set"))
        {
            ret = "java.util.Set";
        }
        else if (type.equals("map"))
        {
            ret = "java.util.Map";
        }
        else if (type.equals("enumerated"))
        {
            ret = "java.util.Enumeration";
        }
        else if (type.equals("void"))
        {
            ret = "java.lang.Void";
        }
        else if (type.equals("date"))
        {
            ret = "java.util.Date";
        }
        else
        {
            // An unknown name is returned unchanged. For example, "java.lang.Object" passes
            // through, so names that are already Java class names still work.
            ret = type;
        }

        return ret;
    }

    /** Returns java type for given input object.
     * @param attr AttributeType which type will be received.
     * @return java class name or NULL if it cannot be determined.
     */
    public static String getJavaType(AttributeType attr)
    {
        String ret = null;
        // A null attr throws NullPointerException here. The names returned match the classes
        // getObject builds for each arm.
        AttributeTypeName eType = attr.discriminator();

        // Nil (_t_nil) and unlisted discriminator values give null.
        switch (eType.value())
        {
            case AttributeTypeName._t_short: // short
                ret = "java.lang.Short";
                break;
            case AttributeTypeName._t_long: // long
                ret = "java.lang.Integer";
                break;
            case AttributeTypeName._t_longlong: // long long
                ret = "java.lang.Long";
                break;
            case AttributeTypeName._t_float: // float
                ret = "java.lang.Float";
                break;
            case AttributeTypeName._t_double: // double
                ret = "java.lang.Double";
                break;
            case AttributeTypeName._t_octet: // octet
                ret = "java.lang.Byte";
                break;
            case AttributeTypeName._t_boolean: // boolean
                ret = "java.lang.Boolean";
                break;
            case AttributeTypeName._t_char: // char
                ret = "java.lang.Character";
                break;
            case AttributeTypeName._t_string: // string
                ret = "java.lang.String";
                break;
            case AttributeTypeName._t_ref: // ref
                ret = "javax.management.ObjectName";
                break;
            case AttributeTypeName._t_enumerated: // enumerated
                ret = "java.util.Enumeration";
                break;
            case AttributeTypeName._t_map: // map
                ret = "java.util.Map";
                break;
            case AttributeTypeName._t_list: // list
                ret = "java.util.List";
                break;
            case AttributeTypeName._t_set: // set
                ret = "java.util.Set";
                break;
            case AttributeTypeName._t_nil: // nil
                ret = null;
                break;
            case AttributeTypeName._t_XMLvalue: // XML value
                // An embedded "object_name" is reported as ObjectName; every other XML value as Date.
                {
                    // xmlType stays null when the XML cannot be read. A failed parse in
                    // MBeanAttributeDom leaves a null document, so its constructor throws, and the
                    // catch below absorbs that.
                    String xmlType = null;
                    try
                    {
                        xmlType = new MBeanAttributeDom(attr.a_XMLvalue()).getType();
                    }
                    catch (Exception ex)
                    {}
                    ret = "object_name".equals(xmlType) ? "javax.management.ObjectName" : "java.util.Date";
                }
                break;
            default:
                break;
        }

        return ret;
    }

    /**
     * Check if given type is Map/List/Set/Enumeration/Array
     * @param typeName name of the type.
     * @return TRUE if this is complex type.
     */
    public static boolean isComplexType(String typeName)
    {
        boolean bRet = false;
        // Date and ObjectName count as complex because they travel as XML. Names starting with "["
        // are JVM array names, for example "[I" or "[Ljava.lang.String;".
        if (checkType(typeName, "java.util.Map") || checkType(typeName, "java.util.Set") || checkType(typeName, "java.util.Enumeration")
            || checkType(typeName, "java.util.List") || typeName.startsWith("[") || checkType(typeName, "java.util.Date") || checkType(typeName, "javax.management.ObjectName"))
        {
            bRet = true;
        }
        return bRet;
    }

    /** Receiver for two parameters and return true if first parameter can be assignable to second parameter
     *
     * @param type  name of the first class
     * @param testType  name of the second class
     * @return true if first parameter can be assignable to second parameter
     */
    public static boolean checkType(String type, String testType)
    {
        boolean ret = false;
        try
        {
            // Both names are loaded with Class.forName. checkType("java.util.HashMap",
            // "java.util.Map") is true, but the reverse is false. An unknown name or a primitive
            // name such as "int" gives false.
            Class<?> cl = Class.forName(type);
            if (Class.forName(testType).isAssignableFrom(cl))
            {
                ret = true;
            }
        }
        catch (ClassNotFoundException e)
        {}

        return ret;
    }

    /** Loads this class or throws no class def found exception
     * @param className
     * @return
     */
    static Class<?> loadClass(String className)
    {
        try
        {
            // The checked ClassNotFoundException becomes NoClassDefFoundError, so the cache
            // ternaries need no try block. Being an Error, it also escapes the catch (Exception)
            // in convertStringToObject.
            return Class.forName(className);
        }
        catch (ClassNotFoundException cnfexc)
        {
            throw new NoClassDefFoundError(cnfexc.getMessage());
        }
    }
}
