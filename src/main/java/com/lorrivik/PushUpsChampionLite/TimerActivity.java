package com.lorrivik.PushUpsChampionLite;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class TimerActivity extends Activity 
{

    // Contexte de l'activité
	private Context FContext;

    // Controles Timer
	private ImageButton EbuttonStartTimer;
	private Button EbuttonResetTimer;
	private TextView TextCount;
	private TextView TextbuttonResetTimer;
	private ProgressBar progressBarTempsTimer;
	private TextView TextProgressBarTimer;
	
	
	//Variables communes
	private int FCountStartTimer = 0;  //Nombre de click button Timer avant reset button
	private int FTimerRelapse = 0;
	private MyCount CountDown = null;
	private int FSecondeRestante = 0;
	private int StateButton = 1;  //1=Start   - 2=Stop
	private static boolean DisplayDialogTimer = false;
	final Handler updateHandler = new Handler();
	

	// Controles Sound
    private ImageView imgSoundCoach;
	private SoundPool FsoundPool = null;
	private HashMap<Integer,Integer> FSoundPoolMap;
	private AudioManager  FAudioManager = null;
	
	// Controles icone Aide
	private ImageView imgHelp;
	
	// Controle AdMob
	private AdView adView;
	private RelativeLayout layoutPubTimer;

	
	// Liens Goolge analytics
	public enum TrackerName { APP_TRACKER, GLOBAL_TRACKER, ECOMMERCE_TRACKER, } 
	// Identifiant Google Analytics associé à l'Application
	private static final String PROPERTY_ID = "UA-XXXXXXXX-X";
	// Classe de Tracking Google Analytics
	public HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();
	public static int GENERAL_TRACKER = 0; 

    // Création de la page
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
		// Fixe le nom de l'écran en cours pour Google Analytics
		Tracker t = getTracker(TrackerName.APP_TRACKER);
		t.setScreenName("Timer");
		t.send(new HitBuilders.AppViewBuilder().build());
        
        
        setContentView(R.layout.timer);     
        
        // The flag is static and outlives this instance. Clearing it here keeps a dialog left open
        // by an earlier instance from blocking the timer buttons.
        DisplayDialogTimer = false;
        
        // Classe de la piste media de sortie
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        // Récupération des variables globales
        this.FContext = this.getApplicationContext();
                
        //Récupération du contenu de la pucs
		this.layoutPubTimer = (RelativeLayout) findViewById(R.id.PubContentTimer);        
         
        // Definition des variables de son
        this.FsoundPool = new SoundPool(9, AudioManager.STREAM_MUSIC,0);
        this.FAudioManager = (AudioManager)FContext.getSystemService(Context.AUDIO_SERVICE);
        FSoundPoolMap = new HashMap<Integer, Integer>(); 
        this.FSoundPoolMap.put(1, this.FsoundPool.load(FContext, R.raw.bip1, 1)); 
        this.FSoundPoolMap.put(2, this.FsoundPool.load(FContext, R.raw.bip2, 1)); 
        
        // Chargement des variables d'environnement
        ClassPreferences.LoadCoachInfos(this.FContext);
        
        // Init Timer à timer défaut
        this.FTimerRelapse = Generic.my_timer_default;
        
        // Declaration des variables Controle graphique
        this.TextCount = (TextView) findViewById(R.id.TextCount);
        this.imgSoundCoach = (ImageView) findViewById(R.id.imgSoundCoachTimer);
        this.imgHelp = (ImageView) findViewById(R.id.imgHelpTimer);
        this.EbuttonStartTimer = (ImageButton) findViewById(R.id.buttonStartTimer);
        this.TextbuttonResetTimer = (TextView) findViewById(R.id.TextbuttonResetTimer);
        this.EbuttonResetTimer = (Button) findViewById(R.id.buttonResetTimer);
        this.progressBarTempsTimer = (ProgressBar) findViewById(R.id.progressBarTempsTimer);
        this.TextProgressBarTimer = (TextView) findViewById(R.id.TextProgressBarTimer);
        
        // Ajout des evenements sur controles Timer
        this.EbuttonStartTimer.setOnClickListener(mbtEbuttonStartTimer);
        this.EbuttonResetTimer.setOnClickListener(mbtEbuttonStartReset);
        this.TextProgressBarTimer.setOnClickListener(mbtTextChangeTimer);
        
        Button buttonTimer1 = (Button) findViewById(R.id.buttonTimer1);
 	    buttonTimer1.setOnClickListener(mbtChangeTimer1);

 	   Button buttonTimer2 = (Button) findViewById(R.id.buttonTimer2);
	    buttonTimer2.setOnClickListener(mbtChangeTimer2);
	    
 	   Button buttonTimer3 = (Button) findViewById(R.id.buttonTimer3);
	    buttonTimer3.setOnClickListener(mbtChangeTimer3);
	    
	    
	    Button buttonTimer4 = (Button) findViewById(R.id.buttonTimer4);
	    buttonTimer4.setOnClickListener(mbtChangeTimer4);
	    
	    Button buttonTimer5 = (Button) findViewById(R.id.buttonTimer5);
	    buttonTimer5.setOnClickListener(mbtChangeTimer5);
        
        
        // Ajout des evenements sur le bouton COACH
        this.imgSoundCoach.setOnClickListener(mImgViewSoundClick);
        
        // Ajout des evenements sur le bouton HELP
        this.imgHelp.setOnClickListener(mImgViewAideClick);
        
 		// Positionnement suivant environnement du son ON/OFF      
        IniPictureSound();
        
        // Mise à jour différence du layout
   		MajTextInterfaceDebut(true);
        
   		
        // Chargement de la publicité
   		LoadAdMob();
   		
    }    
    
    
    // Renvoie la classe de Tracking Google Analytics
  	synchronized public Tracker getTracker(TrackerName appTracker) 
  	{
  		if (!mTrackers.containsKey(appTracker)) 
  		{
  			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
  			Tracker tracker;
  			if (appTracker == TrackerName.APP_TRACKER) 
  			{
  			   tracker = analytics.newTracker(PROPERTY_ID);
  			} 
  			else if (appTracker == TrackerName.GLOBAL_TRACKER) 
  			{
  			   tracker = analytics.newTracker(R.xml.global_tracker);
  			} 
  			else 
  			{
  			   tracker = analytics.newTracker(R.xml.ecommerce_tracker);
  			}
  			mTrackers.put(appTracker, tracker);
  		}
  		return mTrackers.get(appTracker);
  	}
  	
  	
    
    @Override
    public void onDestroy() 
    {
     // Stops pending ticks so they do not update views or play sounds after the activity is gone.
     if ((CountDown != null))
     {
      CountDown.cancel();
     } 
     if (adView != null) 
     {
      adView.destroy();
     }
     if (FsoundPool != null) 
     {
      FsoundPool.release();
     }
      super.onDestroy();
    } 
  
    
    @Override
    protected void onPause() 
    {
      super.onPause(); 
      // The wake lock is held only while the activity is in the foreground. It is released here
      // and the field is cleared, so the next onResume creates and acquires a new one.
      if (Generic.Fwl != null)
	      { 
	       Generic.Fwl.release(); 
	       Generic.Fwl = null;
	      } 
    }
       
       
    @Override
    public void onResume() 
    {
      super.onResume(); 
      if (Generic.Fwl == null)
      { 
       // A full wake lock keeps the screen on while the timer screen is displayed.
       Generic.Fwl = Generic.pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "Push Ups Champion Lite"); 
      }
      if (Generic.Fwl != null)
      { 
       Generic.Fwl.acquire(); 
      } 
    }

    

    @Override
    public void onStart() 
    {
	    super.onStart();
	    GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}
	
	
	@Override
	public void onStop() 
	{
      super.onStop();
      GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
	  
	
	
	// Ajout des evenements des boutons
	// Bouton SOUND
    private View.OnClickListener mImgViewSoundClick = new View.OnClickListener() 
    {
	    public void onClick(View v) 
	    {
	    	  // IniPictureSound stores the new state in preferences as well as swapping the icon.
	    	  Generic.soundON = (Generic.soundON ? false: true);
	    	  
	    	  IniPictureSound();
	    } 
    };
    
    
	// Bouton HELP
    private View.OnClickListener mImgViewAideClick = new View.OnClickListener() 
    {
	    public void onClick(View v) 
	    {    	  
    		  MessageBox.MessageAide(R.string.TitreAide, TimerActivity.this.getString(R.string.Aide_timer), TimerActivity.this);
	    }
    };
   
    
    
    // Bouton RUN STOP TIMER      
    private View.OnClickListener mbtEbuttonStartTimer = new View.OnClickListener() 
    {
	    public void onClick(View v) 
	    {
	    	// StateButton 1 means idle (button shows START) and 2 means running (button shows
	    	// STOP).
	    	if (StateButton == 1) //Start
	    	{
	    		//Passe au Stop
	    		StateButton = 2;
	    		
	    		//Affichage caption STOP sur button
	    		TextbuttonResetTimer.setText(TimerActivity.this.getString(R.string.ButtonStop));
	    		
	    		//Prise en compte du Start Timer
	    		FCountStartTimer ++;
	    		
	    		//Mise à jour Nombre de start trmer
	    	    MajTextInterfaceDebut(true);
	    		
	    		//Lancement du timer
	    		CountDown = new MyCount(FTimerRelapse * 1000,1000);
	    		CountDown.start();
	    	}
	    	else                  //Stop
	    	{
	    		//Arret du Timer si actif
	    		if (CountDown != null)
	    		{
	    			//Passe au Bouton START
		    		StateButton = 1;
		    		
	    			// cancel() does not call onFinish(), so it is called by hand to play the end
	    			// sound, restore the START state and refresh the display.
	    			CountDown.cancel();
		    		CountDown.onFinish();
	    		}
	    	}
	    }
    };
    
    
    // Bouton RESET       
    private View.OnClickListener mbtEbuttonStartReset = new View.OnClickListener() 
    {
	    // Only the start counter is cleared; a running countdown keeps going.
	    public void onClick(View v) 
	    {
	    	//Réinit nombre de start timer
	    	FCountStartTimer = 0;
	    	
    	    //Mise à jour Nombre de start trmer
	    	TextCount.setText(String.format("%d",FCountStartTimer));
	    	
	    	//Mise à jour debut de layout
  		    MajTextInterfaceDebut(false);
	    	
	    }
    };
    
    
    // Evenement Progressbar TIMER      
    private View.OnClickListener mbtTextChangeTimer = new View.OnClickListener() 
    {
	    public void onClick(View v) 
	    {
	    	// The duration can only be edited while no dialog is open and the timer is idle. The
	    	// flag is cleared again in OnReadyListenerChangeTimer whether the dialog is validated
	    	// or not.
	    	if (!DisplayDialogTimer && (StateButton == 1))
      	{
	    		DisplayDialogTimer = true;
	    		
	    		//Préparation de la valeur actuelle du timer
				String ValeurSaisie = String.format("%d",FTimerRelapse);
			    
			    //Affiche Ecran de Saisie sans Clavier par défaut
			    String Titre =TimerActivity.this.getString(R.string.text_titre_saisie_timer);
			    
			    //Ouvre l'alerte box
			    DialogSaisieTimer Diag = new DialogSaisieTimer(TimerActivity.this, true, ValeurSaisie, Titre, new OnReadyListenerChangeTimer(),TimerActivity.this );
			    Diag.show();
	    	}
	    }
    };


    // Evenement TIMER 30 seconds	
    private View.OnClickListener mbtChangeTimer1 = new View.OnClickListener() 
    {
	    public void onClick(View v) 
	    {
	    	
    		// Preset durations are ignored while the timer runs or the input dialog is open. The
    		// same rule applies to every preset button.
    		if (!DisplayDialogTimer && (StateButton == 1))
			{
	    		//Sauvegarde Nouveau TIMER
	    		SaveTimeSet(30);
			}
		}
	};
	
	
	// Evenement TIMER 45 seconds	
    private View.OnClickListener mbtChangeTimer2 = new View.OnClickListener() 
    {
	    public void onClick(View v) 
	    {
	    	
    		if (!DisplayDialogTimer && (StateButton == 1))
			{
	    		//Sauvegarde Nouveau TIMER
	    		SaveTimeSet(45);
			}
		}
	};
	
	
	// Evenement TIMER 60 seconds	
    private View.OnClickListener mbtChangeTimer3 = new View.OnClickListener() 
    {
	    public void onClick(View v) 
	    {

    		if (!DisplayDialogTimer && (StateButton == 1))
			{
	    		//Sauvegarde Nouveau TIMER
	    		SaveTimeSet(60);
			}
		}
	};
	
	
	// Evenement TIMER 90 seconds	
    private View.OnClickListener mbtChangeTimer4 = new View.OnClickListener() 
    {
	    public void onClick(View v) 
	    {
    		if (!DisplayDialogTimer && (StateButton == 1))
			{
	    		//Sauvegarde Nouveau TIMER
	    		SaveTimeSet(90);
			}
		}
	};


	// Evenement TIMER 180 seconds	
    private View.OnClickListener mbtChangeTimer5 = new View.OnClickListener() 
    {
	    public void onClick(View v) 
	    {
    		if (!DisplayDialogTimer && (StateButton == 1))
			{
	    		//Sauvegarde Nouveau TIMER
	    		SaveTimeSet(180);
			}
		}
	};
    
    
    
    
    
    //Mise à jour image volume marche-arret
	private void IniPictureSound()
    {
		//Sauvegarde dans la préférence état du SON
		ClassPreferences.SaveCoachInfos(this.FContext);
     	    	
	  	if (Generic.soundON)
	  	 this.imgSoundCoach.setImageResource(R.drawable.volume_mini_on);
	  	else
	  	 this.imgSoundCoach.setImageResource(R.drawable.volume_mini_off);
	  	
    }

   
    //Enregistre nouvelle Timer relapse 
   	private void SaveTimeSet(int timeSet)
    {
   		//Sauvegarde du timer relapse en selon choix utilisateur
   		FTimerRelapse = timeSet;
   		
   		//Sauve nouveau valeur timer relapse en defaut + MAJ prefs
   		Generic.my_timer_default = FTimerRelapse;
   		// The chosen duration becomes the stored default, so the next opening of this screen
   		// starts from it.
   		ClassPreferences.SaveCoachInfos(this.FContext);
   		
   		//Mise à jour affichage
   		MajTextInterfaceDebut(true);
   		
    }

    
    //Déclenche un son sur la piste MUSIQUE
 	public void playSound(int sound)  
 	{  
 		if (Generic.soundON)
 		{
			try
			{
				 float streamVolumeCurrent = FAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);   
				 float streamVolumeMax = FAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);   
				 // Scales the beep to the current music volume, for example 7 out of 15 plays at
				 // about 0.47.
				 streamVolumeCurrent = streamVolumeCurrent / streamVolumeMax;   
				 FsoundPool.play(FSoundPoolMap.get(sound), streamVolumeCurrent, streamVolumeCurrent, 1, 0, 1f);
			}
			catch (Exception ErrSon)
			{
				
			}
 		} 
 	}
    
 		    
 	
 	
    
    
