package com.gallerel.sequelink.ssp;

import com.gallerel.slutil.UtilException;

import java.io.IOException;

/**
 * This interface specifies the LOB functionality used for sending and
 * receiving SSP LOB data.
 */
public interface SspLob
{
    public String getEncoding();

    public int getLobType();

    public byte[] getLocator();

    /**
     * The caller passes the stream and target range on each call, and this interface gives the LOB
     * no stream of its own.
     */
    public int readLobData (SspInputStream inStream, byte[] b, int offset, int length)
            throws IOException, UtilException;

    public void setLobLength (long length);

    public void setLocator(byte[] locator);

    public void setMoreToCome (boolean more);

    public int writeLobData (SspOutputStream outStream, byte[] b, int offset, int length)
            throws IOException, UtilException;
}
