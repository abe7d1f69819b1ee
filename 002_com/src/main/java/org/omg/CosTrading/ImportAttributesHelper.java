/*
 * Passes ImportAttributes object references through Any values and CORBA streams. write puts the
 * reference on the stream, and read takes one back and runs it through narrow. type() caches an
 * interface TypeCode that insert uses to tag an Any and extract uses to check one.
 */
package org.omg.CosTrading;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class ImportAttributesHelper
{

	public static void insert (final Any any, final ImportAttributes value)
	{
		any.type (type ());
		OutputStream _stream = any.create_output_stream ();
		write (_stream, value);
	}

	public static ImportAttributes extract (final Any any)
	{
		if (!any.type().equal(type()))
		{
			throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}

	private static TypeCode _type;

	public static TypeCode type ()
	{
		if (_type == null)
		{
			// Unlike the exception helpers, this builds an interface TypeCode from just the
			// repository id and name, with no members.
			_type = _orb().create_interface_tc(ImportAttributesHelper.id(), "ImportAttributes");
		}
		return _type;
	}

	public static ORB _orb()
	{
		return ORB.init();
	}

	public static String id ()
	{
		return "IDL:omg.org/CosTrading/ImportAttributes:1.0";
	}

	public static ImportAttributes read (final InputStream is)
	{
		// Returns null when the stream holds a null reference, because narrow maps null to null.
		return narrow(is.read_Object());
	}

	public static void write (final OutputStream os, final ImportAttributes value)
	{
		os.write_Object(value);
	}

	/**
	 * Tries the cheapest case first. Null returns null and a local ImportAttributes is cast
	 * directly. Otherwise _is_a asks the object whether it supports this repository id, and an
	 * object that does not is refused with BAD_PARAM.
	 */
	public static ImportAttributes narrow(final org.omg.CORBA.Object _obj)
			throws BAD_PARAM
			{
		if (_obj == null)
		{
			return null;
		}
		else if (_obj instanceof ImportAttributes)
		{
			return (ImportAttributes)_obj;
		}
		else if (_obj._is_a(ImportAttributesHelper.id()))
		{
			// wrap the remote reference in a stub sharing its delegate
			_ImportAttributesStub _ref = new _ImportAttributesStub();
			// The new stub reuses the incoming reference's delegate, so calls on it reach the same
			// target object.
			_ref._set_delegate(((ObjectImpl)_obj)._get_delegate());
			return _ref;
		}
		else
		{
			throw new BAD_PARAM();
		}
			}
}
