/*
 * Marshals Offer structs as an object reference followed by a property sequence, and read mirrors
 * write field by field. insert and extract carry the same encoding inside an Any. type() builds
 * and caches a struct TypeCode whose two members follow that order, with the reference typed as a
 * generic object reference.
 */
package org.omg.CosTrading;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

public class OfferHelper
{

        public OfferHelper()
        {
        }

        public static void insert(Any that, Offer value)
        {
                that.type(type());
                org.omg.CORBA.portable.OutputStream _out = that.create_output_stream();
                write(_out, value);
        }

        public static Offer extract(Any that)
        {
                if(!that.type().equal(type()))
                {
                        // Exact equality check, so an Any typed as an alias of Offer does not
                        // pass.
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
                        StructMember _members[] = new StructMember[2];
                        TypeCode _tc = _orb().get_primitive_tc(TCKind.tk_objref);
                        _members[0] = new StructMember("reference", _tc, null);
                        _tc = PropertySeqHelper.type();
                        _members[1] = new StructMember("properties", _tc, null);
                        _type = _orb().create_struct_tc(id(), "Offer", _members);
                }
                return _type;
        }

        public static ORB _orb()
        {
                return ORB.init();
        }

        public static String id()
        {
                return "IDL:omg.org/CosTrading/Offer:1.0";
        }

        /**
         * No leading id is read, unlike the exception helpers, because a struct's stream form
         * holds only its members.
         */
        public static Offer read(org.omg.CORBA.portable.InputStream _in)
        {
                Offer _ret = new Offer();
                _ret.reference = _in.read_Object();
                _ret.properties = PropertySeqHelper.read(_in);
                return _ret;
        }

        public static void write(org.omg.CORBA.portable.OutputStream _out, Offer _s)
        {
                _out.write_Object(_s.reference);
                PropertySeqHelper.write(_out, _s.properties);
        }

        private static TypeCode _type;
}
