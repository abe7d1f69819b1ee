/*
 * Converts values between plain Java objects and the remote management forms: the AttributeType
 * union, CORBA Any values, Property sequences, and IDL type names given as strings. Each direction
 * is a chain of type tests. Scalars are converted inline, and dates and object names travel as a
 * small XML string written by encodeXMLValue and read by decodeXMLValue. Collections are converted
 * element by element through recursion. A caller-supplied ConversionHandler is consulted for types
 * the chain does not cover, and it also creates new Any and list instances. All state is static:
 * fixed lookup tables, sample instances used in type tests, and two Class objects that initialise
 * loads lazily before the Java-to-remote conversions test against them.
 */
package com.gallerel.management.jmx_iiop.Util;

import com.gallerel.management.JMXRemote.AttributeIterator;
import com.gallerel.management.JMXRemote.AttributeType;
import com.gallerel.management.JMXRemote.AttributeTypeHelper;
import com.gallerel.management.JMXRemote.MBean;
import com.gallerel.management.JMXRemote.MBeanHelper;
import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.JMXRemote.Property;
import com.gallerel.management.JMXRemote.PropertySeqHelper;
import com.gallerel.management.jmx_iiop.LoggingEventIds;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectInstance;
import javax.management.ObjectName;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnySeqHelper;
import org.omg.CORBA.TCKind;

public class Conversion
{
    /**
     * Maps a Java type name to an IDL attribute type name by prefix match, and
     * convertJavaTypeToIDLAttributeType keeps the last row that matches. Java int maps to IDL long
     * and Java long to IDL longlong, because IDL long is 32 bits. The "[" row catches every array
     * class name, e.g. "[I" or "[Ljava.lang.String;", as a list. Because the match is on a prefix,
     * "java.lang.StringBuffer" also yields "string".
     */
    private static String sm_javaTypeToIDLAttributeTypeLookup[][] =
    {
        {"void", "void"},
        {"byte", "byte"},
        {"char", "char"},
        {"double", "double"},
        {"float", "float"},
        {"int", "long"},
        {"long", "longlong"},
        {"short", "short"},
        {"boolean", "boolean"},
        {"java.lang.Byte", "octet"},
        {"java.lang.Character", "char"},
        {"java.lang.Double", "double"},
        {"java.lang.Float", "float"},
        {"java.lang.Integer", "long"},
        {"java.lang.Long", "longlong"},
        {"java.lang.Short", "short"},
        {"java.lang.Boolean", "boolean"},
        {"java.lang.Class", "string"},
        {"java.lang.String", "string"},
        {"javax.management.ObjectName", "object_name"},
        {"javax.management.ObjectInstance", "object_name"},
        {"java.util.Date", "date"},
        {"[", "list"}
    };

    /**
     * Used only when no prefix row matched. Every row whose interface is assignable from the
     * loaded class sets the result, with later rows overriding earlier ones, so a HashMap gives
     * "map" and an ArrayList gives "list".
     */
    private static String sm_javaTypeToIDLAttributeTypeLookupAbstract[][] =
    {
        {"java.util.List", "list"},
        {"java.util.Set", "set"},
        {"java.util.Map", "map"}
    };

    /**
     * Sample instances for the isInstance tests below. cls.isInstance(sample) is true when the
     * value's class is the sample's own class or one of its supertypes, so a subclass of Date, for
     * instance, does not match sm_aDate. sm_aObject also supplies Object.class for arrays whose
     * elements differ in class.
     */
    private static Object sm_aObject = new Object();
    private static String sm_aString = new String();
    private static Character sm_aCharacter = new Character((char)0);
    private static Boolean sm_aBoolean = new Boolean(false);
    private static Byte sm_aByte = new Byte((byte)0);
    private static Short sm_aShort = new Short((short)0);
    private static Integer sm_aInteger = new Integer(0);
    private static Long sm_aLong = new Long(0);
    private static Float sm_aFloat = new Float(0);
    private static Double sm_aDouble = new Double(0);
    private static Date sm_aDate = new Date();
    private static Exception sm_aException = new Exception();

    /**
     * Filled once by initialise; sm_abstractCollection doubles as the flag that initialisation has
     * run.
     */
    private static Class sm_abstractCollection = null;
    private static Class sm_aMap = null;
    public static ClassLoader m_currentClassLoader = null;


