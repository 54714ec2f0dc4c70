/*
 * Stores the app's push-up training state in a local SQLite database and reads it back. One main
 * table holds a row per training mode. Each saved session adds a level row linked to that main
 * row, plus a sub-level row linked to the level row, and a separate table keeps records. Callers
 * build the object, call open() or openRead() to set the shared database handle, then use the
 * query and write methods, which report failure through return values, Toasts or logs instead of
 * throwing. GetInfosMode and SetInfosModeTraining exchange data through the public oClassBDPushUp
 * buffer, and the database file can be copied to and restored from external storage.
 */
package com.lorrivik.PushUpsChampionLite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;

public class BDAcces {
	/** definition des tables de la base de donnees */
	private static final String TABLE_PUSH_UP = "PushUpsChampion";
	private static final String TABLE_PUSH_UP_HISTO_NIVEAU = "PushUpHistoNiveau";
	private static final String TABLE_PUSH_UP_HISTO_SNIVEAU = "PushUpHistoSousNiveau";
	private static final String TABLE_PUSH_UP_RECORDS = "PushUpRecords";

	/** definition des requetes de creation des tables */
	private static final String CREATE_PUSH_UP_TABLE =
			"CREATE TABLE "+TABLE_PUSH_UP+" ( "
			+ "id_pushupcoach INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "mode_training INT NOT NULL, "
			+ "muscle INT NOT NULL, "
			+ "niveau INT NOT NULL default 1, "
			+ "sous_niveau INT NOT NULL default 1, "
			+ "do_test INT NOT NULL default 0, "
			+ "nbre_pushup_test INTEGER NULL, "
			+ "date_last_training DATETIME NULL"
			+")";

	/**
	 * Each row records one saved session for a main-table row, linked through id_pushupcoach; its
	 * generated id_pushupcoach_niveau is the key the sub-level table points to.
	 */
	private static final String CREATE_PUSH_UP_HISTO_TABLE =
			"CREATE TABLE "+TABLE_PUSH_UP_HISTO_NIVEAU+" ( "
			+ "id_pushupcoach_niveau INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "id_pushupcoach INT NOT NULL, "
			+ "date_histo DATETIME NOT NULL, "
			+ "niveau INTEGER NOT NULL default 1"
			+")";

	/**
	 * Has no primary key of its own: each row belongs to one level row through
	 * id_pushupcoach_niveau and carries that session's rep total and set text.
	 */
	private static final String CREATE_PUSH_UP_HISTO_SOUS_NIVEAU_TABLE =
			"CREATE TABLE "+TABLE_PUSH_UP_HISTO_SNIVEAU+" ( "
			+ "id_pushupcoach_niveau INT NOT NULL, "
			+ "sous_niveau NUMERIC NOT NULL default 1, "
			+ "nom_exercice LONGTEXT NULL, "
			+ "total_rep NUMERIC NULL, "
			+ "set_text LONGTEXT NULL"
			+")";

	/**
	 * Stands apart from the training tables; rows are listed best first by total_rep and deleted
	 * by their id.
	 */
	private static final String CREATE_PUSH_UP_RECORDS_TABLE =
			"CREATE TABLE "+TABLE_PUSH_UP_RECORDS+" ( "
			+ "id_Pushuprecords INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "date_record DATETIME NOT NULL, "
			+ "name LONGTEXT NULL, "
			+ "total_rep NUMERIC NULL"
			+")";

	/** definir le nom de la base de donnees */
	private static final String DATABASE_NAME = "PushUpsChampion_LorriVik";
	/** definir la version de la base de donnees */
	private static final int DATABASE_VERSION = 10;

	/**
	 * Context used to build the helper and show Toasts; the Activity below supplies strings and
	 * starts the e-mail chooser.
	 */
	private final Context mCtx;
	private Activity ActivityGlobal;

	/** variables globales public */
	public boolean bModeEnregistrer;
	/**
	 * Shared buffer for the main-table row: GetInfosMode fills it, and SetInfosModeTraining writes
	 * it back and stores a newly inserted row id into it.
	 */
	public ClassBDPushUp oClassBDPushUp;
	public ClassBDPushUpHisto oClassBDPushUpHisto;

