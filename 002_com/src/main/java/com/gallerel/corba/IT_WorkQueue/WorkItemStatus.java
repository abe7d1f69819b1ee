package com.gallerel.corba.IT_WorkQueue;

public class WorkItemStatus implements org.omg.CORBA.portable.IDLEntity
{
    static public final int _STOP_WORKING = 0;
    static public final com.gallerel.corba.IT_WorkQueue.WorkItemStatus STOP_WORKING = new com.gallerel.corba.IT_WorkQueue.WorkItemStatus(_STOP_WORKING);

    static public final int _CONTINUE_WORKING = 1;
    static public final com.gallerel.corba.IT_WorkQueue.WorkItemStatus CONTINUE_WORKING = new com.gallerel.corba.IT_WorkQueue.WorkItemStatus(_CONTINUE_WORKING);

    static public final WorkItemStatus IT_ENUM_MAX = new WorkItemStatus(Integer.MAX_VALUE);

    /**
     * Maps a code to its shared constant, e.g. 1 gives CONTINUE_WORKING, while any other code such
     * as 5 or -1 gives IT_ENUM_MAX.
     */
    static public com.gallerel.corba.IT_WorkQueue.WorkItemStatus from_int(int i)
    {
        switch (i)
        {
        case WorkItemStatus._STOP_WORKING:
            return STOP_WORKING;
        case WorkItemStatus._CONTINUE_WORKING:
            return CONTINUE_WORKING;
        }
        return IT_ENUM_MAX;
    }

    public int value()
    {
        return ___value;
    }

    /**
     * Private, so the three constants above are the only instances and can be compared with ==.
     */
    private WorkItemStatus(int i)
    {
        ___value = i;
    }

    public Object clone()
    {
         // Returns the shared constant for this code instead of a copy, which keeps == comparisons
         // valid.
         return from_int(___value);
    }

    private int ___value;
}
