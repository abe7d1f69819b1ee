/*
 * Sends a list of settings with their new values and reads back one value for each setting. The
 * returned values are stored into each setting's info field, matched by position.
 */
package com.gallerel.sequelink.ssp;

import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.sql.SQLException;

class CodecSetGetSettings extends CodecChainedPacket {

  SetGetSetting[] settings;
  int nrProvides;

  CodecSetGetSettings(SetGetSetting [] settings,SspContext context) {

    super(19, context);

    this.settings = settings;
  }

  void encodeBody() throws IOException,UtilException {

    sos.writeSSPRefNum(context.reference);

    sos.writeSSPEnum(context.type);
    // operation code for a combined set and get of settings
    sos.writeSSPEnum(3);

    int nrSettings = settings.length;

    sos.writeSSPInt32(nrSettings);

    for(int i=0; i<nrSettings ; i++) {

      SetGetSetting opt = settings[i];
      opt.writeObjectOn(sos);

    }
  }

  void decodeBodyPlus() throws IOException, SQLException, UtilException {

    // nrProvides keeps the count the server sent, read before any value.
    nrProvides = sis.readSSPFullInt32();

    // If the count differs from the number of settings sent, decoding stops before any info field
    // is rewritten.
    if( nrProvides!=settings.length ) throw Diagnostic.ClientCoreError(Diagnostic.SQLE_UNEXPECTED_VALUE);

    for(int i=0; i<nrProvides; i++) {

      SetGetSetting opt = settings[i];
      opt.info = opt.readObjectFrom(sis);

    }

  }

}
