package com.gallerel.common.classloading;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.i18n.ProductRuntimeException;
import com.gallerel.common.log.MessageLog;
import com.gallerel.common.log.NullMessageLog;
import com.gallerel.common.log.SimpleMessageLog;
import com.gallerel.common.misc.InputStreamHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.zip.Adler32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.Checksum;

/**
 * <p>Instances of this class build a classloader, optionally behind a firewall classloader, from a
 * ClassLoaderEnvironment (CE) XML configuration file and an environment name.</p>
 * <p>If the configuration names a parent environment, the given parent ClassLoader must belong to an
 * environment of that name. A parent called 'system-classloader' denotes the classloader the first CE of an
 * application is created under.</p>
 */
public class ClassLoaderEnvironment
{	
    /**
     * Environment name used by the obtain overloads that take none.
     */
    static final String DEFAULT_ENVIRONMENT_NAME = "default";
    /**
     * Parent name that stands for the classloader the first CE of an application is created under.
     */
    static final String SYSTEM_CLASSLOADER_NAME = "system-classloader";

    private final URL cfgURL;
    private final String cfgName;

    private final ClassLoaderEnvironmentConfigFacade cfg;
    private final ClassLoader parentClassLoader;
    private ClassLoader bottomCl;

    /**
     * <p>
     * Create and return a ClassLoaderEnvironment corresponding to the given config URL, with name
     * 'default', and with the system ClassLoader as parent.
     * </p>
     *
     * @param configFile
     *            ClassLoader Environment config file.
     *            
     * @return the above.
     */
    public static ClassLoaderEnvironment obtain(URL configFile) throws ProductException
    {
		return obtain(configFile, DEFAULT_ENVIRONMENT_NAME);
    }

    /**
     * <p>
     * Create and return a ClassLoaderEnvironment corresponding to the given config URL, with the given
     * name, and with the system ClassLoader as parent.
     * </p>
     * 
     * @param configFile
     *            ClassLoader Environment config file.
     *            
     * @param environmentName
     *            Name of this ClassLoader Environment.
     *            
     * @return the above.
     */
    public static ClassLoaderEnvironment obtain(URL configFile, String environmentName) throws ProductException
    {
		return obtain(configFile, environmentName, ClassLoader.getSystemClassLoader());
    }

    /**
     * <p>
     * Create and return a ClassLoaderEnvironment corresponding to the given config URL, with the given
     * name, and with the given parent ClassLoader.
     * </p>
     * 
     * @param configFile
     *            ClassLoader Environment config file.
     *            
     * @param environmentName
     *            Name of this ClassLoader Environment.
     *            
     * @param explicitParent
     *            Explicitly-specified parent ClassLoader.
     *            
     * @return the above.
     */
    public static ClassLoaderEnvironment obtain(URL configFile, String environmentName, ClassLoader explicitParent)
        throws ProductException
    {
	    return obtain(configFile, environmentName, explicitParent, null);
    }

    /**
     * As above, additionally passing delegate ClassLoaders to the created classloader.
     */
    public static ClassLoaderEnvironment obtain(URL configFile, String environmentName,
                                                ClassLoader explicitParent, ClassLoader[] delegates)
        throws ProductException
    {
        return new ClassLoaderEnvironment(configFile, environmentName, explicitParent, delegates);
    }

