package com.gallerel.common.i18n;

import com.gallerel.common.util.CacheEntryFactory;
import com.gallerel.common.util.Debug;
import com.gallerel.common.util.SoftCache;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.text.Collator;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.RuleBasedCollator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.TimeZone;
import java.util.Vector;

public final class LocaleManager {

    private static final boolean _debug =
        Debug.getSysDebugValue("com.gallerel.common.i18n");

    //
    // If we cannot find an entry in the expected bundle, print out
    // a tilde character (~) followed by the defaultValue. This option
    // makes it easier to see which messages are left to be localized.
    //
    private final static boolean _showDefaults =
        Boolean.getBoolean("com.gallerel.common.i18n.show_defaults");

    private final static char _separatorChar = '/';
    /**
     * Serves both as the classpath path separator and between locale parts in lookup directories,
     * e.g. "fr/CA".
     */
    private final static String _separator   = new Character(_separatorChar).toString();

    public final static String BUNDLE_LOCATION_PROP =
        "com.gallerel.common.i18n.bundleDir";

    static String _bundleRoot;
    
    static SystemLocaleSettings _theSystemLocaleSettings;
    
    /**
     * Sentinel for bundles that could not be loaded. Callers test for it by identity to skip a
     * lookup level. It is also cached, so a missing file is not reopened while its entry stays in
     * the cache.
     */
    static ResourceBundle EMPTY_BUNDLE = new ResourceBundle() {
	    private Enumeration en = new Vector().elements();
        /**
         * @return an empty enumeration
         */
        public Enumeration getKeys() {
            return en;
        }
        
        /**
         * @return nothing; always throws a MissingResourceException
         */
        public Object handleGetObject(String key) {
            throw new MissingResourceException(
                    "LocaleManager[ResourceBundle.init] " +
		    "no values in Empty Bundle",
                    EMPTY_BUNDLE.getClass().getName(),key);
        }
    };
    
    ///////////////////////////////////////////////////////////////////////
    // ResourceBundle caching
    ///////////////////////////////////////////////////////////////////////
    static CacheEntryFactory _resourceBundleFactory = new CacheEntryFactory() {
	    /**
	     * Loads a property bundle from the given file, or returns
	     * EMPTY_BUNDLE if it cannot be found.
	     */ 
	    public Object createInstance(Object file) {
		// Any failure to open or parse leaves EMPTY_BUNDLE as the result, so this factory never
		// returns null.
		ResourceBundle bundle = EMPTY_BUNDLE;
		
		try {
		    InputStream in = load((String)file);
		    if (in != null) {
			bundle = new PropertyResourceBundle(in);
			in.close();
		    }
		    else if (_debug) {
			Debug.println("LocaleManager[ResourceBundleFactory.createInstance]: File "+file+" not found");
		    }
		} catch (Exception ex) {
		    Debug.printStackTrace(ex);
		}
		return bundle;
	    }
	};

    /**
     * Keyed by the path or URL string built by getLocalizedPath, not by locale or class.
     */
    static SoftCache _localeBundles = new SoftCache(_resourceBundleFactory);

    /**
     * Initializes the system locale settings from the given properties.
     */
    public static synchronized void init(Properties props) {
        // Replaces the settings object wholesale. It must run before getSystemEncoding,
        // getSystemLocale or getSystemTimeZone, which dereference the field directly and throw
        // NullPointerException until then.
        _theSystemLocaleSettings = new SystemLocaleSettings(props);
    }

    /**
     * @return initialized System Locale Settings
     */
    public static SystemLocaleSettings getSystemLocaleSettings()
    {
        // Null until init has been called.
        return _theSystemLocaleSettings;
    }

    public static String   getSystemEncoding() 
    { 
        return _theSystemLocaleSettings.getEncoding(); 
    }
    
    public static Locale   getSystemLocale() 
    { 
        return _theSystemLocaleSettings.getLocale();   
    }
    
    public static TimeZone getSystemTimeZone() 
    { 
        return _theSystemLocaleSettings.getTimeZone(); 
    }
    
    ///////////////////////////////////////////////////////////////////////
    // Standard string collators
    ///////////////////////////////////////////////////////////////////////

