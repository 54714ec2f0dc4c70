package com.lorrivik.PushUpsChampionLite;

import java.util.Date;

/**
 * Classe support pour stocker les elements d'information de l'historique
 * des records
 */
public class ClassBDRecord {
	/**
	 * Filled by the table's autoincrement key; SetHistoRecord never writes it.
	 */
	public int id_Pushuprecords;
	public Date date_record;
	public String name;
	public int total_rep;

}
