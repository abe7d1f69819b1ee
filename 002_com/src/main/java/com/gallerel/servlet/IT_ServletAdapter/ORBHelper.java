/*
 * Describes an ORB as a native IDL type. type() yields a cached native TypeCode, while read and
 * write always throw MARSHAL, so an ORB value cannot be put on or taken off a stream.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public class ORBHelper
{
    private static org.omg.CORBA.TypeCode _type;


    public static void insert( org.omg.CORBA.Any a, org.omg.CORBA.ORB that)
    {
a.type( type());
org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
ORBHelper.write( out, that);
    }

    public static org.omg.CORBA.ORB extract( org.omg.CORBA.Any a)
    {

        // The TypeCode check runs first; an Any that matches still ends in MARSHAL from read.
        if ( !a.type().equal( type() ) )
        {
            throw new org.omg.CORBA.BAD_TYPECODE( "Error inserting/extracting value from typecode." );
        }

        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
return ORBHelper.read( in );
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if ( _type == null )
        {
            // A native TypeCode carries only an ID and a name, with no member layout.
            _type = _orb().create_native_tc( id(), "ORB" );
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_ServletAdapter/ORB:1.0";
    }

    public static org.omg.CORBA.ORB read( org.omg.CORBA.portable.InputStream istream )
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static void write( org.omg.CORBA.portable.OutputStream ostream, org.omg.CORBA.ORB value )
    {
        throw new org.omg.CORBA.MARSHAL();
    }

}