	/** helper de la base de donnees pour creation */
	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		/** methode executee lors de la creation de la base de donnees */
		@Override
		public void onCreate(SQLiteDatabase db) {
			/** creation des tables */
			db.execSQL(CREATE_PUSH_UP_TABLE);
			db.execSQL(CREATE_PUSH_UP_HISTO_TABLE);
			db.execSQL(CREATE_PUSH_UP_HISTO_SOUS_NIVEAU_TABLE);
			db.execSQL(CREATE_PUSH_UP_RECORDS_TABLE);
			// Raised only when the tables are created from scratch, not on upgrade.
			Generic.CreateBase=true;
		}

		/** maj de la base de donnees */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(Constantes.TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");
			// A database older than version 2 never had the records table, so it is created first.
			if (oldVersion <2) {
				db.execSQL(CREATE_PUSH_UP_RECORDS_TABLE);
			}

			// Clears the records table and re-issues its CREATE; an exception from either
			// statement is only logged, so onUpgrade returns normally and the stored version moves
			// on to DATABASE_VERSION.
			try {
				db.execSQL("delete FROM PushUpRecords");
				db.execSQL(CREATE_PUSH_UP_RECORDS_TABLE);
			} catch (Exception e) {
				Log.w(Constantes.TAG, "maj : " + e.toString());
			}
		}
	}

	/**
	 * Set by open() or openRead(); every query method uses it, so one of those must run first.
	 */
	private SQLiteDatabase mDb;
	private DatabaseHelper mDbHelper;

	public BDAcces(final Context ctx, final Activity ActivityGlobal) {
		this.mCtx = ctx;
		this.ActivityGlobal=ActivityGlobal;
		this.oClassBDPushUp = new ClassBDPushUp();
		this.oClassBDPushUpHisto = new ClassBDPushUpHisto();
	}

	/** ouverture de la base de donnes en ecriture ( create ) */
	public void open() throws SQLException {
		// A new helper is made on each call, and close() closes only the latest one.
		mDbHelper = new DatabaseHelper(mCtx);
		try {
			mDb = mDbHelper.getWritableDatabase();
		} catch (Exception e) {
			// On failure the error is only shown, and mDb keeps its earlier value, which is null
			// before the first successful open.
			Toast.makeText (mCtx, "Error open : " + e.toString(), Toast.LENGTH_LONG).show();
		}
	}

	/** ouverture de la base de donnees en lecture seule */
	public void openRead() throws SQLException {
		mDbHelper = new DatabaseHelper(mCtx);
		try {
			mDb = mDbHelper.getReadableDatabase();
		} catch (Exception e) {
			Toast.makeText (mCtx, "Error open : " + e.toString(), Toast.LENGTH_LONG).show();
		}
	}

	/** fermeture de la base de donnees */
	public void close() {
		try {
			// Any exception, including a null helper when open() was never called, is ignored.
			mDbHelper.close();
		} catch (final Exception e) {
		}
	}

	/** recuperation des infos personnels stocker */
	public boolean GetInfosMode(final int Mode) {
		// True means the query ran, even when no row is saved; false only after an exception.
		boolean bret=false;

		try {
			final Cursor c = mDb.query(TABLE_PUSH_UP, new String[] {
					"id_pushupcoach"," mode_training", " muscle", "niveau", "sous_niveau", "do_test",
					"nbre_pushup_test","date_last_training" },
					"mode_training = " + Mode, null, null, null, null);
			this.bModeEnregistrer = (c.getCount() > 0);
			// Defaults are reset before reading, so a mode with no row leaves the buffer at
			// InitValues' values with id_pushup -1.
			this.oClassBDPushUp.InitValues();
			if (this.bModeEnregistrer) {
				// Only the first matching row is read if several exist.
				c.moveToFirst();

				this.oClassBDPushUp.id_pushup = c.getInt(0);
				this.oClassBDPushUp.mode_pushup = c.getInt(1);
				this.oClassBDPushUp.muscle = c.getInt(2);
				this.oClassBDPushUp.niveau = c.getInt(3);
				this.oClassBDPushUp.sous_niveau = c.getInt(4);
				this.oClassBDPushUp.do_test = (c.getInt(5)==1);
				this.oClassBDPushUp.nbre_pushup_test = c.getInt(6);

				// A null date makes parse throw, so the method returns false with the earlier
				// fields already copied. parse reads only the leading yyyy-MM-dd part, so any
				// stored time is dropped and the result is midnight of that day.
				final String sDate = c.getString(7);
				final SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy-MM-dd");
				this.oClassBDPushUp.Date_last_training = formatter.parse(sDate);
			}
			c.close();

			/** traitement sans erreurs */
			bret=true;

		} catch (final Exception e) {
			e.printStackTrace();
		}

		return bret;
	}

	public long SetInfosModeTraining() {
		long iReturn = -1;
		boolean bCreateTable = false;
		try {
			final ContentValues initialValues = new ContentValues();
			initialValues.put("mode_training", this.oClassBDPushUp.mode_pushup);
			initialValues.put("muscle", this.oClassBDPushUp.muscle);
			initialValues.put("niveau", this.oClassBDPushUp.niveau);
			initialValues.put("sous_niveau", this.oClassBDPushUp.sous_niveau);
			// GetInfosMode reads this flag back as true only when the column holds 1.
			initialValues.put("do_test", this.oClassBDPushUp.do_test);
			initialValues.put("nbre_pushup_test", this.oClassBDPushUp.nbre_pushup_test);
			initialValues.put("date_last_training", ClassConvert.convertDateTimeToSQL(this.oClassBDPushUp.Date_last_training));

			// Existence is checked by id, not by mode: after InitValues id_pushup is -1, which
			// matches no row, so the first save inserts.
			final Cursor c = mDb.query(TABLE_PUSH_UP, new String[] { "id_pushupcoach" },
					"id_pushupcoach = " + this.oClassBDPushUp.id_pushup, null, null, null, null);
			final int icount = c.getCount();
			c.close();
			if (icount == 0) {
				bCreateTable = true;
			}

			// Example: an insert returning row id 4 stores 4 into id_pushup, so the next call
			// finds that row and updates it, returning the updated row count, 1.
			if (bCreateTable) {
				// Creation de l'enregistrement pour ce mode
				iReturn = mDb.insert(TABLE_PUSH_UP, null, initialValues);
				this.oClassBDPushUp.id_pushup =(int)iReturn;
			} else {
				iReturn = mDb.update(TABLE_PUSH_UP, initialValues,
						"id_pushupcoach = " + this.oClassBDPushUp.id_pushup, null);
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
		// Returns the new row id after an insert, the updated row count after an update, or -1
		// when the insert fails or an exception occurs.
		return iReturn;
	}

	/** transfert dans la base de donnees des scores de l'application */
	public long SetPushUpHisto(final ClassBDPushUpHisto oClassHisto) {
		long iReturn = -1;
		try {
			final ContentValues initialValues = new ContentValues();
			initialValues.put("id_pushupcoach", oClassHisto.id_pushupcoach);
			initialValues.put("date_histo", ClassConvert.convertDateTimeToSQL(oClassHisto.date_histo));
			initialValues.put("niveau", oClassHisto.niveau);
			// The level row goes in first because its generated id becomes the sub-level row's
			// key.
			iReturn = mDb.insert(TABLE_PUSH_UP_HISTO_NIVEAU, null, initialValues);

			final int id_niveau = (int)iReturn;
			initialValues.clear();
			// If the level insert fails, no sub-level row is written and -1 is returned. The two
			// inserts share no transaction, so a failing second insert leaves the level row saved.
			if (id_niveau!=-1) {
				initialValues.put("id_pushupcoach_niveau", id_niveau);
				initialValues.put("sous_niveau", oClassHisto.sous_niveau);
				initialValues.put("nom_exercice", oClassHisto.nom_exercice);
				initialValues.put("total_rep", oClassHisto.total_rep);
				initialValues.put("set_text", oClassHisto.set);
				iReturn = mDb.insert(TABLE_PUSH_UP_HISTO_SNIVEAU, null, initialValues);
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
		// Returns the sub-level row id when both inserts succeed.
		return iReturn;
	}

	/** constitution d'un object du cursor pour historique */
	public Cursor GetPushUpHisto(final int mode_training) {
		Cursor c=null;
		try {
			final String sTrieDate = "date_histo DESC";
			// Joins the main, level and sub-level rows for one mode, newest session first.
			c = mDb.query(TABLE_PUSH_UP + " a, "
					+ TABLE_PUSH_UP_HISTO_NIVEAU + " b, " + TABLE_PUSH_UP_HISTO_SNIVEAU + " c",
					new String[] { "b.date_histo","b.niveau",
						"c.sous_niveau","c.total_rep","c.nom_exercice","c.set_text"}, "(a.id_pushupcoach "
							+ " = b.id_pushupcoach) and "
							+ "(b.id_pushupcoach_niveau "
							+ " = c.id_pushupcoach_niveau ) and a.mode_training = " + mode_training, null,
							null, null, sTrieDate);
			// The cursor is returned on its first row, or past the end when empty, and the caller
			// must close it; null signals an error.
			c.moveToFirst();
		}catch (final Exception e) {
			e.printStackTrace();
			c=null;
		}
		return c;
	}

	/** obtenir le dernier pushup */
	public String GetLastPushUp(final int mode_training,final int level,final int step) {
		String sSet=null;
		try {
			final String sTrieDate = "date_histo DESC";
			// Same join, narrowed to one level and step; rows come newest first, so the first row
			// holds the latest set text.
			final Cursor c = mDb.query(TABLE_PUSH_UP + " a, "
					+ TABLE_PUSH_UP_HISTO_NIVEAU + " b, " + TABLE_PUSH_UP_HISTO_SNIVEAU + " c",
					new String[] { "c.set_text"}, "(a.id_pushupcoach "
							+ " = b.id_pushupcoach) and "
							+ "(b.id_pushupcoach_niveau "
							+ " = c.id_pushupcoach_niveau ) and a.mode_training = " + mode_training+
							" and (b.niveau = "+level+") and (c.sous_niveau = "+step+")", null,
							null, null, sTrieDate);
			c.moveToFirst();
			// The result is an empty string when nothing matches, null after an exception,
			// otherwise the stored set_text.
			sSet="";
			if (c.getCount()>0) {
				sSet=c.getString(0);
			}
			c.close();
		}catch (final Exception e) {
			e.printStackTrace();
			sSet=null;
		}
		return sSet;
	}

	/** obtenir le total de pushup */
	public int GetTotalPushUpHisto(final int mode_training) {
		int iTotal=0;
		try {
			// SUM yields exactly one row; with no history that row holds SQL NULL.
			final Cursor c = mDb.query(TABLE_PUSH_UP + " p, "
					+ TABLE_PUSH_UP_HISTO_NIVEAU + " a, " + TABLE_PUSH_UP_HISTO_SNIVEAU + " b",
					new String[] { "sum(total_rep) total_rep"}, "(p.id_pushupcoach "
							+ " = a.id_pushupcoach) and "
							+ "(a.id_pushupcoach_niveau "
							+ " = b.id_pushupcoach_niveau ) and p.mode_training = " + mode_training, null,
							null, null, null);
			c.moveToFirst();
			iTotal=c.getInt(0);
			c.close();
		}catch (final Exception e) {
			e.printStackTrace();
			// Errors report a total of 0, the same as no history.
			iTotal=0;
		}
		return iTotal;
	}

	/** Recuperation de l historique des records */
	public Cursor GetHistoRecord() {
		Cursor c=null;
		try {
			// Highest rep totals come first.
			final String sTrieRecord = "total_rep DESC";

			c = mDb.query(TABLE_PUSH_UP_RECORDS, new String[] {
					"id_Pushuprecords","date_record", "name", "total_rep"}, null,
					null, null, null, sTrieRecord);
			c.moveToFirst();
		} catch (final Exception e) {
			Toast.makeText (mCtx, "Error GetHistoRecord : " + e.toString(), Toast.LENGTH_LONG).show();
			e.printStackTrace();
			c=null;
		}
		return c;
	}

	/** Suppression d'une historique */
	public long DeleteHistoRecord(final int id_table) {
		long iReturn;
		try {
			// Returns the number of rows deleted, 0 for an unknown id, or -1 on exception.
			iReturn = mDb.delete(TABLE_PUSH_UP_RECORDS, "id_Pushuprecords = '"
					+ id_table + "'", null);
		} catch (final Exception e) {
			iReturn = -1;
			e.printStackTrace();
		}
		return iReturn;
	}

	/** Suppression d'un entrainement */
	public boolean DeleteTraining(final int mode) {

		boolean bret;
		try {
			int id_pushupcoach,id_pushupcoach_niveau;
			// Recherche dans la table principale de l'entrainement
			Cursor c = mDb.query(TABLE_PUSH_UP, new String[] { "id_pushupcoach" },
					"mode_training = " + mode, null, null, null, null);
			if (c.getCount() > 0) {
				c.moveToFirst();
				id_pushupcoach = c.getInt(0);
				c.close();

				// Recherche des niveaux de l'historique
				c = mDb.query(TABLE_PUSH_UP_HISTO_NIVEAU, new String[] { "id_pushupcoach_niveau" },
						"id_pushupcoach = " + id_pushupcoach, null, null, null, null);
				boolean bContinuer;
				// moveToFirst is false when the training has no level rows, so the loop is
				// skipped.
				if (c != null && c.moveToFirst()) {
					bContinuer = true;
				} else {
					bContinuer = false;
				}

				// Puis les sous niveaux de chaque niveau
				while (bContinuer) {
					id_pushupcoach_niveau = c.getInt(0);
					// A level row is removed only when at least one sub-level row was deleted for
					// it; a level row without sub-levels stays.
					if (mDb.delete(TABLE_PUSH_UP_HISTO_SNIVEAU, "id_pushupcoach_niveau = "
							+ id_pushupcoach_niveau, null) > 0) {
						mDb.delete(TABLE_PUSH_UP_HISTO_NIVEAU,
								"id_pushupcoach_niveau = "
								+ id_pushupcoach_niveau, null);
					}
					bContinuer = c.moveToNext();
				}
				c.close();
				// The main row is deleted last, after its history.
				mDb.delete(TABLE_PUSH_UP, "id_pushupcoach = " + id_pushupcoach, null);
			} else {
				c.close();
			}
			// Also true when no training exists for the mode.
			bret = true;
		} catch (final Exception e) {
			Toast.makeText (mCtx, "Error Delete training : " + e.toString(), Toast.LENGTH_LONG).show();
			bret = false;
			e.printStackTrace();
		}
		return bret;
	}

	/** ajout de l'historique */
	public long SetHistoRecord(final ClassBDRecord oClassBDRecord) {
		long iReturn = -1;
		try {
			Log.w(Constantes.TAG, "SetHistoRecord");
			final ContentValues initialValues = new ContentValues();
			initialValues.put("date_record", ClassConvert.convertDateTimeToSQL(oClassBDRecord.date_record));
			initialValues.put("name", oClassBDRecord.name);
			initialValues.put("total_rep", oClassBDRecord.total_rep);
			// Returns the new row id, or -1 on failure.
			iReturn = mDb.insert(TABLE_PUSH_UP_RECORDS, null, initialValues);
		} catch (final Exception e) {
			Log.w(Constantes.TAG, "SetHistoRecord : " + e.toString());
			Toast.makeText (mCtx, "Error SetHistoRecord : " + e.toString(), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
		return iReturn;
	}

	/** Pour faire une sauvegarde de la Base de donnees sur la carte SD */
	public void BackupDataBase(final Context Ctx) {
		try {
			final File sd = Environment.getExternalStorageDirectory();
			final File data = Environment.getDataDirectory();
			final String newFolder = Constantes.PATH_BACKUP;

			final String theState = Environment.getExternalStorageState();

			// Without mounted external storage, only an information message is shown.
			if (theState.equals(Environment.MEDIA_MOUNTED)) {

				final File extStorageDirectory = Environment.getExternalStorageDirectory();

				// creation du repertoire s'il n'existe pas
				final File myNewFolder = new File(extStorageDirectory, newFolder);
				// mkdir returns false for a folder that already exists, so the exists() check lets
				// the backup go ahead in that case too.
				if (myNewFolder.mkdir() || myNewFolder.exists()) {

					// lancement de la copie de la base de donees
					final String currentDBPath = Constantes.DB_FILEPATH;
					final String backupDBPath = Constantes.FILE_BACKUP;
					final String sFileName = Constantes.PATH_BACKUP + backupDBPath;
					final File currentDB = new File(data, currentDBPath);
					final File backupDB = new File(sd + Constantes.PATH_BACKUP, backupDBPath);

					// Both channels close when the block ends; the whole file is copied in one
					// transferFrom call starting at position 0.
					try (final FileChannel src = new FileInputStream(currentDB).getChannel();
							final FileChannel dst = new FileOutputStream(backupDB).getChannel()) {
						dst.transferFrom(src, 0, src.size());
					}

					// message confirmant
					Toast.makeText(mCtx, backupDB.toString(), Toast.LENGTH_LONG).show();
					// Built on the passed Context: a yes answer opens a share chooser for the
					// backup file, and a no answer only closes the dialog.
					final AlertDialog.Builder adEMail = new AlertDialog.Builder(Ctx);
					adEMail.setIcon(R.drawable.infos);
					adEMail.setTitle(R.string.menu_information);
					adEMail.setMessage(String.format(this.ActivityGlobal.getString(R.string.text_info_Backup),sFileName));
					adEMail.setPositiveButton(ActivityGlobal.getString(R.string.ButtonYes),
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int arg1) {

							// envoie d'un eMail
							final Intent emailIntent = new Intent(
									android.content.Intent.ACTION_SEND);
							emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							emailIntent.putExtra(
									android.content.Intent.EXTRA_EMAIL,
									"");
							emailIntent
							.putExtra(android.content.Intent.EXTRA_SUBJECT,
									ActivityGlobal.getString(R.string.subject_send_Backup));
							emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
							emailIntent.setType("text/csv");
							// The attachment URI is the external storage root plus the same
							// relative name the file was copied to.
							emailIntent.putExtra(Intent.EXTRA_STREAM,
									Uri.parse("file://"
											+ Environment
											.getExternalStorageDirectory()
											+ sFileName));
							try {
								ActivityGlobal.startActivity(Intent.createChooser(
										emailIntent,
										ActivityGlobal.getString(R.string.send_backup)));
							} catch (ActivityNotFoundException e) {
								e.printStackTrace();
							}
							dialog.dismiss();
						}
					});
					adEMail.setNegativeButton(ActivityGlobal.getString(R.string.ButtonNo),
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int arg1) {
						}
					});
					adEMail.show();

				}
			} else {
				MessageBox.MessageInformation(R.string.menu_information,R.string.TextNosdcard , mCtx);
			}

		} catch (final Exception e) {
			// Any failure, including a copy error, ends in a Toast.
			Toast.makeText(mCtx, e.toString(), Toast.LENGTH_LONG).show();
		}
	}

	/** Pour restaurer la base de donnees de la carte SD */
	public boolean RestoreDatabase(Context Ctx) throws IOException {
		boolean brestore=false;
		// The helper is closed before the database file is overwritten.
		this.close();

		File sd = Environment.getExternalStorageDirectory();
		File data = Environment.getDataDirectory();

		String backupDBPath = Constantes.FILE_BACKUP;
		File backupDB = new File(sd+Constantes.PATH_BACKUP, backupDBPath);

		String currentDBPath = Constantes.DB_FILEPATH;
		File currentDB=new File(data,currentDBPath);

		// Without a backup file nothing is copied, the database stays closed and false is
		// returned; copy errors propagate as IOException.
		if(backupDB.exists()){
			FileUtils.copyFile(new FileInputStream(backupDB), new FileOutputStream(currentDB));
			// The old helper opens and closes the copied file once more, then open() builds a
			// fresh helper and handle on it.
			mDbHelper.getWritableDatabase().close();
			this.open();

			// message confirmant
			MessageBox.MessageInformation(R.string.menu_information,R.string.text_info_restore, Ctx);
			brestore=true;
		}
		return brestore;
	}

}
