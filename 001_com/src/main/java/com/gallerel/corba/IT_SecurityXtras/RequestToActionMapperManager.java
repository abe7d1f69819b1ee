/*
 * Remote operations to list the registered request-to-action mappers and to add or drop one under
 * a name.
 */
package com.gallerel.corba.IT_SecurityXtras;

/**
   *
   *	RequestToActionMapperManager
   */
public interface RequestToActionMapperManager extends org.omg.CORBA.Object 
{
  RequestToActionMapper[] list_request_to_action_mappers ();

  void register_request_to_action_mapper (String name, RequestToActionMapper mapper);

  void unregister_request_to_action_mapper (String name);
}
