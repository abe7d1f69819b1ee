/*
 * Marshals arrays of ProcessEntry as the ProcessEntryList typedef: an unbounded sequence of
 * ProcessEntry, aliased under its own repository id. On the wire a list is an unsigned long count
 * followed by each entry in order, and ProcessEntryHelper writes and reads each entry. insert and
 * extract wrap this for Any values. type() builds the alias TypeCode once and caches it.
 */
package com.gallerel.corba.IT_IMRAdmin;

import org.omg.CORBA.TypeCode;

public class ProcessEntryListHelper {
    //
    // The type for the typedef.
    //
    private static TypeCode _type;
    //
    // Insert (@code ProcessEntryList} into an Any.
    //
    public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.IT_IMRAdmin.ProcessEntry[] that) {
        any.type(type());
        write(any.create_output_stream(), that);
    }

    //
    // Extract an (@code ProcessEntryList} from an Any.
    //
    public static com.gallerel.corba.IT_IMRAdmin.ProcessEntry[] extract(org.omg.CORBA.Any any) {
        // equivalent ignores aliases, so an Any typed with the bare sequence instead of the alias
        // still passes.
        if (!any.type().equivalent(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting "
                                               + "value from typecode.");
        }
        return read(any.create_input_stream());
    }

    //
    // Return the type.
    //
    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            org.omg.CORBA.TypeCode _sequenceTypeCode = ProcessEntryHelper.type();
            // A bound of 0 marks the sequence as unbounded.
            org.omg.CORBA.TypeCode _aliasTypeCode = _orb().create_sequence_tc(0, _sequenceTypeCode);
            _type = _orb().create_alias_tc(id(), "ProcessEntryList", _aliasTypeCode);
        }
        return _type;
    }
    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    //
    // Return the repository id.
    //
    public static String id() {
        return "IDL:iona.com/IT_IMRAdmin/ProcessEntryList:1.0";
    }
    //
    // Read an (@code ProcessEntryList} from an InputStream.
    //
    public static com.gallerel.corba.IT_IMRAdmin.ProcessEntry[] read(org.omg.CORBA.portable.InputStream _in) {
        com.gallerel.corba.IT_IMRAdmin.ProcessEntry[] _result;
        int _l_result4 = _in.read_ulong();
        // The count read from the stream sizes the array before any entry is read. For a count of
        // 2, the loop calls ProcessEntryHelper.read twice and fills slots 0 and 1.
        _result = new com.gallerel.corba.IT_IMRAdmin.ProcessEntry[_l_result4];
        try {
            type().content_type();
            for (int _o = 0; _o < _l_result4; ++_o) {
                _result[_o] = com.gallerel.corba.IT_IMRAdmin.ProcessEntryHelper.read(_in);
            }
        } catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {
            // Cannot happen, but signature of type demands the exception.
        }
        return _result;
    }
    //
    // Write an (@code ProcessEntryList} to an OutputStream.
    //
    public static void write(org.omg.CORBA.portable.OutputStream _out, com.gallerel.corba.IT_IMRAdmin.ProcessEntry[] _s) {
        // _s must not be null, because its length is read first.
        _out.write_ulong(_s.length);
        for (int _i0 = 0; _i0 < _s.length; ++_i0) {
            com.gallerel.corba.IT_IMRAdmin.ProcessEntryHelper.write(_out, _s[_i0]);
        }
    }
}
