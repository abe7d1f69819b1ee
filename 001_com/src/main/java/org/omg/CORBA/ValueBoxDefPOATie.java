/*
 * Tie servant that lets an object implementing only ValueBoxDefOperations be activated as a
 * ValueBoxDef. Every operation inherited from the skeleton is forwarded unchanged to the held
 * delegate, and an optional POA given at construction overrides the default one.
 */
package org.omg.CORBA;

import org.omg.PortableServer.POA;

public class ValueBoxDefPOATie extends ValueBoxDefPOA
{
    /**
     * Target of every forwarded call. It is never checked for null, so with a null delegate each
     * operation throws NullPointerException.
     */
    private ValueBoxDefOperations _delegate;

    private POA _poa;
    public ValueBoxDefPOATie(ValueBoxDefOperations delegate)
    {
        _delegate = delegate;
    }
    
    public ValueBoxDefPOATie(ValueBoxDefOperations delegate, POA poa)
    {
        _delegate = delegate;
        _poa = poa;
    }
    
    public ValueBoxDefOperations _delegate()
    {
        return _delegate;
    }
    
    /**
     * Replaces the delegate; every call made after this goes to the new object.
     */
    public void _delegate(ValueBoxDefOperations delegate)
    {
        _delegate = delegate;
    }
    
    public POA _default_POA()
    {
        // With the one-argument constructor _poa stays null, so the POA from the Servant default
        // is used.
        if (_poa != null)
            return _poa;            
        else 
            return super._default_POA();
    }
    
    public org.omg.CORBA.DefinitionKind def_kind()
    {
        return _delegate.def_kind();
   
    }

    public void destroy()
    {
        _delegate.destroy();
   
    }

    public String id()
    {
        return _delegate.id();
   
    }

    public void id(String arg)
    {
        _delegate.id(arg);
        
   
    }

    public String name()
    {
        return _delegate.name();
   
    }

    public void name(String arg)
    {
        _delegate.name(arg);
        
   
    }

    public String version()
    {
        return _delegate.version();
   
    }

    public void version(String arg)
    {
        _delegate.version(arg);
        
   
    }

    public org.omg.CORBA.Container defined_in()
    {
        return _delegate.defined_in();
   
    }

    public String absolute_name()
    {
        return _delegate.absolute_name();
   
    }

    public org.omg.CORBA.Repository containing_repository()
    {
        return _delegate.containing_repository();
   
    }

    public org.omg.CORBA.ContainedPackage.Description describe()
    {
        return _delegate.describe();
   
    }

    /**
     * Arguments are passed on in the same order: target container, new name, new version.
     */
    public void move(org.omg.CORBA.Container container, String arg, String arg1)
    {
        _delegate.move(container, arg, arg1);
        
   
    }

    public org.omg.CORBA.TypeCode type()
    {
        return _delegate.type();
   
    }

    public org.omg.CORBA.IDLType original_type_def()
    {
        return _delegate.original_type_def();
   
    }

    public void original_type_def(org.omg.CORBA.IDLType arg)
    {
        _delegate.original_type_def(arg);
        
   
    }


}
