/*
 * Builds one workout exercise as an ordered list of ClassSet entries, using a mode, a muscle type,
 * a level, a day within the level, an exercise number and two push-up counts, all passed to the
 * constructor, which does the whole build at once. GetExercice routes on mode and muscle. In
 * training mode it picks a per-level, per-exercise builder that splits the in-progress count into
 * sets. In 100-push mode it first maps the test result to a band with SetNumTranchePushUp, then
 * reads a fixed repetition table and a pause rule keyed by level and day. Results are left in
 * public fields for the caller: the set list, the summed repetitions, the picture and title
 * resource ids, and the pause before the next exercise. In 100-push mode only, they also include
 * the next level, the next day and whether a test comes next.
 */
package com.lorrivik.PushUpsChampionLite;

import java.util.ArrayList;

/**
 * Instances are fully built by the constructor and every other method is private, so nothing
 * re-runs the build; different inputs need a new instance.
 */
public class ClassExercice {

	/**
	 * NumeroExercice chooses the variant, 1 to 3, inside a training level; Titre_res and
	 * Picture_res receive Android R.string and R.drawable ids and stay 0 when no builder assigns
	 * them.
	 */
	public int				NumeroExercice, Titre_res, Picture_res;
	/**
	 * Holds sets in order, numbered from 1; each builder clears it before adding, so it only holds
	 * one exercise's sets.
	 */
	public ArrayList<ClassSet> ListOfSets;
	/**
	 * TotalPushUps is the sum of repetitions over ListOfSets, computed by each builder;
	 * PauseForNextExercice is 0 in 100-push mode and comes from a per-exercise constant in
	 * training mode.
	 */
	public int			TotalPushUps, PauseForNextExercice;
	public String		Aide;
	/**
	 * Scratch reference reused for each set as it is built and added to the list.
	 */
	private ClassSet	oClassSet;
	/**
	 * Filled only by GetListOfSetPushUp, so in training mode these keep their default values.
	 */
	public int			NextNiveau, NextSousNiveau;
	public boolean		NextDoTest;
	// paramètres à récuperer
	private int	Mode,TypeMuscle,NumeroNiveau, SousNiveau, TotalPushupInProgress, TotalPushupTest;
	/**
	 * Band chosen by SetNumTranchePushUp from the test result: 1 to 4 for levels 1 to 3, 1 to 5
	 * for level 4, 1 to 3 for levels 5 to 7.
	 */
	private int TranchePushUp;
	
	/**
	 * The day argument is stored as SousNiveau and NumeroExo as NumeroExercice; every field is
	 * assigned before GetExercice runs, because the builders read them.
	 */
	public ClassExercice (int Mode,int TypeMuscle,int Niveau, int day, int NumeroExo, int TotalPushup, int TotalPushupTest){
		this.ListOfSets = new ArrayList<ClassSet>();
		this.Mode=Mode;
		this.TypeMuscle=TypeMuscle;
		this.NumeroNiveau=Niveau; 
		this.SousNiveau=day;
		this.NumeroExercice = NumeroExo;
		this.TotalPushupInProgress = TotalPushup;
		this.TotalPushupTest=TotalPushupTest;
		// A mode or muscle that matches no case leaves the list empty and every result field at
		// its default.
		GetExercice();
	}
	private void GetExercice(){
		
    	// Only MUSCLE_PEC is handled, in both modes.
    	switch(this.Mode){ 
    	case Constantes.MODE_TRAINING : 
    		switch(this.TypeMuscle) {
    		case Constantes.MUSCLE_PEC : 
    					TrainingGetExoPecByNiveau();
    					break; 
    	  }
    		break;    	
    	case Constantes.MODE_100_PUSH : 
    		switch(this.TypeMuscle) {
    		case Constantes.MUSCLE_PEC : 
    					PushUp100GetExoPec();
    					break; 
    	  }
    		break;    	
    	}
	}
	
