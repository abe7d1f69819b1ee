/*
 * Builds Product objects from a product inventory file. addProducts reads the file with an
 * InventoryFileReader, and generateProducts makes one Product per product id, giving it root and
 * expected package lists that have been filtered through their per-package conditions. Conditions
 * are evaluated by a lazily created Parser whose variables come from the installation, so without
 * an installation every listed package is kept. Products accumulate across addProducts calls, and
 * getProducts copies them into a new array.
 */
package com.gallerel.xsume.api;

import com.gallerel.xsume.inventory.InventoryFileReader;
import com.gallerel.xsume.inventory.ProductId;
import com.gallerel.xutil.parser.ParseException;
import com.gallerel.xutil.parser.Parser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/** This factory creates product objects.  It does this from the data
 *  in the product inventory file. Package conditions are only evaluated
 * when the factory is given an installation.
 */
public class ProductFactory {

	/**
	 * The Class is looked up by name and cached in productFactoryClass; a missing class is
	 * rethrown as NoClassDefFoundError by classForName.
	 */
	private static final Logger log = Logger.getLogger(ProductFactory.productFactoryClass == null ? (ProductFactory.productFactoryClass = classForName("com.gallerel.xsume.api.ProductFactory")) : ProductFactory.productFactoryClass);
	/**
	 * The helpers below test type == 1 directly rather than this constant, so ROOT_PACKAGES must
	 * stay 1; any other type value selects the expected-package lists.
	 */
	private static final int ROOT_PACKAGES = 1;
	private static final int EXPECTED_PACKAGES = 2;
    Installation installation;
    Parser parser;
	/**
	 * This list is never cleared, so adding the same inventory file twice yields duplicate
	 * products.
	 */
	List products = new ArrayList();
	InventoryFileReader inventoryFileReader;
	static Class productFactoryClass;

	/**
	 * With no installation, getParser stays null and isConditionSatisfiedForPackage keeps every
	 * package unconditionally.
	 */
	public ProductFactory()
	{ this(null); }

	public ProductFactory(Installation _installation) {
		log.debug("Creating ProductFactory with installation "+_installation);
		this.installation = _installation;
		}

	public void addProducts(File productInventoryFile)
	throws InstallationException {
		log.debug("Adding products defined in product inventory file "+productInventoryFile);
		// Each call replaces the reader, so only the most recently added file's reader is
		// retained.
		inventoryFileReader = new InventoryFileReader(productInventoryFile);
		generateProducts(inventoryFileReader);
		}

	public Product[] getProducts()
	{ return (Product[])products.toArray(new Product[products.size()]); }

    // Helper methods

    private void generateProducts(InventoryFileReader inventoryFileReader) {
			String productsName = inventoryFileReader.getProductsName();
			ProductId[] productIds = inventoryFileReader.getProductIds();
			for (int i = 0; i < productIds.length; i++) {
				// The name joins the products name and the id name with a space, e.g. "Suite" and
				// "Server" give "Suite Server"; trim drops the stray space when either part is
				// empty.
				Product product = new Product(new StringBuffer().append(productsName).append(" ").append(productIds[i].getName()).toString().trim(),
					getRootPackagesInInstallation(inventoryFileReader,productIds[i]),
					getExpectedPackagesInInstallation(inventoryFileReader,productIds[i]),
					installation);
					log.debug("Adding "+product);
				products.add(product);
			}
		}

	private PackageIdentifier[] getRootPackagesInInstallation(InventoryFileReader inventoryFileReader, ProductId productId) {
		return getPackagesInInstallation(inventoryFileReader, productId,ROOT_PACKAGES);
	}

	private PackageIdentifier[] getExpectedPackagesInInstallation(InventoryFileReader inventoryFileReader, ProductId productId) {
		return getPackagesInInstallation(inventoryFileReader, productId,EXPECTED_PACKAGES);
	}

	private PackageIdentifier[] getPackagesInInstallation(InventoryFileReader inventoryFileReader, ProductId productId,int type) {
		List packages = new ArrayList();
		PackageIdentifier[] allPackages = getAllPackagesInInstallation(inventoryFileReader,productId,type);
		for (int i = 0; i < allPackages.length; i++) {
			if ( isConditionSatisfiedForPackage(inventoryFileReader,productId,allPackages[i],type) ) 
				packages.add(allPackages[i]);
		}
		return (PackageIdentifier[])packages.toArray(new PackageIdentifier[packages.size()]);
	}

	private PackageIdentifier[] getAllPackagesInInstallation(InventoryFileReader inventoryFileReader,ProductId productId,int type)
	{ return type == 1 ? inventoryFileReader.getProductRootPackages(productId) : inventoryFileReader.getProductExpectedPackages(productId);}

	private boolean isConditionSatisfiedForPackage(InventoryFileReader inventoryFileReader,ProductId productId,PackageIdentifier packageIdentifier,int type) {
		// The parser check comes first, so the reader is not asked about conditions when there is
		// no installation.
		if ( getParser() != null && hasConditionForProductPackage(inventoryFileReader,productId,packageIdentifier,type) ) {
				String condition =
				getConditionForProductPackage(inventoryFileReader,
				productId,packageIdentifier,type);
				try {
				// The package is kept only when the result equals the string "true"; any other
				// result, such as "false", excludes it.
				if ( ! getParser().evaluateExpression(condition).equals("true") ) {
					log.debug("Package "+packageIdentifier+" has a failing condition: "+condition);
					return false;
				}
				}
				// a condition that cannot be parsed does not exclude the package
				catch (ParseException pe) {}
		}
		log.debug("Package "+packageIdentifier+" does not have a failing condition");
		return true;
	}

	private Parser getParser() {
		// The parser is built once, on first need, and reused for every product and package after
		// that.
		if (installation != null && parser == null) {
			parser = new Parser();
			parser.setVariableResolver(installation.getVariableResolver());
		}
		return parser;
	}

	/**
	 * Root packages (type 1) and expected packages have separate condition lookups in the reader,
	 * so the same package can be kept in one list and dropped from the other.
	 */
	private boolean hasConditionForProductPackage(InventoryFileReader inventoryFileReader,ProductId productId,PackageIdentifier packageIdentifier,int type)
	{
		return type==1 ? inventoryFileReader.hasConditionForProductRootPackage(productId,packageIdentifier) : inventoryFileReader.hasConditionForProductExpectedPackage(productId,packageIdentifier);
	}

	private String getConditionForProductPackage(InventoryFileReader inventoryFileReader,ProductId productId,PackageIdentifier packageIdentifier,int type)
	{
		return type == 1 ? inventoryFileReader.getConditionForProductRootPackage(productId,packageIdentifier) : inventoryFileReader.getConditionForProductExpectedPackage(productId,packageIdentifier);
	}

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
