package com.gallerel.tp;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * General exception object for this package.
 * It may wrap another exception, whose stack trace is printed
 * along with its own.
 *
 */

public class TPException extends RuntimeException {
	private Exception _parent = null;

	TPException(Exception parent) {
		// Throws NullPointerException if parent is null. The message is the parent's toString.
		super(parent.toString());
		_parent = parent;
	}
	
	TPException(String msg) {
		super(msg);
	}

    // Also prints the stack trace of the wrapped exception, if any.
	public void printStackTrace() {
		// The wrapped exception's trace is printed after this one, to the same stream.
		super.printStackTrace();
		if (_parent != null)
			_parent.printStackTrace();
	}

	public void printStackTrace(PrintStream s) {
		super.printStackTrace(s);
		if (_parent != null)
			_parent.printStackTrace(s);
	}

	public void printStackTrace(PrintWriter s) {
		super.printStackTrace(s);
		if (_parent != null)
			_parent.printStackTrace(s);
	}

}
