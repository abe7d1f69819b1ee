/*
 * Marshals an Action array as a CORBA sequence: a ulong length first, then each element through
 * ActionHelper, with read mirroring write. Its TypeCode is an alias named ActionSeq over an
 * unbounded sequence of the Action struct, built once and cached.
 */
package com.gallerel.corba.IT_SecurityXtras;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper class for : ActionSeq
 *
 *
 */

public class ActionSeqHelper
{

	public static ORB _orb ()
	{
		return ORB.init ();
	}

	public static Action[] extract (final Any any)
	{
		// equivalent ignores the alias layer, so an Any typed with the bare sequence rather than
		// the ActionSeq alias also passes this check.
		if (!any.type ().equivalent (type ()))
			throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
		return read (any.create_input_stream ());
	}

	public static String id ()
	{
		return "IDL:iona.com/IT_SecurityXtras/ActionSeq:1.0";
	}

	public static void insert (final Any any, final Action value[])
	{
		any.type (type ());
		final OutputStream _stream = any.create_output_stream ();
		write (_stream, value);
	}

	public static Action[] read (final InputStream _stream)
	{
		int _l_seq0;
		_l_seq0 = _stream.read_ulong ();
		// The array is sized straight from the length read off the stream, so a count of 0 yields
		// an empty array and no element reads.
		final Action value[] = new Action[ _l_seq0 ];
		try
		{
			type ().content_type ();
			for (int _i_seq0 = 0; _i_seq0 < _l_seq0; _i_seq0++)
				value[ _i_seq0 ] = ActionHelper.read (_stream);
		}
		catch (final BadKind e)
		{
		}
		return value;
	}

	private static TypeCode _type;

	public static TypeCode type ()
	{
		if (_type == null)
		{
			TypeCode _tc_td_seq_1 = null;
			_tc_td_seq_1 = ActionHelper.type ();
			TypeCode _tc_td_0 = null;
			// A bound of 0 marks the sequence as unbounded.
			_tc_td_0 = _orb ().create_sequence_tc (0, _tc_td_seq_1);
			_type = _orb ().create_alias_tc (ActionSeqHelper.id (), "ActionSeq", _tc_td_0);
		}
		return _type;
	}

	public static void write (final OutputStream _stream, final Action value[])

	{
		_stream.write_ulong (value.length);
		for (int _i_seq0 = 0; _i_seq0 < value.length; _i_seq0++)
			ActionHelper.write (_stream, value[ _i_seq0 ]);
	}

}
