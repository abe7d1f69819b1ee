/*
 * Marshals the ReplaceableObject struct: type() assembles a struct TypeCode from three members,
 * and read and write move the fields as object type, 32-bit id and object reference in that fixed
 * order, with insert and extract placing the same encoding in an Any.
 */
package com.gallerel.corba.IT_TLS_REPLACEABILITY;

public class ReplaceableObjectHelper
{

    private static org.omg.CORBA.TypeCode _type = null;
    public static void insert (org.omg.CORBA.Any any, ReplaceableObject t)
    {
	any.type (type ());
	write (any.create_output_stream (), t);
    }

    public static ReplaceableObject extract (org.omg.CORBA.Any any)
    {
	if ( any.type ().equal (type ()) )
            return read (any.create_input_stream ());
	throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    }

    public static org.omg.CORBA.TypeCode type ()
    {
	if (_type == null)
	{
	// Member order here must match the field order in read and write, or the Any contents and the
	// stream layout disagree.
	org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [3];
	org.omg.CORBA.TypeCode _tcOf_members0 = ReplaceableObjectTypeHelper.type();
	_members0[0] = new org.omg.CORBA.StructMember (
	"object_type",
	_tcOf_members0,
	null);
	// tk_long is 32 bits, matching the Java int id that read_long returns.
	_tcOf_members0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
	_members0[1] = new org.omg.CORBA.StructMember (
	"id",
	_tcOf_members0,
	null);
	_tcOf_members0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_objref);
	_members0[2] = new org.omg.CORBA.StructMember (
	"replaceable_object",
	_tcOf_members0,
	null);
	String  _id = id();

	_type = _orb().create_struct_tc(_id, "ReplaceableObject", _members0);
	}
	return  _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
	return org.omg.CORBA.ORB.init();
    }

    public static  String  id ()
    {
	return "IDL:IT_TLS_REPLACEABILITY/ReplaceableObject:1.0";
    }

    public static ReplaceableObject read (org.omg.CORBA.portable.InputStream _in)
    {
	// Each call yields a new instance, filled field by field in the member order above.
	ReplaceableObject _val = new ReplaceableObject();
	_val.object_type = ReplaceableObjectTypeHelper.read(_in);
	_val.id = _in.read_long();
	_val.replaceable_object = _in.read_Object();
	return _val;
    }

    public static void write (org.omg.CORBA.portable.OutputStream _out, ReplaceableObject _val)
    {
	// A null _val throws NullPointerException at this first field access.
	ReplaceableObjectTypeHelper.write (_out, _val. object_type);
	_out.write_long(_val.id);
	_out.write_Object(_val.replaceable_object);
    }

}
