package com.gallerel.xsume.registry.dependencytree;

import com.gallerel.xsume.registry.PackageSection;
import com.gallerel.xsume.registry.Registry;
import com.gallerel.xsume.registry.RegistryException;
import com.gallerel.xutil.parser.VariableResolver;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**
	A data structure that contains a node for each package in the registry.
 **/

public class DependencyTree
{
	private static Logger log = Logger.getLogger( DependencyTree.class);
	Map nodes = new HashMap();
	Registry registry;
	VariableResolver resolver;
	Map mutableSubs;

	DependencyTree( Registry registry, VariableResolver resolver, Map mutableSubs)
	{
		this.registry = registry;
		this.resolver = resolver;
		this.mutableSubs = mutableSubs;
	}

	public Registry getRegistry(){ return( registry);}
	public Map getMutableSubs(){ return( mutableSubs);}
	public VariableResolver getVariableResolver(){ return( resolver);}

	/**
		@return all nodes of this tree.
	**/
	public Collection getNodes()
	{
		return( Collections.unmodifiableCollection( nodes.values()));
	}

	/**
		@return the nodes to uninstall: packages that are not new and are either redundant or out of date.
	**/
	public Collection getNodesToUninstall()
	{
		// Works on a copy, so removing entries never changes the tree's own map.
		Collection res = new HashSet( nodes.values());
		for( Iterator it = res.iterator(); it.hasNext();)
		{
			DependencyTreeNode node = (DependencyTreeNode)it.next();
			log.debug( "getNodesToUninstall() checking node " + node);
			// A node is kept only when it is not new and is redundant or out of date. For example,
			// an installed node that is up to date but redundant is kept, while a new node is
			// always dropped.
			if( !( (!node.isNewPackage()) && (node.isRedundant() || !node.isUpToDate())))
			{
				log.debug( "Node " + node + " not to be uninstalled, !isRedundant()=" + !node.isRedundant() + ", isNewPackage()=" + node.isNewPackage() + ", isUpToDate()="+node.isUpToDate());
				log.debug( node.getDependencies());
				it.remove();
			}
		}
		return( Collections.unmodifiableCollection( res));
	}

	/**
		@return the nodes that represent packages that we need to install.
		These are the non-redundant packages that are new or out of date.
	**/
	public Collection getNodesToInstall()
	{
		Collection res = new HashSet( nodes.values());
		for( Iterator it = res.iterator(); it.hasNext();)
		{
			DependencyTreeNode node = (DependencyTreeNode)it.next();
			log.debug( "getNodesToInstall() checking node " + node);
			// A node is dropped if it is redundant, or if it is already installed and up to date.
			// A new, non-redundant node is always installed, even when it reports up to date.
			if( node.isRedundant() || ( ( !node.isNewPackage()) && node.isUpToDate()))
			{
				log.debug( "Node " + node + " is to be removed, isRedundant()=" + node.isRedundant() + ", !isNewPackage()=" + ( !node.isNewPackage()) + ", isUpToDate()="+node.isUpToDate());
				it.remove();
			}
		}
		return( Collections.unmodifiableCollection( res));
	}

	public void addNode( DependencyTreeNode node)
		throws RegistryException
	{
		// Nodes are keyed by their package identifier, so adding a second node with the same
		// identifier replaces the first.
		this.nodes.put( makeKey( node.getPackageSection()), node);
	}

	/**
		Returns the node within this tree that represents the given package identifier
		@param channel name of the channel that the package is hosted in
		@param name name of the package
		@param version version of the package
		@param packagetype type of the package
		@return the node if it exists within this tree, null if not.
	**/
	public DependencyTreeNode getNode( String channel, String name, String version, String packagetype)
	{
		return( (DependencyTreeNode)this.nodes.get( makeKey( channel, name, version, packagetype)));
	}

	public DependencyTreeNode getNode( PackageSection ps)
		throws RegistryException
	{
		// The identifier is resolved against this tree's mutableSubs, so lookups match the keys
		// used in addNode.
		return( getNode( ps.getPackageIdentifier( mutableSubs).getChannel(), ps.getPackageIdentifier( mutableSubs).getComponent(), ps.getPackageIdentifier( mutableSubs).getVersion(), ps.getPackageIdentifier( mutableSubs).getPackagetype()));
	}

	private String makeKey( PackageSection ps)
		throws RegistryException
	{
		return( makeKey( ps.getPackageIdentifier( mutableSubs).getChannel(), ps.getPackageIdentifier( mutableSubs).getComponent(), ps.getPackageIdentifier( mutableSubs).getVersion(), ps.getPackageIdentifier( mutableSubs).getPackagetype()));
	}

	private String makeKey( String channel, String componentName, String version, String packageType)
	{
		// Example: channel "c", name "a-b", version "1", type "t" gives "c/a-b-1-t". Because '-'
		// can also occur inside the parts, two different identifiers can produce the same key.
		return( channel + '/' + componentName + '-' + version + '-' + packageType);
	}
}
