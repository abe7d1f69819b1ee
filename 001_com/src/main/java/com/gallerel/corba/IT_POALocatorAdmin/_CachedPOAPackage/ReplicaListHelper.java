/*
 * Marshals the ReplicaList alias, an unbounded sequence of Replica structs, as a Java Replica
 * array. write sends the element count as an unsigned long, then each element through
 * ReplicaHelper. read takes the count, allocates an array of that size and fills it in the same
 * order. type() builds a sequence TypeCode over ReplicaHelper.type() on first use and wraps it in
 * an alias that carries the repository ID.
 */
package com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Generated from IDL definition of alias "ReplicaList"
 */

public class ReplicaListHelper
{
    private static TypeCode _type;
    public static ORB _orb()
    {
        return ORB.init();
    }

    public static Replica[] extract(Any any)
    {
        // Uses equivalent, which looks through alias wrapping, so an Any typed as a plain sequence
        // of Replica is also accepted.
        if (!any.type().equivalent(type()))
            throw new BAD_TYPECODE( "Error inserting/extracting value from typecode." );
        return (Replica[])read( any.create_input_stream() );
    }

    public static String id()
    {
        return "IDL:iona.com/IT_POALocatorAdmin/CachedPOA/ReplicaList:1.0";
    }

    public static void insert(Any any, Replica[] value)
    {
        any.type( type() );
        OutputStream _stream = any.create_output_stream();
        write( _stream, value );
    }

    public static Replica[] read(InputStream _stream)
    {
        Replica value[] = null;
        // The count sets the array length; a count of zero gives an empty array and no element
        // reads.
        int _l_seq0 = _stream.read_ulong();
        value = new Replica[_l_seq0];
        try
        {
            type().content_type();
            for(int _i_seq0 = 0; _i_seq0 < _l_seq0; _i_seq0++)
                value[_i_seq0] = ReplicaHelper.read(_stream);
        }
        catch (BadKind _e) {}
        return value;
    }

    public static TypeCode type()
    {
        if (_type == null)
        {
            TypeCode _tc;
            _tc = ReplicaHelper.type( );
            // A bound of 0 makes the sequence unbounded.
            _tc = _orb().create_sequence_tc( 0, _tc );
            _type = _orb().create_alias_tc(id(), "ReplicaList", _tc);
        }
        return _type;
    }

    public static void write(OutputStream _stream, Replica[] value)
    {
        // The length goes first so read knows how many elements follow; for example, a two-element
        // array produces count 2 and then two Replica encodings.
        _stream.write_ulong(value.length);
        for(int _i_seq0 = 0; _i_seq0 < value.length; _i_seq0++)
            ReplicaHelper.write(_stream,value[_i_seq0]);
    }

}