    /**
     * Return a String collator for the display and sort Locales described in
     * <code>settings</code>.
     */
    public static Collator getCollator(LocaleSettings settings) {
        // most of the time, the current settings will be sufficient
        Locale locale = settings.getLocale();
        // Compared by identity below, so two equal but distinct Locale objects still go through
        // the rule merge.
        Locale sortedLocale = settings.getSortingLocale();
        // by default, use the sorted locale
        Collator c = Collator.getInstance(sortedLocale);
        // should we check display too? 
        if (locale != sortedLocale) {
            // get the collator for the current locale
            Collator c2 = Collator.getInstance(locale);

            // get the rules from each
            if ((c instanceof RuleBasedCollator)
                && (c2 instanceof RuleBasedCollator)) {
                // Sorting-locale rules come first and display-locale rules are appended. If the
                // combined text does not parse, c remains the plain sorting-locale collator.
                String rules1 = ((RuleBasedCollator)c).getRules();
                String rules2 = ((RuleBasedCollator)c2).getRules();

                // try to set a rule-based collator
                try {
                    // compose the rules 
                    c = new RuleBasedCollator(rules1+rules2);
                } catch (ParseException pe) {
                    if (_debug) {
                        Debug.println("LocaleManager[getCollator]: " +
                            pe.getMessage());
                    }
                }
            } 
            else {
                if (_debug) {
                    Debug.println("LocaleManager[getCollator]: "+
                        "collators aren't rule based; "+
                        "using the sortedLocale collator");
                }
            }
        }
        return c;
    }

    ///////////////////////////////////////////////////////////////////////
    // Get from a specified locale
    ///////////////////////////////////////////////////////////////////////

    /**
     * Find the localized string for <code>key</code> in the resource
     * bundle located in the same package as <code>declaringClass</code>.
     * If not found return the key.
     */
    public static String get(Locale locale, Class declaringClass, String key ) {
        // The key doubles as the default, so a missing entry shows the key itself.
        return get(locale, declaringClass, key, key);
    }

    /**
     * Find the localized string for <code>key</code> in the resource
     * bundle located in the same package as <code>declaringClass</code>.
     * If not found return the <code>defaultValue</code>
     */
    public static String get(Locale locale, Class declaringClass, String key,
        String defaultValue) {

        String[] directoryLookupPlan = getDirectoryLookupPlan(locale);
        // For class com.foo.Bar this is "/com/foo/Bar.properties"; inner classes map to their
        // outer class.
        String bundleFilePath =
            _separator+getBundleSubPath(declaringClass);

        // look for the value, most specific locale first
        for (int i = 0; i < directoryLookupPlan.length; i++) {
            ResourceBundle bundle = null;

            // Note:
            // We remove the dependency on the bundle name, instead using
            // the filepath (from /)
            bundle = getBundle(locale, getLocalizedPath(declaringClass,
                    directoryLookupPlan[i], bundleFilePath));
            if (bundle != EMPTY_BUNDLE) {
                try {
                    // A key missing at this level falls through to the next, less specific locale.
                    return bundle.getString(key);
                } catch (MissingResourceException mre) {
                    // ignore, keep looking for file from another locale
                }
            }
        }

        // not found in the locale files 
        if (_debug) {
            Debug.println("LocaleManager[get]: not found value for "+key+
            " for class: "+declaringClass.getName()+
            " and locale: "+locale.toString());
        }
        
        // With show_defaults set, unlocalized text gets a leading "~", including the case where
        // the default is the key itself.
        if (!_showDefaults) {
            return defaultValue;
        }

        // print out defaults if we say to
        return "~"+defaultValue;
    }
    
    /**
     * Get localized message with variable arguments.
     */
    public static String get(Locale locale, Class declaringClass, String key,
        Object[] args) {

        return get(locale, declaringClass, key, key, args);
    }

    /**
     * Get localized message with variable arguments. If not found
     * return the <code>defaultValue</code>.
     */
    public static String get(Locale locale, Class declaringClass, String key,
        String defaultValue, Object[] args) {

        String val = get(locale, declaringClass, key, defaultValue);

        // check for old messages that need to be switched to new format,
        // if in debug mode.
        if (_debug) {
            // "%1" is the placeholder style used by MessageDef.expandArgs; MessageFormat below
            // only substitutes {n}.
            if (val.indexOf("%1") > -1) {
                Debug.println("LocaleManager[get]: Warning: old escape "+
                    "sequence encountered: "+key);
            }
        }

        // MessageFormat treats single quotes as quoting, so a literal apostrophe in bundle text
        // must be written as two.
        return MessageFormat.format(val, args);
    }

    ///////////////////////////////////////////////////////////////////////
    // Get from System Locale
    ///////////////////////////////////////////////////////////////////////

    public static String getSystemString(Class declaringClass, String key) {
        return get(getSystemLocale(), declaringClass, key);
    }

    public static String getSystemString(Class declaringClass, String key,
        String defaultValue) {
        return get(getSystemLocale(), declaringClass, key, defaultValue);
    }

    public static String getSystemString(Class declaringClass, String key,
        Object[] args) {
        return get(getSystemLocale(), declaringClass, key, args);
    }