	/**
	 * Order matters: the band must be set before the table lookup, which also fills NextNiveau,
	 * NextSousNiveau and NextDoTest. Example: level 1, day 1 and a test result of 8 give band 2,
	 * repetitions 5, 6, 5, 4, 5, a pause of 60 on every set and TotalPushUps 25.
	 */
	private void PushUp100GetExoPec(){
		SetNumTranchePushUp();// définir la tranche de pushup dans laquelle se trouve le résultat du test
		ArrayList<Integer> List;
		ListOfSets.clear();
		List =  GetListOfSetPushUp();
		int pause = GetPauseSetPushUp();
		// The last ClassSet argument is true only for the final set. TotalPushUps grows with +=
		// and so relies on starting at 0, which holds because this runs once per instance.
		for(int i=1; i<=List.size(); i++){
			oClassSet = new ClassSet(i,List.get(i-1),pause,Constantes.SPEED_EXERCISE_NORMAL,(i==List.size()));
			ListOfSets.add(oClassSet);
			TotalPushUps += List.get(i-1);
		}
		this.PauseForNextExercice = 0; 
		this.Picture_res = R.drawable.mouvement_ex1;
		this.Titre_res = R.string.exercicePushUp100;
	}
	
	/**
	 * The level picks the outer case and NumeroExercice 1, 2 or 3 picks the Epaule, Serrer or
	 * Incliner builder; a level outside 1 to 10 or a number outside 1 to 3 builds nothing.
	 */
	private void TrainingGetExoPecByNiveau(){
		switch(NumeroNiveau){
			case 1 : 
				switch(NumeroExercice){
					case 1 : TrainingGetExNiv1PecNivEpaule(); break;
					case 2 : TrainingGetExNiv1PecNivSerrer(); break;
					case 3 : TrainingGetExNiv1PecNivIncliner(); break;
				}
				break;
		    case 2 : 
			    switch(NumeroExercice){
					case 1 : TrainingGetExNiv2PecNivEpaule(); break;
					case 2 : TrainingGetExNiv2PecNivSerrer(); break;
					case 3 : TrainingGetExNiv2PecNivIncliner(); break;
				}
				break;
		    case 3 : 
				switch(NumeroExercice){
					case 1 : TrainingGetExNiv3PecNivEpaule(); break;
					case 2 : TrainingGetExNiv3PecNivSerrer(); break;
					case 3 : TrainingGetExNiv3PecNivIncliner(); break;
				}
				break;
		    case 4 : 
				switch(NumeroExercice){
					case 1 : TrainingGetExNiv4PecNivEpaule(); break;
					case 2 : TrainingGetExNiv4PecNivSerrer(); break;
					case 3 : TrainingGetExNiv4PecNivIncliner(); break;
				}
				break;
		    case 5 : 
				switch(NumeroExercice){
					case 1 : TrainingGetExNiv5PecNivEpaule(); break;
					case 2 : TrainingGetExNiv5PecNivSerrer(); break;
					case 3 : TrainingGetExNiv5PecNivIncliner(); break;
				}
				break;
		    case 6 : 
				switch(NumeroExercice){
					case 1 : TrainingGetExNiv6PecNivEpaule(); break;
					case 2 : TrainingGetExNiv6PecNivSerrer(); break;
					case 3 : TrainingGetExNiv6PecNivIncliner(); break;
				}
				break;
		    case 7 : 
				switch(NumeroExercice){
					case 1 : TrainingGetExNiv7PecNivEpaule(); break;
					case 2 : TrainingGetExNiv7PecNivSerrer(); break;
					case 3 : TrainingGetExNiv7PecNivIncliner(); break;
				}
				break;
		    case 8 : 
				switch(NumeroExercice){
					case 1 : TrainingGetExNiv8PecNivEpaule(); break;
					case 2 : TrainingGetExNiv8PecNivSerrer(); break;
					case 3 : TrainingGetExNiv8PecNivIncliner(); break;
				}
				break;
		    case 9 : 
				switch(NumeroExercice){
					case 1 : TrainingGetExNiv9PecNivEpaule(); break;
					case 2 : TrainingGetExNiv9PecNivSerrer(); break;
					case 3 : TrainingGetExNiv9PecNivIncliner(); break;
				}
				break;
		    case 10 : 
				switch(NumeroExercice){
					case 1 : TrainingGetExNiv10PecNivEpaule(); break;
					case 2 : TrainingGetExNiv10PecNivSerrer(); break;
					case 3 : TrainingGetExNiv10PecNivIncliner(); break;
				}
				break;
			}		
	}
	
