package cwsf.dapal.realestate;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import model.area_Info;

/**
 * The local database. It holds the KB area codes (level 1 sido, 2 sigungu, 3 dong) that ship with
 * the app in assets/kb_area.csv; they are loaded once, when the database is first created.
 */
public class DBHandler extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "realestate.db";
	private static final int DATABASE_VERSION = 1;

	private static final String TABLE_KB_AREA = "kb_area";
	private static final String KB_AREA_FILE = "kb_area.csv";

	private Context context;

	public DBHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context.getApplicationContext();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_KB_AREA + " ("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "code TEXT NOT NULL, "
				+ "name TEXT NOT NULL, "
				+ "level INTEGER NOT NULL, "
				+ "parent_code TEXT NOT NULL)");
		db.execSQL("CREATE INDEX kb_area_level_parent ON " + TABLE_KB_AREA + " (level, parent_code)");
		loadKBArea(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_KB_AREA);
		onCreate(db);
	}

	/**
	 * Reads the asset file: a header line, then "level,code,parent_code,name" per area. Level 1
	 * rows have an empty parent_code. It runs inside the creation transaction, so a file that
	 * cannot be read leaves no half-filled database behind.
	 */
	private void loadKBArea(SQLiteDatabase db) {
		SQLiteStatement insert = db.compileStatement("INSERT INTO " + TABLE_KB_AREA
				+ " (level, code, parent_code, name) VALUES (?, ?, ?, ?)");
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(context.getAssets().open(KB_AREA_FILE), "UTF-8"));
			// The first line is the header.
			String line = reader.readLine();
			while ((line = reader.readLine()) != null) {
				if (line.trim().equals(""))
					continue;
				String[] fields = line.split(",", 4);
				insert.clearBindings();
				insert.bindLong(1, Long.parseLong(fields[0].trim()));
				insert.bindString(2, fields[1].trim());
				insert.bindString(3, fields[2].trim());
				insert.bindString(4, fields[3].trim());
				insert.executeInsert();
			}
		} catch (IOException e) {
			throw new IllegalStateException("KB area file could not be read: " + KB_AREA_FILE, e);
		} finally {
			insert.close();
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The areas of one level in file order. Level 1 (sido) has no parent, so parentCode is not
	 * used there; levels 2 and 3 list the children of parentCode.
	 */
	public ArrayList<area_Info> selectKBSiseArea(String parentCode, int level) {
		ArrayList<area_Info> list = new ArrayList<area_Info>();
		SQLiteDatabase db = getReadableDatabase();

		Cursor cursor;
		if (level == 1) {
			cursor = db.rawQuery("SELECT code, name FROM " + TABLE_KB_AREA
					+ " WHERE level = ? ORDER BY _id", new String[] { String.valueOf(level) });
		} else {
			cursor = db.rawQuery("SELECT code, name FROM " + TABLE_KB_AREA
					+ " WHERE level = ? AND parent_code = ? ORDER BY _id",
					new String[] { String.valueOf(level), parentCode == null ? "" : parentCode });
		}

		try {
			while (cursor.moveToNext()) {
				area_Info info = new area_Info();
				info.setCode(cursor.getString(0));
				info.setName(cursor.getString(1));
				list.add(info);
			}
		} finally {
			cursor.close();
		}
		return list;
	}
}
