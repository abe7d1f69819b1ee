/*
 * Converts the DaemonMonitoringConnectionNotExist exception to and from Any values and CDR
 * streams. The exception carries no members, so its encoding is only the repository id string:
 * write emits id() and read discards one string before returning a new instance. type() builds the
 * exception TypeCode with an empty member list on its first call and returns the cached copy after
 * that. insert and extract both depend on it.
 */
package com.gallerel.corba.IT_PersistentServer;

import org.omg.CORBA.Any;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class DaemonMonitoringConnectionNotExistHelper
{
    /**
     * Cached TypeCode, filled lazily by type().
     */
    private static TypeCode _type;

    public static void insert(Any any, DaemonMonitoringConnectionNotExist s)
    {
        any.type(type());
        write(any.create_output_stream(), s);
    }

    public static DaemonMonitoringConnectionNotExist extract(Any any)
    {
        // Only an exactly equal TypeCode passes; any mismatch raises BAD_TYPECODE instead of
        // reading.
        if(!any.type().equal(type()))
        {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        else
        {
            return read(any.create_input_stream());
        }
    }

    public static TypeCode type()
    {
        if(_type == null)
        {
            org.omg.CORBA.StructMember members[] = new org.omg.CORBA.StructMember[0];
            _type = _orb().create_exception_tc(id(), "DaemonMonitoringConnectionNotExist", members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:IT_PersistentServer/DaemonMonitoringConnectionNotExist:1.0";
    }

    public static DaemonMonitoringConnectionNotExist read(InputStream _input)
    {
        DaemonMonitoringConnectionNotExist _ret = new DaemonMonitoringConnectionNotExist();
        // Skips the repository id; the returned instance has nothing else to fill.
        _input.read_string();
        return _ret;
    }

    public static void write(OutputStream _out, DaemonMonitoringConnectionNotExist _value)
    {
        _out.write_string(id());
    }

    public DaemonMonitoringConnectionNotExistHelper()
    {
    }
}
