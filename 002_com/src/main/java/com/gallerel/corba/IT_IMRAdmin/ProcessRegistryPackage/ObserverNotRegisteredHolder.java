/*
 * Streamable holder that keeps one ObserverNotRegistered in its public value field so it can be
 * passed as an out or inout parameter; _read, _write and _type each delegate to
 * ObserverNotRegisteredHelper.
 */
package com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage;

// Holder class for exception
// com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ObserverNotRegistered

public final class ObserverNotRegisteredHolder
        implements org.omg.CORBA.portable.Streamable
{
        /**
         * Null until a constructor or _read sets it; _write hands it to the helper unchanged.
         */
        public com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ObserverNotRegistered value = null;

        public ObserverNotRegisteredHolder()
        {
        }

        public ObserverNotRegisteredHolder(com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ObserverNotRegistered initial)
        {
                value = initial;
        }

        public void _read(org.omg.CORBA.portable.InputStream i)
        {
                // Replaces any previous value with a newly read exception object.
                value = com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ObserverNotRegisteredHelper.read(i);
        }

        public void _write(org.omg.CORBA.portable.OutputStream o)
        {
                com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ObserverNotRegisteredHelper.write(o, value);
        }

        public org.omg.CORBA.TypeCode _type()
        {
                return com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ObserverNotRegisteredHelper.type();
        }

}
