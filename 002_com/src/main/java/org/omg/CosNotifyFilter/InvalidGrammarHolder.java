/*
 * Wraps an InvalidGrammar in a mutable Streamable box, the CORBA holder form used for out and
 * inout parameters; every stream and type operation is passed straight to InvalidGrammarHelper.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class InvalidGrammarHolder implements Streamable {

	public InvalidGrammar value;

	public InvalidGrammarHolder() {
	}

	public InvalidGrammarHolder(InvalidGrammar value) {
		this.value = value;
	}

	public void _read(InputStream input) {
		value = InvalidGrammarHelper.read(input);
	}

	public void _write(OutputStream output) {
		InvalidGrammarHelper.write(output, value);
	}

	public TypeCode _type() {
		return InvalidGrammarHelper.type();
	}
}
