package com.gallerel.corba.trading.trader;

import org.omg.CORBA.TypeCode;

/**
 * Holds the trader's four stores (offers, service types, links, admin attributes) and the name
 * and type rules that every servant checks its arguments against.
 */
interface DBManager
{
    OfferDB getOfferDB();
    TypeDB getTypeDB();
    LinkDB getLinkDB();
    AttributeDB getAttributeDB();

    /**
     * Every servant checks property and policy names and value types with these before it stores
     * or uses them.
     */
    boolean isPropertyNameValid(String name);
    boolean isPolicyNameValid(String name);
    boolean isPropertyTypeSupported(TypeCode tc);
    boolean isPolicyTypeSupported(TypeCode tc);

    void shutdown();
}
