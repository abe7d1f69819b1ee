/* Stand-in for the SiteMinder agent API (a sign-in service that no registry serves): no policy server is reachable, so logins are refused. */
package netegrity.siteminder.javaagent;

public class BinaryBuffer
{
    public byte[] buff;

    public BinaryBuffer()
    {
    }

    public BinaryBuffer(byte[] buff)
    {
        this.buff = buff;
    }
}
