package com.gallerel.dm;

/**
 * This is a structure class for document relative attributes
 */

public class DocumentAttribute {

    public long documentID;
    public String name;
    public String title;
    
    public long typeID;
    public String documentType;

    public String transactionName;
    public String transactionType;

    public String functionalGroup;

    public String owner;

    /**
     * The latest version and revision numbers are ints, while the IDs are longs.
     */
    public int latestVersion;
    public int latestRevision;

}
