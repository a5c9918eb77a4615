package com.mb9.catalogue.android.dataaccess;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.mb9.catalogue.android.util.Utils;
import com.miroto.klink.R;

public class DatabaseManager {

	private static final long ERROR_IN_INSERT = -1;
	/**
	 * init must run before getInstance; until then getInstance returns null.
	 */
	private static DatabaseManager _instance = null;

	static private String DATABASE_NAME;
	static private int DATABASE_VERSION;
	private static String DBTAG;
	private static String ID;

	private final Context mCtx;
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	public Context getmCtx() {
		return mCtx;
	}

	/**
	 * This will get the Instance of The Database Manager
	 * 
	 * @return DatabaseManager Instance
	 */
	public static DatabaseManager getInstance() {

		return _instance;
	}

	/**
	 * This will initialize the DatabaseManager with a context
	 * 
	 * @param ctx
	 *            The context in which the DatabaseManager is initializing
	 */
	public static void init(Context ctx) {

		_instance = new DatabaseManager(ctx);
		// The constructor has already loaded these values, so this second load repeats the same
		// work.
		_instance.getContextVariables();
	}

	private DatabaseManager(Context ctx) {
		mCtx = ctx;
		getContextVariables();
	}

	/**
	 * This will open connection with the SQL Database
	 * 
	 * @return DatabaseManager Instance
	 */

	public DatabaseManager open() throws SQLException {
		try {

			mDbHelper = new DatabaseHelper(mCtx);
			mDb = mDbHelper.getWritableDatabase();

		} catch (Exception ex) {
			ex.printStackTrace();
			// When the open fails, the exception is swallowed, the home activity is finished, and
			// mDb stays null, so any later query throws.
			Utils.getHomeActivityinstance().finish();
		}
		return this;
	}

	/**
	 * This will close connection with the SQL Database
	 * 
	 */
	public void close() {
		// This throws if open was never called, because mDbHelper is only set there.
		mDbHelper.close();
	}

	public void onUpgrade() {
		mDbHelper
				.onUpgrade(mDb, DATABASE_VERSION,DATABASE_VERSION);

	}

	/**
	 * Insert a row in the Application Database.
	 * 
	 * @param tabeleName
	 *            name of the table to insert the row.
	 * @param initialValues
	 *            ContentValues used to initialize the insert Values.
	 * @return long des the row Id of the inserted row
	 */
	public long insertRow(String tabeleName, ContentValues initialValues) {

		// SQLiteDatabase.insert returns -1 on failure instead of throwing.
		long rowId = mDb.insert(tabeleName, null, initialValues);
		if(rowId == ERROR_IN_INSERT)
			Utils.getStartActivityinstance().finish();
		return rowId;
	}

	/**
	 * Updates rows in the Application Database.
	 * 
	 * @param tabeleName
	 *            name of the table to update the row.
	 * @param initialValues
	 *            ContentValues used to initialize the update Values.
	 * @param whereClause
	 *            the rows to update
	 * @param whereArgs
	 *            arguments for the where clause
	 * @return int
	 */
	public int updateRow(String tabeleName, ContentValues initialValues,
			String whereClause, String whereArgs[]) {
		return mDb.update(tabeleName, initialValues, whereClause, whereArgs);
	}

	/**
	 * Delete the database entry pointed by rowId.
	 * 
	 * @param tableName
	 *            name of the table to delete the row.
	 * @param rowID
	 *            the row to delete
	 * @return boolean true if successful, else false
	 */

	public boolean deleteRow(String tableName, long rowID) {
		// The ID column name comes from a string resource, and the row id is joined into the SQL
		// as a number.
		return mDb.delete(tableName, ID + "=" + rowID, null) > 0;
	}

	/**
	 * Delete all the database entries in table and passed in as a parameter.
	 * 
	 * @param tableName
	 *            name of the table to delete the rows.
	 * 
	 * @return boolean true if successful, else false
	 */

	public boolean deleteAllRows(String tableName) {
		return mDb.delete(tableName, null, null) > 0;
	}

