/*
 * Converts between the Delegator interface and CORBA's generic containers. insert and extract move
 * a value through an Any, and read and write are the stream hooks that both they and
 * DelegatorHolder call. type() supplies the lazily built interface TypeCode, and narrow casts a
 * plain object reference. Both stream hooks throw MARSHAL on every call, so insert fails after the
 * Any's type has already been set, and extract fails after its type check passes.
 */
package com.gallerel.corba.IT_JavaDelegate;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class DelegatorHelper {
    private static TypeCode _type;

    public static void insert(Any any_, Delegator value_) {
        any_.type(type());
        write(any_.create_output_stream(), value_);
    }

    public static Delegator extract(Any any_) {
        if (any_.type().equal(type()) == false)
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any_.create_input_stream());
    }

    public static TypeCode type() {
        // The TypeCode is built once from the singleton ORB and then reused; its repository id
        // comes from id() and is what extract compares against.
        if (_type == null)
            _type = _orb().create_interface_tc(
                    id(), "Delegator");
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_JavaDelegate/Delegator:1.0";
    }

    public static Delegator read(InputStream in_) {
        throw new MARSHAL();
    }

    public static void write(OutputStream out_, Delegator value_) {
        throw new MARSHAL();
    }

    public static com.gallerel.corba.IT_JavaDelegate.Delegator narrow(
            org.omg.CORBA.Object obj_) throws org.omg.CORBA.BAD_PARAM {
        if (obj_ == null) {
            return null;
        } else if (obj_ instanceof com.gallerel.corba.IT_JavaDelegate.Delegator) {
            return (com.gallerel.corba.IT_JavaDelegate.Delegator) obj_;
        } else {
            throw new org.omg.CORBA.BAD_PARAM();
        }
    }

}
