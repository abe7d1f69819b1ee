/*
 * Tie servant that lets any AbstractInterfaceDefOperations implementation serve requests without
 * extending the skeleton. The inherited dispatch calls the abstract operations, and each one here
 * passes its arguments unchanged to the held delegate and returns its result. The delegate is set
 * by a constructor and can be swapped later through the setter. The optional POA only changes what
 * _default_POA reports. If the delegate is null, any forwarded call throws NullPointerException.
 */
package org.omg.CORBA;

import org.omg.CORBA.ContainerPackage.Description;
import org.omg.CORBA.InterfaceDefPackage.FullInterfaceDescription;
import org.omg.PortableServer.POA;

public class AbstractInterfaceDefPOATie
  extends AbstractInterfaceDefPOA
{
  /**
   * Receiver of every operation; replacing it redirects all later forwarded calls.
   */
  private AbstractInterfaceDefOperations _delegate;
  /**
   * Stays null when the one-argument constructor is used, which makes _default_POA fall back to
   * the inherited default.
   */
  private POA _poa;

  public AbstractInterfaceDefPOATie(AbstractInterfaceDefOperations delegate)
  {
    _delegate = delegate;
  }

  public AbstractInterfaceDefPOATie(AbstractInterfaceDefOperations delegate, POA poa)
  {
    _delegate = delegate;
    _poa = poa;
  }

  public AbstractInterfaceDefOperations _delegate()
  {
    return _delegate;
  }

  /**
   * Takes effect on the next forwarded call, since no method keeps its own copy of the delegate.
   */
  public void _delegate(AbstractInterfaceDefOperations delegate)
  {
    _delegate = delegate;
  }

  public POA _default_POA()
  {
    if (_poa != null)
      return _poa;
    else
      return super._default_POA();
  }

  /**
   * Kind, names, version and TypeCode are all reported by the delegate, so this servant keeps no
   * repository state of its own.
   */
  public DefinitionKind def_kind()
  {
    return _delegate.def_kind();
  }

  public void destroy()
  {
    _delegate.destroy();
  }

  /**
   * Resolving the scoped name is left wholly to the delegate.
   */
  public org.omg.CORBA.Contained lookup(String scopedName)
  {
    return _delegate.lookup(scopedName);
  }

  public Contained[] contents(DefinitionKind limit_type, boolean exclude_inherited)
  {
    return _delegate.contents(limit_type, exclude_inherited);
  }

  public Contained[] lookup_name(String search_name, int levels_to_search, DefinitionKind limit_type, boolean exclude_inherited)
  {
    return _delegate.lookup_name(search_name, levels_to_search, limit_type, exclude_inherited);
  }

  /**
   * max_returned_objs and both filters pass through untouched; any limit is applied by the
   * delegate.
   */
  public Description[] describe_contents(DefinitionKind limit_type, boolean exclude_inherited, int max_returned_objs)
  {
    return _delegate.describe_contents(limit_type, exclude_inherited, max_returned_objs);
  }

  public ModuleDef create_module(String id, String name, String version)
  {
    return _delegate.create_module(id, name, version);
  }

  public ConstantDef create_constant(String id, String name, String version, IDLType type, Any value)
  {
    return _delegate.create_constant(id, name, version, type, value);
  }

  public StructDef create_struct(String id, String name, String version, StructMember[] members)
  {
    return _delegate.create_struct(id, name, version, members);
  }

  public UnionDef create_union(String id, String name, String version, IDLType discriminator_type, UnionMember[] members)
  {
    return _delegate.create_union(id, name, version, discriminator_type, members);
  }

  public EnumDef create_enum(String id, String name, String version, String[] members)
  {
    return _delegate.create_enum(id, name, version, members);
  }

  public AliasDef create_alias(String id, String name, String version, IDLType original_type)
  {
    return _delegate.create_alias(id, name, version, original_type);
  }

  public InterfaceDef create_interface(String id, String name, String version, InterfaceDef[] base_interfaces)
  {
    return _delegate.create_interface(id, name, version, base_interfaces);
  }

  public AbstractInterfaceDef create_abstract_interface(String id, String name, String version, AbstractInterfaceDef[] base_interfaces)
  {
    return _delegate.create_abstract_interface(id, name, version, base_interfaces);
  }

  public LocalInterfaceDef create_local_interface(String id, String name, String version, InterfaceDef[] base_interfaces)
  {
    return _delegate.create_local_interface(id, name, version, base_interfaces);
  }

  /**
   * All eleven arguments are passed in declaration order; a change to either signature must keep
   * them aligned.
   */
  public ValueDef create_value(String id, String name, String version, boolean is_custom, boolean is_abstract, byte type_modifier, ValueDef concrete_base, boolean is_truncatable, ValueDef[] abstract_base_valuetypes, InterfaceDef[] supported_interfaces, Initializer[] initializers)
  {
    return _delegate.create_value(id, name, version, is_custom, is_abstract, type_modifier, concrete_base, is_truncatable, abstract_base_valuetypes, supported_interfaces, initializers);
  }

  public ValueBoxDef create_value_box(String id, String name, String version, IDLType original_type_def)
  {
    return _delegate.create_value_box(id, name, version, original_type_def);
  }

  public ExceptionDef create_exception(String id, String name, String version, StructMember[] members)
  {
    return _delegate.create_exception(id, name, version, members);
  }

  public NativeDef create_native(String id, String name, String version)
  {
    return _delegate.create_native(id, name, version);
  }

  public String id()
  {
    return _delegate.id();
  }

  public void id(String id)
  {
    _delegate.id(id);
  }

  public String name()
  {
    return _delegate.name();
  }

  public void name(String name)
  {
    _delegate.name(name);
  }

  public String version()
  {
    return _delegate.version();
  }

  /**
   * Setters return nothing and forward at once; any check on the new value happens in the
   * delegate.
   */
  public void version(String version)
  {
    _delegate.version(version);
  }

  public Container defined_in()
  {
    return _delegate.defined_in();
  }

  public String absolute_name()
  {
    return _delegate.absolute_name();
  }

  public Repository containing_repository()
  {
    return _delegate.containing_repository();
  }

  /**
   * Fully qualified because the imported Description is the ContainerPackage type used by
   * describe_contents; this one is the ContainedPackage description.
   */
  public org.omg.CORBA.ContainedPackage.Description describe()
  {
    return _delegate.describe();
  }

  public void move(Container new_container, String new_name, String new_version)
  {
    _delegate.move(new_container, new_name, new_version);
  }

  public TypeCode type()
  {
    return _delegate.type();
  }

  /**
   * Getter and setter share a name as IDL attribute accessors and both go to the delegate, so the
   * list is held only there.
   */
  public InterfaceDef[] base_interfaces()
  {
    return _delegate.base_interfaces();
  }

  public void base_interfaces(InterfaceDef[] base_interfaces)
  {
    _delegate.base_interfaces(base_interfaces);
  }

  /**
   * The answer comes from the delegate's is_a, not from the servant's own list of repository ids.
   */
  public boolean is_a(String interface_id)
  {
    return _delegate.is_a(interface_id);
  }

  public FullInterfaceDescription describe_interface()
  {
    return _delegate.describe_interface();
  }

  public AttributeDef create_attribute(String id, String name, String version, IDLType type, AttributeMode mode)
  {
    return _delegate.create_attribute(id, name, version, type, mode);
  }

  /**
   * The parameter, exception and context arrays are handed over as the same references, not
   * copied.
   */
  public OperationDef create_operation(String id, String name, String version, IDLType result, OperationMode mode, ParameterDescription[] params, ExceptionDef[] exceptions, String[] contexts)
  {
    return _delegate.create_operation(id, name, version, result, mode, params, exceptions, contexts);
  }
}
