/*
 * Streamable wrapper that lets an IntegerTooLarge travel as an out or inout value; _read replaces
 * value with a newly read instance, and _write and _type forward to IntegerTooLargeHelper.
 */
package com.gallerel.corba.IT_Certificate.X509CertPackage;

final public class IntegerTooLargeHolder
    implements org.omg.CORBA.portable.Streamable {

    public IntegerTooLarge value;

    public IntegerTooLargeHolder () {
    }

    public IntegerTooLargeHolder (IntegerTooLarge initial) {
        value = initial;
    }

    public void _read (org.omg.CORBA.portable.InputStream in) {
        value = IntegerTooLargeHelper.read (in);
    }

    public void _write (org.omg.CORBA.portable.OutputStream out) {
        IntegerTooLargeHelper.write (out, value);
    }

    public org.omg.CORBA.TypeCode _type () {
        return IntegerTooLargeHelper.type ();
    }
}
