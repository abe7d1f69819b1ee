/*
 * Holder for ORBNotRegistered used in out and inout positions. _read and _write go through
 * ORBNotRegisteredHelper, so the value streams as the repository id followed by the name.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public final class ORBNotRegisteredHolder
            implements org.omg.CORBA.portable.Streamable
{

            /**
             * Null until assigned or filled by _read.
             */
            public ORBNotRegistered value;

            //
            // Constructs holder with null values.
            //
            public ORBNotRegisteredHolder () {
            }

            //
            // Constructs holder with valueect.
            //
            public ORBNotRegisteredHolder (ORBNotRegistered valueect) {
                        value = valueect;
            }

            public void _read (org.omg.CORBA.portable.InputStream orb_in) {
                        value = ORBNotRegisteredHelper.read (orb_in);
            }

            public void _write (org.omg.CORBA.portable.OutputStream orb_out) {
                        ORBNotRegisteredHelper.write (orb_out, value);
            }

            public org.omg.CORBA.TypeCode _type () {
                        return ORBNotRegisteredHelper.type ();
            }
}
