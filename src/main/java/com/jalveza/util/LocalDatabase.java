/*
 * Keeps the app's weather.db file in the data directory in step with a bundled asset and a server
 * copy. uncompress copies the asset into a dbuncompressdir subdirectory and from there to the
 * in-use path. needDownload compares a HEAD reply's hash header with a local file's MD5. download
 * fetches the file with GET and then copies the uncompress-directory file to the in-use path. Each
 * job runs on its own background thread kept in a field, and handlers are called on that thread.
 */
package com.jalveza.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class LocalDatabase {

    // 嵌入数据库的解压目录
    public final String dbUncompressDir = "/dbuncompressdir";
    /**
     * One name serves for the asset read by uncompress and for the file in both the data directory
     * and the uncompress directory.
     */
    private static final String DatabaseName = "weather.db";
    private final static String SizeKey = "size";
    private final static String HashKey = "hash";
    private final static String PathKey = "path";
    /**
     * Built when the class loads, so getInstance never returns null and all callers share the
     * three thread fields below.
     */
    private static LocalDatabase localDatabase = new LocalDatabase();

    /**
     * A job whose thread is still alive drops a new request: the call returns without starting
     * work and without calling any handler method.
     */
    private Thread uncompressThread;
    private Thread checkUpdateThread;
    private Thread downloadThread;

    /**
     * Same shape as the package-level DatabaseFileInformation; inside this class the name resolves
     * to this inner class, which getDatabaseFileInformation returns.
     */
    class DatabaseFileInformation {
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

    public static LocalDatabase getInstance() {
        return localDatabase;
    }

    /**
     * An abstract class rather than an interface so checkUpdate can store the parsed headers in
     * its private field before calling onSucceeded; as a non-static inner class, code outside must
     * create it through a LocalDatabase instance.
     */
    public abstract class CheckUpdateHandler {

        private DatabaseFileInformation databaseFileInformation;

        /**
         * checkUpdate passes false each time; the wrapper built in needDownload computes the real
         * value by comparing hashes.
         */
        public abstract void onSucceeded(boolean needUpdate);

        public abstract void onFailed(int code, String message);

        public abstract void onException(Exception e);

        public DatabaseFileInformation getDatabaseFileInformation() {
            return databaseFileInformation;
        }
    }

    public interface DownloadHandler {
        void onSucceeded();

        void onFailed(int code, String message);

        void onException(Exception e);
    }

    public interface UncompressHandler {

        void onSucceeded();

        void onFailed(String message);

        void onException(Exception e);
    }

    private LocalDatabase() {

    }

    /**
     * The data directory plus the separator and file name, e.g. /data/data/app gives
     * /data/data/app/weather.db; isExists checks this same file.
     */
    public final String getDbUsePath(Context context) {
        return context.getApplicationInfo().dataDir + File.separator + DatabaseName;
    }

    /**
     * dbUncompressDir starts with a slash, so no separator is added before it: /data/data/app
     * gives /data/data/app/dbuncompressdir/weather.db.
     */
    public final String getDbUncompressPath(Context context) {
        return context.getApplicationInfo().dataDir + dbUncompressDir + File.separator + DatabaseName;
    }

    public boolean isExists(Context context) {
        String dbFilePath = context.getApplicationInfo().dataDir;
        File file = new File(dbFilePath, DatabaseName);
        return file.exists() && file.isFile();
    }

    /**
     * 解压嵌入数据库文件到app数据目录下
     *
     * @param context        上下文
     * @param uncompressHandler
     */
    public void uncompress(Context context, final UncompressHandler uncompressHandler, boolean forceUncompress) {
        // A null handler ends the call before any check or extraction.
        if (uncompressHandler == null) {
            return;
        }
        final Context theContext = context;
        String dbFilePath = context.getApplicationInfo().dataDir;
        final String databaseUncompressPath = dbFilePath + dbUncompressDir;
        File file = new File(databaseUncompressPath, DatabaseName);
        // Unless forced, an existing extracted copy counts as success right away, and the copy to
        // the in-use path is not repeated.
        if (!forceUncompress && file.exists() && file.isFile()) {
            uncompressHandler.onSucceeded();
            return;
        }
        final File localFile = file;
        if (uncompressThread != null && uncompressThread.isAlive()) {
            return;
        }
        uncompressThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File dbFileDir = new File(databaseUncompressPath);
                    if (!dbFileDir.exists()) {
                        dbFileDir.mkdir();
                    }
                    InputStream inputStream = theContext.getAssets().open(DatabaseName);
                    OutputStream outputStream = new FileOutputStream(localFile);
                    byte[] buffers = new byte[4096];
                    int length = 0;
                    while ((length = inputStream.read(buffers)) > 0) {
                        outputStream.write(buffers, 0, length);
                    }
                    // Override is true, so an existing in-use database is deleted and replaced by
                    // the extracted one.
                    boolean copied = copyFile(getDbUncompressPath(theContext), getDbUsePath(theContext), true);
                    inputStream.close();
                    outputStream.flush();
                    outputStream.close();
                    if (copied) {
                        uncompressHandler.onSucceeded();
                    } else {
                        uncompressHandler.onFailed("copy to " + getDbUsePath(theContext) + " failed");
                    }
                } catch (Exception e) {
                    // Any failure, such as a missing asset or a write error, goes to onException
                    // instead of onFailed.
                    uncompressHandler.onException(e);
                }
            }
        });
        uncompressThread.start();
    }

    /**
     * A null handler makes this a no-op; an empty url or path is reported through onException on
     * the caller's thread, while every other outcome arrives on the check thread.
     */
    public void needDownload(Context context, final String databaseFileReadUrl, final String localDatabaseFilePath, final int connectTimeout, final int readTimeout, final CheckUpdateHandler handler){
        if(handler != null) {
            if(databaseFileReadUrl == null || databaseFileReadUrl.length() == 0 ||
                    localDatabaseFilePath == null || localDatabaseFilePath.length() == 0){
                handler.onException(new IllegalArgumentException("url or path is null or empty"));
            } else {
                // The wrapper turns checkUpdate's fixed false into a real answer; failures and
                // exceptions are passed through unchanged.
                checkUpdate(databaseFileReadUrl, connectTimeout, readTimeout, new CheckUpdateHandler() {
                    @Override
                    public void onSucceeded(boolean needUpdate) {
                        // The local hash is lowercase hex, so lowering the server value makes the
                        // match case-insensitive, e.g. a server 9E10... against a local 9e10...
                        // gives needUpdate false. A missing hash header throws
                        // NullPointerException here, which checkUpdate's catch reports as
                        // onException.
                        String fileHashInServer = getDatabaseFileInformation().Hash.toLowerCase();
                        try {
                            // A missing local file throws from the MD5 read and is reported as an
                            // exception, not as needUpdate true.
                            String fileHashInLocal = new MD5Helper().getFileMD5(localDatabaseFilePath, false);
                            handler.onSucceeded(!fileHashInLocal.equals(fileHashInServer));
                        } catch(Exception e){
                            handler.onException(e);
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        handler.onFailed(code, message);
                    }

                    @Override
                    public void onException(Exception e) {
                        handler.onException(e);
                    }
                });
            }
        }
    }

    /**
     * 检查服务器上的数据库文件是否需要更新
     *
     * @param databaseFileReadUrl 从服务器上得到数据库文件的url
     */
    private void checkUpdate(final String databaseFileReadUrl, final int connectTimeout, final int readTimeout, final CheckUpdateHandler handler) {
        // Runs a HEAD request on a background thread: a non-200 code goes to onFailed, while a 200
        // reply fills the handler's file information and calls onSucceeded(false).
        if (handler == null) {
            return;
        }
        if (checkUpdateThread != null && checkUpdateThread.isAlive()) {
            return;
        }
        checkUpdateThread = new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(databaseFileReadUrl);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(connectTimeout);
                    conn.setReadTimeout(readTimeout);
                    // HEAD fetches only headers; the file's size, hash and path are read from
                    // response headers, not from a body.
                    conn.setRequestMethod("HEAD");
                    int responseCode = conn.getResponseCode();
                    if(HttpURLConnection.HTTP_OK != responseCode) {
                        handler.onFailed(responseCode, conn.getResponseMessage());
                        return;
                    }
                    // A missing or non-numeric size header throws NumberFormatException, which the
                    // catch below reports as onException.
                    int size = Integer.valueOf(conn.getHeaderField(SizeKey));
                    String hash = conn.getHeaderField(HashKey);
                    String path = conn.getHeaderField(PathKey);
                    // The outer class may set the handler's private field because
                    // CheckUpdateHandler is nested inside it.
                    handler.databaseFileInformation = new DatabaseFileInformation(path, hash, size);
                    handler.onSucceeded(false);
                } catch (Exception e) {
                    // Exceptions thrown by the handler's own onSucceeded land here too, as with a
                    // null hash in needDownload.
                    handler.onException(e);
                    e.printStackTrace();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
        checkUpdateThread.start();
    }



    /**
     * 下载服务器端数据文件到app数据目录下
     *
     * @param context              上下文
     * @param databaseFileReadUrl  从服务器上得到数据库文件的url
     * @param downloadHandler      下载完成的事件处理器
     */
    public void download(final Context context, final String databaseFileReadUrl, final String dbDownloadPath, final boolean forceDownload, final int connectTimeout, final int readTimeout, final DownloadHandler downloadHandler) {
        // Unlike needDownload, bad arguments end this call silently with no callback.
        if (downloadHandler == null || databaseFileReadUrl == null || databaseFileReadUrl.isEmpty() ||
                dbDownloadPath == null || dbDownloadPath.isEmpty()) {
            return;
        }
        final File localFile = new File(dbDownloadPath);
        // Unless forced, an existing file at dbDownloadPath counts as success without contacting
        // the server or copying to the in-use path.
        if (!forceDownload && localFile.isFile() && localFile.exists()) {
            downloadHandler.onSucceeded();
            return;
        }
        if (downloadThread != null && downloadThread.isAlive()) {
            return;
        }
        downloadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(databaseFileReadUrl);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(connectTimeout);
                    conn.setReadTimeout(readTimeout);
                    conn.setRequestMethod("GET");
                    int code = conn.getResponseCode();
                    if (HttpURLConnection.HTTP_OK == code) {
                        byte[] buffer = new byte[4096];
                        int length = 0;
                        // Data goes to a sibling .tmp file first, e.g. /x/weather.db.tmp, so the
                        // target is replaced only after the whole body has arrived.
                        File tempFile = new File(dbDownloadPath + ".tmp");
                        OutputStream outputStream = new FileOutputStream(tempFile);
                        InputStream inputStream = conn.getInputStream();
                        while ((length = inputStream.read(buffer)) > 0) {
                            outputStream.write(buffer, 0, length);
                        }
                        inputStream.close();
                        outputStream.close();
                        // The old file is removed before the rename because renameTo may fail
                        // while the target exists.
                        if (localFile.exists()) {
                            localFile.delete();
                        }
                        // retry the rename once a second, five times at most; a rename that
                        // still fails, or an interrupt, ends the download as an exception
                        int renames = 0;
                        // Five attempts with four one-second sleeps between them, so a rename that
                        // keeps failing throws after about four seconds.
                        do {
                            if (tempFile.renameTo(localFile)) {
                                break;
                            }
                            if (++renames == 5) {
                                throw new IOException("rename to " + localFile + " failed");
                            }
                            Thread.sleep(1000);
                        } while (true);

                        // The copy source is the uncompress path, not dbDownloadPath, so the new
                        // data reaches the in-use file only when dbDownloadPath equals
                        // getDbUncompressPath(context).
                        if (!copyFile(getDbUncompressPath(context), getDbUsePath(context), true)) {
                            downloadHandler.onFailed(code, "copy to " + getDbUsePath(context) + " failed");
                            return;
                        }

                        String hash = new MD5Helper().getFileMD5(getDbUncompressPath(context), false);
                        Log.d(LocalDatabase.class.getSimpleName(), "download file hash: " + hash);
                        downloadHandler.onSucceeded();
                    } else {
                        downloadHandler.onFailed(code, conn.getResponseMessage());
                    }
                } catch (Exception e) {
                    // Covers network, file and rename errors, and also exceptions thrown by
                    // downloadHandler.onSucceeded.
                    downloadHandler.onException(e);
                    e.printStackTrace();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
        downloadThread.start();
    }

    /**
     * Synchronous copy used by both background jobs; it returns false if the source is missing or
     * not a regular file, a parent directory cannot be made, or opening, reading or writing fails.
     */
    public boolean copyFile(String resourceFileName, String destinationFileName,
                            boolean override) {
        int byteread = 0;
        File resourceFile = new File(resourceFileName);
        if (!resourceFile.exists()) {
            Log.e("DbError","copy 源文件不存在");
            return false;
        } else if (!resourceFile.isFile()) {
            Log.e("DbError","copy 源文件不是一个文件");
            return false;
        }
        File destinationFile = new File(destinationFileName);
        if (!destinationFile.exists()) {
            // Missing parent directories are created only when the destination itself does not
            // exist yet.
            if (!destinationFile.getParentFile().exists() && !destinationFile.getParentFile().mkdirs()) {
                return false;
            }
        } else {
            // override only decides whether the old file is deleted first; opening the
            // FileOutputStream truncates an existing destination in either case.
            if (override) {
                new File(destinationFileName).delete();
            }
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(resourceFile);
            out = new FileOutputStream(destinationFile);

            byte[] buffer = new byte[1024];

            while ((byteread = in.read(buffer)) != -1) {
                out.write(buffer, 0, byteread);
            }
        } catch (FileNotFoundException e) {
            return false;
        } catch (IOException e) {
            return false;
        } finally {
            // Errors while closing are only printed, so the method still returns true after a
            // complete copy.
            try {
                if (out != null)
                    out.close();
                if (in != null)
                    in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}
