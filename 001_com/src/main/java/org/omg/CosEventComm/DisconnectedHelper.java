/*
 * Converts Disconnected exceptions to and from CORBA streams and Any values, and supplies their
 * repository id and type code. On the wire the exception is just its repository id. write puts the
 * id, and read consumes it and builds a fresh exception, so any reason text given to the exception
 * is not carried across.
 */
package org.omg.CosEventComm;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

//
// Helper
//

public class DisconnectedHelper
{
   /**
    * Built on the first call to type() and reused afterwards.
    */
   private static TypeCode _type;

   public static void insert (Any a, Disconnected that)
   {
        a.type (type ());
        write (a.create_output_stream (), that);
   }

   public static Disconnected extract (Any a)
   {
        if (!a.type ().equal (type ()))
            throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read (a.create_input_stream ());
   }

   public static TypeCode type ()
   {
        if (_type == null)
        {
            StructMember[] _members = new StructMember [0];
            // An empty member array gives an exception type code with no fields.
            _type = _orb().create_exception_tc (DisconnectedHelper.id(), "Disconnected", _members);
        }
        return _type;
   }

   public static ORB _orb()
   {
        return ORB.init();
   }

   public static String id ()
   {
        return "IDL:omg.org/CosEventComm/Disconnected:1.0";
   }

   public static Disconnected read (InputStream istream)
   {
        // Skip the repository id written by write()
        istream.read_string ();
        return new Disconnected ();
   }

   public static void write (OutputStream ostream, Disconnected value)
   {
        ostream.write_string (id());
   }

}
