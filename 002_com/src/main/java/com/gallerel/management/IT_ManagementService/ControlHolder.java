/*
 * Holder for a Control reference, used for out and inout parameters; streaming goes through
 * ControlHelper, so _read narrows the incoming reference and can raise BAD_PARAM when it is not a
 * Control, and _type reports the interface TypeCode.
 */
package com.gallerel.management.IT_ManagementService;

public final class ControlHolder implements org.omg.CORBA.portable.Streamable
{
        public com.gallerel.management.IT_ManagementService.Control value = null;

        public ControlHolder ()
        {
        }

        public ControlHolder (final com.gallerel.management.IT_ManagementService.Control initial)
        {
                value = initial;
        }

        public void _read (final org.omg.CORBA.portable.InputStream in)
        {
                value = com.gallerel.management.IT_ManagementService.ControlHelper.read (in);
        }

        public void _write (final org.omg.CORBA.portable.OutputStream out)
        {
                com.gallerel.management.IT_ManagementService.ControlHelper.write (out,value);
        }

        public org.omg.CORBA.TypeCode _type ()
        {
                return com.gallerel.management.IT_ManagementService.ControlHelper.type ();
        }

}
