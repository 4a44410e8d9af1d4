/*
 * Static helpers for dialogs and toasts. The inform and confirm dialogs all delegate to
 * UIWindow.showDialog, passing an icon, title, message, button labels, positive and negative
 * callbacks, and an isMaterial flag. The toasts show either a given string resource or a fixed
 * disabled-feature message. The pro-feature dialog is built directly with
 * MaterialAlertDialogBuilder.
 */
package com.fensanix.agentapp.app.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.shared.core.UIWindow;
import com.fensanix.agentapp.app.util.notifier;
import com.fensanix.mobile.support.extensions.ContextKt;

public class JivoDialog {
	/**
	 * Uses icon 0, no title, only an OK button, no negative callback, and isMaterial true.
	 */
	public static Dialog showInform(Context context, String msg, notifier positive) {
		return buildInform(context, msg, positive, null, true);
	}

	public static Dialog showInform(Context context, String msg, notifier positive, boolean isMaterial) {
		return buildInform(context, msg, positive, null, isMaterial);
	}

	/**
	 * Shared by both showInform overloads; the second button label is null, so only OK is passed.
	 */
	private static Dialog buildInform(Context context, String messageText, notifier positive, notifier negative, boolean isMaterial) {
		return UIWindow.showDialog(0,
				context,
				null,
				messageText,
				context.getResources().getString(R.string.Common_Ok),
				null,
				positive,
				negative, isMaterial
		);
	}

	/**
	 * A public overload with an icon and title; it always passes isMaterial false.
	 */
	public static Dialog buildInform(Context context, int icon, String title, String messageText, notifier positive, notifier negative) {
		return UIWindow.showDialog(
				icon,
				context,
				title,
				messageText,
				context.getResources().getString(R.string.Common_Ok),
				null,
				positive,
				negative,
				false);
	}

	/**
	 * Yes and Cancel buttons with the help icon and the confirm title; isMaterial is false.
	 */
	public static Dialog showConfirm(Context context, String message, notifier positive, notifier negative) {
		return UIWindow.showDialog(android.R.drawable.ic_menu_help, context, context
				.getString(R.string.Dialog_Confirm_Title), message, context.getString(R.string.Common_Yes), context
												   .getString(R.string.Common_Cancel), positive, negative, false);
	}

	public static void showFeatureToast(Context context, int id) {
		Toast.makeText(context, id, Toast.LENGTH_SHORT).show();
	}

	public static void showFeatureToastLong(Context context, int id) {
		Toast.makeText(context, id, Toast.LENGTH_LONG).show();
	}

	public static void showFeatureToast(Context context) {
		Toast.makeText(context, R.string.Me_DisabledFeature_Common, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Neither variant can be cancelled by touching outside. With the support button, the positive
	 * action opens feedback with the "question" argument.
	 */
	public static void showFeatureForProDialog(Context context, boolean hasSupportButton) {
		MaterialAlertDialogBuilder dialog =
				new MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme_Pro).setMessage(R.string.Dialog_FeatureForPro_Description);
		if (hasSupportButton) {
			dialog.setPositiveButton(R.string.Dialog_FeatureForPro_ToSupport, (d, i) -> ContextKt.openFeedback(context, "question"))
				  .setNegativeButton(R.string.Common_Cancel, null)
				  .setCancelable(false)
				  .show();
		} else {
			dialog.setNegativeButton(R.string.Common_Cancel, null).setCancelable(false).show();
		}
	}
}
