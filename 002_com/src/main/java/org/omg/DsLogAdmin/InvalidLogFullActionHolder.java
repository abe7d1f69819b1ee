/*
 * Holds an InvalidLogFullAction in a mutable Streamable cell so it can be passed as an out or
 * inout argument. _read, _write and _type each call the matching InvalidLogFullActionHelper
 * method.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class InvalidLogFullActionHolder implements Streamable {
   public InvalidLogFullAction value;

   public InvalidLogFullActionHolder() {
   }

   public InvalidLogFullActionHolder(InvalidLogFullAction initial) {
      this.value = initial;
   }

   public void _read(InputStream istream) {
      this.value = InvalidLogFullActionHelper.read(istream);
   }

   public void _write(OutputStream ostream) {
      InvalidLogFullActionHelper.write(ostream, this.value);
   }

   public TypeCode _type() {
      return InvalidLogFullActionHelper.type();
   }
}
