/*
 * Computes the MD5 digest of a file's whole content as 32 hex digits, lowercase or uppercase on
 * request. Both public overloads reject null or empty path arguments with IllegalArgumentException
 * and then share one reading routine.
 */
package com.jalveza.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class MD5Helper {
    private String getFileMd5Impl(File file, boolean isUpperCase) throws Exception {
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        byte[] buffer = new byte[4096];
        InputStream inputStream = new FileInputStream(file);
        int length = 0;
        while ((length = inputStream.read(buffer)) > 0) {
            messageDigest.update(buffer, 0, length);
        }
        inputStream.close();
        byte[] digestResult = messageDigest.digest();
        String formatStr = isUpperCase ? "%02X" : "%02x";
        StringBuilder hexStrBuilder = new StringBuilder();
        for (byte per : digestResult) {
            // Masking with 0xFF makes the signed byte non-negative, and %02x keeps the leading
            // zero, so byte -1 gives ff and byte 10 gives 0a.
            hexStrBuilder.append(String.format(formatStr, per & 0xFF));
        }
        return hexStrBuilder.toString();
    }

    public String getFileMD5(String pathname, boolean isUpperCase) throws Exception {
        if(pathname == null || pathname.isEmpty()){
            throw new IllegalArgumentException("file path is null or empty");
        }
        File file = new File(pathname);
        return getFileMd5Impl(file, isUpperCase);
    }

    public String getFileMD5(String parent, String child, boolean isUpperCase) throws Exception{
        if(parent == null || parent.isEmpty() || child == null || child.isEmpty()){
            throw new IllegalArgumentException("file directory or path is null or empty");
        }
        File file = new File(parent, child);
        return getFileMd5Impl(file, isUpperCase);
    }
}
