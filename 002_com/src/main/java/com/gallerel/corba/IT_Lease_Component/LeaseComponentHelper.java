/*
 * Moves LeaseComponent references between Any values, CORBA streams and typed Java references.
 * type() caches one interface TypeCode for the repository id from id(). insert applies it before
 * write, extract compares against it before read, and LeaseComponentHolder reuses all three. read
 * and write throw MARSHAL without touching the stream.
 */
package com.gallerel.corba.IT_Lease_Component;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class LeaseComponentHelper {
    private static TypeCode _type;

    public static void insert(Any any_, LeaseComponent value_) {
        any_.type(type());
        write(any_.create_output_stream(), value_);
    }

    public static LeaseComponent extract(Any any_) {
        // For example, an Any holding a LeaseComponentFactory carries a different repository id,
        // so equal fails and BAD_TYPECODE is thrown.
        if (any_.type().equal(type()) == false)
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any_.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null)
            _type = _orb().create_interface_tc(
                    id(), "LeaseComponent");
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_Lease_Component/LeaseComponent:1.0";
    }

    public static LeaseComponent read(InputStream in_) {
        throw new MARSHAL();
    }

    public static void write(OutputStream out_, LeaseComponent value_) {
        throw new MARSHAL();
    }

    public static com.gallerel.corba.IT_Lease_Component.LeaseComponent narrow(
            org.omg.CORBA.Object obj_) throws org.omg.CORBA.BAD_PARAM {
        // Null in gives null out; a CORBA object that is not a Java LeaseComponent throws
        // BAD_PARAM.
        if (obj_ == null) {
            return null;
        } else if (obj_ instanceof com.gallerel.corba.IT_Lease_Component.LeaseComponent) {
            return (com.gallerel.corba.IT_Lease_Component.LeaseComponent) obj_;
        } else {
            throw new org.omg.CORBA.BAD_PARAM();
        }
    }

}
