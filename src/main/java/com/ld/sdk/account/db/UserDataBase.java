/*
 * Stores saved login sessions in a local SQLite table and maps rows to Session objects and back. A
 * lazily created singleton opens one writable database through the nested helper. Reads sort
 * newest login first, and update writes by user name, inserting a row when none matched. Passwords
 * go only to new_password in encrypted form, with the password column blanked, and are decrypted
 * on read. The user id gets an "ld" prefix that is removed on read, the nickname lives in old_id,
 * and the email column holds the avatar URL when email is empty.
 */
package com.ld.sdk.account.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.account.utils.AesUtil;
import com.ld.sdk.account.utils.Logger;

import java.util.ArrayList;

public class UserDataBase {
    /**
     * The first Context passed creates the instance; Contexts passed on later calls are ignored.
     */
    private static UserDataBase instance;
	/**
	 * Stays null if opening failed. Methods either check for that or catch the resulting exception
	 * and return false or null.
	 */
	private SQLiteDatabase mDb;
	private static final String TABLE_NAME_SESSION = "session";
	private static final String USERID = "user_id";
	private static final String USERNAME = "user_name";
	private static final String OLDID = "old_id";
	private static final String PASSWORD = "password";
	private static final String NEWPASSWORD = "new_password";
	private static final String EMAIL = "email";
	private static final String MOBILE = "mobile";
	private static final String MONEY = "money";
	private static final String AUTOLOGIN = "auto_login";
	private static final String LASTLOGINTIME = "last_login_time";
	private static final String HIDEBINDPHONE = "hide_bind_phone";
	private static final String LOGINWAY = "login_way";
	private static final String LOGININFO = "login_info";

