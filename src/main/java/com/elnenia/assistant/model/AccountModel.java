/*
 * Holds the logged-in account as one process-wide instance and saves it to the private
 * SharedPreferences file "sp_account". Setters change only memory, so a caller sets the fields and
 * then calls writeToCache to save every field. readFromCache loads the fields back into the
 * current instance. clearCache empties both memory and the file by replacing the instance, so code
 * should call getInstance again rather than keep an old reference.
 */
package com.elnenia.assistant.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.elnenia.assistant.AppContext;

/**
 * 当前登录账号，缓存在SharedPreferences中
 */
public final class AccountModel {

    private static final String SP_ACCOUNT = "sp_account";

    /**
     * Created lazily by getInstance and replaced by clearCache.
     */
    private static AccountModel instance;

    private String sessionId;
    private int id;
    private String name;
    private String password;
    private String radius;
    private boolean login;
    /**
     * 有效期
     */
    private String time;
    /**
     * 线路数量
     */
    private int num;

    private AccountModel() {
    }

    public static AccountModel getInstance() {
        if (instance == null) {
            instance = new AccountModel();
        }
        return instance;
    }

    /**
     * 保存账号信息
     */
    public void writeToCache() {
        // apply writes to disk asynchronously, but the in-memory fields are already current, so
        // reads through this instance don't wait for the disk.
        getPreferences(AppContext.getInstance()).edit()
                .putString("session_id", sessionId)
                .putInt("id", id)
                .putString("name", name)
                .putString("password", password)
                .putString("radius", radius)
                .putBoolean("login", login)
                .putString("time", time)
                .putInt("num", num)
                .apply();
    }

    /**
     * 读取保存的账号信息
     */
    public void readFromCache(Context context) {
        // Missing keys fall back to null, 0 and false, so on a first run or after clearCache every
        // field is empty and login is false.
        SharedPreferences sp = getPreferences(context);
        sessionId = sp.getString("session_id", null);
        id = sp.getInt("id", 0);
        name = sp.getString("name", null);
        password = sp.getString("password", null);
        radius = sp.getString("radius", null);
        login = sp.getBoolean("login", false);
        time = sp.getString("time", null);
        num = sp.getInt("num", 0);
    }

    /**
     * 清除账号信息，内存和缓存中都清除
     */
    public void clearCache() {
        // A fresh instance resets every field, while a reference taken earlier still holds the old
        // values.
        instance = new AccountModel();
        getPreferences(AppContext.getInstance()).edit().clear().apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        // Reads and writes use this one name and mode, so they reach the same file whichever
        // Context is passed.
        return context.getSharedPreferences(SP_ACCOUNT, Context.MODE_PRIVATE);
    }

    /**
     * Never returns null, since it is sent as the session-id header.
     */
    public String getSessionId() {
        // A missing id yields "" rather than null.
        return sessionId == null ? "" : sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
