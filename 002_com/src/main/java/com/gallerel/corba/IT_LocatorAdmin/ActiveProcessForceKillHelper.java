/*
 * Converts ActiveProcessForceKill object references to and from CORBA streams and Any values, and
 * supplies their interface TypeCode. Values go on the wire as plain object references. On reading,
 * narrow checks the reference's type and, for a remote object, wraps it in a stub.
 */
package com.gallerel.corba.IT_LocatorAdmin;

public class ActiveProcessForceKillHelper {
    /**
     * Interface TypeCode, built on the first type() call and reused afterwards.
     */
    private static org.omg.CORBA.TypeCode _type = null;
    public ActiveProcessForceKillHelper() {
    } //ctor
    public static void insert ( org.omg.CORBA.Any any, com.gallerel.corba.IT_LocatorAdmin.ActiveProcessForceKill that ) {
        any.type(type());
        write(any.create_output_stream(), that);
    } //insert
    public static com.gallerel.corba.IT_LocatorAdmin.ActiveProcessForceKill extract ( org.omg.CORBA.Any any ) {
        // A TypeCode mismatch is rejected before the stream is touched, so a reference of another
        // interface is never narrowed here.
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    } //extract
    public static org.omg.CORBA.TypeCode type () {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(),"ActiveProcessForceKill");
        }
        return _type;
    } //type
    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    } //_orb
    public static String id() {
        return _id;
    } //id
    private final static String _id = "IDL:iona.com/IT_LocatorAdmin/ActiveProcessForceKill:1.0";
    public static com.gallerel.corba.IT_LocatorAdmin.ActiveProcessForceKill read ( org.omg.CORBA.portable.InputStream istream ) {
        return(narrow(istream.read_Object()));
    } //read
    public static void write ( org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_LocatorAdmin.ActiveProcessForceKill value ) {
        // Written as a generic CORBA object; the cast throws ClassCastException if the value is
        // not a CORBA object.
        ostream.write_Object((org.omg.CORBA.Object)value);
    } //write
    public static com.gallerel.corba.IT_LocatorAdmin.ActiveProcessForceKill narrow ( org.omg.CORBA.Object obj ) throws org.omg.CORBA.BAD_PARAM {
        // Null stays null, and a reference that already has this type is returned as is.
        if (obj == null) return null;
        else if (obj instanceof com.gallerel.corba.IT_LocatorAdmin.ActiveProcessForceKill) return (com.gallerel.corba.IT_LocatorAdmin.ActiveProcessForceKill)obj;
        else if (obj._is_a(id())) {
            _ActiveProcessForceKillStub stub = new com.gallerel.corba.IT_LocatorAdmin._ActiveProcessForceKillStub();
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
            return stub;
        }
        else throw new org.omg.CORBA.BAD_PARAM();
    } //narrow
} //class ActiveProcessForceKillHelper
