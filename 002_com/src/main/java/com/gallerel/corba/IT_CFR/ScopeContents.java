/*
 * Data struct for one scope: its name, parent ConfigScope2, root Namespace and full bindings. It
 * also holds a nested ScopeContents array for its subscopes, so a whole scope tree travels as one
 * value.
 */
package com.gallerel.corba.IT_CFR;

public final class ScopeContents implements org.omg.CORBA.portable.IDLEntity
{
  public String name = null;
  public ConfigScope2 parent = null;
  public Namespace root_namespace = null;
  public FullBindings full_bindings[] = null;
  public ScopeContents subscope_contents[] = null;

  public ScopeContents ()
  {
  } // ctor

  public ScopeContents (String _name, ConfigScope2 _parent, Namespace _root_namespace, FullBindings[] _full_bindings, ScopeContents[] _subscope_contents)
  {
    name = _name;
    parent = _parent;
    root_namespace = _root_namespace;
    full_bindings = _full_bindings;
    subscope_contents = _subscope_contents;
  } // ctor

} // class ScopeContents
