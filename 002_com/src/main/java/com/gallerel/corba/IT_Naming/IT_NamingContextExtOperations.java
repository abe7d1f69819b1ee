/*
 * Extends the standard extended naming context with three more operations: one returns an object
 * group factory, one returns a naming admin handle, and one binds an object group under a name,
 * raising the standard naming exceptions.
 */
package com.gallerel.corba.IT_Naming;

import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContextPackage.AlreadyBound;
import org.omg.CosNaming.NamingContextPackage.CannotProceed;
import org.omg.CosNaming.NamingContextPackage.InvalidName;
import org.omg.CosNaming.NamingContextPackage.NotFound;

public interface IT_NamingContextExtOperations extends org.omg.CosNaming.NamingContextExtOperations
{
com.gallerel.corba.IT_LoadBalancing.ObjectGroupFactory og_factory();
com.gallerel.corba.IT_NamingAdmin.NamingAdmin admin();
void bind_object_group(NameComponent[] n, com.gallerel.corba.IT_LoadBalancing.ObjectGroup group) throws NotFound, CannotProceed, InvalidName, AlreadyBound;
}
