package com.gallerel.servlet.classloaderservlet;

import java.util.List;

class BytesProviderPreferenceDelegationClassLoaderData extends BytesProviderDelegationClassLoaderData {
  
  /**
   * Kept separate from the ordinary delegates inherited from the parent class.
   */
  private List preferenceDelegates = java.util.Collections.synchronizedList(new java.util.LinkedList());

  
  BytesProviderPreferenceDelegationClassLoaderData(ClassLoader classLoader, String URL) { 
    super(classLoader, URL);
  }

  /**
   * adds the classLoaderData to the list of preferenceDelegates
   * @param      classLoaderData the preferenceDelegate to add
   */
  void addPreferenceDelegateClassLoaderData(ClassLoaderData classLoaderData) {
    preferenceDelegates.add(classLoaderData);
  }

  /**
   * returns an array of the preferenceDelegates of this class loader
   * @return     the preference delegate data
   */
  ClassLoaderData[] getPreferenceDelegateData() {
    // Snapshot array; empty when no preference delegates were added.
    return (ClassLoaderData[])preferenceDelegates.toArray(new ClassLoaderData[0]);
  }
  
  String getType() {
    return "BytesProviderPreferenceDelegationClassLoader";
  }

}
