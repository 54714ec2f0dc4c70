package com.lorrivik.PushUpsChampionLite;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashMap;

public class StatsActivity extends Activity 
{

	public ListView lstView;

	private static SimpleAdapter mSchedule = null;
	private Context FContext;
	private Cursor mCursor;
	
	
	// Liens Goolge analytics
	public enum TrackerName { APP_TRACKER, GLOBAL_TRACKER, ECOMMERCE_TRACKER, } 
	// Identifiant Google Analytics associé à l'Application
	private static final String PROPERTY_ID = "UA-XXXXXXXX-X";
	// Classe de Tracking Google Analytics
	public HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();
	public static int GENERAL_TRACKER = 0; 

	
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// Must run before setContentView; Android refuses window features requested after the
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Fixe le nom de l'écran en cours pour Google Analytics
		Tracker t = getTracker(TrackerName.APP_TRACKER);
		t.setScreenName("Statistiques");
		t.send(new HitBuilders.AppViewBuilder().build());
		
		setContentView(R.layout.statistic);
		
		// Init Var globales
		this.FContext = getApplicationContext();
			
		// Description de la liste
        this.lstView = (ListView) findViewById(R.id.ListViewHisto100);
        
        
        //Chargement des paramètres Coach
        ClassPreferences.LoadCoachSettings(FContext);
        
