/*
 * Marshals an array of ListenPoint as an aliased unbounded sequence: a ulong element count
 * followed by each element in ListenPointHelper's encoding. type() wraps the element TypeCode in a
 * sequence TypeCode with bound 0, then in a named alias, and caches the result. extract uses
 * equivalent() rather than equal(), so an Any carrying the bare sequence TypeCode without the
 * alias also passes.
 */
package org.omg.IIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

import java.util.ArrayList;
import java.util.List;

public class ListenPointListHelper {
   public static void insert(Any any, ListenPoint[] value) {
      any.type(type());
      OutputStream output = any.create_output_stream();
      write(output, value);
   }

   public static ListenPoint[] extract(Any any) {
      if (!any.type().equivalent(type()))
         throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
      InputStream input = any.create_input_stream();
      return read(input);
   }

   private static TypeCode _type = null;

   public static TypeCode type() {
      if (_type == null) {
         TypeCode _tc = null;
         _tc = ListenPointHelper.type();
         _tc = _orb().create_sequence_tc(0, _tc);
         _type = _orb().create_alias_tc("IDL:omg.org/IIOP/ListenPointList:1.0", "ListenPointList", _tc);
      }
      return _type;
   }

   public static ORB _orb() {
      return ORB.init();
   }

   public static String id() {
      return "IDL:omg.org/IIOP/ListenPointList:1.0";
   }

   public static ListenPoint[] read(InputStream input) {
      // read_ulong yields a Java int, so a count above 2147483647 comes back negative and is
      // rejected with MARSHAL; for example, 0x80000000 reads as -2147483648.
      int _len = input.read_ulong();
      if (_len < 0)
         throw new MARSHAL("Invalid sequence length: " + _len);
      List<ListenPoint> _list = new ArrayList<ListenPoint>();
      try {
         type().content_type();
         for (int i = 0; i < _len; i++)
            _list.add(ListenPointHelper.read(input));

      } catch (BadKind bk) {
         ;
      }
      // The array is sized from the decoded count and filled from the list, so a count of 0
      // returns a zero-length array rather than null.
      ListenPoint[] _value = new ListenPoint[_len];
      for (int i = 0; i < _list.size(); i++)
         _value[i] = _list.get(i);
      return _value;
   }

   public static void write(OutputStream output, ListenPoint[] value) {
      output.write_ulong(value.length);
      for (int i = 0; i < value.length; i++)
         ListenPointHelper.write(output, value[i]);
   }

}
