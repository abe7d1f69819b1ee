package com.gallerel.corba.IT_Config;

/**
* Range to listen to for changes.
**/
public class ListenerTargetRange implements org.omg.CORBA.portable.IDLEntity
{
    //-----------------------------------------------------------------------
    // Public - Fields
    //-----------------------------------------------------------------------

    /**
    * Only the target itself to be listened for changes.
    **/
    public static final int _OBJECT_ONLY = 0;
    /**
     * Shared singleton, so values can be compared with == as long as they come from from_int.
     */
    public static final ListenerTargetRange OBJECT_ONLY = new ListenerTargetRange(_OBJECT_ONLY);
    /**
    * Next level of properties to listen for changes.
    **/
    public static final int _ONELEVEL = 1;
    public static final ListenerTargetRange ONELEVEL = new ListenerTargetRange(_ONELEVEL);
    /**
    * All properties in the sub-tree to be listened for changes.
    **/
    public static final int _SUBTREE = 2;
    public static final ListenerTargetRange SUBTREE = new ListenerTargetRange(_SUBTREE);

    /**
     * Sentinel that from_int returns for any out-of-range int. It carries Integer.MAX_VALUE, which
     * the TypeCode members do not include.
     */
    public static final ListenerTargetRange IT_ENUM_MAX = new ListenerTargetRange(Integer.MAX_VALUE);


    //-----------------------------------------------------------------------
    // Public - Methods
    //-----------------------------------------------------------------------

    public static ListenerTargetRange from_int(int i)
    {
        // For example, 1 gives ONELEVEL, while 3 or -1 gives IT_ENUM_MAX instead of throwing.
        switch(i) {
        case _OBJECT_ONLY:
            return OBJECT_ONLY;
        case _ONELEVEL:
            return ONELEVEL;
        case _SUBTREE:
            return SUBTREE;
        default:
            return IT_ENUM_MAX;
        }
    }

    public int value() {
        return ___value;
    }

    public Object clone() {
        // Returns the shared singleton rather than a new copy, which keeps == comparison valid.
        return from_int(___value);
    }

    //-----------------------------------------------------------------------
    // private - Methods
    //-----------------------------------------------------------------------

    private ListenerTargetRange(int v)
    {
        // The constructor is private, so the four constants above are the only instances.
        ___value = v;
    }


    //-----------------------------------------------------------------------
    // private - Fields
    //-----------------------------------------------------------------------

    private int ___value;
}