    /**
     * Strips one leading "[" from a JVM array class name to give the element description for the
     * next level, so "[[I" becomes "[I" and then "I". Any name not starting with "[" yields the
     * empty string.
     */
    private static String recurseClassDescription(String a_type)
    {
        String result = "";
        // Attempt to extract the next recursive description.
        if (a_type.startsWith("["))
        {
            result = a_type.substring(1);
        }
        return result;
    }

    /**
     * Turns a remote AttributeType into a Java object, with a_class as a hint for which collection
     * to build. A JVM array name builds a Java array, and any other name is instantiated
     * reflectively for set, list or map results. IDL long becomes Integer and longlong becomes
     * Long. Void and nil give null, and an unrecognised case is logged and thrown as
     * ConversionException.
     */
    public static Object convertIDLAttributeTypeToJavaValue(AttributeType a_type, ConversionHandler a_handler, String a_class)
        throws ConversionException, MalformedObjectNameException, ManagementException
    {
        Object result = null;
        if (a_type == null)
        {
            Logging.error(LoggingEventIds.CONVERSION_NULL_PASSED, new Object[] {"AttributeType"});
            throw new ConversionException();
        }

        if ((a_type.is_a_void()) || (a_type.is_a_nil()))
        {
            result = null;
        }
        else if (a_type.is_a_string())
        {
            result = a_type.a_string();
        }
        else if (a_type.is_a_octet())
        {
            result = new Byte(a_type.a_octet());
        }
        else if (a_type.is_a_char())
        {
            result = new Character(a_type.a_char());
        }
        else if (a_type.is_a_boolean())
        {
            result = new Boolean(a_type.a_boolean());
        }
        else if (a_type.is_a_short())
        {
            result = new Short(a_type.a_short());
        }
        else if (a_type.is_a_long())
        {
            result = new Integer(a_type.a_long());
        }
        else if (a_type.is_a_longlong())
        {
            result = new Long(a_type.a_longlong());
        }
        else if (a_type.is_a_float())
        {
            result = new Float(a_type.a_float());
        }
        else if (a_type.is_a_double())
        {
            result = new Double(a_type.a_double());
        }
        else if (a_type.is_a_XMLvalue())
        {
            result = decodeXMLValue(a_type.a_XMLvalue());
        }
        else if ((a_handler != null) && ((result = a_handler.convert(a_type)) != null))
        {
            // The handler has converted the value.
        }
        else if (a_type.is_a_ref())
        {
            result = a_type.a_ref();
        }
        else if (a_type.is_a_enumerated())
        {
            result = a_type.a_enumerated().current_state();
        }
        else if (a_type.is_a_set())
        {
            Set set = null;
            try
            {
                // If the named class cannot be found or instantiated, a HashSet is used instead,
                // and any other failure aborts. The iterator is not yet taken at this point, so
                // nothing needs destroying.
                set = (Set)Reflection.forName(a_class).newInstance();
            }
            catch(InstantiationException ie)
            {
                set = new HashSet();
            }
            catch(ClassNotFoundException cnfe)
            {
                set = new HashSet();
            }
            catch(Exception e)
            {
                Logging.error(LoggingEventIds.GENERIC_FN_RAISED, new Object[] {"convertIDLAttributeTypeToJavaValue()", e});
                throw new ConversionException();
            }
            // Members are pulled from the remote iterator ten at a time until an empty batch comes
            // back. Each member is converted with an empty class hint.
            AttributeIterator it = a_type.a_set().get_members().the_iterator;
            AttributeType[] elements = null;
            try
            {
                while(((elements = it.get_next_n(10)).length != 0))
                {
                    for(int i = 0; i < elements.length; i++)
                    {
                        set.add(convertIDLAttributeTypeToJavaValue(elements[i], a_handler, ""));
                    }
                }
            }
            catch(Exception e)
            {
                // A failure while fetching or converting any member ends the whole conversion. The
                // iterator is destroyed first so the remote side can release it, and if destroy
                // itself fails, its ConversionException is the one thrown.
                Logging.error(LoggingEventIds.CONVERSION_ATTRIB_ITERATOR_ELEMS_RAISED, e);
                // Destroy the AttributeIterator so it doesnt sit in memory until the relevant time.
                destroyAttribIterator(it);
                throw new ConversionException();
            }

            // Destroy the AttributeIterator so it doesnt sit in memory until the relevant time.
            destroyAttribIterator(it);
            result = set;
        }
        else if (a_type.is_a_list())
        {
            // The iterator is taken before the target collection is built, so every failure path
            // in this branch, including failed instantiation, must destroy it.
            AttributeIterator it = a_type.a_list().list_elements().the_iterator;
            AttributeType[] elements = null;

            // An array hint builds a Java array whose component type is the common class of the
            // converted elements. Each element is converted with the hint stripped of one "[".
            if (a_class.startsWith("["))
            {
                // determine whether the elements are consistent...
                Object primary = null;
                boolean nonconsistent = false;
                ArrayList list = new ArrayList();

                try
                {
                    while(((elements = it.get_next_n(10)).length != 0))
                    {
                        for(int i = 0; i < elements.length; i++)
                        {
                            Object obj = convertIDLAttributeTypeToJavaValue(elements[i], a_handler, recurseClassDescription(a_class));

                            // Each element's class is compared with the first element's class, and
                            // a single mismatch is enough to fall back to Object[].
                            if (primary != null)
                            {
                                if (!obj.getClass().equals(primary.getClass()))
                                {
                                    nonconsistent = true;
                                }
                            }
                            else
                            {
                                primary = obj;
                            }
                            list.add(obj);
                        }
                    }
                }
                catch(Exception e)
                {
                    Logging.error(LoggingEventIds.CONVERSION_ATTRIB_ITERATOR_ELEMS_RAISED, e);
                    // Destroy the AttributeIterator so it doesnt sit in memory until the relevant time.
                    destroyAttribIterator(it);
                    throw new ConversionException();
                }

                // Use the class of the elements as the array type when they all share it,
                // otherwise fall back to an Object array.
                if (!nonconsistent && primary != null)
                {
                    // Elements Integer 1 and Integer 2 give Integer[2], while Integer then Long
                    // gives Object[2]. An empty list leaves primary null and gives Object[0]. A
                    // primitive hint such as "[I" still produces Integer[], because the elements
                    // are boxed.
                    result = java.lang.reflect.Array.newInstance(primary.getClass(), list.size());
                }
                else
                {
                    result = java.lang.reflect.Array.newInstance(sm_aObject.getClass(), list.size());
                }

                for(int i = 0; i < list.size(); i++)
                {
                    java.lang.reflect.Array.set(result, i, list.get(i));
                }
            }
            else
            {
                List list = null;
                try
                {
                    // As with sets, a class that cannot be found or instantiated falls back to an
                    // ArrayList.
                    list = (List)Reflection.forName(a_class).newInstance();
                }
                catch(InstantiationException ie)
                {
                    list = new ArrayList();
                }
                catch(ClassNotFoundException cnfe)
                {
                    list = new ArrayList();
                }
                catch(Exception e)
                {
                    Logging.error(LoggingEventIds.GENERIC_FN_RAISED, new Object[] {"convertIDLAttributeTypeToJavaValue()", e});
                    // The iterator already exists here, so it is destroyed before aborting.
                    destroyAttribIterator(it);
                    throw new ConversionException();
                }

                try
                {
                    while(((elements = it.get_next_n(10)).length != 0))
                    {
                        for(int i = 0; i < elements.length; i++)
                        {
                            list.add(convertIDLAttributeTypeToJavaValue(elements[i], a_handler, recurseClassDescription(a_class)));
                        }
                    }
                }
                catch(Exception e)
                {
                    Logging.error(LoggingEventIds.CONVERSION_ATTRIB_ITERATOR_ELEMS_RAISED, e);
                    // Destroy the AttributeIterator so it doesnt sit in memory until the relevant time.
                    destroyAttribIterator(it);
                    throw new ConversionException();
                }

                result = list;
            }

            // Destroy the AttributeIterator so it doesnt sit in memory until the relevant time.
            destroyAttribIterator(it);
        }
        else if (a_type.is_a_map())
        {
            Map map = null;
            try
            {
                map = (Map)Reflection.forName(a_class).newInstance();
            }
            catch(InstantiationException ie)
            {
                map = new HashMap();
            }
            catch(ClassNotFoundException cnfe)
            {
                map = new HashMap();
            }
            catch(Exception e)
            {
                Logging.error(LoggingEventIds.GENERIC_FN_RAISED, new Object[] {"convertIDLAttributeTypeToJavaValue()", e});
                throw new ConversionException();
            }
            AttributeIterator it = a_type.a_map().get_keys().the_iterator;
            AttributeType[] elements = null;
            try
            {
                while(((elements = it.get_next_n(10)).length != 0))
                {
                    for(int i = 0; i < elements.length; i++)
                    {
                        // Only the keys are iterated; each value is fetched from the remote map by
                        // its key. Both key and value are converted with an empty class hint. Keys
                        // that convert to equal Java objects collapse into one entry, and the last
                        // value wins.
                        Object obj = convertIDLAttributeTypeToJavaValue(a_type.a_map().get_element(elements[i]), a_handler, "");
                        map.put(convertIDLAttributeTypeToJavaValue(elements[i], a_handler, ""), obj);
                    }
                }
            }
            catch(Exception e)
            {
                Logging.error(LoggingEventIds.CONVERSION_ATTRIB_ITERATOR_ELEMS_RAISED, e);
                // Destroy the AttributeIterator so it doesnt sit in memory until the relevant time.
                destroyAttribIterator(it);
                throw new ConversionException();
            }
            // Destroy the AttributeIterator so it doesnt sit in memory until the relevant time.
            destroyAttribIterator(it);
            result = map;
        }
        else
        {
            // Reached only when no case above matched and the handler was absent or returned null.
            Logging.error(LoggingEventIds.CONVERSION_UNSUPPORTED_TYPE, new Object[] {a_type.getClass()});
            throw new ConversionException();
        }

        return result;
    }

