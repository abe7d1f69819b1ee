/*
 * Mutable record of a persistent field's Java type, the class that declares it, and whether it is
 * in the default fetch group.
 */
package com.gallerel.jdo.pc;

public class FieldType
{
    Class type;
    Class declaredBy;
    /**
     * Stays false until set; the two-argument constructor leaves it false.
     */
    boolean partOfDefaultFetchGroup;
    /**
     * Leaves the type and the declaring class null.
     */
    public FieldType()
    {
    }
    public FieldType(
        Class type,
        Class declaredBy)
    {
        this.type = type;
        this.declaredBy = declaredBy;
    }
    public FieldType(
        Class type,
        Class declaredBy,
        boolean partOfDefaultFetchGroup)
    {
        this.type = type;
        this.declaredBy = declaredBy;
        this.partOfDefaultFetchGroup = partOfDefaultFetchGroup;
    }
    public Class getType()
    {
        return type;
    }
    public void setType(
        Class type)
    {
        this.type = type;
    }
    public Class getDeclaredBy()
    {
        return declaredBy;
    }
    public void setDeclaredBy(
        Class declaredBy)
    {
        this.declaredBy = declaredBy;
    }
    public boolean isPartOfDefaultFetchGroup()
    {
        return partOfDefaultFetchGroup;
    }
    /**
     * Setter for the flag, overloaded on the getter's name instead of being named set.
     */
    public void isPartOfDefaultFetchGroup(
        boolean partOfDefaultFetchGroup)
    {
        this.partOfDefaultFetchGroup = partOfDefaultFetchGroup;
    }
}
