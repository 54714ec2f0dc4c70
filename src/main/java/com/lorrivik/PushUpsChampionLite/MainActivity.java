package com.lorrivik.PushUpsChampionLite;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.lorrivik.Librairies.PermissionHelper;
import com.lorrivik.PushUpsChampionLite.controls.Carousel;
import com.lorrivik.PushUpsChampionLite.controls.CarouselAdapter;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Main menu screen. It loads settings, applies the language, adds the ad banner, opens the shared
 * database and sends carousel taps to the other screens.
 */
public class MainActivity extends Activity {


private static final String PROPERTY_ID = "UA-00000000-0";

public static int GENERAL_TRACKER = 0;

RelativeLayout layoutPub;

public Context mContext;

final Handler updateHandler = new Handler();

private AdView adView;

private TextView customTextDesc;

private boolean LanguageOnCharged = false;




@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // requestWindowFeature must run before setContentView, otherwise the platform throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE); 
    mContext = getApplicationContext();
    
    Tracker t = getTracker(TrackerName.APP_TRACKER);
    t.setScreenName("Main");
    t.send(new HitBuilders.AppViewBuilder().build());
    
    
    // Chargement des paramètres
    ClassPreferences.LoadCoachInfos(mContext);
    ClassPreferences.LoadCoachSettings(mContext);
    
    
    
    // The device language is captured before ChangeLanguage so that an empty
    // Generic.language_format falls back to it.
    Generic.Default_language= Locale.getDefault().getLanguage();
    
    // Lancement de la langue par défaut
    ChangeLanguage();
    
    
    // recupere layout principale
	setContentView(R.layout.main); 
	// layoutPub must be found here, before LoadAdMob adds the banner view into it.
	layoutPub = (RelativeLayout)findViewById(R.id.PubContent);
	


    // This must run before LoadAdMob, which reads Tablet_10 to pick the banner size. Below API 13,
    // or on any exception, Tablet_10 is false; otherwise it is true only for the XLARGE size
    // bucket.
    try
    {
    	// API 13 et superieur
    	Generic.Tablet_10 = (Build.VERSION.SDK_INT >= 13);
        // si tablette ?
        if(Generic.Tablet_10)
        	Generic.Tablet_10 = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    } 
    catch(Exception e) 
    { 
    	Generic.Tablet_10=false; 
   	}

    // chargement des pubs
	LoadAdMob();
	 
	// permet de recuperer PowerManager 
    Generic.pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
    // on met a null la verouille de l'écran
    Generic.Fwl=null;
	
	
	
	//Valeur initial du systeme d'audio a gerer
	setVolumeControlStream(AudioManager.STREAM_MUSIC);
	
	 // dessine le menu 
    Carousel carousel = (Carousel) findViewById(R.id.carousel);
    // The carousel reopens on Generic.index_menu, which LauchActivity saves before leaving, and
    // the caption is set to match.
    carousel.setSelection(Generic.index_menu);
	// mise à jour
    DisplayInfosMenu(Generic.index_menu);
    
//---------------------------------------------------------------------------------------
    // gestion du menu
//---------------------------------------------------------------------------------------
      
    // evenement lors click sur une icone
    carousel.setOnItemClickListener(new CarouselAdapter.OnItemClickListener() {
		public void onItemClick(CarouselAdapter<?> parent, View view, int position, long id) {
			LauchActivity(position);
		}
    });
  //---------------------------------------------------------------------------------------
    // evenement lors d'un changement d'élément suite à deplacement menu	
    carousel.setOnItemSelectedListener(new CarouselAdapter.OnItemSelectedListener() {
		public void onItemSelected(CarouselAdapter<?> parent, View view, int position, long id) {
			DisplayInfosMenu(position);
		}
		public void onNothingSelected(CarouselAdapter<?> parent) {
            Toast.makeText(MainActivity.this, "nothing selected", Toast.LENGTH_SHORT).show();
        }
    });
    
    
 //  Ouvrir la base de données