    private ClassLoaderEnvironment(URL cfgURL, String environmentName, ClassLoader explicitParent, ClassLoader[] delegates)
        throws ProductException
    {
        this.cfgURL = cfgURL;        
        this.cfgName = environmentName;
        this.parentClassLoader = explicitParent;
        // The config is read before configured logging is switched on, so messages from reading go
        // to the log already in place.
        this.cfg = ClassLoaderEnvironmentConfigReaderFactory.handleConfiguration(cfgURL, environmentName);

    	// switch on configured logging; the previous log is restored at the end
    	MessageLog loggingBeforeChange = setLogging(cfg.getLogging());

        try
        {
            // Set before any filter discovery, because the filters cache file is placed in
            // BytesProviderFactory.tempDir.
            if (cfg.getTempDirFile() != null)
            {
                BytesProviderFactory.setTempDir(cfg.getTempDirFile().getAbsolutePath());
            }
            
            // if a parent is named, then make sure it is correctly named. The parent is constructed
            // *before* this CE, so we can only sanity-check the name.
			if (cfg.getParentName() != null)
			{
			    // An environment may not name itself as its parent.
			    if (environmentName.equals(cfg.getParentName()))
			    {
			        throw new ProductException(ClassLoadingMessages.SAME_NAME_AS_PARENT, environmentName);
			    }
			    // The given parent ClassLoader must carry the configured parent name, or
			    // construction fails.
			    String actualName = ClassLoaderEnvironmentTools.getParentClassLoaderEnvironmentName(parentClassLoader);
			    if (!cfg.getParentName().equals(actualName))
			    {
			        throw new ProductException(ClassLoadingMessages.INCORRECT_PARENT_ENVIRONMENT, cfg.getParentName(), actualName);
			    }
			}

    	    ClassLoader cl = parentClassLoader;

			if(cfg.hasFWCL()){ 
				// Filled in order: inherited parent filters, then directly listed, then
				// discovered.
				List filters = new ArrayList(256);
				List negativeFilters = new ArrayList(50);
                getFWCLFilters(filters, negativeFilters);
                
                // Inheriting parent filters from a non-system parent, or not using the JDK firewall,
                // means the plain FireWallClassLoader; if the JDK firewall was requested, log a warning.
                if ((cfg.getInheritParentFilters() != null && cfg.getInheritParentFilters().length() != 0
                        && parentClassLoader != ClassLoader.getSystemClassLoader()) || !cfg.hasJDKFireWall())
                {
                    // The JDK firewall was asked for but inherited parent filters override it, so
                    // say so.
                    if (cfg.hasJDKFireWall())
                    {
                        BytesProviderFactory.getLog().log(ClassLoadingMessages.WARN_PARENT_FILTERS_IGNORES_JDK,
                            (short) 16, new Object[] {cfgURL, environmentName});
                    }
                                        
                    bottomCl = new FireWallClassLoader(parentClassLoader,
                            (String[]) filters.toArray(new String[0]), (String[]) negativeFilters.toArray(new String[0]));
                    cl = bottomCl;
                }
                // use the JDK firewall classloader
                else
                {
                    JDKFireWallClassLoaderFactory factory = new JDKFireWallClassLoaderFactory(
                            (String[]) filters.toArray(new String[0]), (String[]) negativeFilters.toArray(new String[0]),
                            cfg.getDiscovererSettings());

                    // Reached only when the JDK firewall is configured and no inherited filters
                    // apply, or the parent is the system ClassLoader.
                    bottomCl = factory.createClassLoader(parentClassLoader);
                    cl = bottomCl;
                }
				((ClassLoaderEnvironmentClassLoader) cl).setEnvironmentName(environmentName +"*");
            }

			// Any firewall loader above is named with a trailing '*', so that only the bottom
			// loader carries the plain environment name.
			if(cfg.hasClassLoader()){
                // URLs are resolved against cl, which is the firewall loader when one was built,
                // otherwise the parent.
                URL[] urlsFinal = cfg.getClassLoaderURLs(cl);
				BytesProviderFactory.getLog().log(ClassLoadingMessages.CREATING_URL_CLASSLOADER, Arrays.asList(urlsFinal));
				bottomCl = new URLClassLoaderCE(urlsFinal, cl, delegates);
				cl = bottomCl;						
			}
            else if (delegates != null)
            {
                BytesProviderFactory.getLog().log(ClassLoadingMessages.CREATING_URL_CLASSLOADER, "Empty classloader that only visits delegates.");
                // Delegates with no configured classloader still get a loader with no URLs, so the
                // delegates are visited.
                bottomCl = new URLClassLoaderCE(new URL[0], cl, delegates);
				cl = bottomCl;						
            }

			// Ensures the bottom loader is always one created here, so the cast to
			// ClassLoaderEnvironmentClassLoader below never hits the parent loader.
			if(bottomCl == null){
				bottomCl = new URLClassLoaderCE(new URL[0], cl);
				cl = bottomCl;
			}
            
            ((ClassLoaderEnvironmentClassLoader) cl).setEnvironmentName(environmentName);
		}catch(MalformedURLException e){
            // Wrapped so callers see only ProductException from construction.
            throw new ProductException(ClassLoadingMessages.MALFORMED_URL_IN_CONFIGURATION, e);
        }
        finally {
            // If setLogging replaced a null log, null comes back and the SimpleMessageLog stays
            // installed.
            if (loggingBeforeChange != null)
            {
                BytesProviderFactory.setLog(loggingBeforeChange);
            }
        }
    }

