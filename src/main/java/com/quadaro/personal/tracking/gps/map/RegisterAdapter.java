/*
 * Opens or creates the SQLite database track.db, whose Paths table holds latitude, longitude and
 * time as text, and appends one row per insertEntry call.
 */
package com.quadaro.personal.tracking.gps.map;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stores live fixes in the Paths table of track.db, which ShowPreviousPath reads back.
 */
public class RegisterAdapter {

	private SQLiteOpenHelper helper;
	private SQLiteDatabase db;

	public RegisterAdapter(Context context) {
		helper = new SQLiteOpenHelper(context, "track.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("create table Paths (Latitude text, Longitude text, CurTime text)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	/**
	 * Must run before insertEntry, which otherwise uses a null db; the first call creates the
	 * Paths table through onCreate, so the table then exists even when empty.
	 */
	public RegisterAdapter open() {
		db = helper.getWritableDatabase();
		return this;
	}

	public void insertEntry(String latitude, String longitude, String curTime) {
		ContentValues values = new ContentValues();
		values.put("Latitude", latitude);
		values.put("Longitude", longitude);
		values.put("CurTime", curTime);
		db.insert("Paths", null, values);
	}

}
