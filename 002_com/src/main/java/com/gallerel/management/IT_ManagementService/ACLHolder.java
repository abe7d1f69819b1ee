/*
 * Holder for an ACL, the array of ACLEntry, used for out and inout parameters; _read, _write and
 * _type all go through ACLHelper, so the holder uses the alias TypeCode and the length-prefixed
 * sequence format.
 */
package com.gallerel.management.IT_ManagementService;

public final class ACLHolder implements org.omg.CORBA.portable.Streamable
{
        public com.gallerel.management.IT_ManagementService.ACLEntry[] value = null;

        public ACLHolder ()
        {
        }

        public ACLHolder (final com.gallerel.management.IT_ManagementService.ACLEntry[] initial)
        {
                value = initial;
        }

        public void _read (final org.omg.CORBA.portable.InputStream in)
        {
                value = com.gallerel.management.IT_ManagementService.ACLHelper.read (in);
        }

        public void _write (final org.omg.CORBA.portable.OutputStream out)
        {
                com.gallerel.management.IT_ManagementService.ACLHelper.write (out,value);
        }

        public org.omg.CORBA.TypeCode _type ()
        {
                return com.gallerel.management.IT_ManagementService.ACLHelper.type ();
        }

}
