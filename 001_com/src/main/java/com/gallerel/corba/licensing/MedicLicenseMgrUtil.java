/*
 * Static pass-through helpers: each builds a LicenseEntryMgr or LicenseDate from a file name, a
 * date string, a Calendar or a long time, or reads the LicenseEntry from a manager. None adds
 * checks or caching of its own, so callers get exactly what the wrapped constructor or call
 * returns or throws.
 */
package com.gallerel.corba.licensing;

import com.gallerel.corba.IT_License.LicenseEntry;

import java.util.Calendar;

public class MedicLicenseMgrUtil {
    
    public static com.gallerel.corba.licensing.LicenseEntryMgr getLicenseEntryMgr(String filename) {
           return new com.gallerel.corba.licensing.LicenseEntryMgr(filename);    
    }    
    
    /**
     * A null licMgr throws NullPointerException here, since it is dereferenced with no check.
     */
    public static LicenseEntry getLicenseEntry(LicenseEntryMgr licMgr) {
           return licMgr.license_entry();
    }    
    
    public static com.gallerel.corba.licensing.LicenseDate getLicenseDate(String dateString) {
           return new com.gallerel.corba.licensing.LicenseDate(dateString);    
    } 
    
    public static com.gallerel.corba.licensing.LicenseDate getLicenseDate(Calendar cal) {
           return new com.gallerel.corba.licensing.LicenseDate(cal);    
    } 
    
    public static com.gallerel.corba.licensing.LicenseDate getLicenseDate(long time) {
           return new com.gallerel.corba.licensing.LicenseDate(time);    
    } 
 
}
