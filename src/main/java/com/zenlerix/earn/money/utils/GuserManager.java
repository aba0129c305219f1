/*
 * Keeps an in-memory ledger of point records (title, point, time) and mirrors it to a JSON file
 * under Constants.FILE_PATH. The singleton reads the file once in its constructor and then starts
 * a background HandlerThread. Each add appends to the list while holding the object lock and posts
 * MSG_SAVE_POINT, so the file is rewritten on the background thread rather than the caller's.
 * Readers either sum the list or filter it by sign. After construction, list reads and writes hold
 * the object lock, and the saver copies the list under that lock before serializing.
 */
package com.zenlerix.earn.money.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.zenlerix.earn.money.model.PointModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GuserManager implements Handler.Callback {

    /**
     * Message code that makes the background thread rewrite the whole file.
     */
    public static final int MSG_SAVE_POINT = 1;
    public static final int MSG_NOTIFY_DOWNLOAD = 2;
    private static GuserManager mInstance = null;
    /**
     * Bound to the UserThread looper, so handleMessage runs on that thread.
     */
    private Handler mHandler;

    /**
     * The file is read before the handler exists, so records loaded from disk are not written back
     * during construction.
     */
    private GuserManager() {
        loadPoint();
        HandlerThread thread = new HandlerThread("UserThread");
        thread.start();
        mHandler = new Handler(thread.getLooper(), this);
    }

    public static final GuserManager getInstance() {
        if (mInstance == null) {
            mInstance = new GuserManager();
        }
        return mInstance;
    }

    /**
     * Returns a message bound to the background handler; only what = MSG_SAVE_POINT triggers any
     * work.
     */
    public Message getMessage() {
        return mHandler.obtainMessage();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SAVE_POINT:
                savePoint();
                break;
        }
        // Unknown codes do nothing but are still reported as handled.
        return true;
    }

    /**
     * Records in insertion order, with file contents first and then additions; the sign of point
     * separates gains from expenses.
     */
    private ArrayList<PointModel> mPointList = new ArrayList<>();

    /**
     * Plain sum: records of 10, 5 and -3 give 12, and an empty ledger gives 0.
     */
    public synchronized int getUserCurrentPointCount() {
        int count = 0;
        for (PointModel point : mPointList) {
            count += point.getPoint();
        }
        return count;
    }

    /**
     * Builds a new list holding the same record objects whose point is at least zero.
     */
    public synchronized List<PointModel> getGainList() {
        List<PointModel> gain = new ArrayList<>();
        for (PointModel point : mPointList) {
            if (point.getPoint() >= 0) {
                gain.add(point);
            }
        }
        return gain;
    }

    /**
     * Zero-point records pass both filters, so they appear here and in getGainList.
     */
    public synchronized List<PointModel> getExpenseList() {
        List<PointModel> expense = new ArrayList<>();
        for (PointModel point : mPointList) {
            if (point.getPoint() <= 0) {
                expense.add(point);
            }
        }
        return expense;
    }

    public void addPointModeByInstall(String title, int point) {
        addPointModeByInstall(title, point, System.currentTimeMillis());
    }

    /**
     * Each call posts its own save message, so three quick adds queue three saves, and each save
     * writes the full list.
     */
    public synchronized void addPointModeByInstall(String title, int point, long time) {
        Log.i("debug", "mPointList--->" + mPointList.size());
        mPointList.add(new PointModel(title, point, time));
        Log.i("debug", "mPointList--11->" + mPointList.size());
        mHandler.sendEmptyMessage(MSG_SAVE_POINT);
    }

    /**
     * Exact, case-sensitive match on title; returns true at the first match and false for an empty
     * ledger.
     */
    public synchronized boolean isExist(String pkgname) {
        for (PointModel pointModel : mPointList) {
            if (pointModel.getTitle().equals(pkgname)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Records one point titled with the given key through the two-argument PointModel constructor,
     * then schedules a save.
     */
    public synchronized void addPointModelByAd(String appkey) {
        mPointList.add(new PointModel(appkey, 1));
        mHandler.sendEmptyMessage(MSG_SAVE_POINT);
    }

    // Writes all point records as a JSON array to the storage file
    private void savePoint() {
        JSONArray jsonArray = new JSONArray();
        ArrayList<PointModel> clone;
        // Copying under the lock lets the JSON build and file write run without blocking adders;
        // the copy is shallow and shares the record objects.
        synchronized (this) {
            clone = (ArrayList<PointModel>) mPointList.clone();
        }
        FileOutputStream out = null;
        try {
            for (PointModel item : clone) {
                JSONObject keyJson = new JSONObject();
                keyJson.put("title", item.getTitle());
                keyJson.put("point", item.getPoint());
                keyJson.put("time", item.getTime());
                jsonArray.put(keyJson);
            }
            File mFile = new File(Constants.FILE_PATH);
            if (!mFile.exists()) {
                mFile.mkdir();
            }
            // Overwrites the file on every save with the whole array as a single line of JSON
            // text.
            out = new FileOutputStream(Constants.FILE_PATH + "/json");
            byte[] bytes = jsonArray.toString().getBytes("utf-8");
            out.write(bytes, 0, bytes.length);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Loads the saved point records from the storage file into the list
    private void loadPoint() {
        FileInputStream inStream = null;
        InputStreamReader sReader = null;
        BufferedReader bReader = null;
        try {
            inStream = new FileInputStream(Constants.FILE_PATH + "/json");
            sReader = new InputStreamReader(inStream, "utf-8");
            bReader = new BufferedReader(sReader);
            // savePoint writes the array on one line, so a single readLine returns all of it.
            String result = bReader.readLine();
            // A missing file or malformed JSON falls into the catch, and any records added before
            // the failure stay in the list.
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                String title = object.getString("title");
                int point = object.getInt("point");
                long time = object.getLong("time");
                // Appends without the lock because this runs inside the constructor, before the
                // handler or any caller has the instance.
                mPointList.add(new PointModel(title, point, time));
            }
            bReader.close();
            sReader.close();
            inStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bReader != null) {
                    bReader.close();
                }
                if (sReader != null) {
                    sReader.close();
                }
                if (inStream != null) {
                    inStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private String readKeys() {
        String result = null;
        FileInputStream inStream = null;
        InputStreamReader sReader = null;
        BufferedReader bReader = null;

        try {
            inStream = new FileInputStream(Constants.FILE_PATH + "/json");
            sReader = new InputStreamReader(inStream, "utf-8");
            bReader = new BufferedReader(sReader);
            result = bReader.readLine();
            bReader.close();
            sReader.close();
            inStream.close();
        } catch (Exception e) {
            result = null;
        } finally {
            try {
                if (bReader != null) {
                    bReader.close();
                }
                if (sReader != null) {
                    sReader.close();
                }
                if (inStream != null) {
                    inStream.close();
                }
            } catch (Exception e) {
            }
        }
        return result;
    }
}
