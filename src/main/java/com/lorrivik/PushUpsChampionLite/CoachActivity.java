/*
 * Runs a guided push-up session. A grid shows up to nine sets of the current exercise; the user
 * confirms each set, and a rest countdown with beeps then leads to the next set. The two buttons
 * form a small state machine held in StateButton and StateButtonSup: in state 1 the main button
 * finishes the set and the side button edits its count, and in state 2 the main button skips the
 * rest and the side button extends it. MyCount's constructor, ticks and finish callback advance
 * FSetInProgress and, between exercises, reload the grid. After the last set, a validation screen
 * is started for result; its answer updates the stored level, writes a history row and schedules
 * the next reminder before the activity finishes.
 */
package com.lorrivik.PushUpsChampionLite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Date;
import java.util.HashMap;

public class CoachActivity extends Activity {
	
	/**
	 * Request code passed to startActivityForResult for the validation screen; onActivityResult
	 * only acts when this code comes back.
	 */
	private static final int DIAG_VALID = 100;
	private final static String PROPERTY_ID = "UA-00000000-0";	

	
	/**
	 * Set once the last set of the last exercise is confirmed; from then on the main button opens
	 * the end-of-session flow instead of starting a rest timer.
	 */
	private boolean FEndOfTraining;
	/**
	 * True while the rest countdown leads into a new exercise; the MyCount constructor then
	 * reloads the grid, and onFinish clears the flag after selecting set 1.
	 */
	private boolean FNextExercice;
	
	/**
	 * Static, so it outlives an instance, and onCreate resets it to false. It is set true just
	 * before the validation screen is launched and set back to false once its answer is handled.
	 */
	private static boolean DisplayDialog = false;
	/**
	 * Keeps a second count-entry dialog from opening while one is showing; the dialog listeners
	 * clear it whether the user confirms or not.
	 */
	private boolean DisplayDialogNumber = false;
	
	private Context FContext;		
	
	// Gestion du son
	private SoundPool FsoundPool; 
	/**
	 * Only used to read the music stream volume, so beeps follow the device volume.
	 */
	private AudioManager FAudioManager;  
	/**
	 * Maps the indexes passed to playSound (1 and 2) to the sample ids returned by SoundPool.load.
	 */
	private HashMap<Integer, Integer> FSoundPoolMap;
	
	
	// Gestion du temps
	private int FSecondePause;		// Calcul du temps de repo
	/**
	 * Seconds left on the running countdown, written by MyCount. An extension adds to this value,
	 * and MajTextInterfaceDebut pushes it into the progress bar.
	 */
	private int FSecondeRestante = 0;
	/**
	 * Current rest countdown, or null before the first set is confirmed; onDestroy cancels it so
	 * no tick touches the views after the activity is gone.
	 */
	private MyCount CountDown = null;
	private int StateButton = 1; // 1 => Rep 1 et Bouton en validé, 2 => Pause et bouton en Skipper
	private int StateButtonSup = 0; // 1 => Ajout temps pause et bouton en Skipper
	
	// Mode training
	private ClassPushUp oClassPushUp;
	/**
	 * Exercise currently displayed, taken from oClassPushUp.ListOfExercices; its ListOfSets holds
	 * the per-set counts, pauses and Max flags that the rest of the class reads.
	 */
	private ClassExercice oClassExercice;
	/**
	 * 1-based index into oClassPushUp.ListOfExercices.
	 */
	private int FExerciceInProgress;
	/**
	 * 1-based index into oClassExercice.ListOfSets; the grid rows and the switches below use the
	 * same numbering, up to 9.
	 */
	private int FSetInProgress;
	/**
	 * Number of sets in the current exercise, fixed by InitExercice.
	 */
	private int FSetTotalProgress;
	
	// Composant graphique
	private Button EbuttonSelect;
	private ImageButton EbuttonValider;
	private ProgressBar progressBarTemps;
	private TextView TextbuttonValider;
	private TextView TextProgressBar;
	private TextView TextTypeProgress;
	private ImageView imgSoundCoach;
	private ImageView imgHelp;
	private ImageView imageViewInfoLastSet;
	private TextView TextViewSelected;
	private AdView adView;
	RelativeLayout layoutPubCoach;
	
	  final Handler updateHandler = new Handler();

	    public static int GENERAL_TRACKER = 0;
	   
	    /**
	     * Keys of mTrackers; only APP_TRACKER is requested in this class.
	     */
	    public enum TrackerName {
		APP_TRACKER, // Tracker used only in this app.
		GLOBAL_TRACKER, // Tracker used by all the apps from a company. eg: roll-up tracking.
		ECOMMERCE_TRACKER, // Tracker used by all ecommerce transactions from a company.
		}

