package com.lorrivik.PushUpsChampionLite;

import java.util.Date;

/**
 * Classe support pour stocker les elements d'information de pushup
 */
public class ClassBDPushUpHisto {

	public int id_pushupcoach;
	public int id_pushupcoach_niveau;
	public Date date_histo;
	public int niveau;
	public int sous_niveau;
	public String nom_exercice;
	public int total_rep;

	/**
	 * Stored in the set_text column and returned by GetLastPushUp.
	 */
	public String set;
}
