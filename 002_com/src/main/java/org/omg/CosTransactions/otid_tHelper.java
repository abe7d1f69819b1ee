/*
 * Marshals the otid_t struct, either onto portable streams or into an Any after setting its
 * typecode. The struct typecode, cached in _type after first use, lists formatID, bqual_length and
 * tid. read and write move the fields in that same order and pass tid to tidHelper.
 */
package org.omg.CosTransactions;

public class otid_tHelper
{
	private static org.omg.CORBA.TypeCode _type = null;
	static public void insert(org.omg.CORBA.Any a, otid_t that)
	{
		a.type(type());
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		write(out,that);
	}
	static public otid_t extract(org.omg.CORBA.Any a)
	{
		if (!a.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		org.omg.CORBA.portable.InputStream in = a.create_input_stream();
		return read(in);
	}
	static public org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			// Member order here matches the order that read and write use; changing one without
			// the others puts values under the wrong fields.
			_type = _orb().create_struct_tc(id(),"otid_t",new org.omg.CORBA.StructMember[]
			{
				new org.omg.CORBA.StructMember("formatID",_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long),null),
				new org.omg.CORBA.StructMember("bqual_length",_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long),null),
				new org.omg.CORBA.StructMember("tid",org.omg.CosTransactions.otid_tPackage.tidHelper.type(),null)
			}
			);
		}
		return _type;
	}
	static public org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}
	static public String id()
	{
		return "IDL:omg.org/CosTransactions/otid_t:1.0";
	}
	
	static public otid_t read(org.omg.CORBA.portable.InputStream in)
	{
		otid_t result = new otid_t();
		// Two 32-bit longs come before the length-prefixed tid, so the order is formatID,
		// bqual_length, then for example a count of 3 and three octets.
		result.formatID = in.read_long();
		result.bqual_length = in.read_long();
		result.tid = org.omg.CosTransactions.otid_tPackage.tidHelper.read(in);
		return result;
	}
	
	static public void write(org.omg.CORBA.portable.OutputStream out, otid_t s)
	{
		out.write_long(s.formatID);
		out.write_long(s.bqual_length);
		org.omg.CosTransactions.otid_tPackage.tidHelper.write(out,s.tid);
	}
	
}
