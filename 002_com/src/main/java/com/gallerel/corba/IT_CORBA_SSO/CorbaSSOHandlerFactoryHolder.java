/*
 * Lets a factory reference be passed as an out or inout argument. It is a Streamable box whose
 * _read, _write and _type go through CorbaSSOHandlerFactoryHelper, so references it reads are
 * narrowed.
 */
package com.gallerel.corba.IT_CORBA_SSO;

final public class CorbaSSOHandlerFactoryHolder
    implements org.omg.CORBA.portable.Streamable
{

        // instance variable
        public CorbaSSOHandlerFactory value;

        // constructors
        public CorbaSSOHandlerFactoryHolder()
	{}

        /**
         * value starts as null with the no-argument constructor; this constructor sets it from the
         * start.
         */
        public CorbaSSOHandlerFactoryHolder(CorbaSSOHandlerFactory initial)
	{
            value = initial;
        } // ctor

        public void _read(org.omg.CORBA.portable.InputStream in)
	{
            value = CorbaSSOHandlerFactoryHelper.read(in);
        } // read

        public void _write(org.omg.CORBA.portable.OutputStream out)
	{
            CorbaSSOHandlerFactoryHelper.write(out, value);
        } // write

        public org.omg.CORBA.TypeCode _type()
	{
            return CorbaSSOHandlerFactoryHelper.type();
        } // type

} // class CorbaSSOHandlerFactoryHolder