	/**
	 * Splits TotalPushupInProgress into one full set followed by two sets of a third each, with
	 * integer division dropping the remainder. Example: 10 gives sets of 10, 3 and 3 with pauses
	 * 30, 120 and 0, and TotalPushUps 10 + 3*2 = 16.
	 */
	private void TrainingGetExNiv1PecNivEpaule(){
		this.ListOfSets.clear();
		oClassSet = new ClassSet(1,this.TotalPushupInProgress,30,Constantes.SPEED_EXERCISE_NORMAL,false);
		this.ListOfSets.add(oClassSet);
		oClassSet = new ClassSet(2,this.TotalPushupInProgress/3,120,Constantes.SPEED_EXERCISE_NORMAL,false);
		this.ListOfSets.add(oClassSet);
		oClassSet = new ClassSet(3,this.TotalPushupInProgress/3,0,Constantes.SPEED_EXERCISE_NORMAL,false);
		this.ListOfSets.add(oClassSet);
		TotalPushUps=(this.TotalPushupInProgress+((this.TotalPushupInProgress/3)*2));
		this.PauseForNextExercice = Constantes.PAUSE_AFTER_EXERCICE_PEC_EPAULE; 
		this.Picture_res = R.drawable.mouvement_ex1;
		this.Titre_res = R.string.exercicePushUpEpaule;
	}
	
	private void TrainingGetExNiv2PecNivEpaule(){
		this.ListOfSets.clear();
		
	}
	
	private void TrainingGetExNiv3PecNivEpaule(){
		this.ListOfSets.clear();
		
	}
	
	private void TrainingGetExNiv4PecNivEpaule(){
		this.ListOfSets.clear();
		
	}
	
	private void TrainingGetExNiv5PecNivEpaule(){
		this.ListOfSets.clear();
		
	}
	
	private void TrainingGetExNiv6PecNivEpaule(){
		this.ListOfSets.clear();
		
	}
	
	private void TrainingGetExNiv7PecNivEpaule(){
		this.ListOfSets.clear();
		
	}
	
	private void TrainingGetExNiv8PecNivEpaule(){
		this.ListOfSets.clear();
		
	}
	
	private void TrainingGetExNiv9PecNivEpaule(){
		this.ListOfSets.clear();
		
	}
	
	private void TrainingGetExNiv10PecNivEpaule(){
		this.ListOfSets.clear();
		
	}

	
	/**
	 * Splits the count into a half and two quarters, each rounded down, so the total can fall
	 * below the input. Example: 10 gives 5, 2 and 2 with pauses 90, 90 and 0, and TotalPushUps 9.
	 */
	private void TrainingGetExNiv1PecNivIncliner(){
		this.ListOfSets.clear();
		oClassSet = new ClassSet(1,this.TotalPushupInProgress/2,90,Constantes.SPEED_EXERCISE_NORMAL,false);
		this.ListOfSets.add(oClassSet);
		oClassSet = new ClassSet(2,this.TotalPushupInProgress/4,90,Constantes.SPEED_EXERCISE_NORMAL,false);
		this.ListOfSets.add(oClassSet);
		oClassSet = new ClassSet(3,this.TotalPushupInProgress/4,0,Constantes.SPEED_EXERCISE_NORMAL,false);
		this.ListOfSets.add(oClassSet);
		TotalPushUps=((this.TotalPushupInProgress/2)+((this.TotalPushupInProgress/4)*2));
		this.PauseForNextExercice = Constantes.PAUSE_AFTER_EXERCICE_PEC_INCLINER; 
		this.Picture_res = R.drawable.mouvement_ex1;
		this.Titre_res = R.string.exercicePushUpIncliner;

	}
	
	private void TrainingGetExNiv2PecNivIncliner(){
		this.ListOfSets.clear();
		
	}
	
	private void TrainingGetExNiv3PecNivIncliner(){
		this.ListOfSets.clear();
		
	}
	
	private void TrainingGetExNiv4PecNivIncliner(){
		this.ListOfSets.clear();
		
	}
	
	private void TrainingGetExNiv5PecNivIncliner(){
		this.ListOfSets.clear();
		
	}
	
	private void TrainingGetExNiv6PecNivIncliner(){
		this.ListOfSets.clear();
		
	}
	
	private void TrainingGetExNiv7PecNivIncliner(){
		this.ListOfSets.clear();
		
	}
	
	private void TrainingGetExNiv8PecNivIncliner(){
		this.ListOfSets.clear();
		
	}
	
	private void TrainingGetExNiv9PecNivIncliner(){
		this.ListOfSets.clear();
		
	}
	