    /**
     * Releases a remote iterator. A null iterator is ignored, and a failing destroy is logged and
     * turned into ConversionException.
     */
    private static void destroyAttribIterator(AttributeIterator it) throws ConversionException
    {
        if (it != null)
        {
            try
            {
                it.destroy();
            }
            catch(Exception e)
            {
                Logging.error(LoggingEventIds.CONVERSION_ATTRIB_ITERATOR_DESTROY_RAISED, e);
                throw new ConversionException();
            }
        }
    }

    /**
     * Builds an AttributeType from a Java value. Null becomes nil, and scalar wrappers map to
     * their IDL case, with Integer to long and Long to longlong. A Date becomes an XML value
     * holding its epoch milliseconds, and arrays go to the handler's createList. Anything else
     * goes to the handler's convert; if there is no handler or it returns null, the value is taken
     * to be an AttributeType already.
     */
    public static AttributeType convertJavaValueToIDLAttributeType(Object a_value, ConversionHandler a_handler)
        throws ConversionException
    {
        AttributeType result = new AttributeType();

        // Initialise the Java object needed for inspecting the type.
        initialise();

        // Extract the java class type of the value.
        Class cls = null;
        if (a_value != null)
        {
            cls = a_value.getClass();
        }

        if (cls == null)
        {
            result.a_nil((short)0);
        }
        else if (!cls.isArray())
        {
            if (cls.isInstance(sm_aString))
            {
                result.a_string((String)a_value);
            }
            else if (cls.isInstance(sm_aByte))
            {
                result.a_octet(((Byte)a_value).byteValue());
            }
            else if (cls.isInstance(sm_aCharacter))
            {
                result.a_char(((Character)a_value).charValue());
            }
            else if (cls.isInstance(sm_aDate))
            {
                // For example, new Date(0) becomes
                // "<attribute><attribtype>date</attribtype><value>0</value></attribute>".
                result.a_XMLvalue(encodeXMLValue("date", Long.toString(((Date)a_value).getTime())));
            }
            else if (cls.isInstance(sm_aBoolean))
            {
                result.a_boolean(((Boolean)a_value).booleanValue());
            }
            else if (cls.isInstance(sm_aShort))
            {
                result.a_short(((Short)a_value).shortValue());
            }
            else if (cls.isInstance(sm_aInteger))
            {
                result.a_long(((Integer)a_value).intValue());
            }
            else if (cls.isInstance(sm_aLong))
            {
                result.a_longlong(((Long)a_value).longValue());
            }
            else if (cls.isInstance(sm_aFloat))
            {
                result.a_float(((Float)a_value).floatValue());
            }
            else if (cls.isInstance(sm_aDouble))
            {
                result.a_double(((Double)a_value).doubleValue());
            }
            else if ((a_handler == null) || ((result = a_handler.convert(a_value)) == null))
            {
                // This is a fall back, so does not need to be in the
                // null check.
                result = (AttributeType)a_value;
            }
        }
        else
        {
            result = a_handler.createList((Object[])a_value);
        }

        // If non of the above have succeeded raise an exception
        if (result == null)
        {
            throw new ConversionException();
        }

        return result;
    }

