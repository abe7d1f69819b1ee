/*
 * Moves TLSComponent references into and out of CORBA Any values and narrows object references to
 * that interface. insert tags the Any with the cached interface TypeCode before writing through
 * write, and extract compares TypeCodes before reading through read. TLSComponentHolder relies on
 * the same read, write and type().
 */
package com.gallerel.corba.IT_IIOP_Profile;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Generated from IDL interface "TLSComponent"
 *
**/


public class TLSComponentHelper {

    public static void insert(Any a, TLSComponent that) {
        a.type(type());
        OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static TLSComponent extract(Any a) {
        // equal checks kind as well as id, so an Any tagged with an alias of this interface is
        // rejected with BAD_TYPECODE.
        if (!a.type().equal(type())){
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        InputStream in = a.create_input_stream();
        return read(in);
    }


    /**
     * Built lazily from id() by type() and kept while non-null.
     */
    private static TypeCode _type=null;


    public static TypeCode type() {
        if (_type==null){
            org.omg.CORBA.ORB orb = _orb();
            _type = orb.create_interface_tc(id(), "TLSComponent");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        // ORB.init() without arguments returns the singleton ORB, which serves for creating
        // TypeCodes.
        return org.omg.CORBA.ORB.init();
    }


    public static String id() {
        return "IDL:iona.com/IT_IIOP_Profile/TLSComponent:1.0";
    }


    public static TLSComponent read( InputStream in )  {
        throw new org.omg.CORBA.MARSHAL();
    }


    public static void write( OutputStream out, TLSComponent that ) {
        throw new org.omg.CORBA.MARSHAL();
    }

    /**
     * Narrow CORBA::Object to TLSComponent
    **/
    public static TLSComponent narrow(org.omg.CORBA.Object that)
        throws org.omg.CORBA.BAD_PARAM
    {
        // Null maps to null; a reference is cast only when its object implements TLSComponent,
        // otherwise BAD_PARAM is thrown.
        if (that == null)
            return null;
        if (that instanceof com.gallerel.corba.IT_IIOP_Profile.TLSComponent)
            return (com.gallerel.corba.IT_IIOP_Profile.TLSComponent) that;
        else
            throw new org.omg.CORBA.BAD_PARAM();
    }
}
