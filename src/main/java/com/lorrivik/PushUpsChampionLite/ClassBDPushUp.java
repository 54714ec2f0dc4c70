/*
 * Holds one main-table training row in memory; BDAcces fills it from the database and writes it
 * back, and InitValues resets it to defaults.
 */
package com.lorrivik.PushUpsChampionLite;

import java.util.Date;

/**
 * Classe support pour stocker les elements d'information de PushUp Coach
 */
public class ClassBDPushUp {
	/** PushUp donnees */
	public int id_pushup;
	public int mode_pushup;
	public int muscle;
	public int niveau;
	public int sous_niveau;

	public boolean do_test;
	public Date Date_last_training;
	public int nbre_pushup_test;

	public void InitValues() {
		// An id of -1 matches no stored row, so the next SetInfosModeTraining inserts instead of
		// updating.
		this.id_pushup=-1;
		this.mode_pushup=Constantes.MODE_100_PUSH;
		this.muscle=Constantes.MUSCLE_PEC;
		this.niveau=1;
		this.sous_niveau=1;
		this.nbre_pushup_test=0;
		this.do_test=false;
		this.Date_last_training=new Date();
	}

	public void InitValues(final int mode, final int muscle) {
		this.id_pushup=-1;
		this.mode_pushup=mode;
		this.muscle=muscle;
		this.niveau=1;
		this.sous_niveau=1;
		this.do_test=false;
		this.nbre_pushup_test=0;
		this.Date_last_training=new Date();
	}

}