    Generic.ModeSelect=Constantes.MODE_100_PUSH;
    
    // The database is opened once here and closed in onDestroy. On failure only a toast is shown
    // and startup goes on.
    try
    {
   		// version global
		Generic.objBdGLobal = new BDAcces(mContext, this);
   		// ouvrir la base
		Generic.objBdGLobal.open();
		
    }
    catch(Exception sexp) 
    {
    	Toast.makeText(this, getString(R.string.erreurdb)+sexp.toString(), Toast.LENGTH_LONG).show();
    }
    
    // si notification activée
    if(Generic.displayNotification)
    {
    	// If the service cannot be started, displayNotification is cleared so it is not attempted
    	// again.
    	try
    	{
		    Intent intent = new Intent(this, ClassServicePushUp.class);
		    startService(intent);
        }
        catch(Exception e)
        {
        	Generic.displayNotification = false;
        }
    }
    

    // affiche dates de notification
    DisplayInfos();
    
    // This is reset after the first DisplayInfosMenu so the next one re-applies the language once.
    // When bDateExpire(Generic.DateBegin, 15) is true, the demo message replaces the first-launch
    // one, and FirstLaunch is left set and unsaved.
    LanguageOnCharged = false;
    
    // version demo
    if(ClassDate.bDateExpire(Generic.DateBegin,15))
    {
    	// tester si la version d'essai est fini
    	MessageDemo();
    }
    else
    {
    	// détermine le niveau suivant l'évaluation
    	if(Generic.FirstLaunch)
    	{
    		// affiche le message à la premier utilisation
    		MessageFirstLaunch();
    		// on change flag que ce n'est plus le premier lancement
        	Generic.FirstLaunch=false;
        	// enregistre FLAG du premier lancement
        	ClassPreferences.InfosDemoDisplay(mContext);
    	}
    }
    
    // verification des permissions
    CheckPermissions();    
    
    
} // fin de onCreate





/**
 * Mapping each of the tracker instances to a unique identifier provide a single place to create the trackers for the app.
 */
public enum TrackerName {
    /**
     * Each name maps to at most one Tracker, created on first use by getTracker.
     */
    APP_TRACKER,
    GLOBAL_TRACKER,
    ECOMMERCE_TRACKER,
}


/**
 * Creates a tracker lazily and caches it in mTrackers. mTrackers is filled by its field
 * initializer before any method runs. It is synchronized so two callers cannot create two trackers
 * for one name. APP_TRACKER uses PROPERTY_ID, GLOBAL_TRACKER its XML, and every other name the
 * ecommerce XML.
 */
synchronized public Tracker getTracker(TrackerName appTracker) {
    if (!mTrackers.containsKey(appTracker)) {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
        Tracker t;
                if(appTracker == TrackerName.APP_TRACKER) t = analytics.newTracker(PROPERTY_ID);
                else if(appTracker == TrackerName.GLOBAL_TRACKER) t = analytics.newTracker(R.xml.global_tracker);
                else t = analytics.newTracker(R.xml.ecommerce_tracker);
        mTrackers.put(appTracker, t);
    }
    return mTrackers.get(appTracker);
}


// recupere les tracker instance unique
public HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();



/**
 * Starts the package's launch activity again. CLEAR_TOP finishes any activities above it when it
 * is already in the task.
 */
private void refresh(){
    // This is to refresh the activity 
    Intent i = getBaseContext().getPackageManager()
    .getLaunchIntentForPackage( getBaseContext().getPackageName() );
    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(i);              
}


@Override
public void onDestroy() 
{
    super.onDestroy();
    
    // adView stays null when LoadAdMob failed before creating it.
    if (adView != null) adView.destroy();   
    
    // ferme la connection a la base de données
    Generic.objBdGLobal.close();
    
    // Cache cleanup errors are only printed and never stop destruction.
    try {trimCache(this);} catch (Exception e) {e.printStackTrace();}
}
 

