/*
 * Sends new values for a list of settings without asking for any back. It uses the same packet
 * value 19 as the set-and-get request and differs only in the operation code. It defines no decode
 * step of its own.
 */
package com.gallerel.sequelink.ssp;

import com.gallerel.slutil.UtilException;

import java.io.IOException;

class CodecSetSettings extends CodecChainedPacket {

  SetSetting[] settings;

  CodecSetSettings(SetSetting [] settings,SspContext context) {

    super(19, context);

    this.settings = settings;
  }

  void encodeBody() throws IOException,UtilException {

    sos.writeSSPRefNum(context.reference);

    sos.writeSSPEnum(context.type);
    // operation code for setting values only
    sos.writeSSPEnum(1);

    int nrSettings = settings.length;

    sos.writeSSPInt32(nrSettings);

    for(int i=0; i<nrSettings ; i++) {
      SetSetting opt = settings[i];
      opt.writeObjectOn(sos);
    }
  }
}
