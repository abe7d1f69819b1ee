/*
 * Moves Profile_1_0 references into and out of CORBA Any values and narrows plain object
 * references to that interface. insert tags the Any with the cached interface TypeCode and then
 * writes through write, while extract checks that TypeCode before reading through read.
 * Profile_1_0Holder reuses read, write and type().
 */
package com.gallerel.corba.IT_IIOP_Profile;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Generated from IDL interface "Profile_1_0"
 *
**/


public class Profile_1_0Helper {

    public static void insert(Any a, Profile_1_0 that) {
        a.type(type());
        OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static Profile_1_0 extract(Any a) {
        // equal also compares the TypeCode kind, so an Any tagged with an alias of this interface
        // is rejected with BAD_TYPECODE.
        if (!a.type().equal(type())){
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        InputStream in = a.create_input_stream();
        return read(in);
    }


    /**
     * Filled lazily by type() from id() and reused while it stays non-null.
     */
    private static TypeCode _type=null;


    public static TypeCode type() {
        if (_type==null){
            org.omg.CORBA.ORB orb = _orb();
            _type = orb.create_interface_tc(id(), "Profile_1_0");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }


    public static String id() {
        return "IDL:iona.com/IT_IIOP_Profile/Profile_1_0:1.0";
    }


    public static Profile_1_0 read( InputStream in )  {
        throw new org.omg.CORBA.MARSHAL();
    }


    public static void write( OutputStream out, Profile_1_0 that ) {
        throw new org.omg.CORBA.MARSHAL();
    }

    /**
     * Narrow CORBA::Object to Profile_1_0
    **/
    public static Profile_1_0 narrow(org.omg.CORBA.Object that)
        throws org.omg.CORBA.BAD_PARAM
    {
        // Null narrows to null; a non-null reference is cast only when its Java object implements
        // Profile_1_0, and anything else gets BAD_PARAM.
        if (that == null)
            return null;
        if (that instanceof com.gallerel.corba.IT_IIOP_Profile.Profile_1_0)
            return (com.gallerel.corba.IT_IIOP_Profile.Profile_1_0) that;
        else
            throw new org.omg.CORBA.BAD_PARAM();
    }
}
