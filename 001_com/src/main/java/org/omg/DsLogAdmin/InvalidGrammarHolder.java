/*
 * Holds an InvalidGrammar in a public field for out or inout parameters; _read swaps in a newly
 * read exception, and _write and _type delegate to InvalidGrammarHelper.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class InvalidGrammarHolder
  implements Streamable
{
  public InvalidGrammar value;

  public InvalidGrammarHolder()
  {
  }

  public InvalidGrammarHolder(InvalidGrammar value)
  {
    this.value = value;
  }

  public void _read(org.omg.CORBA.portable.InputStream _stream)
  {
    value = InvalidGrammarHelper.read(_stream);
  }

  public TypeCode _type()
  {
    return InvalidGrammarHelper.type();
  }

  public void _write(org.omg.CORBA.portable.OutputStream _stream)
  {
    InvalidGrammarHelper.write(_stream, value);
  }
}
