/*
 * Collects static helpers for the management server: printing stack traces, checking whether
 * remote agents, event listeners or management services still answer, and converting Java values
 * into CORBA Any and Property values. dumpProperty and scanProperty form a matched pair for text
 * encoding: every field is written as its length, then the text in square brackets, so a property
 * becomes name, type tag and value, for example "12[Process Name]6[string]2[p1]". scanProperty
 * reads these fields back in the same order, using the length rather than the closing bracket, so
 * brackets inside values do not break parsing. Values whose type the encoder cannot handle are
 * encoded as string explanations, so they come back as string Anys.
 */
package com.gallerel.management.service.server;

import com.gallerel.management.IT_ManagementService.EventListener;
import com.gallerel.management.IT_ManagementService.ManagementService;
import com.gallerel.management.JMXRemote.Agent;
import com.gallerel.management.JMXRemote.Property;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;

/**
 *  Implements utility operations for the Management Service Server.
 *
 */

public class ManagementUtil
{
    /**
     *  Prints the stack trace of an exception to standard error.
     */
    static void traceException(java.lang.Exception ex)
    {
        // Renders the whole trace into a buffer and writes it with one print call, so its lines
        // are not broken up by other writes to standard error in between.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        ex.printStackTrace(pw);
        System.err.print(sw.toString());
    }

    /**
     *  Checks whether an agent is reachable.
     */
    static boolean isAgentAlive(Agent agent)
    {
        // Probe order: a null reference is dead; then _non_existent is asked; then a real
        // operation is called. An exception from _non_existent is ignored and leaves the result
        // true, so the final call decides.
        boolean result = true;
        if (agent == null)
        {
            result = false;
        }
        try
        {
            if (result && agent._non_existent())
            {
                result = false;
            }
        }
        catch (java.lang.Exception ex)
        {
            // do nothing
        }
        if (result)
        {
            try
            {
                // The returned domain is ignored; the call only proves the agent answers a real
                // request.
                agent.default_domain();
            }
            catch (java.lang.Exception ex)
            {
                result = false;
            }
        }
        return result;
    }

    /**
     *  Checks whether an event listener is reachable.
     */
    static boolean isEventListenerAlive(EventListener eventListener)
    {
        boolean result = true;
        if (eventListener == null)
        {
            result = false;
        }
        try
        {
            if (result && eventListener._non_existent())
            {
                result = false;
            }
        }
        catch (java.lang.Exception ex)
        {
            // do nothing
        }
        if (result)
        {
            try
            {
                // ping is the operation used to prove the listener answers; any exception,
                // including a communication failure, counts as not alive.
                eventListener.ping();
            }
            catch (java.lang.Exception ex)
            {
                result = false;
            }
        }
        return result;
    }
    
    static boolean isManagementServiceAlive(ManagementService managementService)
    {
        boolean result = true;
        if (managementService == null)
        {
            result = false;
        }
        try
        {
            if (result && managementService._non_existent())
            {
                result = false;
            }
        }
        catch (java.lang.Exception ex)
        {
            // do nothing
        }
        if (result)
        {
            try
            {
                // server_information is called only as a liveness probe; its result is discarded.
                managementService.server_information();
            }
            catch (java.lang.Exception ex)
            {
                result = false;
            }
        }
        return result;
    }

    /**
     *  Dumps a notification property.
     */
    static String dumpProperty(Property property, ORB orb)
    {
        StringBuffer result = new StringBuffer();
        // The name is written first, then the Any as two fields (type tag and value), so the
        // output always holds three length-prefixed fields.
        result.append(dumpString(property.name));
        result.append(dumpAny(property.value, orb));
        return result.toString();
    }

    /**
     *  Scans a notification property.
     */
    static Property scanProperty(String string, ORB orb)
    {
        // scanProperty works on a copy of the string, because scanString removes each field from
        // the buffer as it reads it.
        StringBuffer stringBuffer = new StringBuffer(string);
        Property result = new Property();
        result.name = scanString(stringBuffer);
        // If no type field follows the name, scanAny returns null and the property has a null
        // value.
        result.value = scanAny(stringBuffer, orb);
        return result;
    }


    /**
     *  Converts Object array to Any array.
     */
    public static Any[] toAnyArray(Object[] objects, ORB orb)
    {
        if (objects == null)
        {
            // A null array is treated as empty, giving a zero-length result rather than an
            // exception.
            objects = new Object[] {};
        }
        Any [] result = new Any[objects.length];
        for (int i = 0; i < objects.length; i++)
        {
            // An element is null only when toAny could not create an Any; a null element becomes
            // an Any holding the string "NULL".
            result[i] = toAny(objects[i], orb);
        }
        return result;
    }
    
