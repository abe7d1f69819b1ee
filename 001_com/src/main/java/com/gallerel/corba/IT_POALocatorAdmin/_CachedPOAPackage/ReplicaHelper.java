/*
 * Converts the Replica struct to and from CORBA streams and Any values, and builds its TypeCode.
 * read and write handle the fields in one fixed order: the ORB name string first, then the status
 * enum through ReplicaStatusHelper. The two methods must stay in step with each other. insert and
 * extract wrap them, and set or check the Any's TypeCode from type().
 */
package com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Generated from IDL definition of struct "Replica"
 */

public class ReplicaHelper
{
    /**
     * Built on the first call to type() and reused after that.
     */
    private static TypeCode _type;
    public static ORB _orb()
    {
        return ORB.init();
    }

    public static Replica extract(Any any)
    {
        // Uses equal, so the Any's TypeCode must match exactly; otherwise BAD_TYPECODE is thrown
        // before any bytes are read.
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE( "Error inserting/extracting value from typecode." );
        return (Replica)read( any.create_input_stream() );
    }

    public static String id()
    {
        return "IDL:iona.com/IT_POALocatorAdmin/CachedPOA/Replica:1.0";
    }

    public static void insert(Any any, Replica value)
    {
        // The TypeCode is set before the value is written, so the Any describes what it holds.
        any.type( type() );
        OutputStream _stream = any.create_output_stream();
        write( _stream, value );
    }

    public static Replica read(InputStream _stream)
    {
        Replica value = new Replica();
        value.orb_name=_stream.read_string();
        value.status=ReplicaStatusHelper.read(_stream);
        return value;
    }

    public static TypeCode type()
    {
        if (_type == null)
        {
            // Member order in the TypeCode, orb_name then status, mirrors the order that read and
            // write use on the stream.
            StructMember[] _s =  new StructMember[2];
            TypeCode _tc;
            _tc = _orb().get_primitive_tc( TCKind.tk_string );
            _s[0] = new StructMember("orb_name",_tc,null);
            _tc = ReplicaStatusHelper.type( );
            _s[1] = new StructMember("status",_tc,null);
            _type = _orb().create_struct_tc(id(), "Replica", _s);
        }
        return _type;
    }

    public static void write(OutputStream _stream, Replica value)
    {
        // value must be non-null, since its fields are read directly.
        _stream.write_string(value.orb_name);
        ReplicaStatusHelper.write(_stream,value.status);
    }

}
