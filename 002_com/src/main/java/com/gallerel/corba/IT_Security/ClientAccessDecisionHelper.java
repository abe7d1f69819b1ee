package com.gallerel.corba.IT_Security;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper for the local interface ClientAccessDecision; a local object never goes on the wire, so read and
 * write refuse with MARSHAL.
 */
public class ClientAccessDecisionHelper
{
    private static TypeCode _type;

    public static void insert (final Any any, final ClientAccessDecision that)
    {
        // The reference goes straight into the Any, because write always throws MARSHAL.
        any.insert_Object (that, type ());
    }

    public static ClientAccessDecision extract (final Any any)
    {
        // There is no type code check here. narrow raises BAD_PARAM for anything that is not a
        // ClientAccessDecision.
        return narrow (any.extract_Object ());
    }

    public static TypeCode type ()
    {
        if (_type == null)
        {
            // Cached after the first call.
            _type = ORB.init ().create_interface_tc (id (), "ClientAccessDecision");
        }
        return _type;
    }

    public static String id ()
    {
        return "IDL:iona.com/IT_Security/ClientAccessDecision:1.0";
    }

    public static ClientAccessDecision read (final InputStream in)
    {
        throw new MARSHAL ();
    }

    public static void write (final OutputStream out, final ClientAccessDecision s)
    {
        throw new MARSHAL ();
    }

    /**
     * Only an object that already implements ClientAccessDecision narrows. There is no _is_a or
     * stub path.
     */
    public static ClientAccessDecision narrow (final org.omg.CORBA.Object obj)
    {
        if (obj == null)
            return null;
        if (obj instanceof ClientAccessDecision)
            return (ClientAccessDecision) obj;
        throw new BAD_PARAM ("Narrow failed");
    }
}
