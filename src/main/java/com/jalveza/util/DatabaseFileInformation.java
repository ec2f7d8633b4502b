/*
 * Immutable record of a database file's path, hash and size whose toString renders a JSON-like
 * object with every value quoted, the size included.
 */
package com.jalveza.util;

public class DatabaseFileInformation{
    public final String Path;
    public final String Hash;
    public final int Size;

    public DatabaseFileInformation(String path, String hash, int size) {
        Path = path;
        Hash = hash;
        Size = size;
    }

    @Override
    public String toString() {
        return String.format("{\"Size\":\"%d\",\"Hash\":\"%s\",\"Path\":\"%s\"}", Size, Hash, Path);
    }
}
