/*
 * Resolves the host named by the first argument, or the local host, and prints its node name and
 * IP.
 */
package com.gallerel.cfg.dd;

public class DeployNodeProperties
{
    public static void main(String args[])
    {
	DeployNode node = null;

	if ( args.length > 0 )
	    node = new DeployNode(args[0]);
	else
	    node = new DeployNode();

	System.out.println("deploy.node.name = "+node.getName());
	System.out.println("deploy.node.ip =  "+node.getIPAddress());
	System.exit(0);
    }
}