    /**
     *  Convert property Map to property array.
     */
    static Property[] toPropertyArray(Map map, ORB orb)
    {
        if (map == null)
        {
            // A null map yields an empty array.
            map = new HashMap();
        }
        Property [] result = new Property[map.size()];
        Set entrySet = map.entrySet();
        Iterator iterator = entrySet.iterator();
        int i = 0;
        while(iterator.hasNext())
        {
            // The array follows the map's iteration order, so a HashMap gives no fixed property
            // order.
            Map.Entry mapEntry = (Map.Entry)iterator.next();
            result[i] = new Property();
            // Keys must be Strings; any other key type throws ClassCastException out of this
            // method.
            result[i].name = (String)mapEntry.getKey();
            result[i].value = toAny(mapEntry.getValue(), orb);
            i++;
        }
        return result;
    }

    /**
     *  Generic Java object to Any converter.
     */
    static Any toAny(Object object, ORB orb)
    {
        Any result = null;
        try
        {
            // If the ORB cannot create an Any, the method returns null instead of throwing.
            result = orb.create_any();
        }
        catch (java.lang.Exception ex)
        {
            result = null;
        }
        if (result != null)
        {
            try
            {            
                if (object == null)
                {
                    // Null is encoded as the text "NULL", so the receiver cannot tell it from a
                    // real "NULL" string.
                    result.insert_string("NULL");
                }
                else if (object instanceof java.lang.Boolean)
                {
                    result.insert_boolean(((java.lang.Boolean)object).booleanValue());
                }
                else if (object instanceof java.lang.Byte)
                {
                    result.insert_octet(((java.lang.Byte)object).byteValue());
                }
                else if (object instanceof java.lang.Character)
                {
                    result.insert_char(((java.lang.Character)object).charValue());
                }
                else if (object instanceof java.lang.Double)
                {
                    result.insert_double(((java.lang.Double)object).doubleValue());
                }
                else if (object instanceof java.lang.Float)
                {
                    result.insert_float(((java.lang.Float)object).floatValue());
                }
                else if (object instanceof java.lang.Integer)
                {
                    // A Java int (32 bits) maps to a CORBA long, and a Java long (64 bits) maps to
                    // a CORBA longlong below.
                    result.insert_long(((java.lang.Integer)object).intValue());
                }
                else if (object instanceof java.lang.Long)
                {
                    result.insert_longlong(((java.lang.Long)object).longValue());
                }
                else if (object instanceof java.lang.Short)
                {
                    result.insert_short(((java.lang.Short)object).shortValue());
                }
                else if (object instanceof java.lang.String)
                {
                    result.insert_string((java.lang.String)object);
                }
                else
                {
                    // Types not listed, such as arrays or other objects, become an explanatory
                    // string instead of an exception.
                    result.insert_string("ERROR: Java class not supported");
                }
            }
            catch (java.lang.Exception ex)
            {
                // Catches failures of the insert calls above and replaces the value with this
                // message, so the caller always gets a usable Any.
                result.insert_string("ERROR: Could not insert into Any");
            }
        }
        return result;
    }
    
    /**
     *  Local static utility method.
     */
    private static String dumpString(String string)
    {
        if (string == null)
        {
            // A null string is written as an empty field, "0[]".
            string = new String();
        }
        // Example: "abc" becomes "3[abc]" and "" becomes "0[]"; the length prefix lets scanString
        // cut the text out exactly.
        String result = new String(
            new StringBuffer().append
            (string.length()).append("[").append(string).append("]").toString());
        return result;
    }

