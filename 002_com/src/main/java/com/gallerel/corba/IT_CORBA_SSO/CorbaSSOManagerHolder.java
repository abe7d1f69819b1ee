/*
 * Boxes a manager reference as a Streamable so out or inout calls can fill it in; _read, _write
 * and _type delegate to CorbaSSOManagerHelper.
 */
package com.gallerel.corba.IT_CORBA_SSO;

final public class CorbaSSOManagerHolder
    implements org.omg.CORBA.portable.Streamable
{

        // instance variable
        public CorbaSSOManager value;

        // constructors
        public CorbaSSOManagerHolder()
	{}

        public CorbaSSOManagerHolder(CorbaSSOManager initial)
	{
            value = initial;
        } // ctor

        /**
         * Each read replaces value with the narrowed reference from the stream.
         */
        public void _read(org.omg.CORBA.portable.InputStream in)
	{
            value = CorbaSSOManagerHelper.read(in);
        } // read

        public void _write(org.omg.CORBA.portable.OutputStream out)
	{
            CorbaSSOManagerHelper.write(out, value);
        } // write

        public org.omg.CORBA.TypeCode _type()
	{
            return CorbaSSOManagerHelper.type();
        } // type

} // class CorbaSSOManagerHolder