	private void TrainingGetExNiv10PecNivIncliner(){
		this.ListOfSets.clear();
		
	}

	/**
	 * A single set of the whole in-progress count with no pause after it, so TotalPushUps equals
	 * that count.
	 */
	private void TrainingGetExNiv1PecNivSerrer(){
		this.ListOfSets.clear();
		oClassSet = new ClassSet(1,this.TotalPushupInProgress,0,Constantes.SPEED_EXERCISE_NORMAL,false);
		this.ListOfSets.add(oClassSet);
		TotalPushUps=(this.TotalPushupInProgress);
		this.PauseForNextExercice = Constantes.PAUSE_AFTER_EXERCICE_PEC_SERRER; 
		this.Picture_res = R.drawable.mouvement_ex1;
		this.Titre_res = R.string.exercicePushUpSerre;
	}
	private void TrainingGetExNiv2PecNivSerrer(){
		this.ListOfSets.clear();
	
	}
	
	private void TrainingGetExNiv3PecNivSerrer(){
		this.ListOfSets.clear();
	
	}
	
	private void TrainingGetExNiv4PecNivSerrer(){
		this.ListOfSets.clear();
	
	}
	
	private void TrainingGetExNiv5PecNivSerrer(){
		this.ListOfSets.clear();
	
	}
	
	private void TrainingGetExNiv6PecNivSerrer(){
		this.ListOfSets.clear();
	
	}
	
	private void TrainingGetExNiv7PecNivSerrer(){
		this.ListOfSets.clear();
	
	}
	
	private void TrainingGetExNiv8PecNivSerrer(){
		this.ListOfSets.clear();
	
	}
	
	private void TrainingGetExNiv9PecNivSerrer(){
		this.ListOfSets.clear();
	
	}
	
	private void TrainingGetExNiv10PecNivSerrer(){
		this.ListOfSets.clear();
	
	}


	/**
	 * Starts at 60 and changes only for days 2 and 3. Levels 1 to 3 fall through into level 4's
	 * rule, giving 90 on day 2 and 120 on day 3. Levels 5 and 6 fall through into level 7's rule,
	 * giving 45 on both days. Day 1, and any level outside 1 to 7, keep 60.
	 */
	private int GetPauseSetPushUp(){
		int Pause = 60;
		switch (NumeroNiveau){
		case 1 :
				
		case 2 : 
			
		case 3 : 
		
		case 4 :
				 switch(SousNiveau){
				 case 2 : Pause = 90;break;
				 case 3 : Pause = 120;break;
				 }
				 break;
				 	
		case 5 : 
			
		case 6 : 
			
		case 7 :
				 switch(SousNiveau){
				 case 2 : Pause = 45;break;
				 case 3 : Pause = 45;break;
				 }
				
				 break;

		}			
		return Pause;
		
	}
	
