/*
 * Encodes and decodes the SpecifiedServiceTypes union for CORBA streams and Any values. The
 * discriminator is a ListOption, and only the ListOption.since branch carries a payload, an
 * IncarnationNumber; every other discriminator value carries nothing. insert and extract go
 * through write and read. All four rely on type(), which builds the union TypeCode once and keeps
 * it in a static field.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public class SpecifiedServiceTypesHelper
{

	// private fields

	private static org.omg.CORBA.TypeCode _type;



	// inserters

	public static void insert(org.omg.CORBA.Any any, final SpecifiedServiceTypes that)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		write(out, that);
	}



	// extractors

	public static SpecifiedServiceTypes extract(org.omg.CORBA.Any any)
	{
		// The Any's TypeCode is checked first, so an Any holding some other type throws
		// BAD_TYPECODE before any bytes are read.
		if (!any.type().equal(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		org.omg.CORBA.portable.InputStream in = any.create_input_stream();
		return read(in);
	}



	// typecode

	public static org.omg.CORBA.TypeCode type()
	{
		// The TypeCode is built on the first call and reused after that. Its single member is
		// labelled by an Any holding ListOption.since, and that label is what ties the since
		// discriminator to the incarnation field.
		if (_type == null)
		{
			org.omg.CORBA.UnionMember[] members = new org.omg.CORBA.UnionMember[1];
			org.omg.CORBA.Any any;
			org.omg.CORBA.TypeCode tc;

			any = _orb().create_any();
			ListOptionHelper.insert(any, ListOption.since);
			tc = IncarnationNumberHelper.type();
			members[0] = new org.omg.CORBA.UnionMember("incarnation", any, tc, null);

			tc = ListOptionHelper.type();
			_type = _orb().create_union_tc(id(), "SpecifiedServiceTypes", tc, members);
		}
		return _type;
	}



	// access to an orb for typecode creation

	public static org.omg.CORBA.ORB _orb()
	{
		// singleton orb
		org.omg.CORBA.ORB orb;
		orb = org.omg.CORBA.ORB.init();
		return orb;
	}



	// repository id

	public static String id()
	{
		return "IDL:omg.org/CosTradingRepos/ServiceTypeRepository/SpecifiedServiceTypes:1.0";
	}



	// read

	public static SpecifiedServiceTypes read(org.omg.CORBA.portable.InputStream in)
	{
		SpecifiedServiceTypes that;
		that = new SpecifiedServiceTypes();

		ListOption discriminator;
		discriminator = ListOptionHelper.read(in);

		// The discriminator is read first and decides what follows. For since, the stream next
		// holds an IncarnationNumber. For any other value nothing follows, and the union is set to
		// its default branch.
		switch(discriminator.value())
		{
			case 1:
				// ListOption.since
			{
				IncarnationNumber value;
				value = IncarnationNumberHelper.read(in);
				that.incarnation(value, discriminator);
			}
			break;
			default:
			{
				that.__default(discriminator);
				break;
			}
		}
		
		return that;
	}



	// write

	public static void write(org.omg.CORBA.portable.OutputStream out, final SpecifiedServiceTypes that)
	{
		ListOption discriminator;
		discriminator = that.discriminator();
		ListOptionHelper.write(out, that.discriminator());
		// This mirrors read: the discriminator goes first, then the incarnation only under since.
		// The two methods must keep this same layout or streams will not round-trip.
		switch(discriminator.value())
		{
			case 1:
				// ListOption.since
			{
				IncarnationNumber value;
				value = that.incarnation();
				IncarnationNumberHelper.write(out, value);
			}
			break;
			default:
			{
				break;
			}
		}
	}

}
