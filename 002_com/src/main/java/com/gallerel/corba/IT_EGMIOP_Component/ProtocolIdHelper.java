package com.gallerel.corba.IT_EGMIOP_Component;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

/**
 * Helper for the ProtocolId alias, a fixed array of four chars.
 */
public class ProtocolIdHelper
{
    // Internal type for the Helper
    private static TypeCode _type = null;

    public static void insert(Any a, char[] that)
    {
        //  The type of the any is preloaded with a typecode.
        //  This is also all that the implementation knows about
        //  this element.
        a.type(ProtocolIdHelper.type());
        // The stream comes from the any itself, so the written bytes become the any's contents.
        org.omg.CORBA.portable.OutputStream out = null;
        out = a.create_output_stream();
        ProtocolIdHelper.write(out, that);
    }

    public static char[] extract(Any a)
    {
        char[] extractedElement = null;
        // The any must hold an equivalent type, otherwise BAD_TYPECODE is thrown.
        if (!a.type().equivalent(ProtocolIdHelper.type()))
        {
            // Thrown only when the any's typecode is not equivalent, so another alias of the same
            // four-char array is still accepted.
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        org.omg.CORBA.portable.InputStream in = null;
        in = a.create_input_stream();
        extractedElement = ProtocolIdHelper.read(in);
        return extractedElement;
    }

    public static TypeCode type()
    {
        if (ProtocolIdHelper._type == null)
        {
            TypeCode _tmp0 = null;
            // The typecode is built once and cached; two threads arriving together may each build
            // one, but both describe the same type.
            _tmp0 = ProtocolIdHelper._orb().get_primitive_tc(TCKind.tk_char);
            TypeCode _tmp1 = null;
            // Bound is 4, matching the fixed length that read uses.
            _tmp1 = ProtocolIdHelper._orb().create_array_tc(4, _tmp0);
            ProtocolIdHelper._type = _orb().create_alias_tc("IDL:iona.com/IT_EGMIOP_Component/ProtocolId:1.0", "ProtocolId", _tmp1);
        }

        return ProtocolIdHelper._type;
    }

    // An orb reference for the type creation is needed.
    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_EGMIOP_Component/ProtocolId:1.0";
    }

    /**
     * Always reads exactly four chars; the stream carries no length for a fixed array.
     */
    public static char[] read(org.omg.CORBA.portable.InputStream in)
    {
        char[] that0 = new char[4];
        in.read_char_array(that0,0,4);
        char[] that1 = null;
        that1 = that0;
        return that1;
    }

    /**
     * Writes that.length chars with no check, so an array other than four long produces data that
     * read will misalign on.
     */
    public static void write(org.omg.CORBA.portable.OutputStream out, char[] that)
    {
        out.write_char_array(that,0, that.length);
    }
}