    private void getFWCLFilters(List filters, List negativeFilters) throws ProductException
    {
        // These are the jars to discover - both the directly-listed jars,
        // and any jars hidden inside JARs specified using 'discover-resourcejars'.
        URL[] discoverJars = cfg.getDiscoverURLs();
        // Resource jars are looked up through the parent ClassLoader, not through the loader being
        // built.
        URL[] discoverResourceJars = ClassLoaderEnvironmentTools.resolveResourceJars(parentClassLoader, cfg.getDiscoverResourceJars());
        List discoverJarsList = new ArrayList(discoverJars.length + discoverResourceJars.length);
        discoverJarsList.addAll(Arrays.asList(discoverJars));
        discoverJarsList.addAll(Arrays.asList(discoverResourceJars));
                
        String[] directPackages = cfg.getFWCLFilters();
        // Positive and negative discovery use the same discoverer settings, so both share one
        // settings hash in their cache file names.
        String[] discoveredPackages = obtainDiscoveredFilters((URL[])discoverJarsList.toArray(new URL[0]), cfg.getDiscovererSettings());
        
        // The same for negative discovery: directly-listed jars plus jars hidden inside resource jars.
        URL[] negativeDiscoverJars = cfg.getNegativeDiscoverURLs();
        URL[] discoverNegativeResourceJars = ClassLoaderEnvironmentTools.resolveResourceJars(parentClassLoader, cfg.getNegativeDiscoverResourceJars());
        List negativeDiscoverJarsList = new ArrayList(negativeDiscoverJars.length + discoverNegativeResourceJars.length);
        negativeDiscoverJarsList.addAll(Arrays.asList(negativeDiscoverJars));
        negativeDiscoverJarsList.addAll(Arrays.asList(discoverNegativeResourceJars));
        
        String[] directNegativePackages = cfg.getFWCLNegativeFilters();
        String[] discoveredNegativePackages = obtainDiscoveredFilters((URL[])negativeDiscoverJarsList.toArray(new URL[0]), cfg.getDiscovererSettings());
        
        // Logs only the direct filters and discovery URLs; inherited and discovered packages are
        // not listed here.
        informUserAboutFWCL(directPackages, directNegativePackages, discoverJarsList, negativeDiscoverJarsList);

        // Bit 0 inherits the parent's filters, bit 1 the parent's negative filters.
        BitSet inheritParentFilters = cfg.getInheritParentFilters();
        if (inheritParentFilters != null)
        {
            // Inheriting from the system classloader is allowed and only logs a warning.
            if (SYSTEM_CLASSLOADER_NAME.equals(cfg.getParentName()))
            {
                BytesProviderFactory.getLog().log(ClassLoadingMessages.WARN_INHERIT_FROM_SYSTEM_CLASSLOADER,
                    (short) 16, new Object[] {cfgURL, cfgName });
            }
            // Bit 0 selects the parent's positive filters, bit 1 its negative filters; both may be
            // set.
            if (inheritParentFilters.get(0))
            {
                filters.addAll(Arrays.asList(ClassLoaderEnvironmentTools.getParentFilters(parentClassLoader)));
            }
            if (inheritParentFilters.get(1))
            {
                negativeFilters.addAll(Arrays.asList(ClassLoaderEnvironmentTools.getParentNegativeFilters(parentClassLoader)));
            }
        }
        
        filters.addAll(Arrays.asList(directPackages));
        filters.addAll(Arrays.asList(discoveredPackages));
        negativeFilters.addAll(Arrays.asList(directNegativePackages));
        negativeFilters.addAll(Arrays.asList(discoveredNegativePackages));
    }

    /**
     * <p>
     * Return the ClassLoader corresponding to this ClassLoaderEnvironment config file and name.
     * <p>
     * 
     * @return the above.
     */
    public ClassLoader getClassLoader()
    {
        // The lowest loader in the chain; the constructor always sets it unless it throws.
        return bottomCl;
    }

