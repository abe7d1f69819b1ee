package com.gallerel.corba.IT_NotifyComm;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/** Holder for GroupStructuredPushConsumer references
  * This class holds the value if an instance is passed as out or inout parameter.
  */

public final class GroupStructuredPushConsumerHolder implements Streamable {
	/**
	 * Carries the reference for out and inout parameters; the caller reads it after the call.
	 */
	public GroupStructuredPushConsumer value;
	public GroupStructuredPushConsumerHolder() {
	}

	public GroupStructuredPushConsumerHolder(GroupStructuredPushConsumer value) {
		this.value = value;
	}

	public void _read(InputStream _stream) {
		// The reference is narrowed on read, so a non-matching object raises BAD_PARAM.
		value = GroupStructuredPushConsumerHelper.read(_stream);
	}

	public TypeCode _type() {
		return GroupStructuredPushConsumerHelper.type();
	}

	public void _write(OutputStream _stream) {
		GroupStructuredPushConsumerHelper.write(_stream, value);
	}
}
