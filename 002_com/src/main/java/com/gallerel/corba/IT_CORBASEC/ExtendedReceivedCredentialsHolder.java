/*
 * Holds an ExtendedReceivedCredentials reference as a Streamable for out and inout use. It hands
 * _read, _write and _type to the helper, so its stream methods behave the same way the helper's
 * do.
 */
package com.gallerel.corba.IT_CORBASEC;

final public class ExtendedReceivedCredentialsHolder
    implements org.omg.CORBA.portable.Streamable
{

        // instance variable
        public ExtendedReceivedCredentials value;

        // constructors
        public ExtendedReceivedCredentialsHolder()
	{}

        public ExtendedReceivedCredentialsHolder(ExtendedReceivedCredentials initial)
	{
            value = initial;
        } // ctor

        /**
         * value stays unchanged if the helper's read throws, because the assignment happens only
         * after read returns.
         */
        public void _read(org.omg.CORBA.portable.InputStream in)
	{
            value = ExtendedReceivedCredentialsHelper.read(in);
        } // read

        public void _write(org.omg.CORBA.portable.OutputStream out)
	{
            ExtendedReceivedCredentialsHelper.write(out, value);
        } // write

        public org.omg.CORBA.TypeCode _type()
	{
            return ExtendedReceivedCredentialsHelper.type();
        } // type

} // class ExtendedReceivedCredentialsHolder
