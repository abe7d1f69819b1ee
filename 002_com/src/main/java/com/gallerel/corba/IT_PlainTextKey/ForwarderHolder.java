package com.gallerel.corba.IT_PlainTextKey;

/**
 * Holder for Forwarder
 *
 */
public final class ForwarderHolder
    implements org.omg.CORBA.portable.Streamable {

	/**
	 * The value may be null until set or read.
	 */
	public Forwarder value;

	public ForwarderHolder() {
	}

	public ForwarderHolder(Forwarder initial) {
		this.value = initial;
	}

    /**
	 * Read direct from a stream
	 *
	 */
	public void _read(org.omg.CORBA.portable.InputStream in) {
		// Always throws MARSHAL, because ForwarderHelper.read never decodes a value.
		value = ForwarderHelper.read(in);
	}

    /**
	 * Write direct to a stream
	 *
	 */
	public void _write(org.omg.CORBA.portable.OutputStream out) {
		// Always throws MARSHAL, whatever value holds.
		ForwarderHelper.write(out, value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return ForwarderHelper.type();
	}

}
