/*
 * Minimal client stub for ContextData: it declares no operations of its own, only the repository
 * id list that _ids returns and the operations class resolved when the class loads.
 */
package com.gallerel.corba.IT_GenericSecurityToolkit;

import org.omg.CORBA.portable.ObjectImpl;

public class _ContextDataStub extends ObjectImpl implements ContextData
{
    public _ContextDataStub()
    {
    }

    public String[] _ids()
    {
        return _interfaces;
    }

    /**
     * Loads a class by name and turns ClassNotFoundException into NoClassDefFoundError, so the
     * static initializer does not have to declare a checked exception.
     */
    static Class class$(String class_name)
    {
        try
        {
            return Class.forName(class_name);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public static final Class _opsClass = _ContextDataStub.class$com$iona$corba$IT_GenericSecurityToolkit$ContextDataOperations == null ? (_ContextDataStub.class$com$iona$corba$IT_GenericSecurityToolkit$ContextDataOperations = class$("com.gallerel.corba.IT_GenericSecurityToolkit.ContextDataOperations")) : _ContextDataStub.class$com$iona$corba$IT_GenericSecurityToolkit$ContextDataOperations;
    public static final String _interfaces[] = {
        "IDL:IT_GenericSecurityToolkit/ContextData:1.0"
    };
    static Class class$com$iona$corba$IT_GenericSecurityToolkit$ContextDataOperations;

}
