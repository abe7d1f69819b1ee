/*
 * Carrier for a SequencePullConsumer out or inout parameter. The ORB calls _read and _write, which
 * delegate to SequencePullConsumerHelper, and _type reports that helper's TypeCode.
 */
package org.omg.CosNotifyComm;

final public class SequencePullConsumerHolder implements org.omg.CORBA.portable.Streamable {

  // Instance variables

  public SequencePullConsumer value;

  // Constructors

  public SequencePullConsumerHolder() {
    }

  public SequencePullConsumerHolder(SequencePullConsumer value) {
        this.value = value;
    }

  // Methods

  public void _read(org.omg.CORBA.portable.InputStream _stream) {
        // Overwrites value with the reference read and narrowed from the stream.
        value = SequencePullConsumerHelper.read(_stream);
    }

  public org.omg.CORBA.TypeCode _type() {
        return SequencePullConsumerHelper.type();
    }

  public void _write(org.omg.CORBA.portable.OutputStream _stream) {
        SequencePullConsumerHelper.write(_stream,value);
    }
}
