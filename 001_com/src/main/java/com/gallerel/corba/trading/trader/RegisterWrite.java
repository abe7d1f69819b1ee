package com.gallerel.corba.trading.trader;

import org.omg.CosTrading.DuplicatePropertyName;
import org.omg.CosTrading.IllegalConstraint;
import org.omg.CosTrading.IllegalOfferId;
import org.omg.CosTrading.IllegalPropertyName;
import org.omg.CosTrading.IllegalServiceType;
import org.omg.CosTrading.MissingMandatoryProperty;
import org.omg.CosTrading.NotImplemented;
import org.omg.CosTrading.Property;
import org.omg.CosTrading.PropertyTypeMismatch;
import org.omg.CosTrading.ReadonlyDynamicProperty;
import org.omg.CosTrading.RegisterPackage.InterfaceTypeMismatch;
import org.omg.CosTrading.RegisterPackage.InvalidObjectRef;
import org.omg.CosTrading.RegisterPackage.MandatoryProperty;
import org.omg.CosTrading.RegisterPackage.NoMatchingOffers;
import org.omg.CosTrading.RegisterPackage.ProxyOfferId;
import org.omg.CosTrading.RegisterPackage.ReadonlyProperty;
import org.omg.CosTrading.RegisterPackage.UnknownPropertyName;
import org.omg.CosTrading.UnknownOfferId;
import org.omg.CosTrading.UnknownServiceType;

/**
 * Write-only register interface.
 */
interface RegisterWrite {
    /**
     * Exports an offer into the corresponding offer repository.
     *
     * @param reference of the new offer.
     * @param type name of the new offer.
     * @param properties sequence of properties to be associated 
     * to the offer.
     * @return offer id for the export offer.
     * @see org.omg.CosTrading.RegisterOperations#export
     */
    String export(org.omg.CORBA.Object reference,
                  String type,
                  Property[] properties)
        throws InvalidObjectRef,
        IllegalServiceType,
        UnknownServiceType,
        InterfaceTypeMismatch,
        IllegalPropertyName,
        PropertyTypeMismatch,
        ReadonlyDynamicProperty,
        MissingMandatoryProperty,
        DuplicatePropertyName;

    /**
     * Modifies an exisiting offer.
     *
     * @param id of the offer to be modified.
     * @param del_list list of properties to be deleted.
     * @param modify_list list of properties to be modified.
     * @see org.omg.CosTrading.RegisterOperations#modify
     */
    void modify(String id,
                String[] del_list,
                Property[] modify_list)
        throws NotImplemented,
        IllegalOfferId,
        UnknownOfferId,
        ProxyOfferId,
        IllegalPropertyName,
        UnknownPropertyName,
        PropertyTypeMismatch,
        ReadonlyDynamicProperty,
        MandatoryProperty,
        ReadonlyProperty,
        DuplicatePropertyName;
    
    
    /**
     * Withdraws from the trader the offer identified by id.
     *
     * @param id of the offer to be withdrawn.
     * @see org.omg.CosTrading.RegisterOperations#withdraw.
     */
    void withdraw(String id)
        throws IllegalOfferId,
        UnknownOfferId,
        ProxyOfferId;
    
    /**
     * Deletes from the offer repository all the offers that match the criteria
     * specified by the type name and the constraint expression.
     *
     * @param type name of offers to be withdrawn.
     * @param constr constraint that must match the delered offers.
     */
    void withdraw_using_constraint(String type,
                                   String constr)
        throws IllegalServiceType,
        UnknownServiceType,
        IllegalConstraint,
        NoMatchingOffers;
        
}