    public static String getSystemString(Class declaringClass, String key,
        String defaultValue, Object[] args) {

        return get(getSystemLocale(), declaringClass, key, defaultValue, args);
    }

    ///////////////////////////////////////////////////////////////////////
    // LocaleManager I/O
    ///////////////////////////////////////////////////////////////////////

    /**
     * Creates a buffered reader using the given character encoding
     */
    public static BufferedReader makeReader(InputStream is,
        String localeName) throws UnsupportedEncodingException {

        // localeName is passed as a charset name; an unknown name raises
        // UnsupportedEncodingException.
        return new BufferedReader(new InputStreamReader(is, localeName));
    }

    /**
     * Creates a buffered writer using the given character encoding
     */
    public static BufferedWriter makeWriter(OutputStream os,
        String localeName) throws UnsupportedEncodingException {

        return new BufferedWriter(new OutputStreamWriter(os, localeName));
    }

    public static BufferedReader makeSystemReader(InputStream is)
        throws UnsupportedEncodingException {
        return makeReader(is,getSystemEncoding());
    }

    public BufferedWriter makeSystemWriter(OutputStream os)
        throws UnsupportedEncodingException {
        return makeWriter(os, getSystemEncoding());
    }

    ///////////////////////////////////////////////////////////////////////
    // LocaleManager Utility Methods
    ///////////////////////////////////////////////////////////////////////
    /**
     * Sorts the specified array of strings using the collator for
     * <code>settings</code>.
     */
    public static void sort(LocaleSettings settings, String[] strings) {
        // Sorts in place and builds a fresh collator on every call.
        Arrays.sort(strings, getCollator(settings));
    }

    /**
     * Sorts the specified list using the collator for
     * <code>settings</code>.
     */
    public static void sort(LocaleSettings settings, List list) {
        Collections.sort(list, getCollator(settings));
    }
    

    ///////////////////////////////////////////////////////////////////////
    // Private LocaleManager Logic
    ///////////////////////////////////////////////////////////////////////

    /**
     * Private Method that solves the Java resource hierarchy.
     * For language en_US_oh, returns the array [en/US/oh, en/US, en, ""]
     */
    static String[] getDirectoryLookupPlan(Locale locale) {
        // fr_CA gives ["fr/CA", "fr", ""]. A variant without a country is dropped: language "en"
        // with variant "x" gives ["en", ""]. The root locale gives [""].
        ArrayList lookupPlan = new ArrayList(4);
        String language = locale.getLanguage();
        String country = locale.getCountry();
        String variant = locale.getVariant();

        String defaultResource = "";

        if (language.length()>0) {
            if (country.length()>0) {
                if (variant.length()>0) {
                    lookupPlan.add(
                            language+_separator+country+_separator+variant);
                }
                lookupPlan.add(language+_separator+country);
            }
            lookupPlan.add(language);
        }
        // The empty entry is always last, so the unlocalized base location is tried after every
        // locale level.
        lookupPlan.add(defaultResource);
        return (String[]) (lookupPlan.toArray(new String[lookupPlan.size()]));
    }


    /**
     * Load the resource bytes from an internationalized resource.
     * You can pass the <code>resource</code> as a relative or full path name.
     */
    public static InputStream getLocalizedResourceAsStream(Locale locale,
        Class declaringClass, String resource) {
        // assume an absolute path location is correct
        String resourceFilePath = resource;

        // A relative name is resolved against the declaring class's package: "help.html" from
        // com.foo.Bar becomes "/com/foo/help.html".
        if (!resource.startsWith(_separator)) {
            // built a full path.
            resourceFilePath = _separator+
                    declaringClass.getPackage().getName().replace('.', '/')+
                    _separator+
                    resource;
        }

        String[] directoryLookupPlan = getDirectoryLookupPlan(locale);
        InputStream is;
        for (int i = 0 ; i < directoryLookupPlan.length; i++) {
            is = load(getLocalizedPath(declaringClass, directoryLookupPlan[i],
                    resourceFilePath));

            if (is != null) {
                return is;
            }
        }
        // Null when no lookup level holds the resource. The caller owns and must close any
        // returned stream.
        return null;
    }

