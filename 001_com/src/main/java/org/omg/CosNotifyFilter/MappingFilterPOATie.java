/*
 * Lets an object that implements MappingFilterOperations serve CORBA requests without extending
 * the skeleton. Every operation the skeleton dispatches is passed unchanged to the held delegate,
 * along with any user exception it throws. The delegate can be swapped through the setter, and a
 * POA given at construction replaces the servant's default POA.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.TypeCode;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.StructuredEvent;
import org.omg.PortableServer.POA;

public class MappingFilterPOATie
  extends MappingFilterPOA
{
  /**
   * Leaves the POA unset, so _default_POA falls back to the inherited default.
   */
  public MappingFilterPOATie (MappingFilterOperations delegate)
    {
      _delegate = delegate;
    }
  public MappingFilterPOATie (MappingFilterOperations delegate, POA poa)
    {
      _delegate = delegate;
      _poa = poa;
    }
  /**
   * Returns the POA passed to the two-argument constructor, or the inherited default when none was
   * given.
   */
  public POA _default_POA ()
    {
      if (_poa != null)
        return _poa;
      else
        return super._default_POA ();
    }
  public MappingFilterOperations _delegate ()
    {
      return _delegate;
    }
  /**
   * Requests that arrive afterwards go to the new delegate.
   */
  public void _delegate (MappingFilterOperations delegate)
    {
      _delegate = delegate;
    }
  public String constraint_grammar ()
    {
      return _delegate.constraint_grammar ();
    }
  public TypeCode value_type ()
    {
      return _delegate.value_type ();
    }
  public Any default_value ()
    {
      return _delegate.default_value ();
    }
  public MappingConstraintInfo[] add_mapping_constraints (MappingConstraintPair[] pair_list) throws InvalidConstraint, InvalidValue
    {
      return _delegate.add_mapping_constraints (pair_list);
    }
  public void modify_mapping_constraints (int[] del_list, MappingConstraintInfo[] modify_list) throws InvalidConstraint, InvalidValue, ConstraintNotFound
    {
      _delegate.modify_mapping_constraints (del_list, modify_list);
    }
  public MappingConstraintInfo[] get_mapping_constraints (int[] id_list) throws ConstraintNotFound
    {
      return _delegate.get_mapping_constraints (id_list);
    }
  public MappingConstraintInfo[] get_all_mapping_constraints ()
    {
      return _delegate.get_all_mapping_constraints ();
    }
  public void remove_all_mapping_constraints ()
    {
      _delegate.remove_all_mapping_constraints ();
    }
  public void destroy ()
    {
      _delegate.destroy ();
    }
  public boolean match (Any filterable_data, AnyHolder result_to_set) throws UnsupportedFilterableData
    {
      return _delegate.match (filterable_data, result_to_set);
    }
  public boolean match_structured (StructuredEvent filterable_data, AnyHolder result_to_set) throws UnsupportedFilterableData
    {
      return _delegate.match_structured (filterable_data, result_to_set);
    }
  public boolean match_typed (Property[] filterable_data, AnyHolder result_to_set) throws UnsupportedFilterableData
    {
      return _delegate.match_typed (filterable_data, result_to_set);
    }
  /**
   * Target of every forwarded operation.
   */
  private MappingFilterOperations _delegate;
  private POA _poa;
}
