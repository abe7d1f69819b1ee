/*
 * Pairs a Filter with a UserCredential, either of which may be null and can be replaced later, and
 * gives the pair value equality so it can serve as a hash key.
 */
package com.gallerel.security.common;

/**
 * Holds a filter together with a user credential.
 */
public class RequestData {

    private UserCredential user = null;
    private Filter filter = null;

    public RequestData(Filter filter, UserCredential user) {
        this.user = user;
        this.filter = filter;
    }

    public void setUserCredential(UserCredential user) {
        this.user = user;
    }

    public UserCredential getUserCredential() {
        return user;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    public Filter getFilter() {
        return filter;
    }

    /**
     * Hashes only the credential, so pairs that differ only by filter collide, which still agrees
     * with equals since equals checks both fields.
     */
    public int hashCode() {
        return (user == null) ? 0 : user.hashCode();
    }

     public boolean equals(Object o) {

        // This also rejects null, because instanceof is false for null.
        if ((o instanceof RequestData) == false){
            return false;
        }

        RequestData other = (RequestData)o;

        boolean filtersEqual = false;
        boolean userCredsEqual = false;

         // For each field, null matches null and otherwise the field's own equals decides; for
         // example, two pairs with null filters and equal credentials are equal.
         if (user == null && other.getUserCredential() == null) {
             userCredsEqual = true;
         }else if (user!=null && user.equals(other.getUserCredential())) {
             userCredsEqual = true;
         }

        if (filter == null && other.getFilter() == null) {
            filtersEqual = true;
        }else if (filter!=null && filter.equals(other.getFilter())) {
            filtersEqual = true;
        }

        if (filtersEqual && userCredsEqual)
            return true;
        else
            return false;
    }
 }
