/*
 * Three shared Action instances stand for commit, rollback and forget, and equals compares only
 * their integer values. A non-Action argument fails the cast, and a null argument fails too.
 */
package com.gallerel.corba.ots_lite;

class Action 
{
    int value;

    static int _doCommit = 0;
    static int _doRollback = 1;
    static int _doForget = 2;

    Action(int val)
    {
	value = val;
    }

    public boolean equals(Object a)
    {
	return value == ((Action)a).value;
    }

    static Action doCommit = new Action(_doCommit);
    static Action doRollback = new Action(_doRollback);
    static Action doForget = new Action(_doForget);
}
