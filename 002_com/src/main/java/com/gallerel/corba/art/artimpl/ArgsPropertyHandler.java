package com.gallerel.corba.art.artimpl;

import java.util.Vector;

/**
 * This class implements the PropertyHandler interface to scan through 
 * the supplied arguments array looking for property-like command line 
 * arguments. Such arguments look like "-prop_name value" and can be found
 * in the command line arguments (which are optionally preceded by "-ORB"). 
 *
 * <p>The PropertyHandler interface is used by the property management code
 * to allow a class to get contributions to the global properties table. In 
 * this case the ArgsPropertyHandler re-parses the ORB constructor arguments 
 * and extracts any property-like values.
 * 
 * @see PropertyHandler
 *
 */
class ArgsPropertyHandler extends PropertyHandler
{
    /**
     * May be null, in which case both filter methods leave their arguments untouched.
     */
    private String[] m_args;

    ArgsPropertyHandler(String[] args)
    {
        m_args = args;
    }

    /**
     * See PropertyHandler.
     *
     * This method assumes that the elements of "names" and "values" 
     * correspond to one another.
     * @see PropertyHandler#filter(java.lang.String[], java.lang.String[])
     */
    public void filter(String[] names, String[] values)
    {
        if (m_args == null)
            return;
        
        // Go through each of our list of arguments
        //
        for (int i=0; i<m_args.length; i++)
        {
            // If one of our arguments is a property (i.e. starts with -)
            //
            if (m_args[i].startsWith("-"))
            {
                // Only one leading dash is stripped, so "-ORBid" is compared as "ORBid" and "--x"
                // as "-x". A bare "-" gives an empty name.
                String property = m_args[i].substring(1);

                // Check if we have a matching property name
                //
                for (int j=0; j<names.length; j++)
                {
                    // The next argument is taken as the value even if it starts with "-". The
                    // outer scan goes on, so a later occurrence of the same name overwrites an
                    // earlier one. A matching name that is the last argument leaves values[j]
                    // unchanged.
                    if (property.equals(names[j]))
                    {
                        // Check if we have another argument in our list of 
                        // args to use as a value for the property
                        //
                        if (i<m_args.length-1) 
                            values[j]=m_args[i+1];
                        // Only the first entry of names that matches is set, so a duplicate name
                        // later in the array never receives a value.
                        break;
                    }
                }
            }
        }
    }

    /**
     * See PropertyHandler.
     * @see PropertyHandler#filter(java.util.Vector)
     */
    public void filter(Vector params)
    {
        if (m_args == null)
            return;
        
        // Go through each of our list of arguments
        //
        for (int i=0; i<m_args.length; i++)
        {
            // If one of our arguments is a property (i.e. starts with -)
            //
            if (m_args[i].startsWith("-"))
            {
                // Only names beginning with "ORB" are collected, and only their names, never their
                // values: "-ORBid x" adds "ORBid".
                String property = m_args[i].substring(1);

                // Check if we have a matching property name
                //
                for (int j=0; j<params.size(); j++)
                {
                    // Every element of params must be a String, or the cast throws
                    // ClassCastException.
                    if (property.equals(((String)(params.elementAt(j)))))
                    {
                        // Null marks the name as already present, so it is not added a second
                        // time. A name added earlier in this loop also counts, because params
                        // grows as we scan.
                        property = null;
                        break;
                    }
                }

                // If we have a valid property
                //
                if (property != null && property.startsWith("ORB"))
                {
                    // Only accept the property if another argument
                    // follows it in our list of args
                    //
                    if (i<m_args.length-1)
                    {
                        // Our list of parameters does not have a
                        // duplicate, so add the property name
                        //
                        params.add(property);
                    }
                }
            }
        }
    }

}
