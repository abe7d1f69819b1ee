/*
 * Models an installation directory and lazily derives views of it. Installed packages come from a
 * dependency tree built from the registry, and installed products come from product files under
 * registry/products. Results stay cached in fields until reset or resetProductInformation clears
 * them. The variable resolver, created on demand, is handed to the tree factory, so properties set
 * after the first package query only take effect after reset.
 */
package com.gallerel.xsume.api;

import com.gallerel.xsume.channel.DefaultVariableResolver;
import com.gallerel.xsume.registry.Registry;
import com.gallerel.xsume.registry.RegistryException;
import com.gallerel.xsume.registry.dependencytree.DependencyTree;
import com.gallerel.xsume.registry.dependencytree.DependencyTreeFactory;
import com.gallerel.xsume.registry.dependencytree.DependencyTreeNode;
import com.gallerel.xutil.parser.VariableResolver;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Encapsulates an Xsume installation
 */
public class Installation {
	
	static Logger log = Logger.getLogger( Installation.class );
	
	private File installDirectory;
	private Registry registry;
	private VariableResolver resolver;
	private ProductFactory productFactory;
	/**
	 * Null means the product scan has not run yet; getProducts fills it once and reuses it.
	 */
	private List /* <Product> */ products;
	
	/**
	 * Built together with nodesById from a single dependency tree, so both cover the same nodes.
	 */
	private Map /* <DependencyTreeNode, InstalledPackage> */ installedPackagesByNode;
	private Map /* <PackageIdentifier, DependencyTreeNode> */ nodesById;
	
	/**
	 * Array view of installedPackagesByNode's values, built on first request.
	 */
	private InstalledPackage[] installedPackages;

	public Installation( File installDirectory ) {
		this.installDirectory = installDirectory;
		reset();
	}
	
	/**
	 * Replaces the registry with a fresh one and drops all cached package and product data; the
	 * variable resolver and its properties are kept.
	 */
	public void reset() {
		this.registry = new Registry( installDirectory );
        installedPackagesByNode = null;
        nodesById = null;
        this.installedPackages = null;
        resetProductInformation();
    }
	
	/**
	 * A new factory discards products added by earlier scans, so the next getProducts call rescans
	 * the directory.
	 */
	public void resetProductInformation() {
		this.productFactory = new ProductFactory( this );
		this.products = null;
	}
	
	public File getInstallDirectory() {
		return installDirectory;
	}
	
	Registry getRegistry() {
		return registry;
	}
	
	
	
    public InstalledPackage[] getInstalledPackages()
		throws InstallationException {

        if ( installedPackages == null ) {
	        // Array order follows HashMap iteration and is undefined; the same array instance is
	        // returned until reset.
	        installedPackages = (InstalledPackage[])getInstalledPackagesByNodeMap()
	            .values()
	            .toArray( new InstalledPackage[getInstalledPackagesByNodeMap().size()] );
       }
        return installedPackages;
    }

    InstalledPackage lookup( DependencyTreeNode node )
	    throws InstallationException {
    	// Returns null for a node that is not in the current tree.
    	return (InstalledPackage)getInstalledPackagesByNodeMap().get( node );
    }

    private Map getInstalledPackagesByNodeMap()
    	throws InstallationException {
    	
    	if ( installedPackagesByNode == null ) {
    		setupInstalledPackagesInfo();
    	}
    	return installedPackagesByNode;
    }
    
    private Map getNodesByIdMap()
    	throws InstallationException {
    	
    	if ( nodesById == null ) {
    		setupInstalledPackagesInfo();
    	}
    	return nodesById;
    }
    
