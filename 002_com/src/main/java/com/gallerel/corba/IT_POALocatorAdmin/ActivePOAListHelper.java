/*
 * Marshals ActivePOAList, an alias for an unbounded sequence of ActivePOAEntry: the wire form is a
 * ulong count followed by that many entries, each encoded by ActivePOAEntryHelper.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

public class ActivePOAListHelper {

    public static void insert(org.omg.CORBA.Any a, ActivePOAEntry[] that) {
        a.type(type());
        write(a.create_output_stream(), that);
    }

    public static ActivePOAEntry[] extract(final org.omg.CORBA.Any a) {
        // Uses equivalent rather than equal, so an Any typed with either the aliased sequence
        // TypeCode or the bare sequence passes.
        if (!a.type().equivalent(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type;

    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            String _id = id();
            String _name = "ActivePOAList";
            // A bound of 0 makes the sequence unbounded; the alias then gives it the ActivePOAList
            // name and id.
            org.omg.CORBA.TypeCode _content = _orb().create_sequence_tc(0, ActivePOAEntryHelper.type());
            _type = _orb().create_alias_tc(_id, _name, _content);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_POALocatorAdmin/ActivePOAList:1.0";
    }

    public static ActivePOAEntry[] read(org.omg.CORBA.portable.InputStream in) {
        // The array is sized from the count read off the stream before any entry is read; a count
        // of 2, for example, yields two slots filled by two ActivePOAEntryHelper.read calls.
        ActivePOAEntry[] that = new ActivePOAEntry[in.read_ulong()];
        try {
            type().content_type();
            for (int i = 0; i < that.length; i++) {
                that[i] = ActivePOAEntryHelper.read(in);
            }
        } catch (org.omg.CORBA.TypeCodePackage.BadKind e) { // cannot happen
        }
        return that;
    }

    public static void write(final org.omg.CORBA.portable.OutputStream out, final ActivePOAEntry[] that) {
        out.write_ulong(that.length);
        for (int i = 0; i < that.length; i++) {
            ActivePOAEntryHelper.write(out, that[i]);
        }
    }

}
