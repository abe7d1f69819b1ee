/*
 * Moves Profile_1_1 references into and out of CORBA Any values and narrows plain object
 * references to that interface. insert sets the Any's TypeCode before writing through write, and
 * extract compares TypeCodes before reading through read. The cached TypeCode from type() is also
 * used by Profile_1_2Helper and Profile_1_1Holder.
 */
package com.gallerel.corba.IT_IIOP_Profile;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Generated from IDL interface "Profile_1_1"
 *
**/


public class Profile_1_1Helper {

    public static void insert(Any a, Profile_1_1 that) {
        a.type(type());
        OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static Profile_1_1 extract(Any a) {
        // equal requires an exact TypeCode match, so an Any tagged with the Profile_1_2 alias
        // fails here and gets BAD_TYPECODE.
        if (!a.type().equal(type())){
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        InputStream in = a.create_input_stream();
        return read(in);
    }


    private static TypeCode _type=null;


    /**
     * Built on first call and reused afterwards; Profile_1_2Helper passes this result as the
     * content of its alias TypeCode.
     */
    public static TypeCode type() {
        if (_type==null){
            org.omg.CORBA.ORB orb = _orb();
            _type = orb.create_interface_tc(id(), "Profile_1_1");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }


    public static String id() {
        return "IDL:iona.com/IT_IIOP_Profile/Profile_1_1:1.0";
    }


    public static Profile_1_1 read( InputStream in )  {
        throw new org.omg.CORBA.MARSHAL();
    }


    public static void write( OutputStream out, Profile_1_1 that ) {
        throw new org.omg.CORBA.MARSHAL();
    }

    /**
     * Narrow CORBA::Object to Profile_1_1
    **/
    public static Profile_1_1 narrow(org.omg.CORBA.Object that)
        throws org.omg.CORBA.BAD_PARAM
    {
        // Null input gives null back; other references are cast only if their object implements
        // Profile_1_1, else BAD_PARAM is thrown.
        if (that == null)
            return null;
        if (that instanceof com.gallerel.corba.IT_IIOP_Profile.Profile_1_1)
            return (com.gallerel.corba.IT_IIOP_Profile.Profile_1_1) that;
        else
            throw new org.omg.CORBA.BAD_PARAM();
    }
}