    /**
     * <p>
     * Given a ClassLoaderEnvironment config file, initialize the 'thread
     * context classloader' for the current thread to the ClassLoader that corresponds to this environment
     * config file. Just a convenience method.
     * </p>
     * 
     * @param configFile
     *            The ClassLoaderEnvironment config file to use.
     *            
     * @param environmentName
     *            The environmentName to use.
     */
    public static void initializeThreadContext(URL configFile, String environmentName) throws ProductException
    {
        initializeThreadContext(configFile, environmentName, ClassLoader.getSystemClassLoader());
    }

    /**
     * <p>
     * Given a ClassLoaderEnvironment config file, initialize the 'thread context classloader' for the current
     * thread to the ClassLoader that corresponds to this environment config file. Just a convenience method.
     * </p>
     * 
     * @param configFile
     *            The ClassLoaderEnvironment config file to use.
     *            
     * @param environmentName
     *            The environmentName to use.
     *            
     * @param parentClassLoader
     *            A specified parent ClassLoader.
     */
    public static void initializeThreadContext(URL configFile, String environmentName, ClassLoader parentClassLoader)
        throws ProductException
    {
        ClassLoaderEnvironment ce = ClassLoaderEnvironment.obtain(configFile, environmentName, parentClassLoader);
        // Changes only the current thread's context ClassLoader.
        Thread.currentThread().setContextClassLoader(ce.getClassLoader());
    }

    /**
     * <p>
     * Given a ClassLoaderEnvironment config file path, an environment name,
     * and a named class, load up the appropriate ClassLoaderEnvironment, set the thread context CL accordingly,
     * and return an instance of the given class, ready to use.
     * </p>
     * 
     * @param configFilePath
     *            Path to the ClassLoaderEnvironment config file to use.
     * 
     * @param envName
     *            The environment name to use.
     * 
     * @param className
     *            The name of the class to instantiate. The class must have a default constructor.
     * 
     * @return Newly-created instance for the given Class and environment, ready to use.
     */
    public static Object instantiateObject(String configFilePath, String envName, String className)
    {
        try
        {
            ClassLoaderEnvironment cle = ClassLoaderEnvironment.obtain(new File (configFilePath).toURL(), envName);
            Thread.currentThread().setContextClassLoader(cle.getClassLoader());
            // Loaded without initialising; static initialisers run at newInstance. Any failure,
            // checked or not, becomes ProductRuntimeException.
            Class classObject = Class.forName(className, false, cle.getClassLoader());
            return classObject.newInstance();
        }
        catch (Exception e)
        {
            throw new ProductRuntimeException(ClassLoadingMessages.PROBLEM_CREATING_CE_OR_INSTANCE, e);
        }
    }

    /**
     * <p>
     * Reflectively calls the static main(String[]) method of the main class of this environment. If the
     * configuration names no main class, the first argument is taken as the class name and the rest are passed on.
     * </p>
     * 
     * @param args
     *            The arguments to pass.
     * 
     * @throws Exception
     *             Exceptions from class being called, and lower-level classloading and reflection problems.
     */
    public void run(String[] args) throws Exception
    {
        String mainClassName = cfg.getMainClassName();
        if (mainClassName == null)
        {
            // if no main classname is configured in the classloading
            // file, then we just take the first argument as that...
            mainClassName = args[0];
            String[] splicedArgs = new String[args.length -1];
            System.arraycopy(args, 1, splicedArgs, 0, args.length-1);
            args = splicedArgs;
        }
        run(mainClassName, args);
    }

    /**
     * <p>
     * Sets the thread context ClassLoader to this environment's ClassLoader and reflectively calls the static
     * main(String[]) method of the named class, loaded through that ClassLoader.
     * </p>
     * 
     * @param mainClassName
     *            The name of the class whose main(String[]) method is called.
     * 
     * @param args
     *            The arguments to pass.
     * 
     * @throws Exception
     *             Exceptions from class being called, and lower-level classloading and reflection problems.
     */
    public void run(String mainClassName, String[] args) throws Exception
    {
        Thread.currentThread().setContextClassLoader(getClassLoader());
        // Loaded without initialising; static initialisers run when main is invoked.
        Class mainClass = Class.forName(mainClassName, false, getClassLoader());

        // getMethod finds only a public main(String[]); the args array is passed as the single
        // argument.
        Method mainMethod
            = mainClass.getMethod("main", (stringArrayClass==null)?(stringArrayClass = classForName("[Ljava.lang.String;")):stringArrayClass); // 'main' (String[])
        
        // invoke on null since it's static, and then just invoke with these args
        mainMethod.invoke(null, new Object[] { args });
    }

