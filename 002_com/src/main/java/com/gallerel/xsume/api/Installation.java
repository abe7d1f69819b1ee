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
import java.util.TreeMap;

import org.apache.log4j.Logger;

/**
 * Provides a view on the contents of the installation.
 * 
 */
public class Installation
{
    static Logger log = Logger.getLogger(Installation.class);

    private File installDirectory;
    private Registry registry;
    private VariableResolver resolver;
    private ProductFactory productFactory;

    private List products;
    
    private Map installedPackagesByNode;
    private Map nodesById;
    private InstalledPackage[] installedPackages;

    /**
     * A TreeMap keeps the substitutions ordered by variable name. Changes take effect only when
     * the package caches are rebuilt, for example after reset.
     */
    private Map mutableSubs = new TreeMap();
    
    public Installation(File directory)
    {
       installDirectory = directory;
       reset();     
    }
    
    /**
     * Drops every cached view and builds a new Registry. The next query then rebuilds the
     * dependency tree from disk using the current substitutions and resolver.
     */
    public void reset()
    {
       registry = new Registry(installDirectory);
       installedPackagesByNode = null;
       nodesById = null;
       installedPackages = null;
       resetProductInformation();
    }

    public void resetProductInformation()
    {
      productFactory = new ProductFactory(this);
      products = null;
    }
    /**
     * Returns the top level installation directory.
     */
    public File getInstallDirectory()
    {
        return installDirectory;
    }
    
    /**
     * Returns the registry associated with the installation.
     */
    Registry getRegistry()
    {
      return registry;
    }

    /**
     * Map of mutable substitution variables used when building the dependency tree. The keys
     * are the variable names and the values are the substitution values
     */
    public Map getMutableSubstitutions()
    {
      return mutableSubs;
    }

    /**
     * Add a mutable substitution
     * 
     * @param src
     *          source name
     * @param val
     *          substituted value
     */
    public void addMutableSubstitution(String src, String val)
    {
      mutableSubs.put(src, val);
    }
    
    /**
     * Linear search over all installed packages; returns null when no package matches.
     */
    public  InstalledPackage getInstalledPackage(PackageIdentifier packageIdentifier) throws InstallationException {
       InstalledPackage[] packages = getInstalledPackages();
       for (int i = 0; i < packages.length; i++) {
          if(packages[i].getPackageIdentifier().equals(packageIdentifier))
             return packages[i];
       }
       return null;
    }


    /**
     * Return a list of all installed packages
     *
     * @return a list of all installed packages
     * @throws InstallationException
     */
    public InstalledPackage[] getInstalledPackages() throws InstallationException
    {
      if (installedPackages == null)
      {
        // Built once from the node map and then cached; the array order follows HashMap iteration
        // order and is not sorted.
        installedPackages = (InstalledPackage[])getInstalledPackagesByNodeMap().values().toArray(new InstalledPackage[getInstalledPackagesByNodeMap().size()]);
      }
      return installedPackages;
    }

    /**
     * Returns the InstalledPackage that corresponds to the given DependencyTreeNode, or null if not found.
     */
    InstalledPackage lookup(DependencyTreeNode node) throws InstallationException
    {
      return (InstalledPackage)getInstalledPackagesByNodeMap().get(node);
    }

    private Map getInstalledPackagesByNodeMap()  throws InstallationException
    {
        if (installedPackagesByNode == null)
        {
            setupInstalledPackagesInfo();
        }
        return installedPackagesByNode;
    }

    private Map getNodesByIdMap()  throws InstallationException
    {
        if (nodesById == null)
        {
            setupInstalledPackagesInfo();
        }
        return nodesById;
    }

