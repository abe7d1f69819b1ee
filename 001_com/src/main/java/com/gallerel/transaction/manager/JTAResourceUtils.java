package com.gallerel.transaction.manager;

import com.gallerel.transaction.manager.xa.XidImpl;

import javax.transaction.xa.Xid;

/**
 * Converts between Xid plus resource data and a flat objectId byte array; toObjectId and
 * fromObjectId must agree on field order and integer byte order.
 */
class JTAResourceUtils
{
    /**
     * Reads four bytes as a little-endian int; each byte is masked because the cast sign-extends,
     * e.g. bytes {0xFF,0,0,0} give 255, not -1.
     */
    private static int bytesToInt(byte[] b)
    {
        int value = 0;
        value |= (0x000000FF & b[0]);
        value |= (0x0000FF00 & ( ((int) b[1]) <<  8 ));
        value |= (0x00FF0000 & ( ((int) b[2]) << 16 ));
        value |= (0xFF000000 & ( ((int) b[3]) << 24 ));
        return value;
    }

    public static JTABranch fromObjectId(byte [] objectId)
    {
        XidImpl xid = null;
        int formatId = 0;
        byte [] xidBranchQual = null;
        byte [] otid = null;
        byte [] datasource = null;
        int resourceId = 0;

        byte[] byteLength;

        // Need to read all fields from the objectId, extracting each one.
        // Each variable-length field is preceded by an int holding its length.
        // Each integer is actually stored as an array of bytes.

        int position = 0;
        byteLength = new byte[4];

        // Fields are read back in exactly the order toObjectId writes them; an input shorter than
        // a declared length makes arraycopy throw.
        System.arraycopy(objectId, position, byteLength, 0, 4);
        position +=4;
        formatId = bytesToInt( byteLength );

        System.arraycopy(objectId, position, byteLength, 0, 4);
        position +=4;
        int length = bytesToInt( byteLength );

        // A negative length read here makes the array allocation fail.
        xidBranchQual = new byte[length];
        System.arraycopy(objectId, position, xidBranchQual, 0, length  );
        position +=length;

        System.arraycopy(objectId, position, byteLength, 0, 4);
        position +=4;
        length = bytesToInt( byteLength );

        otid = new byte[length];
        System.arraycopy(objectId, position, otid, 0, length  );
        position +=length;

        System.arraycopy(objectId, position, byteLength, 0, 4);
        position +=4;
        length = bytesToInt( byteLength );

        // The name bytes are decoded with the platform default charset, the same one getBytes uses
        // when encoding, so both ends must share it.
        datasource = new byte[length];
        System.arraycopy(objectId, position, datasource, 0, length  );
        position +=length;

        System.arraycopy(objectId, position, byteLength, 0, 4);
        position +=4;
        resourceId = bytesToInt( byteLength );

        // Only the Xid parts, resource id and name are rebuilt; nothing checks that the input ends
        // after the resource id.
        xid = new XidImpl(xidBranchQual, formatId, otid);
        JTABranch branch = new JTABranch(
           xid, resourceId, new String (datasource)
        );
 
        return branch;
    }

    private static byte[] intToBytes(int i) 
    { 
        byte[] b = new byte[4];
        // Little-endian order, matching bytesToInt: 0x01020304 becomes {0x04,0x03,0x02,0x01}.
        b[0] = (byte)i;
        b[1] = (byte)(i >>>  8);
        b[2] = (byte)(i >>> 16);
        b[3] = (byte)(i >>> 24);
        return b; 
    }

    public static byte [] toObjectId(
        Xid xid, int xarId, String jndiName
    )
    {
        // NOTE: resource name can be null or "";
        //       we need to set some name if this is the case.
        if (jndiName == null || jndiName.equals("")){
            // A name that was null or empty comes back from fromObjectId as this placeholder, not
            // as the original value.
            jndiName = "it_dummy";
        }

        byte [] formatBytes         = intToBytes(xid.getFormatId());
        byte [] branchQualBytes     = xid.getBranchQualifier();
        byte [] branchQualBytesLen  = intToBytes(branchQualBytes.length);
        byte [] otidBytes           = xid.getGlobalTransactionId();
        byte [] otidBytesLen        = intToBytes(otidBytes.length);
        byte [] datasourceBytes     = jndiName.getBytes(); 
        byte [] datasourceBytesLen  = intToBytes(datasourceBytes.length);
        byte [] resourceIdBytes     = intToBytes(xarId);

        // Use the Xid, the JNDI name and the resource ID to
        // create an objectId.
       
        // The object id is composed of the following information: 
        // int  - format id 
        // int  - Branch qualifier length
        // byte - Branch qualifier
        // int  - Transaction id length
        // byte - Transacation id
        // int  - jndi resource name length
        // byte - JNDI resource name
        // int  - resource id

        int totalLength = formatBytes.length         + branchQualBytesLen.length
                          + branchQualBytes.length   + otidBytesLen.length
                          + otidBytes.length         + datasourceBytesLen.length
                          + datasourceBytes.length   + resourceIdBytes.length;

        int position = 0;
        byte [] object_id = new byte[totalLength];

        System.arraycopy(formatBytes,        0, object_id, position, 
                         formatBytes.length             );
        position += formatBytes.length;

        System.arraycopy(branchQualBytesLen, 0, object_id, position, 
                         branchQualBytesLen.length      );
        position += branchQualBytesLen.length;

        System.arraycopy(branchQualBytes,    0, object_id, position, 
                         branchQualBytes.length         );
        position += branchQualBytes.length;

        System.arraycopy(otidBytesLen,       0, object_id, position, 
                         otidBytesLen.length            );
        position += otidBytesLen.length;

        System.arraycopy(otidBytes,          0, object_id, position,
                         otidBytes.length               );
        position += otidBytes.length;

        System.arraycopy(datasourceBytesLen, 0, object_id, position, 
                         datasourceBytesLen.length      );
        position += datasourceBytesLen.length;

        System.arraycopy(datasourceBytes,    0, object_id, position, 
                         datasourceBytes.length         );
        position += datasourceBytes.length;

        System.arraycopy(resourceIdBytes,    0, object_id, position, 
                         resourceIdBytes.length         );

        return object_id;
    }

}
