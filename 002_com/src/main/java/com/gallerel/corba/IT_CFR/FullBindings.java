package com.gallerel.corba.IT_CFR;

/**
 * Wraps a list of bindings together with the 'parent' they belong to.
 */
public final class FullBindings
    implements org.omg.CORBA.portable.IDLEntity
{
    /**
     * The parent (or context) of the kinds of bindings returned.
     */
    public String[] parent;
    /**
     * This is the binding.
     */
    public Binding[] bindings;
    /**
     * The no-arg constructor leaves both arrays null, so set them before the value is written.
     */
    public FullBindings()
    {
    }

    /**
     * Stores the arrays as given; later changes by the caller show through.
     */
    public FullBindings(String[] _parent, Binding[] _bindings)
    {
        parent = _parent;
        bindings = _bindings;
    }

}
