/*
 * Supplies the TypeCode, repository ID and narrowing for ServiceManager, whose references cannot
 * be marshalled. read and write always throw MARSHAL, so insert, extract on a matching Any, and
 * the holder's _read and _write all end in that exception. narrow accepts only Java objects that
 * already implement ServiceManager.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public class ServiceManagerHelper
{
    private static org.omg.CORBA.TypeCode _type;


    public static void insert( org.omg.CORBA.Any a, ServiceManager that)
    {
a.type( type());
org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
ServiceManagerHelper.write( out, that);
    }

    public static ServiceManager extract( org.omg.CORBA.Any a)
    {

        if ( !a.type().equal( type() ) )
        {
            throw new org.omg.CORBA.BAD_TYPECODE( "Error inserting/extracting value from typecode." );
        }

        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
return ServiceManagerHelper.read( in );
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if ( _type == null )
        {
            _type = _orb().create_interface_tc( ServiceManagerHelper.id(), "ServiceManager" );
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_ServletAdapter/ServiceManager:1.0";
    }

    public static ServiceManager read( org.omg.CORBA.portable.InputStream istream )
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static void write( org.omg.CORBA.portable.OutputStream ostream, ServiceManager value )
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    /**
     * Narrows a CORBA object to the type ServiceManager; only local instances qualify.
     */
    public static ServiceManager narrow( org.omg.CORBA.Object that )
        throws org.omg.CORBA.BAD_PARAM
    {
        // A null reference narrows to null instead of failing.
        if ( that == null )
            return null;

        if ( that instanceof ServiceManager )
            return (ServiceManager)that;

            // Any other object raises BAD_PARAM without an _is_a check, so references that only
            // point to a ServiceManager are refused.
            throw new org.omg.CORBA.BAD_PARAM();
    }

}
