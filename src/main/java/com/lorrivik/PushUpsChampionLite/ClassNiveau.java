/*
 * Stores the mode, level number and running push-up total passed to its constructor, then
 * dispatches on the mode; only Constantes.MODE_TRAINING leads to further setup through
 * GetTrainingNiveau.
 */
package com.lorrivik.PushUpsChampionLite;

import java.util.ArrayList;

public class ClassNiveau {
    private int Mode;
    private int NumeroNiveau;
    private int TotalPushupInProgress;
    private ClassExercice oExercice;
    public ArrayList<ClassExercice> ListOfExercices = new ArrayList<ClassExercice>();

    public ClassNiveau(int mode, int muscle, int numeroNiveau, int totalPushupInProgress) {
        this.Mode = mode;
        this.NumeroNiveau = numeroNiveau;
        this.TotalPushupInProgress = totalPushupInProgress;
        GetModeTraining();
    }

    /**
     * Any other mode falls through the switch and leaves only the stored values.
     */
    private void GetModeTraining() {
        switch (Mode) {
            case Constantes.MODE_TRAINING:
                GetTrainingNiveau();
                break;
        }

    }

  private void GetTrainingNiveau() {

  }
}
