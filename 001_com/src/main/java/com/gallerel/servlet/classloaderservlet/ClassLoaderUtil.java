/*
 * Walks class loader hierarchies in two ways: findClassLoader does a depth-first search for a
 * loader whose string form equals a given name, and getClassLoaderConfig builds a
 * ClassLoaderConfig with one entry per loader in a parent chain. Both look inside wrapper and
 * delegating loaders, recursing into the loaders they hold: a wrapped delegate, URLClassLoaderCE
 * delegates, preference loaders and additional loaders. getClassLoaderData picks a handler by the
 * runtime type of each loader, and the handlers call back into getClassLoaderData for nested
 * loaders, so the data forms a tree. All methods are static and share no state.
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

public class ClassLoaderUtil
{
   /**
    * Searches a class loader hierarchy, starting at the given loader and moving up through
    * its parents and delegates, for a class loader matching a specified name
    * @param loader the class loader
    * @param name the class loader name
    * @return the class loader matching the name or null if not found.
    */
   public static ClassLoader findClassLoader( ClassLoader loader, final String name )
   {
      // Each level is tested itself first; then the loaders it delegates to are searched
      // recursively, and only then does the walk move on to the parent. A match inside a delegate
      // therefore wins over a match further up the chain.
      for (ClassLoader loaderParent = loader; loaderParent != null; loaderParent = loaderParent.getParent())
      {
         // The match is on the loader's toString() value, because concatenating with "" converts
         // the loader to its string form; a null name throws NullPointerException here.
         if( name.equals( loaderParent + "" ) )
         {
            return loaderParent;
         }
         if( loaderParent instanceof ReloadingWrapperClassLoader )
         {
            // The recursive call also walks the delegate's own parent chain, not just the delegate
            // itself.
            ClassLoader cl = findClassLoader( ((ReloadingWrapperClassLoader) loaderParent).getDelegate(), name );
            if(cl != null)
            {
               return cl;
            }
         }
         if( loaderParent instanceof URLClassLoaderCE )
         {
            ClassLoader delegates[] = ((URLClassLoaderCE) loaderParent).getDelegates();
            // Delegates are searched in array order, and the first hit is returned.
            for ( int i = 0; i < delegates.length; i++ )
            {
               ClassLoader cl = findClassLoader( delegates[i], name );
               if(cl != null)
               {
                  return cl;
               }
            }
         }
         // A loader that is an instance of several of these types is searched through every
         // matching block, in the order written here.
         if( loaderParent instanceof BytesProviderPreferenceDelegationClassLoader)
         {
            ClassLoader delegates[] = ((BytesProviderPreferenceDelegationClassLoader) loaderParent).getPreferenceLoaders();
            for ( int i = 0; i < delegates.length; i++ )
            {
               ClassLoader cl = findClassLoader( delegates[i], name );
               if(cl != null)
               {
                  return cl;
               }
            }
         }
         if( loaderParent instanceof BytesProviderDelegationClassLoader )
         {
            ClassLoader delegates[] = ((BytesProviderDelegationClassLoader) loaderParent).getAdditionalLoaders();
            for ( int i = 0; i < delegates.length; i++ )
            {
               ClassLoader cl = findClassLoader( delegates[i], name );
               if(cl != null)
               {
                  return cl;
               }
            }
         }
      }
      // Reached only when the whole chain and every nested delegate has been searched without a
      // match.
      return null;
   }
   
   /**
    * Example: for loader C whose parent is B, whose parent is the root A, the config receives data
    * for A, then B, then C, so the topmost ancestor comes first.
    */
   public static com.gallerel.servlet.classloaderservlet.ClassLoaderConfig getClassLoaderConfig( ClassLoader loader )
   {
      com.gallerel.servlet.classloaderservlet.ClassLoaderConfig ret = new
         com.gallerel.servlet.classloaderservlet.ClassLoaderConfig();
      LinkedList l = new LinkedList();
      
      for (ClassLoader loaderParent = loader; loaderParent != null; loaderParent = loaderParent.getParent())
      {
         // Adding each loader at the front reverses the child-to-parent walk into parent-to-child
         // order.
         l.addFirst( loaderParent );
      }
      
      ClassLoader tmp;
      for ( Iterator i = l.iterator(); i.hasNext(); )
      {
         tmp = (ClassLoader) i.next();
         ret.addClassLoaderData( getClassLoaderData( tmp ) );
      }
      return ret;
   }
   
   /**
    * The first branch that matches wins, so a loader that fits several types is described only by
    * the earliest one. Plain URLClassLoader is tried after URLClassLoaderCE, and any other loader
    * falls through to the generic case.
    */
   private static ClassLoaderData getClassLoaderData( ClassLoader loader ) 
   {
      // FireWallClassLoader is recognised by its exact class name rather than by instanceof, so a
      // subclass of it falls through to the later checks; its getters are then reached through
      // reflection in handleFWCL.
      if ( loader.getClass().getName().equals(
              "com.gallerel.common.classloading.FireWallClassLoader" ) )
      {
         return handleFWCL( loader );
      }
      else if ( loader instanceof ReloadingWrapperClassLoader )
      {
         return handleReloadingWCL( (ReloadingWrapperClassLoader) loader );
      }
      else if ( loader instanceof BytesProviderPreferenceDelegationClassLoader )
      {
         return handleBPPDCL( (BytesProviderPreferenceDelegationClassLoader) loader );
      }
      else if ( loader instanceof BytesProviderDelegationClassLoader )
      {
         return handleBPDelCL( (BytesProviderDelegationClassLoader) loader );
      }
      else if ( loader instanceof BytesProviderClassLoader )
      {
         return handleBPCL( (BytesProviderClassLoader) loader );
      }
      else if ( loader instanceof URLClassLoaderCE )
      {
         return handleURLCECL( (URLClassLoaderCE) loader );
      }
      else if ( loader instanceof URLClassLoader )
      {
         return handleURLClassLoader( (URLClassLoader) loader );
      }
      else 
      {
         return handleGenericClassLoader( loader );
      }
   }
   
   /**
    * Any failure to obtain filters turns into an empty list instead of failing the whole report.
    * This covers a missing method, an access or invocation error, and a result that is not a
    * String[].
    */
   private static ClassLoaderData handleFWCL( ClassLoader loader )
   {
      String[] filters = null;
      String[] negativeFilters = null;
      try
      {
         Method m = loader.getClass().getMethod( "getFilters", new Class[0] );
         filters = (String[]) m.invoke( loader, new Object[0] );
      }
      catch ( Exception e )
      {
         filters = new String[0];
      }
      try
      {
         Method m = loader.getClass().getMethod( "getNegativeFilters", new Class[0] );
         negativeFilters = (String[]) m.invoke( loader, new Object[0] );
      }
      catch ( Exception e )
      {
         negativeFilters = new String[0];
      }
      com.gallerel.servlet.classloaderservlet.FireWallClassLoaderData data = new
         com.gallerel.servlet.classloaderservlet.FireWallClassLoaderData( loader );
      
      // The reflective call may return null, so a null array adds no filters instead of throwing.
      if( filters != null )
      {
         for ( int i = 0;  i < filters.length; i++ )
         {
            data.addFilter( filters[i] );
         }
      }
      
      if( negativeFilters != null )
      {
         for ( int i = 0;  i < negativeFilters.length; i++ )
         {
            data.addNegativeFilter( negativeFilters[i] );
         }         
      }
      return data;
   }
   
   private static ClassLoaderData handleReloadingWCL( ReloadingWrapperClassLoader rwcl )
   {
      // The wrapper's data embeds the data of the loader it wraps, built by recursion.
      ClassLoaderData cld = getClassLoaderData( rwcl.getDelegate() );
      return new com.gallerel.servlet.classloaderservlet.ReloadingWrapperClassLoaderData( rwcl, cld );
   }
   
   private static ClassLoaderData handleBPCL( BytesProviderClassLoader bpcl )
   {
      // Only the URL of the loader's bytes provider is recorded; there are no nested loaders to
      // describe.
      return new com.gallerel.servlet.classloaderservlet.BytesProviderClassLoaderData( bpcl,
         bpcl.getBytesProvider().getURL() );
   }
   
   private static ClassLoaderData handleBPDelCL( BytesProviderDelegationClassLoader bpdcl )
   {
      com.gallerel.servlet.classloaderservlet.BytesProviderDelegationClassLoaderData cld = new
         com.gallerel.servlet.classloaderservlet.BytesProviderDelegationClassLoaderData( bpdcl,
            bpdcl.getBytesProvider().getURL() );
      
      // Each additional loader is described recursively and recorded as a delegate.
      ClassLoader[] delegates = bpdcl.getAdditionalLoaders();
      for ( int i = 0;  i < delegates.length; i++ )
      {
         cld.addDelegateClassLoaderData( getClassLoaderData( delegates[i] ) );
      }
      return cld;
   }
   
   private static ClassLoaderData handleBPPDCL( BytesProviderPreferenceDelegationClassLoader bpcl )
   {
      com.gallerel.servlet.classloaderservlet.BytesProviderPreferenceDelegationClassLoaderData cld = new
         com.gallerel.servlet.classloaderservlet.BytesProviderPreferenceDelegationClassLoaderData( bpcl,
            bpcl.getBytesProvider().getURL() );
      
      // Preference loaders are recorded separately from additional loaders, and before them.
      ClassLoader[] delegates = bpcl.getPreferenceLoaders();
      for ( int i = 0; i < delegates.length; i++ )
      {
         cld.addPreferenceDelegateClassLoaderData( getClassLoaderData( delegates[ i ] ) );
      }
      delegates = bpcl.getAdditionalLoaders();
      for ( int i = 0; i < delegates.length; i++ )
      {
         cld.addDelegateClassLoaderData( getClassLoaderData( delegates[ i ] ) );
      }
      return cld;
   }
   
   /**
    * Fallback for unrecognised loaders; it records just the loader itself, with no URLs or
    * delegates.
    */
   private static ClassLoaderData handleGenericClassLoader( ClassLoader loader )
   {
      return new ClassLoaderData( loader );
   }
   
   private static ClassLoaderData handleURLCECL( URLClassLoaderCE urlcecl )
   {
      com.gallerel.servlet.classloaderservlet.URLClassLoaderCEData cld = new
         com.gallerel.servlet.classloaderservlet.URLClassLoaderCEData( urlcecl );
      
      // URLs are stored as strings, followed by the recursively described delegates.
      URL[] urls = urlcecl.getURLs();
      for ( int i = 0;  i < urls.length; i++)
      {
         cld.addURL( urls[i].toString() );
      }
      
      ClassLoader delegates[] = urlcecl.getDelegates();
      for ( int i = 0; i < delegates.length; i++ )
      {
         cld.addDelegateClassLoaderData( getClassLoaderData( delegates[i] ) );
      }
      return cld;
   }
   
   private static ClassLoaderData handleURLClassLoader( URLClassLoader urlcl )
   {
      URLClassLoaderData cld = new URLClassLoaderData( urlcl );
      
      // A plain URLClassLoader yields its URLs only; its parents are covered by the chain walk in
      // getClassLoaderConfig.
      URL[] urls = urlcl.getURLs();
      for ( int i = 0;  i < urls.length; i++)
      {
         cld.addURL( urls[i].toString() );
      }
      return cld;
   }
}
