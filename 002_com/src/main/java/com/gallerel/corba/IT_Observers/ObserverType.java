/*
 * Models the IDL enum ObserverType as a class with one shared instance per label, each paired with
 * an int constant of the same name prefixed by an underscore. The constructor is private, so
 * from_int is the only way to turn a number into an instance, and instances can be compared by
 * identity.
 */
package com.gallerel.corba.IT_Observers;

public class ObserverType
    implements org.omg.CORBA.portable.IDLEntity
{

    public static final int _Internal = 0;
    public static final ObserverType Internal = new ObserverType(0);
    public static final int _POA = 1;
    public static final ObserverType POA = new ObserverType(1);
    public static final int _ActivePOA = 2;
    public static final ObserverType ActivePOA = new ObserverType(2);
    public static final int _ORB = 3;
    public static final ObserverType ORB = new ObserverType(3);
    public static final int _ActiveORB = 4;
    public static final ObserverType ActiveORB = new ObserverType(4);
    public static final int _Process = 5;
    public static final ObserverType Process = new ObserverType(5);
    public static final int _ActiveProcess = 6;
    public static final ObserverType ActiveProcess = new ObserverType(6);
    public static final ObserverType IT_ENUM_MAX = new ObserverType(0x7fffffff);

    /**
     * Values 0 to 6 return the matching instance. Any other value, such as 7 or -1, returns
     * IT_ENUM_MAX, whose value() is 2147483647.
     */
    public static ObserverType from_int(int value)
    {
        switch(value)
        {
        case 0:
            return Internal;

        case 1:
            return POA;

        case 2:
            return ActivePOA;

        case 3:
            return ORB;

        case 4:
            return ActiveORB;

        case 5:
            return Process;

        case 6:
            return ActiveProcess;
        }
        return IT_ENUM_MAX;
    }

    public int value()
    {
        return ___value;
    }

    private ObserverType(int value)
    {
        ___value = value;
    }

    /**
     * Every instance holds 0 to 6 or 0x7fffffff, and from_int maps each of these back to the same
     * object, so clone returns the receiver itself, not a copy.
     */
    public Object clone()
    {
        return from_int(___value);
    }

    private int ___value;
}
