/*
 * Converts the InconsistentTypeCode exception, which has no data members, to and from CORBA
 * streams and Any values. type() builds the exception typecode once; insert sets that typecode on
 * the Any and then writes through write, while extract checks the typecode and then reads through
 * read. On the wire the exception is just its repository ID string.
 */
package org.omg.DynamicAny.DynAnyFactoryPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

public class InconsistentTypeCodeHelper
{
    /**
     * Starts null, is filled on the first type() call and then returned on every later call.
     */
    private static TypeCode _type = null;

    public static void insert (Any a, InconsistentTypeCode that)
    {
        a.type (type ());
        write (a.create_output_stream (), that);
    }

    public static InconsistentTypeCode extract (Any a)
    {
        // equal demands an exact typecode match, so an Any holding any other type fails here
        // before its stream is read.
        if (!a.type ().equal (type ()))
            throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read (a.create_input_stream ());
    }

    public static TypeCode type ()
    {

      if (_type == null)
      {
          StructMember[] _members = new StructMember [0];
          // An empty member array gives an exception typecode with no fields, which matches the
          // single string that write emits.
          _type = org.omg.CORBA.ORB.init ().create_exception_tc (InconsistentTypeCodeHelper.id (), "InconsistentTypeCode", _members);
      }
      return _type;
    }

    public static ORB _orb ()
    {
        return ORB.init ();
    }

    public static String id ()
    {
        return "IDL:omg.org/DynamicAny/DynAnyFactory/InconsistentTypeCode:1.0";
    }

    public static InconsistentTypeCode read (org.omg.CORBA.portable.InputStream istream)
    {
        InconsistentTypeCode value = new InconsistentTypeCode ();
        // read and discard the repository ID
        istream.read_string ();
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream,
                              InconsistentTypeCode value)
    {
        // write the repository ID
        ostream.write_string (id ());
    }

}
