/*
 * Marshals SSOTokenCreationException as a CORBA exception whose encoding is the repository id
 * followed by the reason string. write emits both, read consumes both, and insert and extract
 * apply them to an Any after a TypeCode check. The exception TypeCode, with one string member, is
 * created on first use and then reused.
 */
package com.gallerel.corba.IT_CORBA_SSO;

public class SSOTokenCreationExceptionHelper
{
  private static org.omg.CORBA.TypeCode _type;
  public SSOTokenCreationExceptionHelper () 
  {
  } // ctor

  public static void insert(org.omg.CORBA.Any any, SSOTokenCreationException val)
  {
    any.type(type());
    write(any.create_output_stream(), val);
  }

  public static SSOTokenCreationException extract(org.omg.CORBA.Any any)
  {
    if (!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }

  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null) {
        org.omg.CORBA.StructMember []_members = new org.omg.CORBA.StructMember [1];
          org.omg.CORBA.TypeCode _tc0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
          _members[0] = new org.omg.CORBA.StructMember (
              "reason",
              _tc0,
              null
              );
           _type = _orb().create_exception_tc( id(), "SSOTokenCreationException", _members );
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb() {
      return org.omg.CORBA.ORB.init();
  }

  public static String id()
  {
    return "IDL:iona.com/IT_CORBA_SSO/SSOTokenCreationException:1.0";
  }

  public static SSOTokenCreationException read(org.omg.CORBA.portable.InputStream istream)
  {
    // skip the repository id
    istream.read_string();
    // The id read above is discarded without being compared; callers such as the handler stub
    // match the id before calling read.
    SSOTokenCreationException new_one = new SSOTokenCreationException ();
    new_one.reason = istream.read_string ();

    return new_one;
  }

  public static void write(org.omg.CORBA.portable.OutputStream ostream, SSOTokenCreationException value)
  {
    // The id goes first so that a reader of the exception body can match or skip it before
    // reaching the reason.
    ostream.write_string(id());
    ostream.write_string (value.reason);
  }

  } // class SSOTokenCreationExceptionHelper
