/*
 * Holds an InvalidGrammar for out and inout parameters, passing reading, writing and the TypeCode
 * to InvalidGrammarHelper.
 */
package org.omg.CosNotifyFilter;

/**
* Standard Holder class.
*/

public final class InvalidGrammarHolder
        implements org.omg.CORBA.portable.Streamable {
    //
    // Instance of the value type
    //
    public org.omg.CosNotifyFilter.InvalidGrammar value;

    //
    // Constructors
    //
    public InvalidGrammarHolder() {
    }

    public InvalidGrammarHolder(final org.omg.CosNotifyFilter.InvalidGrammar initial) {
        value = initial;
    }

    /**
     * Replaces value with a new exception after InvalidGrammarHelper.read has consumed the id.
     */
    public void _read(org.omg.CORBA.portable.InputStream in) {
        value = InvalidGrammarHelper.read(in);
    }

    public org.omg.CORBA.TypeCode _type() {
        return InvalidGrammarHelper.type();
    }

    public void _write(org.omg.CORBA.portable.OutputStream out) {
        InvalidGrammarHelper.write(out, value);
    }

}
