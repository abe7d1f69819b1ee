/*
 * Marshals the ReplicaStatus enum as an unsigned long ordinal and builds its enum TypeCode. write
 * sends value(), and read maps the number back through ReplicaStatus.from_int. insert and extract
 * do the same through an Any, after setting or checking type().
 */
package com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Generated from IDL definition of enum "ReplicaStatus"
 */

public class ReplicaStatusHelper
{
    private static TypeCode _type;
    public static ORB _orb()
    {
        return ORB.init();
    }

    public static ReplicaStatus extract(Any any)
    {
        // Uses equal, so an Any whose TypeCode differs in any way causes BAD_TYPECODE before
        // reading.
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE( "Error inserting/extracting value from typecode." );
        return (ReplicaStatus)read( any.create_input_stream() );
    }

    public static String id()
    {
        return "IDL:iona.com/IT_POALocatorAdmin/CachedPOA/ReplicaStatus:1.0";
    }

    public static void insert(Any any, ReplicaStatus value)
    {
        any.type( type() );
        OutputStream _stream = any.create_output_stream();
        write( _stream, value );
    }

    public static ReplicaStatus read(InputStream _stream)
    {
        // from_int returns the shared constant for 0 to 3; any other number, such as 7, becomes
        // IT_ENUM_MAX rather than raising an exception.
        ReplicaStatus value = ReplicaStatus.from_int(_stream.read_ulong());
        return value;
    }

    public static TypeCode type()
    {
        if (_type == null)
        {
            // Member names are listed by ordinal, index 0 INACTIVE through 3 FAILED_ACTIVATION,
            // matching the int constants in ReplicaStatus.
            String _enum[] =  new String[4];
            _enum[0] = "INACTIVE";
            _enum[1] = "ACTIVE";
            _enum[2] = "ACTIVATING";
            _enum[3] = "FAILED_ACTIVATION";
            _type = _orb().create_enum_tc(id(), "ReplicaStatus", _enum);
        }
        return _type;
    }

    public static void write(OutputStream _stream, ReplicaStatus value)
    {
        // value must be non-null, because value() is called on it.
        _stream.write_ulong(value.value());
    }

}