    /**
     * Logs the firewall filters and discovery URLs in use.
     */
    private void informUserAboutFWCL(String[] fwcls, String[] fwcns, List dUrls, List ndUrls)
    {
        //
        // FWCL warning
        //
        BytesProviderFactory.getLog().log(ClassLoadingMessages.FWCL_WARNING, (short) 1, new Object[] { cfgURL, cfgName });

        for (int i = 0; i < fwcls.length; i++)
        {
            BytesProviderFactory.getLog().log(ClassLoadingMessages.FWCL_FILTER, (short) 1, fwcls[i]);
        }

        for (int i = 0; i < fwcns.length; i++)
        {
            BytesProviderFactory.getLog().log(ClassLoadingMessages.FWCL_NEG_FILTER, (short) 1, fwcns[i]);
        }

        for (Iterator i = dUrls.iterator(); i.hasNext();)
        {
            BytesProviderFactory.getLog().log(ClassLoadingMessages.FWCL_DISCOVER_URL, (short) 1, i.next());
        }

        for (Iterator i = ndUrls.iterator(); i.hasNext();)
        {
            BytesProviderFactory.getLog().log(ClassLoadingMessages.FWCL_NEGATIVE_DISCOVER_URL, (short) 1, i.next());
        }
    }

    /**
     * Installs a SimpleMessageLog at the configured level if no real log is set yet, and returns the
     * log that was replaced (or null if nothing was changed).
     */
    static MessageLog setLogging(String cfgLogging)
    {
        // if logging is not already set, then set it when creating this environment.
    	MessageLog fatController = null;
        // Only installs a log when one is configured and no real log exists yet, so an earlier
        // environment's or caller's log is kept.
        if (cfgLogging != null && (BytesProviderFactory.getLog() == null || (BytesProviderFactory.getLog() instanceof NullMessageLog)))
        {
			// An unrecognised level name leaves 0. 16 and 1 match the levels the warning and info
			// calls in this class pass.
			int messageComparator = 0;
			if (cfgLogging.equals("fatal"))
			{
				messageComparator = 48;
			}
			else if (cfgLogging.equals("error"))
			{
				messageComparator = 32;
			}
			else if (cfgLogging.equals("warning"))
			{
				messageComparator = 16;
			}
			else if (cfgLogging.equals("info"))
			{
				messageComparator = 1;
			}
            fatController = BytesProviderFactory.getLog();
            BytesProviderFactory.setLog(new SimpleMessageLog(messageComparator));
        }
        return fatController;
    }
    
