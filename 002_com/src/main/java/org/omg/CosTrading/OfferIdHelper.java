/*
 * Treats an offer identifier as a plain string under an alias TypeCode named OfferId. read and
 * write move a single string, and insert and extract wrap that string in an Any. The alias
 * TypeCode is built once over the primitive string TypeCode and then cached.
 */
package org.omg.CosTrading;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

public class OfferIdHelper
{

        public OfferIdHelper()
        {
        }

        public static void insert(Any that, String value)
        {
                that.type(type());
                org.omg.CORBA.portable.OutputStream _out = that.create_output_stream();
                write(_out, value);
        }

        public static String extract(Any that)
        {
                // Uses equivalent rather than equal, which looks through aliases, so an Any
                // holding a plain string is accepted as well as one typed OfferId.
                if(!that.type().equivalent(type()))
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
                        TypeCode _tc = _orb().get_primitive_tc(TCKind.tk_string);
                        _type = _orb().create_alias_tc(id(), "OfferId", _tc);
                }
                return _type;
        }

        public static ORB _orb()
        {
                return ORB.init();
        }

        public static String id()
        {
                return "IDL:omg.org/CosTrading/OfferId:1.0";
        }

        public static String read(org.omg.CORBA.portable.InputStream _in)
        {
                // The string is returned exactly as read, and its format is not checked.
                String _ret = _in.read_string();
                return _ret;
        }

        public static void write(org.omg.CORBA.portable.OutputStream _out, String _s)
        {
                _out.write_string(_s);
        }

        private static TypeCode _type;
}
