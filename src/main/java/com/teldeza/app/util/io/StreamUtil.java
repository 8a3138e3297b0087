/*
 * Reads an InputStream to its end into memory and decodes it as UTF-8. The stream is closed in
 * every case, so the caller cannot reuse it.
 */
package com.teldeza.app.util.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtil {

    /** 读出全部UTF-8文本并关闭流 */
    public static String readString(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // Only the n bytes actually read are copied; -1 marks the end of the stream.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
