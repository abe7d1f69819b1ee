/*
 * Holds one name/value pair of strings plus a long identifier. An identifier of 0 marks the entry
 * as transient. Equality requires all three fields to match.
 */
package com.gallerel.tp;

//******************************************************************************
// INTERNAL SUPPORT CLASS -- NOT FOR EXTERNAL USE
//******************************************************************************
class NameValueEntry {

    private long sequenceNumber_ = 0;
    private String name_ = "";
    private String value_ = "";

    NameValueEntry() {
    }
    NameValueEntry(String newName, String newValue) {
        // Delegates with identifier 0, so an entry built from just a name and value starts
        // transient.
        this(0, newName, newValue);
    }
    NameValueEntry(long seqNum, String newName, String newValue) {
        setIdentifier(seqNum);
        setName(newName);
        setValue(newValue);
    }
    
    long getIdentifier() {return sequenceNumber_;}
    String getName() {return name_;}
    String getValue() {return value_;}

    void setIdentifier(long val) {
        sequenceNumber_ = val;
    }
    void setName(String val) {
        name_ = val;
    }
    void setValue(String val) {
        value_ = val;
    }

    boolean isTransient() {
        // Zero is the only transient identifier; any other value, including a negative one, counts
        // as assigned.
        boolean result = (getIdentifier() == 0);
        return result;
    }

    public String toString() {
        String result = "NameValueEntry[" + getIdentifier() + ":" + 
            getName() + ":" + getValue() + "]";
        return result;
    }


    public boolean equals(Object obj) {
        boolean result = false;
        if ((obj != null) && (obj instanceof NameValueEntry)) {
            NameValueEntry other = (NameValueEntry)obj;
            // The identifiers are compared first, then name and value with equals. If this entry's
            // name or value was set to null, this throws NullPointerException.
            result = (getIdentifier() == other.getIdentifier() &&
                getName().equals(other.getName()) &&
                getValue().equals(other.getValue()));
        }
        return result;
    }

}  // class NameValueEntry
