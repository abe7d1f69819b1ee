/*
 * Mutable holder for one ACLEntry, used for out and inout parameters in the CORBA Java mapping.
 * _read and _write delegate to ACLEntryHelper, so a holder streams the same bytes as the helper,
 * and _type reports the same struct TypeCode.
 */
package com.gallerel.management.IT_ManagementService;

public final class ACLEntryHolder implements org.omg.CORBA.portable.Streamable
{
        public com.gallerel.management.IT_ManagementService.ACLEntry value = null;

        public ACLEntryHolder ()
        {
        }

        public ACLEntryHolder (final com.gallerel.management.IT_ManagementService.ACLEntry initial)
        {
                value = initial;
        }

        public void _read (final org.omg.CORBA.portable.InputStream in)
        {
                value = com.gallerel.management.IT_ManagementService.ACLEntryHelper.read (in);
        }

        public void _write (final org.omg.CORBA.portable.OutputStream out)
        {
                com.gallerel.management.IT_ManagementService.ACLEntryHelper.write (out,value);
        }

        public org.omg.CORBA.TypeCode _type ()
        {
                return com.gallerel.management.IT_ManagementService.ACLEntryHelper.type ();
        }

}