	/**
	 * Returns the repetition list for the current level, day and band, and as a side effect sets
	 * the next level and day. NextDoTest is reset first, so only day 3 of a level turns it on. Day
	 * 3 leads to day 1 of the next level, except at level 7. An unmatched level, day or band gives
	 * an empty list, and an unmatched level or day also leaves NextNiveau and NextSousNiveau
	 * unchanged.
	 */
	private ArrayList<Integer> GetListOfSetPushUp(){
		ArrayList<Integer> Liste = new ArrayList<Integer>();
		NextDoTest=false;
		switch(NumeroNiveau){
		case 1:
			switch(SousNiveau){
			// Levels 1 to 4 use five sets per row. Example: band 4 at level 1, day 1 gives 9, 11,
			// 8, 8, 9, a total of 45.
			case 1 : switch(TranchePushUp){
					case 1 : Liste.add(2);Liste.add(3);Liste.add(3);Liste.add(2);Liste.add(3);break;
					case 2 : Liste.add(5);Liste.add(6);Liste.add(5);Liste.add(4);Liste.add(5);break;
					case 3 : Liste.add(7);Liste.add(9);Liste.add(7);Liste.add(6);Liste.add(7);break;
					case 4 : Liste.add(9);Liste.add(11);Liste.add(8);Liste.add(8);Liste.add(9);break;
					}
					NextNiveau = 1; NextSousNiveau = 2;
					break;
			case 2 : switch(TranchePushUp){
					case 1 : Liste.add(2);Liste.add(3);Liste.add(4);Liste.add(3);Liste.add(4);break;
					case 2 : Liste.add(5);Liste.add(7);Liste.add(7);Liste.add(6);Liste.add(8);break;
					case 3 : Liste.add(7);Liste.add(9);Liste.add(8);Liste.add(8);Liste.add(9);break;				
					case 4 : Liste.add(9);Liste.add(11);Liste.add(10);Liste.add(8);Liste.add(12);break;
					}				
					NextNiveau = 1; NextSousNiveau = 3;
					break;
			case 3 : switch(TranchePushUp){
					case 1 : Liste.add(3);Liste.add(5);Liste.add(4);Liste.add(4);Liste.add(5);break;
					case 2 : Liste.add(5);Liste.add(6);Liste.add(7);Liste.add(7);Liste.add(8);break;				
					case 3 : Liste.add(7);Liste.add(9);Liste.add(8);Liste.add(8);Liste.add(10);break;				
					case 4 : Liste.add(10);Liste.add(14);Liste.add(10);Liste.add(10);Liste.add(12);break;
					}				
					// Day 3 hands over to day 1 of the next level with a test first, so the next
					// band is picked from a fresh result.
					NextNiveau = 2 ; NextSousNiveau = 1; NextDoTest=true;
					break;
			}
			break;
		case 2:
			switch(SousNiveau){
			case 1 : switch(TranchePushUp){
					case 1 : Liste.add(4);Liste.add(5);Liste.add(5);Liste.add(4);Liste.add(6);break;
					case 2 : Liste.add(6);Liste.add(8);Liste.add(7);Liste.add(7);Liste.add(8);break;				
					case 3 : Liste.add(9);Liste.add(11);Liste.add(9);Liste.add(8);Liste.add(10);break;				
					case 4 : Liste.add(12);Liste.add(14);Liste.add(11);Liste.add(11);Liste.add(15);break;
					}
					NextNiveau = 2 ; NextSousNiveau = 2;
					break;
			case 2 : switch(TranchePushUp){
					case 1 : Liste.add(4);Liste.add(5);Liste.add(5);Liste.add(4);Liste.add(7);break;
					case 2 : Liste.add(6);Liste.add(8);Liste.add(7);Liste.add(7);Liste.add(10);break;				
					case 3 : Liste.add(9);Liste.add(11);Liste.add(10);Liste.add(10);Liste.add(13);break;				
					case 4 : Liste.add(13);Liste.add(15);Liste.add(13);Liste.add(13);Liste.add(17);break;
					}
					NextNiveau = 2 ; NextSousNiveau = 3;
					break;
			case 3 : switch(TranchePushUp){
					case 1 : Liste.add(5);Liste.add(6);Liste.add(5);Liste.add(5);Liste.add(8);break;
					case 2 : Liste.add(8);Liste.add(9);Liste.add(8);Liste.add(8);Liste.add(11);break;
					case 3 : Liste.add(11);Liste.add(12);Liste.add(11);Liste.add(11);Liste.add(15);break;				
					case 4 : Liste.add(15);Liste.add(17);Liste.add(15);Liste.add(14);Liste.add(19);break;
					}				
					NextNiveau = 3 ; NextSousNiveau = 1; NextDoTest=true;
					break;
			}
			break;
		case 3:
			switch(SousNiveau){
			case 1 : switch(TranchePushUp){
					case 1 : Liste.add(10);Liste.add(12);Liste.add(8);Liste.add(8);Liste.add(12);break;
					case 2 : Liste.add(11);Liste.add(13);Liste.add(13);Liste.add(11);Liste.add(14);break;
					case 3 : Liste.add(12);Liste.add(15);Liste.add(17);Liste.add(15);Liste.add(17);break;
					case 4 : Liste.add(14);Liste.add(16);Liste.add(15);Liste.add(15);Liste.add(19);break;
					}
					NextNiveau = 3 ; NextSousNiveau = 2;
					break;
				case 2 : switch(TranchePushUp){
						case 1 : Liste.add(9);Liste.add(11);Liste.add(9);Liste.add(9);Liste.add(12);break;
						case 2 : Liste.add(11);Liste.add(16);Liste.add(13);Liste.add(13);Liste.add(16);break;
						case 3 : Liste.add(13);Liste.add(18);Liste.add(15);Liste.add(15);Liste.add(19);break;				
						case 4 : Liste.add(19);Liste.add(24);Liste.add(16);Liste.add(16);Liste.add(25);break;
						}					
						NextNiveau = 3 ; NextSousNiveau = 3;
						break;
				case 3 : switch(TranchePushUp){
						case 1 : Liste.add(10);Liste.add(12);Liste.add(10);Liste.add(10);Liste.add(13);break;
						case 2 : Liste.add(13);Liste.add(17);Liste.add(14);Liste.add(14);Liste.add(18);break;
						case 3 : Liste.add(15);Liste.add(20);Liste.add(16);Liste.add(16);Liste.add(21);break;
						case 4 : Liste.add(20);Liste.add(28);Liste.add(20);Liste.add(20);Liste.add(30);break;
						}
						NextNiveau = 4 ; NextSousNiveau = 1; NextDoTest=true;
						break;
				}
				break;
		case 4:
			switch(SousNiveau){
			case 1 : switch(TranchePushUp){
					case 1 : Liste.add(11);Liste.add(14);Liste.add(11);Liste.add(11);Liste.add(16);break;
					case 2 : Liste.add(14);Liste.add(17);Liste.add(13);Liste.add(13);Liste.add(20);break;
					case 3 : Liste.add(16);Liste.add(20);Liste.add(16);Liste.add(16);Liste.add(24);break;
					case 4 : Liste.add(18);Liste.add(22);Liste.add(20);Liste.add(20);Liste.add(28);break;
					// Level 4 alone has a fifth band, matching the five ranges SetNumTranchePushUp
					// uses at this level.
					case 5 : Liste.add(20);Liste.add(24);Liste.add(22);Liste.add(22);Liste.add(32);break;
					}
					NextNiveau = 4 ; NextSousNiveau = 2;
					break;
				case 2 : switch(TranchePushUp){
						case 1 : Liste.add(13);Liste.add(15);Liste.add(13);Liste.add(13);Liste.add(18);break;
						case 2 : Liste.add(16);Liste.add(20);Liste.add(17);Liste.add(17);Liste.add(24);break;
						case 3 : Liste.add(18);Liste.add(22);Liste.add(20);Liste.add(20);Liste.add(26);break;				
						case 4 : Liste.add(20);Liste.add(24);Liste.add(23);Liste.add(23);Liste.add(32);break;
						case 5 : Liste.add(24);Liste.add(28);Liste.add(26);Liste.add(26);Liste.add(36);break;
						}
						NextNiveau = 4 ; NextSousNiveau = 3;
						break;
				case 3 : switch(TranchePushUp){
						case 1 : Liste.add(15);Liste.add(18);Liste.add(13);Liste.add(13);Liste.add(21);break;
						case 2 : Liste.add(19);Liste.add(24);Liste.add(19);Liste.add(19);Liste.add(27);break;
						case 3 : Liste.add(22);Liste.add(26);Liste.add(22);Liste.add(22);Liste.add(32);break;
						case 4 : Liste.add(24);Liste.add(28);Liste.add(26);Liste.add(26);Liste.add(36);break;
						case 5 : Liste.add(28);Liste.add(32);Liste.add(30);Liste.add(30);Liste.add(40);break;
						}
						NextNiveau = 5 ; NextSousNiveau = 1; NextDoTest=true;
						break;
					};
					break;
		case 5:
			switch(SousNiveau){
			case 1 : switch(TranchePushUp){
			case 1 : Liste.add(16);Liste.add(20);Liste.add(15);Liste.add(15);Liste.add(20);break;
			case 2 : Liste.add(27);Liste.add(34);Liste.add(26);Liste.add(23);Liste.add(35);break;
			case 3 : Liste.add(35);Liste.add(40);Liste.add(30);Liste.add(25);Liste.add(40);break;
			};
			NextNiveau = 5 ; NextSousNiveau = 2;
			break;
			case 2 : switch(TranchePushUp){
			// From level 5 day 2, rows grow to eight sets, and to nine at level 6 days 2 and 3 and
			// level 7 day 2. Most sets come in equal pairs, and the list ends with a larger final
			// set.
			case 1 : Liste.add(9);Liste.add(9);Liste.add(14);Liste.add(14);Liste.add(10);Liste.add(10);Liste.add(9);Liste.add(25);break;
			case 2 : Liste.add(17);Liste.add(17);Liste.add(20);Liste.add(20);Liste.add(16);Liste.add(16);Liste.add(15);Liste.add(40);break;
			case 3 : Liste.add(18);Liste.add(18);Liste.add(22);Liste.add(22);Liste.add(18);Liste.add(18);Liste.add(14);Liste.add(45);break;
			};
			NextNiveau = 5 ; NextSousNiveau = 3;
			break;
			case 3 : switch(TranchePushUp){
			case 1 : Liste.add(12);Liste.add(12);Liste.add(15);Liste.add(15);Liste.add(13);Liste.add(13);Liste.add(10);Liste.add(30);break;
			case 2 : Liste.add(17);Liste.add(17);Liste.add(20);Liste.add(20);Liste.add(17);Liste.add(17);Liste.add(22);Liste.add(45);break;
			case 3 : Liste.add(19);Liste.add(19);Liste.add(24);Liste.add(24);Liste.add(20);Liste.add(20);Liste.add(24);Liste.add(50);break;
			};
			NextNiveau = 6 ; NextSousNiveau = 1; NextDoTest=true;
			break;
		};
		break;
		case 6:
			switch(SousNiveau){
			case 1 : switch(TranchePushUp){
			case 1 : Liste.add(24);Liste.add(29);Liste.add(21);Liste.add(16);Liste.add(40);break;
			case 2 : Liste.add(38);Liste.add(50);Liste.add(26);Liste.add(26);Liste.add(50);break;
			case 3 : Liste.add(43);Liste.add(55);Liste.add(35);Liste.add(32);Liste.add(55);break;
			};
			NextNiveau = 6 ; NextSousNiveau = 2;
			break;
			case 2 : switch(TranchePushUp){
			case 1 : Liste.add(13);Liste.add(13);Liste.add(16);Liste.add(16);Liste.add(13);Liste.add(13);Liste.add(11);Liste.add(11);Liste.add(44);break;
			case 2 : Liste.add(19);Liste.add(19);Liste.add(22);Liste.add(22);Liste.add(21);Liste.add(21);Liste.add(19);Liste.add(19);Liste.add(53);break;
			case 3 : Liste.add(22);Liste.add(22);Liste.add(29);Liste.add(29);Liste.add(24);Liste.add(24);Liste.add(19);Liste.add(19);Liste.add(58);break;
			};
			NextNiveau = 6 ; NextSousNiveau = 3;
			break;
			case 3 : switch(TranchePushUp){
			case 1 : Liste.add(12);Liste.add(12);Liste.add(17);Liste.add(17);Liste.add(16);Liste.add(16);Liste.add(15);Liste.add(15);Liste.add(50);break;
			case 2 : Liste.add(22);Liste.add(22);Liste.add(29);Liste.add(29);Liste.add(25);Liste.add(25);Liste.add(19);Liste.add(19);Liste.add(55);break;
			case 3 : Liste.add(26);Liste.add(26);Liste.add(32);Liste.add(32);Liste.add(26);Liste.add(26);Liste.add(23);Liste.add(23);Liste.add(60);break;
			};
			NextNiveau = 7 ; NextSousNiveau = 1; NextDoTest=true;
			break;
		};break;
		
		case 7:
			switch(SousNiveau){
			// Level 7 days 1 and 3 ignore the band and scale from TotalPushupTest with integer
			// division. Example: a result of 60 gives 30, 30 and 60 here.
			case 1 : Liste.add(TotalPushupTest/2);Liste.add(TotalPushupTest/2);Liste.add(TotalPushupTest);
					 NextNiveau = 7 ; NextSousNiveau = 2;
			break;
			case 2 : switch(TranchePushUp){
			case 1 : Liste.add(15);Liste.add(15);Liste.add(20);Liste.add(20);Liste.add(18);Liste.add(18);Liste.add(12);Liste.add(12);Liste.add(30);break;
			case 2 : Liste.add(17);Liste.add(17);Liste.add(25);Liste.add(25);Liste.add(20);Liste.add(20);Liste.add(15);Liste.add(15);Liste.add(45);break;
			case 3 : Liste.add(22);Liste.add(22);Liste.add(30);Liste.add(30);Liste.add(24);Liste.add(24);Liste.add(18);Liste.add(18);Liste.add(58);break;
			};
			NextNiveau = 7 ; NextSousNiveau = 3;
			break;
			// The last set divides by 1.5 in floating point and the cast truncates toward zero.
			// Example: 60 gives 20, 30, 30 and 40; 61 gives the same four sets, since 61/1.5 is
			// about 40.67.
			case 3 : Liste.add(TotalPushupTest/3);Liste.add(TotalPushupTest/2);Liste.add(TotalPushupTest/2);Liste.add((int) (TotalPushupTest/1.5));
					 // Finishing day 3 returns to day 1 of level 7 with a test, so level 7 repeats
					 // instead of advancing.
					 NextNiveau = 7 ; NextSousNiveau = 1; NextDoTest=true;
			break;
		};
		break;
		
		}
		return Liste;
	}
	
