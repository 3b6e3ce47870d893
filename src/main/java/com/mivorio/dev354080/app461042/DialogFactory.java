/*
 * Builds a dialog titled with the app name whose OK button has no listener and only dismisses it.
 */
package com.mivorio.dev354080.app461042;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public final class DialogFactory
{
	static Dialog createDialog(Activity activity)
	{
		return new AlertDialog.Builder(activity)
			.setTitle(R.string.app_name)
			.setPositiveButton(android.R.string.ok, null)
			.create();
	}
}
