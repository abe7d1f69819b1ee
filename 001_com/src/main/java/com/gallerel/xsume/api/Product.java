package com.gallerel.xsume.api;

import com.gallerel.xsume.inventory.ProductInventoryFileGenerator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/** This class represents an product in the installation.
 *  It knows which packages constitute the product and which of those are the
 * root packages.  If it is installed then it will know which versions of
 * those packages are installed.
 *
 *  It can be queried to find out if it is installed at all or if it has been
 * modified.  Further, it is possible to find out which packages have been
 * updated or removed etc.
 */
public class Product {

	/** Constructor. This class not meant to be instantiated directly
	 * by clients.  This method is only so that the product factory
	 * can construct it.
	 */
	public Product(String name,
			   PackageIdentifier[] rootPackages,
			   PackageIdentifier[] expectedPackages,
			   Installation installation) {
		this.name = name;
		this.rootPackages = rootPackages;
		this.expectedPackages = expectedPackages;
		this.installation = installation;
	}

    /** This is the human readable product name.
     */
    public String getName()
    { return name; }

    /** These are the PackageIdentifier objects that represent the root
     * packages of this product.
     */
	public PackageIdentifier[] getRootPackages()
	{ return rootPackages; }

    /** These are the expected PackageIdentifier objects that represent the
     * expected packages in this product.  Typically, this collection is
     * a super set of the root packages.
     */
	public PackageIdentifier[] getExpectedPackages()
	{
		return expectedPackages;
	}

    /** This is the Installation to which this Product is tied.  The
     * Installation object is used to determine what packages are actually
     * installed.
     */
	public Installation getInstallation()
	{
		return installation;
	}

    /**
     * Cached on first call. The order follows the HashMap and is not the order of
     * expectedPackages.
     */
    public InstalledPackage[] getInstalledPackages()
	throws InstallationException {
		if ( installedPackages == null ) {
			installedPackages = (InstalledPackage[])getInstalledPackagesMap().values()
				.toArray(new InstalledPackage[getInstalledPackagesMap().size()]);		
			}
		return installedPackages;
	}

    /** This returns true if the product is installed. It returns true only
     * if every one of the root packages is installed as a root package of
     * the installation with a patch level at least that of the expected
     * root package.
     * @return true if this product is installed
     * @throws InstallationException If it was a problem to determine if 
     * this product is installed or not.
     */
	public boolean isInstalled()
	throws InstallationException {
		log.debug("Checking if product "+this+" is installed");
		boolean isInstalled = true;
		// Every root package is checked even after one fails, since the && only skips the call
		// once isInstalled is false. An empty root list counts as installed.
		for (int i = 0; i < rootPackages.length ; i++) {
			isInstalled = isInstalled && isInstalledRootPackage(rootPackages[i]);
		}
		log.debug("Product "+this+(isInstalled?" is installed":" is not installed"));
		return isInstalled;
	}

    /** Returns true if the product is installed but has been modified in
     * some fashion - this could be an update, a patch or the removal of
     * a package.
     * @return true if this product is installed and modified
     * @throws InstallationException If it was a problem to determine if 
     * this product is modified or not.
     */
	public boolean isModified()
	throws InstallationException {
		log.debug("Checking if product "+this+" is modified");
		boolean isModified = false;
		if ( isInstalled() ) {
			for (int i = 0; i < expectedPackages.length; i++) {
				log.debug("Expected package "+expectedPackages[i]+
						  " isExpectedPackageInstalled="+
						  isExpectedPackageInstalled(expectedPackages[i])+
						  ", isExpectedPackagePatched="+
						  isExpectedPackagePatched(expectedPackages[i]));
				// A package that is absent or present at a different patch level marks the product
				// modified. The loop stops at the first such package. Only checked when the root
				// packages pass isInstalled, so an uninstalled product is never reported as
				// modified.
				if ( ! isExpectedPackageInstalled(expectedPackages[i]) ||
					 isExpectedPackagePatched(expectedPackages[i]) ) {
					log.debug("Expected package "+expectedPackages[i]+
							  " is patched as isExpectedPackageInstalled="+
							  isExpectedPackageInstalled(expectedPackages[i])+
							  " or isExpectedPackagePatched="+
							  isExpectedPackagePatched(expectedPackages[i]));
					isModified = true;
					break;
				}
			}
		}
		log.debug("Product "+this+(isModified?" is modified":" is not modified"));
		return isModified;
	}