/*--------------------------------------------------------------------------------------------------------*/
/*--------------------------------------------------------------------------------------------------------*/
/*--------------------------------------------------------------------------------------------------------*/
/*--------------------------------------------------------------------------------------------------------*/
    
    
    /********************/
  	/*  Timer interne   */
  	/********************/
    public class MyCount extends CountDownTimer 
    {
	    /**
	     * Sets the progress bar's maximum and its current value to the full duration, for example
	     * 60000 ms gives 60 for both, before the first tick.
	     */
	    public MyCount(long millisInFuture, long countDownInterval) 
	    {
	    	super(millisInFuture, countDownInterval);
	    	//Affectation timer défaut en secondes restantes
	    	FSecondeRestante = (int) (millisInFuture / 1000);
	    	
	    	//Maj progressBars TimerSet et TimerWorkOut
	    	progressBarTempsTimer.setMax(FSecondeRestante);  
	    	
	    	//Fixe progress par défaut extra
	    	progressBarTempsTimer.setProgress(FSecondeRestante);
	     
	    	//Maj affichage timer dans la progressbarTimer
	    	TextProgressBarTimer.setText(DisplayChrono(FSecondeRestante));
	     
	    }
	     
	    //Interception fin timer set
	    public void onFinish() 
	    {
	    	// Also called by hand from the STOP button, so it must leave the activity in a
	    	// consistent idle state.
	    	FSecondeRestante = 0;
	    	
    		playSound(2);
    	    
    	    //Passe au Bouton START
    		StateButton = 1;
    		
    		//Mise à jour début de layout
  		    MajTextInterfaceDebut(true);
    		
    		//Affichage caption START sur button
    		TextbuttonResetTimer.setText(TimerActivity.this.getString(R.string.ButtonStart));
	    }
    
	    //Interception tick timer set
	    @Override
	    public void onTick(long millisUntilFinished) 
	    {
	    	//Affectation timer défaut en secondes restantes
	    	FSecondeRestante = (int) millisUntilFinished / 1000;
	    	
	    	//Maj progressBars
	        progressBarTempsTimer.setProgress(FSecondeRestante);
	    	
	    	// Ticks come once per second, so this beeps on each of the last few seconds.
	    	if (FSecondeRestante <= 5)
	    		playSound(1);
			TextProgressBarTimer.setText(DisplayChrono(FSecondeRestante));
	     
	    }
    } 
  
    
    
    
    
    /***************************/
	/*  INTERFACES ECOUTEURS   */
	/***************************/
    
	
    private class OnReadyListenerChangeTimer implements DialogSaisieTimer.ReadyListener 
    {  
			public void ready(Boolean Valider, String Valeur)
			{
				if (Valider)
				{
					SaveTimeSet(ClassConvert.StringToInt(Valeur));
				}
				
				TimerActivity.DisplayDialogTimer = false;
				
			}  
	}
    
    
    
    
    /********************/
	/*  Mise à jour GUI */
	/********************/
    
    
   /***********************************/
  	/*  Mise à jour affichage du Timer */
  	/***********************************/
  	private void MajTextInterfaceDebut(boolean majbar)
  	{
  		// With true, the bar takes the remaining seconds (0 after a finish) while the label shows
  		// the configured duration. RESET passes false and leaves both untouched.
  		if (majbar)
  		{
  	 		//Aficher valeur timer défaut dans label en sec
  			progressBarTempsTimer.setProgress(FSecondeRestante);
  			TextProgressBarTimer.setText(DisplayChrono(FTimerRelapse));
  		}
  		
  		//Mise à jour Nombre de start trmer
  		TextCount.setText(String.format("%d",FCountStartTimer));
  		
  	}
  	
    
	/*************************************/
	/*  Convertion secondes en chronomètre */
	/*************************************/
	public String DisplayChrono(long seconde)
	{
		int min, sec;
		String chrono;
		
		try
		{
		 //Decompte la somme des exercices fais en secondes
         min = 0;
         sec = (int) seconde;
         
         // For example 95 seconds gives 1 minute and 35 seconds, shown as "01:35"; 59 stays
         // "00:59".
         if (seconde > 59)
         {
          min = (int) (seconde / 60);
          sec = sec - (min * 60);
         }
			
		 chrono = String.format("%02d:%02d", min, sec);
		}
		catch(Exception Err)
		{
			chrono = String.format(this.getString(R.string.textBar_next_Set), seconde);
		}
		
		return chrono;
	}
	
	
	

	/******************************/
	/*  Chargement de AdMob     */
	/******************************/
	private void LoadAdMob()
    {
		try
		{
			// Création de la vue publicitaire
			adView = new AdView(this);
			adView.setAdUnitId(Constantes.MY_AD_UNIT_ID);
	          
	        // Larger tablets get the leaderboard size; all other devices get the standard banner.
	        if (Generic.Tablet_10 == false)
	        {
	        	adView.setAdSize(AdSize.BANNER);
	        }
	        else
	        {
	        	adView.setAdSize(AdSize.LEADERBOARD);
	        }
	
	        // Add to the layout
	        layoutPubTimer.addView(adView);
	        		
			// Initiate a generic request to load it with an ad
			AdRequest adRequest = new AdRequest.Builder().build();
								
			adView.loadAd(adRequest);
			
			// The ad area is shown only once the view has been added and the request sent. Any
			// failure is logged and the area keeps its layout visibility.
			layoutPubTimer.setVisibility(View.VISIBLE);
			
		}
		catch(Exception eadmob)
		{
		   Log.d(Constantes.LOG_TAG,"error LoadAdMob  : "+eadmob.getMessage().toString());
		}
		
    }


	
  	

	
	
	
}
