/*
 * Marshals CreateProxyGroupAction, a struct holding one string, to streams and Anys, and lazily
 * builds its struct TypeCode. insert sets the Any's type before writing, and extract checks that
 * type before reading. On a mismatch extract throws BAD_TYPECODE. read and write must both handle
 * exactly the one string so the stream stays aligned.
 */
package com.gallerel.corba.IT_FPS_Registration;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class CreateProxyGroupActionHelper {

    private static TypeCode _type = null;

    public static void insert(Any any, CreateProxyGroupAction action) {
        any.type(type());
        CreateProxyGroupActionHelper.write(any.create_output_stream(), action);
    }

    /**
     * Extracts the CreateProxyGroupAction from the passed Any
     *
     * @param any
     * @return The extracted CreateProxyGroupAction
     */
    public static CreateProxyGroupAction extract(Any any) {
        // Checks for structural TypeCode equality, so an Any holding a different struct fails here
        // instead of being read as the wrong type.
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            StructMember[] members = new StructMember[1];
            // orb_name is described with the ORB's primitive string TypeCode, so the field is an
            // unbounded IDL string.
            TypeCode t0 = _orb().get_primitive_tc(TCKind.tk_string);
            members[0] = new StructMember("orb_name", t0, null);
            _type = _orb().create_struct_tc(CreateProxyGroupActionHelper.id(), "CreateProxyGroupAction", members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_FPS_Registration/CreateProxyGroupAction:1.0";
    }

    public static CreateProxyGroupAction read(InputStream is) {
        CreateProxyGroupAction result = new CreateProxyGroupAction();
        // The whole wire form is one CORBA string; nothing else is read.
        result.orb_name = is.read_string();
        return result;
    }

    /**
     * Write the body of the IDL struct to an output stream
     *
     * @param value The CreateProxyGroupAction to be written
     */
    public static void write(OutputStream os, CreateProxyGroupAction value) {
        // A null value throws NullPointerException because orb_name is read from it without a
        // check.
        os.write_string(value.orb_name);
    }
}