    /**
     *  Local static utility method.
     */
    private static String dumpAny(Any any, ORB orb)
    {
        StringBuffer result = new StringBuffer();

        if (any == null)
        {
            // A null Any is written the same way as a tk_null Any, "4[null]0[]", and both read
            // back as an Any with no value inserted.
            result.append(dumpString("null"));
            result.append(dumpString(""));
            return result.toString();
        }
        
        // The TypeCode kind picks the branch; each branch writes a type tag that scanAny
        // recognises, followed by the value as text.
        int type = any.type().kind().value();
        if (type == TCKind._tk_null)
        {
            result.append(dumpString("null"));
            result.append(dumpString(""));
        }
        else if (type == TCKind._tk_boolean)
        {
            result.append(dumpString("boolean"));
            result.append(dumpString((new StringBuffer()).append("").append(any.extract_boolean()).toString()));
        }
        else if (type == TCKind._tk_octet)
        {
            result.append(dumpString("octet"));
            result.append(dumpString((new StringBuffer()).append("").append(any.extract_octet()).toString()));
        }
        else if (type == TCKind._tk_char)
        {
            result.append(dumpString("char"));
            // Characters are written as their integer code, for example 'A' as "2[65]", and
            // scanAny casts the parsed number back to char.
            result.append(dumpString((new StringBuffer()).append("").append((int)any.extract_char()).toString()));
        }
        else if (type == TCKind._tk_wchar)
        {
            result.append(dumpString("wchar"));
            result.append(dumpString((new StringBuffer()).append("").append((int)any.extract_wchar()).toString()));
        }
        else if (type == TCKind._tk_string)
        {
            result.append(dumpString("string"));
            result.append(dumpString(any.extract_string()));
        }
        else if (type == TCKind._tk_wstring)
        {
            result.append(dumpString("wstring"));
            result.append(dumpString(any.extract_wstring()));
        }
        else if (type == TCKind._tk_short)
        {
            result.append(dumpString("short"));
            result.append(dumpString((new StringBuffer()).append("").append(any.extract_short()).toString()));
        }
        else if (type == TCKind._tk_ushort)
        {
            result.append(dumpString("ushort"));
            // Java has no unsigned types, so extract_ushort returns a signed short; values above
            // 32767 are written as negatives, and Short.parseShort in scanAny reads them back to
            // the same bits.
            result.append(dumpString((new StringBuffer()).append("").append(any.extract_ushort()).toString()));
        }
        else if (type == TCKind._tk_long)
        {
            result.append(dumpString("long"));
            result.append(dumpString((new StringBuffer()).append("").append(any.extract_long()).toString()));
        }
        else if (type == TCKind._tk_ulong)
        {
            result.append(dumpString("ulong"));
            result.append(dumpString((new StringBuffer()).append("").append(any.extract_ulong()).toString()));
        }
        else if (type == TCKind._tk_longlong)
        {
            result.append(dumpString("longlong"));
            result.append(dumpString((new StringBuffer()).append("").append(any.extract_longlong()).toString()));
        }
        else if (type == TCKind._tk_ulonglong)
        {
            result.append(dumpString("ulonglong"));
            result.append(dumpString((new StringBuffer()).append("").append(any.extract_ulonglong()).toString()));
        }
        else if (type == TCKind._tk_float)
        {
            result.append(dumpString("float"));
            result.append(dumpString((new StringBuffer()).append("").append(any.extract_float()).toString()));
        }
        else if (type == TCKind._tk_double)
        {
            result.append(dumpString("double"));
            result.append(dumpString((new StringBuffer()).append("").append(any.extract_double()).toString()));
        }
        else if (type == TCKind._tk_longdouble)
        {
            // The tag is "string", so scanning turns a long double into a string Any holding this
            // message, not a numeric value.
            result.append(dumpString("string"));
            result.append(dumpString("ManagementServer: longdouble NOT SUPPORTED"));
        }
        else if (type == TCKind._tk_objref)
        {
            org.omg.CORBA.Object obj = any.extract_Object();
            if (obj != null)
            {
                result.append(dumpString("objref"));
                // The reference is written in ORB string form, and scanAny turns it back into an
                // object with string_to_object.
                result.append(dumpString(orb.object_to_string(obj)));
            }
            else
            {
                // A null object reference is written as the null tag, so it comes back as an empty
                // Any rather than a null objref.
                result.append(dumpString("null"));
                result.append(dumpString(""));
            }
        }
        else if (type == TCKind._tk_TypeCode)
        {
            result.append(dumpString("string"));
            result.append(dumpString("ManagementServer: TypeCode NOT SUPPORTED"));
        }
        else if (type == TCKind._tk_any)
        {
            result.append(dumpString("any"));
            // The nested Any is dumped to its own field sequence and that whole text becomes one
            // length-prefixed value, which scanAny later parses again from a new buffer.
            result.append(dumpString(dumpAny(any.extract_any(), orb)));
        }
        else
        {
            // Any other kind, such as a struct or sequence, is written as a string tag with a
            // message that gives its numeric kind.
            result.append(dumpString("string"));
            result.append(dumpString((new StringBuffer()).append("ManagementServer: type ").append(type).append(" NOT SUPPORTED").toString()));
        }   
        return result.toString();
    }

