package com.elvinex.jcert;

/**
Container for basic constraints extension values.
Instances hold X.509 extension "Basic Constraints" values.
*/
public class JCertBasicConstraints
{
    /**
     * A non-CA uses depth -1; equals compares depth too, so any non-CA instance must carry -1 to
     * equal this one.
     */
    static final JCertBasicConstraints notCA =
        new JCertBasicConstraints(false, -1);
    static final JCertBasicConstraints unlimitedCA =
        new JCertBasicConstraints(true, Integer.MAX_VALUE);

    private boolean ca;
    private int depth;

    /**
    Creates a CA constraint. The argument must be a non-negative integer; 
    the value Integer.MAX_VALUE is used to represent an unlimited path length. 
    */
    JCertBasicConstraints(int depth)
    {
        // The depth is not validated here; callers must pass a non-negative value or
        // Integer.MAX_VALUE.
        this(true, depth);
    }

    /**
    Non-public constructor: use the constants notCA and unlimitedCA
    or the depth constructor. 
    */
    private JCertBasicConstraints(boolean ca, int pathLength)
    {
        this.ca = ca;
        depth = pathLength;
    }

    /**
    Equality check returns true if param is also a JCertBasicConstraints object
    with the same values. For unlimited path length, the depth of 
    Integer.MAX_VALUE should be used, not -1.
    */
    public boolean equals(Object o)
    {
        return (o!=null && o instanceof JCertBasicConstraints &&
            ((JCertBasicConstraints) o).ca == ca &&
            ((JCertBasicConstraints) o).depth== depth);
    } 

    /**
    Returns the depth: a non-negative value or the special value
    Integer.MAX_VALUE to represent an unlimited path length. 
    */
    public int getDepth()
    {
        return depth;
    }

    /**
    Returns a hash key based on the object's values. 
    */
    public int hashCode()
    {
        // For a CA all bits of depth are inverted, e.g. depth 0 hashes to -1 and the non-CA depth
        // -1 hashes to -1 as well; the collision is allowed since equals still separates them.
        return depth^(ca ? 0xffffffff : 0x00000000);
    }

    /**
    Returns true only if the basic constraints extension asserts "isCA". 
    */
    public boolean isCA()
    {
        return ca;
    }

    /** 
    Returns true if the basic constraints certificate path length 
    is set to unlimited. 
    */
    public boolean isUnlimited()
    {
        return (depth==Integer.MAX_VALUE);
    }

    /**
    Returns a text description of the constraints. 
    */
    public String toString()
    {
        if (!ca) {
            return "not CA";
        }
        // Checked before printing the number so the unlimited sentinel never appears as
        // 2147483647.
        if (depth==Integer.MAX_VALUE) {
            return "unlimited";
        }
        return new StringBuffer().append("depth ").append(depth).toString();
    }
}
