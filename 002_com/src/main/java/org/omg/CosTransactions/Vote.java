/*
 * Models the three vote outcomes as shared instances keyed by the ints 0 to 2, plus a sentinel for
 * unknown values.
 */
package org.omg.CosTransactions;

import org.omg.CORBA.portable.IDLEntity;

public class Vote
    implements IDLEntity
{
    public static final int _VoteCommit = 0;
    public static final Vote VoteCommit = new Vote(_VoteCommit);
    public static final int _VoteRollback = 1;
    public static final Vote VoteRollback = new Vote(_VoteRollback);
    public static final int _VoteReadOnly = 2;
    public static final Vote VoteReadOnly = new Vote(_VoteReadOnly);
    /**
     * from_int returns this for any value outside 0 to 2; from_int(5) yields it, with value
     * 0x7fffffff.
     */
    public static final Vote IT_ENUM_MAX = new Vote(0x7fffffff);
    private int ___value;

    public static Vote from_int(int value)
    {
        switch (value)
        {
        default:
            return IT_ENUM_MAX;

        case 0:
            return VoteCommit;

        case 1:
            return VoteRollback;

        case 2:
            return VoteReadOnly;
        }
    }

    public int value()
    {
        return ___value;
    }

    private Vote(int value)
    {
        ___value = value;
    }

    /**
     * Returns the shared instance for the same value rather than a new object, so == comparisons
     * still hold.
     */
    public Object clone()
    {
        return from_int(___value);
    }
}
