/*
 * Converts ServletActivator references to and from streams and Any values, and caches their
 * interface TypeCode. write emits the reference as a generic CORBA object, and read turns the
 * incoming object back into a ServletActivator through narrow. narrow hands back local
 * implementations unchanged, checks other references with _is_a, and wraps accepted ones in a
 * _ServletActivatorStub.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public class ServletActivatorHelper
{
    private static org.omg.CORBA.TypeCode _type;


    public static void insert( org.omg.CORBA.Any a, ServletActivator that)
    {
a.type( type());
org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
ServletActivatorHelper.write( out, that);
    }

    public static ServletActivator extract( org.omg.CORBA.Any a)
    {

        // equal requires an exact TypeCode match, so an Any holding another type is refused before
        // any reading.
        if ( !a.type().equal( type() ) )
        {
            throw new org.omg.CORBA.BAD_TYPECODE( "Error inserting/extracting value from typecode." );
        }

        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
return ServletActivatorHelper.read( in );
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if ( _type == null )
        {
            _type = _orb().create_interface_tc( ServletActivatorHelper.id(), "ServletActivator" );
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_ServletAdapter/ServletActivator:1.0";
    }

    public static ServletActivator read( org.omg.CORBA.portable.InputStream istream )
    {
        return ServletActivatorHelper.narrow( istream.read_Object() );
    }

    public static void write( org.omg.CORBA.portable.OutputStream ostream, ServletActivator value )
    {
        ostream.write_Object( (org.omg.CORBA.Object)value );
    }

    /**
     * Narrows a CORBA object to the type ServletActivator.
     */
    public static ServletActivator narrow( org.omg.CORBA.Object that )
        throws org.omg.CORBA.BAD_PARAM
    {
        if ( that == null )
            return null;

        if ( that instanceof ServletActivator )
            return (ServletActivator)that;

        // A reference whose _is_a is false raises BAD_PARAM; only a null input yields null.
        if ( !that._is_a( id() ) )
            throw new org.omg.CORBA.BAD_PARAM();

        _ServletActivatorStub stub = new _ServletActivatorStub();
        // The new stub shares the incoming reference's delegate, so both address the same target.
        stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) that)._get_delegate());
        return stub;
    }

}