    private void setupInstalledPackagesInfo()
       throws InstallationException
    {
        // Fills both caches together in one pass, so either lazy getter can trigger it and the
        // other map is then ready too.
        if (installedPackagesByNode == null) 
        {
            try {
               installedPackagesByNode = new HashMap();
               nodesById = new HashMap();
               DependencyTree tree = new DependencyTreeFactory(registry, getVariableResolver()).
                  createDependencyTree(mutableSubs);
               Collection nodes = tree.getNodes();
               for (Iterator it = nodes.iterator(); it.hasNext();) {
                  DependencyTreeNode treenode = (DependencyTreeNode) it.next();
                  InstalledPackage pkg = new InstalledPackage(this, treenode);
                  installedPackagesByNode.put(treenode, pkg);
                  // Nodes are keyed by package identifier, so if two nodes share an identifier the
                  // later one replaces the earlier.
                  nodesById.put(pkg.getPackageIdentifier(), treenode);
               }
            }
            catch (RegistryException ex)
            {
               installedPackagesByNode = null;
               nodesById = null;
               throw new InstallationException(
                  "Failed to get installed packages from registry " + registry, ex);
            }
        }
    }

    public void setProperties(Properties props)
    {
      for (Enumeration names = props.propertyNames(); names.hasMoreElements(); )
      {
        String key = (String)names.nextElement();
        setProperty(key, props.getProperty(key));
      }
    }

    /**
     * Set a property on the default variable resolver.
     *
     * @param name
     *          property name
     * @param value
     *          property value
     */
    public void setProperty(String name, String value)
    {
      // Properties can only be set when the default resolver is in use; a resolver supplied
      // through setVariableResolver rejects them.
      if (getVariableResolver() instanceof DefaultVariableResolver)
      {
        ((DefaultVariableResolver)getVariableResolver()).setProperty(name, value);
      }
      else
      {
        throw new IllegalStateException("Cannot call setProperty as Installation has been set with another VariableResolver");
      }
    }


    /**
     * @param variableResolver The resolver to be used by this Installation.  If this is not called, the default variable resolver
     * will be used.
     */
    public void setVariableResolver(VariableResolver variableResolver)
    {
        resolver = variableResolver;
    }

    /**
     * @return the Variable Resolver used by this Installation
     */
    VariableResolver getVariableResolver()
    {
        // The default resolver is created lazily, so calling setVariableResolver before any lookup
        // replaces it completely.
        if (resolver == null)
        {
            resolver = new DefaultVariableResolver();
        }
        return resolver;
    }

   /**
     *
     * @return All installed products
     */
    public Product[] getProducts() throws InstallationException
    {
        if (products == null)
        {
          products = new ArrayList();
          File[] xpdFiles = new File(getInstallDirectory(),"registry/products").listFiles(new FileFilter()
          {
            public boolean accept(File file)
            {
              return file.getName().endsWith(".xip");
            }
          });
          
          // listFiles returns null when the products directory is missing, which yields an empty
          // product list rather than an error.
          if (xpdFiles != null && xpdFiles.length > 0)
          {
            for(int i=0; i<xpdFiles.length; i++)
            {
              productFactory.addProducts(xpdFiles[i]);
            }
            Product[] allPossibleProducts = productFactory.getProducts();
            for(int i=0; i<allPossibleProducts.length; i++)
            {
              // Only products that report themselves as installed are kept; the factory may know
              // of more.
              if(allPossibleProducts[i].isInstalled())
              {
                products.add(allPossibleProducts[i]);
              }
            }
          }
        }
        return (Product[])products.toArray(new Product[products.size()]);
    }

    /**
     * Returns true if the package identified by packageIdentifier is not referenced by another
     * package (ie it is a top level package)
     */
    public boolean isRootPackage(PackageIdentifier packageIdentifier) throws InstallationException {
       log.debug("Checking if "+ packageIdentifier +" is a root package ?");
       // A package with no dependants is a root. The identifier must belong to an installed
       // package, since the lookup result is dereferenced directly.
       boolean result = ((DependencyTreeNode)getNodesByIdMap().get(packageIdentifier)).getDependants().size() == 0;
       log.debug(packageIdentifier + (result ? " is" : " is not") + " a root package");
       return result;
    }
}
