/*
 * Looks up text by key in a resource bundle named after this class.
 */
package com.gallerel.cfg.configure.common;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Utility class for fetching text resources from resource bundle.
 */

public class CfgResources
{
    private static ResourceBundle resource_bundle = ResourceBundle.getBundle( CfgResources.class.getName() );

    public static String get( String key )
    {
        String str;
        try
        {
            str = resource_bundle.getString( key );
        }
        catch ( MissingResourceException ex )
        {
            // A missing key returns an empty string rather than throwing, so it shows as blank
            // text.
            str = "";
        }

        return str ;

    }

}
