package com.gallerel.corba.IT_PlugIn;

/**
 * Holder for PlugInManager
 *
 */
public final class PlugInManagerHolder
    implements org.omg.CORBA.portable.Streamable {

	/**
	 * Null until assigned or read.
	 */
	public PlugInManager value;

	public PlugInManagerHolder() {
	}

	public PlugInManagerHolder(PlugInManager initial) {
		this.value = initial;
	}

    /**
	 * Read direct from a stream
	 *
	 */
	public void _read(org.omg.CORBA.portable.InputStream in) {
		// Always throws MARSHAL, because PlugInManagerHelper.read never decodes a value.
		value = PlugInManagerHelper.read(in);
	}

    /**
	 * Write direct to a stream
	 *
	 */
	public void _write(org.omg.CORBA.portable.OutputStream out) {
		// Always throws MARSHAL, because PlugInManagerHelper.write never encodes a value.
		PlugInManagerHelper.write(out, value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return PlugInManagerHelper.type();
	}

}
