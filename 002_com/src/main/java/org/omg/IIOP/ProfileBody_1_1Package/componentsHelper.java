package org.omg.IIOP.ProfileBody_1_1Package;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.IOP.TaggedComponent;
import org.omg.IOP.TaggedComponentHelper;

/**
 * Helper for the components member of ProfileBody_1_1, a sequence of IOP tagged components.
 */
public class componentsHelper {

    private static TypeCode _type = null;

    public static void insert(Any a, TaggedComponent[] that) {
        a.type(type());
        OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static TaggedComponent[] extract(Any a) {
        if (!a.type().equivalent(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            // Bound 0 means unbounded; the element TypeCode comes from TaggedComponentHelper.
            _type = _orb().create_sequence_tc(0, TaggedComponentHelper.type());
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/IIOP/ProfileBody_1_1/components:1.0";
    }

    public static TaggedComponent[] read(InputStream in) {
        // The length arrives unsigned in an int, so values from 2^31 up are negative here.
        int len = in.read_ulong();
        // A negative length is refused before allocation; for example -1 is reported as
        // 4294967295.
        if (len < 0)
            throw new MARSHAL("Invalid sequence length: " + (len & 0xFFFFFFFFL), 0, CompletionStatus.COMPLETED_NO);
        TaggedComponent[] result = new TaggedComponent[len];
        // The array is sized from the length in full before the first component is read.
        for (int i = 0; i < len; i++)
            result[i] = TaggedComponentHelper.read(in);
        return result;
    }

    public static void write(OutputStream out, TaggedComponent[] that) {
        out.write_ulong(that.length);
        // Length first, then each component in array order, the order read expects.
        for (int i = 0; i < that.length; i++)
            TaggedComponentHelper.write(out, that[i]);
    }

}
