/*
 * Marshals ServletAdapter references, builds their cached interface TypeCode, and narrows plain
 * CORBA objects to the interface. write puts the reference on the stream as an object, and read
 * takes one off and narrows it, so null or foreign references follow narrow's rules.
 * ServletAdapterListHelper uses read, write and type() for each element of a ServletAdapter
 * sequence.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public class ServletAdapterHelper
{
    private static org.omg.CORBA.TypeCode _type;


    public static void insert( org.omg.CORBA.Any a, ServletAdapter that)
    {
a.type( type());
org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
ServletAdapterHelper.write( out, that);
    }

    public static ServletAdapter extract( org.omg.CORBA.Any a)
    {

        if ( !a.type().equal( type() ) )
        {
            throw new org.omg.CORBA.BAD_TYPECODE( "Error inserting/extracting value from typecode." );
        }

        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
return ServletAdapterHelper.read( in );
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if ( _type == null )
        {
            // The TypeCode is created once and reused, including as the element type inside the
            // list TypeCode.
            _type = _orb().create_interface_tc( ServletAdapterHelper.id(), "ServletAdapter" );
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_ServletAdapter/ServletAdapter:1.0";
    }

    public static ServletAdapter read( org.omg.CORBA.portable.InputStream istream )
    {
        return ServletAdapterHelper.narrow( istream.read_Object() );
    }

    public static void write( org.omg.CORBA.portable.OutputStream ostream, ServletAdapter value )
    {
        ostream.write_Object( (org.omg.CORBA.Object)value );
    }

    /**
     * Narrows a CORBA object to the type ServletAdapter.
     */
    public static ServletAdapter narrow( org.omg.CORBA.Object that )
        throws org.omg.CORBA.BAD_PARAM
    {
        if ( that == null )
            return null;

        if ( that instanceof ServletAdapter )
            return (ServletAdapter)that;

        // References that are neither local implementations nor pass _is_a for this ID raise
        // BAD_PARAM.
        if ( !that._is_a( id() ) )
            throw new org.omg.CORBA.BAD_PARAM();

        _ServletAdapterStub stub = new _ServletAdapterStub();
        stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) that)._get_delegate());
        return stub;
    }

}
