/*
 * Converts AttributeServiceProtocolServer structs to and from CORBA streams and Any values, and
 * describes them with a struct TypeCode. insert stores the TypeCode in the Any and then writes the
 * fields through write. extract checks the Any's TypeCode against type() before reading through
 * read. read and write must visit the fields in the same order (one string, then three
 * AssociationOptions values), because the stream carries no field names. type() builds the
 * TypeCode once and caches it in the static _type.
 */
package com.gallerel.corba.IT_CSI;

public class AttributeServiceProtocolServerHelper
{
    /**
     * Cached struct TypeCode; it stays null until type() first runs, and later calls return the
     * same object.
     */
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert( org.omg.CORBA.Any any, AttributeServiceProtocolServer s )
    {
        any.type(type());
        write(any.create_output_stream(), s);
    }

    public static AttributeServiceProtocolServer extract( org.omg.CORBA.Any any )
    {
        // TypeCode.equal compares kind, repository id and member layout. An Any holding any other
        // type is rejected before its stream is opened, even one with the same fields under a
        // different id.
        if(!any.type().equal(type()))
        {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }
    
    public static org.omg.CORBA.TypeCode type()
    {
        if ( _type == null ) 
        {
            // Four entries, one per struct field, in the same order that read and write use.
            org.omg.CORBA.StructMember _members[] = new org.omg.CORBA.StructMember[4];
            org.omg.CORBA.TypeCode _tc = null;
            _tc = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            _members[0] = new org.omg.CORBA.StructMember(
                                                         "server_domain_name",
                                                         _tc,
                                                         null);
            // AssociationOptions members take their TypeCode from the CSIIOP helper, so the
            // TypeCode records that named type rather than a bare short.
            _tc = org.omg.CSIIOP.AssociationOptionsHelper.type();
            _members[1] = new org.omg.CORBA.StructMember(
                                                         "auth_over_trans_supports",
                                                         _tc,
                                                         null);
            _tc = org.omg.CSIIOP.AssociationOptionsHelper.type();
            _members[2] = new org.omg.CORBA.StructMember(
                                                         "auth_over_trans_requires",
                                                         _tc,
                                                         null);
            _tc = org.omg.CSIIOP.AssociationOptionsHelper.type();
            _members[3] = new org.omg.CORBA.StructMember(
                                                         "attribute_service_layer_supports",
                                                         _tc,
                                                         null);
            // The repository id here is the same string id() returns; both must stay identical for
            // extract's TypeCode comparison to match.
            _type = _orb().create_struct_tc(
                                            "IDL:iona.com/IT_CSI/AttributeServiceProtocolServer:1.0",
                                            "AttributeServiceProtocolServer",
                                            _members);
        }
        return _type;
    }

    /**
     * The no-argument ORB.init() returns the process-wide singleton ORB, which is enough to serve
     * as a TypeCode factory.
     */
    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_CSI/AttributeServiceProtocolServer:1.0";
    }

    public static AttributeServiceProtocolServer read(org.omg.CORBA.portable.InputStream istream)
    {
        // Fields are read in TypeCode order: the domain name string first, then supports, requires
        // and the attribute-layer options.
        AttributeServiceProtocolServer new_one = new AttributeServiceProtocolServer();

        new_one.server_domain_name = istream.read_string();
        new_one.auth_over_trans_supports = org.omg.CSIIOP.AssociationOptionsHelper.read(istream);
        new_one.auth_over_trans_requires = org.omg.CSIIOP.AssociationOptionsHelper.read(istream);
        new_one.attribute_service_layer_supports = org.omg.CSIIOP.AssociationOptionsHelper.read(istream);

        return new_one;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, AttributeServiceProtocolServer s)
    {
        // The write order mirrors read. A null s raises NullPointerException on this first field
        // access, before anything is written.
        ostream.write_string(s.server_domain_name);
        org.omg.CSIIOP.AssociationOptionsHelper.write(ostream, s.auth_over_trans_supports);
        org.omg.CSIIOP.AssociationOptionsHelper.write(ostream, s.auth_over_trans_requires);
        org.omg.CSIIOP.AssociationOptionsHelper.write(ostream, s.attribute_service_layer_supports);
    }

}