    /**
     * Turns a CORBA Any into a Java object, first by its TypeCode kind and then by comparing its
     * TypeCode with the known helper types. A null Any gives null. MBean records become
     * ObjectInstance values, and an AttributeType inside an Any must be void, nil or an XML value.
     * Property and Any sequences become Object[], with each entry converted recursively and
     * property names dropped. Unknown types go to the handler, which returns its answer in
     * handled[0].
     */
    public static Object convertAnyToJavaValue(Any a_value, ConversionHandler a_handler)
        throws ConversionException
    {
        Object result = null;
        // The handler sets the first element to the value it converts.
        Object[] handled = new Object[1];

        if (a_value != null)
        {
            try
            {
                TCKind tck = a_value.type().kind();
                int val = tck.value();

                if(val == TCKind._tk_void || val == TCKind._tk_null)
                {
                    result = null;
                }
                else if (val == TCKind._tk_string)
                {
                    result = a_value.extract_string();
                }
                else if (val == TCKind._tk_octet)
                {
                    result = new Byte(a_value.extract_octet());
                }
                else if (val == TCKind._tk_char)
                {
                    result = new Character(a_value.extract_char());
                }
                else if (val == TCKind._tk_boolean)
                {
                    result = new Boolean(a_value.extract_boolean());
                }
                else if (val == TCKind._tk_short)
                {
                    result = new Short(a_value.extract_short());
                }
                else if (val == TCKind._tk_long)
                {
                    result = new Integer(a_value.extract_long());
                }
                else if (val == TCKind._tk_longlong)
                {
                    result = new Long(a_value.extract_longlong());
                }
                else if (val == TCKind._tk_float)
                {
                    result = new Float(a_value.extract_float());
                }
                else if (val == TCKind._tk_double)
                {
                    result = new Double(a_value.extract_double());
                }
                else if (a_value.type().equal(MBeanHelper.type()))
                {
                    MBean mb = MBeanHelper.extract(a_value);
                    try
                    {
                        // The object name is the domain and identity joined by a colon, so domain
                        // "d" and identity "type=x" give "d:type=x". A malformed name is logged
                        // and rethrown as ConversionException.
                        result = new ObjectInstance(new ObjectName(mb.domain() + ":" + mb.identity()), mb.class_name());
                    }
                    catch(Exception e)
                    {
                        String errStr = Logging.error(LoggingEventIds.GENERIC_FN_RAISED, new Object[] {"convertAnyToJavaValue()", e});
                        throw new ConversionException(errStr);
                    }
                }
                else if (a_value.type().equal(AttributeTypeHelper.type()))
                {
                    AttributeType at = AttributeTypeHelper.extract(a_value);
                    if (at.is_a_void() || (at.is_a_nil()))
                    {
                        result = null;
                    }
                    else if (at.is_a_XMLvalue())
                    {
                        result = decodeXMLValue(at.a_XMLvalue());
                    }
                    else
                    {
                        String errStr = Logging.error(LoggingEventIds.GENERIC_FN_FAILED, new Object[] {"convertAnyToJavaValue()", "Only XMLvalue AttributeType supported in Any."});
                        throw new ConversionException(errStr);
                    }
                }
                else if (a_value.type().equal(PropertySeqHelper.type()))
                {
                    Property[] pl = PropertySeqHelper.extract(a_value);
                    result = new Object[pl.length];
                    for(int i = 0; i < pl.length; i++)
                    {
                        ((Object[])result)[i] = convertAnyToJavaValue(pl[i].value, a_handler);
                    }
                }
                else if (a_value.type().equal(AnySeqHelper.type()))
                {
                    Any[] al = AnySeqHelper.extract(a_value);
                    result = new Object[al.length];
                    for(int i = 0; i < al.length; i++)
                    {
                        ((Object[])result)[i] = convertAnyToJavaValue(al[i], a_handler);
                    }
                }
                else if ((a_handler == null) || (!a_handler.convertToJavaValue(a_value, handled)))
                {
                    throw new ConversionException();
                }
                else
                {
                    result = handled[0];
                }
            }
            catch(ConversionException ce)
            {
                throw ce;
            }
            catch(Exception e)
            {
                String errStr = Logging.error(LoggingEventIds.GENERIC_FN_RAISED, new Object[] {"convertAnyToJavaValue()", e});
                throw new ConversionException(errStr);
            }
        }

        return result;
    }

