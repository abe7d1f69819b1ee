/*
 * Marshals arrays of AuthMethodObject as the aliased IDL sequence AuthMethodObjectList: a ulong
 * count followed by each element written through AuthMethodObjectHelper. The TypeCode is an alias
 * over an unbounded sequence of the element TypeCode and is built on first use.
 */
package com.gallerel.corba.IT_TLS_API_INT;

public class AuthMethodObjectListHelper
{

  public static void insert(org.omg.CORBA.Any a, AuthMethodObject[] that)
    {
        a.type(type());
        write(a.create_output_stream(), that);
    }


  public static AuthMethodObject[] extract(final org.omg.CORBA.Any a)
    {
        // Uses equivalent rather than equal, so an Any typed as the bare, unaliased sequence is
        // also accepted.
        if (!a.type().equivalent(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }


  private static org.omg.CORBA.TypeCode _type;

  public static org.omg.CORBA.TypeCode type()
    {
       if (_type == null )
       {
               org.omg.CORBA.TypeCode _tc__seq0 = AuthMethodObjectHelper.type();
               org.omg.CORBA.TypeCode _tc__anon0 = _orb().create_sequence_tc(0, _tc__seq0);
               _type = _orb().create_alias_tc(AuthMethodObjectListHelper.id(), "AuthMethodObjectList", _tc__anon0);
       }

       return _type;
    }


  public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }


  public static String id()
    {
       return "IDL:iona.com/IT_TLS_API_INT/AuthMethodObjectList:1.0";
    }


  public static AuthMethodObject[] read(org.omg.CORBA.portable.InputStream _in)
    {
       AuthMethodObject[] _result;
       // The element count comes first. With a count of 0 an empty array is returned, while any
       // positive count reaches AuthMethodObjectHelper.read, which throws MARSHAL.
       int _l_result1 = _in.read_ulong();
       _result = new AuthMethodObject[_l_result1];
        try {
            type().content_type();
            for (int i = 0 ; i < _l_result1 ; i++)
             {
                  _result[i] = AuthMethodObjectHelper.read(_in);
             }
        } catch (org.omg.CORBA.TypeCodePackage.BadKind bk) {
               // on a bad type code the elements are left unread
        }
       return _result;
    }


  public static void write(org.omg.CORBA.portable.OutputStream out, final AuthMethodObject value[])
    {
      // The length goes first so read can size its array; an empty array writes only the count 0,
      // and any non-empty array hits MARSHAL at its first element.
      out.write_ulong(value.length);
      for (int i = 0 ; i < value.length ; i++)
      {
       AuthMethodObjectHelper.write(out, value[i]);
      }
    }

}