		/**
		 * Filled lazily by getTracker, with one Tracker per name.
		 */
		public HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>(); 
		
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must run before setContentView, because Android rejects window feature requests once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE); //Pas de titre   
		Tracker t = getTracker(TrackerName.APP_TRACKER);
		
		t.setScreenName("Coach");
		t.send(new HitBuilders.AppViewBuilder().build( ));

		setContentView(R.layout.coach);
		// Clears any value left by an earlier instance, since the field is static.
		DisplayDialog = false;

		// Gestion du volume
		setVolumeControlStream(AudioManager.STREAM_MUSIC);		
		// The application context is used for preferences, sound loading and the audio service.
		FContext = getApplicationContext();	
		
		// La publicité
		layoutPubCoach = (RelativeLayout) findViewById(R.id.PubContentCoach);
				
		// Load contenu compoosant graphique		
		EbuttonSelect = (Button)findViewById(R.id.buttonSelect);
		EbuttonValider = (ImageButton)findViewById(R.id.buttonValider);	
		TextbuttonValider = (TextView)findViewById(R.id.TextbuttonValider);
				
		progressBarTemps = (ProgressBar)findViewById(R.id.progressBarTemps);
		TextProgressBar = (TextView)findViewById(R.id.TextProgressBar);
		TextTypeProgress = (TextView)findViewById(R.id.TextTypeProgress);
		imgSoundCoach = (ImageView)findViewById(R.id.imgSoundCoach);
		imgHelp = (ImageView)findViewById(R.id.imageViewAide);
		imageViewInfoLastSet = (ImageView)findViewById(R.id.imageViewInfoLastSet);	
		// Click
		EbuttonValider.setOnClickListener(mbtEbuttonValider);	
		EbuttonSelect.setOnClickListener(mbtEbuttonSelect);
		imgSoundCoach.setOnClickListener(mImgViewSoundClick);
		imgHelp.setOnClickListener(mImgViewAideClick);
		imageViewInfoLastSet.setOnClickListener(mImgViewInfoLastSetClick);
		
		// Chargement des informations programmes coach
		ClassPreferences.LoadCoachInfos(FContext);
		// Affichage du haut-parleur
		IniPictureSound();
		// Init Training
		InitTraining();
		// Affichage de la publicité
		LoadAdMob();	
		
	
	}

	/**
	 * Returns the cached tracker for the name and creates it on first request: the app tracker
	 * from PROPERTY_ID, the other two from XML configuration resources. synchronized keeps two
	 * callers from each creating and storing a tracker for the same name.
	 */
	synchronized public Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {
		GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
		Tracker tracker;
		if (trackerId == TrackerName.APP_TRACKER){
		tracker = analytics.newTracker(PROPERTY_ID);
		}
		else{
		if (trackerId == TrackerName.GLOBAL_TRACKER) {
		tracker = analytics.newTracker(R.xml.global_tracker);
		} else {
		tracker = analytics.newTracker(R.xml.ecommerce_tracker);
		}
		}
		mTrackers.put(trackerId, tracker);
		}
		return mTrackers.get(trackerId);
		} 
	
    /**
     * Cancels the countdown first so no further onTick or onFinish runs against this activity's
     * views, then frees the ad view and the sound pool.
     */
    @Override  
    public void onDestroy() {  
    	if (CountDown != null) {
    		CountDown.cancel();
    	}
    	
    	if (adView != null) {
    		adView.destroy();
    	}
    	if (FsoundPool != null) {
    		FsoundPool.release();
    	}
      super.onDestroy();
    } 
    
    /**
     * Releases the shared wake lock and nulls it so onResume builds a fresh one; while the
     * activity is not in front, the screen may turn off.
     */
    @Override
    protected void onPause() { 
      super.onPause();
      if (Generic.Fwl != null) {
  			Generic.Fwl.release();
  			Generic.Fwl = null;
  	  }
     }

    /**
     * Creates a full wake lock through Generic.pm when none is held and acquires it, keeping the
     * screen on during the session. Generic.pm must already be set when this runs.
     */
    @Override  
    public void onResume() { 
      super.onResume();
      if (Generic.Fwl == null) {
	  	Generic.Fwl = Generic.pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "Push Ups Champion Lite");
	  }
      if (Generic.Fwl != null) Generic.Fwl.acquire();
     }

    /**
     * Back asks for confirmation before leaving: OK finishes the activity and Cancel only closes
     * the dialog. Returning true consumes the key so the default back handling never runs; every
     * other key goes to the superclass.
     */
    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) { 
      if (keyCode == KeyEvent.KEYCODE_BACK) {  
    	  
    	AlertDialog.Builder ad2 = new AlertDialog.Builder(this); 
 		    ad2.setIcon(R.drawable.infos);     		
 			ad2.setTitle("");     		
 			ad2.setMessage(R.string.TitreFermerTraining);     		
 			ad2.setPositiveButton(getString(R.string.ButtonOK), new DialogInterface.OnClickListener() {     		 
 			public void onClick(DialogInterface dialog, int arg1) {     
 					finish();     	     		 
 				}     		 
 			});     		 
 			ad2.setNegativeButton(getString(R.string.ButtonCancel),new DialogInterface.OnClickListener() {     		 
     			public void onClick(DialogInterface dialog, int arg1) {     
     					     	     		 
     				}     		 
     			});   
 			
 			ad2.show(); 
 			// Le dialogue décide de la fermeture
 			return true;
 	   
    }  
    return super.onKeyDown(keyCode, event); 
   }
    
    /**    
     * Clic sur le bouton d'aide    
     */ 
    private View.OnClickListener mImgViewAideClick = new View.OnClickListener() {        
    	public void onClick(View v) {
    		String message;
    		message  = getString(R.string.Aide_pompe);             
    		MessageBox.MessageAide(R.string.TitreAide, message, CoachActivity.this);                
    		}    
    	};   
    	
        /**    
         * Clic sur le bouton d'info dernier training    
         */ 
        private View.OnClickListener mImgViewInfoLastSetClick = new View.OnClickListener() {        
        	public void onClick(View v) {
        		
        		String Texte;	
        		
        		// Fetches the stored summary of the last session at the level and sub-level in
        		// progress. An empty result is replaced by a no-data text, and either text is then
        		// wrapped in the InfoLastSet format.
        		Texte = Generic.objBdGLobal.GetLastPushUp(Constantes.MODE_100_PUSH,oClassPushUp.NiveauInProgress,oClassPushUp.SousNiveauInProgress);
				
        		if (Texte.length() == 0) {
        			Texte =  getString(R.string.InfoLastSetNoData);
        		}
        		Texte = String.format(getString(R.string.InfoLastSet), Texte);
        		// Envoi toutes les informations semaines       		             
        		MessageBox.MessageAide(R.string.menu_information, Texte, CoachActivity.this);                
        		}    
        	};   
    	
    @Override
    public void onStart() {
      super.onStart();
      // Instance de l'objet analytics et envoi d'un signal
      GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    public void onStop() {
      super.onStop();
      // Instance de l'objet analytics et envoi d'un signal
      GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
    
    
    /**
	 * Retour de activité DialogValidTraining
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the validation screen's request is handled. Each known result code first updates
		// the level record, which also stamps Date_last_training, and SaveHistorique reads that
		// date, so the order matters. Any other result code still saves history and finishes.
		if (requestCode == DIAG_VALID) {
			switch (resultCode) {
			case Constantes.VALIDE_NEXT_STEP: NextStepFor100PushUp();	break;
			case Constantes.VALIDE_REPEAT_STEP: RepeatStepFor100PushUp();break;
			case Constantes.VALIDE_REPEAT_LEVEL: RepeatLevelFor100PushUp();break;
			}
			
			// Sauvegarde historique
			SaveHistorique();	
			// Need to close the popup Before;			
			DisplayDialog = false;
			finish();
		}
	}
    
    /**
     * Calls ClassPreferences.SaveCoachInfos on every call, then shows the speaker icon matching
     * Generic.soundON. It runs at start-up and after each sound toggle.
     */
    private void IniPictureSound() {
		ClassPreferences.SaveCoachInfos(FContext);
		if (Generic.soundON) {
			imgSoundCoach.setImageResource(R.drawable.volume_mini_on);
		}else{
			imgSoundCoach.setImageResource(R.drawable.volume_mini_off);
		}   
    }
    
    /**
     * Moves the shared training record to the step named by the exercise (NextNiveau,
     * NextSousNiveau, NextDoTest) and stamps today's date. It then persists the record through
     * SetInfosModeTraining and sends an analytics event; any exception while tracking is
     * swallowed, so logging cannot stop the flow.
     */
    private void NextStepFor100PushUp() {
 		// Go to the next step
 		Generic.objBdGLobal.oClassBDPushUp.Date_last_training = new Date();
 		Generic.objBdGLobal.oClassBDPushUp.niveau = oClassExercice.NextNiveau;
 		Generic.objBdGLobal.oClassBDPushUp.sous_niveau = oClassExercice.NextSousNiveau;
 		Generic.objBdGLobal.oClassBDPushUp.do_test = oClassExercice.NextDoTest;
 		// Save training infos
 		Generic.objBdGLobal.SetInfosModeTraining();
 		// Log
		try {
			// Get tracker.
			Tracker t = getTracker(TrackerName.APP_TRACKER);
			// Build and send an Event.
			t.send(new HitBuilders.EventBuilder( ).setCategory("Valide Next Step").setAction("Next Step : " + Generic.objBdGLobal.oClassBDPushUp.niveau + "-" + oClassExercice.NextSousNiveau).setLabel("Click").setValue(1).build( ));			
		} catch (Exception e) {
		}	     		
 	};
 	
 	/**
 	 * Restarts the current level by setting the sub-level back to 1 and do_test to true, with
 	 * today's date, then persists and logs the choice; assigning niveau to itself leaves the level
 	 * unchanged.
 	 */
 	private void RepeatLevelFor100PushUp() {
	 	// Repeat the level from its first step			         					
		Generic.objBdGLobal.oClassBDPushUp.Date_last_training = new Date();
		Generic.objBdGLobal.oClassBDPushUp.niveau = Generic.objBdGLobal.oClassBDPushUp.niveau;
		Generic.objBdGLobal.oClassBDPushUp.sous_niveau = 1;
		Generic.objBdGLobal.oClassBDPushUp.do_test = true;
		// Save training infos
		Generic.objBdGLobal.SetInfosModeTraining();
		// Log
 		try {
 			// Get tracker.
 			Tracker t = getTracker(TrackerName.APP_TRACKER);
 			// Build and send an Event.
 			t.send(new HitBuilders.EventBuilder( ).setCategory("Valide Repeat Level").setAction("Repeat Level : " + Generic.objBdGLobal.oClassBDPushUp.niveau + "-" + Generic.objBdGLobal.oClassBDPushUp.sous_niveau).setLabel("Click").setValue(1).build( ));			
 		} catch (Exception e) {
 		} 		
 		
 	};
 	
 	/**
 	 * Keeps the level and sub-level as they are; it only clears do_test and updates the date
 	 * before persisting and logging.
 	 */
 	private void RepeatStepFor100PushUp() {
	 	// Repeat the same step			         					
		Generic.objBdGLobal.oClassBDPushUp.Date_last_training = new Date();
		Generic.objBdGLobal.oClassBDPushUp.niveau = Generic.objBdGLobal.oClassBDPushUp.niveau;
		Generic.objBdGLobal.oClassBDPushUp.sous_niveau = Generic.objBdGLobal.oClassBDPushUp.sous_niveau;
		Generic.objBdGLobal.oClassBDPushUp.do_test = false;
		// Save training infos
		Generic.objBdGLobal.SetInfosModeTraining();
		// Log
 		try {
 			// Get tracker.
 			Tracker t = getTracker(TrackerName.APP_TRACKER);
 			// Build and send an Event.
 			t.send(new HitBuilders.EventBuilder( ).setCategory("Valide Repeat Step").setAction("Repeat Step : " + Generic.objBdGLobal.oClassBDPushUp.niveau + "-" + Generic.objBdGLobal.oClassBDPushUp.sous_niveau).setLabel("Click").setValue(1).build( ));			
 		} catch (Exception e) {
 		} 		
 		
 	};
 	
 	/**
 	 * Builds one history row for the session: date and id from the shared record, level and
 	 * sub-level from the session, total reps summed over ListOfSets, and the counts joined by
 	 * single spaces. For sets 10, 12 and 8 this gives total_rep 30 and set "10 12 8". It then
 	 * stores the row and computes the next reminder date.
 	 */
 	private void SaveHistorique() {
 		ClassBDPushUpHisto oClassBDPushUpHisto = new ClassBDPushUpHisto();
 		
 		oClassBDPushUpHisto.date_histo = Generic.objBdGLobal.oClassBDPushUp.Date_last_training;
 		oClassBDPushUpHisto.id_pushupcoach = Generic.objBdGLobal.oClassBDPushUp.id_pushup;
 		oClassBDPushUpHisto.niveau = oClassPushUp.NiveauInProgress;
 		oClassBDPushUpHisto.sous_niveau = oClassPushUp.SousNiveauInProgress;
 		oClassBDPushUpHisto.total_rep = 0;
 		oClassBDPushUpHisto.set= "";
		 
 		for (int i=0;i < oClassExercice.ListOfSets.size(); i++){
			// Compute Total Rep
			oClassBDPushUpHisto.total_rep = oClassBDPushUpHisto.total_rep + oClassExercice.ListOfSets.get(i).NumberOfSet;
			// The separator goes only between counts, never before the first.
			if (oClassBDPushUpHisto.set.length() >0) {
				oClassBDPushUpHisto.set = oClassBDPushUpHisto.set + " ";
			}
			// Add set
			oClassBDPushUpHisto.set = oClassBDPushUpHisto.set + ClassConvert.IntToString(oClassExercice.ListOfSets.get(i).NumberOfSet);
		}
		
		// Save in BD histo Coach
		Generic.objBdGLobal.SetPushUpHisto(oClassBDPushUpHisto);
		// Save Date notification
		SaveNotification();		
 		
	};
	
	/**
	 * Recomputes TotalPushupInSeance as the sum of NumberOfSet over all sets of the current
	 * exercise, so counts edited during the session are included.
	 */
	private void GetTotalRepInSeance() {
		oClassPushUp.TotalPushupInSeance = 0;
		for (int i=0;i < oClassExercice.ListOfSets.size(); i++){
			// Compute Total Rep
			oClassPushUp.TotalPushupInSeance = oClassPushUp.TotalPushupInSeance + oClassExercice.ListOfSets.get(i).NumberOfSet;			
		}
	}
 	
 	/**
 	 * Works out the next reminder, starting from today at Generic.Notification_heure and
 	 * Notification_minute, and saves it together with an updated session counter.
 	 */
 	private void SaveNotification() {		
		// Sauvegarde de la prochaine notification
		Date d = ClassDate.InitDateNow(Generic.Notification_heure, Generic.Notification_minute);
		int NextDay = 0;
		Date NextDate = null;
		// Load set only
		ClassPreferences.LoadCoachSettings(FContext);
		int NbTraining = ClassPreferences.GetNumberTrainingWeek(FContext);
		
		// The counter includes this session.
		NbTraining ++;
		
		// Mode 0 uses the days the user chose. When SearchNextDay returns 0 because no day is
		// chosen, no date is set and NextDate stays null.
		if (Generic.NextDayStepTraining == 0) { // Suggested
			NextDay = SearchNextDay(); 	
			if (NextDay >0) {
				NextDate = ClassDate.deplacerDateAfter(d, NextDay);	
			}
		}else{
			// In mode 2 the counter resets once it reaches 3, and that time the gap is one day
			// longer than NEXT_DAY_2_BY_WEEK. Example: a stored count of 2 becomes 3, so the
			// longer gap is used and 0 is saved.
			if (Generic.NextDayStepTraining == 2) { // 2 By Week forcé
				if (NbTraining >=3) {
					NextDate = ClassDate.deplacerDateAfter(d, Constantes.NEXT_DAY_2_BY_WEEK + 1);
					NbTraining = 0;
				}else{
					NextDate = ClassDate.deplacerDateAfter(d, Constantes.NEXT_DAY_2_BY_WEEK);	
				}
			}else{
				// Every other mode resets at 2 and that time adds one day to NEXT_DAY_3_BY_WEEK.
				// Example: a stored 0 becomes 1, which gives the normal gap and saves 1.
				if (NbTraining >=2) {
					NextDate = ClassDate.deplacerDateAfter(d, Constantes.NEXT_DAY_3_BY_WEEK + 1);
					NbTraining = 0;
				}else{
					NextDate = ClassDate.deplacerDateAfter(d, Constantes.NEXT_DAY_3_BY_WEEK);
				}
			}
		}
		
		// Conert Date SQL
		String sDate = "";
		// If the conversion throws, an empty string is saved in its place.
		try {
			sDate = ClassConvert.convertDateTimeToSQL(NextDate);
		} catch (Exception e) {
		}
		// Save in setUp application preferences
		ClassPreferences.SaveDateNotification(FContext, sDate,NbTraining);
	}
	
    /**
     * Returns the number of days from today to the next chosen weekday in
     * Generic.DayOfNotification, with days numbered 1 to 7 and 7 wrapping to 1, or 0 when no day
     * is chosen. A single chosen day equal to today gives 7. Otherwise the search starts tomorrow:
     * with today 5 and days "2" and "4" it tries 6, 7 and 1, finds 2, and since 5 > 2 returns 7 -
     * 5 + 2 = 4.
     */
    private int SearchNextDay() {
		int today = ClassDate.getDayOfWeek();		
		int NextTraining = 0;
		
		if (Generic.DayOfNotification != null && Generic.DayOfNotification.length != 0) { 
			if (Generic.DayOfNotification.length == 1 && ClassConvert.StringToInt(Generic.DayOfNotification[0]) == today) {
				// We have only one day => 1 time by week
				NextTraining = 7;
			}else{				
				// Only More day of one
				int DaySearch;
				if (today <7) {
					DaySearch = today + 1;
				}else{
					DaySearch = 1;
				}
				boolean bFind = false;
				boolean bCompute = true;
				
				while (bCompute) {									
					// Search next day of training
					for (String str : Generic.DayOfNotification) {
						// bFind is recomputed for each entry, so the break is what stops a later
						// entry from overwriting a match.
						if (ClassConvert.StringToInt(str) == DaySearch) {
							bFind = true;
						}else{
							bFind = false;
						}						
						if (bFind) break;
					}
					// Validate
					if (!bFind) {
						// Move of day if possible
						if (DaySearch <7) {
							DaySearch = DaySearch + 1;
						}else{
							DaySearch = 1;
						}
					}else{
						// Compute next training
						bCompute = false;
						// DaySearch below today means the match wrapped into next week.
						if (today > DaySearch) {
							NextTraining = 7 - today + DaySearch;
						}else{
							NextTraining = DaySearch - today;
						}
					}	
				}		
			}			
		}		
		
		return NextTraining;
	}
	
	
	/**
	 * Prepares audio and the session. It builds a SoundPool with up to 9 simultaneous streams and
	 * loads beep 1, used in the last seconds of a rest, and beep 2, used at its end. It then
	 * builds the session from Generic.ModeSelect and Constantes.MUSCLE_PEC and shows exercise 1.
	 * SoundPool loads asynchronously, so a beep requested before loading ends may not play.
	 */
	private void InitTraining() {
		
		// Load SoundPool
		FsoundPool = new SoundPool(9, AudioManager.STREAM_MUSIC, 0);

		FAudioManager = (AudioManager)FContext.getSystemService(Context.AUDIO_SERVICE);

		FSoundPoolMap = new HashMap<Integer, Integer>();

		FSoundPoolMap.put(1, FsoundPool.load(FContext, R.raw.bip1, 1));  
		FSoundPoolMap.put(2, FsoundPool.load(FContext, R.raw.bip2, 1));  		
		
		Generic.MuscleTraining = Constantes.MUSCLE_PEC;
		
		oClassPushUp = new ClassPushUp(Generic.ModeSelect, Generic.MuscleTraining, this);
		
		FExerciceInProgress = 1;
		FNextExercice = false;
		FEndOfTraining = false;
		// Ini Exercice
		InitExercice(FExerciceInProgress);
		
	}
	
	/**
	 * Loads exercise numero (1-based) into the nine-row grid. Rows up to the set count show their
	 * count, with a "+" prefix for Max sets, and the remaining rows are hidden; set numbering
	 * restarts at 1. When MyCount calls this for the next exercise (FNextExercice true), the
	 * prompt and row selection wait until the rest ends.
	 */
	private void InitExercice(int numero) {		
		oClassExercice = oClassPushUp.ListOfExercices.get(numero-1);
		
		
		// Init le texte d'entete
		TextView Text = (TextView)findViewById(R.id.primaryNiveau);
		Text.setText(String.format(getString(R.string.titre_training_Niveau), (oClassPushUp.NiveauInProgress), (oClassPushUp.SousNiveauInProgress)));
			
		FSetInProgress = 1;
		FSetTotalProgress = oClassExercice.ListOfSets.size();
		
		TableLayout TL = (TableLayout)findViewById(R.id.TableLayout1);		
		
		TextView Text1 = (TextView)findViewById(R.id.NumeroSerie1);
		TextView Text2 = (TextView)findViewById(R.id.NombreSerie1);
		
		// Each block below repeats this for one row: row k is shown only if the exercise has at
		// least k sets.
		if (FSetTotalProgress >= 1) {
			Text1.setVisibility(View.VISIBLE); Text2.setVisibility(View.VISIBLE);	
			if (oClassExercice.ListOfSets.get(0).Max == false) {
				Text2.setText(String.format("%d", oClassExercice.ListOfSets.get(0).NumberOfSet));	
			}else{
				Text2.setText(String.format("+%d", oClassExercice.ListOfSets.get(0).NumberOfSet));	
			}
			
		}else{
			Text1.setVisibility(View.GONE); Text2.setVisibility(View.GONE);	
		}
		
		// 2
		Text1 = (TextView)findViewById(R.id.NumeroSerie2);
		Text2 = (TextView)findViewById(R.id.NombreSerie2);
		if (FSetTotalProgress >= 2) {
			Text1.setVisibility(View.VISIBLE); Text2.setVisibility(View.VISIBLE);	
			if (oClassExercice.ListOfSets.get(1).Max == false) {
				Text2.setText(String.format("%d", oClassExercice.ListOfSets.get(1).NumberOfSet));	
			}else{
				Text2.setText(String.format("+%d", oClassExercice.ListOfSets.get(1).NumberOfSet));	
			}
		}else{
			Text1.setVisibility(View.GONE); Text2.setVisibility(View.GONE);	
		}
		
		// 3
		Text1 = (TextView)findViewById(R.id.NumeroSerie3);
		Text2 = (TextView)findViewById(R.id.NombreSerie3);
		if (FSetTotalProgress >= 3) {
			Text1.setVisibility(View.VISIBLE); Text2.setVisibility(View.VISIBLE);	
			if (oClassExercice.ListOfSets.get(2).Max == false) {
				Text2.setText(String.format("%d", oClassExercice.ListOfSets.get(2).NumberOfSet));	
			}else{
				Text2.setText(String.format("+%d", oClassExercice.ListOfSets.get(2).NumberOfSet));	
			}
		}else{
			Text1.setVisibility(View.GONE); Text2.setVisibility(View.GONE);	
		}
		// 4
		Text1 = (TextView)findViewById(R.id.NumeroSerie4);
		Text2 = (TextView)findViewById(R.id.NombreSerie4);
		if (FSetTotalProgress >= 4) {
			Text1.setVisibility(View.VISIBLE); Text2.setVisibility(View.VISIBLE);	
			if (oClassExercice.ListOfSets.get(3).Max == false) {
				Text2.setText(String.format("%d", oClassExercice.ListOfSets.get(3).NumberOfSet));	
			}else{
				Text2.setText(String.format("+%d", oClassExercice.ListOfSets.get(3).NumberOfSet));	
			}
		}else{
			Text1.setVisibility(View.GONE); Text2.setVisibility(View.GONE);	
		}
		// 5
		Text1 = (TextView)findViewById(R.id.NumeroSerie5);
		Text2 = (TextView)findViewById(R.id.NombreSerie5);
		if (FSetTotalProgress >= 5) {
			Text1.setVisibility(View.VISIBLE); Text2.setVisibility(View.VISIBLE);	
			if (oClassExercice.ListOfSets.get(4).Max == false) {
				Text2.setText(String.format("%d", oClassExercice.ListOfSets.get(4).NumberOfSet));	
			}else{
				Text2.setText(String.format("+%d", oClassExercice.ListOfSets.get(4).NumberOfSet));	
			}
		}else{
			Text1.setVisibility(View.GONE); Text2.setVisibility(View.GONE);	
		}
		// 6
		Text1 = (TextView)findViewById(R.id.NumeroSerie6);
		Text2 = (TextView)findViewById(R.id.NombreSerie6);
		if (FSetTotalProgress >= 6) {
			Text1.setVisibility(View.VISIBLE); Text2.setVisibility(View.VISIBLE);	
			if (oClassExercice.ListOfSets.get(5).Max == false) {
				Text2.setText(String.format("%d", oClassExercice.ListOfSets.get(5).NumberOfSet));	
			}else{
				Text2.setText(String.format("+%d", oClassExercice.ListOfSets.get(5).NumberOfSet));	
			}
		}else{
			Text1.setVisibility(View.GONE); Text2.setVisibility(View.GONE);	
		}
		// 7
		Text1 = (TextView)findViewById(R.id.NumeroSerie7);
		Text2 = (TextView)findViewById(R.id.NombreSerie7);
		if (FSetTotalProgress >= 7) {
			Text1.setVisibility(View.VISIBLE); Text2.setVisibility(View.VISIBLE);	
			if (oClassExercice.ListOfSets.get(6).Max == false) {
				Text2.setText(String.format("%d", oClassExercice.ListOfSets.get(6).NumberOfSet));	
			}else{
				Text2.setText(String.format("+%d", oClassExercice.ListOfSets.get(6).NumberOfSet));	
			}
		}else{
			Text1.setVisibility(View.GONE); Text2.setVisibility(View.GONE);	
		}
		// 8
		Text1 = (TextView)findViewById(R.id.NumeroSerie8);
		Text2 = (TextView)findViewById(R.id.NombreSerie8);
		if (FSetTotalProgress >= 8) {
			Text1.setVisibility(View.VISIBLE); Text2.setVisibility(View.VISIBLE);	
			if (oClassExercice.ListOfSets.get(7).Max == false) {
				Text2.setText(String.format("%d", oClassExercice.ListOfSets.get(7).NumberOfSet));	
			}else{
				Text2.setText(String.format("+%d", oClassExercice.ListOfSets.get(7).NumberOfSet));	
			}
		}else{
			Text1.setVisibility(View.GONE); Text2.setVisibility(View.GONE);	
		}
		
		// 9
		Text1 = (TextView)findViewById(R.id.NumeroSerie9);
		Text2 = (TextView)findViewById(R.id.NombreSerie9);
		if (FSetTotalProgress >= 9) {
			Text1.setVisibility(View.VISIBLE); Text2.setVisibility(View.VISIBLE);	
			if (oClassExercice.ListOfSets.get(8).Max == false) {
				Text2.setText(String.format("%d", oClassExercice.ListOfSets.get(8).NumberOfSet));	
			}else{
				Text2.setText(String.format("+%d", oClassExercice.ListOfSets.get(8).NumberOfSet));	
			}
		}else{
			Text1.setVisibility(View.GONE); Text2.setVisibility(View.GONE);	
		}

		// Only the first 8 columns are considered. A column is stretched when the exercise has
		// more sets than its index, so 5 sets stretch columns 0 to 4.
		for (int i=0;i < 8; i++){	
			if (FSetTotalProgress > i) {
				TL.setColumnStretchable(i, true);				
			}
		}
		
		// Init step
		if (FNextExercice == false) {
			MajTextInterfaceDebut();
			// Selected
			SelectInProgress();
		}
		
	}
	
	/**
	 * Highlights the row of FSetInProgress with COLOR_SET_SELECT and loads that set's pause into
	 * FSecondePause, which the next confirm uses as the rest length. Values outside 1 to 9 skip
	 * the highlight, but the pause is still read from ListOfSets.
	 */
	private void SelectInProgress() {		
		
		TextView Text1;
		TextView Text2; 
		
		// Select the temp in progress
		switch (FSetInProgress) {
		case 1:
			Text1 = (TextView)findViewById(R.id.NumeroSerie1);
			Text2 = (TextView)findViewById(R.id.NombreSerie1);
			break;
		case 2:		
			Text1 = (TextView)findViewById(R.id.NumeroSerie2);
			Text2 = (TextView)findViewById(R.id.NombreSerie2);
			break;
		case 3:
			Text1 = (TextView)findViewById(R.id.NumeroSerie3);
			Text2 = (TextView)findViewById(R.id.NombreSerie3);
			break;
		case 4:
			Text1 = (TextView)findViewById(R.id.NumeroSerie4);
			Text2 = (TextView)findViewById(R.id.NombreSerie4);
			break;
		case 5:
			Text1 = (TextView)findViewById(R.id.NumeroSerie5);
			Text2 = (TextView)findViewById(R.id.NombreSerie5);
			break;	
		case 6:
			Text1 = (TextView)findViewById(R.id.NumeroSerie6);
			Text2 = (TextView)findViewById(R.id.NombreSerie6);
			break;	
		case 7:
			Text1 = (TextView)findViewById(R.id.NumeroSerie7);
			Text2 = (TextView)findViewById(R.id.NombreSerie7);
			break;	
		case 8:
			Text1 = (TextView)findViewById(R.id.NumeroSerie8);
			Text2 = (TextView)findViewById(R.id.NombreSerie8);
			break;	
		case 9:
			Text1 = (TextView)findViewById(R.id.NumeroSerie9);
			Text2 = (TextView)findViewById(R.id.NombreSerie9);
			break;	
		default:
				Text1 = null;
				Text2 = null;	
		}
		
		if (Text1 != null) {
			Text1.setTextColor(Constantes.COLOR_SET_SELECT);
			Text2.setTextColor(Constantes.COLOR_SET_SELECT);
		}
		
		FSecondePause = oClassExercice.ListOfSets.get(FSetInProgress -1).Pause;		
	}
		
	
	/**
	 * Colours the row of FSetInProgress red while its rest countdown runs; the MyCount constructor
	 * calls it when the exercise does not change.
	 */
	private void SelectProgressDoing() {		
		TextView Text1;
		TextView Text2; 
		
		// Select the temp in progress
		switch (FSetInProgress) {
		case 1:
			Text1 = (TextView)findViewById(R.id.NumeroSerie1);
			Text2 = (TextView)findViewById(R.id.NombreSerie1);
			break;
		case 2:		
			Text1 = (TextView)findViewById(R.id.NumeroSerie2);
			Text2 = (TextView)findViewById(R.id.NombreSerie2);
			break;
		case 3:
			Text1 = (TextView)findViewById(R.id.NumeroSerie3);
			Text2 = (TextView)findViewById(R.id.NombreSerie3);
			break;
		case 4:
			Text1 = (TextView)findViewById(R.id.NumeroSerie4);
			Text2 = (TextView)findViewById(R.id.NombreSerie4);
			break;
		case 5:
			Text1 = (TextView)findViewById(R.id.NumeroSerie5);
			Text2 = (TextView)findViewById(R.id.NombreSerie5);
			break;	
		case 6:
			Text1 = (TextView)findViewById(R.id.NumeroSerie6);
			Text2 = (TextView)findViewById(R.id.NombreSerie6);
			break;	
		case 7:
			Text1 = (TextView)findViewById(R.id.NumeroSerie7);
			Text2 = (TextView)findViewById(R.id.NombreSerie7);
			break;	
		case 8:
			Text1 = (TextView)findViewById(R.id.NumeroSerie8);
			Text2 = (TextView)findViewById(R.id.NombreSerie8);
			break;	
		case 9:
			Text1 = (TextView)findViewById(R.id.NumeroSerie9);
			Text2 = (TextView)findViewById(R.id.NombreSerie9);
			break;	
		default:
				Text1 = null;
				Text2 = null;	
		}
		
		if (Text1 != null) {
			Text1.setTextColor(0xFFFF0000);
			Text2.setTextColor(0xFFFF0000);
		}
	
	}
	
	/**
	 * Rewrites a row's count after the user edits it; unlike InitExercice, it never adds the "+"
	 * prefix.
	 */
	private void ChangeNumberOfSet(int set) {
		
		TextView Text2;	
		switch (set) {		
			case 1: Text2 = (TextView)findViewById(R.id.NombreSerie1); break;			
			case 2: Text2 = (TextView)findViewById(R.id.NombreSerie2); break;				
			case 3: Text2 = (TextView)findViewById(R.id.NombreSerie3); break;
			case 4: Text2 = (TextView)findViewById(R.id.NombreSerie4); break;
			case 5: Text2 = (TextView)findViewById(R.id.NombreSerie5); break;
			case 6: Text2 = (TextView)findViewById(R.id.NombreSerie6); break;
			case 7: Text2 = (TextView)findViewById(R.id.NombreSerie7); break;
			case 8: Text2 = (TextView)findViewById(R.id.NombreSerie8); break;
			case 9: Text2 = (TextView)findViewById(R.id.NombreSerie9); break;	
			default:
				Text2 = null;	
		}
	
		if (Text2 != null) {			
			Text2.setText(String.format("%d", oClassExercice.ListOfSets.get(set-1).NumberOfSet));
		}
	}
	
	
	/**
	 * Turns all nine rows red before the grid is reloaded for the next exercise.
	 */
	private void SetInitColorSet() {
		
		TextView Text1;
		TextView Text2; 
		
		// Select the temp in progress
		
		Text1 = (TextView)findViewById(R.id.NumeroSerie1);
		Text2 = (TextView)findViewById(R.id.NombreSerie1);
		Text1.setTextColor(0xFFFF0000);	Text2.setTextColor(0xFFFF0000);
		
		Text1 = (TextView)findViewById(R.id.NumeroSerie2);
		Text2 = (TextView)findViewById(R.id.NombreSerie2);
		Text1.setTextColor(0xFFFF0000);	Text2.setTextColor(0xFFFF0000);
		
		Text1 = (TextView)findViewById(R.id.NumeroSerie3);
		Text2 = (TextView)findViewById(R.id.NombreSerie3);
		Text1.setTextColor(0xFFFF0000);	Text2.setTextColor(0xFFFF0000);
	
		Text1 = (TextView)findViewById(R.id.NumeroSerie4);
		Text2 = (TextView)findViewById(R.id.NombreSerie4);
		Text1.setTextColor(0xFFFF0000);	Text2.setTextColor(0xFFFF0000);
		
		Text1 = (TextView)findViewById(R.id.NumeroSerie5);
		Text2 = (TextView)findViewById(R.id.NombreSerie5);
		Text1.setTextColor(0xFFFF0000);	Text2.setTextColor(0xFFFF0000);
	
		Text1 = (TextView)findViewById(R.id.NumeroSerie6);
		Text2 = (TextView)findViewById(R.id.NombreSerie6);
		Text1.setTextColor(0xFFFF0000);	Text2.setTextColor(0xFFFF0000);
		
		Text1 = (TextView)findViewById(R.id.NumeroSerie7);
		Text2 = (TextView)findViewById(R.id.NombreSerie7);
		Text1.setTextColor(0xFFFF0000);	Text2.setTextColor(0xFFFF0000);
	
		Text1 = (TextView)findViewById(R.id.NumeroSerie8);
		Text2 = (TextView)findViewById(R.id.NombreSerie8);
		Text1.setTextColor(0xFFFF0000);	Text2.setTextColor(0xFFFF0000);
		
		Text1 = (TextView)findViewById(R.id.NumeroSerie9);
		Text2 = (TextView)findViewById(R.id.NombreSerie9);
		Text1.setTextColor(0xFFFF0000);	Text2.setTextColor(0xFFFF0000);
		
	}
	
	/**
	 * Puts the screen back in set mode. It resets the progress bar to FSecondeRestante and hides
	 * it, then shows the go message for the current set's count, using the minimum wording for Max
	 * sets. It also labels the main button as done and shows the count on the side button.
	 */
	private void MajTextInterfaceDebut() {							
				
		progressBarTemps.setProgress(FSecondeRestante);			
		if (oClassExercice.ListOfSets.get(FSetInProgress-1).Max == false) {
			TextProgressBar.setText(String.format(getString(R.string.message_go), (oClassExercice.ListOfSets.get(FSetInProgress-1).NumberOfSet)));
		}else{
			TextProgressBar.setText(String.format(getString(R.string.message_go_mini), (oClassExercice.ListOfSets.get(FSetInProgress-1).NumberOfSet)));
		}
		progressBarTemps.setVisibility(View.INVISIBLE);
		TextbuttonValider.setText(getString(R.string.button_done));
		TextTypeProgress.setText(getString(R.string.TextCoachPushUps));
		EbuttonSelect.setText(String.format("%d",(oClassExercice.ListOfSets.get(FSetInProgress-1).NumberOfSet)));
						
	}
	
	/**
	 * Called when a set is confirmed; it only acts on the last set of an exercise. On the last
	 * exercise it sets FEndOfTraining. Otherwise it colours all rows, moves FExerciceInProgress
	 * on, takes the rest length from the finished exercise's PauseForNextExercice and returns
	 * true. oClassExercice is not switched here; the MyCount constructor does that through
	 * InitExercice.
	 */
	private boolean GetNextExercice() {
		
		boolean bNextExercice = false;
		
		if (FSetInProgress == FSetTotalProgress) {
			if (FExerciceInProgress == oClassPushUp.ListOfExercices.size()) {
				FEndOfTraining = true;
			}else{
				if (oClassPushUp.ListOfExercices.size() > FExerciceInProgress) {
					bNextExercice = true;
					SetInitColorSet();
					FExerciceInProgress ++;					
					FSecondePause = oClassExercice.PauseForNextExercice;					
				}
			}
		}	
		
		return bNextExercice;
	}
	
	
	

	/**
	 * Writes a confirmed value into TextViewSelected and clears DisplayDialog; it changes no set
	 * data.
	 */
	private class OnReadyListener implements DialogSaisie.ReadyListener {		
	    public void ready(Boolean bValider, String Valeur) {

	        if (bValider) {
	        	int val =  ClassConvert.StringToInt(Valeur);
	        	TextViewSelected.setText(String.format("%d", val));
	       	}
	        DisplayDialog = false;
	     }

    }  
	
	
	 
	 /**
	  * Listener for editing the current set's count. On confirm it shows the value on the tapped
	  * view, stores it in the set and refreshes the grid row. DisplayDialogNumber is cleared
	  * either way, so the dialog can be opened again.
	  */
	 private class OnReadyListenerNombre implements DialogSaisieTimer.ReadyListener {		
		    public void ready(Boolean bValider, String Valeur) {

		        if (bValider) {
		        	int val =  ClassConvert.StringToInt(Valeur);
		        	TextViewSelected.setText(String.format("%d", val));
		        	// Get Classe selected
		        	ClassSet oclassSet;
		        	oclassSet = oClassExercice.ListOfSets.get(FSetInProgress -1);
		        	// New set
		        	oclassSet.NumberOfSet = val;
		        	// Change in grid recap
		        	ChangeNumberOfSet(FSetInProgress);
		        	
		       	}		        
		        DisplayDialogNumber = false;
		     }

	    }  
	 
	 /**
	  * Listener for a final Max set. A confirmed value replaces the set's count; the total is then
	  * recomputed and the end-of-session flow starts whether or not the user confirmed.
	  */
	 private class OnReadyListenerNombreEndPushUp implements DialogSaisieTimer.ReadyListener {		
		    public void ready(Boolean bValider, String Valeur) {

		        if (bValider) {
		        	 
		        	// Get Classe selected
		        	int val =  ClassConvert.StringToInt(Valeur);
		        	ClassSet oclassSet;
		        	oclassSet = oClassExercice.ListOfSets.get(FSetInProgress -1);
		        	// New set
		        	oclassSet.NumberOfSet = val;		        	
		       	}
		        // Repaint Total Rep
 				GetTotalRepInSeance();
		        DisplayDialogNumber = false;
		        // Show Popup End of training		        
		        DisplayEndTraining();
		     }

	    }  
	    

	 
    /**
     * Plays the sample mapped to index only when Generic.soundON is set, scaled by the music
     * stream volume as a fraction of its maximum; 7 of 15 gives about 0.47 on both channels. Any
     * exception is swallowed and nothing plays; this includes an index with no sample, which
     * unboxes null.
     */
    public void playSound(int index) { 
       if (Generic.soundON) {
    	try {
	        float streamVolumeCurrent = FAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);  
	        float streamVolumeMax = FAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);  
	        streamVolumeCurrent = streamVolumeCurrent / streamVolumeMax;

	        // The arguments after the volumes are priority 1, no loop and normal rate.
	        FsoundPool.play(FSoundPoolMap.get(index), streamVolumeCurrent,streamVolumeCurrent, 1, 0, 1f);  
    	} catch (Exception e) {
		}
       } 
    }
    
    
    /**
     * Formats seconds as mm:ss; 125 gives min 2 and sec 5, so "02:05", and below 60 seconds min
     * stays 0. If formatting throws, it falls back to the next-set resource text with the raw
     * seconds.
     */
    public String DisplayChrono(long seconde) {

	    String text;
	    int  min = 0;
	    int  sec;
	    try {
		    // Calcul seconde
	    	if (seconde > 59) {
			      	min =  (int) (seconde / 60);
			      	sec = (int) (seconde - (min *60)) ;
			      	
			} else {
				sec = (int) seconde;
			}
	        
	        text = String.format("%02d:%02d", min, sec);                         
	    } catch (Exception e) {
			text = String.format(getString(R.string.textBar_next_Set),seconde);
		}
	    return text ;
	}
    
    private View.OnClickListener mImgViewSoundClick = new View.OnClickListener() {     
    	                                                            		 
    			// Inverse boolean                      		 
    			public void onClick(View v) {
    				// Flipping the flag is enough for playSound, which reads it on every call.
    				Generic.soundON = !Generic.soundON;
    				IniPictureSound();
    			}                  		 
    	};
    
    
    /**    * Bouton bActionSelect    */ 
    private View.OnClickListener mbtEbuttonSelect = new View.OnClickListener() {        
    	// In rest state (2) the side button extends the rest. StateButtonSup is raised while the
    	// old timer is cancelled, so the manual onFinish call does nothing, and a new timer then
    	// starts from the seconds left plus NB_SECONDS_PAUSE. In set state (1) the button opens
    	// the count-entry dialog for the current set, unless one is already open.
    	public void onClick(View v) {              
    		// User clicked button
    		if (StateButton == 2) {
    			StateButtonSup = 1;
    			// Cancel previous timer
    			if (CountDown != null) {
    				CountDown.cancel();
    				// Finit traitement interne
    		    	try {
    		    		CountDown.onFinish();	
    				} catch (Exception e) {
    				}
    				
    			}   
    			StateButtonSup = 0;
    			// New timer for 25 sec longer then before
    			CountDown = new MyCount((FSecondeRestante + Constantes.NB_SECONDS_PAUSE) * 1000, 1000);
    			TextbuttonValider.setText(getString(R.string.button_Skip));
    			// Attention start must doing in the last for onTick internal                 			
    			CountDown.start();
    			
    		}else{
    			if (StateButton == 1) {
    				// User clicked button
    				if (!DisplayDialogNumber) {
    					DisplayDialogNumber = true;
    					// The clicked view is the side button, whose text holds the current set's
    					// count from MajTextInterfaceDebut; the listener writes the new value back
    					// into it.
    					TextViewSelected = (TextView)v;
    					String ValeurSaisie = TextViewSelected.getText().toString();
    					String Titre = getString(R.string.text_titre_saisie_pushup);
    			    	DialogSaisieTimer Diag = new DialogSaisieTimer(CoachActivity.this,false,ValeurSaisie, Titre, new OnReadyListenerNombre(),CoachActivity.this);
    			    	Diag.show();
    				}
    			}    		
    		}
        }
    };
    
    /**    * Bouton bactionValider    */ 
    private View.OnClickListener mbtEbuttonValider = new View.OnClickListener() {        
    	// In set state (1) it confirms the set. If the session continues, it switches to rest
    	// state, relabels both buttons and starts a countdown of FSecondePause seconds. At the end
    	// it asks for the real count when the last set is a Max set, or goes straight to
    	// validation otherwise. In rest state (2) it skips the rest: the timer is cancelled and
    	// onFinish runs by hand with StateButtonSup at 0, so the next set is selected at once.
    	public void onClick(View v) {              
    		if (StateButton == 1) {
	    		// On passe ou on termine
	    		FNextExercice = GetNextExercice();
	    		
	    		
	    		if (!FEndOfTraining) {
	    			// Enable button bleu
	    			StateButton = 2;
	    			StateButtonSup = 0;
	    			TextbuttonValider.setText(getString(R.string.button_Skip));
	    			EbuttonSelect.setText(String.format(getString(R.string.TextButtonAddSeconde), Constantes.NB_SECONDS_PAUSE));
	    			// Start timer
	    			CountDown = new MyCount(FSecondePause * 1000, 1000);
	    			CountDown.start();
	    		}else{		
	    			
	    			// For a Max set, the entered count replaces the planned one before
	    			// OnReadyListenerNombreEndPushUp starts validation.
	    			if (oClassExercice.ListOfSets.get(FSetInProgress -1).Max == true) {
	    				// On entre une série max mini
	    				DisplayDialogNumber = true;
	    				String ValeurSaisie = ClassConvert.IntToString(oClassExercice.ListOfSets.get(FSetInProgress -1).NumberOfSet);
	        			String Titre = getString(R.string.text_titre_saisie_pushup);
	        	    	DialogSaisieTimer Diag = new DialogSaisieTimer(CoachActivity.this,false, ValeurSaisie, Titre, new OnReadyListenerNombreEndPushUp(),CoachActivity.this);
	        	    	Diag.show();
	    			}else{
	    				// Just the ending popup
	    				DisplayDialog = true;	
	    				// Repaint Total Rep
	    				GetTotalRepInSeance();
	    				// Save History and Display dialog
	    				LauchValidTraining();
	    			}	
	    			
	    			
	    		}  
    		}else{
    			if (CountDown != null) {
    				//Return normal state
    				StateButton = 1;
    				StateButtonSup = 0;
    				// Cancel actuel transaction
    				CountDown.cancel();
    				// Finit traitement interne
    		    	try {
    		    		CountDown.onFinish();	
    				} catch (Exception e) {
    				}	    		  
    			}	
    		}
    		
        }
    	
    };
    
    /**
	 * Affichage de l'écran de validation du training.
	 */
	private void LauchValidTraining() {
		// Sauvegarde.
		Generic.oClassPushUpCoach= oClassPushUp;		
		// Affichage.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The session was stored in Generic.oClassPushUpCoach just before this; the screen's
		// result comes back to onActivityResult under DIAG_VALID.
		intent.setClassName(CoachActivity.this, DialogValidTraining.class.getName());
		startActivityForResult(intent, DIAG_VALID);
	}
	
	
    /**
     * Same handling as onActivityResult, given as a listener callback: apply the chosen step, save
     * history, clear DisplayDialog and finish.
     */
    private class OnReadyListenerFinish implements DialogValidTraining.ReadyListener {
	    public void ready(int Valeur) {
	    	switch (Valeur) {
			case Constantes.VALIDE_NEXT_STEP: NextStepFor100PushUp();	break;
			case Constantes.VALIDE_REPEAT_STEP: RepeatStepFor100PushUp();break;
			case Constantes.VALIDE_REPEAT_LEVEL: RepeatLevelFor100PushUp();break;
			}
	    	// Save in Histo
	    	SaveHistorique();
	    	// Need to close the popup Before;
	        DisplayDialog = false;
	        finish();
	     }

   }  

    
    /**
	 * Affichage popup fin de training.
	 */
	private void DisplayEndTraining() {
		// Only level 6, sub-level 3 of MODE_100_PUSH shows a dialog first; its OK saves the
		// level-7 unlock flag and then opens validation. Every other session opens validation
		// directly.
		if (oClassPushUp.Mode == Constantes.MODE_100_PUSH && oClassPushUp.NiveauInProgress == 6 && oClassPushUp.SousNiveauInProgress == 3) { // Challenge Level 7
			final AlertDialog.Builder ad2 = new AlertDialog.Builder(this); 
			ad2.setIcon(R.drawable.infos);     		
			ad2.setTitle(R.string.TitreEndOfTraining);     		
			ad2.setMessage(R.string.TextendOfTraining);     		
			ad2.setPositiveButton(R.string.ButtonOK, new DialogInterface.OnClickListener() {     		 
			public void onClick(DialogInterface dialog, int arg1) {     
					// Save if level 7 unlock
					ClassPreferences.SaveLevel7Unlock(CoachActivity.this, true); 	
					// Click OK launch HISTO and Past in sharing
					DisplayDialog = true;
					LauchValidTraining();	     	     		 
				}     		 
			});     	
			
			ad2.show();  
		}else{
			// Click OK launch HISTO and Past in sharing
			DisplayDialog = true;
			LauchValidTraining();	     	     
		}					 								
	}
	
	
    
    
    /**
     * Rest countdown with a one-second interval. The constructor runs before start() and prepares
     * the screen, onTick updates the bar and beeps, and onFinish moves to the next set unless
     * StateButtonSup marks this timer as being replaced.
     */
    public class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
          super(millisInFuture, countDownInterval);
          // For example, 90000 ms gives 90, which becomes both the bar maximum and its starting
          // progress.
          FSecondeRestante = (int) (millisInFuture/1000);
          progressBarTemps.setVisibility(View.VISIBLE);
	      progressBarTemps.setMax(FSecondeRestante);
	      progressBarTemps.setProgress(FSecondeRestante);
	      TextTypeProgress.setText(getString(R.string.TextCoachSecondRest));
          if (FNextExercice == false) {
        	  TextProgressBar.setText(DisplayChrono(FSecondeRestante));
        	  SelectProgressDoing();
          }else{
        	  // Re Init training
        	  InitExercice(FExerciceInProgress);
        	  TextProgressBar.setText(DisplayChrono(FSecondeRestante));          
          }		    
        }

        @Override
        public void onFinish() {
          // Skipped while an extension replaces this timer, so the set is not advanced twice.
          if (StateButtonSup == 0) {
        	  FSecondeRestante = 0;
              playSound(2); 
    		  // Set State
    		  StateButton = 1;
    		  // Go to bar selected
    		  if ((FNextExercice == false) && (FSetInProgress <= FSetTotalProgress)) {
    			  FSetInProgress ++;
    			  SelectInProgress();
    		  }else{
    			  if (FNextExercice == true) {
    				  FNextExercice = false;
    				  SelectInProgress();
    			  }
    		  }
    		  // Arrangement text inteface
    		  MajTextInterfaceDebut();		        
          }
        }

        @Override
        public void onTick(long millisUntilFinished) {
          // The cast binds before the division, and integer division drops the fraction, so 4600
          // ms gives 4 seconds.
          FSecondeRestante = (int) millisUntilFinished / 1000;
          progressBarTemps.setProgress(FSecondeRestante);
          // Beep 1 sounds on each tick in the last 5 seconds, and onFinish then plays beep 2.
          if (FSecondeRestante <= 5) {
        	  playSound(1); // For coach activity sound =1 it's programed in coach
          }     
          // Both branches show the same chrono text.
          if (FNextExercice == false) {
        	  TextProgressBar.setText(DisplayChrono(FSecondeRestante));
          }else{
        	  TextProgressBar.setText(DisplayChrono(FSecondeRestante));    
          }
        }
      }

	
	/**
	 * Creates the ad view in code, sized as a leaderboard when Generic.Tablet_10 is set and as a
	 * banner otherwise. It adds the view to the ad container and requests an ad; any exception is
	 * logged and the screen runs without the ad.
	 */
	private void LoadAdMob() {
		try {
			
			adView = new AdView(this);
			adView.setAdUnitId(Constantes.MY_AD_UNIT_ID);
			
			if (!Generic.Tablet_10) {
				//Rajout du banner
				adView.setAdSize(AdSize.BANNER);
			} else {
				adView.setAdSize(AdSize.LEADERBOARD);
			}
			// Ajout dans l'interface graphique
			layoutPubCoach.addView(adView);
			
			//Initiate a generic request to load it with an ad
			AdRequest adRequest = new AdRequest.Builder().build();
			
			adView.loadAd(adRequest);
			layoutPubCoach.setVisibility(View.VISIBLE);
						
		} catch (Exception e) {
			Log.d(Constantes.LOG_TAG, "error LoadAdMob  : " + e.getMessage().toString());
		}
	}

	
}
