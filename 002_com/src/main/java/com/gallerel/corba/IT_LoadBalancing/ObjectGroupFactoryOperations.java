package com.gallerel.corba.IT_LoadBalancing;

/**
 * Operations of the ObjectGroupFactory interface
 *
 *
 * interface ObjectGroupFactory
 *
 * { 
 * 
 * ObjectGroup create_round_robin (in GroupId group_id) raises (DuplicateGroup) ; 
 * 
 * ObjectGroup create_random (in GroupId group_id) raises (DuplicateGroup) ; 
 * 
 * ObjectGroup create_active (in GroupId group_id) raises (DuplicateGroup) ; 
 * ObjectGroup find_group (in GroupId group_id) raises (NoSuchGroup) ; 
 * 
 * GroupList rr_groups () ; 
 * 
 * GroupList random_groups () ; 
 * 
 * GroupList active_groups () ; }
 *
 */
public interface ObjectGroupFactoryOperations
{



    /**
     * Create a round-robin ObjectGroup Object
     * @param group_id The identifier of the group
     * @return The newly created ObjectGroup
     * @exception DuplicateGroup The group already exists
     */ 
    ObjectGroup create_round_robin (java.lang.String group_id) throws DuplicateGroup;



    /**
     * Create a random ObjectGroup Object
     * @param group_id The identifier of the group
     * @return The newly created ObjectGroup
     * @exception DuplicateGroup The group already exists
     */ 
    ObjectGroup create_random (java.lang.String group_id) throws DuplicateGroup;



    /**
     * Create an active ObjectGroup Object
     * @param group_id The identifier of the group
     * @return The newly created ObjectGroup
     * @exception DuplicateGroup The group already exists
     */ 
    ObjectGroup create_active (java.lang.String group_id) throws DuplicateGroup;



    /**
     * Find a ObjectGroup Object
     * @param group_id The identifier of the group
     * @return The ObjectGroup
     * @exception NoSuchGroup There is no group with this id
     */ 
    ObjectGroup find_group (java.lang.String group_id) throws NoSuchGroup;



    /**
     * Return a list of round_robin groups
     * @return The sequence of round-robin groups
     */ 
    java.lang.String[] rr_groups ();



    /**
     * Return a list of random groups
     * @return The sequence of random groups
     */ 
    java.lang.String[] random_groups ();



    /**
     * Return a list of active groups
     * @return The sequence of active groups
     */ 
    java.lang.String[] active_groups ();

}
