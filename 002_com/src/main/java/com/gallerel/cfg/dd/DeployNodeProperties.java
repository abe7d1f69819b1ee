package com.gallerel.cfg.dd;

/**
Command-line utility that prints the name and IP address of a deploy node.
*/
public class DeployNodeProperties {
    
    /**
    Protected constructor prevents instantiation (class has only static
    methods)
    */
    protected DeployNodeProperties() {
        // Throwing here also stops subclasses from creating instances.
        throw new UnsupportedOperationException();
    }
    
    /**
    Debugging utility:  main cmd-line entry point
    */
    public static void main(String[] args) {
        DeployNode dn = null;
        
        // An optional first argument names the host to resolve; otherwise the local machine is
        // used.
        if (args.length > 0)
            dn = new DeployNode(args[0]);
        else
            dn = new DeployNode();
        
        System.out.println("deploy.node.name = " + dn.getName());
        System.out.println("deploy.node.ip =  " + dn.getIPAddress());
        
        // Exits explicitly with status 0 after printing.
        System.exit(0);
    }
    
}
