/*
 * Marshals AttributeCollectionI structs: write sends query_result through AttributeListHelper and
 * then the_iterator through AttributeIteratorHelper, and read builds a new struct by consuming the
 * stream in that same order. insert and extract wrap the struct in an Any whose TypeCode must
 * match the cached struct TypeCode.
 */
package com.gallerel.management.JMXRemote;

public class AttributeCollectionIHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert(org.omg.CORBA.Any any, AttributeCollectionI that)
    {
        any.type(type());
        write(any.create_output_stream(), that);
    }

    public static AttributeCollectionI extract(org.omg.CORBA.Any any)
    {
        // An Any holding any other type is rejected with BAD_TYPECODE before anything is read.
        if ( !any.type().equal(type()) ) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
            // Built once: a struct TypeCode whose two members, in this order, reuse the TypeCodes
            // of the attribute list and iterator types; member order must match the field order
            // used by read and write.
            org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[2];
            org.omg.CORBA.TypeCode _tcOf_members0 = null;
            _tcOf_members0 = com.gallerel.management.JMXRemote.AttributeListHelper.type();
            _members[0] = new org.omg.CORBA.StructMember("query_result", _tcOf_members0, null);
            org.omg.CORBA.TypeCode _tcOf_members1 = null;
            _tcOf_members1 = com.gallerel.management.JMXRemote.AttributeIteratorHelper.type();
            _members[1] = new org.omg.CORBA.StructMember("the_iterator", _tcOf_members1, null);
            _type = _orb().create_struct_tc(id(), "AttributeCollectionI", _members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:com.sun.javax.management/JMXRemote/AttributeCollectionI:1.0";
    }

    public static AttributeCollectionI read(org.omg.CORBA.portable.InputStream istream)
    {
        // A fresh instance is made for each read, so callers never share a decoded struct.
        AttributeCollectionI value = new AttributeCollectionI();
        // read value of query_result
        value.query_result = com.gallerel.management.JMXRemote.AttributeListHelper.read(istream);
        // read value of the_iterator
        value.the_iterator = com.gallerel.management.JMXRemote.AttributeIteratorHelper.read(istream);
        return value;
    } // read

    public static void write(org.omg.CORBA.portable.OutputStream ostream, AttributeCollectionI value)
    {
        // write query_result
        com.gallerel.management.JMXRemote.AttributeListHelper.write(ostream, value.query_result);
        // write the_iterator
        com.gallerel.management.JMXRemote.AttributeIteratorHelper.write(ostream, value.the_iterator);
    } // write

} // class AttributeCollectionIHelper