    /**
     * Turns a Java object into a CORBA Any that the handler creates, passing a_class to every
     * recursive call as the hint for the handler. Scalars are inserted directly, a Class travels
     * as its name, and a Date travels as an AttributeType XML value. Anything else the handler
     * declines becomes its toString text. Arrays and AbstractCollection subclasses become an Any
     * sequence built element by element.
     */
    public static Any convertJavaObjectToAny(Object a_value, String a_class, ConversionHandler a_handler)
        throws ConversionException
    {
        Any result = a_handler.createAny();

        // Initialise the Java object needed for inspecting the type.
        initialise();

        // Extract the java class type of the value.
        Class cls = null;
        if (a_value != null)
        {
            cls = a_value.getClass();
        }

        if (cls == null)
        {
            // A null value is represented by inserting a null TypeCode.
            result.insert_TypeCode(null);
        }
        else if (!cls.isArray() && !sm_abstractCollection.isAssignableFrom(cls))
        {
            if (cls.isInstance(sm_aString))
            {
                result.insert_string((String)a_value);
            }
            else if (cls.getName().equals("java.lang.Class"))
            {
                result.insert_string(((Class)a_value).getName());
            }
            else if (cls.isInstance(sm_aDate))
            {
                AttributeType at = new AttributeType();
                at.a_XMLvalue(encodeXMLValue("date", Long.toString(((Date)a_value).getTime())));
                AttributeTypeHelper.insert(result, at);
            }
            else if (cls.isInstance(sm_aByte))
            {
                result.insert_octet(((Byte)a_value).byteValue());
            }
            else if (cls.isInstance(sm_aCharacter))
            {
                result.insert_char(((Character)a_value).charValue());
            }
            else if (cls.isInstance(sm_aBoolean))
            {
                result.insert_boolean(((Boolean)a_value).booleanValue());
            }
            else if (cls.isInstance(sm_aShort))
            {
                result.insert_short(((Short)a_value).shortValue());
            }
            else if (cls.isInstance(sm_aInteger))
            {
                result.insert_long(((Integer)a_value).intValue());
            }
            else if (cls.isInstance(sm_aLong))
            {
                result.insert_longlong(((Long)a_value).longValue());
            }
            else if (cls.isInstance(sm_aFloat))
            {
                result.insert_float(((Float)a_value).floatValue());
            }
            else if (cls.isInstance(sm_aDouble))
            {
                result.insert_double(((Double)a_value).doubleValue());
            }
            else if ((a_handler == null) || (!a_handler.convertToAny(a_value, a_class, result)))
            {
                if (cls.isInstance(sm_aException))
                {
                    result.insert_string(((Exception)a_value).toString());
                }
                else
                {
                    result.insert_string(a_value.toString());
                }
            }
        }
        else
        {
            Any[] anyA = null;

            // For a map, only its values are converted, in the map's iteration order; the keys are
            // not sent.
            boolean isMap = sm_aMap.isAssignableFrom(cls);

            if (isMap || sm_abstractCollection.isAssignableFrom(cls))
            {
                Iterator iter = null;
                if (isMap)
                {
                    anyA = new Any[((Map)a_value).size()];
                    iter = ((Map)a_value).values().iterator();
                }
                else
                {
                    anyA = new Any[((Collection)a_value).size()];
                    iter = ((Collection)a_value).iterator();
                }
                int count = 0;
                while(iter.hasNext())
                {
                    // The array was sized from size() before iterating, so count tracks the next
                    // free slot.
                    anyA[count++] = convertJavaObjectToAny(iter.next(), a_class, a_handler);
                }
            }
            else
            {
                anyA = new Any[((Object[])a_value).length];
                for(int i = 0; i < anyA.length; i++)
                {
                    anyA[i] = convertJavaObjectToAny(((Object[])a_value)[i], a_class, a_handler);
                }
            }
            AnySeqHelper.insert(result, anyA);
        }
        return result;
    }

