/*
 * Marshals SupportedNamingMechanisms, an alias for an unbounded sequence of strings, to and from
 * CDR streams and Any values. write emits an unsigned count and then each string, and read
 * rebuilds an array of that size. type() builds the alias TypeCode once and caches it for insert
 * and extract.
 */
package com.gallerel.corba.IT_CSI;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class SupportedNamingMechanismsHelper {
   private static TypeCode _type;

   public static void insert(Any a, String[] that) {
      a.type(type());
      write(a.create_output_stream(), that);
   }

   public static String[] extract(Any a) {
      // equivalent looks through the alias, so an Any typed as a plain string sequence also
      // passes.
      if(!a.type().equivalent(type())) {
         throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
      } else {
         return read(a.create_input_stream());
      }
   }

   public static TypeCode type() {
      if(_type == null) {
         TypeCode _funcType = null;
         TypeCode _seqType = null;
         _funcType = _orb().get_primitive_tc(TCKind.tk_string);
         // Bound 0 makes the sequence unbounded.
         _seqType = _orb().create_sequence_tc(0, _funcType);
         _type = _orb().create_alias_tc("IDL:iona.com/IT_CSI/SupportedNamingMechanisms:1.0", "SupportedNamingMechanisms", _seqType);
      }

      return _type;
   }

   public static ORB _orb() {
      return ORB.init();
   }

   public static String id() {
      return "IDL:iona.com/IT_CSI/SupportedNamingMechanisms:1.0";
   }

   public static String[] read(InputStream istream) {
      String[] value = null;
      // For example, a count of 2 followed by "a" and "b" reads as {"a","b"}; a count past the int
      // range turns negative and fails at allocation.
      int _len0 = istream.read_ulong();
      value = new String[_len0];

      try {
         type().content_type();

         for(int _o1 = 0; _o1 < value.length; ++_o1) {
            value[_o1] = istream.read_string();
         }
      } catch (BadKind e) {
         ;
      }

      return value;
   }

   public static void write(OutputStream ostream, String[] value) {
      // A null array throws NullPointerException; an empty array writes only the count 0.
      ostream.write_ulong(value.length);

      for(int _i0 = 0; _i0 < value.length; ++_i0) {
         ostream.write_string(value[_i0]);
      }

   }
}
