/*
 * Plain data holder for one set: its number, the total number of sets, the pause, the speed and a
 * max flag, all copied unchanged by the constructor.
 */
package com.lorrivik.PushUpsChampionLite;

public class ClassSet {
    public int Pause;
    public int Vitesse;
    public int SetNumber;
    public int NumberOfSet;
    public boolean Max;

    public ClassSet(int setNumber, int numberOfSet, int pause, int vitesse, boolean max) {
        this.SetNumber = setNumber;
        this.NumberOfSet = numberOfSet;
        this.Pause = pause;
        this.Vitesse = vitesse;
        this.Max = max;

    }

}