    /**
     * Fills both maps from one dependency tree so they stay consistent. If the registry throws,
     * both are cleared again, so the next query retries.
     */
    private void setupInstalledPackagesInfo()
    	throws InstallationException {
    	if ( this.installedPackagesByNode == null ) {
    		try {
    			this.installedPackagesByNode = new HashMap();
    			this.nodesById = new HashMap();
    			DependencyTree tree =
    				new DependencyTreeFactory( registry, getVariableResolver() )
    					.createDependencyTree();
    			Collection nodes = tree.getNodes();
    			Iterator it = nodes.iterator();
    			while ( it.hasNext() ) {
    				DependencyTreeNode treenode = (DependencyTreeNode)it.next();
    				InstalledPackage pkg = new InstalledPackage( this, treenode );
    				installedPackagesByNode.put( treenode, pkg );
    				// Each node is indexed both ways: by node to its package wrapper, and by
    				// package identifier back to the node.
    				nodesById.put( pkg.getPackageIdentifier(), treenode );
    			}
    		}
    		catch( RegistryException ex ) {
    			this.installedPackagesByNode = null;
    			this.nodesById = null;
    			throw new InstallationException( "Failed to get installed " +   // $NON-NLS-1$
    					"packages from registry " + registry, ex ); // $NON-NLS-1$
    		}
    	}
    }


    public void setProperties( Properties props ) {
        Enumeration en = props.propertyNames();
        while ( en.hasMoreElements() ) {
            String key = (String) en.nextElement();
            setProperty( key, props.getProperty( key ) );
        }
    }

    public void setProperty( String name,
                             String value ) {
        // getVariableResolver creates a DefaultVariableResolver when none is set, so this only
        // fails after setVariableResolver installed a different type.
        if ( getVariableResolver() instanceof DefaultVariableResolver ) {
            ( (DefaultVariableResolver) getVariableResolver() ).setProperty(name, value);
        }
        else {
            throw new IllegalStateException( "Cannot call setProperty as Installation " +
                                             "has been set with another VariableResolver" );
        }
    }

    /**
     * Packages already cached keep what the old resolver produced; call reset to rebuild them with
     * the new one.
     */
    public void setVariableResolver( VariableResolver resolver ) {
        this.resolver = resolver;
    }

    VariableResolver getVariableResolver() {
        if ( resolver == null ) {
            resolver = new DefaultVariableResolver();
        }
        return resolver;
    }


	/**
	 * Return the products that are installed.
	 * @return array of Products
	 */
	public Product[] getProducts() throws InstallationException {
		if ( products == null ) {
			products = new ArrayList();
			// Only files ending in .xip are considered. If the directory is missing, listFiles
			// returns null and an empty list is cached.
			File xpdFiles[] = new File( getInstallDirectory(), "registry/products" ).listFiles(
					new FileFilter() {
						public boolean accept( File file ) {
							return file.getName().endsWith( ".xip" );
						}
					}
			);

			if ( xpdFiles != null && xpdFiles.length > 0 ) {
				for ( int i = 0; i < xpdFiles.length; i++ ) {
					// Every file's products go into the one factory before any of them is checked.
					productFactory.addProducts( xpdFiles[i] );
				}

				Product[] allPossibleProducts = productFactory.getProducts();

				for ( int i = 0; i < allPossibleProducts.length; i++ ) {
					// Only products that report themselves installed are kept; the rest stay in
					// the factory.
					if ( allPossibleProducts[ i ].isInstalled() ) {
						products.add( allPossibleProducts[ i ] );
					}
				}
			}
		}
		// Builds a fresh array from the cached list on each call.
		return (Product[]) products.toArray( new Product[products.size()] );
	}
    public boolean isRootPackage(PackageIdentifier packageIdentifier) throws InstallationException {
        log.debug("Checking if " + packageIdentifier + " is a root package ?");
		// A root package is one that no other installed package depends on. packageIdentifier is
		// expected to match one of the installed packages' identifiers.
		boolean result = ((DependencyTreeNode)getNodesByIdMap().get( packageIdentifier )).getDependants().size() == 0;
        log.debug(packageIdentifier + " is a root package");
        return result;        
    }

}
