/*
 * Wraps a derived manager reference as a Streamable for out and inout arguments, sending _read,
 * _write and _type to CorbaSSO_GSSUP_ManagerHelper.
 */
package com.gallerel.corba.IT_CORBA_SSO;

final public class CorbaSSO_GSSUP_ManagerHolder
    implements org.omg.CORBA.portable.Streamable
{

        // instance variable
        public CorbaSSO_GSSUP_Manager value;

        // constructors
        public CorbaSSO_GSSUP_ManagerHolder()
	{}

        /**
         * The no-argument constructor leaves value null; this one stores the given reference
         * without checks.
         */
        public CorbaSSO_GSSUP_ManagerHolder(CorbaSSO_GSSUP_Manager initial)
	{
            value = initial;
        } // ctor

        /**
         * A stream value that fails narrowing raises BAD_PARAM and leaves value as it was.
         */
        public void _read(org.omg.CORBA.portable.InputStream in)
	{
            value = CorbaSSO_GSSUP_ManagerHelper.read(in);
        } // read

        public void _write(org.omg.CORBA.portable.OutputStream out)
	{
            CorbaSSO_GSSUP_ManagerHelper.write(out, value);
        } // write

        public org.omg.CORBA.TypeCode _type()
	{
            return CorbaSSO_GSSUP_ManagerHelper.type();
        } // type

} // class CorbaSSO_GSSUP_ManagerHolder
