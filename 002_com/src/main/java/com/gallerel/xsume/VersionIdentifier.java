/*
 * Value key pairing a channel with a package name, compared by both strings so it can serve as a
 * hash map key.
 */
package com.gallerel.xsume;

/**
 * A unique identifier for a package within a channel.
 * 
 */
public class VersionIdentifier
{
  String channel;
  String name;

  /**
   * Construct an identifier for a name within a channel
   */
  public VersionIdentifier(String channelName, String identifierName)
  {
    // Rejecting nulls here lets equals and hashCode call methods on both fields without checks.
    if ((channelName == null) || (identifierName == null))
    {
      throw new NullPointerException("No arguments to VersionIdentifer can be null");
    }
    channel = channelName;
    name = identifierName;
  }

  public boolean equals(Object other)
  {
    if (other instanceof VersionIdentifier)
    {
      VersionIdentifier o = (VersionIdentifier)other;
      return (o.channel.equals(channel) && o.name.equals(name));
    }
    else
    {
      return false;
    }
  }

  public int hashCode()
  {
    // Hashes the joined form, e.g. channel main and name core give main/core, so equal identifiers
    // always hash alike.
    return new StringBuffer().append(channel).append("/").append(name).toString().hashCode();
  }
  
  public String toString()
  {
    return channel + "." + name;
  }
  
  public String getChannel()
  {
    return channel;
  }
  
  public String getName()
  {
    return name;
  }
}
