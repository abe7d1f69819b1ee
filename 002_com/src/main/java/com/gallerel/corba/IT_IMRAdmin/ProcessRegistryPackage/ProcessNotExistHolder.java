/*
 * Holder that lets a ProcessNotExist travel as an out or inout parameter; its Streamable methods
 * forward to ProcessNotExistHelper.
 */
package com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage;

// Holder class for exception
// com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessNotExist

public final class ProcessNotExistHolder
        implements org.omg.CORBA.portable.Streamable
{
        /**
         * Null by default; _write passes whatever is here to the helper.
         */
        public com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessNotExist value = null;

        public ProcessNotExistHolder()
        {
        }

        public ProcessNotExistHolder(com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessNotExist initial)
        {
                value = initial;
        }

        public void _read(org.omg.CORBA.portable.InputStream i)
        {
                // Replaces value with the exception read from the stream.
                value = com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessNotExistHelper.read(i);
        }

        public void _write(org.omg.CORBA.portable.OutputStream o)
        {
                com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessNotExistHelper.write(o, value);
        }

        public org.omg.CORBA.TypeCode _type()
        {
                return com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessNotExistHelper.type();
        }

}
