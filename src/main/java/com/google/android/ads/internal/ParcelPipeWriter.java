/*
 * Runnable that writes a byte array to an output stream as a 4-byte big-endian length followed by
 * the bytes, then closes the stream whether or not the write succeeded. An IOException is logged
 * and reported instead of being thrown.
 */
package com.google.android.ads.internal;

import com.google.android.gms.ads.internal.zzt;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final  class ParcelPipeWriter implements Runnable {

    public final OutputStream output;
    public final byte[] data;

    public ParcelPipeWriter(OutputStream output, byte[] data) {
        this.output = output;
        this.data = data;
    }

    @Override
    public final void run() {
        DataOutputStream dataOutputStream = null;
        try {
            dataOutputStream = new DataOutputStream(output);
            // For example, a 300-byte array puts 304 bytes on the stream: the int 300, then the
            // data.
            dataOutputStream.writeInt(data.length);
            dataOutputStream.write(data);
        } catch (IOException e) {
            com.google.android.gms.internal.ads.l7.zzh("Error transporting the ad response", e);
            zzt.zzo().u(e, "LargeParcelTeleporter.pipeData.1");
        } finally {
            // dataOutputStream is null only if its construction did not finish, and then the raw
            // stream is closed; closing the wrapper also closes output. Only IOException is
            // caught, so a null data array throws NullPointerException out of run after this block
            // closes the stream.
            if (dataOutputStream == null) {
                StreamUtils.close(output);
            } else {
                StreamUtils.close(dataOutputStream);
            }
        }
    }
}
