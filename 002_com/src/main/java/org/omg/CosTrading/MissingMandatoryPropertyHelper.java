/*
 * Marshals MissingMandatoryProperty as an exception: first the repository id string, then the type
 * and name fields through ServiceTypeNameHelper and PropertyNameHelper. insert and extract wrap
 * the same write and read around an Any. type() builds and caches the two-member exception
 * TypeCode from the singleton ORB.
 */
package org.omg.CosTrading;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

public class MissingMandatoryPropertyHelper
{

        public MissingMandatoryPropertyHelper()
        {
        }

        public static void insert(Any that, MissingMandatoryProperty value)
        {
                that.type(type());
                org.omg.CORBA.portable.OutputStream _out = that.create_output_stream();
                write(_out, value);
        }

        public static MissingMandatoryProperty extract(Any that)
        {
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
                        // The member order here must match the order in which write puts the
                        // fields on the stream.
                        StructMember _members[] = new StructMember[2];
                        TypeCode _tc = ServiceTypeNameHelper.type();
                        _members[0] = new StructMember("type", _tc, null);
                        _tc = PropertyNameHelper.type();
                        _members[1] = new StructMember("name", _tc, null);
                        _type = _orb().create_exception_tc(id(), "MissingMandatoryProperty", _members);
                }
                return _type;
        }

        public static ORB _orb()
        {
                return ORB.init();
        }

        public static String id()
        {
                return "IDL:omg.org/CosTrading/MissingMandatoryProperty:1.0";
        }

        /**
         * Reads and discards the leading repository id, so the caller must already have chosen
         * this helper. The exception is rebuilt with a message of the id alone, and any reason
         * text from the sender is not recovered.
         */
        public static MissingMandatoryProperty read(org.omg.CORBA.portable.InputStream _in)
        {
                _in.read_string();
                MissingMandatoryProperty _ret = new MissingMandatoryProperty();
                _ret.type = ServiceTypeNameHelper.read(_in);
                _ret.name = PropertyNameHelper.read(_in);
                return _ret;
        }

        public static void write(org.omg.CORBA.portable.OutputStream _out, MissingMandatoryProperty _s)
        {
                // Only the id, type and name go on the stream; the reason held in the message does
                // not.
                _out.write_string(id());
                ServiceTypeNameHelper.write(_out, _s.type);
                PropertyNameHelper.write(_out, _s.name);
        }

        private static TypeCode _type;
}
