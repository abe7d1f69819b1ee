/*
 * Marshals ValueTypeRedefinition exceptions and supplies their exception TypeCode. write emits the
 * repository id string first, then type_1, definition_1, type_2 and definition_2. read discards
 * that leading string, then reads the four members in the same order into an exception built with
 * the no-argument constructor. insert and extract route through write and read. insert first sets
 * the Any's TypeCode, and extract first checks it against type(). type() builds a four-member
 * exception TypeCode once and caches it.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

/**
 * Generated from IDL exception "ValueTypeRedefinition".
 *
 */

public class ValueTypeRedefinitionHelper
{

    // ORB utility
    public static org.omg.CORBA.ORB _orb()
    {
        // Uses the singleton ORB from the no-argument ORB.init().
        return org.omg.CORBA.ORB.init();
    }

    public static org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ValueTypeRedefinition extract(org.omg.CORBA.Any any)
    {
        // Rejects an Any whose TypeCode is not equal to this exception's TypeCode.
        if (! any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static String id () {
        return "IDL:omg.org/CosTradingRepos/ServiceTypeRepository/ValueTypeRedefinition:1.0";
    }

    public static void insert (org.omg.CORBA.Any any, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ValueTypeRedefinition s) {
        // Setting the TypeCode first lets extract accept the Any later.
        any.type(type());
        org.omg.CORBA.portable.OutputStream output = any.create_output_stream();
        write (output, s);
    }

    public static org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ValueTypeRedefinition read (org.omg.CORBA.portable.InputStream input) {
        // skip the repository id that precedes the exception members
        input.read_string();
        // The id string has already been consumed, so the stream now sits at type_1; the id is not
        // compared with id().
        org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ValueTypeRedefinition result = new org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ValueTypeRedefinition();
        // Both type names go through ServiceTypeNameHelper in the CosTrading package, while the
        // definitions use PropStructHelper from this package.
        result.type_1 = org.omg.CosTrading.ServiceTypeNameHelper.read(input);
        result.definition_1 = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStructHelper.read(input);
        result.type_2 = org.omg.CosTrading.ServiceTypeNameHelper.read(input);
        result.definition_2 = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStructHelper.read(input);
        return result;
    }

    private static org.omg.CORBA.TypeCode typeCode = null;

    public static org.omg.CORBA.TypeCode type () {
        if (typeCode == null) {
            // Four members, in the same order that read and write use.
            org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[4];
            org.omg.CORBA.TypeCode _tcOf_members;

            _tcOf_members = org.omg.CosTrading.ServiceTypeNameHelper.type();
            _members[0] = new org.omg.CORBA.StructMember ("type_1", _tcOf_members, null);

            _tcOf_members = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStructHelper.type();
            _members[1] = new org.omg.CORBA.StructMember ("definition_1", _tcOf_members, null);

            _tcOf_members = org.omg.CosTrading.ServiceTypeNameHelper.type();
            _members[2] = new org.omg.CORBA.StructMember ("type_2", _tcOf_members, null);

            _tcOf_members = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStructHelper.type();
            _members[3] = new org.omg.CORBA.StructMember ("definition_2", _tcOf_members, null);

            // An exception TypeCode rather than a struct TypeCode, although the member layout is
            // built the same way.
            typeCode = _orb().create_exception_tc (id (), "ValueTypeRedefinition", _members);
        }

        return typeCode;
    }

    public static void write (org.omg.CORBA.portable.OutputStream output, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ValueTypeRedefinition value) {
        // The id goes first so read can skip it; leaving it out would shift every member that read
        // expects.
        output.write_string (id ());
        org.omg.CosTrading.ServiceTypeNameHelper.write(output, value.type_1);
        org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStructHelper.write(output, value.definition_1);
        org.omg.CosTrading.ServiceTypeNameHelper.write(output, value.type_2);
        org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStructHelper.write(output, value.definition_2);
    }

    // end of helper class for ValueTypeRedefinition
}
