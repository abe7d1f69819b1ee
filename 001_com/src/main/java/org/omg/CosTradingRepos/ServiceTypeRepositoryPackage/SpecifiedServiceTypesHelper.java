/*
 * Converts SpecifiedServiceTypes to and from CORBA streams and Any values, and builds the matching
 * union TypeCode. read and write use one layout: the ListOption discriminator first, then an
 * IncarnationNumber only when the discriminator's ordinal is 1 (since). insert and extract wrap
 * write and read. insert first sets the Any's TypeCode, and extract first checks that TypeCode
 * against type(). type() builds the TypeCode once and caches it in a static field, with one union
 * member labelled since.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

/**
 * Generated from IDL union "SpecifiedServiceTypes".
 *
 */

public class SpecifiedServiceTypesHelper
{

    // ORB utility
    public static org.omg.CORBA.ORB _orb()
    {
        // The no-argument ORB.init() returns the singleton ORB, so the Anys and TypeCodes built
        // here come from that ORB.
        return org.omg.CORBA.ORB.init();
    }

    public static org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.SpecifiedServiceTypes extract(org.omg.CORBA.Any any)
    {
        // The check is TypeCode equality, so an Any of any other type is rejected before its
        // stream is touched.
        if (! any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static String id () {
        return "IDL:omg.org/CosTradingRepos/ServiceTypeRepository/SpecifiedServiceTypes:1.0";
    }

    public static void insert (org.omg.CORBA.Any any, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.SpecifiedServiceTypes s) {
        // The TypeCode is set before writing, so the Any describes the bytes that follow.
        any.type(type());
        org.omg.CORBA.portable.OutputStream output = any.create_output_stream();
        write (output, s);
    }

    public static org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.SpecifiedServiceTypes read (org.omg.CORBA.portable.InputStream input) {
        SpecifiedServiceTypes result = new SpecifiedServiceTypes();
        ListOption disc;
        disc = ListOptionHelper.read(input);
        // For example, a discriminator with ordinal 1 is followed by an IncarnationNumber read
        // from the stream; any other ordinal reads nothing more and records only the label.
        switch (disc.value ()) {

            case 1: // since
            {
                org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber _val;
                _val = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumberHelper.read(input);
                // The two-argument setter keeps the label that was read from the stream and still
                // checks that it is a since label.
                result.incarnation(_val, disc);
                break;
            }

            default:
                result.__default(disc);
                break;

        } // switch
        return result;
    }

    /**
     * Cached union TypeCode, null until the first call to type().
     */
    private static org.omg.CORBA.TypeCode typeCode = null;

    public static org.omg.CORBA.TypeCode type () {
        // The check and the assignment are not synchronized, so concurrent first calls may each
        // build a TypeCode before one of them is kept.
        if (typeCode == null) {
            // first the members of the union, if any

            org.omg.CORBA.UnionMember[] members = new org.omg.CORBA.UnionMember [1];

            org.omg.CORBA.Any label;
            org.omg.CORBA.TypeCode memberType;

            { // establish the first non-default member...
                label = _orb().create_any();
                ListOptionHelper.insert(label, ListOption.since);
                memberType = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumberHelper.type();
                // The trailing null is the member's IDL type definition argument, left unset here;
                // only the TypeCode describes the member.
                members[0] = new org.omg.CORBA.UnionMember ("incarnation", label, memberType, null);
            }

            // the typeCode for the discriminator...
            org.omg.CORBA.TypeCode disc = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ListOptionHelper.type();

            // complete creation of the union typeCode
            typeCode = _orb().create_union_tc (id(), "SpecifiedServiceTypes", disc, members);
        }

        return typeCode;
    }

    public static void write (org.omg.CORBA.portable.OutputStream output, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.SpecifiedServiceTypes value) {
        ListOptionHelper.write(output, value.discriminator());
        // Only ordinal 1 carries a member. Other labels write just the discriminator, which
        // matches what read expects.
        switch (value.discriminator().value())
        {

        case 1: // since
            // The getter re-checks the discriminator, so an inconsistent instance fails here with
            // BAD_OPERATION instead of writing a wrong member.
            org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumberHelper.write(output, value.incarnation());
            break;

        } // switch
    }

    // end of helper class for SpecifiedServiceTypes
}
