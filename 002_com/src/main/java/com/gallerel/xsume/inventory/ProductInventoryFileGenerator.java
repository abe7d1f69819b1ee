package com.gallerel.xsume.inventory;

import com.gallerel.xsume.api.InstallationException;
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
 * Creates the inventory files to define installed products:
 * the installed product information file (*.xip), the product options
 * file (*.xpo) and the product description file (*.xpd).
 */
public final class ProductInventoryFileGenerator {
    private static Logger log 
        = Logger.getLogger(ProductInventoryFileGenerator.class);


    /** Private constructor as this class is not meant to be created */
    private ProductInventoryFileGenerator() {
    }

    /**
     * Writes an installed product information file (*.xip) recording the
     * packages that were installed with the new product.
     *
     * @param newProduct the installation stats for the newly installed product
     * @param xipFile the existing installed products information file
     * @throws Exception
     */
    public static void generateInstalledProductInformationFile(Product newProduct,
	    File xipFile) throws Exception {

	log.debug("Updating InstalledProductInformationFile "
		+ xipFile.getAbsolutePath() + " with product " + 
		newProduct.getName());
	// The new product is added first, so it precedes the previously installed products in the
	// rewritten file.
	List products = new ArrayList();
	products.add(newProduct);

	// see if the products information file already exists, if so, load
	// it and add the new product to it, otherwise, create a new file
	// adding the new product in it
	if (xipFile.exists()) {
	    // load the ProductFactory with the existing products
	    log.debug(xipFile.getAbsolutePath() + " already exists");
	    // Loading the existing products through a factory bound to the new product's installation
	    // assumes both share that installation.
	    ProductFactory factory = new ProductFactory(
		newProduct.getInstallation());
	    factory.addProducts(xipFile);
	    // Existing products are appended after the new one; a product already recorded under the
	    // same name is not deduplicated here and would be written twice.
	    products.addAll(Arrays.asList(factory.getProducts()));
	    log.debug("Now have " + products.size() + " products to define in "
		+ xipFile.getAbsolutePath());
	    
	    // delete the existing products information file, so that 
	    // a N products information file can be created
	    log.debug("Deleting old " + xipFile.getAbsolutePath());
	    // The old file must be gone before the array overload runs, because createFile refuses to
	    // create over an existing file. The delete result is only logged, so a failed delete
	    // surfaces later as that exception.
	    xipFile.delete();
	    log.debug("Old " + xipFile.getAbsolutePath() + " deleted=" 
		+ !xipFile.exists());
	}
	generateInstalledProductInformationFile(
	    (Product[])products.toArray(new Product[products.size()]), xipFile);
    }

    /**
     * Writes an installed product information file (*.xip) recording the
     * packages that were installed with the new product.
     *
     * @param products the installation stats for the installed products.
     * @param xipFile the installed products information file
     * @throws Exception
     */
    public static void generateInstalledProductInformationFile(Product[] products,
	    File xipFile) throws Exception {

	// createFile throws if the file already exists, so this overload never overwrites; callers
	// must remove any previous file first.
	createFile("Installed Product Information File", xipFile);
	InventoryFileHandler inventoryFileHandler 
	    = new InventoryFileHandler(xipFile);
	// The installed product file carries an empty products collection name, unlike the options and
	// description files.
	inventoryFileHandler.writeProductsName("");
	for (int i = 0; i < products.length; i++) {
	    Product product = products[i];
	    inventoryFileHandler.writeProduct(product.getName());
	    inventoryFileHandler.writeRootPackages(product.getRootPackages());
	    // Every expected package is written, not only the root packages, so the file records the
	    // full installed set for each product.
	    for (int j = 0; j < product.getExpectedPackages().length; j++) {
		inventoryFileHandler.writePackageIdentifier(
		    product.getExpectedPackages()[j]);		
	    }
	    inventoryFileHandler.writeEndProduct();
	}
	inventoryFileHandler.writeEndProducts();
	inventoryFileHandler.closeFile();
    }

    /**
     * Writes the product options file: products collection name, the
     * details for each product (the product name and the root packages
     * to install for that product).
     *
     * @param productsName the products collection name
     * @param installerOptions the detailed stats of the products 
     * 	(name and root packages).
     * @param productOptionsFile the products options file (*.xpo)
     * @throws Exception
     */
    public static void generateProductOptionsFile(String productsName,
	    InstallOption[] installerOptions,
	    File productOptionsFile) throws Exception {

	createFile("Product Options File", productOptionsFile);
	InventoryFileHandler inventoryFileHandler 
	    = new InventoryFileHandler(productOptionsFile);
	inventoryFileHandler.writeProductsName(productsName);
	for (int i = 0; i < installerOptions.length; i++) {
	    InstallOption installerOption = installerOptions[i];
	    inventoryFileHandler.writeProduct(installerOption.getName());
	    // Conditional root packages are written together with their conditions; otherwise only the
	    // identifiers are written.
	    if (installerOption.hasConditionalRootPackages()) {
		inventoryFileHandler.writeRootPackages(
		    installerOption.getRootPackages(), 
		    installerOption.getConditions());
	    } else {
		inventoryFileHandler.writeRootPackages(
		    installerOption.getRootPackages());
	    }
	    inventoryFileHandler.writeEndProduct();
	}
	inventoryFileHandler.writeEndProducts();
	inventoryFileHandler.closeFile();
    }

