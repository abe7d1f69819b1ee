package com.gallerel.sequelink.ctxt;

import com.gallerel.sequelink.ssp.Chain;
import com.gallerel.sequelink.ssp.CodecChainedPacket;
import com.gallerel.sequelink.ssp.CodecGetSettings;
import com.gallerel.sequelink.ssp.Diagnostic;
import com.gallerel.sequelink.ssp.DiagnosticList;
import com.gallerel.sequelink.ssp.GetSetting;
import com.gallerel.sequelink.ssp.SetSetting;
import com.gallerel.sequelink.ssp.Ssp;
import com.gallerel.sequelink.ssp.SspContext;

import java.sql.SQLException;

/**
 *  Class which maintains per-connection information.
 *  The Context is also the entity that implements the higher level methods which
 *  are issued from 'Connection' derived classes.
 */

public abstract class Context extends SspContext {

   /**
    * Packets are added here and sent together on send(); left null until a subclass sets it up.
    */
   protected Chain chain;
   protected boolean isActive;
   /**
    * Session layer; must be set before getInfo or setInfo is called, or they throw
    * NullPointerException.
    */
   protected Ssp ssp;

   /**
    *  Method which generates an SlError with the type "ClientCoreError"
    *  @param errnum - the number of the error within the client core.
    *  @exception - an exception which should be thrown back to the user.
    */
    protected final void clientCoreError(int errnum) throws SQLException
    { throw Diagnostic.ClientCoreError(errnum); }

   /**
    *  Force a Context to deactive itself.
    *  @param diagnosticList - used for internal errors
    */
    public abstract void deactivate(DiagnosticList diagnosticList) throws SQLException;



   /**
    *  Send a list of 'GetSetting's to the server and retrieve their values.
    *
    *  @param setsToSend - the list of GetSettings to place into the
    *                           msg packet
    *  @param diagnosticList - The diagnostics field of the msg packet
    *
    *  @exception    Thrown if there was a client/server error.
    */
    public final void getInfo(GetSetting[] setsToSend, DiagnosticList diagnosticList)
        throws SQLException
    { 
        // Queue the get-settings packet on the chain before sending; each setting in setsToSend is
        // filled from the reply, so callers read values from their own array afterwards.
        CodecGetSettings element = ssp.getCodecGetSettings(setsToSend,this);
        this.chain.add(element);
        // Sending flushes everything queued on the chain, including any packets added earlier and
        // not yet sent.
        this.chain.send(diagnosticList);
    }

    /**
      *  @return - the reference of this context
      */
   public int getReference()
   { return this.reference; }


   
   /**
    *  Method which is used to obtain an ssp session layer for the context.
    *  @return - the ssp which is being used as part of this context
    */
    public final Ssp getSsp() 
    { return this.ssp; }

    
   /**
    *  Contexts are set active or inactive.
    *  @return - true if the context is active, false if it is not
    */
   public boolean   isActive()
   { return this.isActive; }


   /**
    *  Method which is used to send information to the server.
    *
    *  @param setsToSend - a list of settings to send to the server
    *  @param diagnosticList - for client side problems
    *
    */
    public final void setInfo(SetSetting[] setsToSend,DiagnosticList diagnosticList)
        throws SQLException
    { 
        // Same queue-then-send order as getInfo; nothing reaches the server until chain.send runs.
        CodecChainedPacket element = ssp.getCodecSetSettings(setsToSend,this);
        this.chain.add(element);
        this.chain.send(diagnosticList);
    }

}
