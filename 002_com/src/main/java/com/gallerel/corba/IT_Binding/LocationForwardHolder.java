/*
 * Streamable wrapper around a LocationForward in the public value field. _read and _write delegate
 * to LocationForwardHelper, so the wire layout is id, IOR and flag, and _type returns the helper's
 * exception type code.
 */
package com.gallerel.corba.IT_Binding;

public final class LocationForwardHolder 
	implements org.omg.CORBA.portable.Streamable
{
	public LocationForward value;

	public LocationForwardHolder() {}

	public LocationForwardHolder(LocationForward initial)
        {value = initial;}

	public void _read(org.omg.CORBA.portable.InputStream in) {
		value = LocationForwardHelper.read(in);
	}

	public void _write(org.omg.CORBA.portable.OutputStream out) {
		LocationForwardHelper.write(out,value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return LocationForwardHelper.type();
	}
}
