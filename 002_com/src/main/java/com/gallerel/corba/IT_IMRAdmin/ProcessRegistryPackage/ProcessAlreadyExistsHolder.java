/*
 * Streamable holder for one ProcessAlreadyExists, used as an out or inout parameter; reading,
 * writing and the type code all come from ProcessAlreadyExistsHelper.
 */
package com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage;

// Holder class for exception
// com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessAlreadyExists

public final class ProcessAlreadyExistsHolder
        implements org.omg.CORBA.portable.Streamable
{
        /**
         * Stays null until set by the one-argument constructor or by _read.
         */
        public com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessAlreadyExists value = null;

        public ProcessAlreadyExistsHolder()
        {
        }

        public ProcessAlreadyExistsHolder(com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessAlreadyExists initial)
        {
                value = initial;
        }

        public void _read(org.omg.CORBA.portable.InputStream i)
        {
                // Overwrites value with a new exception built from the stream.
                value = com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessAlreadyExistsHelper.read(i);
        }

        public void _write(org.omg.CORBA.portable.OutputStream o)
        {
                com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessAlreadyExistsHelper.write(o, value);
        }

        public org.omg.CORBA.TypeCode _type()
        {
                return com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessAlreadyExistsHelper.type();
        }

}
