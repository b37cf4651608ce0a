/*
 * Creates a five-table SQLite schema the first time the database is opened and offers one method
 * for each table that deletes all its rows. SQLiteOpenHelper runs onCreate only when no database
 * file exists yet, so the first clear call may build the tables just before it empties one. Each
 * clear method asks for the writable database again, deletes every row, and never touches another
 * table. This leaves the other histories intact when only one of them is cleared.
 */
package com.lanradex.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's chat history, kept in one SQLite database with a table for each history: the chat
 * list, messages, senders, media and status. Each clear method empties its own table only.
 */
public class ChatHistoryStore extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "chat_history.db";
    private static final int DATABASE_VERSION = 1;

    public ChatHistoryStore(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE chat_list (id INTEGER PRIMARY KEY, name TEXT)");
        db.execSQL("CREATE TABLE messages (id INTEGER PRIMARY KEY, sender TEXT, message TEXT)");
        db.execSQL("CREATE TABLE senders (id INTEGER PRIMARY KEY, name TEXT)");
        db.execSQL("CREATE TABLE media (id INTEGER PRIMARY KEY, sender TEXT, path TEXT)");
        db.execSQL("CREATE TABLE status (id INTEGER PRIMARY KEY, sender TEXT, path TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only schema so far: there is nothing to upgrade from.
    }

    public void clearChatList() {
        // A null where clause deletes every row, and the count of deleted rows is dropped. If the
        // table is missing, delete throws an SQLiteException and it reaches the caller, so a
        // screen that clears all five tables in turn stops at that point.
        getWritableDatabase().delete("chat_list", null, null);
    }

    public void clearMessageHistory() {
        getWritableDatabase().delete("messages", null, null);
    }

    public void clearSenderHistory() {
        getWritableDatabase().delete("senders", null, null);
    }

    public void clearMediaHistory() {
        getWritableDatabase().delete("media", null, null);
    }

    public void clearStatusHistory() {
        getWritableDatabase().delete("status", null, null);
    }
}
