/*
 * Marshals a struct holding a single sequence of listen points to and from CORBA streams and Any
 * values, handing the sequence encoding to ListenPointListHelper. type() builds the struct
 * TypeCode on its first call and keeps it in a static field. insert tags the Any with that
 * TypeCode before writing, and extract compares against it before reading, so both depend on
 * type().
 */
package org.omg.IIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class BiDirIIOPServiceContextHelper {
   public static void insert(Any any, BiDirIIOPServiceContext value) {
      any.type(type());
      OutputStream output = any.create_output_stream();
      write(output, value);
   }

   public static BiDirIIOPServiceContext extract(Any any) {
      // Exact TypeCode equality is required here, so a mismatching Any is rejected before any
      // bytes are read.
      if (!any.type().equal(type()))
         throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
      InputStream input = any.create_input_stream();
      return read(input);
   }

   private static TypeCode _type;

   public static TypeCode type() {
      if (_type == null) {
         StructMember members[] = new StructMember[1];

         TypeCode _tc = null;
         _tc = ListenPointListHelper.type();
         members[0] = new StructMember("listen_points", _tc, null);

         // The order of members must match the order in which read() and write() handle fields on
         // the stream.
         _tc = _orb().create_struct_tc(id(), "BiDirIIOPServiceContext", members);
         _type = _tc;
      }
      return _type;
   }

   public static ORB _orb() {
      return ORB.init();
   }

   public static String id() {
      return "IDL:omg.org/IIOP/BiDirIIOPServiceContext:1.0";
   }

   public static BiDirIIOPServiceContext read(InputStream input) {
      BiDirIIOPServiceContext _value = new BiDirIIOPServiceContext();
      _value.listen_points = ListenPointListHelper.read(input);
      return _value;
   }

   public static void write(OutputStream output, BiDirIIOPServiceContext value) {
      ListenPointListHelper.write(output, value.listen_points);
   }

}
