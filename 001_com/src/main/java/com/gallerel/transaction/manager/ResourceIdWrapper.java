package com.gallerel.transaction.manager;

//Simple wrapper for dealing with a resource id
class ResourceIdWrapper
{
    /**
     * Value key for JTAXidBranch tables. The id must differ per XAResource exported from one VM.
     */
    ResourceIdWrapper(int xarId)
    {
        this.xarId = xarId;
    }

    //Overwrite equals so that we can test the value of the objects properly
    public boolean equals(Object o)
    {
        boolean result = false;
        if (o instanceof ResourceIdWrapper)
        {
            if (o == this)
            {
                result = true;
            }
            else
            {
                //Cast and return the test value
                ResourceIdWrapper other = (ResourceIdWrapper)o;
                if (xarId == other.xarId)
                {
                    result = true;
                }
            }
        }

        //Return the result
        return result;
    }

    //We also need to overwrite the hashcode value to provide a meaningful
    //value for a lookup operation
    public int hashCode()
    {
        //Supply the xarId
        return xarId;
    }

    /**
     * Package-visible and mutable. Changing it while the wrapper is a HashMap key would lose the
     * entry.
     */
    int xarId;
}
