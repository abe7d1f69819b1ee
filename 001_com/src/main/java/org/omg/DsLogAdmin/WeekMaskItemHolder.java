/*
 * Streamable wrapper for one WeekMaskItem, used for out and inout arguments; _type reports the
 * cached struct TypeCode, and _read replaces value with a newly decoded item.
 */
package org.omg.DsLogAdmin;

final public class WeekMaskItemHolder
	implements org.omg.CORBA.portable.Streamable
{
	public WeekMaskItem value;

	public WeekMaskItemHolder() 
	{
	}

	public WeekMaskItemHolder(WeekMaskItem value)
	{
		this.value = value;
	}

	public void _read(org.omg.CORBA.portable.InputStream istream)
	{
		value = WeekMaskItemHelper.read(istream);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return WeekMaskItemHelper.type();
	}

	public void _write(org.omg.CORBA.portable.OutputStream ostream)
	{
		WeekMaskItemHelper.write(ostream,value);
	}

}