    /**
     * Lists every no-argument getter of the object and its ancestors, up to the class named
     * a_parent, as a Property. Each property's name is the method name without "get", and its
     * value is converted to an Any. a_parent is also passed to convertJavaObjectToAny as the class
     * hint. For example, getMessage yields a property named "Message".
     */
    public static Property[] convertJavaObjectToPropertySeq(Object a_object, String a_parent, ConversionHandler a_handler)
         throws ConversionException
    {
        ArrayList list = new ArrayList();
        convertJavaObjectToPropertySeq(list, a_object, a_object.getClass(), a_parent, a_handler);
        Property[] propseq = new Property[list.size()];
        for(int i = 0; i < list.size(); i++)
        {
            propseq[i] = (Property)list.get(i);
        }
        return propseq;
    }

    /**
     * Recurses to the superclass first, so ancestor properties come before subclass properties.
     * The walk stops at the class whose name equals a_parent, or at a class with no superclass.
     * With a_parent "java.lang.Throwable" and a class MyError extending Exception, the order is
     * Throwable's getters, then Exception's, then MyError's. A null object adds nothing.
     */
    private static void convertJavaObjectToPropertySeq(ArrayList a_list, Object a_object, Class a_class, String a_parent, ConversionHandler a_handler)
         throws ConversionException
    {
        if (a_object == null)
        {
            return;
        }
        else
        {
            Class superClass = a_class.getSuperclass();
            if ((superClass != null) && (!a_class.getName().equals(a_parent)))
            {
                // Recurse up the inheritance chain to the parent requested by the caller.
                convertJavaObjectToPropertySeq(a_list, a_object, superClass, a_parent, a_handler);
            }
        }

        // getDeclaredMethods returns methods in no particular order and includes non-public ones,
        // so the order of properties within one class is not fixed.
        Method[] methods = a_class.getDeclaredMethods();
        for(int i = 0; i < methods.length; i++)
        {
            // Any name starting with "get" counts, so a method named "getter" would give a
            // property named "ter".
            if (methods[i].getName().startsWith("get"))
            {
                // Ignore the getClass method.
                if (methods[i].getReturnType().getName().equals("java.lang.Class"))
                {
                    continue;
                }
                // Ignore methods with parameters.
                if (methods[i].getParameterTypes().length != 0)
                {
                    continue;
                }

                // Invoke the get method...
                Object obj = null;
                try
                {
                    // If the getter throws or cannot be invoked, the error is logged and the
                    // property is still added, with the value converted from null.
                    obj = methods[i].invoke(a_object, null);
                }
                catch(Exception e)
                {
                    Logging.error(LoggingEventIds.REFLECT_INVOKE_RAISED, new Object[] {a_class.getName(), methods[i].getName(), e});
                }
                a_list.add(new Property(methods[i].getName().substring(3), convertJavaObjectToAny(obj, a_parent, a_handler)));
            }
        }
    }

