/*
 * Converts TLSComponentFactory references to and from CORBA Any values and narrows object
 * references to that interface. insert stamps the Any with the lazily built interface TypeCode and
 * then writes through write, while extract first requires an equal TypeCode and then reads through
 * read. TLSComponentFactoryHolder uses read, write and type() from here.
 */
package com.gallerel.corba.IT_IIOP_Profile;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Generated from IDL interface "TLSComponentFactory"
 *
**/


public class TLSComponentFactoryHelper {

    public static void insert(Any a, TLSComponentFactory that) {
        a.type(type());
        OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static TLSComponentFactory extract(Any a) {
        // equal also compares the TypeCode kind, so an Any carrying an alias of this interface
        // fails with BAD_TYPECODE.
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
            _type = orb.create_interface_tc(id(), "TLSComponentFactory");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        // ORB.init() with no arguments returns the process-wide singleton ORB, which is enough for
        // building TypeCodes.
        return org.omg.CORBA.ORB.init();
    }


    public static String id() {
        return "IDL:iona.com/IT_IIOP_Profile/TLSComponentFactory:1.0";
    }


    public static TLSComponentFactory read( InputStream in )  {
        throw new org.omg.CORBA.MARSHAL();
    }


    public static void write( OutputStream out, TLSComponentFactory that ) {
        throw new org.omg.CORBA.MARSHAL();
    }

    /**
     * Narrow CORBA::Object to TLSComponentFactory
    **/
    public static TLSComponentFactory narrow(org.omg.CORBA.Object that)
        throws org.omg.CORBA.BAD_PARAM
    {
        // A null reference yields null; others are cast only when the object implements
        // TLSComponentFactory, and BAD_PARAM is thrown for anything else.
        if (that == null)
            return null;
        if (that instanceof com.gallerel.corba.IT_IIOP_Profile.TLSComponentFactory)
            return (com.gallerel.corba.IT_IIOP_Profile.TLSComponentFactory) that;
        else
            throw new org.omg.CORBA.BAD_PARAM();
    }
}
