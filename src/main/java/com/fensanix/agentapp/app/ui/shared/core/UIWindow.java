package com.fensanix.agentapp.app.ui.shared.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.network.net.NetState;
import com.fensanix.agentapp.app.ui.app.Lib;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.fensanix.agentapp.app.util.notifier;

import java.net.UnknownHostException;

import timber.log.Timber;

public class UIWindow
{
    /**
     * Shared by every LazyCall. It is not synchronized, and each Handler uses the caller's looper,
     * so calls are expected on the main thread.
     */
    private static Integer counter = 0;

	public static void hideSoftKeyboard(View view)
	{
		if (view == null)
			return;
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
		if (imm != null)
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void hideSoftKeyboard(Activity activity)
	{
		// in case no current focus view exists (view with focus)
		// soft input will not be hidden
		if (activity == null)
			return;
		View view = activity.getCurrentFocus();
		if (view == null)
			return;
		hideSoftKeyboard (view);
	}

	public static void setSoftKeyboardState(Activity activity, boolean show)
	{
		int mode =  show ? WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE :
						   WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
		activity.getWindow().setSoftInputMode(mode);
	}

	/**
	 * Delayed thing, some operation should be fired after another operation
	 * but there is no concrete conditional event from ui;
	 * only the last of several quick calls is run
	 */
	public static void LazyCall(Runnable runnable)
	{
		// Example: calls at 0, 100 and 200 ms raise the counter to 3. The callbacks at 500 and 600
		// ms drop it to 2 and 1 and return. Only the one at 700 ms reaches 0 and runs, so the last
		// runnable wins.
		counter += 1;
		Handler handler = new Handler();
		handler.postDelayed(() -> {
			counter -= 1;
			if (counter > 0)
				return;
			runnable.run();
		}, 500);
	}

	/**
	 * Shows snack message in Snackbar widget
	 *
	 * @param parent parent view for this message
	 * @param msg message text
	 * @param confirm does message need user's confirmation
	 */
	static void showSnack (final View parent, final String msg, boolean confirm)
	{
		if (msg == null || msg.isEmpty())
			return;
		// Needs a looper on the calling thread; the public overload gets one through
		// runOnUiThread.
		Handler handler = new Handler();
		handler.postDelayed(() -> {
			int duration = confirm ? Snackbar.LENGTH_INDEFINITE : Snackbar.LENGTH_LONG;
			Snackbar snackbar = Snackbar.make(parent, msg, duration);
			View snackbarView = snackbar.getView ();
			//setup background
			((Snackbar.SnackbarLayout) snackbarView).setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.snack));
			TextView textView = snackbarView.findViewById (R.id.snackbar_text);
			textView.setAllCaps(true);
			textView.setTypeface(null, Typeface.BOLD);
			//dismiss is for indefinite msg only
			if (duration == Snackbar.LENGTH_INDEFINITE)
			{
				// An empty action still adds an OK button, and pressing it dismisses the bar.
				// Without it an indefinite message could not be closed.
				snackbar.setAction(android.R.string.ok, v -> { });
			}
			else
			{
				textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
				textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			}
			snackbar.show();
		}, 500);
	}

	static String caps (String input)
	{
		// input must be non-empty and non-null, otherwise substring throws. Callers check first.
		// Example: "done" becomes "Done".
		return input.substring(0, 1).toUpperCase() + input.substring(1);
	}

	/**
	 * Show snack message with predefined Activity page and to default widget
	 *
	 * @param act activity
	 * @param msg message text
	 * @param confirm does message need user's confirmation
	 */
	public static void showSnack (Activity act, final String msg, boolean confirm)
	{
		// The null check must come first because alive dereferences the activity.
		if (act == null || !alive(act) || msg == null || msg.isEmpty())
			return;
		act.runOnUiThread(() -> {
			View root = act.findViewById(android.R.id.content);
			showSnack (root, caps(msg), confirm);
		});
	}

	/**
	 * Shows snack message in Toast widget
	 *
	 * @param act activity
	 * @param msg message text
	 * @param time time length
	 */
	static void showMessage (UIActivity act, String msg, int time)
	{
		if (act == null || !alive(act) || msg == null || msg.isEmpty())
			return;
		act.runOnUiThread(() -> {
			Toast toast = Toast.makeText (act, caps(msg), time);
			toast.show ();
		});
	}

    /**
     * Finds UI activity in the context provider
     *
     * @param context input context
     * @return UI activity
     */
    static UIActivity getActivity (Context context)
	{
        while (true)
        {
            // Walks the wrapper chain, for example a ContextThemeWrapper, down to a UIActivity.
            // Returns null once a base context is not a ContextWrapper.
            if (!(context instanceof ContextWrapper))
                return null;
            if (context instanceof UIActivity)
                return (UIActivity) context;
            context = ((ContextWrapper)context).getBaseContext();
        }
    }


	/**
	 * Is activity still alive
	 *
	 * @param activity activity which we are checking
	 *
	 * @return activity is alive / activity was killed
	 */
	public static boolean alive(Activity activity)
    {
		// The activity must be non-null; use valid() when it may be null.
		return (activity.getWindow() != null) && !activity.isFinishing ();
    }

	/**
	 * Checks if activity is not killed and exists
	 *
	 * @return activity is alive / activity was killed
	 */
	public static boolean valid(Activity activity)
	{
		return (activity != null) && alive (activity);
	}

	/**
	 * For better showing messages to users
	 *
	 * @param e source exception
	 * @return exception's explanatory message
	 */
	private static String explain (Exception e)
	{
		// Unknown host or interruption while offline shows the localized offline text. Otherwise
		// it uses the message, falling back to the class name.
		if ((e instanceof UnknownHostException) || (e instanceof InterruptedException))
			if (!NetState.connected(Lib.get()))
				return Lib.get().getString(R.string.Me_Connection_Offline);
		String msg = e.getMessage();
		return (msg != null) ? msg : e.getClass().getName();
	}

	/**
	 * Makes network call from another thread
	 * with callback to GUI
	 *
	 * @param net network call
	 * @param gui GUI call
	 */
    public static void netCall (final Activity act, final Call net, final Call gui)
    {
	    // net runs on Lib's network executor. gui runs on the UI thread only if net threw nothing
	    // and the activity is still valid when net finishes.
	    Lib.get ().network(() ->
	    {
		    //network
		    Exception e = Lib.execute (net);
		    //result are here
		    if (valid (act))
		    	act.runOnUiThread(() ->
				{
					if (e == null)
					{
						Lib.execute (gui);
					}
					else if (!(e instanceof SuppressedError) || !((SuppressedError)e).isSuppressed())
					{
						Timber.e (e, "handler error in general");
						showSnack (act, explain (e), false);
					}
				});
	    });
    }

	//
	// set of useful functions
	//
	/**
	 * Calculates px from dp
	 *
	 * @param dp dp val
	 * @param context context
	 * @return px val
	 */
	public static float dpToPixel(float dp, Context context)
	{
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// Scales by densityDpi / 160 with no rounding. Example: 480 dpi gives a factor of 3, so 16
		// dp becomes 48 px.
		return dp * (metrics.densityDpi / 160f);
	}

	/**
	 * for pixel/dp/scaled/sp
	 *
	 * @param context context
	 * @param units total pixels count
	 * @param unitsType px, dp, sp code type
	 * @return units
	 */
	public static float getUnits (Context context, float units, int unitsType)
	{
		// unitsType is one of the TypedValue.COMPLEX_UNIT_* constants.
		return TypedValue.applyDimension(unitsType, units, context.getResources().getDisplayMetrics());
	}

	public static float getDP (Context context, float dp)
	{
		return getUnits (context, dp, TypedValue.COMPLEX_UNIT_DIP);
	}

	public static float getSP (Context context, float sp)
	{
		return getUnits (context, sp, TypedValue.COMPLEX_UNIT_SP);
	}
	//
	//
	//
	public interface Call
	{
		void execute() throws Exception;
	}
	//
	// create alert dialogue
	//
	@SuppressWarnings("SameParameterValue")
	public static Dialog showDialog(int icon, Context context, String title, String content, String ok, String cancel, notifier Ok, notifier Cancel, boolean dark)
	{
		Context wrappedContext = new ContextThemeWrapper (context, R.style.DialogTheme);
		final Resources resources = wrappedContext.getResources();
		//
		AlertDialog.Builder builder = dark ? new AlertDialog.Builder (wrappedContext, R.style.AlertDialogTheme) : new AlertDialog.Builder (wrappedContext);
		builder.setMessage (content);
		if (!JivoStringUtils.isEmpty(title))
			builder.setTitle(title);
		// icon 0 means no icon.
		if (icon != 0)
			builder.setIcon(resources.getDrawable(icon));
		//
		if (Ok != null)
			builder.setPositiveButton(ok, (dialogInterface, i) -> Ok.OnEvent());
		if (Cancel != null)
			builder.setNegativeButton(cancel, (dialogInterface, i) -> Cancel.OnEvent());
		// Back or an outside tap also reports Cancel. A button press dismisses without cancelling,
		// so Cancel fires once.
		builder.setOnCancelListener(dialog -> {
			if (Cancel != null)
				Cancel.OnEvent();
		});
		//
		AlertDialog dialog = builder.create();
		// The message view exists only after show(), so the lookup below must follow it.
		dialog.show ();
		//
		TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
		messageText.setTextColor(resources.getColor(R.color.drawer_text_style));
		//
		return dialog;
	}
}
