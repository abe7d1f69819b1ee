/*
 * Returns the URL's external form with each space replaced by %20 and every other character left
 * as it is.
 */
package com.gallerel.imedic.util;

import java.net.URL;

/**
 * Does some simple encoding of paths: spaces are replaced by "%20".
 */
public class RestrictedURLEncoder
{

    public static String encode(URL url)
    {
        StringBuffer result = new StringBuffer();
        String externalForm = url.toExternalForm();

        int previousIndex = 0;
        int index = externalForm.indexOf(' ');

        // Each pass copies the text before a space and then adds %20, so "a b c" becomes
        // "a%20b%20c" once the tail after the last space is appended.
        while (index >= 0)
        {
            result.append(externalForm.substring(previousIndex, index));
            result.append("%20");
            previousIndex = index + 1;
            index = externalForm.indexOf(' ', previousIndex);
        }

        result.append(externalForm.substring(previousIndex));

        return result.toString();
    }
}
