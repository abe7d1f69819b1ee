/*
 * Declares the service type store used by the trader: creating, describing, masking, unmasking and
 * removing types, walking supertype links, and listing types by incarnation number.
 */
package com.gallerel.corba.trading.trader;

import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStruct;

/*
 * This interface defines the signatures of the methods implemented by the 
 * service type database.
 */

interface TypeDB extends AbstractDB 
{
    /**
     * Returns the store's incarnation as it was before the call; the counter then advances,
     * carrying into the high word when the low word wraps to zero.
     */
    IncarnationNumber createType(long ts, 
                                 String name, 
                                 String if_name, 
                                 PropStruct[] props, 
                                 String[] super_types);
    TypeStruct describeType(String name);
    String findSubType(String name);
    String[] getAllSuperTypes(String name);
    IncarnationNumber getIncarnation();
    String[] getTypes();
    /**
     * Keeps types whose incarnation is at or after inc, compared as unsigned high words, then
     * unsigned low words.
     */
    String[] getTypesSince(IncarnationNumber inc);
    long get_type_timestamp(String name);
    boolean maskType(long ts, String name);
    boolean removeType(String name);
    boolean unmaskType(long ts, String name);
}
