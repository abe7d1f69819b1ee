package com.gallerel.corba.IT_PlugIn;

/**
 * Holder for PlugInIterator
 *
 */
public final class PlugInIteratorHolder
    implements org.omg.CORBA.portable.Streamable {

	/**
	 * Null until set or read.
	 */
	public PlugInIterator value;

	public PlugInIteratorHolder() {
	}

	public PlugInIteratorHolder(PlugInIterator initial) {
		this.value = initial;
	}

    /**
	 * Read direct from a stream
	 *
	 */
	public void _read(org.omg.CORBA.portable.InputStream in) {
		// Always throws MARSHAL, because PlugInIteratorHelper.read never decodes a value.
		value = PlugInIteratorHelper.read(in);
	}

    /**
	 * Write direct to a stream
	 *
	 */
	public void _write(org.omg.CORBA.portable.OutputStream out) {
		// Always throws MARSHAL, because PlugInIteratorHelper.write never encodes a value.
		PlugInIteratorHelper.write(out, value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return PlugInIteratorHelper.type();
	}

}
