/*
 * Lets the user search a local SQLite table of cities and add one to a comma-joined list kept in
 * SharedPreferences. Each edit of the search box is reduced to ASCII letters and CJK-block
 * characters and queued to a background Searcher thread. That thread splits the query into letter
 * runs and non-letter runs and matches each run against the city name or pinyin columns. It hands
 * the rows back through a callback that swaps addressList on the UI thread. Picking a row enables
 * submit, which stores the city and finishes with result code 10001. onStop queues an empty-string
 * stop signal, and onRestart starts a fresh searcher.
 */
package com.jalveza.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalveza.mode.CityMode;
import com.jalveza.weather.R;
import com.tendcloud.tenddata.TCAgent;

import java.io.UnsupportedEncodingException;
import java.lang.Character.UnicodeBlock;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchCityActivity extends Activity {

    String DB_NAME = "weather.db";
    String DB_PATH;

    String TAG = SearchCityActivity.class.getSimpleName();
    private ImageView btn_back;
    private ImageView iv_delete;
    private EditText  et_search;
    private ListView  lv_address;
    private EditWatcher myWatcher;
    private AddressAdapter addressAdapter;
    private ArrayList<CityMode> addressList = new ArrayList<>();
    private Searcher m_searcher;
    private String keyStr = new String();
    private boolean isEnglish = true;
    /**
     * The city chosen from the list; submit reads it, so it stays a blank CityMode until a row is
     * tapped.
     */
    private CityMode city = new CityMode();
    /**
     * The last filtered query written back into the search box; afterTextChanged compares against
     * it to end its own re-entry.
     */
    private String newQueryString = "";
    private TextView tv_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Searcher opens DB_PATH + DB_NAME, so this must be set before startSearcher runs at the
        // end of onCreate.
        DB_PATH = getApplicationInfo().dataDir + "/";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchcity);

        PackageManager manager = this.getPackageManager();
        // Both permission results only choose which log line is written; nothing below depends on
        // them.
        boolean coarse = (manager.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, "packageName")
                == PackageManager.PERMISSION_GRANTED);
        boolean fine = (manager.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, "packageName")
                == PackageManager.PERMISSION_GRANTED);
        if (coarse && fine) {
            Log.v(TAG, "you");
        } else {
            Log.v(TAG, "wu");
        }

        tv_submit = (TextView)findViewById(R.id.tv_submit);
        TCAgent.setReportUncaughtExceptions(true);
        et_search = (EditText) findViewById(R.id.et_city);
        lv_address = (ListView)findViewById(R.id.lv_address);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        btn_back = (ImageView) findViewById(R.id.btn_back);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchCityActivity.this.finish();
            }
        });

        myWatcher = new EditWatcher();

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = et_search.getText().toString();
                SharedPreferences prefs = getSharedPreferences("settings", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                String name = prefs.getString("cityName", null);
                String pinyin = prefs.getString("cityPinyin", null);
                // The name is split on dots and only its last two segments are kept, so "a.b.c"
                // becomes "b.c"; a name with no dot would make s.length - 2 negative and throw.
                String[] s = city.getName().split("\\.");
                String resName = s[s.length - 2] + "." + s[s.length - 1];
                // With nothing stored yet, the chosen city starts both lists.
                if (TextUtils.isEmpty(name)) {
                    name = resName;
                    pinyin = city.getPinyin();
                } else {
                    // Collected cities are one comma-joined string; an entry equal to resName
                    // counts as already collected.
                    if (Arrays.asList(name.split(",")).contains(resName)) {
                        Toast.makeText(SearchCityActivity.this, R.string.text_collect_city_again,
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    name = name + "," + resName;
                    // The pinyin list grows in step with the name list, so entries at the same
                    // comma position belong to the same city.
                    pinyin = pinyin + "," + city.getPinyin();
                }
                editor.putString("cityName", name);
                editor.putString("cityPinyin", pinyin);
                Log.i("cityName", "onClick: " + name);
                Log.i("cityPinyin", "onClick: " + pinyin);
                // commit writes synchronously, so the stored lists are on disk before the caller
                // receives the result below.
                editor.commit();
                Intent intent = new Intent();
                intent.putExtra("result", "add");
                // The caller gets result code 10001 with extra "result" set to "add".
                setResult(10001, intent);
                SearchCityActivity.this.finish();
            }
        });
        // Submit stays disabled and dimmed until a list row is tapped.
        tv_submit.setClickable(false);
        tv_submit.setTextColor(Color.parseColor("#4Bffffff"));

        et_search.addTextChangedListener(myWatcher);
        addressAdapter = new AddressAdapter();
        lv_address.setAdapter(addressAdapter);
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_search.setText("");
            }
        });

        lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setText on the next line goes through EditWatcher, which disables submit and
                // queues a new search; re-enabling submit afterwards is what keeps it usable.
                city = addressList.get(position);
                et_search.setText(addressList.get(position).getName());
                tv_submit.setClickable(true);
                tv_submit.setTextColor(Color.parseColor("#ffffff"));
            }
        });
        startSearcher();
    }

    /**
     * The callback runs on the searcher thread, so it posts to the UI thread. There it replaces
     * addressList rather than changing it, because the adapter reads that field on each call.
     */
    private void startSearcher() {
        m_searcher = new Searcher().register(new SearchCallback() {
            @Override public void handle(final ArrayList<CityMode> result) {
                SearchCityActivity.this.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        addressList = result;
                        addressAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
        m_searcher.start();
    }


    @Override protected void onRestart() {
        super.onRestart();
        // onStop queued the stop signal to the old searcher, which exits on it even if it is
        // still alive here, so a fresh one is always started.
        startSearcher();
    }

    @Override protected void onStop() {
        super.onStop();
        // The queue is unbounded, so this put does not wait; the searcher exits when it takes the
        // empty string.
        if (m_searcher != null) {
            try {
                m_searcher.put(Searcher.InvalidTask);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the activity's current addressList field each time, so a reassigned list shows once
     * notifyDataSetChanged is called.
     */
    class AddressAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return addressList.size();
        }

        @Override
        public Object getItem(int position) {
            return addressList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv_address;
            // A new row view keeps its TextView in the tag, so a recycled row skips findViewById.
            if (convertView == null){
                convertView = LayoutInflater.from(SearchCityActivity.this).inflate(R.layout.item_address, null);
                tv_address = (TextView) convertView.findViewById(R.id.tv_adrresname);
                convertView.setTag(tv_address);
            }else{
                tv_address = (TextView) convertView.getTag();
            }
            tv_address.setText(addressList.get(position).getName());
            return convertView;
        }
    }

    /**
     * Collects all letter runs first, then all non-letter runs, so "bei京jing" gives ["bei",
     * "jing", "京"]. Any non-empty input yields at least one phrase, and empty input yields none.
     */
    public ArrayList<String> getPhrase(String oldKey) {
        ArrayList<String> phrases = new ArrayList<>();
        Pattern pattern = Pattern.compile("[a-zA-Z]+");
        Matcher matcher = pattern.matcher(oldKey);
        System.out.println("英文分段：");
        while (matcher.find()) {
            phrases.add(matcher.group());
        }
        pattern = Pattern.compile("[^a-zA-Z]+");
        matcher = pattern.matcher(oldKey);
        System.out.println("中文分段：");
        while (matcher.find()) {
            phrases.add(matcher.group());
        }
        return phrases;
    }

    /**
     * Only ASCII letters a–z and A–Z count.
     */
    public boolean isCharacter(char character) {
        Pattern pattern = Pattern.compile("[a-zA-Z]");
        Matcher matcher = pattern.matcher(character + "");
        return matcher.matches();
    }

    /**
     * Accepts CJK ideographs and also the general-punctuation, CJK-symbol and half/full-width
     * blocks, so the filter keeps those symbols too.
     */
    public boolean isChinese(char character) {
        UnicodeBlock block = UnicodeBlock.of(character);
        return (block == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == UnicodeBlock.GENERAL_PUNCTUATION
                || block == UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION || block == UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS);
    }

    class EditWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Every change, including the one caused by this method's own setText, first disables
         * submit.
         */
        @Override
        public void afterTextChanged(Editable s) {
            tv_submit.setClickable(false);
            tv_submit.setTextColor(Color.parseColor("#4Bffffff"));
            if (TextUtils.isEmpty(et_search.getText().toString())) {
                // Emptying the box clears the current list in place, with no query sent.
                addressList.clear();
                addressAdapter.notifyDataSetChanged();
            } else {
                String inputString = et_search.getText().toString();
                // The setText below calls this method again; the re-entered call sees
                // newQueryString equal to the box text and stops. For example, "bei1jing" is
                // filtered to "beijing", set back, and the second pass does nothing.
                if (!newQueryString.equals(inputString)) {
                    String queryString = "";
                    for (int i = 0; i < inputString.length(); i++) {
                        if (isCharacter(inputString.charAt(i)) || isChinese(inputString.charAt(i))) {
                            queryString += inputString.charAt(i);
                        }
                    }
                    newQueryString = queryString;
                    et_search.setText(queryString);
                    // The filtered text is queued; an empty one would be the stop signal.
                    try {
                        if (!queryString.isEmpty()) {
                            m_searcher.put(queryString);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Replacing the text moves the cursor, so it is put back at the end.
                    et_search.setSelection(queryString.length());
                }
            }
        }
    }

    interface SearchCallback {
        void handle(ArrayList<CityMode> result);
    }

    class Searcher extends Thread {
        /**
         * Stop signal for run(); afterTextChanged never queues an empty query, so only onStop
         * sends it.
         */
        public static final String InvalidTask = "";
        public Searcher() {
        }

        /**
         * Returns this so construction, registration and start can be chained.
         */
        public Searcher register(SearchCallback callback) {
            m_callback = callback;
            return this;
        }

        public Searcher put(String task) throws InterruptedException {
            m_queue.put(task);
            return this;
        }

        @Override
        public void run() {
            // Takes queries one at a time in queue order. Each one opens the database, runs one
            // query and produces one callback, so results for older queries arrive before those
            // for newer ones.
            while (true) {
                String task = null;

                try {
                    task = m_queue.take();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // After an interrupt, task is still null, so the loop goes back to waiting.
                    if (TextUtils.isEmpty(task)) continue;
                }

                if (TextUtils.equals(task, InvalidTask)) return;

                ArrayList<String> phrases = getPhrase(task);
                ArrayList<CityMode> result = new ArrayList<>();
                SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + DB_NAME, null);
                // search terms are bound as arguments, never concatenated into the SQL
                String selection = "select * from city where name like ? or pinyin like ?";
                ArrayList<String> selectionArgs = new ArrayList<>();
                // Each phrase adds one pair of placeholders: a name match anywhere, and a pinyin
                // match after the fixed prefix. For example, phrases ["bei", "京"] give four args:
                // "%bei%", "zhongguo.%bei%", "%京%", "zhongguo.%京%".
                selectionArgs.add("%" + phrases.get(0) + "%");
                selectionArgs.add("zhongguo.%" + phrases.get(0) + "%");
                for (int i = 1; i < phrases.size(); i++) {
                    selection = selection + " or name like ? or pinyin like ?";
                    selectionArgs.add("%" + phrases.get(i) + "%");
                    selectionArgs.add("zhongguo.%" + phrases.get(i) + "%");
                }
                Cursor cur = null;
                try {
                    cur = db.rawQuery(selection, selectionArgs.toArray(new String[0]));
                } catch (Exception e) {
                    String msg = String.format("sql: %s, exception: %s", selection, e.getCause().toString());
                    TCAgent.onError(SearchCityActivity.this, new Exception(msg)) ;
                }
                // Columns 0 and 1 of select * are read as name and pinyin, each decoded from UTF-8
                // bytes and trimmed.
                if (cur.getCount() > 0) {
                    cur.moveToFirst();
                    try {
                        do {
                            CityMode city = new CityMode();
                            byte[] nameBytes = cur.getBlob(0);
                            city.setName(new String(nameBytes, "utf-8").trim());
                            byte[] pinyinBytes = cur.getBlob(1);
                            city.setPinyin(new String(pinyinBytes, "utf-8").trim());
                            result.add(city);
                        } while (cur.moveToNext());
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                cur.close();
                db.close();

                // Called on this worker thread; the registered callback moves the result to the UI
                // thread.
                m_callback.handle(result);
            }
        }

        private SearchCallback m_callback;
        /**
         * Shared by the UI thread, which puts queries, and the worker, which takes them.
         */
        private LinkedBlockingQueue<String> m_queue = new LinkedBlockingQueue<>();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the TCAgent.onResume call so the agent sees when this screen leaves the
        // foreground.
        TCAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onResume(this);
    }
}
