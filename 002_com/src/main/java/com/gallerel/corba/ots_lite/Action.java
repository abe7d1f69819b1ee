/*
 * Represents a transaction action as an int code: commit is 0, rollback is 1 and forget is 2. Each
 * has a shared instance, and equality compares the codes.
 */
package com.gallerel.corba.ots_lite;

/**
 * Actions that may be taken on a transaction.
 */
class Action {
    int value;

    Action( int v ) { value = v; }
    static int _doCommit = 0;
    static int _doRollback = 1;
    static int _doForget = 2;
    static Action doCommit = new Action( _doCommit );
    static Action doRollback = new Action( _doRollback );
    static Action doForget = new Action( _doForget );
    public boolean equals( Object o ) {
        return value == ((Action)o).value;
    }
}
