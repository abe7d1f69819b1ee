/*
 * Tie-style servant: it inherits the request dispatch from RoleMapPOA but forwards every RoleMap
 * operation to a separate RoleMapOperations delegate, so the implementing class need not extend
 * the skeleton. The delegate can be replaced through the setter, and an optional POA given at
 * construction overrides the default one.
 */
package com.gallerel.management.IT_ManagementService;

import com.gallerel.management.JMXRemote.ManagementException;

import org.omg.PortableServer.POA;

public class RoleMapPOATie extends RoleMapPOA
{
  //	Constructors
  public RoleMapPOATie(RoleMapOperations delegate)
    {
      this._delegate = delegate;
    }
  public RoleMapPOATie(RoleMapOperations delegate, POA poa)
    {
      this._delegate = delegate;
      this._poa      = poa;
    }
  public RoleMapOperations _delegate()
    {
      return this._delegate;
    }
  /**
   * Later requests go to the new delegate; with a null delegate each forwarded call throws
   * NullPointerException.
   */
  public void _delegate(RoleMapOperations delegate)
    {
      this._delegate = delegate;
    }
  /**
   * Uses the POA given to the constructor when there is one, otherwise the inherited default.
   */
  @Override
  public POA _default_POA()
    {
      if( this._poa != null ) {
        return this._poa;
      }
      else {
        return super._default_POA();
      }
    }
  public String[] get_all_rolenames() throws ManagementException
  {
    return _delegate.get_all_rolenames();
  } 
  public void add_role(String rolename) throws ManagementException
  {
    _delegate.add_role(rolename);
  } 
  public void remove_role(String rolename) throws ManagementException
  {
    _delegate.remove_role(rolename);
  } 
  public String[] list_users_in_role(String rolename) throws ManagementException
  {
    return _delegate.list_users_in_role(rolename);
  } 
  public void add_user_to_role(String username, String role) throws ManagementException
  {
    _delegate.add_user_to_role(username, role);
  } 
  public void remove_user_from_role(String username, String role) throws ManagementException
  {
    _delegate.remove_user_from_role(username, role);
  } 
  public boolean is_user_in_role(String username, String role) throws ManagementException
  {
    return _delegate.is_user_in_role(username, role);
  } 
  public Role[] get_all_roles() throws ManagementException
  {
    return _delegate.get_all_roles();
  } 
  private RoleMapOperations _delegate;
  private POA _poa;
} // class RoleMapPOATie
