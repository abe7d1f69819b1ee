/*
 * Holder for Current in out and inout positions. _read and _write delegate to CurrentHelper and
 * therefore raise MARSHAL, which leaves only the value field and _type usable.
 */
package com.gallerel.corba.IT_PDK_CosTransactions;

public final class CurrentHolder
            implements org.omg.CORBA.portable.Streamable
{

            /**
             * Public slot set by callers or by _read; null until assigned.
             */
            public Current value;

            //
            // Constructs holder with null values.
            //
            public CurrentHolder () {
            }

            //
            // Constructs holder with valueect.
            //
            public CurrentHolder (Current valueect) {
                        value = valueect;
            }

            public void _read (org.omg.CORBA.portable.InputStream orb_in) {
                        value = CurrentHelper.read (orb_in);
            }

            public void _write (org.omg.CORBA.portable.OutputStream orb_out) {
                        CurrentHelper.write (orb_out, value);
            }

            public org.omg.CORBA.TypeCode _type () {
                        return CurrentHelper.type ();
            }
}
