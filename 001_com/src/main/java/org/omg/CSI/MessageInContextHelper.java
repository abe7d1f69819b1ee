/*
 * Converts the MessageInContext struct, a context id followed by a discard flag, between Java
 * objects, CDR streams and Any values. type() builds the struct TypeCode once and caches it. read
 * and write walk the fields in the same order as its members, so all three must stay in step.
 */
package org.omg.CSI;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class MessageInContextHelper {

    private static TypeCode _type = null;

    public static void insert(Any a, MessageInContext that) {
        a.type(type());
        OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static MessageInContext extract(Any a) {
        // equal() is used here rather than equivalent(), so the Any must carry exactly this struct
        // TypeCode.
        if (!a.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            StructMember[] members = new StructMember[2];
            TypeCode memberType;
            memberType = ContextIdHelper.type();
            members[0] = new StructMember("client_context_id", memberType, null);
            memberType = _orb().get_primitive_tc(TCKind.tk_boolean);
            members[1] = new StructMember("discard_context", memberType, null);
            TypeCode result = _orb().create_struct_tc(id(), "MessageInContext", members);
            _type = result;
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/CSI/MessageInContext:1.0";
    }

    public static MessageInContext read(InputStream in) {
        MessageInContext result = new MessageInContext();
        // Field order here is the wire order: client_context_id first, then the boolean, matching
        // members[0] and members[1].
        result.client_context_id = ContextIdHelper.read(in);
        result.discard_context = in.read_boolean();
        return result;
    }

    public static void write(OutputStream out, MessageInContext that) {
        // A null argument ends in a NullPointerException, since its fields are read directly.
        ContextIdHelper.write(out, that.client_context_id);
        out.write_boolean(that.discard_context);
    }

}
