/*
 * Holds an InvalidConstraint for out and inout parameters, passing reading, writing and the
 * TypeCode to InvalidConstraintHelper.
 */
package org.omg.CosNotifyFilter;

/**
* Standard Holder class.
*/

public final class InvalidConstraintHolder
        implements org.omg.CORBA.portable.Streamable {
    //
    // Instance of the value type
    //
    public org.omg.CosNotifyFilter.InvalidConstraint value;

    //
    // Constructors
    //
    public InvalidConstraintHolder() {
    }

    public InvalidConstraintHolder(final org.omg.CosNotifyFilter.InvalidConstraint initial) {
        value = initial;
    }

    /**
     * Replaces value with a new exception read from the stream, whose repository id comes first.
     */
    public void _read(org.omg.CORBA.portable.InputStream in) {
        value = InvalidConstraintHelper.read(in);
    }

    public org.omg.CORBA.TypeCode _type() {
        return InvalidConstraintHelper.type();
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {
        InvalidConstraintHelper.write(out, value);
    }

}
