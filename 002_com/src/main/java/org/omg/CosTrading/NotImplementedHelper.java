/*
 * Marshals the field-less NotImplemented exception, whose whole stream form is its repository id
 * string. type() caches an exception TypeCode with zero members, and insert and extract move the
 * value through an Any using write and read.
 */
package org.omg.CosTrading;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

public class NotImplementedHelper
{

        public NotImplementedHelper()
        {
        }

        public static void insert(Any that, NotImplemented value)
        {
                that.type(type());
                org.omg.CORBA.portable.OutputStream _out = that.create_output_stream();
                write(_out, value);
        }

        public static NotImplemented extract(Any that)
        {
                // Requires exact TypeCode equality; any mismatch raises BAD_TYPECODE.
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
                        StructMember _members[] = new StructMember[0];
                        _type = _orb().create_exception_tc(id(), "NotImplemented", _members);
                }
                return _type;
        }

        public static ORB _orb()
        {
                return ORB.init();
        }

        public static String id()
        {
                return "IDL:omg.org/CosTrading/NotImplemented:1.0";
        }

        public static NotImplemented read(org.omg.CORBA.portable.InputStream _in)
        {
                // Reads and discards the id. The returned exception carries only the id as its
                // message, so a reason given by the sender is lost.
                _in.read_string();
                NotImplemented _ret = new NotImplemented();
                return _ret;
        }

        public static void write(org.omg.CORBA.portable.OutputStream _out, NotImplemented _s)
        {
                // _s is not read, since the exception has no members to write.
                _out.write_string(id());
        }

        private static TypeCode _type;
}
