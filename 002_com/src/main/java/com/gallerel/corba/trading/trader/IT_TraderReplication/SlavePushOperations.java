/*
 * Declares the seven push operations, each taking one info structure: admin info, link add and
 * remove, and service type add, mask, unmask and remove.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public interface SlavePushOperations
{
	void PushAdminInfo(AdminInfo adminInfo);
	void AddLink(AddLinkInfo addLinkInfo);
	void RemoveLink(RemoveLinkInfo removeLinkInfo);
	void AddType(AddTypeInfo addTypeInfo);
	void MaskType(MaskTypeInfo maskTypeInfo);
	void UnmaskType(UnmaskTypeInfo unmaskTypeInfo);
	void RemoveType(RemoveTypeInfo removeTypeInfo);
}
