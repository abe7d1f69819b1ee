/*
 * Marshals ReplicaRefList, an unbounded sequence of object references, as a Java array of
 * org.omg.CORBA.Object. An unsigned long element count comes first. Each element is then written
 * with write_Object and read back with read_Object at the same index. insert and extract wrap this
 * for Any values. type() builds an alias TypeCode over a sequence of the primitive
 * object-reference TypeCode on first use.
 */
package com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Generated from IDL definition of alias "ReplicaRefList"
 */

public class ReplicaRefListHelper
{
    /**
     * Cached after the first type() call and shared by insert and extract.
     */
    private static TypeCode _type;
    public static ORB _orb()
    {
        return ORB.init();
    }

    public static org.omg.CORBA.Object[] extract(Any any)
    {
        // equivalent lets an Any typed as the unaliased sequence pass the check, not only the
        // aliased type.
        if (!any.type().equivalent(type()))
            throw new BAD_TYPECODE( "Error inserting/extracting value from typecode." );
        return (org.omg.CORBA.Object[])read( any.create_input_stream() );
    }

    public static String id()
    {
        return "IDL:iona.com/IT_POALocatorAdmin/CachedPOA/ReplicaRefList:1.0";
    }

    public static void insert(Any any, org.omg.CORBA.Object[] value)
    {
        any.type( type() );
        OutputStream _stream = any.create_output_stream();
        write( _stream, value );
    }

    public static org.omg.CORBA.Object[] read(InputStream _stream)
    {
        org.omg.CORBA.Object value[] = null;
        // The count read here sets the array size; for a count of 3, three references are read in
        // order into indexes 0 to 2.
        int _l_seq0 = _stream.read_ulong();
        value = new org.omg.CORBA.Object[_l_seq0];
        try
        {
            type().content_type();
            for(int _i_seq0 = 0; _i_seq0 < _l_seq0; _i_seq0++)
                value[_i_seq0] = _stream.read_Object();
        }
        catch (BadKind _e) {}
        return value;
    }

    public static TypeCode type()
    {
        if (_type == null)
        {
            TypeCode _tc;
            // The element TypeCode is the generic object reference, so references of any interface
            // type fit in the sequence.
            _tc = _orb().get_primitive_tc( TCKind.tk_objref );
            _tc = _orb().create_sequence_tc( 0, _tc );
            _type = _orb().create_alias_tc(id(), "ReplicaRefList", _tc);
        }
        return _type;
    }

    public static void write(OutputStream _stream, org.omg.CORBA.Object[] value)
    {
        // value must be non-null; elements are written in index order so that read puts them back
        // at the same positions.
        _stream.write_ulong(value.length);
        for(int _i_seq0 = 0; _i_seq0 < value.length; _i_seq0++)
            _stream.write_Object(value[_i_seq0]);
    }

}
