/*
 * Marshals the observer-not-registered exception to and from CORBA streams and Anys. write puts
 * the repository id string and then the id field on the stream, and read takes them back in that
 * order. insert and extract wrap the same encoding in an Any. type builds one exception TypeCode,
 * caches it, and gives it a single member matching that field.
 */
package com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage;

public class ObserverNotRegisteredHelper
{

    private static org.omg.CORBA.TypeCode _type;


    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    } // _orb

    public static ObserverNotRegistered extract(org.omg.CORBA.Any a)
    {
        // equal compares the whole TypeCode, names and repository id included, so it is stricter
        // than the equivalent check used by the sequence helpers.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    } // extract

    public static String id()
    {
        return "IDL:iona.com/IT_IMRAdmin/ProcessRegistry/ObserverNotRegistered:1.0";
    } // id

    public static void insert(org.omg.CORBA.Any a,ObserverNotRegistered that)
    {
        // The Any's type is set before its stream is written, so the bytes that follow are tagged
        // with this exception's TypeCode.
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out,that);
    } // insert

    public static ObserverNotRegistered read(org.omg.CORBA.portable.InputStream in)
    {
        in.read_string(); // skip repository id
        ObserverNotRegistered result = new ObserverNotRegistered();
        // The id is read through the same helper that write uses, which keeps both sides of the
        // stream in step.
        result.id = com.gallerel.corba.IT_IMRAdmin.ObserverIdHelper.read(in);
        return result;
    } // read

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
            {
                org.omg.CORBA.StructMember members[] = new org.omg.CORBA.StructMember[1];
                
                org.omg.CORBA.TypeCode _tcof_id = com.gallerel.corba.IT_IMRAdmin.ObserverIdHelper.type();
                org.omg.CORBA.ORB local_orb = _orb();
                org.omg.CORBA.StructMember s1 = new org.omg.CORBA.StructMember("id",_tcof_id,null);
                members[0] = s1;
                _type = local_orb.create_exception_tc(ObserverNotRegisteredHelper.id(),"ObserverNotRegistered",members);
                
            } // if
        return _type;
    } // type

    public static void write(org.omg.CORBA.portable.OutputStream out,ObserverNotRegistered that)
    {
        out.write_string(id());
        com.gallerel.corba.IT_IMRAdmin.ObserverIdHelper.write(out,that.id);
    } // write

}
