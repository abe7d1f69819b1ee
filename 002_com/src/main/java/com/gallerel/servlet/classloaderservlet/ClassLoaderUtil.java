/*
 * Inspects class loaders. findClassLoader looks for a loader whose string form equals a given
 * name, searching each loader's wrapped, delegate, preference and additional loaders depth-first
 * before moving on to its parent. getClassLoaderConfig collects a loader's parent chain from the
 * top ancestor down and turns each loader into a ClassLoaderData tree through getClassLoaderData.
 * getClassLoaderData picks a handler by the loader's type, and the handlers call back into it for
 * every nested loader. Everything is static and no state is shared between calls.
 */
package com.gallerel.servlet.classloaderservlet;

import com.gallerel.common.classloading.BytesProviderClassLoader;
import com.gallerel.common.classloading.BytesProviderDelegationClassLoader;
import com.gallerel.common.classloading.BytesProviderPreferenceDelegationClassLoader;
import com.gallerel.common.classloading.ReloadingWrapperClassLoader;
import com.gallerel.common.classloading.URLClassLoaderCE;

import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ClassLoaderUtil {

  /**
   * searches all loaders of the classloader ancestor chain for a classloader with the loaderName and returns it
   *
   * @param cl The class loader to start the search from
   * @param loaderName The name of the classloader to search for
   * @return the searched ClassLoader instance or <code>null</code> if it cannot be found
   */
  public static ClassLoader findClassLoader(ClassLoader cl, String loaderName) {
    // The parameter cl is reused below to hold results from the recursive searches.
    ClassLoader curCl = cl;

    while (curCl != null) {
      // Concatenating with an empty string compares against curCl.toString(); loaderName must not
      // be null.
      if (loaderName.equals(curCl + "")) {
        return curCl;
      }
      // The checks below are not exclusive: a loader of several of these types has every matching
      // group of loaders searched, in this order, before its parent.
      if (curCl instanceof ReloadingWrapperClassLoader) {
        cl = findClassLoader(((ReloadingWrapperClassLoader) curCl).getDelegate(), loaderName);
        if (cl != null) return cl;
      }
      if (curCl instanceof URLClassLoaderCE) {
        ClassLoader[] delegates = ((URLClassLoaderCE) curCl).getDelegates();
        for (int i = 0; i < delegates.length; i++) {
          cl = findClassLoader(delegates[i], loaderName);
          if (cl != null) {
            return cl;
          }
        }
      }
      if (curCl instanceof BytesProviderPreferenceDelegationClassLoader) {
        ClassLoader[] preferenceLoaders = ((BytesProviderPreferenceDelegationClassLoader) curCl).getPreferenceLoaders();
        for (int i = 0; i < preferenceLoaders.length; i++) {
          cl = findClassLoader(preferenceLoaders[i], loaderName);
          if (cl != null) {
            return cl;
          }
        }
      }
      if (curCl instanceof BytesProviderDelegationClassLoader) {
        ClassLoader[] additionalLoaders = ((BytesProviderDelegationClassLoader) curCl).getAdditionalLoaders();
        for (int i = 0; i < additionalLoaders.length; i++) {
          cl = findClassLoader(additionalLoaders[i], loaderName);
          if (cl != null) {
            return cl;
          }
        }
      }
      curCl = curCl.getParent();
    }
    return null;
  }

  /**
   * This method returns a value class which summarizes the classloader hierarchy of the provided class loader.
   */
  public static ClassLoaderConfig getClassLoaderConfig(ClassLoader cl) {
    ClassLoaderConfig result = new ClassLoaderConfig();

    // Example: for C, whose parent is B, whose parent is A, the list ends as [A, B, C]. A null cl
    // gives an empty config.
    ClassLoader curCL = cl;
    List lst = new LinkedList();

    while (curCL != null) {
      // Inserting at the head reverses the parent walk, so the top ancestor comes first and the
      // given loader last.
      lst.add(0, curCL);
      curCL = curCL.getParent();
    }

    Iterator it = lst.iterator();
    while (it.hasNext()) {
      // Only the parent chain is listed here; delegate loaders appear nested inside each entry's
      // data.
      result.addClassLoaderData(getClassLoaderData((ClassLoader) it.next()));
    }

    return result;
  }

  /** creates a ClassloaderData */
  private static ClassLoaderData getClassLoaderData(ClassLoader cl) {
    // cl must not be null, because its class is read first. The class name is compared exactly, so
    // a subclass of that loader falls through to the checks below. Each check returns on a match,
    // so a loader of several listed types gets the first matching handler. Nested data never
    // follows getParent.
    if (cl.getClass().getName().equals("com.gallerel.common.classloading.FireWallClassLoader")) {
      return handleFWCL(cl);
    }
    if (cl instanceof ReloadingWrapperClassLoader) {
      return handleReloadingWCL(((ReloadingWrapperClassLoader) cl));
    }
    if (cl instanceof BytesProviderPreferenceDelegationClassLoader) {
      return handleBPPDCL(((BytesProviderPreferenceDelegationClassLoader) cl));
    }
    if (cl instanceof BytesProviderDelegationClassLoader) {
      return handleBPDelCL(((BytesProviderDelegationClassLoader) cl));
    }
    if (cl instanceof BytesProviderClassLoader) {
      return handleBPCL(((BytesProviderClassLoader) cl));
    }
    if (cl instanceof URLClassLoaderCE) {
      return handleURLCECL(((URLClassLoaderCE) cl));
    }
    if (cl instanceof URLClassLoader) {
      return handleURLClassLoader(((URLClassLoader) cl));
    }
    return handleGenericClassLoader(cl);

  }

  /** reads the filters of a FireWallClassLoader via reflection */
  private static ClassLoaderData handleFWCL(ClassLoader cl) {
    FireWallClassLoaderData classLoaderData = null;
    String[] filters = null;
    String[] negativeFilters = null;

    // Each filter list is read by reflection in its own try, so if one getter is missing or fails,
    // that list becomes empty and the other is still read.
    try {
      Class fwcl = cl.getClass();
      Method method = fwcl.getMethod("getFilters", new Class[] {});
      filters = (String[]) method.invoke(cl, (Object[]) null);
    } catch (Exception e) {
      filters = new String[0];
    }
    try {
      Class fwcl = cl.getClass();
      Method method = fwcl.getMethod("getNegativeFilters", new Class[] {});
      negativeFilters = (String[]) method.invoke(cl, (Object[]) null);
    } catch (Exception e) {
      negativeFilters = new String[0];
    }

    classLoaderData = new FireWallClassLoaderData(cl);
    // The guard skips a getter that returned null.
    if (filters != null) {
      for (int i = 0; i < filters.length; i++) {
        classLoaderData.addFilter(filters[i]);
      }
    }
    if (negativeFilters != null) {
      for (int i = 0; i < negativeFilters.length; i++) {
        classLoaderData.addNegativeFilter(negativeFilters[i]);
      }
    }

    return classLoaderData;
  }

  private static ClassLoaderData handleReloadingWCL(ReloadingWrapperClassLoader cl) {
    // The wrapped delegate is described first, then attached to the wrapper's data.
    ClassLoaderData data = getClassLoaderData(cl.getDelegate());
    return new ReloadingWrapperClassLoaderData(cl, data);
  }

  private static ClassLoaderData handleBPCL(BytesProviderClassLoader cl) {
    // Records only the URL of the bytes provider; no nested loaders are followed.
    return new BytesProviderClassLoaderData(cl, cl.getBytesProvider().getURL());
  }

  private static ClassLoaderData handleBPDelCL(BytesProviderDelegationClassLoader cl) {
    BytesProviderDelegationClassLoaderData data = new BytesProviderDelegationClassLoaderData(cl, cl.getBytesProvider().getURL());
    ClassLoader[] cls = cl.getAdditionalLoaders();
    for (int i = 0; i < cls.length; i++) {
      data.addDelegateClassLoaderData(getClassLoaderData(cls[i]));
    }
    return data;
  }

  private static ClassLoaderData handleBPPDCL(BytesProviderPreferenceDelegationClassLoader cl) {
    BytesProviderPreferenceDelegationClassLoaderData data = new BytesProviderPreferenceDelegationClassLoaderData(cl, cl
        .getBytesProvider().getURL());
    // Preference loaders and additional loaders are recursed into and stored as separate groups.
    ClassLoader[] preferenceLoaders = cl.getPreferenceLoaders();
    for (int i = 0; i < preferenceLoaders.length; i++) {
      data.addPreferenceDelegateClassLoaderData(getClassLoaderData(preferenceLoaders[i]));
    }
    ClassLoader[] cls = cl.getAdditionalLoaders();
    for (int i = 0; i < cls.length; i++) {
      data.addDelegateClassLoaderData(getClassLoaderData(cls[i]));
    }
    return data;
  }

  private static ClassLoaderData handleGenericClassLoader(ClassLoader cl) {
    return new ClassLoaderData(cl);
  }

  private static ClassLoaderData handleURLCECL(URLClassLoaderCE cl) {
    URLClassLoaderCEData data = new URLClassLoaderCEData(cl);
    // URLs are stored as strings in getURLs order before the delegates are described.
    URL[] urls = cl.getURLs();
    for (int i = 0; i < urls.length; i++) {
      data.addURL(urls[i].toString());
    }
    ClassLoader[] cls = cl.getDelegates();
    for (int i = 0; i < cls.length; i++) {
      data.addDelegateClassLoaderData(getClassLoaderData(cls[i]));
    }
    return data;
  }

  private static ClassLoaderData handleURLClassLoader(URLClassLoader cl) {
    URLClassLoaderData data = new URLClassLoaderData(cl);
    // Records only this loader's URLs; its parent is described only by getClassLoaderConfig's
    // chain.
    URL[] urls = cl.getURLs();
    for (int i = 0; i < urls.length; i++) {
      data.addURL(urls[i].toString());
    }
    return data;
  }
}
