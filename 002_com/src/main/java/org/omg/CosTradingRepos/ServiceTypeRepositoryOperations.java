/*
 * Declares the operations that a service type repository servant must implement: reading the
 * incarnation number, adding and removing service types, listing them, describing a type alone or
 * fully, and masking or unmasking a type. ServiceTypeRepositoryPOA implements this interface
 * abstractly, and its static skeleton methods call these methods on the servant after
 * unmarshalling the arguments. For every checked exception declared here, the skeleton has a
 * matching catch that writes it into an exception reply instead of letting it escape.
 */
package org.omg.CosTradingRepos;

import org.omg.CosTrading.DuplicatePropertyName;
import org.omg.CosTrading.IllegalPropertyName;
import org.omg.CosTrading.IllegalServiceType;
import org.omg.CosTrading.UnknownServiceType;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMasked;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeName;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypes;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatch;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.NotMasked;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExists;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.SpecifiedServiceTypes;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStruct;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ValueTypeRedefinition;

/**
 * incarnation and list_types declare no exceptions, so their skeletons have no catch blocks, and
 * anything they throw is a runtime exception passed up through _invoke. Adding a checked exception
 * to any throws clause here also needs a new catch in the matching skeleton, because the skeletons
 * declare no throws of their own.
 */
public interface ServiceTypeRepositoryOperations 
{

    /**
     * Remote callers reach this under the operation name _get_incarnation, the name the skeleton
     * map registers for it; the result is marshalled with IncarnationNumberHelper.
     */
    IncarnationNumber incarnation ();

  /*	 <return>the incarnation number for the added servicetype.
  </return>*/
  IncarnationNumber add_type (String name, String if_name, PropStruct[] props, String[] super_types)
      throws IllegalServiceType, 
             ServiceTypeExists, 
             InterfaceTypeMismatch, 
             IllegalPropertyName, 
             DuplicatePropertyName, 
             ValueTypeRedefinition, 
             UnknownServiceType, 
             DuplicateServiceTypeName;

	/**
	Remove a servicetype.
	**/
    void remove_type (String name)
      throws IllegalServiceType, UnknownServiceType, HasSubTypes;

    /**
	<param name="which_types">the specification of servicetypes to be listed.</param>
	<returns>the list of servicetype names.</returns>
	**/
    String[] list_types (SpecifiedServiceTypes which_types);

	/**
	<returns>the structure for the servicetype.</returns>
 	**/
    TypeStruct describe_type (String name) throws IllegalServiceType, UnknownServiceType;

	/**
	<returns>the fully described servicetype structure.</returns>
 	**/
    TypeStruct fully_describe_type (String name) throws IllegalServiceType, UnknownServiceType;

	/**
	Mask a servicetype.
 	**/
    void mask_type (String name)
      throws IllegalServiceType, UnknownServiceType, AlreadyMasked;

	/**
	Unmask a servicetype.
 	**/
    void unmask_type (String name)
      throws IllegalServiceType, UnknownServiceType, NotMasked;
} // interface ServiceTypeRepositoryOperations
