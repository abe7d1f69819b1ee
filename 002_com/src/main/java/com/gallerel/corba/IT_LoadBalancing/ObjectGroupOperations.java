package com.gallerel.corba.IT_LoadBalancing;

/**
 * Operations of the ObjectGroup interface
 */
public interface ObjectGroupOperations
{



    /**
     * Get the id of the group
     *
     */ 
    java.lang.String id ();





    /**
    * Get attribute 
    */
    com.gallerel.corba.IT_LoadBalancing.SelectionMethod selection_method ();



    /**
    * Set attribute 
    */
    void selection_method (com.gallerel.corba.IT_LoadBalancing.SelectionMethod selection_method);

    /**
     * Return a reference to one of the group members,
     * depending on the selection method currently in effect.
     * @return A member reference
     */ 
    org.omg.CORBA.Object pick ();



    /**
     * Add the member to the group.  If a member with this name already exists, throw the DuplicateMember exception
     * @param member The member to be added
     * @exception DuplicateMember The member already exists
     */ 
    void add_member (com.gallerel.corba.IT_LoadBalancing.Member member) throws DuplicateMember;



    /**
     * Remove member from the group
     * @param id The identity of the member
     * @exception NoSuchMember The member has not been added
     */ 
    void remove_member (java.lang.String id) throws NoSuchMember;



    /**
     * Get the object reference associated with this member
     * @param id The identity of the member requested
     * @return The object reference associated with this member
     * @exception NoSuchMember The member has not been added
     */ 
    org.omg.CORBA.Object get_member (java.lang.String id) throws NoSuchMember;



    /**
     * Get the id's of the group members
     * @return the member id's
     */ 
    java.lang.String[] members ();



    /**
     * Assign group members a load level (lower is less loaded).
     * @param member_ids The identities of the members being updated
     * @param load The load assigned to the members
     * @exception NoSuchMember The member has not been added
     */ 
    void update_member_load (java.lang.String[] member_ids, double load) throws NoSuchMember;



    /**
     * Get the the load on a group member
     * @param id The identity of the member requested
     * @return The member load
     * @exception NoSuchMember The member has not been added
     */ 
    double get_member_load (java.lang.String id) throws NoSuchMember;



    /**
     * Set the timeout for a sequence of object group members
     * @param member_ids The identities of the members being updated
     * @param timeout The timeout associated with the member
     * @exception NoSuchMember The member has not been added
     */ 
    void set_member_timeout (java.lang.String[] member_ids, int timeout) throws NoSuchMember;



    /**
     * Get the the timeout on a group member
     * @param id The identity of the member requested
     * @return The member timeout
     * @exception NoSuchMember The member has not been added
     */ 
    int get_member_timeout (java.lang.String id) throws NoSuchMember;

    /**
     * Destroy the object group.
     */ 
    void destroy ();

}
