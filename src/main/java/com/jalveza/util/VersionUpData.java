/*
 * Checks for a newer APK and downloads it on background threads, reporting results through handler
 * callbacks. checkUpdate sends an HTTP HEAD request, reads the size, versionName, versionCode and
 * hash headers, and compares versionCode with the installed one. download fetches the file with
 * GET into external storage and drives a ProgressDialog in megabytes. It accepts the file only if
 * its MD5 matches the hash passed in. The one instance from getInstance holds one thread per
 * operation, so a call made while its previous thread still runs does nothing.
 */
package com.jalveza.util;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class VersionUpData {
    /**
     * 检查更新事件处理
     *
     */
    public abstract class CheckVersionHandler {
        private DatabaseFileInformation databaseFileInformation;

        /**
         * Runs on the checker thread, not the UI thread; the version and versionName arguments
         * both receive the versionName header.
         */
        public abstract void onSucceeded(boolean isNewVersion, int size, String version, String hash, String versionName);

        /**
         * errorID is the HTTP status code of a response other than 200.
         */
        public abstract void onFailed(int errorID, String errorMessage);

        /**
         * Receives any exception from the check, including NumberFormatException when the size or
         * versionCode header is missing or not a number.
         */
        public abstract void onException(Exception e);

        /**
         * This is a non-static inner class, so a subclass needs an enclosing instance, e.g.
         * VersionUpData.getInstance().new CheckVersionHandler() { ... }.
         */
        public CheckVersionHandler() {
        }

        public DatabaseFileInformation getDatabaseFileInformation() {
            return databaseFileInformation;
        }
    }


    /**
     * 数据文件下载事件处理
     *
     */
    public interface DownloadHandler {
        /**
         * Receives the downloaded file only after its MD5 has matched.
         */
        void onSucceeded(File file);

        /**
         * Also called for a hash mismatch; errorID is then the 200 status of the GET.
         */
        void onFailed(int errorID, String errorMessage);

        void onException(Exception e);
    }

    /**
     * 压缩文件解压事件处理
     *
     */
    public interface UncompressHandler {
        void onSucceeded();

        void onFailed(String errorMessage);

        void onException(Exception e);
    }

    /**
     * Header names as constants; checkUpdate reads the same names as literals.
     */
    private static final String HashKey = "hash";
    private static final String SizeKey = "size";
    private static final String VersionCode = "versionCode";
    private static final String VersionName = "versionName";
    /**
     * checkUpdate takes its own path argument, which hides this field inside that method.
     */
    private static final String path = WeatherConstant.ApkDownHeaderLoadUrl;

    /**
     * Created eagerly; the private constructor keeps this the only instance.
     */
    private static VersionUpData versionUpData = new VersionUpData();

    /**
     * Holds the last started thread for each operation. isAlive is checked on it, so a second call
     * made while one is still running starts nothing and calls no handler.
     */
    private Thread checkUpdateThread;
    private Thread downloadThread;

    private VersionUpData() {

    }

    public static VersionUpData getInstance() {
        return versionUpData;
    }


    /**
     * 检查更新 web获得apk信息
     *
     * @param context        内容
     * @param path           http连接
     * @param connectTimeout 连接时间
     * @param readTimeout    读取时间
     */
    public void checkUpdate(final Context context, final String path,
                            final int connectTimeout, final int readTimeout,
                            final CheckVersionHandler checkVersionHandler) {
        // A blank path or a null handler returns at once, with no callback.
        if (TextUtils.isEmpty(path) || checkVersionHandler == null)
            return;

        if (checkUpdateThread == null || !checkUpdateThread.isAlive()) {
            checkUpdateThread = new Thread(new Runnable() {
                // Kept on the runnable so the finally block can disconnect it.
                HttpURLConnection httpURLConnection = null;

                @Override
                public void run() {
                    try {

                        // Stays 0 if the package lookup fails, so any positive server versionCode
                        // then counts as newer.
                        int version = 0;
                        PackageManager packageManager = context.getPackageManager();
                        try {
                            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                            version = packInfo.versionCode;
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }

                        URL url = new URL(path);
                        httpURLConnection = (HttpURLConnection) url.openConnection();
                        httpURLConnection.setConnectTimeout(connectTimeout);
                        httpURLConnection.setReadTimeout(readTimeout);
                        // HEAD fetches only the headers; the version data comes from custom
                        // response headers, not from a body.
                        httpURLConnection.setRequestMethod("HEAD");

                        int code = httpURLConnection.getResponseCode();
                        if (HttpURLConnection.HTTP_OK == code) {
                            int size = Integer.valueOf(httpURLConnection.getHeaderField("size"));
                            String newVersionName = httpURLConnection.getHeaderField("versionName");
                            int newVersionCode = Integer.valueOf(httpURLConnection.getHeaderField("versionCode"));
                            String hash = httpURLConnection.getHeaderField("hash");

                            // Example: installed 12 and header 13 give isNewVersion true; an equal
                            // or lower header value gives false.
                            if (version < newVersionCode) {
                                checkVersionHandler.onSucceeded(true, size, newVersionName, hash, newVersionName);
                            } else {
                                checkVersionHandler.onSucceeded(false, size, newVersionName, hash, newVersionName);
                            }

                        } else {
                            checkVersionHandler.onFailed(code, httpURLConnection.getResponseMessage());
                        }
                    } catch (Exception e) {
                        // Also catches exceptions thrown by onSucceeded or onFailed, which then
                        // reach onException as well.
                        checkVersionHandler.onException(e);
                        e.printStackTrace();
                    } finally {
                        if (httpURLConnection != null)
                            httpURLConnection.disconnect();
                    }
                }
            });

            checkUpdateThread.start();
        }
    }

    /**
     * 在下载过程中进度条显示  下载的apk文件
     *
     * @param context  内容
     * @param urlPath  下载的路径
     * @param pd       进度条显示
     * @param size     文件大小
     * @param hash     文件的MD5值
     * @param handler  下载结果回调
     */
    public void download(final Context context, final String urlPath, final ProgressDialog pd, final int size, final String hash, final DownloadHandler handler) {
        // A fixed name at the external storage root, so each download replaces the previous file.
        File dirName = Environment.getExternalStorageDirectory();
        final File file = new File(dirName, "updata.apk");

        if (downloadThread == null || !downloadThread.isAlive()) {
            // Only a file no download is writing is deleted.
            if (file.isFile() && file.exists()) {
                file.delete();
            }
            downloadThread = new Thread(new Runnable() {

                @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                @Override
                public void run() {
                    HttpURLConnection httpURLConnection = null;
                    try {
                        URL url = new URL(urlPath);
                        httpURLConnection = (HttpURLConnection) url
                                .openConnection();
                        httpURLConnection.setRequestMethod("GET");
                        int code = httpURLConnection.getResponseCode();
                        // Max and progress are whole megabytes by integer division: size 5,242,880
                        // gives 5, and any file under 1 MB gives 0. This runs before the status
                        // check, so it happens even when the request fails.
                        pd.setMax(size / (1024 * 1024));
                        if (HttpURLConnection.HTTP_OK == code) {
                            InputStream inputStream;

                            int byteSum = 0;
                            int byteRead = 0;
                            // Copies in 4 KB chunks until read reports end of stream.
                            byte[] buffer = new byte[4 * 1024];
                            OutputStream outputStream = new FileOutputStream(file);
                            inputStream = httpURLConnection.getInputStream();
                            while ((byteRead = inputStream.read(buffer)) > 0) {
                                outputStream.write(buffer, 0, byteRead);
                                byteSum += byteRead;

                                pd.setProgress(byteSum / (1024 * 1024));
                                // %1d and %2d receive the progress and max values, both in MB.
                                pd.setProgressNumberFormat("%1d MB/%2d MB");
                            }
                            inputStream.close();
                            outputStream.close();

                            // Hashing starts only after the output stream is closed, so it reads
                            // the complete file.
                            String fileHash = new MD5Helper().getFileMD5(file.getAbsolutePath(), false);
                            // A null expected hash also counts as a mismatch, so the file is
                            // deleted and never reported as a success. The comparison ignores
                            // case, so upper- and lower-case hex both match.
                            if (hash == null || fileHash == null || !hash.equalsIgnoreCase(fileHash)) {
                                Log.d(LocalDatabase.class.getSimpleName(), "download file hash mismatch: " + fileHash);
                                file.delete();
                                handler.onFailed(code, "file hash mismatch");
                                return;
                            }
                            Log.d(LocalDatabase.class.getSimpleName(), "download file hash: " + fileHash);

                            handler.onSucceeded(file);

                        } else {
                            handler.onFailed(code, httpURLConnection.getResponseMessage());
                        }
                    } catch (Exception e) {
                        handler.onException(e);
                        e.printStackTrace();
                    } finally {
                        if (httpURLConnection != null)
                            httpURLConnection.disconnect();
                    }
                }
            });

            downloadThread.start();
        }

    }

    /**
     * Immutable holder of a path and a size.
     */
    class DatabaseFileInformation {
        public final int Size;
        public final String Path;

        public DatabaseFileInformation(String Path, int Size) {
            this.Path = Path;
            this.Size = Size;
        }

        @Override
        public String toString() {
            // Builds a JSON-style string with Size quoted as text: Path "a" and Size 3 give
            // {"Size":"3","Path":"a"}.
            return String.format("{\"Size\":\"%d\",\"Path\":\"%s\"}", Size, Path);
        }

    }
}
