/*
 * Builds the exercise list for one session at construction, from a mode and a muscle. It reads the
 * current level, sub-level and test count from Generic.objBdGLobal.oClassBDPushUp, so that object
 * must be loaded before construction. It then dispatches on mode and muscle.
 * Constantes.MODE_TRAINING with Constantes.MUSCLE_PEC adds three ClassExercice entries, and
 * Constantes.MODE_100_PUSH with it adds one. Any other combination leaves the list empty and the
 * session totals at 0.
 */
package com.lorrivik.PushUpsChampionLite;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Date;

public class ClassPushUp {
    public int Mode, Muscle;
    public int NiveauInProgress, SousNiveauInProgress;
    /**
     * TotalPushupInSeance and TotalPushupInit_InSeance both receive the summed TotalPushUps of the
     * entries once the list is built.
     */
    public int TotalPushupInProgress, TotalPushupInit_InSeance;
    public int TotalPushupTest, TotalPushupInSeance;
    private Activity ActivityGlobal;
    private BDAcces objBd;
    private ClassExercice oExercice;
    public ArrayList<ClassExercice> ListOfExercices = new ArrayList<ClassExercice>();
    public ClassNiveau oNiveau;
    public Date date, dateDebut;

    public ClassPushUp(int Mode, int Muscle, Activity mActivityGlobal) {
        this.Mode = Mode;
        this.Muscle = Muscle;
        ActivityGlobal = mActivityGlobal;
        GetPushUpModeTraining();
    }

    /**
     * TotalPushupInProgress starts equal to the test count and is passed, along with it, to each
     * ClassExercice created below.
     */
    private void GetPushUpModeTraining() {
        date = new Date();
        dateDebut = ClassDate.deplacerDateAvant(date, 8);
        NiveauInProgress = Generic.objBdGLobal.oClassBDPushUp.niveau;
        SousNiveauInProgress = Generic.objBdGLobal.oClassBDPushUp.sous_niveau;
        TotalPushupTest = Generic.objBdGLobal.oClassBDPushUp.nbre_pushup_test;
        TotalPushupInProgress = TotalPushupTest;
        switch (Mode) {
            case Constantes.MODE_TRAINING:
                GetModeTrainingByMuscle();
                break;
            case Constantes.MODE_100_PUSH:
                GetMode100PushUpByMuscle();
                break;
        }

    }

    private void GetModeTrainingByMuscle() {
        switch (Muscle) {
            case Constantes.MUSCLE_PEC:
                GetModeTrainingByNiveauPec();
                break;
        }
    }

    private void GetMode100PushUpByMuscle() {
        switch (Muscle) {
            case Constantes.MUSCLE_PEC:
                GetMode100PushUpByNiveauPec();
                break;
        }
    }

    /**
     * Exercises are added in the order of the three constants below, and each TotalPushUps is
     * added to the running sum. For example, entries of 10, 12 and 8 give a session total of 30.
     */
    private void GetModeTrainingByNiveauPec() {
        TotalPushupInSeance = 0;
        oExercice = new ClassExercice(Mode, Constantes.MUSCLE_PEC, NiveauInProgress, SousNiveauInProgress, Constantes.EXERCICE_PEC_NIV_EPAULE, TotalPushupInProgress, TotalPushupTest);
        TotalPushupInSeance = oExercice.TotalPushUps + TotalPushupInSeance;
        ListOfExercices.add(oExercice);

        oExercice = new ClassExercice(Mode, Constantes.MUSCLE_PEC, NiveauInProgress, SousNiveauInProgress, Constantes.EXERCICE_PEC_INCLINER_HAUT, TotalPushupInProgress, TotalPushupTest);
        TotalPushupInSeance = oExercice.TotalPushUps + TotalPushupInSeance;
        ListOfExercices.add(oExercice);
        oExercice = new ClassExercice(Mode, Constantes.MUSCLE_PEC, NiveauInProgress, SousNiveauInProgress, Constantes.EXERCICE_PEC_SERRE, TotalPushupInProgress, TotalPushupTest);
        TotalPushupInSeance = oExercice.TotalPushUps + TotalPushupInSeance;
        ListOfExercices.add(oExercice);

        // Copies the starting total into a field separate from TotalPushupInSeance.
        TotalPushupInit_InSeance = TotalPushupInSeance;
    }

    /**
     * Creates a single exercise of type 1, so the session total equals its TotalPushUps.
     */
    private void GetMode100PushUpByNiveauPec() {
        TotalPushupInSeance = 0;
        oExercice = new ClassExercice(Mode, Constantes.MUSCLE_PEC, NiveauInProgress, SousNiveauInProgress, 1, TotalPushupInProgress, TotalPushupTest);
        TotalPushupInSeance = oExercice.TotalPushUps + TotalPushupInSeance;
        ListOfExercices.add(oExercice);
        TotalPushupInit_InSeance = TotalPushupInSeance;
    }
}
