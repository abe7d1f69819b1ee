/*
 * Converts an IntervalsOfDay value, held in Java as a Time24Interval array, to and from CORBA
 * streams and Any containers. insert and extract both go through write and read, which frame the
 * array as an unsigned-long count followed by each element as Time24IntervalHelper encodes it.
 * type builds the alias TypeCode once and caches it in a static field for later calls.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class IntervalsOfDayHelper {
   /**
    * Built on the first type() call and reused afterwards.
    */
   private static TypeCode _type;

   public static void insert(Any any, Time24Interval[] value) {
      any.type(type());
      OutputStream stream = any.create_output_stream();
      write(stream, value);
   }

   public static Time24Interval[] extract(Any _any) {
      // equivalent looks through aliases, so an Any typed as the bare sequence of Time24Interval
      // also passes this check.
      if (!_any.type().equivalent(type())) {
         throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
      } else {
         InputStream istream = _any.create_input_stream();
         return read(istream);
      }
   }

   public static TypeCode type() {
      if (_type == null) {
         TypeCode _tcOfAnonType0 = Time24IntervalHelper.type();
         TypeCode _typeDef = _orb().create_sequence_tc(0, _tcOfAnonType0);
         _type = _orb().create_alias_tc("IDL:omg.org/DsLogAdmin/IntervalsOfDay:1.0", "IntervalsOfDay", _typeDef);
      }

      return _type;
   }

   public static ORB _orb() {
      return ORB.init();
   }

   public static String id() {
      return "IDL:omg.org/DsLogAdmin/IntervalsOfDay:1.0";
   }

   public static Time24Interval[] read(InputStream istream) {
      Time24Interval[] value = null;
      // The count is read into a Java int and sizes the array, so the loop reads exactly that many
      // elements.
      int length = istream.read_ulong();
      value = new Time24Interval[length];

      try {
         type().content_type();

         for(int _ob_i0 = 0; _ob_i0 < value.length; ++_ob_i0) {
            value[_ob_i0] = Time24IntervalHelper.read(istream);
         }
      } catch (BadKind ex) {
      }

      return value;
   }

   public static void write(OutputStream ostream, Time24Interval[] value) {
      // For example, three intervals write the count 3 and then three encoded intervals; an empty
      // array writes only 0.
      ostream.write_ulong(value.length);

      for(int _ob_i0 = 0; _ob_i0 < value.length; ++_ob_i0) {
         Time24IntervalHelper.write(ostream, value[_ob_i0]);
      }

   }
}
