/*
 * Builds one exercise's list of sets for a push-up program from a mode, a muscle type, a level, a
 * sublevel and earlier push-up counts. The constructor stores its arguments and then calls
 * GetExercice, which picks a builder from Mode and TypeMuscle: either the 100 push-up builder or a
 * training builder chosen by level and exercise number. Each builder fills the shared public
 * fields in place: ListOfSets, TotalPushUps, PauseForNextExercice and the Android resource ids for
 * the picture and title. The 100 builder first computes TranchePushUp from the test result, then
 * reads the set sizes and the pause for the level and sublevel, and that lookup also records which
 * level, sublevel and test come next.
 */
package com.lorrivik.PushUpsChampionLite;

import java.util.ArrayList;

public class ClassExerciceBase {


	/**
	 * Scratch reference reused for each ClassSet being built before it is added to ListOfSets; it
	 * ends up pointing at the last set added.
	 */
	private ClassSet oClassSet;

	/**
	 * Sets of the exercise in order, filled during construction; every builder clears it first so
	 * a rebuild does not append to older sets.
	 */
	public ArrayList <ClassSet> ListOfSets=new ArrayList <ClassSet> ();	
	/**
	 * Rest after the whole exercise: a Constantes value for each level 1 training exercise, and 0
	 * in the 100 mode.
	 */
	public int PauseForNextExercice;
	public String Aide;
	/**
	 * Mode and TypeMuscle select the builder in GetExercice; only MODE_TRAINING and MODE_100_PUSH
	 * combined with MUSCLE_PEC lead to a builder.
	 */
	private int Mode;
	private int TypeMuscle;
	
	/**
	 * Sum of push-ups across all sets. The 100 builder adds to it set by set, so it relies on
	 * starting from zero, while the training builders assign it directly.
	 */
	public int TotalPushUps;
	
	/**
	 * Next session in the 100 mode, set by GetListOfSetPushUp; it becomes 0 and 0 after level 6
	 * sublevel 3 and stays unchanged when the level or sublevel has no table entry.
	 */
	public int NextNiveau;
	public int NextSousNiveau;
	/**
	 * True only after sublevel 3 of levels 1 to 5, where the next session is sublevel 1 of the
	 * following level.
	 */
	public boolean NextDoTest;
	
	
	/**
	 * The training path reads only the level, while the 100 path reads both the level and the
	 * sublevel.
	 */
	private int NumeroNiveau;
	private int SousNiveau;
	/**
	 * Tier 1 to 3 picked by SetNumTranchePushUp from TotalPushupTest; it selects which of three
	 * lists GetListOfSetPushUp returns.
	 */
	private int TranchePushUp;
	/**
	 * Chooses exercise 1, 2 or 3 among the training builders of a level; the 100 mode ignores it.
	 */
	public int NumeroExercice;
	
	/**
	 * Push-up count that the training builders split into sets.
	 */
	private int TotalPushupInProgress;
	/**
	 * Test result, read only to pick TranchePushUp in the 100 mode.
	 */
	private int TotalPushupTest;
	/**
	 * Android resource ids for the exercise picture and title, set by whichever builder runs; both
	 * stay 0 if no builder matches.
	 */
	public int Picture_res;
	public int Titre_res;
	
	
	public ClassExerciceBase(int ModeP,int TypeMuscleP,int NiveauP, int JourP, int NumeroExerciceP, int TotalPushupInProgressP, int TotalPushupTestP)
	{

		Mode=ModeP;
		TypeMuscle=TypeMuscleP;
		NumeroNiveau=NiveauP;
		SousNiveau=JourP;
		NumeroExercice=NumeroExerciceP;
		
		TotalPushupInProgress=TotalPushupInProgressP;
		TotalPushupTest=TotalPushupTestP;
		
		// All fields must be assigned before this call, because every builder reads them.
		GetExercice();

	}

	private void GetExercice()
	{
		// Any Mode or TypeMuscle not matched here leaves ListOfSets empty and the totals and
		// resource ids at 0.
		switch (Mode){

		case Constantes.MODE_TRAINING://training
			switch (TypeMuscle){
			case Constantes.MUSCLE_PEC:
				TrainingGetExoPecByNiveau();
				break;
			}					
			break;
		case Constantes.MODE_100_PUSH://dev 100
			switch (TypeMuscle){
			case Constantes.MUSCLE_PEC:
				PushUp100GetExoPec();
				break;
			}
			break;
		}		
	}


