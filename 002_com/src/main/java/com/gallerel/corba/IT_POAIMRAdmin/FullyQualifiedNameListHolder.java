/*
 * Holder for a FullyQualifiedNameList argument. Streaming and type queries all go through
 * FullyQualifiedNameListHelper, so the holder uses exactly the nested layout that helper defines.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public final class FullyQualifiedNameListHolder
            implements org.omg.CORBA.portable.Streamable
{

            /**
             * The two-level array is held by reference and is null until assigned.
             */
            public String[][] value;

            //
            // Constructs holder with null values.
            //
            public FullyQualifiedNameListHolder () {
            }

            //
            // Constructs holder with valueect.
            //
            public FullyQualifiedNameListHolder (String[][] valueect) {
                        value = valueect;
            }

            public void _read (org.omg.CORBA.portable.InputStream orb_in) {
                        value = FullyQualifiedNameListHelper.read (orb_in);
            }

            public void _write (org.omg.CORBA.portable.OutputStream orb_out) {
                        FullyQualifiedNameListHelper.write (orb_out, value);
            }

            public org.omg.CORBA.TypeCode _type () {
                        return FullyQualifiedNameListHelper.type ();
            }
}
