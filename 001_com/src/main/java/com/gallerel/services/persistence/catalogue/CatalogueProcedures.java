/*
 * Declares the catalogue operations that CatalogueProceduresFactory builds for each database.
 * Lookups turn names or parameter objects into numeric IDs or versions, and the remaining methods
 * create, check in, check out, undo and delete templates, mappings and transactions. Methods that
 * take a Connection receive it from the caller; the others get only names or parameter objects.
 */
package com.gallerel.services.persistence.catalogue;

import com.gallerel.services.catalogue.CatalogueException;

import java.sql.Connection;

public interface CatalogueProcedures {
    /**
     * The only method here that declares no CatalogueException.
     */
    public String[] tokenizeTransactionID(String transaction_id);
    public long getTransactionID(String transactionName) throws CatalogueException;
    public long getLatestTemplateVersion(TemplateParameters ss) throws CatalogueException;
    public long getTemplate(TemplateParameters templateParams) throws CatalogueException;
    public long getTemplateByName(TemplateParameters templateParams) throws CatalogueException;
    public long getMapping(MappingParameters mappingParams) throws CatalogueException;
    public long getLatestMappingVersion(MappingParameters mappingParams) throws CatalogueException;
    /**
     * This method, checkInMappingVersion, checkInMapping and checkOutMapping return void, so
     * outcomes reach the caller only through exceptions or the parameter object's writable fields.
     */
    public void createEnvironment(Connection c, TemplateParameters templateParams) throws CatalogueException;
    public long getTpIdByName(String tpName) throws CatalogueException;
    public long createTransaction(Connection c, String transaction_name) throws CatalogueException;
    public void checkInMappingVersion(Connection c, MappingParameters mappingParams) throws CatalogueException;
    public void checkInMapping(Connection c, MappingParameters mappingParams) throws CatalogueException;
    public void checkOutMapping(Connection c, MappingParameters mappingParams) throws CatalogueException;
    public long checkinTemplateByName(Connection c, TemplateParameters templateParams) throws CatalogueException;
    public long checkinTemplate(Connection c, TemplateParameters templateParams) throws CatalogueException;
    public long checkoutTemplateByName(TemplateParameters templateParams) throws CatalogueException;
    public long checkOutTemplate(TemplateParameters templateParams) throws CatalogueException;
    /**
     * This method and the next three take CheckOutTemplateParameters, which is built from a
     * template ID plus an optional user name and tp name.
     */
    public long checkOutTemplateByID(CheckOutTemplateParameters checkOutTemplateParams) throws CatalogueException;
    public long undoCheckOutTemplateByID(CheckOutTemplateParameters checkOutTemplateParams) throws CatalogueException;
    public long deleteTemplateByID(CheckOutTemplateParameters checkOutTemplateParams) throws CatalogueException;
    public long deleteAllVersionsOfTemplateByID(CheckOutTemplateParameters checkOutTemplateParams) throws CatalogueException;
    
}
