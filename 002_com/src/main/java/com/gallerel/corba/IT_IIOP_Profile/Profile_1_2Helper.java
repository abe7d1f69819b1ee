/*
 * Treats Profile_1_2 as an alias of Profile_1_1: values are Profile_1_1 references, and read and
 * write forward to Profile_1_1Helper, so both names share one stream form. Only the TypeCode
 * differs, an alias TypeCode wrapping the interface TypeCode of Profile_1_1.
 */
package com.gallerel.corba.IT_IIOP_Profile;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
* Generated from IDL alias "Profile_1_2"
*/


public class Profile_1_2Helper {

    public static void insert(Any a, Profile_1_1 that) {
        a.type(type());
        OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static Profile_1_1 extract(Any a) {
        // equivalent ignores alias wrappers, so an Any tagged with the plain Profile_1_1 TypeCode
        // passes this check as well as one tagged with Profile_1_2.
        if (!a.type().equivalent(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        InputStream in = a.create_input_stream();
        return read(in);
    }


    private static TypeCode _type=null;


    public static TypeCode type() {
        if (_type==null){
            org.omg.CORBA.ORB orb = _orb();
            // Builds or reuses the TypeCode cached in Profile_1_1Helper, which becomes the aliased
            // content.
            TypeCode original_type = Profile_1_1Helper.type();
            _type = orb.create_alias_tc(id(),
                       "Profile_1_2", original_type);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }


    public static String id() {
        return "IDL:iona.com/IT_IIOP_Profile/Profile_1_2:1.0";
    }


    public static Profile_1_1 read( InputStream in )  {
        return Profile_1_1Helper.read( in );
    }


    public static void write( OutputStream out, Profile_1_1 that ) {
        Profile_1_1Helper.write( out, that );
    }

}
