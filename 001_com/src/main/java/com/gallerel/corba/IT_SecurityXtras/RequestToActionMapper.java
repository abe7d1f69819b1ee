package com.gallerel.corba.IT_SecurityXtras;

/**
 * Local interface RequestToActionMapper: turns an incoming request into the actions to authorize,
 * from the marshalled parameters or from the parameter list.
 */
public interface RequestToActionMapper extends org.omg.CORBA.Object
{
  /**
   * Reads the operation's arguments straight from their marshalled form.
   */
  Action[] create_actions_from_stream (String interface_name, String operation_name, org.omg.CORBA.portable.InputStream parameters);

  /**
   * Gives the same kind of result from arguments already held in an NVList.
   */
  Action[] create_actions (String interface_name, String operation_name, org.omg.CORBA.NVList parameters);
}
