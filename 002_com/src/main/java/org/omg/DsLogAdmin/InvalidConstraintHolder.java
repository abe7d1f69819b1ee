/*
 * Holds an InvalidConstraint in a mutable Streamable cell for out and inout parameters. Every
 * stream and TypeCode operation is passed on to InvalidConstraintHelper.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class InvalidConstraintHolder implements Streamable {
   public InvalidConstraint value;

   public InvalidConstraintHolder() {
   }

   public InvalidConstraintHolder(InvalidConstraint initial) {
      this.value = initial;
   }

   public void _read(InputStream istream) {
      this.value = InvalidConstraintHelper.read(istream);
   }

   public void _write(OutputStream ostream) {
      InvalidConstraintHelper.write(ostream, this.value);
   }

   public TypeCode _type() {
      return InvalidConstraintHelper.type();
   }
}
