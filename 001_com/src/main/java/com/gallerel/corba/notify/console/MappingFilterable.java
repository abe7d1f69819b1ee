package com.gallerel.corba.notify.console;

/**
 * Implemented by tree objects that hold one lifetime and one priority mapping filter; setters take
 * a global filter, while unset takes the wrapping MappingFilterObject.
 */
public interface MappingFilterable {

    /**
     * gets the MappingFilterObject for lifetime filtered objects
     * @return MappingFilterObject for Lifetime filtered objects
     */
    public MappingFilterObject getLifetimeMappingFilter();
    /**
     * sets interface lifetime MappingFilter of the channel to this filter,
     * @param newLifetimeMappingFilter the GlobalMappingFilterObject
     */
    public void setLifetimeMappingFilter(GlobalMappingFilterObject newLifetimeMappingFilter) throws ObjectNotExist;

    /**
     * unsets the lifetime-/priority-MappingFilter from the channel
     * @param mappingFilterObj the Object which shall be destroyed (unset)
     */
    public void unsetMappingFilter(MappingFilterObject mappingFilterObj) throws ObjectNotExist;

    /**
     * gets the MappingFilterObject for priority filtered objects
     * @return MappingFilterObject for Priority filtered objects
     */
    public MappingFilterObject getPriorityMappingFilter();
    /**
     * sets interface priority MappingFilter of the channel to this filter,
     * @param newPriorityMappingFilter the GlobalMappingFilterObject
     */
    public void setPriorityMappingFilter(GlobalMappingFilterObject newPriorityMappingFilter) throws ObjectNotExist;
}