	/**
	 * Must run before GetListOfSetPushUp, which picks its row from TranchePushUp. Each level
	 * starts at band 1, so a result below a level's lowest range stays in band 1. Any level other
	 * than 1 to 7 gets band 3.
	 */
	private void SetNumTranchePushUp(){
		// Case 1 falls through, so levels 1 and 2 share the same ranges. Example: level 3 with a
		// result of 25 lands in 24 to 27 and gets band 3.
		switch (NumeroNiveau){
		 case 1 :
		 case 2	: 
			 TranchePushUp = 1;
			 if (TotalPushupTest<=5) TranchePushUp = 1;
			 if (TotalPushupTest>=6 &&  TotalPushupTest<=10) TranchePushUp = 2;
			 if (TotalPushupTest>=11 &&  TotalPushupTest<=15) TranchePushUp = 3;
			 if (TotalPushupTest>=16) TranchePushUp = 4;
			 break;
		 case 3	: 
			 TranchePushUp = 1;
			 if (TotalPushupTest>=16 && TotalPushupTest<=19) TranchePushUp = 1;
			 if (TotalPushupTest>=20 &&  TotalPushupTest<=23) TranchePushUp = 2;
			 if (TotalPushupTest>=24 &&  TotalPushupTest<=27) TranchePushUp = 3;
			 if (TotalPushupTest>=28) TranchePushUp = 4;
			 break;
		 case 4 : 
			 TranchePushUp = 1;
			 // The else chain applies only the first range that matches. Example: a result of 33
			 // falls in 32 to 41 and gets band 4, while 42 or more gets band 5.
			 if (TotalPushupTest>=16 && TotalPushupTest<=20) TranchePushUp = 1;
			 else{if (TotalPushupTest>=21 &&  TotalPushupTest<=25) TranchePushUp = 2;
				 else{if (TotalPushupTest>=26 &&  TotalPushupTest<=31) TranchePushUp = 3;
					else{ if (TotalPushupTest>=32 &&  TotalPushupTest<=41) TranchePushUp = 4;
						else{if (TotalPushupTest>41) TranchePushUp = 5;
						}}}}
			 break;
		 case 5 : 
			 TranchePushUp = 1;
			 // The ranges 31 to 35, 36 to 40 and above 40 give bands 1, 2 and 3. Example: 38 gets
			 // band 2.
			 if (TotalPushupTest>=31 && TotalPushupTest<=35) TranchePushUp = 1;
			 else{if (TotalPushupTest>=36 &&  TotalPushupTest<=40) TranchePushUp = 2;
				else{if (TotalPushupTest>40) TranchePushUp = 3;}}
			 break;		 			 			 			  
		 case 6 : 
			 TranchePushUp = 1;
			 // Example: a result of 55 falls in 51 to 60 and gets band 2, while 61 gets band 3.
			 if (TotalPushupTest>=46 && TotalPushupTest<=50) TranchePushUp = 1;
			 else{if (TotalPushupTest>=51 &&  TotalPushupTest<=60) TranchePushUp = 2;
				else{if (TotalPushupTest>60) TranchePushUp = 3;}}
			 break;
		 case 7 : 
			 TranchePushUp = 1;
			 // Band 1 here covers every result up to 50, with no lower bound. Example: 70 gets
			 // band 2 and 71 gets band 3.
			 if (TotalPushupTest<=50) TranchePushUp = 1;
			 else{if (TotalPushupTest>=51 &&  TotalPushupTest<=70) TranchePushUp = 2;
				else{if (TotalPushupTest>70) TranchePushUp = 3;}}
			 break;
		 default : TranchePushUp = 3;
		 }	
	}


}
