/*
 * Marshals PullSupplier references to streams and Any values, and narrows generic CORBA objects to
 * PullSupplier. read decodes an object reference and passes it through narrow, while write sends
 * the reference unchanged. insert and extract wrap these calls with the Any's type code.
 */
package org.omg.CosEventComm;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

//
// Helper
//

public class PullSupplierHelper
{
   /**
    * Created by the first type() call from the repository id and interface name, then reused.
    */
   private static TypeCode _type;

   public static void insert (Any a, PullSupplier that)
   {
        a.type (type ());
        write (a.create_output_stream (), that);
   }

   public static PullSupplier extract (Any a)
   {
        if (!a.type ().equal (type ()))
            throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read (a.create_input_stream ());
   }

   public static TypeCode type ()
   {
        if (_type == null)
        {
            _type = _orb().create_interface_tc (PullSupplierHelper.id(), "PullSupplier");
        }
        return _type;
   }

   public static ORB _orb()
   {
        return ORB.init();
   }

   public static String id ()
   {
        return "IDL:omg.org/CosEventComm/PullSupplier:1.0";
   }

   public static PullSupplier read(InputStream istream)
   {
        return narrow (istream.read_Object ());
   }

   public static void write(OutputStream ostream, PullSupplier value)
   {
        ostream.write_Object (value);
   }

   public static PullSupplier narrow (org.omg.CORBA.Object obj)
       throws BAD_PARAM
   {
        // Null maps to null, and a local PullSupplier is returned as it is. Anything else must
        // pass an _is_a check.
        if (obj == null)
            return null;
        if (obj instanceof PullSupplier)
            return (PullSupplier)obj;
        if (obj._is_a (PullSupplierHelper.id()))
        {
            _PullSupplierStub stub = new _PullSupplierStub ();
            stub._set_delegate(((ObjectImpl)obj)._get_delegate());
            return stub;
        }
        // Reached when the object does not claim this repository id.
        throw new BAD_PARAM ();
   }

}
