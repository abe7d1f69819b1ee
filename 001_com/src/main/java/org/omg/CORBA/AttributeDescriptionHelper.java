/*
 * Converts AttributeDescription structs to and from CORBA streams and Any values, and builds the
 * struct's TypeCode. insert and extract wrap write and read around the Any's own streams, and
 * extract first checks that the Any's TypeCode equals type(). The TypeCode is built once on first
 * use, through the singleton ORB, and cached. read and write must walk the six members in the same
 * order the TypeCode lists them: name, id, defined_in, version, type, mode.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class AttributeDescriptionHelper {
    /**
     * Cached TypeCode, null until the first type() call builds it.
     */
    private static TypeCode _type = null;

    public AttributeDescriptionHelper() {
        super();
    }

    public static void insert(Any any, AttributeDescription attributedescription) {
        any.type(type());
        write(any.create_output_stream(), attributedescription);
    }

    public static AttributeDescription extract(Any any) {
        // Rejects an Any that holds any other type, so read never decodes bytes laid out for a
        // different struct.
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            StructMember astructmember[] = new StructMember[6];
            TypeCode typecode = IdentifierHelper.type();
            astructmember[0] = new StructMember("name", typecode, null);
            typecode = RepositoryIdHelper.type();
            astructmember[1] = new StructMember("id", typecode, null);
            typecode = RepositoryIdHelper.type();
            astructmember[2] = new StructMember("defined_in", typecode, null);
            typecode = VersionSpecHelper.type();
            astructmember[3] = new StructMember("version", typecode, null);
            // The type member is itself a TypeCode, so it is described by the ORB's primitive
            // tk_TypeCode rather than by a helper.
            typecode = _orb().get_primitive_tc(TCKind.tk_TypeCode);
            astructmember[4] = new StructMember("type", typecode, null);
            typecode = AttributeModeHelper.type();
            astructmember[5] = new StructMember("mode", typecode, null);
            _type = _orb().create_struct_tc(id(), "AttributeDescription", astructmember);
        }
        return _type;
    }

    public static ORB _orb() {
        // ORB.init() with no arguments returns the singleton ORB, which is enough for building
        // TypeCodes.
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/CORBA/AttributeDescription:1.0";
    }

    /**
     * Reads fields in exactly the order write emits them; reordering only one side would misread
     * every member after the change.
     */
    public static AttributeDescription read(InputStream istream) {
        AttributeDescription attributedescription = new AttributeDescription();
        attributedescription.name = IdentifierHelper.read(istream);
        attributedescription.id = RepositoryIdHelper.read(istream);
        attributedescription.defined_in = RepositoryIdHelper.read(istream);
        attributedescription.version = VersionSpecHelper.read(istream);
        attributedescription.type = istream.read_TypeCode();
        attributedescription.mode = AttributeModeHelper.read(istream);
        return attributedescription;
    }

    public static void write(OutputStream ostream, AttributeDescription attributedescription) {
        IdentifierHelper.write(ostream, attributedescription.name);
        RepositoryIdHelper.write(ostream, attributedescription.id);
        RepositoryIdHelper.write(ostream, attributedescription.defined_in);
        VersionSpecHelper.write(ostream, attributedescription.version);
        ostream.write_TypeCode(attributedescription.type);
        AttributeModeHelper.write(ostream, attributedescription.mode);
    }
}