    /** Returns the PackageIdentifiers of those packages that have been
     * modified. This includes both updated and removed packages.
     * @return the modified packages
     * @throws InstallationException If it was a problem to determine if 
     * this product is modified or not.
     */
	public PackageIdentifier[] getModifiedPackages()
	throws InstallationException {
		// Updated packages come first, then removed ones. Both lists are cached, so the result
		// reflects the installation at the time of the first call.
		if ( modifiedPackages == null ) {
			List modifiedPackagesList = new ArrayList();
			modifiedPackagesList.addAll(Arrays.asList(getUpdatedPackages()));
			modifiedPackagesList.addAll(Arrays.asList(getRemovedPackages()));
			modifiedPackages = (PackageIdentifier[])modifiedPackagesList.toArray(new PackageIdentifier[modifiedPackagesList.size()]);
		}
		return modifiedPackages;
	}

    /** This returns which packages have been updated.  By updated, it
     * means that the package is present in the installation with a
     * different patch level than expected.  This does not include
     * removed packages.
     * @return PackageIdentifiers for which a different patch level has been
     * installed in the current installation.
     * @throws InstallationException If it was a problem to determine if 
     * this product is modified or not.
     */
	public PackageIdentifier[] getUpdatedPackages()
	throws InstallationException {
		if ( updatedPackages == null ) {
			updatedPackages = (PackageIdentifier[])getUpdatedInstalledPackages().keySet().toArray(new PackageIdentifier[getUpdatedInstalledPackages().keySet().size()]);
			}
		return updatedPackages;	
	}

	public Map getUpdatedInstalledPackages()
	throws InstallationException {
		if ( updatedInstalledPackages == null ) {
			updatedInstalledPackages = new HashMap();
			for (int i = 0; i < expectedPackages.length; i++) {
				if ( isExpectedPackageInstalled(expectedPackages[i]) && 
					 isExpectedPackagePatched(expectedPackages[i]) ) {
					log.debug("Expected package "+expectedPackages[i]+
							  " has been patched as isExpectedPackageInstalled="+
							  isExpectedPackageInstalled(expectedPackages[i])+
							  " and isExpectedPackagePatched="+
							  isExpectedPackagePatched(expectedPackages[i]));
					// The key is the expected identifier, but the value is looked up by the
					// installed identifier, because the map is keyed by what is actually
					// installed.
					updatedInstalledPackages.put(expectedPackages[i],getInstalledPackagesMap().get(getInstalledPackageIdentifier(expectedPackages[i])));
					}
				}
			}
		return updatedInstalledPackages;
		}
    
    /** This returns which packages have been removed.  By removed, it just
     * means that the package is not installed in the installation at all.
     * @return PackageIdentifiers for packages that are expected
     * but are not actually installed.
     * @throws InstallationException If it was a problem to determine if 
     * this product is modified or not.
     */
	public PackageIdentifier[] getRemovedPackages()
	throws InstallationException {
		if ( removedPackages == null ) {
			List packages = new ArrayList();
			for (int i = 0; i < expectedPackages.length; i++) {
				if ( ! isExpectedPackageInstalled(expectedPackages[i]) && !isExpectedPackagePatched(expectedPackages[i])) {
					log.debug("Expected package "+expectedPackages[i]+
							  " has been removed as isExpectedPackageInstalled="+
							  isExpectedPackageInstalled(expectedPackages[i])+
							  " and isExpectedPackagePatched="+
							  isExpectedPackagePatched(expectedPackages[i]));
					packages.add(expectedPackages[i]);
					}
				}
			removedPackages = (PackageIdentifier[])packages.toArray(new PackageIdentifier[packages.size()]);
			}
		return removedPackages;
		}
    
