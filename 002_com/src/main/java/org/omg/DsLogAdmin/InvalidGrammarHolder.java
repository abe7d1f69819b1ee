/*
 * Wraps an InvalidGrammar in a mutable Streamable cell for out and inout parameters, with reading,
 * writing and the TypeCode all supplied by InvalidGrammarHelper.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class InvalidGrammarHolder implements Streamable {
   public InvalidGrammar value;

   public InvalidGrammarHolder() {
   }

   public InvalidGrammarHolder(InvalidGrammar initial) {
      this.value = initial;
   }

   public void _read(InputStream istream) {
      this.value = InvalidGrammarHelper.read(istream);
   }

   public void _write(OutputStream ostream) {
      InvalidGrammarHelper.write(ostream, this.value);
   }

   public TypeCode _type() {
      return InvalidGrammarHelper.type();
   }
}
