/*
 * Checks a license file for a valid license matching the given application, feature and major
 * version, and throws InvalidLicenseException when none is found. It asks the file-based license
 * object to acquire licenses, gathers the warning and error texts from the returned message chain
 * into one string, then scans the acquired licenses for any that reports itself valid. A missing
 * license file is turned into its own InvalidLicenseException.
 */
package com.gallerel.services;

import com.gallerel.common.licensing2.IT_FileBasedLicense;
import com.gallerel.common.licensing2.IT_FileBasedLicenseMessage;
import com.gallerel.common.licensing2.IT_FileParser;
import com.gallerel.common.licensing2.IT_LocalLicense;
import com.gallerel.common.util.Debug;
import com.gallerel.security.common.InvalidLicenseException;

public class WSIPLicenseManager
{
    public static void CheckForValidLicense(String licenseFile, String applicationID, String featureID, short majorVersion) throws InvalidLicenseException
    {    
        boolean validLicense = false;
        String errorMessage;

        // Create the license file object

        try {

            IT_FileBasedLicense fbl = new IT_FileBasedLicense(licenseFile);

            // Try to acquire a license

            IT_FileBasedLicenseMessage message = new IT_FileBasedLicenseMessage();

            IT_LocalLicense[] acquired = fbl.acquire_licenses(applicationID, featureID, majorVersion, (short) -1, 1, message);

            //now look and see if it is valid

            errorMessage = "";
            // Messages are linked through next, and a level can carry both the Warning and Error
            // bits, so each bit is tested separately.
            while (message != null) {

                if((message.level & IT_FileBasedLicenseMessage.Warning) != 0) {
                    errorMessage +=" Warning: " + message.message;
                }

                if((message.level & IT_FileBasedLicenseMessage.Error) != 0) {
                    errorMessage +=" Error: " + message.message;
                }

                message = message.next;
            }             

            for(int i=0;i<acquired.length;i++){

                if(acquired[i].is_valid())
                {
                    validLicense = true;
                    break;
                }
            }

        } catch (IT_FileParser.FileNotFoundException e)
        {
            throw new InvalidLicenseException("Licensing File not found");
        }

        // Reached with validLicense still false when no acquired license is valid or the array is
        // empty; the gathered message text goes only to the debug log.
        if(!validLicense)
        {
            Debug.println("Lincense problems : " + errorMessage);
            throw new InvalidLicenseException("No valid license found");  
        }
    }
}
