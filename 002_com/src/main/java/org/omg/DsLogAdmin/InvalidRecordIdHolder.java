/*
 * Wraps an InvalidRecordId in a mutable Streamable cell so it can be used as an out or inout
 * argument. Reading, writing and the TypeCode come from InvalidRecordIdHelper.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class InvalidRecordIdHolder implements Streamable {
   public InvalidRecordId value;

   public InvalidRecordIdHolder() {
   }

   public InvalidRecordIdHolder(InvalidRecordId initial) {
      this.value = initial;
   }

   public void _read(InputStream istream) {
      this.value = InvalidRecordIdHelper.read(istream);
   }

   public void _write(OutputStream ostream) {
      InvalidRecordIdHelper.write(ostream, this.value);
   }

   public TypeCode _type() {
      return InvalidRecordIdHelper.type();
   }
}