@Override
protected void onPause()
{
	super.onPause();
	
	// on enleve eventuellement le verouillage de l'écran
	if(Generic.Fwl!=null)
	{  
		// Release and clear together, so a later pause does not release the same lock twice.
		// onCreate also starts it at null.
		Generic.Fwl.release();
		Generic.Fwl=null;  
	} 
}



@Override
public void onStart()
{
    super.onStart();
    // Analytics start and stop are paired with onStart and onStop so screen time is measured while
    // the menu is visible.
    GoogleAnalytics.getInstance(this).reportActivityStart(this);
}

@Override
public void onStop() 
{
  super.onStop();  // Always call the superclass method first
  GoogleAnalytics.getInstance(this).reportActivityStop(this);
}

@Override
public void onResume() 
{
    // Refreshes the notification date and level every time the menu comes back, for example after
    // training or preferences.
    super.onResume();
    
	// mise à jour des infos
	DisplayInfos();
}




//----------------------------------------------------------------
// fonctions utilisées pour detruire les caches
//----------------------------------------------------------------
public static void trimCache(Context context) 
{
   try 
   {
      // Every exception is swallowed, so callers never see a cleanup failure.
      File dir = context.getCacheDir();
      if (dir != null && dir.isDirectory()) 
      {
         deleteDir(dir);
      }
   } catch (Exception e) {
   }
}

/**
 * Deletes depth-first and stops at the first child that fails, returning false and leaving the
 * rest in place. A plain file skips the listing and is deleted directly.
 */
public static boolean deleteDir(File dir) 
{
   if (dir != null && dir.isDirectory()) 
   {
      String[] children = dir.list();
      for (int i = 0; i < children.length; i++) 
      {
         boolean success = deleteDir(new File(dir, children[i]));
         if (!success) 
         {
            return false;
         }
      }
   }
   // Called from trimCache, this also deletes the cache directory itself once it is empty.
   return dir.delete();
}

//----------------------------------------------------------------
// information d'évaluation
//----------------------------------------------------------------
// pour connaitre identifiant de dialogues
private static final int DIAG_LACHANCE_ID = 10;

// identifiant de la valeur de retour des dialogue et des preferences
private static final int PICK_COACH = 50;
private static final int PICK_TIMER = 60;
private static final int PICK_STATS = 70;
private static final int PICK_RECORD = 80;
/**
 * Only DIAG_DO_TEST and DIAG_PREFERENCE results are acted on in onActivityResult. The PICK_* codes
 * only tag the launches.
 */
private static final int DIAG_DO_TEST = 110;
private static final int DIAG_PREFERENCE = 111;

//----------------------------------------------------------------
private PermissionHelper permissionHelper;

// procédure pour afficher boîte permissions
private void CheckPermissions() {
    // Initialisation et gestion des permissions dans constructeur de la classe PermissionHelper

    // création de l'objet permissionHelper
    permissionHelper = new PermissionHelper(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET, Manifest.permission.WAKE_LOCK, Manifest.permission.VIBRATE}, 100 /*any number*/);

    // demande la nécessité des permissions de cette permissionHelper
    permissionHelper.request(new PermissionHelper.PermissionCallback() {
        @Override
        public void onPermissionGranted() {
            Log.d(Constantes.LOG_TAG, "onPermissionGranted() called");
        }

        @Override
        public void onIndividualPermissionGranted(String[] grantedPermission) {
        }

        @Override
        public void onPermissionDenied() {
            Log.d(Constantes.LOG_TAG, "onPermissionDenied() called");
        }

        // The system refused without asking, so the app details settings page is opened for the
        // user to grant permissions by hand.
        @Override
        public void onPermissionDeniedBySystem() {
            Log.d(Constantes.LOG_TAG, "onPermissionDeniedBySystem() called");
            permissionHelper.openAppDetailsActivity();
        }
    });
}

