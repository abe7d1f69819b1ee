/*
 * Carries a StructuredPushConsumer reference for out and inout parameters, reading, writing and
 * typing it through the helper.
 */
package org.omg.CosNotifyComm;

public final class StructuredPushConsumerHolder implements org.omg.CORBA.portable.Streamable {

    public org.omg.CosNotifyComm.StructuredPushConsumer value;
    public StructuredPushConsumerHolder() {

        // Starts empty; _read replaces the value with one from the stream.
        this.value = null;
    }
    public StructuredPushConsumerHolder(org.omg.CosNotifyComm.StructuredPushConsumer _val) {

        value = _val;
    }
   public void _read(org.omg.CORBA.portable.InputStream _in) {

        this.value = org.omg.CosNotifyComm.StructuredPushConsumerHelper.read(_in);
    }
   public org.omg.CORBA.TypeCode _type() {

        return org.omg.CosNotifyComm.StructuredPushConsumerHelper.type();
    }
   public void _write(org.omg.CORBA.portable.OutputStream _out) {

        org.omg.CosNotifyComm.StructuredPushConsumerHelper.write(_out, this.value);
    }
}
