/*
 * Wraps an InvalidMask in a mutable Streamable cell for out and inout parameters, with stream and
 * TypeCode work handed to InvalidMaskHelper.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class InvalidMaskHolder implements Streamable {
   public InvalidMask value;

   public InvalidMaskHolder() {
   }

   public InvalidMaskHolder(InvalidMask initial) {
      this.value = initial;
   }

   public void _read(InputStream istream) {
      this.value = InvalidMaskHelper.read(istream);
   }

   public void _write(OutputStream ostream) {
      InvalidMaskHelper.write(ostream, this.value);
   }

   public TypeCode _type() {
      return InvalidMaskHelper.type();
   }
}