	/**
	 * Return a Cursor over the list of rows in the x database that match the
	 * rowId
	 * 
	 * @param tableName
	 *            name of the table to select from.
	 * @param columnsList
	 *            names of columns in the table
	 * @param rowId
	 *            the row to select
	 * @return Cursor over all select data record
	 */
	public Cursor fetchRow(String tableName, String[] columnsList, long rowId)
			throws SQLException {
		// Distinct query; the cursor is positioned on the first row before it is returned, so
		// callers can read it without moving it.
		Cursor mCursor =
				mDb.query(true, tableName, columnsList, ID + "=" + rowId, null, null,
						null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * Return a Cursor over the list of rows in the x database that match the
	 * where clause
	 * 
	 * @param tableName
	 *            name of the table to select from.
	 * @param columnsList
	 *            names of columns in the table
	 * @param whereClause
	 *            the perameters of the where clause
	 * @return Cursor over all select data where clause
	 */
	public Cursor fetchRow(String tableName, String[] columnsList,
			String whereClause) throws SQLException {
		Cursor mCursor =
				mDb.query(true, tableName, columnsList, whereClause, null, null,
						null, null, null);
		if (mCursor != null) {
			Log.i("DB", "NOT NULL");
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * Return a Cursor over the list of rows in the x database that match the
	 * where clause
	 * 
	 * @param tableName
	 *            name of the table to select from.
	 * @param columnsList
	 *            names of columns in the table
	 * @param whereClause
	 *            the perameters of the where clause
	 * @param whereArgs
	 *            arguments for the where clause
	 * @return Cursor over all select data where clause
	 */
	public Cursor fetchRow(String tableName, String[] columnsList,
			String whereClause, String whereArgs[]) throws SQLException {
		Cursor mCursor =
				mDb.query(true, tableName, columnsList, whereClause, whereArgs, null,
						null, null, null);
		if (mCursor != null) {
			Log.i("DB", "NOT NULL");
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * Return a Cursor over the list of all rows in the table
	 * 
	 * @param tableName
	 *            name of the table to select from.
	 * @param columnsList
	 *            names of columns in the table
	 * @return Cursor over all data
	 */
	public Cursor fetchAllRows(String tableName, String[] columnsList) {
		// Unlike fetchRow, this does not position the cursor, so callers must call moveToFirst
		// themselves.
		return mDb.query(tableName, columnsList, null, null, null, null, null);
	}

	/**
	 * Get a cursor on the entire table
	 * 
	 * @param tableName
	 *            - name of the table to get the cursor from
	 * @param columns
	 *            - Names of all columns in the table
	 * @param where
	 *            - clause to create the cursor
	 * @return cursor on the table
	 */
	public Cursor fetchAllRows(String tableName, String[] columns, String where) {
		return mDb.query(tableName, columns, where, null, null, null, null);
	}

	/**
	 * This will create all tables on the database
	 * 
	 * @param db
	 *            SQLiteDatabase
	 */
	public static void createAllTables(SQLiteDatabase db) {
		// The order of table creation follows the order of the DROP list below, and both lists
		// must name the same tables.
		db.execSQL(Utils.getAppConfigCreatequery());
		db.execSQL(Utils.getModuleConfigCreatequery());
		db.execSQL(Utils.getCategoryCreatequery());
		db.execSQL(Utils.getProductsCreatequery());
		db.execSQL(Utils.getEventsCreatequery());
		db.execSQL(Utils.getBrochureCreatequery());
		db.execSQL(Utils.getCompanyCreatequery());
		db.execSQL(Utils.getSettingsCreatequery());
		db.execSQL(Utils.getVideoCreatequery());
		db.execSQL(Utils.getNewsCreatequery());
		db.execSQL(Utils.getGalleryImagesCreatequery());

	}

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			// DATABASE_NAME and DATABASE_VERSION are static fields filled by getContextVariables,
			// so they must be loaded before the helper is built.
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

			createAllTables(db);
			Log.v(DBTAG, "DATABASE CREATED");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int OldVersion, int NewVersion) {
			// Any version change discards all stored data rather than migrating it.
			dropExistingTables(db);
			onCreate(db);
		}

		private void dropExistingTables(SQLiteDatabase db) {
			db.execSQL("DROP TABLE IF EXISTS application_configuration");
			db.execSQL("DROP TABLE IF EXISTS module_configuration");
			db.execSQL("DROP TABLE IF EXISTS category");
			db.execSQL("DROP TABLE IF EXISTS products");
			db.execSQL("DROP TABLE IF EXISTS events");
			db.execSQL("DROP TABLE IF EXISTS brochure");
			db.execSQL("DROP TABLE IF EXISTS company");
			db.execSQL("DROP TABLE IF EXISTS settings");
			db.execSQL("DROP TABLE IF EXISTS video");
			db.execSQL("DROP TABLE IF EXISTS news");
			db.execSQL("DROP TABLE IF EXISTS galleryImages");
		}
	}

	private void getContextVariables() {
		// These values are static but come from an instance context, and each new instance loads
		// them again.
		DATABASE_NAME = mCtx.getResources().getString(R.string.DATABASE_NAME);
		DATABASE_VERSION =
				mCtx.getResources().getInteger(R.integer.DATABASE_VERSION);
		DBTAG = mCtx.getResources().getString(R.string.DBTAG);
		ID = mCtx.getResources().getString(R.string.FEILD_ID);
	}

}
