/*
 * Decides whether a product is present in an installation and how it differs from what was
 * shipped, by matching the product's root and expected package identifiers against the
 * installation's installed packages. Two identifiers count as the same package when channel,
 * component, package type and version are equal; a differing patch level marks a patch.
 * getInstalledPackagesMap filters the installation down to the packages that belong to this
 * product, and the installed, modified, updated and removed queries build on that map. The
 * filtered map and the derived package arrays are cached in fields on first request and never
 * recomputed.
 */
package com.gallerel.xsume.api;

import com.gallerel.xsume.inventory.ProductInventoryFileGenerator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class Product {

    String name;
    PackageIdentifier [] rootPackages;
    PackageIdentifier [] expectedPackages;
    Installation installation;
    /**
     * Installed packages of this product, keyed by their installed identifier; built lazily by
     * getInstalledPackagesMap and shared by the lookups below.
     */
    Map installedPackagesMap;
    /**
     * Lazily filled result caches; null means not yet computed, and none of them is ever reset.
     */
    InstalledPackage [] installedPackages;
    PackageIdentifier [] modifiedPackages;
    PackageIdentifier [] updatedPackages;
    PackageIdentifier [] removedPackages;
    /**
     * Maps each patched expected identifier to the InstalledPackage that replaced it; its key set
     * backs updatedPackages.
     */
    Map updatedInstalledPackages;

    static Logger log = Logger.getLogger ( Product.class );

    public Product(String n, PackageIdentifier [] rp, PackageIdentifier [] ep, Installation i) {
        name= n;
        rootPackages = rp;
        expectedPackages = ep;
        installation = i;
    }

    public String getName() {
        return name;
    }

    public PackageIdentifier [] getRootPackages() {
        return rootPackages;
    }

    public PackageIdentifier [] getExpectedPackages() {
        return expectedPackages;
    }

    public Installation getInstallation() {
        return installation;
    }
    
    /**
     * Values of the filtered map, so only packages that equal or patch an expected package appear,
     * in the map's undefined HashMap order.
     */
    public InstalledPackage[] getInstalledPackages() throws InstallationException {
        if (installedPackages == null) {
            installedPackages = (InstalledPackage [])getInstalledPackagesMap().values().toArray(new InstalledPackage[getInstalledPackagesMap().size()]);
        }
        return installedPackages;
    }

    public boolean isInstalled() throws InstallationException {
        log.debug("Checking if product "+this+" is installed");

        //product is installed only if all the root packages are installed
        boolean isInstalled = true;
        // An empty rootPackages array leaves the result true; once one root fails, the &&
        // short-circuits and later roots are neither checked nor logged.
        for (int i=0; i<rootPackages.length; i++) {
           isInstalled = isInstalled && isInstalledRootPackage(rootPackages[i]);
        }

        log.debug("Product "+this+(isInstalled ? " is installed" : " is not installed"));

        return isInstalled;
    }
    
    public boolean isModified() throws InstallationException {
        log.debug("Checking if product " + this + " is modified");
        
        //xsume does not check that user installed additional packages to the products
        //check that all packages with the expected version are either removed or updated
        boolean isModified = false;
        // A product that is not installed is never reported as modified. For example, with
        // expected packages A and B, A present unchanged and B present at another patch level, B
        // makes the result true and the loop stops.
        if (isInstalled()) {
            for (int i=0; i<expectedPackages.length; i++) {
                log.debug("Expected package "+expectedPackages[i]+" isExpectedPackageInstalled="+isExpectedPackageInstalled(expectedPackages[i])+", isExpectedPackagePatched="+isExpectedPackagePatched(expectedPackages[i]));
                if (!isExpectedPackageInstalled(expectedPackages[i]) || isExpectedPackagePatched(expectedPackages[i])) {
                    log.debug("Expected package "+expectedPackages[i]+" is patched as isExpectedPackageInstalled="+isExpectedPackageInstalled(expectedPackages[i])+" or isExpectedPackagePatched="+isExpectedPackagePatched(expectedPackages[i]));
                    isModified = true;
                    break;
                }
            }
        }
        log.debug("Product "+this+(isModified ? " is modified" : " is not modified"));
        
        return isModified;
    }
    
    /**
     * Updated packages come first, then removed ones; the two groups cannot overlap because an
     * updated package counts as installed and a removed one does not.
     */
    public PackageIdentifier[] getModifiedPackages() throws InstallationException {
        if (modifiedPackages == null) {
            ArrayList modifiedPackagesList = new ArrayList();

            modifiedPackagesList.addAll(Arrays.asList(getUpdatedPackages()));
            modifiedPackagesList.addAll(Arrays.asList(getRemovedPackages()));
            
            modifiedPackages = (PackageIdentifier [])modifiedPackagesList.toArray(new PackageIdentifier[modifiedPackagesList.size()]);
        }
        return modifiedPackages;
    }

    public PackageIdentifier[] getUpdatedPackages() throws InstallationException {
        if (updatedPackages == null) {
            // Keys of getUpdatedInstalledPackages, so each package appears once and the order is
            // unspecified.
            updatedPackages = (PackageIdentifier[])getUpdatedInstalledPackages().keySet().toArray(new PackageIdentifier[getUpdatedInstalledPackages().keySet().size()]);
        }
        
        return updatedPackages;
    }
    
    public Map getUpdatedInstalledPackages() throws InstallationException {
        if (updatedInstalledPackages == null) {
            updatedInstalledPackages = new HashMap();
            for (int i=0; i<expectedPackages.length; i++) {
                // isExpectedPackagePatched already makes isExpectedPackageInstalled true, so this
                // picks the expected packages installed at a different patch level.
                if (isExpectedPackageInstalled(expectedPackages[i]) && isExpectedPackagePatched(expectedPackages[i])) {
                    log.debug("Expected package "+expectedPackages[i]+" has been patched as isExpectedPackageInstalled="+isExpectedPackageInstalled(expectedPackages[i])+" and isExpectedPackagePatched="+isExpectedPackagePatched(expectedPackages[i]));
                    // The value is the installed package found through
                    // getInstalledPackageIdentifier, the first installed entry matching on
                    // channel, component, type and version.
                    updatedInstalledPackages.put(expectedPackages[i], getInstalledPackagesMap().get(getInstalledPackageIdentifier(expectedPackages[i])));
                }
            }
        }
        return updatedInstalledPackages;
    }

    public PackageIdentifier[] getRemovedPackages() throws InstallationException {
        if (removedPackages == null) {
            List packages = new ArrayList();
            for (int i=0; i<expectedPackages.length; i++) {
                // Since patched packages count as installed, this keeps the expected packages with
                // neither an equal installed entry nor one at another patch level.
                if (!isExpectedPackageInstalled(expectedPackages[i]) && !isExpectedPackagePatched(expectedPackages[i])) {
                    log.debug("Expected package "+expectedPackages[i]+" has been removed as isExpectedPackageInstalled="+isExpectedPackageInstalled(expectedPackages[i])+" and isExpectedPackagePatched="+isExpectedPackagePatched(expectedPackages[i]));
                    packages.add(expectedPackages[i]);
                }
            }
            removedPackages = (PackageIdentifier []) packages.toArray(new PackageIdentifier[packages.size()]);
        }
        return removedPackages;
    }

    /**
     * Refuses to write for an uninstalled product; an InstallationException from isInstalled
     * passes through unwrapped, while any exception from the generator is wrapped with its cause.
     */
    public void createInstalledProductDescriptionFile(File xipFile) throws InstallationException{
        if (!isInstalled()) {
            throw new InstallationException("Cannot create an installed product description file "+xipFile+" for this product as it is not installed.");
        }
        try {
            ProductInventoryFileGenerator.generateInstalledProductInformationFile(this, xipFile);
        }
        catch (Exception e) {
            throw new InstallationException("Problem creating installed product description file", e);
        }
    }
    
    /**
     * Log messages throughout this class print the product through this name.
     */
    public String toString() {
        return getName();
    }

    /**
     * Walks every installation package and keeps those equal to an expected package or the same
     * package at another patch level; a later entry with an equal identifier replaces an earlier
     * one.
     */
    private Map getInstalledPackagesMap() throws InstallationException {
        if (installedPackagesMap == null) {
            log.debug("Creating InstalledPackagesMap");
            installedPackagesMap = new HashMap();
            for(int i=0; i<installation.getInstalledPackages().length; i++) {
                InstalledPackage ip = installation.getInstalledPackages()[i];
                log.debug("Checking installed package "+ip.getPackageIdentifier()+" for InstalledPackagesMap");
                if (isInstalledPackageExpected(ip.getPackageIdentifier())) {
                    log.debug("Adding installed package "+ip.getPackageIdentifier()+" to InstalledPackagesMap");
                    installedPackagesMap.put(ip.getPackageIdentifier(), ip);
                }
                
            }
            log.debug("Product "+this+" created InstalledPackagesMap "+installedPackagesMap);
        }
        return installedPackagesMap;
    }
    
    /**
     * A root counts as installed when its installed counterpart is in the filtered map, has a
     * patch level at least the expected one, and is marked as a root by the installation. For
     * example, expected level 2 with installed 3 passes, installed 1 fails.
     */
    private boolean isInstalledRootPackage(PackageIdentifier expectedRootPackageIdentifier) throws InstallationException{
        boolean isInstalled = false;
        if (isPackageInstalled(expectedRootPackageIdentifier)) {
            PackageIdentifier installedRootPackage = getInstalledPackageIdentifier(expectedRootPackageIdentifier);
            isInstalled = (installedRootPackage.getPatchlevel() >= expectedRootPackageIdentifier.getPatchlevel())  && installation.isRootPackage(installedRootPackage);
        }
        log.debug("Root package "+expectedRootPackageIdentifier+(isInstalled ? " is installed" : " is not installed"));
        
        return isInstalled;
    }
    
    /**
     * Looks up the installed identifier rather than the expected one, so a package installed at
     * another patch level is still found.
     */
    private boolean isPackageInstalled(PackageIdentifier packageIdentifier) throws InstallationException {
        boolean isInstalled =  getInstalledPackagesMap().containsKey(getInstalledPackageIdentifier(packageIdentifier));
        log.debug("Package "+packageIdentifier+(isInstalled ? " is installed" : " is not installed"));
        return isInstalled;
    }    

    /**
     * Returns the first installed identifier matching on channel, component, type and version,
     * ignoring patch level, or null if none does.
     */
    private PackageIdentifier getInstalledPackageIdentifier(PackageIdentifier expectedPackageIdentifier) throws InstallationException {
        log.debug("Getting installed package id for expected package "+expectedPackageIdentifier);
        PackageIdentifier installedPackageIdentifier = null;
        for(int i=0; i<installation.getInstalledPackages().length; i++) {
            InstalledPackage ip = installation.getInstalledPackages()[i];
            if (isSamePackage(expectedPackageIdentifier, ip.getPackageIdentifier())) {
                installedPackageIdentifier = ip.getPackageIdentifier();
                break;
            }
        }
        log.debug("Installed package id is "+installedPackageIdentifier+" for expected package "+expectedPackageIdentifier);
        return installedPackageIdentifier;
    }

    /**
     * True for an exact key in the filtered map or for any installed entry of the same package at
     * a different patch level.
     */
    private boolean isExpectedPackageInstalled(PackageIdentifier expectedPackageIdentifier) throws InstallationException {
        return getInstalledPackagesMap().containsKey(expectedPackageIdentifier) || isExpectedPackagePatched(expectedPackageIdentifier);
    }
    
    /**
     * Scans the whole installation list rather than the cached map.
     */
    private boolean isExpectedPackagePatched(PackageIdentifier expectedPackageIdentifier) throws InstallationException {
        for(int i=0; i<installation.getInstalledPackages().length; i++) {
            if (isPatched(expectedPackageIdentifier, installation.getInstalledPackages()[i].getPackageIdentifier())) {
                return true;
            }
        } 
        return false;
    }
    
    /**
     * Used while building the map: checks equality against the expected identifiers first, then
     * whether it patches any of them.
     */
    private boolean isInstalledPackageExpected(PackageIdentifier installedPackageIdentifier) {
        return Arrays.asList(expectedPackages).contains(installedPackageIdentifier) || isInstalledPackageAPatchedExpectedPackage( installedPackageIdentifier);
    }

    private boolean isInstalledPackageAPatchedExpectedPackage(PackageIdentifier installedPackageIdentifier) {
        for(int i=0; i<expectedPackages.length; i++) {
            if (isPatched(expectedPackages[i], installedPackageIdentifier)) {
                return true;
            }
        } 
        return false;
    }

    /**
     * A patch is the same package at a different patch level in either direction, so a lower level
     * also counts; equal levels are not a patch.
     */
    private boolean isPatched(PackageIdentifier expectedPackageIdentifier, PackageIdentifier installedPackageIdentifier) {
        return isSamePackage(expectedPackageIdentifier, installedPackageIdentifier) && (expectedPackageIdentifier.getPatchlevel() != installedPackageIdentifier.getPatchlevel());
    }

    /**
     * Patch level is not compared, which lets isPatched and getInstalledPackageIdentifier match
     * across patch levels.
     */
    private boolean isSamePackage(PackageIdentifier pi1, PackageIdentifier pi2) {
        return pi1.getChannel().equals(pi2.getChannel())
               && pi1.getComponent().equals(pi2.getComponent())
               && pi1.getPackagetype().equals(pi2.getPackagetype())
               && pi1.getVersion().equals(pi2.getVersion());
    }

}
