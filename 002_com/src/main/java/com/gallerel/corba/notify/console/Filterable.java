package com.gallerel.corba.notify.console;

import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterNotFound;

/** Objects that support filters.*/
public interface Filterable
{
    /** Add the OB filter to the filterable*/
    public int hookupFilter(AbstractFilterObject object)
        throws ObjectNotExist;

    /** Remove the filter from the filterable*/
    public void unhookFilter(int filterID)
        throws ObjectNotExist, FilterNotFound;

    /** Return the appropriate corba filter*/
    public Filter getFilter(int filterID)
        throws ObjectNotExist, FilterNotFound;
}
