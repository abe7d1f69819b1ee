/*
 * Plain value record that pairs a 64-bit timestamp and a name with a TypeStruct; AddTypeInfoHelper
 * marshals the three fields in declaration order.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStruct;

public final class AddTypeInfo implements org.omg.CORBA.portable.IDLEntity
{
  public long timestamp = (long)0;
  public String name = null;
  public TypeStruct ts = null;
  public AddTypeInfo ()
  {
  } // ctor
  public AddTypeInfo (long _timestamp, String _name, TypeStruct _ts)
  {
    timestamp = _timestamp;
    name = _name;
    ts = _ts;
  } // ctor
} // class AddTypeInfo
