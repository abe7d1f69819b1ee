/*
 * Typed CORBA reference combining the push operations with standard object and IDL entity
 * behavior.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.portable.IDLEntity;

public interface SlavePush extends SlavePushOperations, org.omg.CORBA.Object, IDLEntity
{
}
