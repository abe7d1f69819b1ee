/*
 * Marshals CSICredentialsList, an alias of an unbounded sequence of CSICredentials structs, to and
 * from CDR streams and Any values. write emits an unsigned length followed by each element through
 * CSICredentialsHelper, and read reverses this. type() builds the alias TypeCode on first use and
 * caches it, and insert and extract use it.
 */
package com.gallerel.corba.IT_CSI;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class CSICredentialsListHelper {
   private static TypeCode _type;

   public static void insert(Any a, CSICredentials[] that) {
      a.type(type());
      write(a.create_output_stream(), that);
   }

   public static CSICredentials[] extract(Any a) {
      // equivalent ignores the alias wrapper, so an Any typed as the bare sequence is accepted as
      // well.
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
         _funcType = CSICredentialsHelper.type();
         // A bound of 0 means the sequence is unbounded.
         _seqType = _orb().create_sequence_tc(0, _funcType);
         _type = _orb().create_alias_tc("IDL:iona.com/IT_CSI/CSICredentialsList:1.0", "CSICredentialsList", _seqType);
      }

      return _type;
   }

   public static ORB _orb() {
      return ORB.init();
   }

   public static String id() {
      return "IDL:iona.com/IT_CSI/CSICredentialsList:1.0";
   }

   public static CSICredentials[] read(InputStream istream) {
      CSICredentials[] value = null;
      // The ulong count lands in a signed int; a count above Integer.MAX_VALUE becomes negative,
      // and the array allocation throws NegativeArraySizeException.
      int _len0 = istream.read_ulong();
      value = new CSICredentials[_len0];

      try {
         // The return value is discarded; if BadKind were thrown here, the array would be returned
         // with every slot null.
         type().content_type();

         for(int _o1 = 0; _o1 < value.length; ++_o1) {
            value[_o1] = CSICredentialsHelper.read(istream);
         }
      } catch (BadKind e) {
         ;
      }

      return value;
   }

   public static void write(OutputStream ostream, CSICredentials[] value) {
      // An empty array writes only the zero count; a null array throws NullPointerException here.
      ostream.write_ulong(value.length);

      for(int _i0 = 0; _i0 < value.length; ++_i0) {
         CSICredentialsHelper.write(ostream, value[_i0]);
      }

   }
}
