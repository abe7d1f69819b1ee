/*
 * Wraps an InvalidAttribute in a mutable Streamable cell for out and inout parameters. _read
 * replaces the held exception with a freshly read one, and _write and _type defer to
 * InvalidAttributeHelper.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class InvalidAttributeHolder implements Streamable {
   public InvalidAttribute value;

   public InvalidAttributeHolder() {
   }

   public InvalidAttributeHolder(InvalidAttribute initial) {
      this.value = initial;
   }

   public void _read(InputStream istream) {
      this.value = InvalidAttributeHelper.read(istream);
   }

   public void _write(OutputStream ostream) {
      InvalidAttributeHelper.write(ostream, this.value);
   }

   public TypeCode _type() {
      return InvalidAttributeHelper.type();
   }
}