    private String[] obtainDiscoveredFilters(URL[] urls, JARPackageDiscovererSettings discovererSettings) throws ProductException
    {
        // No URLs means no discovery, no cache file and no reading of the config.
        if (urls.length == 0)
        {
            return new String[0];
        }
        
        if(discovererSettings == null)
        {
            // Default settings, whose hashCode goes into the cache file name.
            discovererSettings = new JARPackageDiscovererSettings(); 
        }
        
        // The discovered filters are cached in a properties file named
        // "<env-name>_package_filters.<adler32-of-cfg>.<hashCode-of-discovererSettings>.3.<cfg-file-name>.properties"
        InputStream urlIS = null;
        OutputStream os = null;
        try
        {
            // construct filename
            Checksum checksummer = new Adler32();
            // The whole config is read only to checksum it; any edit to the file gives a new cache
            // file name.
            urlIS = cfgURL.openStream();
            os = new CheckedOutputStream(new ByteArrayOutputStream(), checksummer);
            InputStreamHelper.drainInputStream(urlIS, os);
            long checksum = checksummer.getValue();
            // Example: env "default", checksum "1a2b3c", settings hash "-k9" and file "ce.xml"
            // give "default_package_filters.1a2b3c.-k9.3.ce.xml.properties". Base-36 hashes can be
            // negative.
            String filtersFileName = new StringBuffer().append(cfgName).append("_package_filters.")
                .append(Long.toString(checksum, 36)).append(".").append(Integer.toString(discovererSettings.hashCode(), 36))
                .append(".").append(3).append(".").append((new File(cfgURL.getFile())).getName())
                .append(".properties").toString();

            // construct filters configuration File object (in BytesProvider default temp dir if any)
            File filtersCfgFile = new File(new StringBuffer("").append(BytesProviderFactory.tempDir).append(filtersFileName).toString());

            // if already generated, load the filters and return string array (note that specified jars must not have changed!)            
            if (filtersCfgFile.exists())
            {
                // No separator is added, so tempDir is joined directly to the file name.
                InputStream fcIS = null;
                try
                {
                    BytesProviderFactory.getLog().log(ClassLoadingMessages.READING_FILTERS_FROM_PROPSFILE, (short) 1, filtersCfgFile.getAbsolutePath());

                    fcIS = new FileInputStream(filtersCfgFile);
                    Properties packageFiltersProps = new Properties();
                    Collection packageFiltersColOld = FireWallClassLoaderTools.readPropertiesFile(fcIS, "filter.", packageFiltersProps);
                    // The cached filters are used only when the recorded jars and settings still
                    // match; otherwise discovery runs again.
                    if(JARPackageDiscoverer.configurationIdential(packageFiltersProps, urls, discovererSettings))
                    {
                        BytesProviderFactory.getLog().log(ClassLoadingMessages.READING_FILTERS_FROM_PROPSFILE_OK, (short) 1, new Object[] {filtersCfgFile.getAbsolutePath(), packageFiltersColOld});
                        return (String[])packageFiltersColOld.toArray(new String[0]);
                    }
                }
                finally
                {
                    if (fcIS != null)
                    {
                        fcIS.close();
                    }
                }
            }
            
            // if still here, generate the filters and store to the properties file for later use
            JARPackageDiscoverer jpd = new JARPackageDiscoverer(urls, discovererSettings);
            String[] packageFilters = jpd.discoverPackages();
            Properties packageFiltersProps = new Properties();
            jpd.storeConfiguration(packageFiltersProps);
            // Without a temp dir nothing is written, so discovery repeats on every construction.
            if (BytesProviderFactory.tempDir != null)
            {
                BytesProviderFactory.getLog().log(ClassLoadingMessages.WRITING_FILTERS_TO_PROPSFILE,
                    (short) 1, new Object [] {filtersCfgFile.getAbsolutePath(), Arrays.asList(packageFilters)});
                FireWallClassLoaderTools.createPropertiesFile(filtersCfgFile, "filter.",
                    packageFilters, new StringBuffer().append(cfgName).append(" FireWall Packages").toString(), packageFiltersProps);
            }
            return packageFilters;
        }
        catch (IOException e)
        {
            // Reading the config or the jars fails as ProductException naming the URLs.
            throw new ProductException(ClassLoadingMessages.JAR_DISCOVERY_PROBLEM, Arrays.asList(urls), e);
        }
        finally
        {
            if (urlIS != null)
            {
				// Close failures are ignored so they do not replace the result or the original
				// exception.
				try { urlIS.close(); } catch (IOException e) { }
            }
            if (os != null)
            {
				try { os.close(); } catch (IOException e) { }
            }
        }
    }

    public static void main(String[] args)
    {
       // args[0] is the config; the rest go to run, whose own first element may be the main class
       // name. Empty args throws here, outside the try.
       String[] trimArgs = new String[args.length-1];
       System.arraycopy(args, 1, trimArgs, 0, args.length-1);

       try
       {
           // the first argument is either a URL or a local filesystem path
           URL cfg = null;
           try
           {
               // A string that is not a URL is taken as a local filesystem path.
               cfg = new URL(args[0]);
           }
           catch (MalformedURLException e)
           {
               cfg = new File(args[0]).toURL();
           }
		   ClassLoaderEnvironment ce = ClassLoaderEnvironment.obtain(cfg);
           ce.run(trimArgs);
       }
       catch (Exception e)
       {
           // Failures are printed and not rethrown, so main returns normally.
           e.printStackTrace();
       }
    }
	
	/*
	 * Looks up a class by name, turning ClassNotFoundException into NoClassDefFoundError.
	 */
	static Class classForName(String name)
	{
		try { return Class.forName(name); }
		catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
	}

	/**
	 * Cached String[] class for looking up main(String[]).
	 */
	static Class stringArrayClass;

}
