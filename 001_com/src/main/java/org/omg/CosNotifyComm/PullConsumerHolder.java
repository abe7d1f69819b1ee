/*
 * Carries a pull-consumer reference for out and inout parameters. Reading, writing and the type
 * code all go through PullConsumerHelper.
 */
package org.omg.CosNotifyComm;

final public class PullConsumerHolder implements org.omg.CORBA.portable.Streamable {
	public org.omg.CosNotifyComm.PullConsumer value;
	public PullConsumerHolder() {
	}

	public PullConsumerHolder(org.omg.CosNotifyComm.PullConsumer initialValue) {
		value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream i) {
		value = PullConsumerHelper.read(i);
	}

	public void _write(org.omg.CORBA.portable.OutputStream o) {
		PullConsumerHelper.write(o, value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return PullConsumerHelper.type();
	}
}
