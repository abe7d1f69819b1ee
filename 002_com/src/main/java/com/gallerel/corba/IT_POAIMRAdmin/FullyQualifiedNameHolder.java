/*
 * Holder for a FullyQualifiedName passed as an out or inout argument. The ORB fills or reads its
 * value through _read and _write, which delegate to FullyQualifiedNameHelper, and _type reports
 * that helper's alias TypeCode.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public final class FullyQualifiedNameHolder
            implements org.omg.CORBA.portable.Streamable
{

            /**
             * The array is held by reference and is null until assigned.
             */
            public String[] value;

            //
            // Constructs holder with null values.
            //
            public FullyQualifiedNameHolder () {
            }

            //
            // Constructs holder with valueect.
            //
            public FullyQualifiedNameHolder (String[] valueect) {
                        value = valueect;
            }

            public void _read (org.omg.CORBA.portable.InputStream orb_in) {
                        value = FullyQualifiedNameHelper.read (orb_in);
            }

            public void _write (org.omg.CORBA.portable.OutputStream orb_out) {
                        FullyQualifiedNameHelper.write (orb_out, value);
            }

            public org.omg.CORBA.TypeCode _type () {
                        return FullyQualifiedNameHelper.type ();
            }
}