	private void PushUp100GetExoPec()
	{
		boolean DernierSet;
		// Must run before GetListOfSetPushUp, which switches on TranchePushUp.
		SetNumTranchePushUp();
		ListOfSets.clear();
		ArrayList<Integer> List = GetListOfSetPushUp();
		int pause = GetPauseSetPushUp();

		// count is 1-based so it doubles as the set number, and the entry is read at count-1.
		// Example: level 1, sublevel 1 and a test of 4 give tier 1, the list [2,3,2,2,3] and a
		// pause of 60. That makes five sets, with only set 5 passed true as its final argument,
		// and TotalPushUps of 12. An empty list adds no sets and leaves the total unchanged.
		for(int count=1;count<=List.size();count++)
		{
			if (count==List.size())
				DernierSet=true;
			else
				DernierSet=false;

			oClassSet=new ClassSet(count,List.get(count-1),pause,Constantes.SPEED_EXERCISE_NORMAL,DernierSet);
			ListOfSets.add(oClassSet);
			TotalPushUps=TotalPushUps+List.get(count-1);	

		}

	

	// No pause follows this exercise in the 100 mode.
	PauseForNextExercice=0;
	
	Picture_res=R.drawable.mouvement_ex1;
	Titre_res=R.string.exercicePushUp100;
	
}


/**
 * A level outside 1 to 10 or an exercise number outside 1 to 3 runs no builder, which leaves the
 * set list and totals as they were.
 */
private void TrainingGetExoPecByNiveau()
{

	switch (NumeroNiveau){
	case 1:
		switch (NumeroExercice){
		case 1:
			TrainingGetExNiv1PecNivEpaule();
			break;
		case 2:
			TrainingGetExNiv1PecNivSerrer();
			break;
		case 3:
			TrainingGetExNiv1PecNivIncliner();
			break;
		}
		
		break;
		
		case 2:
			switch (NumeroExercice){
			case 1:
				TrainingGetExNiv2PecNivEpaule();
				break;
			case 2:
				TrainingGetExNiv2PecNivSerrer();
				break;
			case 3:
				TrainingGetExNiv2PecNivIncliner();
				break;
			}
			
			break;
			
		case 3:
			switch (NumeroExercice){
			case 1:
				TrainingGetExNiv3PecNivEpaule();
				break;
			case 2:
				TrainingGetExNiv3PecNivSerrer();
				break;
			case 3:
				TrainingGetExNiv3PecNivIncliner();
				break;
			}
			
			break;
			
		case 4:
			switch (NumeroExercice){
			case 1:
				TrainingGetExNiv4PecNivEpaule();
				break;
			case 2:
				TrainingGetExNiv4PecNivSerrer();
				break;
			case 3:
				TrainingGetExNiv4PecNivIncliner();
				break;
			}
			
			break;
			
		case 5:
			switch (NumeroExercice){
			case 1:
				TrainingGetExNiv5PecNivEpaule();
				break;
			case 2:
				TrainingGetExNiv5PecNivSerrer();
				break;
			case 3:
				TrainingGetExNiv5PecNivIncliner();
				break;
			}
			
			break;
		
		case 6:
			switch (NumeroExercice){
			case 1:
				TrainingGetExNiv6PecNivEpaule();
				break;
			case 2:
				TrainingGetExNiv6PecNivSerrer();
				break;
			case 3:
				TrainingGetExNiv6PecNivIncliner();
				break;
			}
			
			break;
		
		case 7:
			switch (NumeroExercice){
			case 1:
				TrainingGetExNiv7PecNivEpaule();
				break;
			case 2:
				TrainingGetExNiv7PecNivSerrer();
				break;
			case 3:
				TrainingGetExNiv7PecNivIncliner();
				break;
			}
			
			break;
		
		case 8:
			switch (NumeroExercice){
			case 1:
				TrainingGetExNiv8PecNivEpaule();
				break;
			case 2:
				TrainingGetExNiv8PecNivSerrer();
				break;
			case 3:
				TrainingGetExNiv8PecNivIncliner();
				break;
			}
			
			break;
			
		case 9:
			switch (NumeroExercice){
			case 1:
				TrainingGetExNiv9PecNivEpaule();
				break;
			case 2:
				TrainingGetExNiv9PecNivSerrer();
				break;
			case 3:
				TrainingGetExNiv9PecNivIncliner();
				break;
			}
			
			break;	
			
		case 10:
			switch (NumeroExercice){
			case 1:
				TrainingGetExNiv10PecNivEpaule();
				break;
			case 2:
				TrainingGetExNiv10PecNivSerrer();
				break;
			case 3:
				TrainingGetExNiv10PecNivIncliner();
				break;
			}
			
			break;
	}
}

/*
Nom de l'ex:  Pompe épaulé jeté
 */
private void TrainingGetExNiv1PecNivEpaule()
{
	ListOfSets.clear();
	
	//Set 1
	oClassSet = new ClassSet(1,(TotalPushupInProgress),30,Constantes.SPEED_EXERCISE_NORMAL,false);
	// Every training set passes false as its final argument, the argument the 100 mode uses for
	// its last-set flag.
	ListOfSets.add(oClassSet); 
	
	//oSet 2
	oClassSet = new ClassSet(2,(TotalPushupInProgress/3),120,Constantes.SPEED_EXERCISE_NORMAL,false);
	ListOfSets.add(oClassSet); 
	
	//Set 3
	oClassSet = new ClassSet(3,(TotalPushupInProgress/3),0,Constantes.SPEED_EXERCISE_NORMAL,false);
	ListOfSets.add(oClassSet); 
	
	// Repeats the same integer division used for the sets so the total equals their sum: with
	// TotalPushupInProgress 10, the sets are 10, 3 and 3, and the total is 10+2*3=16.
	TotalPushUps=TotalPushupInProgress+(2*(TotalPushupInProgress/3));
	PauseForNextExercice=Constantes.PAUSE_AFTER_EXERCICE_PEC_EPAULE;
	Picture_res=R.drawable.mouvement_ex1;
	Titre_res=R.string.exercicePushUpEpaule;
}

private void TrainingGetExNiv2PecNivEpaule()
{
	ListOfSets.clear();
	
}

private void TrainingGetExNiv3PecNivEpaule()
{
	ListOfSets.clear();
}

private void TrainingGetExNiv4PecNivEpaule()
{
	ListOfSets.clear();
	
}

private void TrainingGetExNiv5PecNivEpaule()
{
	ListOfSets.clear();
	
}

private void TrainingGetExNiv6PecNivEpaule()
{
	ListOfSets.clear();
	
}

private void TrainingGetExNiv7PecNivEpaule()
{
	ListOfSets.clear();
	
}

private void TrainingGetExNiv8PecNivEpaule()
{
	ListOfSets.clear();
	
}

private void TrainingGetExNiv9PecNivEpaule()
{
	ListOfSets.clear();
	
}

private void TrainingGetExNiv10PecNivEpaule()
{
	ListOfSets.clear();
	
}

/*
Nom de l'ex: Pompe incliné
 */
private void TrainingGetExNiv1PecNivIncliner()
{
	ListOfSets.clear();
	
	//Set 1
	oClassSet = new ClassSet(1,(TotalPushupInProgress/2),90,Constantes.SPEED_EXERCISE_NORMAL,false);
	ListOfSets.add(oClassSet); 
	
	//oSet 2
	oClassSet = new ClassSet(2,(TotalPushupInProgress/4),90,Constantes.SPEED_EXERCISE_NORMAL,false);
	ListOfSets.add(oClassSet); 

	//oSet 3
	oClassSet = new ClassSet(3,(TotalPushupInProgress/4),0,Constantes.SPEED_EXERCISE_NORMAL,false);
	ListOfSets.add(oClassSet); 
	
	
	// With TotalPushupInProgress 10, the sets are 5, 2 and 2, and the total is 5+2*2=9;
	// recomputing each term with the same integer division keeps it equal to the sets' sum.
	TotalPushUps=(TotalPushupInProgress/2)+(2*(TotalPushupInProgress/4));
	PauseForNextExercice=Constantes.PAUSE_AFTER_EXERCICE_PEC_INCLINER;
	Picture_res=R.drawable.mouvement_ex1;
	Titre_res=R.string.exercicePushUpIncliner;
	
}

private void TrainingGetExNiv2PecNivIncliner()
{
	ListOfSets.clear();
	
}

private void TrainingGetExNiv3PecNivIncliner()
{
	ListOfSets.clear();
	
}

private void TrainingGetExNiv4PecNivIncliner()
{
	ListOfSets.clear();
	
}

private void TrainingGetExNiv5PecNivIncliner()
{
	ListOfSets.clear();
	
}

private void TrainingGetExNiv6PecNivIncliner()
{
	ListOfSets.clear();
	
}

private void TrainingGetExNiv7PecNivIncliner()
{
	ListOfSets.clear();
	
}

private void TrainingGetExNiv8PecNivIncliner()
{
	ListOfSets.clear();
	
}

private void TrainingGetExNiv9PecNivIncliner()
{
	ListOfSets.clear();
	
}

private void TrainingGetExNiv10PecNivIncliner()
{
	ListOfSets.clear();
	
}

/*
Nom de l'ex: Pompe serré
 */
private void TrainingGetExNiv1PecNivSerrer()
{
	ListOfSets.clear();
	
	//oSet 1
	oClassSet = new ClassSet(1,TotalPushupInProgress,0,Constantes.SPEED_EXERCISE_NORMAL,false);
	ListOfSets.add(oClassSet); 
	
	// A single set of the full count, so the total is TotalPushupInProgress itself.
	TotalPushUps=TotalPushupInProgress;
	PauseForNextExercice=Constantes.PAUSE_AFTER_EXERCICE_PEC_SERRER;
	Picture_res=R.drawable.mouvement_ex1;
	Titre_res=R.string.exercicePushUpSerre;
	
}

private void TrainingGetExNiv2PecNivSerrer()
{
	ListOfSets.clear();
	
}

private void TrainingGetExNiv3PecNivSerrer()
{
	ListOfSets.clear();
	
}

private void TrainingGetExNiv4PecNivSerrer()
{
	ListOfSets.clear();
	
}

private void TrainingGetExNiv5PecNivSerrer()
{
	ListOfSets.clear();
	
}

private void TrainingGetExNiv6PecNivSerrer()
{
	ListOfSets.clear();
	
}

private void TrainingGetExNiv7PecNivSerrer()
{
	ListOfSets.clear();
	
}

private void TrainingGetExNiv8PecNivSerrer()
{
	ListOfSets.clear();
	
}

private void TrainingGetExNiv9PecNivSerrer()
{
	ListOfSets.clear();
	
}

private void TrainingGetExNiv10PecNivSerrer()
{
	ListOfSets.clear();
	
}

private int GetPauseSetPushUp(){
	
	// 60 is kept whenever no case below matches: sublevel 1 of levels 5 and 6, any sublevel
	// outside 1 to 3, and any level outside 1 to 6. Example: level 3, sublevel 2 gives 90.
	int Pause=60;
	
	switch (NumeroNiveau){
	case 1:
	case 2:
	case 3:
	case 4:
		switch (SousNiveau){
		case 1:
			Pause=60;
			break;
		case 2:
			Pause=90;
			break;
		case 3:
			Pause=120;
			break;	
		}
		break;
	case 5:
	case 6:
		switch (SousNiveau){
		case 2:
			Pause=45;
			break;
		case 3:
			Pause=45;
			break;
		}
		break;
	}
	
	return Pause;
}



/**
 * Returns the push-up count of each set for NumeroNiveau, SousNiveau and TranchePushUp, and
 * records the next session as a side effect. Sublevel 1 of every level and all of levels 1 to 4
 * give five sets, level 5 sublevels 2 and 3 give eight, and level 6 sublevels 2 and 3 give nine. A
 * tier outside 1 to 3 returns an empty list but still sets the next level and sublevel.
 */
private ArrayList<Integer> GetListOfSetPushUp(){
	ArrayList<Integer> Liste=new ArrayList<Integer>();
	
	// Reset on every call so that it ends true only in the sublevel 3 branches of levels 1 to 5.
	NextDoTest=false;
	
	switch (NumeroNiveau){
	
	case 1:
		switch (SousNiveau){
		case 1:
			switch (TranchePushUp){
			case 1:
				Liste.add(2);/*set 1*/ Liste.add(3);/*set 2*/ Liste.add(2);/*set 3*/ Liste.add(2);/*set 4*/ Liste.add(3);/*set 5*/
				break;
			case 2:
				Liste.add(6);/*set 1*/ Liste.add(6);/*set 2*/ Liste.add(4);/*set 3*/ Liste.add(4);/*set 4*/ Liste.add(5);/*set 5*/
				break;
			case 3:
				Liste.add(10);/*set 1*/ Liste.add(12);/*set 2*/ Liste.add(7);/*set 3*/ Liste.add(7);/*set 4*/ Liste.add(9);/*set 5*/
				break;
			}
			
			NextNiveau=1;
			NextSousNiveau=2;
			
			break;
			
		case 2:
			switch (TranchePushUp){
			case 1:
				Liste.add(3);/*set 1*/ Liste.add(4);/*set 2*/ Liste.add(2);/*set 3*/ Liste.add(3);/*set 4*/ Liste.add(4);/*set 5*/
				break;
			case 2:
				Liste.add(6);/*set 1*/ Liste.add(8);/*set 2*/ Liste.add(6);/*set 3*/ Liste.add(6);/*set 4*/ Liste.add(7);/*set 5*/
				break;
			case 3:
				Liste.add(10);/*set 1*/ Liste.add(12);/*set 2*/ Liste.add(8);/*set 3*/ Liste.add(8);/*set 4*/ Liste.add(12);/*set 5*/
				break;
			}
			
			NextNiveau=1;
			NextSousNiveau=3;
			break;
			
		case 3:
			switch (TranchePushUp){
			case 1:
				Liste.add(4);/*set 1*/ Liste.add(5);/*set 2*/ Liste.add(4);/*set 3*/ Liste.add(4);/*set 4*/ Liste.add(5);/*set 5*/
				break;
			case 2:
				Liste.add(8);/*set 1*/ Liste.add(10);/*set 2*/ Liste.add(7);/*set 3*/ Liste.add(7);/*set 4*/ Liste.add(10);/*set 5*/
				break;
			case 3:
				Liste.add(11);/*set 1*/ Liste.add(15);/*set 2*/ Liste.add(9);/*set 3*/ Liste.add(9);/*set 4*/ Liste.add(13);/*set 5*/
				break;
			}
			
			NextNiveau=2;
			NextSousNiveau=1;
			NextDoTest=true;
			break;	
		}	
		break;
		
		
	case 2:
		switch (SousNiveau){
		case 1:
			switch (TranchePushUp){
			case 1:
				Liste.add(4);/*set 1*/ Liste.add(6);/*set 2*/ Liste.add(4);/*set 3*/ Liste.add(4);/*set 4*/ Liste.add(6);/*set 5*/
				break;
			case 2:
				Liste.add(11);/*set 1*/ Liste.add(9);/*set 2*/ Liste.add(8);/*set 3*/ Liste.add(8);/*set 4*/ Liste.add(11);/*set 5*/
				break;
			case 3:
				Liste.add(14);/*set 1*/ Liste.add(14);/*set 2*/ Liste.add(10);/*set 3*/ Liste.add(10);/*set 4*/ Liste.add(15);/*set 5*/
				break;
			}
			
			NextNiveau=2;
			NextSousNiveau=2;
			
			break;
			
		case 2:
			switch (TranchePushUp){
			case 1:
				Liste.add(5);/*set 1*/ Liste.add(6);/*set 2*/ Liste.add(4);/*set 3*/ Liste.add(4);/*set 4*/ Liste.add(7);/*set 5*/
				break;
			case 2:
				Liste.add(10);/*set 1*/ Liste.add(12);/*set 2*/ Liste.add(9);/*set 3*/ Liste.add(9);/*set 4*/ Liste.add(13);/*set 5*/
				break;
			case 3:
				Liste.add(14);/*set 1*/ Liste.add(16);/*set 2*/ Liste.add(12);/*set 3*/ Liste.add(12);/*set 4*/ Liste.add(17);/*set 5*/
				break;
			}
			NextNiveau=2;
			NextSousNiveau=3;
			break;
			
		case 3:
			switch (TranchePushUp){
			case 1:
				Liste.add(5);/*set 1*/ Liste.add(7);/*set 2*/ Liste.add(5);/*set 3*/ Liste.add(5);/*set 4*/ Liste.add(8);/*set 5*/
				break;
			case 2:
				Liste.add(12);/*set 1*/ Liste.add(13);/*set 2*/ Liste.add(10);/*set 3*/ Liste.add(10);/*set 4*/ Liste.add(15);/*set 5*/
				break;
			case 3:
				Liste.add(16);/*set 1*/ Liste.add(17);/*set 2*/ Liste.add(14);/*set 3*/ Liste.add(14);/*set 4*/ Liste.add(20);/*set 5*/
				break;
			}
			NextNiveau=3;
			NextSousNiveau=1;
			NextDoTest=true;
			break;	
		}	
		break;
	
	case 3:
		switch (SousNiveau){
		case 1:
			switch (TranchePushUp){
			case 1:
				Liste.add(10);/*set 1*/ Liste.add(12);/*set 2*/ Liste.add(7);/*set 3*/ Liste.add(7);/*set 4*/ Liste.add(9);/*set 5*/
				break;
			case 2:
				Liste.add(12);/*set 1*/ Liste.add(17);/*set 2*/ Liste.add(17);/*set 3*/ Liste.add(13);/*set 4*/ Liste.add(17);/*set 5*/
				break;
			case 3:
				Liste.add(14);/*set 1*/ Liste.add(18);/*set 2*/ Liste.add(14);/*set 3*/ Liste.add(14);/*set 4*/ Liste.add(20);/*set 5*/
				break;
			}
			NextNiveau=3;
			NextSousNiveau=2;
			
			break;
		case 2:
			switch (TranchePushUp){
			case 1:
				Liste.add(10);/*set 1*/ Liste.add(12);/*set 2*/ Liste.add(8);/*set 3*/ Liste.add(8);/*set 4*/ Liste.add(12);/*set 5*/
				break;
			case 2:
				Liste.add(14);/*set 1*/ Liste.add(19);/*set 2*/ Liste.add(14);/*set 3*/ Liste.add(14);/*set 4*/ Liste.add(19);/*set 5*/
				break;
			case 3:
				Liste.add(20);/*set 1*/ Liste.add(25);/*set 2*/ Liste.add(15);/*set 3*/ Liste.add(15);/*set 4*/ Liste.add(25);/*set 5*/
				break;
			}
			NextNiveau=3;
			NextSousNiveau=3;
			break;
			
		case 3:
			switch (TranchePushUp){
			case 1:
				Liste.add(11);/*set 1*/ Liste.add(13);/*set 2*/ Liste.add(9);/*set 3*/ Liste.add(9);/*set 4*/ Liste.add(13);/*set 5*/
				break;
			case 2:
				Liste.add(16);/*set 1*/ Liste.add(21);/*set 2*/ Liste.add(15);/*set 3*/ Liste.add(15);/*set 4*/ Liste.add(21);/*set 5*/
				break;
			case 3:
				Liste.add(22);/*set 1*/ Liste.add(30);/*set 2*/ Liste.add(20);/*set 3*/ Liste.add(20);/*set 4*/ Liste.add(28);/*set 5*/
				break;
			}
			NextNiveau=4;
			NextSousNiveau=1;
			NextDoTest=true;
			
			break;	
		}	
		break;
	
	case 4:
		switch (SousNiveau){
		case 1:
			switch (TranchePushUp){
			case 1:
				Liste.add(12);/*set 1*/ Liste.add(14);/*set 2*/ Liste.add(11);/*set 3*/ Liste.add(10);/*set 4*/ Liste.add(16);/*set 5*/
				break;
			case 2:
				Liste.add(18);/*set 1*/ Liste.add(22);/*set 2*/ Liste.add(16);/*set 3*/ Liste.add(16);/*set 4*/ Liste.add(25);/*set 5*/
				break;
			case 3:
				Liste.add(21);/*set 1*/ Liste.add(25);/*set 2*/ Liste.add(21);/*set 3*/ Liste.add(21);/*set 4*/ Liste.add(32);/*set 5*/
				break;
			}
			NextNiveau=4;
			NextSousNiveau=2;
			
			break;
		case 2:
			switch (TranchePushUp){
			case 1:
				Liste.add(14);/*set 1*/ Liste.add(16);/*set 2*/ Liste.add(12);/*set 3*/ Liste.add(12);/*set 4*/ Liste.add(18);/*set 5*/
				break;
			case 2:
				Liste.add(20);/*set 1*/ Liste.add(25);/*set 2*/ Liste.add(20);/*set 3*/ Liste.add(20);/*set 4*/ Liste.add(28);/*set 5*/
				break;
			case 3:
				Liste.add(25);/*set 1*/ Liste.add(29);/*set 2*/ Liste.add(25);/*set 3*/ Liste.add(25);/*set 4*/ Liste.add(36);/*set 5*/
				break;
			}
			NextNiveau=4;
			NextSousNiveau=3;
			break;
			
		case 3:
			switch (TranchePushUp){
			case 1:
				Liste.add(16);/*set 1*/ Liste.add(18);/*set 2*/ Liste.add(13);/*set 3*/ Liste.add(13);/*set 4*/ Liste.add(20);/*set 5*/
				break;
			case 2:
				Liste.add(23);/*set 1*/ Liste.add(28);/*set 2*/ Liste.add(23);/*set 3*/ Liste.add(23);/*set 4*/ Liste.add(33);/*set 5*/
				break;
			case 3:
				Liste.add(29);/*set 1*/ Liste.add(33);/*set 2*/ Liste.add(29);/*set 3*/ Liste.add(29);/*set 4*/ Liste.add(40);/*set 5*/
				break;
			}
			NextNiveau=5;
			NextSousNiveau=1;
			NextDoTest=true;
			
			break;	
		}	
		break;
	
	case 5:
		switch (SousNiveau){
		case 1:
			switch (TranchePushUp){
			case 1:
				Liste.add(17);/*set 1*/ Liste.add(19);/*set 2*/ Liste.add(15);/*set 3*/ Liste.add(15);/*set 4*/ Liste.add(20);/*set 5*/
				break;
			case 2:
				Liste.add(28);/*set 1*/ Liste.add(35);/*set 2*/ Liste.add(25);/*set 3*/ Liste.add(22);/*set 4*/ Liste.add(35);/*set 5*/
				break;
			case 3:
				Liste.add(36);/*set 1*/ Liste.add(40);/*set 2*/ Liste.add(30);/*set 3*/ Liste.add(24);/*set 4*/ Liste.add(40);/*set 5*/
				break;
			}
			NextNiveau=5;
			NextSousNiveau=2;
			
			break;
		case 2:
			switch (TranchePushUp){
			case 1:
				Liste.add(10);/*set 1*/ Liste.add(10);/*set 2*/ Liste.add(13);/*set 3*/ Liste.add(13);/*set 4*/ Liste.add(10);/*set 5*/ Liste.add(10);/*set 6*/ Liste.add(9);/*set 7*/ Liste.add(25);/*set 8*/
				break;
			case 2:
				Liste.add(18);/*set 1*/ Liste.add(18);/*set 2*/ Liste.add(20);/*set 3*/ Liste.add(20);/*set 4*/ Liste.add(14);/*set 5*/ Liste.add(14);/*set 6*/ Liste.add(16);/*set 7*/ Liste.add(40);/*set 8*/
				break;
			case 3:
				Liste.add(19);/*set 1*/ Liste.add(19);/*set 2*/ Liste.add(22);/*set 3*/ Liste.add(22);/*set 4*/ Liste.add(18);/*set 5*/ Liste.add(18);/*set 6*/ Liste.add(12);/*set 7*/ Liste.add(45);/*set 8*/
				break;
			}
			NextNiveau=5;
			NextSousNiveau=3;
			break;
			
		case 3:
			switch (TranchePushUp){
			case 1:
				Liste.add(13);/*set 1*/ Liste.add(13);/*set 2*/ Liste.add(15);/*set 3*/ Liste.add(15);/*set 4*/ Liste.add(12);/*set 5*/ Liste.add(12);/*set 6*/ Liste.add(10);/*set 7*/ Liste.add(30);/*set 8*/
				break;
			case 2:
				Liste.add(18);/*set 1*/ Liste.add(18);/*set 2*/ Liste.add(20);/*set 3*/ Liste.add(20);/*set 4*/ Liste.add(17);/*set 5*/ Liste.add(17);/*set 6*/ Liste.add(20);/*set 7*/ Liste.add(45);/*set 8*/
				break;
			case 3:
				Liste.add(20);/*set 1*/ Liste.add(20);/*set 2*/ Liste.add(24);/*set 3*/ Liste.add(24);/*set 4*/ Liste.add(20);/*set 5*/ Liste.add(20);/*set 6*/ Liste.add(22);/*set 7*/ Liste.add(50);/*set 8*/
				break;
			}
			NextNiveau=6;
			NextSousNiveau=1;
			NextDoTest=true;
			
			break;
		
		}	
		
		break;
	
	case 6:
		switch (SousNiveau){
		case 1:
			switch (TranchePushUp){
			case 1:
				Liste.add(25);/*set 1*/ Liste.add(30);/*set 2*/ Liste.add(20);/*set 3*/ Liste.add(15);/*set 4*/ Liste.add(40);/*set 5*/
				break;
			case 2:
				Liste.add(40);/*set 1*/ Liste.add(50);/*set 2*/ Liste.add(25);/*set 3*/ Liste.add(25);/*set 4*/ Liste.add(50);/*set 5*/
				break;
			case 3:
				Liste.add(45);/*set 1*/ Liste.add(55);/*set 2*/ Liste.add(35);/*set 3*/ Liste.add(30);/*set 4*/ Liste.add(55);/*set 5*/
				break;
			}
			NextNiveau=6;
			NextSousNiveau=2;
			
			break;
		case 2:
			switch (TranchePushUp){
			case 1:
				Liste.add(14);/*set 1*/ Liste.add(14);/*set 2*/ Liste.add(15);/*set 3*/ Liste.add(15);/*set 4*/ Liste.add(14);/*set 5*/ Liste.add(14);/*set 6*/ Liste.add(10);/*set 7*/ Liste.add(10);/*set 8*/ Liste.add(44);/*set 9*/
				break;
			case 2:
				Liste.add(20);/*set 1*/ Liste.add(20);/*set 2*/ Liste.add(23);/*set 3*/ Liste.add(23);/*set 4*/ Liste.add(20);/*set 5*/ Liste.add(20);/*set 6*/ Liste.add(18);/*set 7*/ Liste.add(18);/*set 8*/ Liste.add(53);/*set 9*/
				break;
			case 3:
				Liste.add(22);/*set 1*/ Liste.add(22);/*set 2*/ Liste.add(30);/*set 3*/ Liste.add(30);/*set 4*/ Liste.add(24);/*set 5*/ Liste.add(24);/*set 6*/ Liste.add(18);/*set 7*/ Liste.add(18);/*set 8*/ Liste.add(58);/*set 9*/
				break;
			}
			NextNiveau=6;
			NextSousNiveau=3;
			
			break;
		case 3:
			switch (TranchePushUp){
			case 1:
				Liste.add(13);/*set 1*/ Liste.add(13);/*set 2*/ Liste.add(17);/*set 3*/ Liste.add(17);/*set 4*/ Liste.add(16);/*set 5*/ Liste.add(16);/*set 6*/ Liste.add(14);/*set 7*/ Liste.add(14);/*set 8*/ Liste.add(50);/*set 9*/
				break;
			case 2:
				Liste.add(22);/*set 1*/ Liste.add(22);/*set 2*/ Liste.add(30);/*set 3*/ Liste.add(30);/*set 4*/ Liste.add(25);/*set 5*/ Liste.add(25);/*set 6*/ Liste.add(18);/*set 7*/ Liste.add(18);/*set 8*/ Liste.add(55);/*set 9*/
				break;
			case 3:
				Liste.add(26);/*set 1*/ Liste.add(26);/*set 2*/ Liste.add(33);/*set 3*/ Liste.add(33);/*set 4*/ Liste.add(26);/*set 5*/ Liste.add(26);/*set 6*/ Liste.add(22);/*set 7*/ Liste.add(22);/*set 8*/ Liste.add(60);/*set 9*/
				break;
			}
			// Level 6 sublevel 3 is the last table entry: the next level and sublevel become 0 and
			// no test is requested.
			NextNiveau=0;
			NextSousNiveau=0;
			
			break;
		
	}
	
	}
	
	return Liste;
}



// Picks the push-up tier (1 to 3) from the test result for the current level
private void SetNumTranchePushUp()
{
	// Each level group starts at tier 1, so a test below its lowest band, such as 12 at level 3,
	// stays at tier 1. The bands for levels 1 and 2 cover every value, and any level outside 1 to
	// 6 goes straight to tier 3.
	switch (NumeroNiveau)
	{
	case 1:
		case 2:
			TranchePushUp=1;
			if (TotalPushupTest<=5)
				TranchePushUp=1;
			else if (TotalPushupTest>=6 && TotalPushupTest<=10)
				TranchePushUp=2;
			else if (TotalPushupTest>=11)
				TranchePushUp=3;
			break;
			
	case 3:
		case 4:
			TranchePushUp=1;
			// Example: level 4 with a test of 23 falls in 21 to 25, giving tier 2 and the middle
			// list in GetListOfSetPushUp.
			if (TotalPushupTest>=16 && TotalPushupTest<=20)
				TranchePushUp=1;
			else if (TotalPushupTest>=21 && TotalPushupTest<=25)
				TranchePushUp=2;
			else if (TotalPushupTest>25)
				TranchePushUp=3;
			break;
			
	case 5:
			TranchePushUp=1;
			if (TotalPushupTest>=31 && TotalPushupTest<=35)
				TranchePushUp=1;
			else if (TotalPushupTest>=36 && TotalPushupTest<=40)
				TranchePushUp=2;
			else if (TotalPushupTest>40)
				TranchePushUp=3;
			break;			
	case 6:
			TranchePushUp=1;
			// At level 6 the middle band is 51 to 60, wider than the five-wide bands of levels 3
			// to 5; a test of 61 or more gives tier 3.
			if (TotalPushupTest>=46 && TotalPushupTest<=50)
				TranchePushUp=1;
			else if (TotalPushupTest>=51 && TotalPushupTest<=60)
				TranchePushUp=2;
			else if (TotalPushupTest>60)
				TranchePushUp=3;
			break;
			
	default:
			TranchePushUp=3;
	} 
	
	
}
	
}