    /**
     * Writes the views of what will have to be installed on the disk; 
     * for each views the packages and their conditions that have to
     * be installed. The conditions applied to packages allow to define
     * the conditional installation.
     *
     * @param productsName the products collection name
     * @param installerOptions the detailed stats of the products 
     * 	(name and root packages).
     * @param packageRepository the repository of packages
     * @param xpdFile The product description file, the file to save 
     *  the products description.
     * @throws Exception
     */
    public static void generateProductDescriptionFile(String productsName,
	    InstallOption[] installerOptions,
	    PackageRepository packageRepository,
	    File xpdFile) throws Exception {

	createFile("Product Description File", xpdFile);
	InventoryFileHandler inventoryFileHandler 
	    = new InventoryFileHandler(xpdFile);
	inventoryFileHandler.writeProductsName(productsName);
	for (int i = 0; i < installerOptions.length; i++) {
	    InstallOption installerOption = installerOptions[i];
	    inventoryFileHandler.writeProduct(installerOption.getName());
	    if (installerOption.hasConditionalRootPackages()) {
		inventoryFileHandler.writeRootPackages(
		    installerOption.getRootPackages(), 
		    installerOption.getConditions());
	    } else {
		inventoryFileHandler.writeRootPackages(
		    installerOption.getRootPackages());
	    }
	    
	    // The dependency closure is computed per product, so a package shared by two products is
	    // listed under each of them.
	    PackageIdentifier[] rootPackages = installerOption.getRootPackages();
	    // A set collects each dependent package once even when several roots reach it.
	    Set dependentPackages = new HashSet();
            // Conditions are keyed by the string from PackageInfo.makePackageKey, so the lookup
            // below must build its key from the same four fields in the same order.
            Map dependentPackagesConditions = new HashMap();
            for (int j = 0; j < rootPackages.length; j++) {
                // Root packages are looked up without a version, while the dependency keys below
                // include the version.
                getDependentPackagesDetails(
                    dependentPackages, 
                    dependentPackagesConditions,
                    packageRepository.getPackage(rootPackages[j].getChannel(), 
                        rootPackages[j].getComponent(), 
                        rootPackages[j].getPackagetype()));
	    }
	    // HashSet iteration order is unspecified, so the order of dependent packages in the file
	    // may differ between runs.
	    Iterator depPkg = dependentPackages.iterator();
	    while(depPkg.hasNext()) {
		PackageIdentifier depPackageIdentifier 
		    = (PackageIdentifier) depPkg.next();
                String depPackageConditionKey =
                    PackageInfo.makePackageKey(depPackageIdentifier.getChannel(),
                              depPackageIdentifier.getComponent(),
                              depPackageIdentifier.getVersion(),
                              depPackageIdentifier.getPackagetype());
                // A dependent package with no recorded condition is written unconditionally.
                if (dependentPackagesConditions.containsKey(depPackageConditionKey)) {
                    inventoryFileHandler.writePackageIdentifier(
                        depPackageIdentifier, 
                        (String)dependentPackagesConditions.get(depPackageConditionKey));
                } else {
                    inventoryFileHandler.writePackageIdentifier(
                        depPackageIdentifier);
	        }
	    }
	    inventoryFileHandler.writeEndProduct();
	}
	inventoryFileHandler.writeEndProducts();
	inventoryFileHandler.closeFile();
    }

    /**
     * Creates the requested file.
     *
     * @param type file type to be created
     * @param file file to create
     * @throws Exception if any
     */
    private static void createFile(String type, File file)
	throws Exception {
	log.debug("Attempting to create the " + type + " "
	    + file.getAbsolutePath());
	// Refusing an existing file keeps an earlier inventory file from being silently appended to or
	// truncated.
	if (file.exists()) {
	    throw new Exception("Cannot create the " + type + " "
		+ file.getAbsolutePath() + " as a file with this "
		+ "name already exixts.");
	}

	// create the parent directories if need be
	if (file.getParentFile() != null
		&& !file.getParentFile().exists()) {
		// The mkdirs result is not checked; a failure shows up as an IOException from
		// createNewFile or its false return.
		file.getParentFile().mkdirs();
	}

	// create the file, if the process failed to create the
	// file or the file could not be created, then throw an exception
	if (!file.createNewFile()) {
	    throw new Exception("Cannot create the " + type + " "
		+ file.getAbsolutePath());
	}
	if (!file.exists()) {
	    throw new Exception("Did not create the " + type + " "
		+ file.getAbsolutePath());
	}
	
    }

    /**
     * Recursively populates the set of all dependent <code>PackageIdentifier</code>
     * of the specified <code>Package</code> (pkg).
     *
     * @param dependentPackages the set of dependent packages to
     *  populate recursively.
     * @param dependentPackagesConditions the map of dependency conditions
     *  to populate recursively.
     * @param pkg the <code>Package</code> to resolve its properties.
     */
    private static void getDependentPackagesDetails(Set dependentPackages,
                        Map dependentPackagesConditions,
			com.gallerel.xsume.api.Package pkg) {

        // Each package's conditions are merged into one shared map; a later package with the same
        // key overwrites an earlier condition.
        try {
            dependentPackagesConditions.putAll(pkg.getDependenciesConditions());
            com.gallerel.xsume.api.Package[] deps = pkg.getAllDependencies();
            for (int i = 0; i < deps.length; i++) {
                com.gallerel.xsume.api.Package dep = deps[i];
                // Checking the set before recursing stops cycles in the dependency graph and
                // avoids revisiting shared dependencies.
                if (!dependentPackages.contains(dep.getPackageIdentifier())) {
                    dependentPackages.add(dep.getPackageIdentifier());
                    getDependentPackagesDetails(dependentPackages, 
                                dependentPackagesConditions, dep);
                }
            }
	} catch (InstallationException e) {
	    throw new RuntimeException("Cannot resolve the dependencies of a package", e);
	}
    }

}
