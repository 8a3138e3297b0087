/*
 * Writes a string to a file as UTF-8, replacing any earlier content; the stream is closed even
 * when the write throws.
 */
package com.teldeza.app.util.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    /** 以UTF-8写入文本，覆盖原有内容 */
    public static void writeString(File file, String content) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(content.getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }
}
