package com.gallerel.corba.notify.console;

/**
 * Represents the interface for the ability to contain Filters.
 */
public interface Filterable {
	org.omg.CosNotifyFilter.Filter getFilter(int filterID) throws ObjectNotExist, org.omg.CosNotifyFilter.FilterNotFound;
	
	/**
	 * Returns an int, presumably the ID the container gives the attached filter.
	 */
	int hookupFilter(AbstractFilterObject fo) throws ObjectNotExist;
	
	void unhookFilter(int filterID) throws ObjectNotExist, org.omg.CosNotifyFilter.FilterNotFound;
}