    /**
     * Maps a Java type name to an IDL attribute type name in three steps. It tries a prefix match
     * in the main table, then assignability to List, Set or Map, then "ref" for a class
     * implementing an interface whose name ends in MBean. With no match the answer is
     * "UNSUPPORTED". Any exception outside the assignability checks is logged and thrown as
     * ConversionException.
     */
    public static String convertJavaTypeToIDLAttributeType(String a_javaType)
        throws ConversionException
    {
        String result = null;

        try
        {
            // There is no break, so every row is checked and the last matching prefix wins.
            for(int i = 0; i < sm_javaTypeToIDLAttributeTypeLookup.length; i++)
            {
                if (a_javaType.startsWith(sm_javaTypeToIDLAttributeTypeLookup[i][0]))
                {
                    result = sm_javaTypeToIDLAttributeTypeLookup[i][1];
                }
            }

            if (result == null)
            {
                Class cls = Reflection.forName(a_javaType);
                for(int i = 0; i < sm_javaTypeToIDLAttributeTypeLookupAbstract.length; i++)
                {
                    try
                    {
                        if (Reflection.forName(sm_javaTypeToIDLAttributeTypeLookupAbstract[i][0]).isAssignableFrom(cls))
                        {
                            result = sm_javaTypeToIDLAttributeTypeLookupAbstract[i][1];
                        }
                    }
                    catch(Exception e)
                    {
                        // The exception raised is ignored because assignable should return false...
                        // any exceptions raised should be genuine errors but not fatal..
                    }
                }
            }

            if (result == null)
            {
                if (isAnMBean(Reflection.forName(a_javaType)))
                {
                    result = "ref";
                }
            }
        }
        catch(Exception e)
        {
            Logging.error(LoggingEventIds.GENERIC_FN_RAISED, new Object[] {"convertJavaTypeToIDLAttributeType()", e});
            throw new ConversionException();
        }

        if (result == null)
        {
            result = "UNSUPPORTED";
        }

        return result;
    }

