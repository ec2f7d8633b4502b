/*
 * Shows and edits the app's settings screen. Radio groups and toggles stage values in the
 * "settings" SharedPreferences through one shared editor, and the submit view commits them and
 * returns a result string to the caller. The screen also measures and clears an image cache
 * folder, which it picks by external storage state. It runs an update flow as well: onCreate
 * starts a version check whose callback fills hasUpdate and the file fields, and a click on the
 * version row then asks for write-storage permission if needed before showUpdateDialog downloads
 * and installs the package. onRequestPermissionsResult reopens that dialog once the permission is
 * granted.
 */
package com.jalveza.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.jalveza.util.CacheManager;
import com.jalveza.util.SharedPreferencedUtil;
import com.jalveza.util.VersionUpData;
import com.jalveza.util.WeatherConstant;
import com.jalveza.weather.R;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.utils.Log;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * The activity is its own listener for every radio group and clickable view, so onCheckedChanged
 * and onClick both dispatch on view ids.
 */
public class SettingActivity extends Activity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    private RadioGroup rg_fengsu, rg_jierixianshi, rg_zhoushouri;
    private ToggleButton tb_wendu,tb_tianqi,tb_jieqi;
    private RelativeLayout rl_banben, rl_qchc;
    private TextView tv_banben, tv_cache,tv_submit;
    /**
     * One editor is shared by all handlers; values put on it stay pending until onCheckedChanged
     * or the submit click calls commit.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences mySharedPre;
    /**
     * fileVersionName, fileHash and fileSize are filled together with hasUpdate by the update
     * callback and are read both by the version-row click and after a permission grant.
     */
    private String fileVersionName;
    private VersionUpData versionUpData;
    private ImageView imageView_un;
    /**
     * Only the update-check callback sets this. It stays false until that callback reports a new
     * version, so an early click on the version row shows the no-update toast.
     */
    private boolean hasUpdate;
    private String fileHash;
    private int fileSize;
    /**
     * This is returned to the caller as the "result" extra. It flips between "other" and
     * "wendu_danwei" on each temperature toggle, so one toggle returns "wendu_danwei" and two
     * toggles return "other".
     */
    private String result = "other";
    /**
     * Every storage-permission request here uses this code, and onRequestPermissionsResult matches
     * on it to resume the update.
     */
    private static final int REQUEST_STORAGE = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // TCAgent's uncaught-exception reporting is switched on before any other setup.
        TCAgent.setReportUncaughtExceptions(true);
        mySharedPre = SettingActivity.this.getSharedPreferences("settings", MODE_PRIVATE);
        // The editor must exist before setListener runs, because every handler writes through it.
        editor = mySharedPre.edit();
        // initView must run before the lines below: the cache label, the version label and
        // setListener all use fields it assigns.
        initView();

        tv_cache.setText(getimageCacheSize());
        String versionName = getVersion();
        // getVersion returns null when the package lookup throws, and the label then keeps its
        // layout text.
        if (!TextUtils.isEmpty(versionName)) {
            tv_banben.setText(getVersion());
        }
        setListener();

        versionUpData =VersionUpData.getInstance();
        // The callback may fill the update fields at any later time, and only the badge change is
        // posted to the UI thread. onFailed and onException change nothing, so hasUpdate keeps its
        // earlier value.
        versionUpData.checkUpdate(getApplicationContext(),
                WeatherConstant.ApkDownHeaderLoadUrl , 2500,
                2500, Objects.requireNonNull(versionUpData).new CheckVersionHandler() {
            @Override
            public void onSucceeded(boolean newVersion, int size, String newVersionName, String hash, String versionName) {
                if (newVersion) {
                    // 更新版本
                    hasUpdate = true;
                    fileSize = size;
                    fileHash = hash;
                    // The last string argument is kept, not newVersionName, and it becomes the
                    // version shown in the dialog title.
                    fileVersionName = versionName;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imageView_un.setVisibility(View.VISIBLE);
                        }
                    });

                } else {
                    hasUpdate = false;
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }

            @Override
            public void onException(Exception e) {


            }
        });
    }

    private void setListener() {
        rg_zhoushouri.setOnCheckedChangeListener(this);
        tb_wendu.setOnClickListener(this);
        rl_banben.setOnClickListener(this);
        rg_jierixianshi.setOnCheckedChangeListener(this);
        rg_fengsu.setOnCheckedChangeListener(this);
        tb_tianqi.setOnClickListener(this);
        tb_jieqi.setOnClickListener(this);
        rl_qchc.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    private void initView() {

        rg_fengsu = (RadioGroup) findViewById(R.id.rg_fengsu);
        rg_jierixianshi = (RadioGroup) findViewById(R.id.rg_jierixianshi);
        tb_wendu=(ToggleButton) findViewById(R.id.tb_wendu);
        // The toggle starts checked only when the stored unit string equals "℃".
        tb_wendu.setChecked(SharedPreferencedUtil.getWenDu_DanWei(this).equals("℃"));
        rg_zhoushouri=(RadioGroup)findViewById(R.id.rg_zhoushouri);
        tb_jieqi=(ToggleButton) findViewById(R.id.tb_jieqi);
        tb_tianqi=(ToggleButton) findViewById(R.id.tb_tianqi);
        rl_banben = (RelativeLayout) findViewById(R.id.rl_banben);
        imageView_un = (ImageView) findViewById(R.id.iamgeview_un);
        tv_banben = (TextView) findViewById(R.id.tv_banben);
        rl_qchc = (RelativeLayout) findViewById(R.id.rl_qchc);
        tv_cache = (TextView) findViewById(R.id.tv_cache);
        tv_submit = (TextView) findViewById(R.id.tv_submit);

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only rg_fengsu stores a value. A change in rg_zhoushouri or rg_jierixianshi still
        // reaches the commit below, which saves whatever the toggles have staged.
        switch (group.getId()) {
            case R.id.rg_fengsu:
                switch (checkedId) {
                    case R.id.rb_yingli:
                        editor.putString("fengsu","mile_per_hour");
                        break;
                    case R.id.rb_gongli:
                        editor.putString("fengsu", "gongli_per_hour");
                        break;
                    case R.id.rb_mi:
                        editor.putString("fengsu", "meters_per_second");

                        break;
                    case R.id.rb_jie:
                        editor.putString("fengsu", "jie");

                        break;
                }
                break;

        }
        // commit writes synchronously and also saves any toggle values staged earlier through the
        // same editor.
        editor.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Pending edits are saved, then result is handed back under
            // WeatherConstant.MainActivityIntentResultCode before the screen closes.
            case R.id.tv_submit:
                if (editor!=null){

                    editor.commit();
                }
                Intent intent=new Intent();
                intent.putExtra("result",result);
                setResult(WeatherConstant.MainActivityIntentResultCode,intent);
                finish();
                break;
            case R.id.tb_wendu:
                // By the time the click arrives, isChecked already holds the new state, so a
                // checked toggle stores "sheshi" and an unchecked one stores "huashi".
                if (((ToggleButton) v).isChecked()) {
                    editor.putString("wendu_danwei","sheshi");
                    Toast.makeText(SettingActivity.this,R.string.text_setting_wendu_sheshi,Toast.LENGTH_SHORT).show();
                } else {
                    editor.putString("wendu_danwei","huashi");
                    Toast.makeText(SettingActivity.this,R.string.text_setting_wendu_huashi,Toast.LENGTH_SHORT).show();
                }
                if (result.equals("other")){
                    result="wendu_danwei";
                }else {
                    result="other";
                }
                break;
            case R.id.tb_tianqi:
                // The tuisong_tianqi flag is only staged here and is saved at the next commit.
                if (((ToggleButton) v).isChecked()) {
                    editor.putBoolean("tuisong_tianqi",true);
                    Toast.makeText(SettingActivity.this,R.string.text_setting_tianqituisong_true,Toast.LENGTH_SHORT).show();
                } else {
                    editor.putBoolean("tuisong_tianqi",false);
                    Toast.makeText(SettingActivity.this,R.string.text_setting_tianqituisong_false,Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.rl_qchc:

                // The size is read before clearing so the toast reports what was removed; the
                // label is then refreshed from a new measurement.
                String beforeClearSize=getimageCacheSize();
                clearImageCache();
                Toast.makeText(this, getApplicationContext().getResources().getText(R.string.text_setting_qingchuhuancun)+beforeClearSize, Toast.LENGTH_SHORT).show();
                tv_cache.setText(getimageCacheSize());
                break;
            case R.id.rl_banben:
                if (hasUpdate) {
                    boolean noStoragePermission = ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
                    // Runtime permission is only requested from API 23. Both rationale branches
                    // send the same request and return, and the dialog opens later from
                    // onRequestPermissionsResult if the permission is granted.
                    if (noStoragePermission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (!shouldShowRequestPermissionRationale) {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
                            return;
                        } else {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);

                            return;
                        }
                    } else {
                        // This runs below API 23 or when the permission is already held, using the
                        // values the update callback stored.
                        showUpdateDialog(fileSize, fileHash, fileVersionName);

                    }
                } else {
                    // Without a reported update, the R.string.version_code text is shown instead.
                    Toast.makeText(getApplicationContext(), getString(R.string.version_code), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }


    protected void onPause() {
        super.onPause();
        // Pause and resume are reported to TCAgent in matching pairs, each after the super call.
        TCAgent.onPause(this);
    }

    protected void onResume() {
        super.onResume();
        TCAgent.onResume(this);
    }


    /**
     * The version name is read from PackageManager for this package; any lookup error is printed
     * and yields null.
     */
    public String getVersion() {
        try {
//取得包管理者
            PackageManager manager = this.getPackageManager();
//取得包的基本信息
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
//获取版本名称
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Clears the same folder getimageCacheSize measures: WeatherConstant.dir when external storage
     * is mounted, otherwise JXWeather under the app's data directory. The folder is created if
     * missing and then passed to CacheManager.deleteDir.
     */
    public void clearImageCache() {
        boolean isOnlyPhone = false;
        // Any state other than MEDIA_MOUNTED, such as removed or read-only, sends the work to
        // internal storage.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Log.v("SettingActivity",
                    "SD state is :" + Environment.getExternalStorageState());
            isOnlyPhone = true;
        }
        if (!isOnlyPhone) { // the folder SaveImageThread writes to
            File folder = new File(WeatherConstant.dir);
            String cacheImage;
            if (folder.exists()) {

                cacheImage = WeatherConstant.dir;
            } else {
                // A failed mkdir is only logged, and the path is used either way.
                boolean flag = folder.mkdir();
                if (flag == false) {
                    Log.v("this", "flag:" + flag);
                }
                cacheImage = WeatherConstant.dir;

            }
            CacheManager.deleteDir(new File(cacheImage));
        } else {
            File folder = new File(getApplicationContext().getApplicationInfo().dataDir+ "/JXWeather");
            String cacheImage;
            if (folder.exists()) {
                cacheImage = getApplicationContext().getApplicationInfo().dataDir+ "/JXWeather";
            } else {
                boolean flag = folder.mkdir();
                if (flag == false) {
                    Log.v("this", "flag:" + flag);
                }
                cacheImage = getApplicationContext().getApplicationInfo().dataDir+ "/JXWeather";

            }
            CacheManager.deleteDir(new File(cacheImage));
        }
    }

    /**
     * Returns the folder size formatted by CacheManager.getFormatSize. If the folder has just been
     * created, it is empty when measured.
     */
    public String getimageCacheSize() {
        boolean isOnlyPhone = false;
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Log.v("SettingActivity",
                    "SD state is :" + Environment.getExternalStorageState());
            isOnlyPhone = true;
        }
        if (!isOnlyPhone) { // the folder SaveImageThread writes to
            File folder = new File(WeatherConstant.dir);
            String cacheImage;
            if (folder.exists()) {

                cacheImage = WeatherConstant.dir;
            } else {
                boolean flag = folder.mkdir();
                if (flag == false) {
                    Log.v("this", "flag:" + flag);
                }
                cacheImage = WeatherConstant.dir;

            }
            return CacheManager.getFormatSize(CacheManager.getFolderSize(new File(
                    cacheImage)));
        } else {
            File folder = new File(getApplicationContext().getApplicationInfo().dataDir+ "/JXWeather");
            String cacheImage;
            if (folder.exists()) {
                cacheImage = getApplicationContext().getApplicationInfo().dataDir+ "/JXWeather";
            } else {
                boolean flag = folder.mkdir();
                if (flag == false) {
                    Log.v("this", "flag:" + flag);
                }
                cacheImage = getApplicationContext().getApplicationInfo().dataDir+ "/JXWeather";

            }
            return CacheManager.getFormatSize(CacheManager.getFolderSize(new File(
                    cacheImage)));
        }
    }

    /**
     * Builds a confirm dialog titled with versionName; since it is not cancelable, only its two
     * buttons close it.
     */
    protected void showUpdateDialog(final int size, final String hash, String versionName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("发现新版本V" + versionName + " ，是否更新？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // The horizontal progress dialog goes to download together with size and hash, and
                // each callback dismisses it before doing anything else.
                final ProgressDialog pd = new ProgressDialog(SettingActivity.this);
                pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                pd.setMessage("正在下载更新");
                pd.setCanceledOnTouchOutside(false);
                pd.show();
                versionUpData.download(getApplicationContext(),
                        WeatherConstant.ApkDownLoadUrl, pd, size, hash, new VersionUpData.DownloadHandler() {

                    @Override
                    public void onSucceeded(File apk) {
                        pd.dismiss();
                        installApk(apk);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        pd.dismiss();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), "更新失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onException(Exception e) {
                        // After the R.string.autoth_failed toast, on API 23 and up without write
                        // permission, permission is asked for again. A grant then reopens this
                        // dialog through onRequestPermissionsResult.
                        pd.dismiss();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                boolean noStoragePermission;
                                boolean shouldShowRequestPermissionRationale;
                                try {
                                    Toast.makeText(getApplicationContext(), getString(R.string.autoth_failed), Toast.LENGTH_SHORT).show();
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        noStoragePermission = ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
                                        if (noStoragePermission) {
                                            shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(SettingActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                            if (!shouldShowRequestPermissionRationale) {
                                                ActivityCompat.requestPermissions(SettingActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
                                                return;
                                            } else {
                                                ActivityCompat.requestPermissions(SettingActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);

                                                return;

                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    // Any error while showing the toast or requesting permission
                                    // is logged with an empty tag and dropped.
                                    android.util.Log.v("", e.toString());
                                }
                            }
                        });
                    }
                });
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });

        // Back presses do not close the dialog; the user must pick a button.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Opens the file through a file Uri with ACTION_VIEW, the package-archive MIME type and a
     * new-task flag. It then kills this process right after startActivity returns, so nothing
     * after this call runs.
     */
    protected void installApk(File apk) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setDataAndType(Uri.fromFile(apk),
                "application/vnd.android.package-archive");
        startActivity(i);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Only REQUEST_STORAGE results are handled; they resume the update flow after the permission
     * decision.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode){
            case REQUEST_STORAGE:
                Map<String, Integer> perms=new HashMap<String, Integer>();
                // The entry starts as granted and is overwritten by the real results, so empty
                // result arrays leave it granted and open the dialog. Example: permissions =
                // [WRITE_EXTERNAL_STORAGE] with grantResults = [PERMISSION_DENIED] replaces it
                // with denied and shows the failure toast.
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE,PackageManager.PERMISSION_GRANTED);
                for(int i=0;i<permissions.length;i++){
                    perms.put(permissions[i],grantResults[i]);
                }
                if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED){

                    // The dialog uses the fields stored by the update callback.
                    showUpdateDialog(fileSize, fileHash, fileVersionName);
                }else {
                    Toast.makeText(this,"未获取读写访问权限，版本更新失败",Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

}
