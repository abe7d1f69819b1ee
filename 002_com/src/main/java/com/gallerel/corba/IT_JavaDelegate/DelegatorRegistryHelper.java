/*
 * Maps the DelegatorRegistry interface onto CORBA Any values and streams, for
 * DelegatorRegistryHolder and for callers holding an Any. type() builds the interface TypeCode on
 * first use from the singleton ORB and caches it in _type. insert stamps that TypeCode on the Any
 * before calling write, and extract checks it before calling read.
 */
package com.gallerel.corba.IT_JavaDelegate;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class DelegatorRegistryHelper {
    private static TypeCode _type;

    public static void insert(Any any_, DelegatorRegistry value_) {
        any_.type(type());
        write(any_.create_output_stream(), value_);
    }

    public static DelegatorRegistry extract(Any any_) {
        // A mismatched TypeCode throws BAD_TYPECODE before any stream is opened; a match reaches
        // read, which throws MARSHAL.
        if (any_.type().equal(type()) == false)
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any_.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null)
            _type = _orb().create_interface_tc(
                    id(), "DelegatorRegistry");
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_JavaDelegate/DelegatorRegistry:1.0";
    }

    public static DelegatorRegistry read(InputStream in_) {
        throw new MARSHAL();
    }

    public static void write(OutputStream out_, DelegatorRegistry value_) {
        throw new MARSHAL();
    }

    public static com.gallerel.corba.IT_JavaDelegate.DelegatorRegistry narrow(
            org.omg.CORBA.Object obj_) throws org.omg.CORBA.BAD_PARAM {
        // Null passes through as null; only an object that is already a Java DelegatorRegistry is
        // returned, and anything else throws BAD_PARAM.
        if (obj_ == null) {
            return null;
        } else if (obj_ instanceof com.gallerel.corba.IT_JavaDelegate.DelegatorRegistry) {
            return (com.gallerel.corba.IT_JavaDelegate.DelegatorRegistry) obj_;
        } else {
            throw new org.omg.CORBA.BAD_PARAM();
        }
    }

}
