/*
 * Marshals ServerCallback object references and converts generic CORBA objects to that type. read
 * takes a reference from the stream and passes it through narrow. narrow returns the reference
 * unchanged when it already implements ServerCallback; otherwise it asks the object through _is_a
 * and wraps its delegate in a new _ServerCallbackStub. insert, extract and type() share a cached
 * interface TypeCode.
 */
package com.gallerel.corba.IT_FPS_Agent;

public class ServerCallbackHelper  {
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert(org.omg.CORBA.Any a, ServerCallback obj) {
        a.type(type());
        write(a.create_output_stream(), obj);
    }

    public static ServerCallback extract(org.omg.CORBA.Any a) {
        // Only an exact TypeCode match is accepted.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        org.omg.CORBA.portable.InputStream istream = a.create_input_stream();
        return read(istream);
    }

    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "ServerCallback");
        }
        return _type;
    }

    /**
     * Returns the singleton ORB used to create the type code.
     */
    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_FPS_Agent/ServerCallback:1.0";
    }

    public static ServerCallback read(org.omg.CORBA.portable.InputStream istream) {
        return narrow(istream.read_Object());
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, ServerCallback value) {
        ostream.write_Object((org.omg.CORBA.Object)value);
    }

    public static ServerCallback narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM {
      // A null reference narrows to null rather than failing, so read passes nil references
      // through.
      if (obj == null)
        return null;
      else if (obj instanceof com.gallerel.corba.IT_FPS_Agent.ServerCallback)
        return (com.gallerel.corba.IT_FPS_Agent.ServerCallback)obj;
      else if (obj._is_a(id()))
      {
	    _ServerCallbackStub stub = new _ServerCallbackStub();
	    // The new stub shares the original object's delegate, so calls on either reach the same
	    // target object.
	    stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
            return (com.gallerel.corba.IT_FPS_Agent.ServerCallback)stub;
        }

      // Reached when the object reports that it is not a ServerCallback.
      throw new org.omg.CORBA.BAD_PARAM();
    }
}
