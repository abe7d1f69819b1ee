/*
 * Key pairing a channel with a name for the version maps. Equality and hashing both use the two
 * fields: ("core","lib") hashes as "core/lib" and prints as core.lib.
 */
package com.gallerel.xsume;

public class VersionIdentifier {

	String channel;
	String name;
	
	public VersionIdentifier( String channel, String name ) {
		if ( channel == null || name == null ) {
			throw new NullPointerException( "No arguments to " +
					"VersionIdentifer can be null" );
		}
		this.channel = channel;
		this.name = name;
	}
	
	public boolean equals( Object other ) {
		if ( other instanceof VersionIdentifier ) {
			VersionIdentifier o = (VersionIdentifier)other;
			return o.channel.equals( channel ) && o.name.equals( name );
		}
		return false;
	}
	
	public int hashCode() {
		return ( channel + "/" + name ).hashCode(); // $NON-NLS-1$
	}
	
	public String toString() {
		return channel + "." + name; // $NON-NLS-1$
	}

	public String getChannel() {
		return channel;
	}

	public String getName() {
		return name;
	}

}
