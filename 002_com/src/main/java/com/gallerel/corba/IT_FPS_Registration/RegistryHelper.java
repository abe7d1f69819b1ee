/*
 * Converts between generic CORBA object references and Registry references, and builds the
 * interface TypeCode used when a Registry is placed in an Any. read unmarshals an object reference
 * and passes it through narrow, and write sends the reference as it is. narrow has three outcomes:
 * null for null, the object itself if it already implements Registry, or a new _RegistryStub. The
 * stub is made when the object reports the Registry repository id, and it shares the object's
 * delegate.
 */
package com.gallerel.corba.IT_FPS_Registration;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class RegistryHelper {

    private static TypeCode _type = null;

    public static void insert(Any any, Registry action) {
        any.type(type());
        write(any.create_output_stream(), action);
    }

    /**
     * Extracts the Registry from the passed Any
     *
     * @param any
     * @return the extracted Registry reference
     */
    public static Registry extract(Any any) {
        // An Any holding anything other than a Registry reference is rejected before it is read.
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            // An interface TypeCode carries only the repository id and name; it has no members.
            _type = _orb().create_interface_tc(id(), "Registry");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_FPS_Registration/Registry:1.0";
    }

    /**
     * Reads IOR from an input stream and converts to a Registry
     *
     * @return The unmarshalled Registry
     */
    public static com.gallerel.corba.IT_FPS_Registration.Registry read(InputStream is) {
        // The unmarshalled reference may fail narrow with BAD_PARAM if the target is not a
        // Registry.
        return narrow(is.read_Object());
    }

    public static void write(OutputStream os, com.gallerel.corba.IT_FPS_Registration.Registry value) {
        // write_Object writes the reference itself; no remote call is made to check its type.
        os.write_Object(value);
    }

    /**
     * Attempt to narrow to a Registry from an org.omg.CORBA.Object
     *
     * @return The narrowed Registry
     */
    public static com.gallerel.corba.IT_FPS_Registration.Registry narrow(org.omg.CORBA.Object object) throws BAD_PARAM {
        // Null references pass through, so a nil Registry in a stream reads back as null.
        if (object == null) {
            return null;
        } else if (object instanceof com.gallerel.corba.IT_FPS_Registration.Registry) {
            return (com.gallerel.corba.IT_FPS_Registration.Registry) object;
        } else if (object._is_a(id())) {
            _RegistryStub stub = new _RegistryStub();
            // The new stub reuses the original reference's delegate, so its calls reach the same
            // object.
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) object)._get_delegate());
            return stub;
        }
        // Reached only when the object is neither a Registry nor reports the Registry id.
        throw new BAD_PARAM();
    }
}
