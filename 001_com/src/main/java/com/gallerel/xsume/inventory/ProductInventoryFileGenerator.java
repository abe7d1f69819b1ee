package com.gallerel.xsume.inventory;

import com.gallerel.xsume.api.InstallationException;
import com.gallerel.xsume.api.Package;
import com.gallerel.xsume.api.PackageIdentifier;
import com.gallerel.xsume.api.PackageRepository;
import com.gallerel.xsume.api.Product;
import com.gallerel.xsume.api.ProductFactory;
import com.gallerel.xsume.dom.packageinfo.PackageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Methods for generating the installed product information file, the product options file and the
 * product description file.
 *
 */
public class ProductInventoryFileGenerator {
	
    private static Logger log = Logger.getLogger(ProductInventoryFileGenerator.class);

	/**
	 * Must have the installed product information passed in - any products already in this will be maintained.
	 * Generates/regenerates the installed product information file.  If it already exists it is overwritten, 
	 * if not it is created.
	 * @param newProduct
	 * @param xipFile
	 * @throws Exception
	 */
	public static void generateInstalledProductInformationFile(Product newProduct, File xipFile) throws Exception {
    	// The new product is added first, so the regenerated file always lists it before any
    	// products already recorded; if the file already holds a product of the same name it is
    	// written twice.
    	log.debug("Updating InstalledProductInformationFile " + xipFile.getAbsolutePath() + " with product " + newProduct.getName());
		List products = new ArrayList();
		products.add(newProduct);
		// When the file is absent, only the new product is written.
		if (xipFile.exists()) {
			log.debug(xipFile.getAbsolutePath() + " already exists");
			// get existing products
			ProductFactory factory = new ProductFactory(newProduct.getInstallation());
			// The existing entries must be read before the delete below, which is what makes this
			// an update rather than a replacement.
			factory.addProducts(xipFile);
			products.addAll(Arrays.asList(factory.getProducts()));
	    	log.debug("Now have " + products.size() + " products to define in " + xipFile.getAbsolutePath());
			
	    	// delete the old version of the XIP file
			log.debug("Deleting old " + xipFile.getAbsolutePath());
			// The delete result is not checked; if the file survives, createFile in the array
			// overload throws because the file still exists.
			xipFile.delete();
			log.debug("Old " + xipFile.getAbsolutePath() + " deleted=" + !xipFile.exists());
		}
		generateInstalledProductInformationFile(
				(Product[]) products.toArray(new Product[products.size()]), 
				xipFile);
	}

	/**
	 * Generates the installed product information file for the given products.  The file must not 
	 * already exist.
	 * @param products
	 * @param xipFile
	 * @throws Exception
	 */
	public static void generateInstalledProductInformationFile(Product[] products, File xipFile) throws Exception {
		// Fails rather than overwrites: the caller must remove any previous file first, as the
		// single product overload does.
		createFile("Installed Product Information File", xipFile);
		
		InventoryFileHandler inventoryFileHandler = new InventoryFileHandler(xipFile);
		// An empty products name is written for this file, unlike the options and description
		// files, which take one from the caller.
		inventoryFileHandler.writeProductsName("");
		
		for (int i=0; i<products.length; i++) {
			Product product = products[i];
			inventoryFileHandler.writeProduct(product.getName());
			inventoryFileHandler.writeRootPackages(product.getRootPackages());
			// Expected packages are written without conditions, even though the options and
			// description files can carry them.
			for(int j=0; j<product.getExpectedPackages().length; j++) {
				inventoryFileHandler.writePackageIdentifier(product.getExpectedPackages()[j]);
			}
			inventoryFileHandler.writeEndProduct();
		}
		inventoryFileHandler.writeEndProducts();
		inventoryFileHandler.closeFile();
	}
	
	/**
	 * Generates the product options file.  The file must not already exist.
	 * @param productsName
	 * @param installerOptions
	 * @param productOptionsFile
	 * @throws Exception
	 */
	public static void generateProductOptionsFile(String productsName, InstallOption[] installerOptions, File productOptionsFile) throws Exception {
		createFile("Product Options File", productOptionsFile);
		
		InventoryFileHandler inventoryFileHandler = new InventoryFileHandler(productOptionsFile);
		inventoryFileHandler.writeProductsName(productsName);
		
		for(int i=0; i<installerOptions.length; i++) {
			InstallOption installerOption = installerOptions[i];
			inventoryFileHandler.writeProduct(installerOption.getName());
			
			// Conditions are only passed when the option has conditional root packages; otherwise
			// the plain overload writes them without any.
			if (installerOption.hasConditionalRootPackages()) {
				inventoryFileHandler.writeRootPackages(installerOption.getRootPackages(), installerOption.getConditions());
			} else {
				inventoryFileHandler.writeRootPackages(installerOption.getRootPackages());	
			}
			
			inventoryFileHandler.writeEndProduct();
		}
		inventoryFileHandler.writeEndProducts();
		inventoryFileHandler.closeFile();
	}
	
