/*
 * Holds an InvalidParam in a mutable Streamable cell for out and inout parameters. Each operation
 * defers to InvalidParamHelper.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class InvalidParamHolder implements Streamable {
   public InvalidParam value;

   public InvalidParamHolder() {
   }

   public InvalidParamHolder(InvalidParam initial) {
      this.value = initial;
   }

   public void _read(InputStream istream) {
      this.value = InvalidParamHelper.read(istream);
   }

   public void _write(OutputStream ostream) {
      InvalidParamHelper.write(ostream, this.value);
   }

   public TypeCode _type() {
      return InvalidParamHelper.type();
   }
}
