/*
 * Converts ServicePendingStatus to and from the CORBA wire form and Any values. write sends the
 * status's int code as an unsigned long, and read maps it back through from_int. insert and
 * extract wrap that same pair in an Any, with a check against type(), which builds an enum
 * TypeCode on first use and caches it in a static field.
 */
package com.gallerel.corba.IT_AppServices.ServiceControlManagerPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ServicePendingStatusHelper
{

    public static ServicePendingStatus extract(Any a)
    {
        // Rejects an Any whose TypeCode differs, for example one holding another enum, before
        // anything is read from its stream.
        if(!a.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(a.create_input_stream());
    }

    public static String id()
    {
        return "IDL:iona.com/IT_AppServices/ServiceControlManager/ServicePendingStatus:1.0";
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static void insert(Any a, ServicePendingStatus that)
    {
        a.type(type());
        OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static void write(OutputStream out, ServicePendingStatus that)
    {
        out.write_ulong(that.value());
    }

    public static ServicePendingStatus read(InputStream in)
    {
        // Codes outside 0 to 3 come back as IT_ENUM_MAX instead of raising an error.
        ServicePendingStatus that = ServicePendingStatus.from_int(in.read_ulong());
        return that;
    }

    public static TypeCode type()
    {
        if(typeCode == null)
        {
            // Names must stay in code order, because a CORBA enum member's wire value is its
            // position in this list.
            String args[] = {
                "SERVICE_PENDING_RUN", "SERVICE_PENDING_PAUSE", "SERVICE_PENDING_RESUME", "SERVICE_PENDING_SHUTDOWN"
            };
            typeCode = _orb().create_enum_tc(id(), "ServicePendingStatus", args);
        }
        return typeCode;
    }

    private static TypeCode typeCode;
}
