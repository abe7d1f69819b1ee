/*
 * Holder for an Observer reference in out and inout positions. _read narrows through
 * ObserverHelper, _write sends the reference as it is, and _type reports the interface TypeCode.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public final class ObserverHolder
            implements org.omg.CORBA.portable.Streamable
{

            /**
             * Null until assigned or filled by _read.
             */
            public Observer value;

            //
            // Constructs holder with null values.
            //
            public ObserverHolder () {
            }

            //
            // Constructs holder with valueect.
            //
            public ObserverHolder (Observer valueect) {
                        value = valueect;
            }

            public void _read (org.omg.CORBA.portable.InputStream orb_in) {
                        value = ObserverHelper.read (orb_in);
            }

            public void _write (org.omg.CORBA.portable.OutputStream orb_out) {
                        ObserverHelper.write (orb_out, value);
            }

            public org.omg.CORBA.TypeCode _type () {
                        return ObserverHelper.type ();
            }
}
