/*
 * Opens an SSP connection and agrees on a protocol version with the server. GetSsp gives the
 * caller's attributes to a new Session, then CreateRequest writes a fixed handshake into the
 * session's output stream through an ASCII SspOutputStream. attach then yields the reply stream,
 * which ProcessReply reads into a table of attributes keyed by id. ProcessReply checks server
 * type, server version, selected SSP version and data types, then applies the charset and any
 * encryption to the session. It returns an Ssp7 or Ssp8, and every rejection surfaces as a
 * SQLException carrying a numbered message.
 */
package com.gallerel.sequelink.ssp;

import com.gallerel.sequelink.net.NetInputStream;
import com.gallerel.sequelink.net.NetOutputStream;
import com.gallerel.sequelink.net.NetworkException;
import com.gallerel.sequelink.net.Session;
import com.gallerel.slutil.UtilException;
import com.gallerel.slutil.UtilTransliterator;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Hashtable;

/**
 * This class is responsible for building a session and negotiating with the
 * database to determine the SSP version which will be used.
 */
public class SspFactory
{
    // SSP attributes

    static final int REQUESTED_MINSSP   = 1;
    /**
     * Attribute ids; CreateRequest sends ids 1, 2, 4, 5 and 8, while ProcessReply looks up ids 3,
     * 6, 7, 9, 10, 11 and 12 in the reply.
     */
    static final int REQUESTED_MAXSSP   = 2;
    static final int SELECTED_SSP       = 3;
    static final int INFO_CLIENTTYPE    = 4;
    static final int INFO_CLIENTVERSION = 5;
    static final int INFO_SERVERTYPE    = 6;
    static final int INFO_SERVERVERSION = 7;
    static final int REQUESTED_TYPES    = 8;
    static final int SELECTED_TYPES     = 9;
    static final int INFO_CHARSET       = 10;
    static final int INFO_ENCRYPTION    = 11;
    static final int INFO_ENC_INITVECT  = 12;

    // SSP supported DataTypes

    private static final int kSSP_SUPPORTS_NONE      = 0x00000000;
    /**
     * One bit per data type, so the flags can be ORed into a single mask.
     */
    private static final int kSSP_SUPPORTS_INT8      = 0x00000001;
    private static final int kSSP_SUPPORTS_INT16     = 0x00000002;
    private static final int kSSP_SUPPORTS_INT32     = 0x00000004;
    private static final int kSSP_SUPPORTS_CHAR      = 0x00000008;
    private static final int kSSP_SUPPORTS_BINARY    = 0x00000010;
    private static final int kSSP_SUPPORTS_REAL      = 0x00000020;
    private static final int kSSP_SUPPORTS_FLOAT     = 0x00000040;
    private static final int kSSP_SUPPORTS_TIME      = 0x00000080;
    private static final int kSSP_SUPPORTS_DATE      = 0x00000100;
    private static final int kSSP_SUPPORTS_TIMESTAMP = 0x00000200;
    private static final int kSSP_SUPPORTS_BCD       = 0x00000400;
    /**
     * All eleven flags ORed gives 0x7FF; this mask is both offered in REQUESTED_TYPES and required
     * exactly in the reply's SELECTED_TYPES.
     */
    static final int kSSP_SUPPORTED_TYPES   = kSSP_SUPPORTS_INT8 | kSSP_SUPPORTS_INT16 |
                                              kSSP_SUPPORTS_INT32 | kSSP_SUPPORTS_CHAR |
                                              kSSP_SUPPORTS_BINARY | kSSP_SUPPORTS_REAL |
                                              kSSP_SUPPORTS_FLOAT | kSSP_SUPPORTS_TIME |
                                              kSSP_SUPPORTS_DATE | kSSP_SUPPORTS_TIMESTAMP |
                                              kSSP_SUPPORTS_BCD;

    // various constants

    private static final int CLIENTTYPE_JDBC       = 2;

    private static final int SERVERTYPE_DATAACCESS = 1;
    private static final int SERVERTYPE_ADMIN      = 2;

    /**
     * Codes the server sends in INFO_ENCRYPTION; ProcessReply maps DES, 3DES and byte swap to
     * session indexes 0, 1 and 2, one lower than these codes.
     */
    private static final int ATTR_ENCRYPTION_NONE      = 0;
    private static final int ATTR_ENCRYPTION_DES       = 1;
    private static final int ATTR_ENCRYPTION_3DES      = 2;
    private static final int ATTR_ENCRYPTION_BYTESWAP  = 3;

    // min and max SSP versions supported

    private static final int SUPPORTED_MINSSP = 7;
    /**
     * The reply's SELECTED_SSP must fall within 7..8, and ProcessReply maps 7 to Ssp7 and 8 to
     * Ssp8.
     */
    private static final int SUPPORTED_MAXSSP = 8;


