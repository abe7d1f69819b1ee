package com.gallerel.corba.IT_PlugIn;

/**
 * Holder for PlugIn
 *
 */
public final class PlugInHolder
    implements org.omg.CORBA.portable.Streamable {

	/**
	 * Null until assigned or read.
	 */
	public PlugIn value;

	public PlugInHolder() {
	}

	public PlugInHolder(PlugIn initial) {
		this.value = initial;
	}

    /**
	 * Read direct from a stream
	 *
	 */
	public void _read(org.omg.CORBA.portable.InputStream in) {
		// Always throws MARSHAL, because PlugInHelper.read never decodes a value.
		value = PlugInHelper.read(in);
	}

    /**
	 * Write direct to a stream
	 *
	 */
	public void _write(org.omg.CORBA.portable.OutputStream out) {
		// Always throws MARSHAL, because PlugInHelper.write never encodes a value.
		PlugInHelper.write(out, value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return PlugInHelper.type();
	}

}
