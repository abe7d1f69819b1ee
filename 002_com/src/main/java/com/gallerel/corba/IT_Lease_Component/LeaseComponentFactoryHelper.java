/*
 * Converts LeaseComponentFactory references to and from Any values and CORBA streams, and narrows
 * generic object references. insert writes after setting the Any's TypeCode, and extract reads
 * after confirming it. LeaseComponentFactoryHolder calls read, write and type directly. read and
 * write throw MARSHAL on every call, so all of those paths end in that exception.
 */
package com.gallerel.corba.IT_Lease_Component;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class LeaseComponentFactoryHelper {
    private static TypeCode _type;

    public static void insert(Any any_, LeaseComponentFactory value_) {
        any_.type(type());
        write(any_.create_output_stream(), value_);
    }

    public static LeaseComponentFactory extract(Any any_) {
        if (any_.type().equal(type()) == false)
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any_.create_input_stream());
    }

    public static TypeCode type() {
        // The interface TypeCode is created lazily for the repository id from id(). The
        // no-argument ORB.init() returns the singleton ORB, which is enough to build TypeCodes.
        if (_type == null)
            _type = _orb().create_interface_tc(
                    id(), "LeaseComponentFactory");
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_Lease_Component/LeaseComponentFactory:1.0";
    }

    public static LeaseComponentFactory read(InputStream in_) {
        throw new MARSHAL();
    }

    public static void write(OutputStream out_, LeaseComponentFactory value_) {
        throw new MARSHAL();
    }

    public static com.gallerel.corba.IT_Lease_Component.LeaseComponentFactory narrow(
            org.omg.CORBA.Object obj_) throws org.omg.CORBA.BAD_PARAM {
        // A null reference narrows to null rather than failing; a non-null one must already
        // implement the interface in this JVM, or BAD_PARAM is thrown.
        if (obj_ == null) {
            return null;
        } else if (obj_ instanceof com.gallerel.corba.IT_Lease_Component.LeaseComponentFactory) {
            return (com.gallerel.corba.IT_Lease_Component.LeaseComponentFactory) obj_;
        } else {
            throw new org.omg.CORBA.BAD_PARAM();
        }
    }

}