// transmet la reponse du systeme a permissionHelper
@Override
public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data)  
{
	if(requestCode==DIAG_DO_TEST)
	{
		// Result code 1 means the evaluation was accepted; the count is read from
		// Generic.valeurDefDoTest. Order matters: nbre_pushup_test must be set before
		// saveRecordEval reads it, and the level must be saved before LauchMode100PushUp compares
		// it with Niveau_Initiale.
		if(resultCode==1)
		{
			// Test pushup
			if(Generic.objBdGLobal.oClassBDPushUp.niveau==1 && Generic.objBdGLobal.oClassBDPushUp.sous_niveau==1)
			{
				// détermine le niveau initial suivant l'évaluation
				Generic.objBdGLobal.oClassBDPushUp.niveau=GetInitialLevelFor100PushUp(Generic.valeurDefDoTest);
				// The initial level is set only at level 1, sub-level 1, so a later retest does
				// not reset progress.
				Generic.Niveau_Initiale = Generic.objBdGLobal.oClassBDPushUp.niveau;
				// Save le niveau initiale
				ClassPreferences.SetNiveauInitiale(this);				
			}
			
			// nombre de record de dotest
			Generic.objBdGLobal.oClassBDPushUp.nbre_pushup_test = Generic.valeurDefDoTest;
			// evaluation a ete faite
			Generic.objBdGLobal.oClassBDPushUp.do_test = false;
			// sauve infos
			Generic.objBdGLobal.SetInfosModeTraining();
			// enregistre les scores
			saveRecordEval();
			// lance l'entrainement
			LauchMode100PushUp();
		}
	}
	else if(requestCode==DIAG_PREFERENCE) 
	{
		//Récupération des préférences saisie
		ClassPreferences.LoadCoachSettings(mContext);
	}
	
}