    /**
     *  Local static utility method.
     */
    private static String scanString(StringBuffer stringBuffer)
    {
        String result = "";
        // An empty buffer gives an empty string, which scanAny treats as having no type field.
        if (stringBuffer == null || stringBuffer.length() == 0)
        {
            return result;
        }
        String string = stringBuffer.toString();
        int index = string.indexOf('[');
        // With no '[', or a '[' at the start so there is no length digit, the rest of the buffer
        // is thrown away and an empty string returned.
        if (index <= 0)
        {
            stringBuffer.setLength(0);
            return result;
        }
        String lengthString = (string.substring(0, index));
        // A prefix that is not a number throws NumberFormatException; nothing in this method
        // catches it.
        int length = Integer.parseInt(lengthString);
        result = string.substring(index + 1, index + 1 + length);
        // Removes the length digits, '[', the text and the closing ']' from the buffer. For
        // "3[abc]6[string]" the index is 1, the length is 3, and the buffer keeps "6[string]".
        stringBuffer.delete(0, index + 1 + length + 1);
        return result;
    }

    /**
     *  Local static utility method.
     */
    private static Any scanAny(StringBuffer stringBuffer, ORB orb)
    {
        Any result = null;
        // The type field is read first; an empty type means nothing was encoded, and null is
        // returned in place of an Any.
        String type = scanString(stringBuffer);
        if (type == null || type.length() == 0)
        {
            return result;
        }
        // The value field is read before the type is checked, so the buffer moves past both fields
        // whatever the type is.
        String value = scanString(stringBuffer);
        result = orb.create_any();
        try
        {
            // "null" leaves the Any uninitialised.
            if (type.equals("null"))
            {
                // do nothing
            }
            else if (type.equals("boolean"))
            {
                // Boolean.valueOf gives true only for "true", ignoring case; any other text
                // becomes false instead of an error.
                result.insert_boolean(Boolean.valueOf(value).booleanValue());
            }
            else if (type.equals("octet"))
            {
                Byte valueByte = Byte.valueOf(value);
                result.insert_octet(valueByte.byteValue());
            }
            else if (type.equals("char"))
            {
                char valueChar = (char)(Integer.parseInt(value));
                result.insert_char(valueChar);
            }
            else if (type.equals("wchar"))
            {
                char valueChar = (char)(Integer.parseInt(value));
                result.insert_wchar(valueChar);
            }
            else if (type.equals("string"))
            {
                result.insert_string(value);
            }
            else if (type.equals("wstring"))
            {
                result.insert_wstring(value);
            }
            else if (type.equals("short"))
            {
                short valueShort = Short.parseShort(value);
                result.insert_short(valueShort);
            }
            else if (type.equals("ushort"))
            {
                short valueShort = Short.parseShort(value);
                result.insert_ushort(valueShort);
            }
            else if (type.equals("long"))
            {
                int valueInt = Integer.parseInt(value);
                result.insert_long(valueInt);
            }
            else if (type.equals("ulong"))
            {
                int valueInt = Integer.parseInt(value);
                // ulong is parsed as a signed int to match the signed value extract_ulong gives
                // dumpAny, and ulonglong below does the same with long.
                result.insert_ulong(valueInt);
            }
            else if (type.equals("longlong"))
            {
                long valueLong = Long.parseLong(value);
                result.insert_longlong(valueLong);
            }
            else if (type.equals("ulonglong"))
            {
                long valueLong = Long.parseLong(value);
                result.insert_ulonglong(valueLong);
            }
            else if (type.equals("float"))
            {
                float valueFloat = Float.parseFloat(value);
                result.insert_float(valueFloat);
            }
            else if (type.equals("double"))
            {
                double valueDouble = Double.parseDouble(value);
                result.insert_double(valueDouble);
            }
            else if (type.equals("objref"))
            {
                try
                {
                    // If the text is not a valid object reference, the Any holds an explanatory
                    // string instead of an objref.
                    result.insert_Object(orb.string_to_object(value));
                }
                catch (java.lang.Exception ex)
                {
                    result.insert_string("ManagementServer: OBJECT NOT FOUND");
                }
            }
            else if (type.equals("any"))
            {
                // The value field holds a complete nested encoding (type field then value field),
                // which is scanned recursively from a new buffer.
                result.insert_any(scanAny(new StringBuffer(value), orb));
            }
            else
            {
                result.insert_string("ManagementServer: UNKNOWN TYPE");
            }
        }
        catch (java.lang.Exception ex)
        {
            // Parse errors such as bad numbers leave the Any as a string holding this message, so
            // one bad field does not stop the rest of the property being read.
            result.insert_string("ManagementServer: UNABLE TO SCAN");
        }
        return result;    
    }

}
