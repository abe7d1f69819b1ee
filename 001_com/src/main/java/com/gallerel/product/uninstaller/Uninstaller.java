package com.gallerel.product.uninstaller;

import com.gallerel.xsume.api.Installation;
import com.gallerel.xsume.api.InstallationException;
import com.gallerel.xsume.api.InstalledPackage;
import com.gallerel.xsume.api.Product;
import com.gallerel.xsume.installer.FileCollection;
import com.gallerel.xsume.registry.DependencyTree;
import com.gallerel.xsume.registry.RegistryException;
import com.gallerel.xsume.registry.Uninstall;

import java.io.File;
import java.util.Iterator;

/**
 * Removes the files of the installed packages of the matching products using the
 * installation api. It also uses custom code to delete further directories and files.
 */
public class Uninstaller {
    private static File installdir = null;
    private static Uninstall xsumeuninstall;
    
    static DependencyTree dependencyTree = new DependencyTree();

    
    
    /**
     * Removes only products whose name contains "Orbix 6.1", then deletes a fixed list of leftover
     * paths under idir.
     */
    public static void uninstall(File idir) throws 
    RegistryException, InstallationException
    {

        // Stored statically because the directory cleanup uses it as the boundary for deleting
        // parent directories.
        installdir = idir;   
        Installation installation = new Installation(idir);
        Product[] products = installation.getProducts();
        
        // printing which package being removed; as debug
        System.out.println("Products array is " +products.length);

        for (int i = 0; i < products.length; i++) {
          if(products[i].getName().indexOf("Orbix 6.1")!=-1){
            InstalledPackage[] installedPackages = products[i].getInstalledPackages();
            if(installedPackages!=null)
                for (int j = 0; j < installedPackages.length; j++) {
                    System.out.println("Removing packages for "+installedPackages[j].toString());
                    removeFiles(installedPackages[j].getFiles());
                }
       }
    }
          // Runs after package removal so directories emptied by that step can also be removed.
          hardCodedDelete(idir);
   }

    /**
     * This method iterates through all the files that needs to be deleted. It also deletes  
     * all the parent directories all along the path to 'installDir'.
     */
    private static void removeFiles(FileCollection fileCollection){
        Iterator iterator = fileCollection.fileIterator();
        while (iterator.hasNext()) {
            File file = (File)iterator.next();
            File dir = file.getParentFile();
            // The parent is captured before deleting so the walk upward can start from it.
            file.delete();
            deleteParentDirs(dir,installdir);
        }
    }
    
    private static void doUninstallPass(String channel,String component,String version,String packagetype)
    {
        try {
            System.out.println("Uninstalling "+channel+" "+component+" "+
                    version+" "+packagetype);
            xsumeuninstall.uninstallPass(channel, component, version, packagetype, new java.util.HashMap());
        } catch (RegistryException e) {
        e.printStackTrace();
    }        
    }
    
    
    
    /**
     * Deletes all the parent directories all along the path to 'installDir'. The function checks if 
     * the folder being deleted is nothing else but within the installation folder.
     * */      
        
    private static void deleteParentDirs(File removableDir,File installDir) {
        // Taken before the delete because the walk continues upward from here.
        File parent = removableDir.getParentFile();
        
        // if the directory to be deleted is not within the install dir, then its 
        // surely not part of the installation component.
        if (removableDir.getAbsoluteFile().getAbsolutePath().indexOf(installDir.getAbsolutePath()) ==-1) {
            
            return;
        }
        // if the directory is not empty or can't be deleted, this simply fails
        removableDir.delete();
                      
        // Recurses only while the next parent is empty, stopping at the first directory still
        // holding content.
        String[] children = parent.list();
        if (children != null && children.length == 0) {
            
            deleteParentDirs(parent,installDir);
        }
    }
    
    /*
     * This method will take care of the deleting the folders that might be created during 
     * the installation but is not needed after uninstallation. These folders will not be a part 
     * of the standard installation component.  
     * 
     */
    
    private static void hardCodedDelete(File dir){
        
        File file;
        
        // Files are listed before their directories because File.delete removes directories only
        // once they are empty.
        file = new File (dir,"registry/logs/install.log");
        deleteFile(file);
       
        file = new File (dir,"registry/asp_6.1/installer_debug.txt");
        deleteFile(file);
       
        file = new File (dir,"registry/logs/install.properties");
        deleteFile(file);
 
        file = new File (dir,"registry/logs");
        deleteFile(file);
        
        file = new File (dir,"asp/6.1/bin/itws_container_enabled");
        deleteFile(file);  
        
        file = new File (dir,"registry/asp_6.1");
        deleteFile(file);  
        
        file = new File (dir,"registry/products");
        deleteFile(file);
        
        file = new File (dir,"lib/security/extras/1");
        deleteFile(file);
       
        file = new File (dir,"lib/security/extras");
        deleteFile(file);
 
        file = new File (dir,"lib/security");
        deleteFile(file);
        
        file = new File (dir,"lib/corba/secure_asp/5.1");
        deleteFile(file);
        
        file = new File (dir,"lib/corba/secure_asp");
        deleteFile(file);
        
        file = new File (dir,"lib/corba/java_orb/5.1");
        deleteFile(file);
        
        file = new File (dir,"lib/corba/java_orb");
        deleteFile(file);
        
        file = new File (dir,"lib/corba/asp/5.1");
        deleteFile(file);
        
        file = new File (dir,"lib/corba/asp");
        deleteFile(file);

        file = new File (dir,"lib/corba");
        deleteFile(file);
        
        file = new File (dir,"lib");
        deleteFile(file);
        
        file = new File(dir,"registry/products/ASP-6.1.xip");
        deleteFile(file);
        
    }
    
    private static void deleteFile(File file){
        
        // Missing paths are skipped without touching their parents.
        if (file.exists()){
            File dir = file.getParentFile();
            file.delete();
            deleteParentDirs(dir,installdir);
        }
    }
    
 public static void main(String[] args){
     try {
         // Expects the installation directory as the first argument; any failure is swallowed.
         uninstall(new File(args[0]));
     } catch (Exception e) {
     }  
 }
   
}
