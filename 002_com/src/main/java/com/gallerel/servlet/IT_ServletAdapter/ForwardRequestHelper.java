/*
 * Converts the ForwardRequest exception to and from CORBA streams and Any values, and supplies its
 * exception TypeCode. insert and extract go through write and read, which lay out the repository
 * ID string followed by the forward_reference object. type() builds its TypeCode on first use
 * through the ORB from _orb() and caches it in _type.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public class ForwardRequestHelper
{
    private static org.omg.CORBA.TypeCode _type;


    public static void insert( org.omg.CORBA.Any a, ForwardRequest that)
    {
// Setting the type before streaming lets a later extract pass its equal check against type().
a.type( type());
org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
ForwardRequestHelper.write( out, that);
    }

    public static ForwardRequest extract( org.omg.CORBA.Any a)
    {

        // Only an exact TypeCode match is accepted; any other content raises BAD_TYPECODE before
        // anything is read.
        if ( !a.type().equal( type() ) )
        {
            throw new org.omg.CORBA.BAD_TYPECODE( "Error inserting/extracting value from typecode." );
        }

        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
return ForwardRequestHelper.read( in );
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if ( _type == null )
        {
            org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[1];
            org.omg.CORBA.TypeCode tcOf_members0 = null;
            tcOf_members0 = _orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_objref );
            members[0] = new org.omg.CORBA.StructMember(
               "forward_reference",
                tcOf_members0,
                null);
            _type = _orb().create_exception_tc(ForwardRequestHelper.id(), "ForwardRequest", members );
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_ServletAdapter/ForwardRequest:1.0";
    }

    public static ForwardRequest read( org.omg.CORBA.portable.InputStream istream )
    {
        ForwardRequest value = new ForwardRequest();
        // read and discard the repository ID
        istream.read_string();
        // The order must mirror write: the ID string is consumed first, then the object reference.
        value.forward_reference = istream.read_Object();
        return value;
    }

    public static void write( org.omg.CORBA.portable.OutputStream ostream, ForwardRequest value )
    {
        // write the repository ID
        ostream.write_string(id());
        ostream.write_Object( value.forward_reference);
    }

}