    /**
     * Walks the class and its superclasses, checking only the interfaces each class declares
     * directly, so interfaces those interfaces extend are not checked. Any interface name ending
     * in "MBean" counts. The walk stops at a class with no superclass.
     */
    public static boolean isAnMBean(Class a_class)
    {
        boolean result = false;

        Class[] interfaces = a_class.getInterfaces();
        for(int i = 0; i < interfaces.length; i++)
        {
            if (interfaces[i].getName().endsWith("MBean"))
            {
                result = true;
                break;
            }
        }

        Class superClass = a_class.getSuperclass();
        if ((!result) && (superClass != null))
        {
            result = isAnMBean(superClass);
        }

        return result;
    }

    /**
     * Loads the Class objects once; later calls see sm_abstractCollection already set and return.
     * A load failure is only logged, which leaves the fields null.
     */
    private static void initialise()
    {
        if (sm_abstractCollection == null)
        {
            // Initialise the Java object needed for inspecting the type.
            try
            {
                sm_abstractCollection = Class.forName("java.util.AbstractCollection");
                sm_aMap = Class.forName("java.util.Map");
            }
            catch(Exception e)
            {
                Logging.error(LoggingEventIds.GENERIC_FN_RAISED, new Object[] {"initialise()", e});
            }
        }
    }

    /**
     * Wraps a type tag and a value in the fixed tag layout that decodeXMLValue reads; the value is
     * inserted as given.
     */
    public static String encodeXMLValue(String a_type, String a_value)
    {
        return "<attribute>" +
               "<attribtype>" + a_type + "</attribtype>" +
               "<value>" + a_value + "</value>" +
               "</attribute>";
    }

    /**
     * Reads the trimmed text between the first <attribtype> tag pair and between the first <value>
     * tag pair. A missing tag makes substring throw, which becomes ConversionException. Only
     * "object_name" (an ObjectName) and "date" (epoch milliseconds) are understood, so type "date"
     * with value "1000" gives new Date(1000).
     */
    public static Object decodeXMLValue(String a_xml)
        throws ConversionException, MalformedObjectNameException
    {
        Object value = null;

        String typeStr = null;
        String valStr = null;
        try
        {
            typeStr = a_xml.substring(a_xml.indexOf("<attribtype>") + "<attribtype>".length(), a_xml.indexOf("</attribtype>"));
            typeStr = typeStr.trim();
            valStr =  a_xml.substring(a_xml.indexOf("<value>") + "<value>".length(), a_xml.indexOf("</value>"));
            valStr = valStr.trim();
        }
        catch(Exception e)
        {
            throw new ConversionException();
        }

        if (typeStr.equals("object_name"))
        {
            value = new ObjectName(valStr);
        }
        else if (typeStr.equals("date"))
        {
            value = new Date(Long.parseLong(valStr));
        }
        else
        {
            throw new ConversionException();
        }
        return value;
    }

    /**
     * No characters are replaced; the argument is returned as given.
     */
    public static String escapeXMLString(String a_str)
    {
        return a_str;
    }

    /**
     * Always throws. The cause is flattened into properties by walking its getters up to
     * Throwable. If there is no cause, or that conversion fails, an empty property sequence is
     * sent with the location string.
     */
    public static void throwManagementException(String a_locStr, Exception a_cause, ConversionHandler a_handler)
        throws ManagementException
    {
        Property[] propseq = null;

        if (a_cause != null)
        {
            try
            {
                propseq = Conversion.convertJavaObjectToPropertySeq(a_cause, "java.lang.Throwable", a_handler);
            }
            catch(Exception e)
            {
                Logging.error(LoggingEventIds.EXCEPTION_CONVERT_RAISED, e);
            }
        }

        if (propseq == null)
        {
            propseq = new Property[0];
        }

        throw new ManagementException(a_locStr, propseq);
    }
}
