package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * A static helper class that allows To insert an ExceptionDescription to an any
 * or extract from it, as well as some additional methods.
 * 
 */
public class ExceptionDescriptionHelper
{

  /**
   * The cache which is returned by the type method to resuse
   */
  private static TypeCode _type;

  /**
   * Inserts an ExceptionDescriptionAn object of type ExceptionDescription to an
   * AnyInserted objectThe designated any object
   */
  public static void insert(Any a_any, ExceptionDescription value)
  {
    // The TypeCode is set before the fields are written, so the any always carries the struct type
    // it holds.
    a_any.type(type());
    write(a_any.create_output_stream(), value);
  }

  /**
   * Extracts a value of type ExceptionDescription from a given any
   * 
   * @param a_any
   *          an object of type Anya value of type AnyThe generic object from
   *          which extracts
   * @return the extracted object of type ExceptionDescription
   * @throws BAD_TYPECODE
   *           if the type extracted from the any does not equal to the expected
   */
  public static ExceptionDescription extract(Any a_any)
  {
    // equal, unlike the equivalent used by the sequence helpers, does not look through aliases, so
    // an any typed with an alias of this struct is rejected.
    if (!a_any.type().equal(type()))
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a_any.create_input_stream());
  }

  /**
   * Returns a TypeCode object describing the type of this structure
   * 
   * @return the TypeCode object
   */
  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
      {
        // The member names and order define the struct layout: name, id, defined_in, version,
        // type. read and write must follow the same order.
        StructMember[] _members = null;
        _members = new StructMember[5];
        TypeCode _tcof_tmp0 = IdentifierHelper.type();
        _members[0] = new StructMember("name", _tcof_tmp0, null);
        TypeCode _tcof_tmp1 = RepositoryIdHelper.type();
        _members[1] = new StructMember("id", _tcof_tmp1, null);
        TypeCode _tcof_tmp2 = RepositoryIdHelper.type();
        _members[2] = new StructMember("defined_in", _tcof_tmp2, null);
        TypeCode _tcof_tmp3 = VersionSpecHelper.type();
        _members[3] = new StructMember("version", _tcof_tmp3, null);
        // The last member is a bare TypeCode, taken from the ORB's primitive codes rather than
        // from a helper.
        TypeCode _tcof_tmp4 = _orb().get_primitive_tc(TCKind.tk_TypeCode);
        _members[4] = new StructMember("type", _tcof_tmp4, null);
        _type = _orb().create_struct_tc(ExceptionDescriptionHelper.id(),
            "ExceptionDescription", _members);
      }
    return _type;
  }

  /**
   * Returns an instance of an ORB used to create the TypeCode object
   * 
   * @return an ORB to create new TypeCode object
   */
  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  /**
   * Returns the repository identifier
   * 
   * @return the (IFR) repository identifier
   */
  public static java.lang.String id()
  {
    return "IDL:omg.org/CORBA/ExceptionDescription:1.0";
  }

  /**
   * Reads an instance of ExceptionDescription from a CDR stream
   * 
   * @param input
   *          the CDR stream allows to read
   * @return the object read from the CDR stream
   */
  public static ExceptionDescription read(InputStream input)
  {
    // The fields are read in exactly the member order of type(); reordering any line breaks the
    // wire format.
    ExceptionDescription value = new ExceptionDescription();
    value.name = IdentifierHelper.read(input);
    value.id = RepositoryIdHelper.read(input);
    value.defined_in = RepositoryIdHelper.read(input);
    value.version = VersionSpecHelper.read(input);
    value.type = input.read_TypeCode();
    return value;
  }

  /**
   * Writes the value to a CDR stream
   * 
   * @param output
   *          the CDR stream allows to write
   * @param value
   *          the value to be written
   */
  public static void write(OutputStream output, ExceptionDescription value)
  {
    // The write order mirrors read: name, id, defined_in, version, then the TypeCode.
    IdentifierHelper.write(output, value.name);
    RepositoryIdHelper.write(output, value.id);
    RepositoryIdHelper.write(output, value.defined_in);
    VersionSpecHelper.write(output, value.version);
    output.write_TypeCode(value.type);
  }

} // class ExceptionDescriptionHelper