    /**
     * Provides a localized value out of some generic Properties object.
     * The value returned will be based on the Locale, e.g. if the setting
     * was fr_CA, and the Properties object contained values for
     * File_not_found.en = english
     * File_not_found.fr = french
     * File_not_found.fr_CA = canadian french
     * Then the method returns the canadian french form. Default (no Locale
     * specified) values are expected to be in the form without any Locale
     * name appended to the key. The key will not be changed
     */
    public static String getLocalizedValue (
        Locale     locale,
        Properties props,
        String     key
        ) {
        String [] directoryLookupPlan = getDirectoryLookupPlan(locale);
        String value;
        for (int i = 0 ; i < directoryLookupPlan.length; i++) {
            // Key "File_not_found" with plan entry "fr/CA" reads "File_not_found.fr_CA". The empty
            // entry reads the bare key.
            value = props.getProperty(key+
                (directoryLookupPlan[i].length() > 0 ? "." : "") +
                directoryLookupPlan[i].replace('/', '_')
                                        );
            if (value != null) {
                return value;
            }
        }
        return null;
    }


    /**
     * Get the ResourceBundle for the given file, loading it into the
     * cache if necessary.
     */
    static ResourceBundle getBundle(Locale locale, String file) {
        // The locale argument plays no part here; the file string alone is the cache key.
        ResourceBundle bundle = (ResourceBundle) _localeBundles.get(file);
        if (bundle == null) {
            bundle = (ResourceBundle) _resourceBundleFactory
                    .createInstance(file);
            // EMPTY_BUNDLE is stored as well, so a missing file is remembered rather than
            // reloaded.
            _localeBundles.put(file, bundle);
            if (_debug) {
                Debug.println("LocaleManager[getBundle] loading "+file+
                    " into ResourceBundle cache");
            }
        }
        else {
            if (_debug) {
                Debug.println("LocaleManager[getBundle] retrieving "+file+
                    " from ResourceBundle cache");
            }
        }
        return bundle;
    }
    
    /**
     * Return the bundle file path for the declaring class (or its outer
     * class), honouring OverridesResourceBundleLocation
     */
    static String getBundleSubPath(Class clazz) {
        String bundleName = clazz.getName();

        // handle inner classes
        int dollar = bundleName.indexOf('$');
        if (dollar > 0) {
            bundleName = bundleName.substring(0, dollar);
            try {
                // Loads the outer class so the override check below applies to it rather than to
                // the inner class.
                clazz = Class.forName(bundleName, true,
                                      clazz.getClassLoader());
            } catch (ClassNotFoundException cnfe) {
                if (_debug) {
                    Debug.printStackTrace(cnfe);
                }
                throw new RuntimeException("LgetClassLoaderocaleManager" +
                    "[getBundleSubPath] can't load superclass of " +
                    clazz.getName());
            }
        }

        // look up the bundlePath for the class if it supplies one
        if (_overridesCls.isAssignableFrom(clazz)) {
            try {
                bundleName = (String)(clazz.getDeclaredField(
                    OverridesResourceBundleLocation
                    .RESOURCE_BUNDLE_LOCATION_ID).get(null));
            } catch (Exception e) {
                if (_debug) {
                    Debug.printStackTrace(e);
                }
                // otherwise, we're left with bundle name
            }
        }

        return bundleName.replace('.', '/') + ".properties";
    }

    /**
     * Perform the Java-like ResourceBound lookup of the file or directory
     */
    static String getLocalizedPath(Class localeClass,
        String locale, String bundleFilePath) {
        // Locale "fr/CA" with "/com/foo/Bar.properties" gives "/fr/CA/com/foo/Bar.properties". An
        // empty locale leaves the path unchanged.
        String file = ( locale.length() == 0 ? "" : _separator)
            + locale + bundleFilePath;
        URL url = localeClass.getResource(file);
        // Returns a URL string when the class can see the resource, otherwise the raw path; load
        // accepts either form.
        return ( url == null ? file : url.toString() );
    }

    /**
     * Get the file, either as a URL or as a class path resource.
     */
    static InputStream load(String fileName) {
        try {
            // A plain path has no protocol, so the URL constructor throws and control falls to the
            // classpath lookup. A failing openStream falls back the same way. Paths start with
            // "/", so they resolve from the classpath root rather than this package.
            URL   url = new URL(fileName);
            return url.openStream();
        } catch (Exception ex) {
            return LocaleManager.class.getResourceAsStream(fileName);
        }
    }

    // Handle case when user must specify where the TYPED files
    // are located.

    private static Class _overridesCls = OverridesResourceBundleLocation.class;

    /**
     * Classes implementing this interface supply their own bundle
     * location in a static field named RESOURCE_BUNDLE_LOCATION_ID.
     * The location is relative to the classpath.
     */
    public interface OverridesResourceBundleLocation {
        /**
         * The field name getBundleSubPath reads by reflection; renaming it breaks every override.
         */
        public final static String RESOURCE_BUNDLE_LOCATION_ID =
            "_i18nResourceBundle";
    }
}
