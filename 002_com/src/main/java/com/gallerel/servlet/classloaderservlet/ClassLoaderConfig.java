/*
 * Collects ClassLoaderData entries in insertion order in a synchronized list. getClassLoaderData
 * returns an array snapshot, which is empty if nothing was added.
 */
package com.gallerel.servlet.classloaderservlet;

import java.util.List;

class ClassLoaderConfig
{
 //List of ClassLoaderData
  private List classLoaderData = 
    java.util.Collections.synchronizedList(new java.util.LinkedList());
  
  ClassLoaderConfig()
  {
  }  
  
  void addClassLoaderData(ClassLoaderData data)
  {
    classLoaderData.add(data);
  }  

  ClassLoaderData[] getClassLoaderData()
  {
    return (ClassLoaderData[])classLoaderData.toArray(new ClassLoaderData[0]);
  }  

}
