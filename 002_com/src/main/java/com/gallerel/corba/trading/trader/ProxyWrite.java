/*
 * Declares the two operations that change proxy offers, export and withdraw, with the same
 * signatures and CosTrading exceptions as the Proxy interface; ProxyServant_R implements it by
 * forwarding both to its ReplicaSet.
 */
package com.gallerel.corba.trading.trader;

import org.omg.CosTrading.DuplicatePolicyName;
import org.omg.CosTrading.DuplicatePropertyName;
import org.omg.CosTrading.IllegalOfferId;
import org.omg.CosTrading.IllegalPropertyName;
import org.omg.CosTrading.IllegalServiceType;
import org.omg.CosTrading.InvalidLookupRef;
import org.omg.CosTrading.Lookup;
import org.omg.CosTrading.MissingMandatoryProperty;
import org.omg.CosTrading.Policy;
import org.omg.CosTrading.Property;
import org.omg.CosTrading.PropertyTypeMismatch;
import org.omg.CosTrading.ProxyPackage.IllegalRecipe;
import org.omg.CosTrading.ReadonlyDynamicProperty;
import org.omg.CosTrading.UnknownOfferId;
import org.omg.CosTrading.UnknownServiceType;

interface ProxyWrite 
{
	/**
	 * Returns the id of the new proxy offer; any listed exception ends the call before an id is
	 * produced.
	 */
	public String export_proxy(
		Lookup target,
		String type,
		Property[] properties,
		boolean if_match_all,
		String recipe,
		Policy[] policies_to_pass_on
	)
		throws
			IllegalServiceType,
		UnknownServiceType,
		InvalidLookupRef,
		IllegalPropertyName,
		PropertyTypeMismatch,
		ReadonlyDynamicProperty,
		MissingMandatoryProperty,
		IllegalRecipe,
		DuplicatePropertyName,
		DuplicatePolicyName
	;



	/**
	 * Takes an id of the kind export_proxy returns and produces no value.
	 */
	public void withdraw_proxy(
		String id
	)
		throws
			IllegalOfferId,
		UnknownOfferId,
		org.omg.CosTrading.ProxyPackage.NotProxyOfferId
	;



}
