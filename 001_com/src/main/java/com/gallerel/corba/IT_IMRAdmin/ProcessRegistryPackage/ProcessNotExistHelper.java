/*
 * Converts the process-not-exist exception to and from CORBA streams and Anys. On the wire it is
 * the repository id string followed by the name string; read discards the id and keeps the name.
 * type builds the exception TypeCode once and caches it in a static field for every later call,
 * including the check in extract.
 */
package com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage;

public class ProcessNotExistHelper
{

    private static org.omg.CORBA.TypeCode _type;


    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    } // _orb

    public static ProcessNotExist extract(org.omg.CORBA.Any a)
    {
        // An Any that holds any other type, even one with the same layout, fails here with
        // BAD_TYPECODE, since equal also compares repository ids.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    } // extract

    public static String id()
    {
        return "IDL:iona.com/IT_IMRAdmin/ProcessRegistry/ProcessNotExist:1.0";
    } // id

    public static void insert(org.omg.CORBA.Any a,ProcessNotExist that)
    {
        // Setting the type first tags the Any, and the bytes written next become its value.
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out,that);
    } // insert

    public static ProcessNotExist read(org.omg.CORBA.portable.InputStream in)
    {
        in.read_string(); // skip repository id
        ProcessNotExist result = new ProcessNotExist();
        result.name = in.read_string();
        return result;
    } // read

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
            {
                org.omg.CORBA.StructMember members[] = new org.omg.CORBA.StructMember[1];

                org.omg.CORBA.TypeCode _tcof_id = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
                org.omg.CORBA.ORB local_orb = _orb();
                org.omg.CORBA.StructMember s1 = new org.omg.CORBA.StructMember("name",_tcof_id,null);
                members[0] = s1;
                _type = local_orb.create_exception_tc(ProcessNotExistHelper.id(),"ProcessNotExist",members);
                
            } // if
        return _type;
    } // type

    public static void write(org.omg.CORBA.portable.OutputStream out,ProcessNotExist that)
    {
        out.write_string(id());
        out.write_string(that.name);
    } // write

}
