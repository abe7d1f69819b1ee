/*
 * Converts SSLComponentFactory references to and from CORBA Any values and narrows object
 * references to that interface. insert sets the Any's TypeCode to the lazily built interface
 * TypeCode and then writes through write; extract first checks that TypeCode for equality and then
 * reads through read. SSLComponentFactoryHolder uses read, write and type() from here.
 */
package com.gallerel.corba.IT_IIOP_Profile;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Generated from IDL interface "SSLComponentFactory"
 *
**/


public class SSLComponentFactoryHelper {

    public static void insert(Any a, SSLComponentFactory that) {
        a.type(type());
        OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static SSLComponentFactory extract(Any a) {
        // equal also compares the TypeCode kind, so an Any carrying an alias of this interface
        // fails and gets BAD_TYPECODE.
        if (!a.type().equal(type())){
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        InputStream in = a.create_input_stream();
        return read(in);
    }


    /**
     * Filled by the first type() call and reused while non-null.
     */
    private static TypeCode _type=null;


    public static TypeCode type() {
        if (_type==null){
            org.omg.CORBA.ORB orb = _orb();
            _type = orb.create_interface_tc(id(), "SSLComponentFactory");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        // ORB.init() with no arguments returns the process-wide singleton ORB, which is enough for
        // creating TypeCodes.
        return org.omg.CORBA.ORB.init();
    }


    public static String id() {
        return "IDL:iona.com/IT_IIOP_Profile/SSLComponentFactory:1.0";
    }


    public static SSLComponentFactory read( InputStream in )  {
        throw new org.omg.CORBA.MARSHAL();
    }


    public static void write( OutputStream out, SSLComponentFactory that ) {
        throw new org.omg.CORBA.MARSHAL();
    }

    /**
     * Narrow CORBA::Object to SSLComponentFactory
    **/
    public static SSLComponentFactory narrow(org.omg.CORBA.Object that)
        throws org.omg.CORBA.BAD_PARAM
    {
        // A null reference yields null; non-null references are cast only if their object
        // implements SSLComponentFactory, otherwise BAD_PARAM is thrown.
        if (that == null)
            return null;
        if (that instanceof com.gallerel.corba.IT_IIOP_Profile.SSLComponentFactory)
            return (com.gallerel.corba.IT_IIOP_Profile.SSLComponentFactory) that;
        else
            throw new org.omg.CORBA.BAD_PARAM();
    }
}
