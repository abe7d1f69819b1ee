/*
 * User exception with no data members whose message is the repository id alone or, for reason "x",
 * the id followed by a space and "x".
 */
package org.omg.CosNotifyFilter;

/**
* User Generated Exception Class.
*/

public final class InvalidGrammar
        extends org.omg.CORBA.UserException {

    //
    // Constructor
    //
    public InvalidGrammar() {
        super(InvalidGrammarHelper.id());
    }

    public InvalidGrammar(String _reason) {
        super(InvalidGrammarHelper.id() + " " + _reason);
    }
}
