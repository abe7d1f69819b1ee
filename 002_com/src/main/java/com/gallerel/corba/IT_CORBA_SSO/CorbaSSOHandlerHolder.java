/*
 * Carries a handler reference as a Streamable for out and inout parameters, handing every stream
 * and TypeCode call to CorbaSSOHandlerHelper.
 */
package com.gallerel.corba.IT_CORBA_SSO;

final public class CorbaSSOHandlerHolder
    implements org.omg.CORBA.portable.Streamable
{

        // instance variable
        public CorbaSSOHandler value;

        // constructors
        public CorbaSSOHandlerHolder()
	{}

        public CorbaSSOHandlerHolder(CorbaSSOHandler initial)
	{
            value = initial;
        } // ctor

        /**
         * Reading goes through the helper's narrow, so value ends up null, a local object or a
         * stub.
         */
        public void _read(org.omg.CORBA.portable.InputStream in)
	{
            value = CorbaSSOHandlerHelper.read(in);
        } // read

        public void _write(org.omg.CORBA.portable.OutputStream out)
	{
            CorbaSSOHandlerHelper.write(out, value);
        } // write

        public org.omg.CORBA.TypeCode _type()
	{
            return CorbaSSOHandlerHelper.type();
        } // type

} // class CorbaSSOHandlerHolder
