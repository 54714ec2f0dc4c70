/*
 * Shows one-button alert dialogs: each static method builds an AlertDialog with an icon, a message
 * and an OK button, shows it, and returns 0 at once without waiting for the user. The variants
 * differ only in icon, title, and whether the message is given as text or as a string resource.
 */
package com.lorrivik.PushUpsChampionLite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class MessageBox {

	/**
	 * Error variant with no title; it takes an Activity because the button label is read from it
	 * with getString.
	 */
	public static long MessageErreur(String MessageErreur, Activity ActivityGlobal)
	{
		
	      AlertDialog.Builder ad = new AlertDialog.Builder(ActivityGlobal);

	      //     boite d'alerte
	      ad.setIcon(R.drawable.infos);
	      ad.setMessage(MessageErreur);

	      ad.setPositiveButton(ActivityGlobal.getString(R.string.ButtonOK), new DialogInterface.OnClickListener()
	      {
	     	 	  // The listener is empty because a positive button still closes the dialog when
	     	 	  // clicked.
	     	 	  public void onClick(DialogInterface dialog,int cont)
	     	 	  {
	     	 	  }
	      });
	      
	      ad.show();
	      // Always 0; show() does not block, so this returns before the user has pressed OK.
	      return 0;		
	}

public static long MessageInformation(int ResTitre, String Message, Context Ctx)
	{
	      // cree une boite de dialogue
	      AlertDialog.Builder ad = new AlertDialog.Builder(Ctx);

	      //     boite d'alerte
	      ad.setIcon(R.drawable.infos);
	      ad.setTitle(ResTitre);
	      ad.setMessage(Message);

	      ad.setPositiveButton(R.string.ButtonOK, new DialogInterface.OnClickListener()
	      {
	     	 	  public void onClick(DialogInterface dialog,int cont)
	     	 	  {
	     	 	  }
	      });
	      ad.show();
	      return 0;
	}

public static long MessageAide(int ResTitre, String Message, Context Ctx)
{
      // cree une boite de dialogue
      AlertDialog.Builder ad = new AlertDialog.Builder(Ctx);

      //     boite d'alerte
      ad.setIcon(R.drawable.aide);
      ad.setTitle(ResTitre);
      ad.setMessage(Message);

      ad.setPositiveButton(R.string.ButtonOK, new DialogInterface.OnClickListener()
      {
    	 	  public void onClick(DialogInterface dialog,int cont)
    	 	  {
    	 	  }
      });
      ad.show();
      return 0;
}

/**
 * Overload that takes a string resource id instead of text; otherwise the same as the String
 * version above.
 */
public static long MessageInformation(int ResTitre, int ResMessage, Context Ctx)
	{
	
	      // cree une boite de dialogue
	      AlertDialog.Builder ad = new AlertDialog.Builder(Ctx);
	
	      //     boite d'alerte
	      ad.setIcon(R.drawable.infos);
	      ad.setTitle(ResTitre);
	      ad.setMessage(ResMessage);
	
	      ad.setPositiveButton(R.string.ButtonOK, new DialogInterface.OnClickListener()
	      {
	     	 	  public void onClick(DialogInterface dialog,int cont)
	     	 	  {
	     	 	  }
	      });
	      ad.show();
	      return 0;
	}

}
