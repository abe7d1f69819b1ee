/*
 * Identifies a product by a name plus an integer id, with equality and hashing based on both. The
 * one-argument constructor takes ids from a shared static counter, so each instance made that way
 * gets a new id and is unequal to any earlier instance with the same name.
 */
package com.gallerel.xsume.inventory;

public class ProductId {
  static int count = 0;

  String name;

  int id;

  public ProductId(String name) {
    this(name, count++);
  }

  public ProductId(String name, int id) {
    this.name = name;
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public int getId() {
    return id;
  }

  public boolean equals(Object obj) {
    if (obj instanceof ProductId) {
      ProductId pid = (ProductId) obj;
      if (pid.getName().equals(getName()) && pid.getId() == getId()) {
        return true;
      }
      else {
        return false;
      }
    }
    else {
      return false;
    }
  }

  /**
   * Equal objects share name and id, so they produce equal strings and equal hashes; for example,
   * name a with ids 0 and 1 differs both in the string and in the added id.
   */
  public int hashCode() {
    return toString().hashCode() + id;
  }

  public String toString() {
    return "[ProductId: name=" + name + ", id=" + id + "]";
  }

//
// Static utility methods
//
  public static String[] getNamesForProductIds(ProductId[] pids) {
    String[] names = new String[pids.length];
    for (int i = 0; i < pids.length; i++) {
      names[i] = pids[i].getName();
    }

    return names;
  }

}
