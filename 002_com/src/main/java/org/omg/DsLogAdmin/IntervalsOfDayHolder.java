/*
 * Wraps an IntervalsOfDay array in a mutable Streamable cell so it can travel as an out or inout
 * argument. Reading, writing and the TypeCode are all handed to IntervalsOfDayHelper.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class IntervalsOfDayHolder implements Streamable {
   public Time24Interval[] value;

   public IntervalsOfDayHolder() {
   }

   public IntervalsOfDayHolder(Time24Interval[] initial) {
      this.value = initial;
   }

   public void _read(InputStream istream) {
      this.value = IntervalsOfDayHelper.read(istream);
   }

   public void _write(OutputStream ostream) {
      IntervalsOfDayHelper.write(ostream, this.value);
   }

   public TypeCode _type() {
      return IntervalsOfDayHelper.type();
   }
}