        //Mise à jour affichage version coach
		TextView TextTitre = (TextView) findViewById(R.id.primaryNiveauStat);
 		TextTitre.setText(this.getString(R.string.text_stat_pushup100));

		
        // Remplissage des données de chaque ligne de la liste à afficher
		RempliListView();
 		
	}
	
	
	// Renvoie la classe de Tracking Google Analytics
	synchronized public Tracker getTracker(TrackerName appTracker) 
	{
		// Builds at most one tracker per TrackerName and caches it, so repeated calls for the same
		// key return the same instance. Only APP_TRACKER is requested in this screen.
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
	

	
 	
	// Remplissage des données de chaque ligne de la liste à afficher
	private boolean RempliListView()
	{
		// Returns false when the cursor is null or holds no row; the dashboard then shows a total
		// of 0 and an empty start date, and the list adapter is not replaced.
		boolean bConserver = true;
		
		//Récupérartion du curseur sur la table push_up_histo de la BD
		mCursor = Generic.objBdGLobal.GetPushUpHisto(Constantes.MODE_100_PUSH);
		
		
		//Si au moins un enregistrement , poitnage sur le 1er enrigistrement
		bConserver = (mCursor != null);
		if (bConserver) 
		{
			bConserver = mCursor.moveToFirst(); 
		}
		
		//Remplissage des données à afficher
		 ArrayList<HashMap<String, String>> listItem = new ArrayList<HashMap<String, String>>();
		 
		 if (bConserver == false)
		 {
			 if (mCursor != null) mCursor.close();
			 AfficheTableauBord100PushUp(0,"");
		 }
		 else
		 {
			 //Parcour de toutes les lignes de la table PUSHUP_HISTO
			 mCursor.moveToFirst();
			 
			 String DateDebut = "";
			 int TotalSumPushUp = 0;
			 
			 while (bConserver) 
			 {
				HashMap<String, String> map = new HashMap<String, String> ();
				 
				//Enrigistrement de la date de la dernière ligne, la séance la plus ancienne
  				if (mCursor.isLast())
  				{
				    try
				    {
				    	 //Récupère la date du set réalisé
						 DateDebut = ClassConvert.convertDateTimeToHistoTableau(mCursor.getString(mCursor.getColumnIndex("date_histo")));
				    }
				    catch(Exception E1)
				    {
				    }
  				}
				 
				 
  				 //Mise à jour affichage versant Stats Stack History
 				try
				{
 					 //Injection dans le curseur des infos à visualiser
 					 map.put("Jour", ClassConvert.GetJour(mCursor.getString(mCursor.getColumnIndex("date_histo"))));
					 // A date that fails to convert is swallowed here, so the row is still listed
					 // with its level, step and totals but without some of its date columns.
					 map.put("Mois", ClassConvert.GetMois(mCursor.getString(mCursor.getColumnIndex("date_histo"))).toUpperCase());
					 map.put("Heure", ClassConvert.GetHeure(mCursor.getString(mCursor.getColumnIndex("date_histo"))));
				}	    
				catch(Exception E2)
				{
				}
				    
				    
				    
				 //Récupère niveau et sous_niveau du set réalisé
				 map.put("Level", String.format(this.getString(R.string.text_item_level), mCursor.getInt(mCursor.getColumnIndex("niveau"))));
				 map.put("Step", String.format(this.getString(R.string.text_item_step), mCursor.getInt(mCursor.getColumnIndex("sous_niveau"))));
					 
				 //Récupère le total pompé du set réalisé
				 map.put("TotalRep", String.format("%d",mCursor.getInt(mCursor.getColumnIndex("total_rep"))));

				 //Récupère le détail des set réalisé
				 String setstat = mCursor.getString(mCursor.getColumnIndex("set_text")).replace(" ", "-");
				 map.put("SetText", setstat);


				 //Ajoute la map à la liste des lignes du versant histo
				 listItem.add(map);

				 TotalSumPushUp += mCursor.getInt(mCursor.getColumnIndex("total_rep"));

				 //Passe à l'enregistrement suivant
				 bConserver = mCursor.moveToNext();
				 
			 }
			 mCursor.close();
			 
				 
			 //Déclaration de Chaine de definition en Ressource du layout des lignes du versant listiew
			 // Nom des colones à afficher
			 int iLayoutList = R.layout.historylistitem;
			 
			 // Déclaration du Scheme de remplissage de la ligne du versant Listview
			 mSchedule = new SimpleAdapter ( FContext, listItem, iLayoutList,
			           new String[] { "Jour", 
							          "Mois", 
						              "Heure", 
						              "Level", 
						              "Step", 
						              "TotalRep", 
						              "SetText", 							          
									},
			           new int[] {R.id.ItemJour, 
			        		      R.id.ItemMois, 
			        		      R.id.ItemHeure, 
			        		      R.id.ItemLevel, 
			        		      R.id.ItemStep, 
			        		      R.id.ItemTotalRep, 
			        		      R.id.ItemSet, 
								  } );  
					
			 // Affichage du remplissage réalisé ci-dessus
			 AfficheListe();
			 
			 //Saisie des infos au niveau du Debrief
			 AfficheTableauBord100PushUp(TotalSumPushUp, DateDebut);
			 
			 return true;
		}

		 
		return bConserver;
		
	}
	
	
	
	private void AfficheListe()
	{
		//Application du remplissage sur le LISTVIEW
		this.lstView.setAdapter(mSchedule);
		
	}
	
	
	// Mise à jour Affichage du Tableau de Bord
	private void AfficheTableauBord100PushUp(int totalpushup, String DateDeb)
	{
		
		//Mise à jour tableau de bord versant PUSHUP100
		TextView TextTotal = (TextView) findViewById(R.id.stat_item_push_done);
		TextTotal.setText(String.format("%d",totalpushup));
		 
		//Mise à jour tableau de bord total pushup de la prochaine séance			
		Generic.objBdGLobal.GetInfosMode(Constantes.MODE_100_PUSH);
		TextView TextNextPushUp = (TextView) findViewById(R.id.stat_item_total_Next_pushup);
		
		TextView TextNextSetPushUp = (TextView) findViewById(R.id.stat_item_set_total_coming_pushup);
		
		//Mise à jour date de début 				
		TextView TextDateDebut = (TextView) findViewById(R.id.stat_item_date_deb);
		
		//Mise à jour des controles de saisie
		TextView Text1 = (TextView) findViewById(R.id.stat_text_item_push_done);
		TextView Text2 = (TextView) findViewById(R.id.stat_item_text_total_Next_pushup);
		TextView Text3 = (TextView) findViewById(R.id.stat_item_text_set_total_coming_pushup);
		
		//Font
		Typeface font1 = Typeface.createFromAsset( getAssets(), "fonts/notoserif.ttf");
		TextTotal.setTypeface(font1);
		TextNextPushUp.setTypeface(font1);
		TextNextSetPushUp.setTypeface(font1);
		TextDateDebut.setTypeface(font1);
		Text1.setTypeface(font1);
		Text2.setTypeface(font1);
		Text3.setTypeface(font1);		
		
		
		// With id_pushup at -1 the next-session fields show dashes instead of totals.
		if (Generic.objBdGLobal.oClassBDPushUp.id_pushup != -1)
		{
			int nextTotalPushUp = 0;
			String NextSet = "";
			ClassPushUp oClassPushUp = new ClassPushUp(Constantes.MODE_100_PUSH, Constantes.MUSCLE_PEC, this);
	 		ClassExercice oClassExercice = oClassPushUp.ListOfExercices.get(0);
	 		
	 		// Only the first exercise is read. With sets of 10, 12 and 8 this gives a total of 30
	 		// and the text "10 - 12 - 8".
	 		for (int i=0; i < oClassExercice.ListOfSets.size(); i++)
	 		{
	 			nextTotalPushUp += oClassExercice.ListOfSets.get(i).NumberOfSet;
	 			if (NextSet.length() > 0)
	 			{
	 				NextSet += " - ";
	 			}
	 			NextSet += ClassConvert.IntToString(oClassExercice.ListOfSets.get(i).NumberOfSet);
	 			
	 		}
	 		
			TextNextPushUp.setText(String.format("%d", nextTotalPushUp));
			TextNextSetPushUp.setText(NextSet);  
			TextDateDebut.setText(DateDeb);			
		}
		else
		{
			
			// The date label falls back to the resource text filled with an empty value, so
			// DateDeb is not used on this branch.
			TextDateDebut.setText(String.format(this.getString(R.string.text_item_date_debut), ""));
			TextNextPushUp.setText(String.format("%s", "-"));
			TextNextSetPushUp.setText(String.format("%s", "-"));
			
		}
		
		
	}
	
	
	
	
}
