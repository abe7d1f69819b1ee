/*
 * Marks a CORBA object reference that offers the offer_change operation from
 * GroupNotifyPublishOperations.
 */
package com.gallerel.corba.IT_NotifyComm;

import org.omg.CORBA.portable.IDLEntity;

public interface GroupNotifyPublish 
   extends GroupNotifyPublishOperations, org.omg.CORBA.Object, IDLEntity
{
} // End interface GroupNotifyPublish
