/*
 * Converts SASContextBody unions between Java objects, CDR streams and Any values. type()
 * assembles a union TypeCode with a short discriminator and four members, each labelled by an Any
 * holding its short label and typed by that member's helper TypeCode, then caches it. read and
 * write both put the discriminator first and then hand the body to the helper for that branch. The
 * label sets in type(), read, write and SASContextBody must therefore agree.
 */
package org.omg.CSI;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UnionMember;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class SASContextBodyHelper {

    private static TypeCode _type = null;

    public static void insert(Any a, SASContextBody that) {
        a.type(type());
        OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static SASContextBody extract(Any a) {
        // equal() is used here, so the Any must carry this exact union TypeCode, not one that is
        // only equivalent to it.
        if (!a.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            UnionMember[] members = new UnionMember[4];
            // A fresh Any is made for each member because each UnionMember keeps the Any it is
            // given, and reusing one would change labels already stored.
            Any label = _orb().create_any();
            label.insert_short((short) 0);
            TypeCode memberType = EstablishContextHelper.type();
            members[0] = new UnionMember("establish_msg", label, memberType, null);
            label = _orb().create_any();
            label.insert_short((short) 1);
            memberType = CompleteEstablishContextHelper.type();
            members[1] = new UnionMember("complete_msg", label, memberType, null);
            label = _orb().create_any();
            label.insert_short((short) 4);
            memberType = ContextErrorHelper.type();
            members[2] = new UnionMember("error_msg", label, memberType, null);
            label = _orb().create_any();
            label.insert_short((short) 5);
            memberType = MessageInContextHelper.type();
            members[3] = new UnionMember("in_context_msg", label, memberType, null);
            // No default member is listed, so discriminators other than 0, 1, 4 and 5 describe an
            // empty branch.
            TypeCode discrimType = _orb().get_primitive_tc(TCKind.tk_short);
            TypeCode result = _orb().create_union_tc(id(), "SASContextBody", discrimType, members);
            _type = result;
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/CSI/SASContextBody:1.0";
    }

    public static SASContextBody read(InputStream in) {
        SASContextBody result = new SASContextBody();
        // The two-argument setters keep the discriminator exactly as read and check it against the
        // branch. For a value outside 0, 1, 4 and 5, no body is read, and the returned object
        // keeps its initial discriminator 0 with no value.
        short discriminator = in.read_short();
        switch (discriminator) {
            case 0:
                EstablishContext establish_msg_value = EstablishContextHelper.read(in);
                result.establish_msg(establish_msg_value, discriminator);
                break;
            case 1:
                CompleteEstablishContext complete_msg_value = CompleteEstablishContextHelper.read(in);
                result.complete_msg(complete_msg_value, discriminator);
                break;
            case 4:
                ContextError error_msg_value = ContextErrorHelper.read(in);
                result.error_msg(error_msg_value, discriminator);
                break;
            case 5:
                MessageInContext in_context_msg_value = MessageInContextHelper.read(in);
                result.in_context_msg(in_context_msg_value, discriminator);
                break;
        }
        return result;
    }

    public static void write(OutputStream out, SASContextBody that) {
        // For values outside the four labels, only the discriminator is written. In each case, the
        // getter re-checks the discriminator before casting the stored object.
        out.write_short(that.discriminator());
        switch (that.discriminator()) {
            case 0:
                EstablishContextHelper.write(out, that.establish_msg());
                break;
            case 1:
                CompleteEstablishContextHelper.write(out, that.complete_msg());
                break;
            case 4:
                ContextErrorHelper.write(out, that.error_msg());
                break;
            case 5:
                MessageInContextHelper.write(out, that.in_context_msg());
                break;
        }
    }

}
