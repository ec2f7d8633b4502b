/*
 * Builds a centered share dialog whose grid shows five share targets, each an icon with a label,
 * and maps each label to its SHARE_MEDIA platform. createDialog fills static lists and a static
 * grid reference, so getData_list, getPlatformMap and setOnclickListener act on whatever the
 * latest createDialog call built. A grid item listener set through setOnclickListener can look up
 * the clicked label in getPlatformMap to get its platform.
 */
package com.jalveza.CustomerView;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.jalveza.weather.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerShareDialog extends Dialog {

    private static List<Map<String, Object>> data_list;
    private static List<Map<String, SHARE_MEDIA>> platform_list;
    private static Map<String, SHARE_MEDIA> platformMap;
    /**
     * icon, iconName and platformName are parallel arrays: index i gives one grid item's image,
     * label and platform, so all three must keep the same length and order.
     */
    private static int[] icon = {R.mipmap.icon_weixin, R.mipmap.icon_pyq,
            R.mipmap.icon_qqkj, R.mipmap.icon_qq, R.mipmap.icon_duanxin};


    private static String[] iconName = {"微信", "朋友圈", "QQ空间", "QQ",
            "短信"};

    private static SHARE_MEDIA[] platformName = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE
            , SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.SMS};

    private static RelativeLayout mlinearLayout;

    static GridView gview;

    public CustomerShareDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CustomerShareDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Holds the dialog from the latest createDialog call; each call replaces it.
     */
    public static CustomerShareDialog shareDialog = null;

    /**
     * This initializer runs before the constructor bodies, so the one-argument constructor's
     * assignment sticks, while the themed constructor, which createDialog uses, leaves it null.
     */
    private Context context = null;

    public static CustomerShareDialog createDialog(Context context, int Height, int Width) {
        shareDialog = new CustomerShareDialog(context,
                R.style.CustomProgressDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.share_adapter, null);
        mlinearLayout = (RelativeLayout) layout.findViewById(R.id.sharedialog);
        // The panel is three eighths of the given Height; with Height 1920 that is 720 px. Its
        // width wraps its content.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, Height * 3 / 8);
        mlinearLayout.setLayoutParams(params);
        gview = (GridView) layout.findViewById(R.id.gview);
        // The lists and the map are rebuilt on each call, so repeated calls do not pile up
        // duplicate grid items.
        data_list = new ArrayList<Map<String, Object>>();
        platform_list = new ArrayList<Map<String, SHARE_MEDIA>>();
        platformMap = new HashMap<>();
        for (int i = 0; i < icon.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("image", icon[i]);
            map.put("text", iconName[i]);
            // Keyed by label text, so two equal labels would collapse into one entry.
            platformMap.put(iconName[i], platformName[i]);
            data_list.add(map);
        }

        //新建数组适配器
        String[] from = {"image", "text"};

        // from and the id array line up by position: "image" binds to share_image and "text" to
        // share_text in each share_item cell.
        SimpleAdapter sim_adapter = new SimpleAdapter(context, data_list,
                R.layout.share_item, from, new int[]{R.id.share_image, R.id.share_text});
        //配置适配器
        gview.setAdapter(sim_adapter);
        // Gravity is set on the window attributes before the content view is attached.
        shareDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        shareDialog.setContentView(layout);

        return shareDialog;

    }

    public static List<Map<String, Object>> getData_list() {
        return data_list;
    }

    public static Map<String, SHARE_MEDIA> getPlatformMap() {
        return platformMap;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (shareDialog == null) {
            return;
        }
    }


    public CustomerShareDialog setTitile(String strTitle) {
        return shareDialog;
    }


    /**
     * Uses the static grid from the latest createDialog call, so it must be called after
     * createDialog, while gview is still null before that.
     */
    public void setOnclickListener(AdapterView.OnItemClickListener onclickListener) {
        gview.setOnItemClickListener(onclickListener);

    }

}
