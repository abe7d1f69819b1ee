/*
 * Declares seven operations, each taking one info structure: one for admin info, four for service
 * types and two for links.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public interface SlavePushOperations
{
  /**
   * None of them returns a value or declares a checked exception, so an implementation can report
   * failure only through unchecked exceptions.
   */
  void PushAdminInfo (com.gallerel.corba.trading.trader.IT_TraderReplication.AdminInfo admin);
  void AddType (com.gallerel.corba.trading.trader.IT_TraderReplication.AddTypeInfo atinfo);
  void RemoveType (com.gallerel.corba.trading.trader.IT_TraderReplication.RemoveTypeInfo rtinfo);
  void MaskType (com.gallerel.corba.trading.trader.IT_TraderReplication.MaskTypeInfo ltinfo);
  void UnmaskType (com.gallerel.corba.trading.trader.IT_TraderReplication.UnmaskTypeInfo utinfo);
  void AddLink (com.gallerel.corba.trading.trader.IT_TraderReplication.AddLinkInfo alinfo);
  void RemoveLink (com.gallerel.corba.trading.trader.IT_TraderReplication.RemoveLinkInfo rlinfo);
} // interface SlavePushOperations
