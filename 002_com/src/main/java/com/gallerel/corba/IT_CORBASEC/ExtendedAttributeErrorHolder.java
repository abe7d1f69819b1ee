/*
 * Wraps an ExtendedAttributeError in a mutable Streamable so it can be passed as an out or inout
 * value; the stream methods and _type all delegate to ExtendedAttributeErrorHelper.
 */
package com.gallerel.corba.IT_CORBASEC;

final public class ExtendedAttributeErrorHolder
    implements org.omg.CORBA.portable.Streamable
{

        // instance variable
        public ExtendedAttributeError value;

        // constructors
        public ExtendedAttributeErrorHolder()
	{}

        public ExtendedAttributeErrorHolder(ExtendedAttributeError initial)
	{
            value = initial;
        } // ctor

        /**
         * Replaces value with a newly read exception rather than filling in the existing one.
         */
        public void _read(org.omg.CORBA.portable.InputStream in)
	{
            value = ExtendedAttributeErrorHelper.read(in);
        } // read

        public void _write(org.omg.CORBA.portable.OutputStream out)
	{
            ExtendedAttributeErrorHelper.write(out, value);
        } // write

        public org.omg.CORBA.TypeCode _type()
	{
            return ExtendedAttributeErrorHelper.type();
        } // type

} // class ExtendedAttributeErrorHolder
