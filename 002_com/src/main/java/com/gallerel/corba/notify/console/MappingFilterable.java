package com.gallerel.corba.notify.console;

/**
 * Classes which implement this interface are MappingFilterable
 * objects which implies that they can set, modify, and
 * destroy mapping filter objects.
 */
public interface MappingFilterable
{
    /**
     * Unset the filter in this object.
     *
     * @param obj the filter to unset
     * @exception ObjectNotExist if this object does not exist
     */
    public void unsetMappingFilter(MappingFilterObject obj) throws ObjectNotExist;

    /**
     * Set the MappingFilter for this object.
     *
     * @param obj the mapping filter object reference to set
     * @exception ObjectNotExist if this object or the mapping filter does not exist
     */
    public void setLifetimeMappingFilter(GlobalMappingFilterObject obj) throws ObjectNotExist;

    /**
     * Get the MappingFilterObject associated with this object.
     *
     * @return a MappingFilterObject
     */
    public MappingFilterObject getLifetimeMappingFilter();

    /**
     * Set the MappingFilter for this object.
     *
     * @param obj the mapping filter object reference to set
     * @exception ObjectNotExist if this object or the mapping filter does not exist
     */
    public void setPriorityMappingFilter(GlobalMappingFilterObject obj) throws ObjectNotExist;
    /**
     * Get the MappingFilterObject associated with this object.
     *
     * @return a MappingFilterObject
     */
    public MappingFilterObject getPriorityMappingFilter();
}