    /** This create a installed product description (.xip) file that
     * reflects the state of this product when installed.  If the product
     * happens not to be installed (more precisely if isInstalled() 
     * returns false) then this method will throw an InstallationException.
     * @param _xipFile the installed product description file to be created.
     */
	public void createInstalledProductDescriptionFile(File _xipFile)
		throws InstallationException
		{
		// Checked first so that no file is written for a product that is not installed. Any
		// failure in the generator is wrapped so that callers only need to handle
		// InstallationException.
		if ( !isInstalled() ) {
		    throw 
		      new InstallationException
		       ("Cannot create an installed product description file "+
					_xipFile+" for this product as it is not installed.");
		    }
		try {
		    ProductInventoryFileGenerator.generateInstalledProductInformationFile(this,_xipFile);
		    }
		catch (Exception e) {
		    throw new InstallationException("Problem creating installed product description file",e);
		    }
		}
	
    public String toString()
    { return getName(); }
    
    // Helper methods

    private Map getInstalledPackagesMap()
    throws InstallationException {
    		// Built once and cached: only installed packages that are expected, either exactly or
    		// at another patch level, are kept, keyed by their installed identifier. Later changes
    		// to the installation are not seen by this object.
    		if ( installedPackagesMap == null ) {
    			log.debug("Creating InstalledPackagesMap");
    			installedPackagesMap = new HashMap();
    			for (int i=0; i < installation.getInstalledPackages().length; i++) {
    		        InstalledPackage ip = installation.getInstalledPackages()[i];
    		        log.debug("Checking installed package "+ip.getPackageIdentifier()+" for InstalledPackagesMap");
    		        if ( isInstalledPackageExpected(ip.getPackageIdentifier()) ) {
    		    		log.debug("Adding installed package "+ip.getPackageIdentifier()+" to InstalledPackagesMap");
	    		        installedPackagesMap.put(ip.getPackageIdentifier(),ip);
    		        	}
    		        }
    			log.debug("Product "+this+" created InstalledPackagesMap "+installedPackagesMap);
    			}
    		return installedPackagesMap;
    		}

    private boolean isInstalledRootPackage(PackageIdentifier expectedRootPackageIdentifier)
    throws InstallationException {
    		boolean isInstalled = false;
    		if ( isPackageInstalled(expectedRootPackageIdentifier)) {
    			PackageIdentifier installedRootPackage = 
    				getInstalledPackageIdentifier(expectedRootPackageIdentifier);    		
				// The installed identifier is located by isSamePackage, ignoring patch level, then
				// its patch level must be at least the expected one. Example: expected patch level
				// 2 is satisfied by installed 2 or 3 but not 1. It must also be a root package of
				// the installation.
				isInstalled = installedRootPackage.getPatchlevel() >= expectedRootPackageIdentifier.getPatchlevel() && installation.isRootPackage(installedRootPackage);
    		}
    		log.debug("Root package "+expectedRootPackageIdentifier+(isInstalled?" is installed":" is not installed"));
    		return isInstalled;
    }

    private boolean isPackageInstalled(PackageIdentifier packageIdentifier)
    throws InstallationException {
    		boolean isInstalled = getInstalledPackagesMap().containsKey(getInstalledPackageIdentifier(packageIdentifier));
    		log.debug("Package "+packageIdentifier+(isInstalled?" is installed":" is not installed"));
    		return isInstalled;    	
    }
    
