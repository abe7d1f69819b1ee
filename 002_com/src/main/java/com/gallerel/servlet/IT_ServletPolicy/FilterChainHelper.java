package com.gallerel.servlet.IT_ServletPolicy;

/**
 * Streams FilterChain, an alias for an unbounded sequence of FilterDetails, as a Java array.
 */
public class FilterChainHelper
{
  private static org.omg.CORBA.TypeCode _type = null;

  /**
  * Inserts <code>com.gallerel.servlet.IT_ServletPolicy.FilterChain</code> into an Any
  * @param a an Any
  * @param that the value <code>com.gallerel.servlet.IT_ServletPolicy.FilterChain</code> value
  */
  public static void insert (org.omg.CORBA.Any a, com.gallerel.servlet.IT_ServletPolicy.FilterDetails[] that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  /**
  * Extracts <code>com.gallerel.servlet.IT_ServletPolicy.FilterChain</code> from an Any
  * @param a an Any
  * @return the extracted value <code>com.gallerel.servlet.IT_ServletPolicy.FilterChain</code>
  */
  public static com.gallerel.servlet.IT_ServletPolicy.FilterDetails[] extract (org.omg.CORBA.Any a)
  {
    // Uses equivalent() rather than equal(), so an Any typed as the bare sequence without the
    // alias is also accepted.
    if ( !a.type().equivalent( type() ) )
    {
        throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    return read (a.create_input_stream ());
  }

  /**
  * Returns the <code>com.gallerel.servlet.IT_ServletPolicy.FilterChain</code> TypeCode
  * @return a typecode for <code>com.gallerel.servlet.IT_ServletPolicy.FilterChain</code>
  */
  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      org.omg.CORBA.TypeCode _tcOf_members0 = null;
      _tcOf_members0 = com.gallerel.servlet.IT_ServletPolicy.FilterDetailsHelper.type ();
      // A bound of 0 makes the sequence unbounded. The alias is then wrapped around it.
      _tcOf_members0 = _orb().create_sequence_tc( 0, _tcOf_members0 );
      _type = _orb().create_alias_tc( com.gallerel.servlet.IT_ServletPolicy.FilterChainHelper.id (),
        "FilterChain",
        _tcOf_members0 );
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  /**
  * Returns the repository <code>com.gallerel.servlet.IT_ServletPolicy.FilterChain</code> Id
  * @return a Id for <code>com.gallerel.servlet.IT_ServletPolicy.FilterChain</code>
  */
  public static String id()
  {
    return _id;
  }
  private static final String _id = "IDL:IT_ServletPolicy/FilterChain:1.0";

  /**
  * Converts IDL to java type
  * @param is an org.omg.CORBA.portable.InputStream value
  * @return <code>com.gallerel.servlet.IT_ServletPolicy.FilterChain</code> value
  */
  public static com.gallerel.servlet.IT_ServletPolicy.FilterDetails[] read(org.omg.CORBA.portable.InputStream is)
  {
    com.gallerel.servlet.IT_ServletPolicy.FilterDetails[] s=null;
    // The length prefix comes first. A ulong above 2147483647 arrives negative and array
    // allocation fails with NegativeArraySizeException.
    int len0 = is.read_ulong();
    // The array is sized from the prefix before any element is read. A length of 0 yields an empty
    // array.
    s= new com.gallerel.servlet.IT_ServletPolicy.FilterDetails[len0];
    try
    {
      org.omg.CORBA.TypeCode elmtype0=type().content_type();
      for(int i=0; i<len0; i++)
      {
          s[i]=com.gallerel.servlet.IT_ServletPolicy.FilterDetailsHelper.read(is);
      }
    }
    catch(org.omg.CORBA.TypeCodePackage.BadKind b)
    {
        // not possible
    }
    return s;
  }

  public static void write(org.omg.CORBA.portable.OutputStream os, com.gallerel.servlet.IT_ServletPolicy.FilterDetails[] s)
  {
    // The length is written before the elements, matching read. A null array raises
    // NullPointerException.
    os.write_ulong(s.length);
    for(int i=0; i<s.length; i++)
    {
        com.gallerel.servlet.IT_ServletPolicy.FilterDetailsHelper.write(os, s[i]);
    }
  }

}
