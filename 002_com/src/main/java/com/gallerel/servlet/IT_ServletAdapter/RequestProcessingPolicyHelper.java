/*
 * Marshals RequestProcessingPolicy references and supplies their interface TypeCode. write sends
 * the reference as a plain CORBA object. read takes one back from the stream and passes it through
 * narrow, which returns local implementations directly, checks other references with _is_a and
 * wraps accepted ones in a _RequestProcessingPolicyStub. insert and extract reach the same read
 * and write through an Any.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public class RequestProcessingPolicyHelper
{
    private static org.omg.CORBA.TypeCode _type;


    public static void insert( org.omg.CORBA.Any a, RequestProcessingPolicy that)
    {
a.type( type());
org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
RequestProcessingPolicyHelper.write( out, that);
    }

    public static RequestProcessingPolicy extract( org.omg.CORBA.Any a)
    {

        if ( !a.type().equal( type() ) )
        {
            throw new org.omg.CORBA.BAD_TYPECODE( "Error inserting/extracting value from typecode." );
        }

        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
return RequestProcessingPolicyHelper.read( in );
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if ( _type == null )
        {
            _type = _orb().create_interface_tc( RequestProcessingPolicyHelper.id(), "RequestProcessingPolicy" );
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_ServletAdapter/RequestProcessingPolicy:1.0";
    }

    public static RequestProcessingPolicy read( org.omg.CORBA.portable.InputStream istream )
    {
        // A null reference read from the stream stays null, because narrow returns null for it.
        return RequestProcessingPolicyHelper.narrow( istream.read_Object() );
    }

    public static void write( org.omg.CORBA.portable.OutputStream ostream, RequestProcessingPolicy value )
    {
        ostream.write_Object( (org.omg.CORBA.Object)value );
    }

    /**
     * Narrows a CORBA object to the type RequestProcessingPolicy.
     */
    public static RequestProcessingPolicy narrow( org.omg.CORBA.Object that )
        throws org.omg.CORBA.BAD_PARAM
    {
        if ( that == null )
            return null;

        if ( that instanceof RequestProcessingPolicy )
            return (RequestProcessingPolicy)that;

        // _is_a can involve a remote call; a false answer raises BAD_PARAM rather than returning
        // null.
        if ( !that._is_a( id() ) )
            throw new org.omg.CORBA.BAD_PARAM();

        _RequestProcessingPolicyStub stub = new _RequestProcessingPolicyStub();
        // The stub takes over the incoming reference's delegate, so its calls go to the same
        // target object.
        stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) that)._get_delegate());
        return stub;
    }

}