	/**
	 * Generates the product description file, listing for each install option its root packages and all
	 * of their dependent packages.  The file must not already exist.
	 */
	public static void generateProductDescriptionFile(String productsName, InstallOption[] installerOptions, PackageRepository packageRepository, File xpdFile) throws Exception {
		createFile("Product Description File", xpdFile);
		
		InventoryFileHandler inventoryFileHandler = new InventoryFileHandler(xpdFile);
		inventoryFileHandler.writeProductsName(productsName);
		
		for(int i=0; i<installerOptions.length; i++) {
			InstallOption installerOption = installerOptions[i];
			inventoryFileHandler.writeProduct(installerOption.getName());
			
			if (installerOption.hasConditionalRootPackages()) {
				inventoryFileHandler.writeRootPackages(installerOption.getRootPackages(), installerOption.getConditions());
			} else {
				inventoryFileHandler.writeRootPackages(installerOption.getRootPackages());	
			}
			
			// get all the dependencies for this product
			PackageIdentifier[] rootPackages = installerOption.getRootPackages();
			// A set, so a package reached from several roots or by several paths is written only
			// once per install option.
			Set dependentPackages = new HashSet();
			// Keyed by PackageInfo.makePackageKey, so lookups below must build the key from the
			// same four fields, including the version.
			Map dependentPackagesConditions = new HashMap();
			for (int j=0; j<rootPackages.length; j++) {
				// Root packages are looked up by channel, component and type only, with no
				// version, so the repository decides which version is walked.
				getDependentPackagesDetails(dependentPackages, 
						dependentPackagesConditions, 
						packageRepository.getPackage(rootPackages[j].getChannel(), rootPackages[j].getComponent(), rootPackages[j].getPackagetype()));
			}
			// HashSet iteration order is unspecified, so the order of dependent packages in the
			// file can vary between runs.
			Iterator depPkg = dependentPackages.iterator();
			while(depPkg.hasNext()) {
				PackageIdentifier depPackageIdentifier = (PackageIdentifier) depPkg.next();
				String depPackageConditionKey = PackageInfo.makePackageKey(depPackageIdentifier.getChannel(), depPackageIdentifier.getComponent(), depPackageIdentifier.getVersion(), depPackageIdentifier.getPackagetype());
				// A dependency with no collected condition is written unconditionally.
				if (dependentPackagesConditions.containsKey(depPackageConditionKey)) {
					inventoryFileHandler.writePackageIdentifier(depPackageIdentifier, (String) dependentPackagesConditions.get(depPackageConditionKey));
				} else {
					inventoryFileHandler.writePackageIdentifier(depPackageIdentifier);					
				}
			}
			
			inventoryFileHandler.writeEndProduct();
		}
		inventoryFileHandler.writeEndProducts();
		inventoryFileHandler.closeFile();
	}
	
	private static void createFile(String type, File file) throws Exception {
    	log.debug("Attempting to create the " + type + " " + file.getAbsolutePath());
		// Refuses to reuse an existing file, so generating twice into the same path fails on the
		// second call.
		if (file.exists()) {
			throw new Exception("Cannot create the " + type + " " + file.getAbsolutePath() + " as a file with this name already exixts.");
		}
		// A bare file name has no parent, so there is nothing to create.
		if (file.getParentFile() != null) {
			if (!file.getParentFile().exists()) {
				// The mkdirs result is ignored; a failure shows up as createNewFile throwing or
				// returning false.
				file.getParentFile().mkdirs();
			}
		}
		if (!file.createNewFile()) {
			throw new Exception("Cannot create the " + type + " " + file.getAbsolutePath());
		}

		if (!file.exists()) {
			throw new Exception("Did not create the " + type + " " + file.getAbsolutePath());
		}
	}
	/**
	 * Adds all packages in pkg.getAllDependencies() to dependentPackages and recursively calls this method for each 
	 * package in the dependencies, adding those to the list.  The dependency conditions of each visited package
	 * are collected into dependentPackagesConditions.
	 * @param dependentPackages
	 * @param dependentPackagesConditions
	 * @param pkg
	 */
	private static void getDependentPackagesDetails(Set dependentPackages, Map dependentPackagesConditions, Package pkg) {
		try {
			// Conditions are merged with putAll, so when two packages give a condition for the
			// same key, the one visited last wins.
			dependentPackagesConditions.putAll(pkg.getDependenciesConditions());
			Package[] deps = pkg.getAllDependencies();
			for(int i=0; i<deps.length; i++) {
				Package dep = deps[i];
				// The visited check both removes duplicates and stops endless recursion on cyclic
				// dependencies.
				if (!dependentPackages.contains(dep.getPackageIdentifier())) {
					dependentPackages.add(dep.getPackageIdentifier());
					getDependentPackagesDetails(dependentPackages, dependentPackagesConditions, dep);
				}
			}
		} catch (InstallationException e) {
			throw new RuntimeException("Cannot resolve the dependencies of a package", e);
		}
	}
}
