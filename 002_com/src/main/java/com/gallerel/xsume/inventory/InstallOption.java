/*
 * Holds a named install option: a non-empty array of root packages and, optionally, one condition
 * string per root package, matched by position. The constructor checks the arrays and computes the
 * hash once. equals compares the names, then the root packages regardless of their order, then
 * each package's condition. hashCode returns the stored sum, which also ignores order, so the two
 * stay consistent.
 */
package com.gallerel.xsume.inventory;

import com.gallerel.xsume.api.PackageIdentifier;

import java.util.Arrays;

import org.apache.log4j.Logger;

public class InstallOption {

  private static Logger log = Logger.getLogger(InstallOption.class);

  private String name;

  private PackageIdentifier[] rootPackages;

  private String[] conditions;

  /**
   * Sum of the name's hash and the hash of every root package and condition, computed once in the
   * constructor; because it is a sum, order does not matter, e.g. packages [p, q] and [q, p] give
   * the same value.
   */
  int hashCode;

//
// CONSTRUCTOR
//
  public InstallOption(String optionName, PackageIdentifier[] rootPackageArray) {
    this(optionName, rootPackageArray, null);
  }

  /**
   * Throws IllegalArgumentException for a null or empty root array, or when the condition count
   * differs from the root count. A null name, or a null element in either array, throws
   * NullPointerException while the hash is summed.
   */
  public InstallOption(String optionName, PackageIdentifier[] rootPackageArray,
                       String[] conditionArray) {

    log.debug("Creating InstallOption name=" + optionName +
              " with " + (rootPackageArray != null ? rootPackageArray.length : 0) +
              " root packages and  " + (conditionArray != null ? conditionArray.length : 0) +
              " conditions");
    name = optionName;
    rootPackages = rootPackageArray;
    conditions = conditionArray;
    if (rootPackages == null || rootPackages.length == 0) {
      throw new IllegalArgumentException("Must specify an array of root packages");
    }
    // Conditions run parallel to root packages, with conditions[i] applying to rootPackages[i];
    // since the root array is non-empty, a non-null conditions array always has at least one
    // entry.
    if (conditions != null && conditions.length != rootPackages.length) {
      throw new IllegalArgumentException("Must specify a condition for each root package, " +
                                         "there are " + conditions.length + " conditions specified " +
                                         "for " + rootPackages.length + " root packages");
    }

    hashCode = name.hashCode();
    for (int i = 0; i < rootPackages.length; i++) {
      hashCode += rootPackages[i].hashCode();
    }
    if (conditions != null) {
      for (int i = 0; i < conditions.length; i++) {
        hashCode += conditions[i].hashCode();
      }
    }

    log.debug("InstallOption hashCode=" + hashCode);
  }

//
// ACCESSORS
//
  public String getName() {
    return name;
  }

  public PackageIdentifier[] getRootPackages() {
    return rootPackages;
  }

  public String[] getConditions() {
    return conditions;
  }

  /**
   * Given the constructor's length check, this is true exactly when conditions is non-null.
   */
  public boolean hasConditionalRootPackages() {
    return conditions != null && conditions.length > 0;
  }

//
// Object Methods
//
  public String toString() {
    String value = "[InstallOption: name=" + name + ", rootPackages=(";

    for (int i = 0; i < rootPackages.length; i++) {
      value += rootPackages[i];
      if (i < rootPackages.length - 1) {
        value += ", ";
      }
    }

    value += ")";

    if (hasConditionalRootPackages()) {
      value += ", conditions=(";
      for (int i = 0; i < conditions.length; i++) {
        value += conditions[i];
        if (i < conditions.length - 1) {
          value += ",";
        }
      }
      value += ")";
    }
    value += "]";

    return value;
  }

  /**
   * Root packages are compared by membership, so their order is ignored. For each pair of equal
   * packages, the conditions at their own indexes must be equal. Example: packages (p, q) with
   * conditions (c1, c2) equal packages (q, p) with conditions (c2, c1).
   */
  public boolean equals(Object obj) {
    if (obj instanceof InstallOption) {
      InstallOption option = (InstallOption) obj;

      log.debug("equals this=" + this + ", obj=" + option);

      if (!option.getName().equals(getName())) {
        return false;
      }

      if (option.getRootPackages() == null && getRootPackages() != null) {
        return false;
      }
      if (getRootPackages() == null && option.getRootPackages() != null) {
        return false;
      }

      // Are both InstallOptions conditional?
      if (hasConditionalRootPackages() != option.hasConditionalRootPackages()) {
        return false;
      }
      if (option.getConditions() == null && getConditions() != null) {
        return false;
      }
      if (getConditions() == null && option.getConditions() != null) {
        return false;
      }

      if (getRootPackages() != null && option.getRootPackages() != null) {
        if (option.getRootPackages().length != getRootPackages().length) {
          return false;
        }
        if (hasConditionalRootPackages() &&
            (option.getConditions().length != getConditions().length)) {
          return false;
        }

        for (int i = 0; i < getRootPackages().length; i++) {
          if (!Arrays.asList(option.getRootPackages()).contains(getRootPackages()[i])) {
            return false;
          }
          // Finds every index j where the other option holds the same package and compares the
          // conditions there; j and i differ when the two options list their packages in different
          // orders.
          for (int j = 0; j < option.getRootPackages().length; j++) {
            if (option.getRootPackages()[j].equals(getRootPackages()[i]) &&
                hasConditionalRootPackages()) {
              if (!option.getConditions()[j].equals(getConditions()[i])) {
                return false;
              }
            }
          }
        }

      }
      return true;
    }
    return false;
  }

  public int hashCode() {

    return hashCode;

  }

}
