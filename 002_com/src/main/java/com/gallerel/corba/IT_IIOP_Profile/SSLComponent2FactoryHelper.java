/*
 * Converts SSLComponent2Factory references to and from CORBA Any values and narrows object
 * references to that interface. insert stamps the Any with the lazily built interface TypeCode and
 * then writes through write, while extract first demands an equal TypeCode and then reads through
 * read. SSLComponent2FactoryHolder uses read, write and type() from here.
 */
package com.gallerel.corba.IT_IIOP_Profile;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Generated from IDL interface "SSLComponent2Factory"
 *
**/


public class SSLComponent2FactoryHelper {

    public static void insert(Any a, SSLComponent2Factory that) {
        a.type(type());
        OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static SSLComponent2Factory extract(Any a) {
        // equal also checks the TypeCode kind, so an alias of this interface does not match and
        // BAD_TYPECODE is thrown.
        if (!a.type().equal(type())){
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        InputStream in = a.create_input_stream();
        return read(in);
    }


    /**
     * Set on the first type() call and reused while non-null.
     */
    private static TypeCode _type=null;


    public static TypeCode type() {
        if (_type==null){
            org.omg.CORBA.ORB orb = _orb();
            _type = orb.create_interface_tc(id(), "SSLComponent2Factory");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        // ORB.init() without arguments returns the process-wide singleton ORB, which is enough for
        // building TypeCodes.
        return org.omg.CORBA.ORB.init();
    }


    public static String id() {
        return "IDL:iona.com/IT_IIOP_Profile/SSLComponent2Factory:1.0";
    }


    public static SSLComponent2Factory read( InputStream in )  {
        throw new org.omg.CORBA.MARSHAL();
    }


    public static void write( OutputStream out, SSLComponent2Factory that ) {
        throw new org.omg.CORBA.MARSHAL();
    }

    /**
     * Narrow CORBA::Object to SSLComponent2Factory
    **/
    public static SSLComponent2Factory narrow(org.omg.CORBA.Object that)
        throws org.omg.CORBA.BAD_PARAM
    {
        // A null reference yields null; otherwise the cast happens only when the object implements
        // SSLComponent2Factory, and BAD_PARAM is thrown for anything else.
        if (that == null)
            return null;
        if (that instanceof com.gallerel.corba.IT_IIOP_Profile.SSLComponent2Factory)
            return (com.gallerel.corba.IT_IIOP_Profile.SSLComponent2Factory) that;
        else
            throw new org.omg.CORBA.BAD_PARAM();
    }
}
