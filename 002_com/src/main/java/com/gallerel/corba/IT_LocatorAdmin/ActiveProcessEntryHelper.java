/*
 * Converts ActiveProcessEntry values to and from CORBA streams and Any values, and builds the
 * TypeCode that describes the struct. read and write handle the name string first and the
 * ActiveProcess reference second, passing the reference to ActiveProcessHelper. insert and extract
 * wrap those same calls around an Any.
 */
package com.gallerel.corba.IT_LocatorAdmin;

public class ActiveProcessEntryHelper {
    /**
     * TypeCode built on the first type() call and reused afterwards.
     */
    private static org.omg.CORBA.TypeCode _type = null;
    public ActiveProcessEntryHelper() {
    } //ctor
    public static void insert ( org.omg.CORBA.Any any, com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntry that ) {
        any.type(type());
        write(any.create_output_stream(), that);
    } //insert
    public static com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntry extract ( org.omg.CORBA.Any any ) {
        // An Any holding a different type, judged by TypeCode equality, is rejected with
        // BAD_TYPECODE before any bytes are read.
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    } //extract
    public static org.omg.CORBA.TypeCode type () {
        if (_type == null) {
            // The member order here, name then ref, must match the order that read and write use
            // on the stream.
            org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[2];
            org.omg.CORBA.TypeCode _tcOf_members0 = null;
            _tcOf_members0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            _members[0] = new org.omg.CORBA.StructMember("name",_tcOf_members0,null);
            org.omg.CORBA.TypeCode _tcOf_members1 = null;
            _tcOf_members1 = com.gallerel.corba.IT_LocatorAdmin.ActiveProcessHelper.type();
            _members[1] = new org.omg.CORBA.StructMember("ref",_tcOf_members1,null);
            _type = _orb().create_struct_tc(id(),"ActiveProcessEntry",_members);
        }
        return _type;
    } //type
    public static org.omg.CORBA.ORB _orb() {
        // The no-argument ORB.init returns the process-wide singleton ORB, which is enough for
        // building TypeCodes.
        return org.omg.CORBA.ORB.init();
    } //_orb
    public static String id() {
        return _id;
    } //id
    private final static String _id = "IDL:iona.com/IT_LocatorAdmin/ActiveProcessEntry:1.0";
    public static com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntry read ( org.omg.CORBA.portable.InputStream istream ) {
        com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntry value = new com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntry();
        // Fields are read in declaration order into a fresh struct. Any change in order here must
        // be mirrored in write.
        value.name = istream.read_string();
        value.ref = com.gallerel.corba.IT_LocatorAdmin.ActiveProcessHelper.read(istream);
        return value;
    } //read
    public static void write ( org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntry value ) {
        ostream.write_string(value.name);
        com.gallerel.corba.IT_LocatorAdmin.ActiveProcessHelper.write(ostream, value.ref);
    } //write
} //class ActiveProcessEntryHelper
