package org.omg.CORBA;

/**
 * Provides support functions for ValueDescription.
 */
public class ValueDescriptionHelper
{

  /** The TypeCode describing this struct. */
  private static TypeCode _type;

  /**
   * Insert this helper's data into the specified Any object.
   * @param any - the Any object that will receive the new data
   * @param that - the new data for the specified Any object
   */
  public static void insert(Any any, ValueDescription that)
  {
    // The TypeCode is set before the value is written, so the Any is tagged with the struct type.
    any.type(type());
    // Writes into the Any's own output stream; the bytes follow the field order of write below.
    write(any.create_output_stream(), that);
  }

  /**
   * Extract this helper's data from the specified Any object.
   * @param any - the Any object who's value we want to extract
   */
  public static ValueDescription extract(Any any)
  {
    // Uses equal, the strict TypeCode comparison. An Any holding an alias or a TypeCode that is
    // only equivalent is rejected with BAD_TYPECODE.
    if(!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    // Decoding assumes the Any's bytes follow the member order declared in type().
    return read(any.create_input_stream());
  }

  /**
   * Return the TypeCode for this class.  If it has not been created yet
   * then create it.
   * @return type
   */
  public static TypeCode type()
  {
    // The TypeCode is built lazily and cached. There is no synchronization, so two threads may
    // each build one, and the last write wins.
    if (_type == null)
    {
      // Eleven members, in exactly the order read and write use. Adding or reordering a field
      // means changing all three places together.
      StructMember[] _members = new StructMember[11];
      TypeCode _tcOf_members0;
      TypeCode _tcOf_members1;
      TypeCode _tcOf_members2;
      TypeCode _tcOf_members3;
      TypeCode _tcOf_members4;
      TypeCode _tcOf_members5;
      TypeCode _tcOf_members6;
      TypeCode _tcOf_members7;
      TypeCode _tcOf_members8;
      TypeCode _tcOf_members9;
      TypeCode _tcOf_members10;

      // Identifier name
      _tcOf_members0 = IdentifierHelper.type();
      _members[0] = new StructMember("name", _tcOf_members0, null);

      // RepositoryId id
      _tcOf_members1 = RepositoryIdHelper.type();
      _members[1] = new StructMember("id", _tcOf_members1, null);

      // boolean is_abstract
      _tcOf_members2 = _orb().get_primitive_tc(TCKind.tk_boolean);
      _members[2] = new StructMember("is_abstract", _tcOf_members2, null);

      // boolean is_custom
      _tcOf_members3 = _orb().get_primitive_tc(TCKind.tk_boolean);
      _members[3] = new StructMember("is_custom", _tcOf_members3, null);

      // octet flags
      _tcOf_members4 = _orb().get_primitive_tc(TCKind.tk_octet);
      _members[4] = new StructMember("flags", _tcOf_members4, null);

      // RepositoryId defined_in
      _tcOf_members5 = RepositoryIdHelper.type();
      _members[5] = new StructMember("defined_in", _tcOf_members5, null);

      // VersionSpec version
      _tcOf_members6 = VersionSpecHelper.type();
      _members[6] = new StructMember("version", _tcOf_members6, null);

      // RepositoryIdSeq supported_interfaces
      _tcOf_members7 = RepositoryIdSeqHelper.type();
      _members[7] = new StructMember("supported_interfaces", _tcOf_members7, null);

      // RepositoryIdSeq abstract_base_values
      _tcOf_members8 = RepositoryIdSeqHelper.type();
      _members[8] = new StructMember("abstract_base_values", _tcOf_members8, null);

      // boolean has_safe_base
      _tcOf_members9 = _orb().get_primitive_tc(TCKind.tk_boolean);
      _members[9] = new StructMember("has_safe_base", _tcOf_members9, null);

      // RepositoryId base_value
      _tcOf_members10 = RepositoryIdHelper.type();
      _members[10] = new StructMember("base_value", _tcOf_members10, null);

      // The repository id from id() becomes the struct TypeCode's identity, which is what equal in
      // extract compares.
      _type = _orb().create_struct_tc(ValueDescriptionHelper.id(),"ValueDescription",_members);
    }
    return _type;
 }

  /**
   * Gets the ORB object for this class.
   * @return ORB _orb
   */
  public static org.omg.CORBA.ORB _orb()
  {
    // Calls ORB.init() with no arguments on every use; this returns the ORB singleton, not a
    // configured application ORB.
    return org.omg.CORBA.ORB.init();
  }

  /**
   * Return the struct id.
   * @return struct id
   */
  public static String id()
  {
    return "IDL:omg.org/CORBA/ValueDescription:1.0";
  }

  /**
   * Read and return the structure data from the specified InputStream.
   * @param istream - the specified InputStream
   * @return re-created ValueDescription object
   */
  public static ValueDescription read(org.omg.CORBA.portable.InputStream istream)
  {
    // Fields are read in the same order write emits them; CDR has no field tags, so any mismatch
    // corrupts every later field.
    ValueDescription value = new ValueDescription();
    value.name = org.omg.CORBA.IdentifierHelper.read(istream);
    value.id = org.omg.CORBA.RepositoryIdHelper.read(istream);
    value.is_abstract = istream.read_boolean();
    value.is_custom = istream.read_boolean();
    value.flags = istream.read_octet();
    value.defined_in = org.omg.CORBA.RepositoryIdHelper.read(istream);
    value.version = org.omg.CORBA.VersionSpecHelper.read(istream);
    value.supported_interfaces = org.omg.CORBA.RepositoryIdSeqHelper.read(istream);
    value.abstract_base_values = org.omg.CORBA.RepositoryIdSeqHelper.read(istream);
    value.has_safe_base = istream.read_boolean();
    value.base_value = org.omg.CORBA.RepositoryIdHelper.read(istream);
    return value;
  }

  /**
   * Write the structure's data to the specified OutputStream.
   * @param ostream - the specified OutputStream
   * @param value - The new data for this structure
   */
  public static void write(org.omg.CORBA.portable.OutputStream ostream, ValueDescription value)
  {
    // value must be non-null; a null value or null member fails inside the nested helpers.
    org.omg.CORBA.IdentifierHelper.write(ostream, value.name);
    org.omg.CORBA.RepositoryIdHelper.write(ostream, value.id);
    ostream.write_boolean(value.is_abstract);
    ostream.write_boolean(value.is_custom);
    ostream.write_octet(value.flags);
    org.omg.CORBA.RepositoryIdHelper.write(ostream, value.defined_in);
    org.omg.CORBA.VersionSpecHelper.write(ostream, value.version);
    org.omg.CORBA.RepositoryIdSeqHelper.write(ostream, value.supported_interfaces);
    org.omg.CORBA.RepositoryIdSeqHelper.write(ostream, value.abstract_base_values);
    ostream.write_boolean(value.has_safe_base);
    org.omg.CORBA.RepositoryIdHelper.write(ostream, value.base_value);
  }
}
