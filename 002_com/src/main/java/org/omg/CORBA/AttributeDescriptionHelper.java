package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Describes an IDL describe attribute.
 */
public class AttributeDescriptionHelper
{

  /**
   * Built on the first call to type() and cached after that.
   */
  private static TypeCode _type;

  /**
   * Insert a AttributeDescription object into an Any.
   * @param any The any to insert the value into.
   * @param value The receptacle to insert.
   */
  public static void insert(Any any, AttributeDescription value)
  {
    // The TypeCode is set on the Any before the value is written into it.
    any.type(type());
    write(any.create_output_stream(), value);
  }

  /**
   * Extract a struct AttributeDescription from an any.
   * @param any The any to extract the struct from.
   * @return The struct object contained in the Any.
   */ 
  public static AttributeDescription extract(Any any)
  {
    // Only an Any whose TypeCode equals this struct's is accepted. Anything else raises
    // BAD_TYPECODE.
    if(!any.type().equal(type()))
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }

  /**
   * Return the TypeCode for the struct.
   */
  public static TypeCode type()
  {
    // The member order in this TypeCode must match the field order used by read and write.
    if (_type == null)
    {
      StructMember[] structMember = new StructMember[6];
      TypeCode _structMember;

      // "name"
      _structMember = org.omg.CORBA.IdentifierHelper.type();
      structMember[0] = new StructMember("name", _structMember, null);

      // "id"
      _structMember = org.omg.CORBA.RepositoryIdHelper.type();
      structMember[1] = new StructMember("id", _structMember, null);

      // "defined_in"
      _structMember = org.omg.CORBA.RepositoryIdHelper.type();
      structMember[2] = new StructMember("defined_in", _structMember, null);

      // "version"
      _structMember = org.omg.CORBA.VersionSpecHelper.type();
      structMember[3] = new StructMember("version", _structMember, null);

      // "type"
      _structMember = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_TypeCode);
      // The type member holds a TypeCode itself, so its own TypeCode is the primitive tk_TypeCode.
      structMember[4] = new StructMember("type", _structMember, null);

      // "mode"
      _structMember = org.omg.CORBA.AttributeModeHelper.type();
      structMember[5] = new StructMember("mode", _structMember, null);

      _type = _orb().create_struct_tc(id(), "AttributeDescription", structMember);


    }
    return _type;
  }

  /**
   * Return the current ORB.
   */
  public static ORB _orb()
  {
    // With no arguments, ORB.init returns the singleton ORB, which is only used here to build
    // TypeCodes.
    return ORB.init();
  }

  /**
   * Return the AttributeDescription struct Id.
   */
  public static String id()
  {
    return "IDL:omg.org/CORBA/AttributeDescription:1.0";
  }

  /**
   * Read AttributeDescription from a marshalled stream.
   * @param istream The stream to read the exception from.
   * @return The struct read.
   */
  public static AttributeDescription read(InputStream istream)
  {
    // Fields are read in the same order write emits them: name, id, defined_in, version, type,
    // mode.
    AttributeDescription value = new AttributeDescription();

    value.name = IdentifierHelper.read(istream);
    value.id = RepositoryIdHelper.read(istream);
    value.defined_in = RepositoryIdHelper.read(istream);
    value.version = VersionSpecHelper.read(istream);
    value.type = istream.read_TypeCode();
    value.mode = AttributeModeHelper.read(istream);
    return value;
    }

  /**
   * Write AttributeDescription into a marshalled stream.
   * @param ostream The output stream to write the AttributeDescription to.
   * @param value The AttributeDescription to be marshalled.
   */
  public static void write(OutputStream ostream, AttributeDescription value)
  {
    IdentifierHelper.write(ostream, value.name);
    RepositoryIdHelper.write(ostream, value.id);
    RepositoryIdHelper.write(ostream, value.defined_in);
    VersionSpecHelper.write(ostream, value.version);
    ostream.write_TypeCode(value.type);
    AttributeModeHelper.write(ostream, value.mode);
  }
}
