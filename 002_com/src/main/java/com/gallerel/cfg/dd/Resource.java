/*
 * Describes a resource owned by a feature, named by the feature name plus a key, with its type
 * checked when built.
 */
package com.gallerel.cfg.dd;

public class Resource
{
  Resource(String renamedKey, String type, Feature feature)
  {
    // Only "directory", in any letter case, passes; any other type, including null, throws
    // InvalidResourceType.
    if (!validateType(type))
    {
        throw new InvalidResourceType(type);        
    }
    this.type = type;
    // For example, feature "core" with key "bindir" gives "core.bindir".
    this.name = feature.getName() + "." + renamedKey;
  }
  
  public String getName()
  {
    return this.name;
  }
  
  public String getType()
  {
    return this.type;
  }

  public static boolean validateType(String type)
  {
    if (("directory".equalsIgnoreCase(type)))
    {
        return true;
    }
        
    return false;
  }
    
  private String name;
  private String type;
}
