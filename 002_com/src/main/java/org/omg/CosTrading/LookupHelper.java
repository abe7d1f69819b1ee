/*
 * Moves Lookup object references to and from CORBA streams and Any values, and narrows generic
 * references to the Lookup type. insert and extract go through write and read, which carry the
 * value as a plain object reference; read narrows the reference it gets back. The interface
 * TypeCode is built on first use from the singleton ORB and cached in a static field.
 */
package org.omg.CosTrading;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.ObjectImpl;

public class LookupHelper
{

        public LookupHelper()
        {
        }

        public static void insert(Any that, Lookup value)
        {
                that.type(type());
                org.omg.CORBA.portable.OutputStream _out = that.create_output_stream();
                write(_out, value);
        }

        public static Lookup extract(Any that)
        {
                // Uses exact TypeCode equality, so an Any typed as anything else, an alias of
                // Lookup included, raises BAD_TYPECODE.
                if(!that.type().equal(type()))
                {
                        throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
                } else
                {
                        org.omg.CORBA.portable.InputStream _in = that.create_input_stream();
                        return read(_in);
                }
        }

        public static TypeCode type()
        {
                if(_type == null)
                {
                        _type = _orb().create_interface_tc(id(), "Lookup");
                }
                return _type;
        }

        public static ORB _orb()
        {
                return ORB.init();
        }

        public static String id()
        {
                return "IDL:omg.org/CosTrading/Lookup:1.0";
        }

        public static Lookup read(org.omg.CORBA.portable.InputStream _in)
        {
                return narrow(_in.read_Object());
        }

        public static void write(org.omg.CORBA.portable.OutputStream _out, Lookup value)
        {
                _out.write_Object(value);
        }

        /**
         * Null maps to null and a local Lookup is simply cast. A reference whose _is_a accepts
         * id() is wrapped in a new stub that shares its delegate. Anything else raises BAD_PARAM.
         */
        public static Lookup narrow(org.omg.CORBA.Object _obj)
                throws BAD_PARAM
        {
                if(_obj == null)
                {
                        return null;
                }
                if(_obj instanceof Lookup)
                {
                        return (Lookup)_obj;
                }
                if(_obj._is_a(id()))
                {
                        _LookupStub stub = new _LookupStub();
                        stub._set_delegate(((ObjectImpl)_obj)._get_delegate());
                        return stub;
                } else
                {
                        throw new BAD_PARAM();
                }
        }

        /**
         * Filled lazily by type(); it stays null until the first call.
         */
        private static TypeCode _type;
}
