package com.gallerel.servlet.classloaderservlet;

import java.util.List;

class BytesProviderDelegationClassLoaderData extends BytesProviderClassLoaderData {
  
  /**
   * Synchronized because delegates may be added while another thread reads them.
   */
  private List delegates = java.util.Collections.synchronizedList(new java.util.LinkedList());

  
  BytesProviderDelegationClassLoaderData(ClassLoader classLoader, String URL) { 
    super(classLoader, URL);
  }

  /**
   * adds the classLoaderData to the list of delegates
   * @param      classLoaderData the delegate to add
   */
  void addDelegateClassLoaderData(ClassLoaderData classLoaderData) {
    delegates.add(classLoaderData);
  }

  /**
   * returns an array of the delegates of this class loader
   * @return     the delegate data
   */
  ClassLoaderData[] getDelegateData() {
    // Returns a snapshot array, so later additions do not affect a caller's copy; empty list gives
    // a zero-length array.
    return (ClassLoaderData[])delegates.toArray(new ClassLoaderData[0]);
  }
  
  String getType() {
    return "BytesProviderDelegationClassLoader";
  }

}