//----------------------------------------------------------------
// Gestion des dialogues
@SuppressWarnings("deprecation")
@Override
protected Dialog onCreateDialog(int id) 
{
	// Unknown ids return null. For DIAG_LACHANCE_ID, both back and the quit button finish the
	// activity.
	Dialog dialog = null;
	AlertDialog.Builder builder = null;
	
    switch (id) 
    {
        case DIAG_LACHANCE_ID:
            builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.unlicensed_dialog_title).setMessage(R.string.unlicensed_dialog_body)
                   // En cas d'appui sur le bouton back, on quitte l'application
                   .setOnCancelListener(new DialogInterface.OnCancelListener() 
                   {
                       public void onCancel(DialogInterface dialog) 
                       {
                           MainActivity.this.finish();
                       }
                   })
                   //Ou on click sur le bouton quitter
                    .setPositiveButton(R.string.quit_button, new DialogInterface.OnClickListener() 
                    {
                   	 public void onClick(DialogInterface dialog, int which) 
                	 {
                		 MainActivity.this.finish();
                	 }
                   });
            dialog = builder.create();
            break;
    }
    
    return dialog;
}

    // Appel de la prochaine activity
	private void LauchActivity(int position)
	{
		// Positions: 0 training, 1 records, 2 stats, 3 timer, 4 preferences; other values do
		// nothing. The index is saved first so the carousel reopens on the same item.
		Intent intent = null;
        // memorisation de l'index du menu
        Generic.index_menu=position; 
        // on sauvegarde les préférences
        ClassPreferences.SaveCoachInfos(mContext);
        
		switch(position)
		{
		case 0: // lance entrainement en mode 100 pushup
			
			// id_pushup == -1 means no saved data for this mode, so the evaluation runs first, as
			// it also does while do_test is set.
			Generic.ModeSelect=Constantes.MODE_100_PUSH;
			// recherche les informations selon le mode savegarde position index
            Generic.objBdGLobal.GetInfosMode(Generic.ModeSelect);
            // teste si c'est la première utilisation
            // teste si modedo_test est a true
            if(Generic.objBdGLobal.oClassBDPushUp.id_pushup==-1 || Generic.objBdGLobal.oClassBDPushUp.do_test==true)
            	LauchTest100PushUp();
            else
            	LauchMode100PushUp();
            break;
		case 1:
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setClassName(this, RecordsActivity.class.getName());
            // lance en attendant résultat
            startActivityForResult(intent,PICK_RECORD);       			
			break;
		case 2:
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setClassName(this, StatsActivity.class.getName());
			startActivityForResult(intent,PICK_STATS);
			break;
		case 3: // chrono
			// version demo
	        if(ClassDate.bDateExpire(Generic.DateBegin,15))
	        {
	        	MessageDemo();
	        }
	        else
	        {
				intent = new Intent(Intent.ACTION_VIEW);
				intent.setClassName(this, TimerActivity.class.getName());
				startActivityForResult(intent,PICK_TIMER);
	        }
			break;
		case 4: // preference			
			intent = new Intent(this, Preferences.class); 
	    	startActivityForResult(intent,DIAG_PREFERENCE);
			break;
		}
	}
	
	/**
	 * The language is applied once, before any getString, so captions come in the chosen locale.
	 * Positions outside 0 to 4 leave both texts unchanged.
	 */
	private void DisplayInfosMenu(int position)
	{		
		TextView txtTitre = (TextView)findViewById(R.id.selected_item_titre);
		TextView txt = (TextView)findViewById(R.id.selected_item);
      
    	// si changement de langue a ete fais
    	if(!LanguageOnCharged)ChangeLanguage(); 
      	LanguageOnCharged=true;
      	
      	switch(position)
      	{
      	case 0: // lance entrainement en mode evaluation
			txtTitre.setText(getString(R.string.TitrePushUp));
			txt.setText(getString(R.string.DefMode100));
            txt.setTextColor(Color.parseColor("#625252"));  
            txtTitre.setTextColor(Color.parseColor("#625252"));
            break;
          case 1:
        	txtTitre.setText(getString(R.string.TitreRecords));
        	txt.setText(getString(R.string.DefRecord));
            txt.setTextColor(Color.parseColor("#625252"));  
            txtTitre.setTextColor(Color.parseColor("#625252"));
            break;
          case 2:
          	txtTitre.setText(getString(R.string.TitreStats));
			txt.setText(getString(R.string.DefStat));
	        txt.setTextColor(Color.parseColor("#625252"));  
	        txtTitre.setTextColor(Color.parseColor("#625252"));
	        
          	break; 
          case 3:
          	txtTitre.setText(getString(R.string.TitreTimer));
			txt.setText(getString(R.string.DefTimer));
	        txt.setTextColor(Color.parseColor("#625252"));  
	        txtTitre.setTextColor(Color.parseColor("#625252"));
          	break; 
          case 4:
          	txtTitre.setText(getString(R.string.TitreParam));
			txt.setText(getString(R.string.DefSetting));
	        txt.setTextColor(Color.parseColor("#625252"));  
	        txtTitre.setTextColor(Color.parseColor("#625252"));
	        break;
	      default:
            break;
     }
	}
	
	// procédure pour lancer le 100-pushup
	private void LauchMode100PushUp()
	{
		Intent intent = null;
		  // teste si la version est expirée
	    if(ClassDate.bDateExpire(Generic.DateBegin,14) || (Generic.objBdGLobal.oClassBDPushUp.niveau >= (Generic.Niveau_Initiale+2)))
	    {
	    	MessageDemoFinish();
	    }
	    else
	    {
		  intent = new Intent(Intent.ACTION_VIEW);
		  intent.setClassName(this, CoachActivity.class.getName());
		  // lance en attendant résultat
		  startActivityForResult(intent,PICK_COACH);
	    }     
	}
	
	// procédure pour lancer l'évaluation 100-pushup
	private void LauchTest100PushUp()
	{
	  // New data is initialised for this mode at level 1 before niveau and nbre_pushup_test are
	  // read below.
	  if(Generic.objBdGLobal.oClassBDPushUp.id_pushup==-1) Generic.objBdGLobal.oClassBDPushUp.InitValues(Generic.ModeSelect, Constantes.MUSCLE_PEC);
	    
      // fixe les valeurs utilisées pour l'évaluation
	  Generic.modeTrainingDoTest = Generic.ModeSelect; 
	  Generic.niveauDoTest = Generic.objBdGLobal.oClassBDPushUp.niveau;
      Generic.valeurDefDoTest = Generic.objBdGLobal.oClassBDPushUp.nbre_pushup_test;
      // A stored count of 0 is passed on as 1.
      if(Generic.valeurDefDoTest==0) Generic.valeurDefDoTest=1;

      // lance le dialogue
      Intent intent = new Intent(Intent.ACTION_VIEW);
	  intent.setClassName(this, DialogDoTest.class.getName());
	  // lance en attendant résultat
	  startActivityForResult(intent,DIAG_DO_TEST);
	}
	
	
    /**
     * Mirrors the DIAG_DO_TEST branch of onActivityResult, taking the count from Valeur. Nothing
     * happens when valide is false.
     */
    private class OnReadyListenerDoTest100PushUp implements DialogDoTest.ReadyListener 
    {
	  	  // sur fermeture dialogue
	  	  public void ready(int Valeur, boolean valide) 
	  	  {
	  		  // si evaluation
	  		  if(valide)
	  		  {
	  			  // détermine le niveau initial suivant l'évaluation
	  			  if(Generic.objBdGLobal.oClassBDPushUp.niveau==1 && Generic.objBdGLobal.oClassBDPushUp.sous_niveau==1)
	  			  {
	  				Generic.objBdGLobal.oClassBDPushUp.niveau=GetInitialLevelFor100PushUp(Valeur);
	  				Generic.Niveau_Initiale=Generic.objBdGLobal.oClassBDPushUp.niveau;
	  				// Save le niveau initiale
	  				ClassPreferences.SetNiveauInitiale(MainActivity.this);
	  			  }
	  			  // nombre de record de dotest
	  			  Generic.objBdGLobal.oClassBDPushUp.nbre_pushup_test = Valeur;
	  			  // evaluation a ete faite
	  			  Generic.objBdGLobal.oClassBDPushUp.do_test=false;
	  			  // sauve infos
	  			  Generic.objBdGLobal.SetInfosModeTraining();
	  			  // enregistre les scores
	  			  saveRecordEval();
	  			  // lance l'entrainement
	  			  LauchMode100PushUp();
	  		  }
	      }
     }
	
	private void saveRecordEval()
	{
		// enregistre score
		ClassBDRecord oClassBDRecord = new ClassBDRecord();
	    // A record dated now with the evaluation count. It must be called after nbre_pushup_test
	    // is set.
	    oClassBDRecord.date_record = new Date();
	    oClassBDRecord.name = getString(R.string.NameEval);
	    oClassBDRecord.total_rep = Generic.objBdGLobal.oClassBDPushUp.nbre_pushup_test;  
	    // ajout
	    Generic.objBdGLobal.SetHistoRecord(oClassBDRecord);
	}
	
	/**
	 * Maps an evaluation count to a starting level: 0 to 20 gives 1, 21 to 25 gives 2, anything
	 * else, including negatives, gives 3. For example, 18 gives 1, 23 gives 2 and 30 gives 3.
	 */
	private int GetInitialLevelFor100PushUp(int TotalPushupTest)
	{
		int niveauInitial;
		// détermine le niveau suivant l'évaluation
		if(TotalPushupTest>=0 && TotalPushupTest<=20)
		{
			niveauInitial = 1;
		}
		else if(TotalPushupTest>=21 && TotalPushupTest<=25)
		{
			niveauInitial = 2;
		}
		else
		{
			niveauInitial = 3;
		}
		
		return niveauInitial;
	}
	
	
	
    // affiche les informations
    private void DisplayInfos()
    {
    	String StrNotification;
    	
        // affiche l'état de l'alarme
        // premiere date
        TextView primaryMain = (TextView)findViewById(R.id.primaryMain);
        
        // date de notification systeme
		try
        {
        	// If conversion throws, the raw stored value is shown instead. An empty value is
        	// replaced by TextInfoNonDefini below.
        	StrNotification = ClassConvert.convertDateTimeToHistoNoHour(ClassPreferences.GetDateNotification(this));
        }
        catch(Exception sexp) 
		{
        	StrNotification = ClassPreferences.GetDateNotification(this); 
		}
	    
	    // notification pas defini ?
		if(StrNotification.length()==0) StrNotification=getString(R.string.TextInfoNonDefini);
		
	    primaryMain.setText(String.format(getString(R.string.TextInfoMain),StrNotification));
	    
	   
	    //------------------------------------------
	    // Information sur le niveau
	    //------------------------------------------
	    
	    Generic.objBdGLobal.GetInfosMode(Generic.ModeSelect);
	    
	    // Mode data was just reloaded, so the level shown matches the database after returning
	    // from training.
	    TextView primaryMainLevel = (TextView)findViewById(R.id.primaryInfoNiveau);
	    primaryMainLevel.setText(String.format(getString(R.string.titre_training_Niveau),Generic.objBdGLobal.oClassBDPushUp.niveau,Generic.objBdGLobal.oClassBDPushUp.sous_niveau));
    }
    
    private void ChangeLanguage()
    {
    	// A non-empty language_format overrides the device language. Both the default Locale and
    	// the resource configuration change, so only getString calls made afterwards are affected.
    	Locale locale;
    	
    	// La langue n'est pas la langue utilisée par défaut 
	   if(Generic.language_format.length()>0)
		   locale = new Locale(Generic.language_format); 
	   else
		   locale = new Locale(Generic.Default_language);
   	
	   // modification de la locale
       Locale.setDefault(locale);
       // lancement du changement de langue
       Configuration config = getApplicationContext().getResources().getConfiguration();
       config.locale = locale;
       getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }
    
    private void MessageFirstLaunch()
    {
	      AlertDialog.Builder ad = new AlertDialog.Builder(this);
	      //     boite d'alerte
	      ad.setIcon(R.drawable.infos);
	      // Not cancelable, so the user must press Ok.
	      ad.setCancelable(false);
	      ad.setTitle(R.string.TitreDemo);
	      ad.setMessage(R.string.TextEvaluation);
	      ad.setPositiveButton("Ok", new DialogInterface.OnClickListener()
	      {
	     	  public void onClick(DialogInterface dialog,int cont)
	     	  {
	     	  }
	      });
	      ad.show();     
	}
    
	  private void MessageDemo()
	  {
		  AlertDialog.Builder ad = new AlertDialog.Builder(this);
	      // Buy logs an event, opens the store link and finishes the app. Ok only logs an event
	      // and leaves the menu open.
	      ad.setCancelable(false);
	      //     boite d'alerte
		  ad.setIcon(R.drawable.infos);
	      ad.setTitle(R.string.TitreDemo);
	      ad.setMessage(R.string.MessageDemo);
	      // bouton acheter
	      ad.setPositiveButton(getString(R.string.ButtonBuy),new DialogInterface.OnClickListener()
	      {
	     	  // bouton acheter
	     	  public void onClick(DialogInterface dialog,int cont)
	     	  {
	     		Tracker t = getTracker(TrackerName.APP_TRACKER);
	     		t.send(new HitBuilders.EventBuilder()
	     		.setCategory("Link Google Play")
	     		.setAction("Buy in Message Demo")
	     		.setLabel("Open")
	     		.setValue(1)
	     		.build());
	     		
	     		  
	     		Log.d(Constantes.TAG, "vopenLinkAndroidMarketVote");
	     		vopenLinkAndroidMarketVote(getString(R.string.linkMarket));
	     		MainActivity.this.finish();
	     	  }
	      });
	      
	      // bouton ok
	      ad.setNegativeButton("Ok", new DialogInterface.OnClickListener()
	      {
	     	 public void onClick(DialogInterface dialog,int cont)
	     	 {
	    		Tracker t = getTracker(TrackerName.APP_TRACKER);
	     		t.send(new HitBuilders.EventBuilder()
	     		.setCategory("Link Google Play")
	     		.setAction("NOT Buy in Message Demo")
	     		.setLabel("Open")
	     		.setValue(1)
	     		.build());
	     		 
	     	 }
	      });
	      
	      ad.show();  	
	  }
	  
	  private void MessageDemoFinish()
	  {
	      AlertDialog.Builder ad = new AlertDialog.Builder(this);
	      //     boite d'alerte
	      ad.setIcon(R.drawable.infos);
	      ad.setTitle(R.string.TitreDemo);
	      ad.setMessage(R.string.MessageDemo);
	      // Unlike MessageDemo, Buy here opens the store without finishing the activity.
	      ad.setCancelable(false);
	      // bouton acheter
	      ad.setPositiveButton(getString(R.string.ButtonBuy),new DialogInterface.OnClickListener()
	      {
	     	  public void onClick(DialogInterface dialog,int cont)
	     	  {
	     		Tracker t = getTracker(TrackerName.APP_TRACKER);
	     		t.send(new HitBuilders.EventBuilder()
	     		.setCategory("Link Google Play")
	     		.setAction("Buy in Message Demo Finish")
	     		.setLabel("Open")
	     		.setValue(1)
	     		.build());
	     		  
	     	    vopenLinkAndroidMarketVote(getString(R.string.linkMarket));
	     	  }
	      });
	      
	      // bouton ok
	      ad.setNegativeButton("Ok", new DialogInterface.OnClickListener()
	      {
	     	public void onClick(DialogInterface dialog,int cont)
	     	{
	     	}
	      });
	      ad.show();  	
	  }

	  
	private void vopenLinkAndroidMarketVote(String StrLink)
	{
	    Intent marketIntent = new Intent(android.content.Intent.ACTION_VIEW,
	    		  Uri.parse(StrLink));
	    		// NEW_TASK lets the store open in its own task. If nothing can handle the link, an
	    		// error dialog is shown instead of crashing.
	    		marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    try 
	    {
	    	startActivity(marketIntent);
	    } 
	    catch (ActivityNotFoundException e) 
	    {
	    AlertDialog ad = new AlertDialog.Builder(this).create();
	    ad.setTitle(getString(R.string.app_name));  
	    ad.setMessage(getString(R.string.linkMarketError));
	    ad.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener(){
	      @Override
	     public void onClick (DialogInterface dialog, int which){
	      dialog.dismiss();
	     }});

	    ad.show();
	    }
	   
	}	  
  
	  private void LoadAdMob()
	  {
		// chargement des pubs
 		 try
 		 {		
			// cree la vue
 			 adView = new AdView(this);
 	         adView.setAdUnitId(Constantes.MY_AD_UNIT_ID);
 	         // Taille totale du bandeau
 	         if(!Generic.Tablet_10)
 	         {
 	        	 // A standard banner on phones, a leaderboard on XLARGE tablets.
 	        	 adView.setAdSize(AdSize.BANNER);
 	         }
 	         else
 	         {
 	        	// Taille totale du bandeau
 	        	adView.setAdSize(AdSize.LEADERBOARD);
 	         }
 	         // ajoute la Pub au layout
 	         layoutPub.addView(adView);
 			 
 	         // affiche la nouvelle publicite
		     AdRequest adRequest = new AdRequest.Builder().build();
			 // The ad layout is shown only when every step before it succeeded. Any exception is
			 // just logged and the layout keeps its previous visibility.
			 adView.loadAd(adRequest);
			 
 	         // met en visible le layout pub
 	         layoutPub.setVisibility(RelativeLayout.VISIBLE);
			 
        } 
        catch (Exception error)
		{
      		Log.d(Constantes.LOG_TAG,"error LoadAdMob  : " + error.getMessage());
   		}
	  }
}