    /**
     * Returns the first installed package that matches ignoring patch level, or null if none does.
     * isPackageInstalled then asks the map about that result, which may be null.
     */
    private PackageIdentifier getInstalledPackageIdentifier(PackageIdentifier expectedPackageIdentifier)
	throws InstallationException {
    	log.debug("Getting installed package id for expected package "+expectedPackageIdentifier);
    	PackageIdentifier installedPackageIdentifier = null;
		for (int i=0; i < installation.getInstalledPackages().length; i++) {
	        InstalledPackage ip = installation.getInstalledPackages()[i];
	        if ( isSamePackage(expectedPackageIdentifier,ip.getPackageIdentifier()) ) {
				installedPackageIdentifier = ip.getPackageIdentifier();
				break;
	        } 
		}
    	log.debug("Installed package id is "+installedPackageIdentifier+" for expected package "+expectedPackageIdentifier);
    	return installedPackageIdentifier;
    }

	/**
	 * An expected package counts as installed if its exact identifier (patch level included) is in
	 * the map or if any installed package is the same package at another patch level. So
	 * getRemovedPackages' extra test on isExpectedPackagePatched never changes its result.
	 */
	private boolean isExpectedPackageInstalled(PackageIdentifier expectedPackageIdentifier)
		throws InstallationException
	{ return getInstalledPackagesMap().containsKey(expectedPackageIdentifier) ||
				isExpectedPackagePatched(expectedPackageIdentifier);
	}

	private boolean isExpectedPackagePatched(PackageIdentifier expectedPackageIdentifier)
		throws InstallationException
	{
		for (int i = 0; i < installation.getInstalledPackages().length; i++) {
			if ( isPatched(expectedPackageIdentifier,installation.getInstalledPackages()[i].getPackageIdentifier()) ) {
				return true;
			}
		}
		return false;
	}

    private boolean isInstalledPackageExpected(PackageIdentifier installedPackageIdentifier) {
		// Exact match in expectedPackages, relying on PackageIdentifier.equals, or the same
		// package at another patch level.
		return Arrays.asList(expectedPackages).contains(installedPackageIdentifier) || isInstalledPackageAPatchedExpectedPackage(installedPackageIdentifier);
    }

	private boolean isInstalledPackageAPatchedExpectedPackage(PackageIdentifier installedPackageIdentifier) {
		for (int i = 0; i < expectedPackages.length; i++) {
			if ( isPatched(expectedPackages[i],installedPackageIdentifier) ) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Differs only in patch level: same channel, component, package type and version but a patch
	 * level that is not equal. A lower installed patch level counts as patched too, so "patched"
	 * here means changed, not newer.
	 */
	private boolean isPatched(PackageIdentifier expectedPackageIdentifier,PackageIdentifier otherPackageIdentifier) {
		return isSamePackage(expectedPackageIdentifier,otherPackageIdentifier) &&
			expectedPackageIdentifier.getPatchlevel() != otherPackageIdentifier.getPatchlevel();
	}

	private boolean isSamePackage(PackageIdentifier pi1,PackageIdentifier pi2) {
		return
			pi1.getChannel().equals(pi2.getChannel()) &&
			pi1.getComponent().equals(pi2.getComponent()) &&
			pi1.getPackagetype().equals(pi2.getPackagetype()) &&
			pi1.getVersion().equals(pi2.getVersion());
	}

    // Instance variables
	static Logger log = Logger.getLogger(Product.productClass == null ? (Product.productClass = classForName("com.gallerel.xsume.api.Product")) : Product.productClass);
    String name;
    PackageIdentifier[] rootPackages;
    PackageIdentifier[] expectedPackages;
    Installation installation;
    Map installedPackagesMap;
    InstalledPackage[] installedPackages;
    PackageIdentifier[] modifiedPackages;
    PackageIdentifier[] updatedPackages;
    PackageIdentifier[] removedPackages;
    Map updatedInstalledPackages;
	static Class productClass;

	/**
	 * Used by the static logger initialisers to load this class by name. A missing class is turned
	 * into an error rather than a checked exception.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
    
}
