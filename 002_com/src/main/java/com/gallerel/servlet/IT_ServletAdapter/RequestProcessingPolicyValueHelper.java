/*
 * Marshals RequestProcessingPolicyValue as a CORBA enum. write sends value() as an unsigned long,
 * and read maps the number back through from_int. type() builds a cached enum TypeCode whose
 * member names follow the codes 0, 1 and 2.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public class RequestProcessingPolicyValueHelper
{
    private static org.omg.CORBA.TypeCode _type;


    public static void insert( org.omg.CORBA.Any a, RequestProcessingPolicyValue that)
    {
a.type( type());
org.omg.CORBA.portable.OutputStream out = a.create_output_stream();

        write(out,that);
    
    }

    public static RequestProcessingPolicyValue extract( org.omg.CORBA.Any a)
    {

        if ( !a.type().equal( type() ) )
        {
            throw new org.omg.CORBA.BAD_TYPECODE( "Error inserting/extracting value from typecode." );
        }

        org.omg.CORBA.portable.InputStream in = a.create_input_stream();

        return read(in);
    
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if ( _type == null )
        {
            // The name order must match the numeric codes, because an enum TypeCode numbers its
            // members by position.
            String[] _names = new String[] {"USE_ACTIVE_OBJECT_MAP_ONLY", "USE_DEFAULT_SERVLET", "USE_SERVLET_MANAGER"};
            _type = _orb().create_enum_tc( RequestProcessingPolicyValueHelper.id(), "RequestProcessingPolicyValue", _names);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_ServletAdapter/RequestProcessingPolicyValue:1.0";
    }

    public static RequestProcessingPolicyValue read( org.omg.CORBA.portable.InputStream istream )
    {
        // A received number outside 0 to 2 comes back as IT_ENUM_MAX. This includes an unsigned
        // long above Integer.MAX_VALUE, which reads as negative once it lands in a Java int.
        return RequestProcessingPolicyValue.from_int(istream.read_ulong());
    }

    public static void write( org.omg.CORBA.portable.OutputStream ostream, RequestProcessingPolicyValue value )
    {
        ostream.write_ulong(value.value());
    }

}
