/*
 * Holder used as an out or inout argument for SequencePushConsumer; it reads and writes its public
 * value through SequencePushConsumerHelper.
 */
package org.omg.CosNotifyComm;

public final class SequencePushConsumerHolder implements org.omg.CORBA.portable.Streamable {
	public SequencePushConsumer value;
	public SequencePushConsumerHolder () {
	}
	public SequencePushConsumerHolder (final SequencePushConsumer value) {
		this.value = value;
	}
	public void _read (final org.omg.CORBA.portable.InputStream _stream) {
		value = SequencePushConsumerHelper.read (_stream);
	}
	public org.omg.CORBA.TypeCode _type () {
		return SequencePushConsumerHelper.type ();
	}
	public void _write (final org.omg.CORBA.portable.OutputStream _stream) {
		SequencePushConsumerHelper.write (_stream, value);
	}
}
