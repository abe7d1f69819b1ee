package com.gallerel.corba.IT_PlugIn;

/**
 * Holder for PlugInList
 *
 */
public final class PlugInListHolder
    implements org.omg.CORBA.portable.Streamable {

	/**
	 * Null until set or read.
	 */
	public PlugIn[] value;

	public PlugInListHolder() {
	}

	public PlugInListHolder(PlugIn[] initial) {
		this.value = initial;
	}

    /**
	 * Read direct from a stream
	 *
	 */
	public void _read(org.omg.CORBA.portable.InputStream in) {
		// Succeeds only for an empty sequence.
		value = PlugInListHelper.read(in);
	}

    /**
	 * Write direct to a stream
	 *
	 */
	public void _write(org.omg.CORBA.portable.OutputStream out) {
		// Succeeds only for a null-free empty array. A null value throws NullPointerException.
		PlugInListHelper.write(out, value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return PlugInListHelper.type();
	}

}