    /**
     * Sends the starting sequence to the server.
     */
    private static final void CreateRequest (SspOutputStream stream) throws SQLException
    {
        try
        {
            stream.writeSequeLink();

            // Attribute count; it must equal the number of encode calls below (five), or the
            // server would misread the request.
            stream.writeSSPFullInt32(5);

            // Each IntAttribute writes its id and value onto the stream in the order shown.
            new IntAttribute(REQUESTED_MINSSP, SUPPORTED_MINSSP).encode(stream);
            new IntAttribute(REQUESTED_MAXSSP, SUPPORTED_MAXSSP).encode(stream);
            new IntAttribute(INFO_CLIENTTYPE, CLIENTTYPE_JDBC).encode(stream);
            new IntAttribute(INFO_CLIENTVERSION, 1).encode(stream);
            new IntAttribute(REQUESTED_TYPES, kSSP_SUPPORTED_TYPES).encode(stream);

            return;
        }
        catch (IOException ioe)
        {
            // Any write failure is reported as a SQLException with message 7398.
            throw Message.Gen.getSqlException(7398);
        }
    }

    /**
     * Sends initial request to server, processes attributes in the reply
     * and determines which SSP implementation to return.
     *
     * @return an implementation of the SSP interface which the driver can use
     */
    public static final Ssp GetSsp (SspAttributes attributes) throws SQLException
    {
        Ssp ssp = null;
        NetInputStream databaseInStream = null;

        try
        {
            Session session = new Session();
            // Network attributes are applied before the output stream is requested from the
            // session.
            session.setNetAttributes(attributes);

            NetOutputStream databaseOutStream = session.getNetOutputStream();

            // The handshake uses ASCII on both streams because the server's charset is only known
            // after the reply is read.
            UtilTransliterator asciiTrans = UtilTransliterator.GetNewTransliterator("ASCII");
            SspOutputStream sspOut = new SspOutputStream(asciiTrans);
            sspOut.setOutputStream(databaseOutStream);

            // The request is written before attach, which takes the same output stream and returns
            // the stream the reply is read from.
            CreateRequest(sspOut);

            databaseInStream = session.attach(databaseOutStream);

            SspInputStream sspIn = new SspInputStream(asciiTrans);
            sspIn.setInputStream(databaseInStream);

            ssp = ProcessReply(sspIn, session);
        }
        catch (NetworkException netex)
        {
            throw Message.NetworkToSqlException(netex);
        }
        catch (UtilException uex)
        {
            // Transliterator errors become message 7452, with the underlying message appended.
            SQLException se = Message.Gen.getSqlException(7452);
            Message.Gen.addMessageToSQLException(se, uex.getMessage());
            throw se;
        }
        finally
        {
            // Runs on success and on failure; the input stream is closed only if attach got far
            // enough to return it.
            if (databaseInStream != null)
            {
                databaseInStream.close();
            }
        }

        return (ssp);
    }