	private UserDataBase(Context context) {
		try {
			UserDbHelper mDbHelper = new UserDbHelper(context);
			mDb = mDbHelper.getWritableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static UserDataBase getInstance(Context context) {
		if (instance == null) {
			instance = new UserDataBase(context);
		}
		return instance;
	}

	private Session getSession(Cursor cursor) {
		Session item = new Session();

		// replace removes every "ld" in the value, not just the prefix: a stored "ld12" gives
		// "12".
		item.sessionId = cursor.getString(cursor.getColumnIndex(USERID)).replace("ld", "");
		item.userName = cursor.getString(cursor.getColumnIndex(USERNAME));
		item.nickName = cursor.getString(cursor.getColumnIndex(OLDID));
		item.mobile = cursor.getString(cursor.getColumnIndex(MOBILE));
		item.money = cursor.getInt(cursor.getColumnIndex(MONEY));
		item.email = cursor.getString(cursor.getColumnIndex(EMAIL));

		item.autoLogin = cursor.getInt(cursor.getColumnIndex(AUTOLOGIN));
		item.lastLoginTime = cursor.getLong(cursor.getColumnIndex(LASTLOGINTIME));
		item.hideBindPhone = cursor.getInt(cursor.getColumnIndex(HIDEBINDPHONE));
		item.loginWay = cursor.getInt(cursor.getColumnIndex(LOGINWAY));
		item.loginInfo = cursor.getString(cursor.getColumnIndex(LOGININFO));
		// avatarUrl shares the email column, matching the fallback in parseContentValues.
		item.avatarUrl = cursor.getString(cursor.getColumnIndex(EMAIL));
        try {
            item.password = cursor.getString(cursor.getColumnIndex(PASSWORD));
            item.newPassword = cursor.getString(cursor.getColumnIndex(NEWPASSWORD));
			if (item.newPassword != null) {
				AesUtil aesUtil = new AesUtil();
				// If decryption throws, password keeps the raw password column value, which this
				// class always writes as empty.
				item.password = aesUtil.getDesString(item.newPassword);
            }
        }catch (Exception ex){
            item.newPassword = null;
        }

		return item;
	}

	/**
	 * Returns null for a null session, but update checks for null before it calls this.
	 */
	private ContentValues parseContentValues(Session session) {
		ContentValues values = null;
		if (session == null) {
			return null;
		}
		values = new ContentValues();
		values.put(USERID, "ld" + session.sessionId);
		values.put(USERNAME, session.userName);
		AesUtil aesUtil = new AesUtil();
		values.put(PASSWORD, "");
		if (session.password != null && !session.password.equals("")) {
			values.put(NEWPASSWORD, aesUtil.getEncString(session.password));
		}else {
			values.put(NEWPASSWORD, "");
		}
		values.put(MOBILE, session.mobile);
		values.put(LOGINWAY, session.loginWay);
		values.put(LOGININFO, session.loginInfo);
		values.put(MONEY, session.money);
		values.put(OLDID, session.nickName);
		if (session.email != null && !session.email.equals("")) {
			values.put(EMAIL, session.email);
		} else {
			values.put(EMAIL, session.avatarUrl);
		}
		values.put(AUTOLOGIN, session.autoLogin);
		// Each write stamps the current time, so every update moves that session to the front of
		// the newest-first queries.
		values.put(LASTLOGINTIME, System.currentTimeMillis());
		values.put(HIDEBINDPHONE, session.hideBindPhone);

		return values;
	}

	public boolean deleteAllModels() {
		try {
			if (mDb == null) {
				return false;
			}
			int i = mDb.delete(TABLE_NAME_SESSION, null, null);
			// Returns false on an empty table, since no rows were removed.
			return i > 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public boolean deleteByUserName(String userName) {

        try {
            if (mDb == null) {
                return false;
            }
            // delete returns a row count, so this is true whenever the delete runs, even when no
            // row matched.
            long i = mDb.delete(TABLE_NAME_SESSION, USERNAME + " = ?", new String[]{userName});
            return i != -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

	/**
	 * Returns null rather than an empty array when there are no rows or the query fails.
	 */
	public Session[] getAllSessions() {
        try {
            Cursor cursor = mDb.query(TABLE_NAME_SESSION, null, null, null, null, null, LASTLOGINTIME + " desc ");
            return getSessionByCursor(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

	public Session getSessionByArgs(String selection, String[] selectionArgs) {
		Session session = null;
		try {
			if (mDb == null){return null;}

			Cursor cursor = mDb.query(TABLE_NAME_SESSION, null, selection, selectionArgs, null, null, LASTLOGINTIME + " desc ");
			// Rows come newest first, so when several rows share a name, the most recently saved
			// one is returned.
			if (cursor.moveToFirst() && !cursor.isAfterLast()) {
				session = getSession(cursor);
			}
			cursor.close();
			Logger.d("getSessionBySeletion");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return session;
	}

	/**
	 * Closes the cursor it is given, so callers must not use it afterwards.
	 */
	public Session[] getSessionByCursor(Cursor cursor) {

    	try {
			ArrayList<Session> sessions = new ArrayList<Session>();
			if (cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {
					Session session = getSession(cursor);
					sessions.add(session);
					cursor.moveToNext();
				}
			}
			cursor.close();
			if (sessions.size() > 0) {
				return sessions.toArray(new Session[sessions.size()]);
			}
		}catch (Exception ex){
    		ex.printStackTrace();
		}
		return null;
	}
	
	
	public Session getSessionByUserName(String userName) {
		if (userName == null) {
			return null;
		}
		try {
			return getSessionByArgs(USERNAME + "=?", new String[] { userName });
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The caller owns the returned open cursor and must close it, or pass it to
	 * getSessionByCursor, which closes it.
	 */
	public Cursor getSessions() {
		try {
			return mDb.query(TABLE_NAME_SESSION, null, null, null, null, null, LASTLOGINTIME + " desc ");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public boolean removeSessionByAccountId(String account_id) {
		int ret = 0;
		try {
			if (mDb == null) {
				return false;
			}
			// The given id is matched against the user_name column, as in deleteByUserName, but
			// this returns true only when a row was removed.
			ret = mDb.delete(TABLE_NAME_SESSION, USERNAME + "=?",new String[]{account_id});

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return ret > 0;
	}

	public boolean update(Session session) {
        try {
            if (session == null || mDb == null) {
                return false;
            }
            ContentValues values = parseContentValues(session);
            long result = 0;

            // Every row with this user name is overwritten, and a row is inserted only when none
            // matched. Insert returns -1 on failure, which gives false.
            result = mDb.update(TABLE_NAME_SESSION, values, USERNAME + "=?", new String[]{session.userName});
            if (result <= 0) {
                result = mDb.insert(TABLE_NAME_SESSION, null, values);
            }
            return result > 0;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

	public class UserDbHelper extends SQLiteOpenHelper {
        private static final String TAG = "android__log";
        private static final String USER_DATABASE_NAME = "user_db";
        /**
         * A rise in this version triggers onUpgrade, which drops all saved sessions.
         */
        private static final int USER_DATABASE_VERSION = 5;
		private static final String TABLE_CREATE_SESSION = "create table if not exists session ( _id integer primary key autoincrement , "
				+ "mobile String, user_id String, user_name String, old_id String, password String , new_password String , email String , money integer, auto_login integer, last_login_time long, hide_bind_phone integer, login_way integer, login_info String );";

		public UserDbHelper(Context context) {
            super(context, USER_DATABASE_NAME, null, USER_DATABASE_VERSION);
        }

        
        @Override
        public void onCreate(SQLiteDatabase db) {
        	try {
				db.execSQL(TABLE_CREATE_SESSION);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }

		@Override
		public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// A database file with a higher version is relabelled as version 5 with its schema
			// untouched, instead of failing to open.
			if(oldVersion > newVersion){
				db.setVersion(USER_DATABASE_VERSION);
			}
		}

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            try {
                Log.d(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
                // The table is recreated empty rather than migrated.
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_SESSION);
                onCreate(db);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
