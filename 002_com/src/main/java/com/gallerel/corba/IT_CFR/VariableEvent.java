package com.gallerel.corba.IT_CFR;

/**
 * Tells a listener that a variable was added, removed or changed.
 */
public final class VariableEvent
    implements org.omg.CORBA.portable.IDLEntity
{
    public EventType type;
    /**
     * Each name is a sequence of strings. The new_ fields describe the variable after the event
     * and the old_ fields before it.
     */
    public String[] new_name;
    public org.omg.CORBA.Any new_value;
    public String[] old_name;
    public org.omg.CORBA.Any old_value;

    public VariableEvent()
    {
    }

    public VariableEvent(EventType _type, String[] _new_name, org.omg.CORBA.Any _new_value, String[] _old_name, org.omg.CORBA.Any _old_value)
    {
        type = _type;
        new_name = _new_name;
        new_value = _new_value;
        old_name = _old_name;
        old_value = _old_value;
    }

}