    /**
     * Interprets the response sent back from the server and
     * creates a corresponding ssp object.
     */
    private static final Ssp ProcessReply (SspInputStream stream, Session session)
            throws SQLException
    {
        // Every path that leaves the try block without assigning sspVersion throws, so it is
        // always set before the version check at the end.
        int sspVersion, attrCharSet = 0, serverVersion = 0;
        String charset = "ASCII";

        try
        {
            stream.readSequeLink();

            // Attributes are keyed by id, so a repeated id keeps only the last one read; null
            // results from ReadAttribute are skipped but still count toward numAttrs.
            Hashtable aTable = new Hashtable();
            int numAttrs = stream.readSSPFullInt32();
            Attribute aAttr;
            for (int i = 0; i < numAttrs; i++)
            {
                aAttr = Attribute.ReadAttribute(stream);
                if (aAttr != null)
                {
                    aTable.put(new Integer(aAttr.id), aAttr);
                }
            }

            // A required attribute that is absent makes get return null, and the .data access
            // throws a NullPointerException, which is caught below as message 7429.
            IntAttribute serverType = ((IntAttribute)aTable.get(new Integer(INFO_SERVERTYPE)));
            if (serverType.data != SERVERTYPE_DATAACCESS)
            {
                throw Message.Gen.getSqlException(7429);
            }

            IntAttribute server = ((IntAttribute)aTable.get(new Integer(INFO_SERVERVERSION)));
            // Server versions below 0x05000000 are rejected with the same message as a wrong
            // server type.
            if (server.data < 0x05000000)
            {
                throw Message.Gen.getSqlException(7429);
            }
            serverVersion = server.data;

            IntAttribute selectedSSP = ((IntAttribute)aTable.get(new Integer(SELECTED_SSP)));
            if (selectedSSP.data < SUPPORTED_MINSSP || selectedSSP.data > SUPPORTED_MAXSSP)
            {
                throw Message.Gen.getSqlException(7429);
            }
            sspVersion = (selectedSSP.data);

            IntAttribute attrSSPselectedTypes = ((IntAttribute)aTable.get(new Integer(SELECTED_TYPES)));
            // Together these two checks demand an exact match: 0x3FF lacks the BCD bit and fails
            // the first check, while 0xFFF has the extra bit 0x800 and fails the second.
            if ((attrSSPselectedTypes.data & kSSP_SUPPORTED_TYPES) != kSSP_SUPPORTED_TYPES)
            {
                throw Message.Gen.getSqlException(7429);
            }
            if ((attrSSPselectedTypes.data | kSSP_SUPPORTED_TYPES) != kSSP_SUPPORTED_TYPES)
            {
                throw Message.Gen.getSqlException(7429);
            }

            // Charset stays "ASCII" when the server sends none, and it is passed on to the Ssp
            // constructor.
            AsciiAttribute ascAttrCharSet = ((AsciiAttribute)aTable.get(new Integer(INFO_CHARSET)));
            if (ascAttrCharSet != null)
            {
                charset = ascAttrCharSet.data;
            }

            // Encryption is optional; without this attribute the session is left unencrypted.
            IntAttribute encType = ((IntAttribute)aTable.get(new Integer(INFO_ENCRYPTION)));
            if (encType != null)
            {
                BinaryAttribute binaryattr;
                // the session numbers the encryption types from 0 (DES, 3DES, byte swap)
                switch (encType.data)
                {
                    case ATTR_ENCRYPTION_NONE:
                        break;

                    case ATTR_ENCRYPTION_DES:
                        // DES needs an initialization vector of exactly 8 bytes; a missing vector
                        // gives 7450, and a wrong length gives 7451 with the actual and expected
                        // lengths.
                        binaryattr = ((BinaryAttribute)aTable.get(new Integer(INFO_ENC_INITVECT)));
                        if (binaryattr == null)
                        {
                            throw Message.Gen.getSqlException(7450);
                        }
                        if (binaryattr.data.length != 8)
                        {
                            Object msgParams[] = new Object[2];
                            msgParams[0] = new Integer(binaryattr.data.length);
                            msgParams[1] = new Integer(8);
                            throw Message.Gen.getSqlException(7451, msgParams);
                        }
                        // Session index 0 selects DES.
                        session.setEncryption(0, binaryattr.data);
                        break;

                    case ATTR_ENCRYPTION_3DES:
                        binaryattr = ((BinaryAttribute)aTable.get(new Integer(INFO_ENC_INITVECT)));
                        if (binaryattr == null)
                        {
                            throw Message.Gen.getSqlException(7450);
                        }
                        if (binaryattr.data.length != 8)
                        {
                            Object msgParams[] = new Object[2];
                            msgParams[0] = new Integer(binaryattr.data.length);
                            msgParams[1] = new Integer(8);
                            throw Message.Gen.getSqlException(7451, msgParams);
                        }
                        // Session index 1 selects 3DES, which uses the same 8-byte vector check as
                        // DES.
                        session.setEncryption(1, binaryattr.data);
                        break;

                    case ATTR_ENCRYPTION_BYTESWAP:
                        binaryattr = ((BinaryAttribute)aTable.get(new Integer(INFO_ENC_INITVECT)));
                        if (binaryattr == null)
                        {
                            throw Message.Gen.getSqlException(7450);
                        }
                        // Byte swap expects a 2-byte vector instead of 8.
                        if (binaryattr.data.length != 2)
                        {
                            Object msgParams[] = new Object[2];
                            msgParams[0] = new Integer(binaryattr.data.length);
                            msgParams[1] = new Integer(2);
                            throw Message.Gen.getSqlException(7451, msgParams);
                        }
                        session.setEncryption(2, binaryattr.data);
                        break;

                    default:
                        // An encryption code outside 0..3 is rejected with message 7449.
                        throw Message.Gen.getSqlException(7449);
                }
            }
        }
        catch (IOException ioex)
        {
            // Read failures and short replies become message 7428, with the I/O message appended.
            SQLException sqlex = Message.Gen.getSqlException(7428);
            sqlex = Message.Gen.addMessageToSQLException(sqlex, ioex.getMessage());
            throw sqlex;
        }
        catch (java.lang.NullPointerException npex)
        {
            // Reached when a required attribute is missing from the reply.
            throw Message.Gen.getSqlException(7429);
        }
        catch (NetworkException netex)
        {
            throw Message.NetworkToSqlException(netex);
        }

        // sspVersion was already range-checked to 7..8, so one of the two branches is always
        // taken.
        if (sspVersion == SUPPORTED_MINSSP)
        {
            return (new Ssp7(session, charset, serverVersion));
        }
        else if (sspVersion == SUPPORTED_MAXSSP)
        {
            return (new Ssp8(session, charset, serverVersion));
        }
        else
        {
          // should never reach here
          throw new InternalError("SspFactory.ProcessReply - invalid sspVersion");
        }
    }
}
