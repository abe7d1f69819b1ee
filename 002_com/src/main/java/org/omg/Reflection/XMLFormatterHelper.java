package org.omg.Reflection;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper for the local interface XMLFormatter; a local object never goes on the wire, so read and
 * write refuse with MARSHAL.
 */
public class XMLFormatterHelper
{
    private static TypeCode _type;

    public static void insert (final Any any, final XMLFormatter that)
    {
        // The Any gets this interface's TypeCode; extract does not check it and leaves that to
        // narrow.
        any.insert_Object (that, type ());
    }

    public static XMLFormatter extract (final Any any)
    {
        return narrow (any.extract_Object ());
    }

    public static TypeCode type ()
    {
        if (_type == null)
        {
            // Built on first use without locking.
            _type = ORB.init ().create_interface_tc (id (), "XMLFormatter");
        }
        return _type;
    }

    public static String id ()
    {
        return "IDL:omg.org/Reflection/XMLFormatter:1.0";
    }

    public static XMLFormatter read (final InputStream in)
    {
        throw new MARSHAL ();
    }

    public static void write (final OutputStream out, final XMLFormatter s)
    {
        throw new MARSHAL ();
    }

    /**
     * Local only: there is no _is_a or stub path, so any object that is not an XMLFormatter
     * instance raises BAD_PARAM.
     */
    public static XMLFormatter narrow (final org.omg.CORBA.Object obj)
    {
        if (obj == null)
            return null;
        if (obj instanceof XMLFormatter)
            return (XMLFormatter) obj;
        throw new BAD_PARAM ("Narrow failed");
    }
}
