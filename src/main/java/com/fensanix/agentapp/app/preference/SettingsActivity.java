/*
 * Hosts the settings screens. It shows SettingsFragment first, then swaps in sub-screens named by
 * a Preference's fragment class and keeps them on a back stack. Clicks on preferences without a
 * fragment come back through onNestedPreferenceSelected, which routes them by key to the language,
 * endpoint or theme dialogs, to log sending, or to debug actions that change stored tokens, the
 * first-launch time and feedback flags. The log sending state is observed from the log provider
 * and shown as toasts. A theme change restarts the task with MainActivity under this activity.
 */
package com.fensanix.agentapp.app.preference;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.TaskStackBuilder;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.connect.Secure;
import com.fensanix.agentapp.app.network.RequestState;
import com.fensanix.agentapp.app.preference.screen.IRecreateListener;
import com.fensanix.agentapp.app.provider.IPreferenceProvider;
import com.fensanix.agentapp.app.ui.BaseActivity;
import com.fensanix.agentapp.app.ui.app.Lib;
import com.fensanix.agentapp.app.util.CustomListPreferences;
import com.fensanix.agentapp.app.util.IActivityMonitor;
import com.fensanix.agentapp.app.util.JivoIntentUtils;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.fensanix.agentapp.app.util.NightModeHelper;
import com.fensanix.mobile.model.pojo.agent.ApiAgent;
import com.fensanix.mobile.network.retrofit.DistrictInterceptor;
import com.fensanix.mobile.network.retrofit.Endpoint;
import com.fensanix.mobile.ui.main.MainActivity;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import java.util.Locale;

import javax.inject.Inject;

import preferences.IHasTitle;

/**
 * Активити настроек.
 */
public class SettingsActivity extends BaseActivity implements SettingsCallback,
	PreferenceFragmentCompat.OnPreferenceStartFragmentCallback, IRecreateListener, HasAndroidInjector {

	public static final String NESTED = "nested";

	// Цель открытия
	private static final String EXTRA_TARGET = "Goal";
	// Настройки ИИ
	private static final String TARGET_AI_SETTINGS = "AiSettings";

	/**
	 * Filled by AndroidInjection.inject in onCreate and handed to child injection through
	 * androidInjector.
	 */
	@javax.inject.Inject
	DispatchingAndroidInjector<Object> mAndroidInjector;

	ILogProvider provider;
	/**
	 * Last theme passed to setTheme; onCreate applies it again after the day/night mode is
	 * applied.
	 */
	private int mThemeId;

	/**
	 * The target extra is read by SettingsFragment.onResume, which then clicks the AI assistant
	 * preference once it is visible.
	 */
	public static void showAiSettings(Context context) {
		Intent intent = new Intent(context, SettingsActivity.class);
		intent.putExtra(EXTRA_TARGET, TARGET_AI_SETTINGS);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Injection runs before super.onCreate, as dagger-android needs for activities.
		AndroidInjection.inject(this);
		AppCompatDelegate delegate = getDelegate();
		delegate.installViewFactory();
		delegate.onCreate(savedInstanceState);
		// The delegate is set up by hand before super.onCreate; if applying day/night changed
		// anything and a theme was set, that theme resource is applied again so it matches the new
		// mode.
		if (delegate.applyDayNight() && mThemeId != 0) {
			onApplyThemeResource(getTheme(), mThemeId, false);
		}
		super.onCreate(savedInstanceState);
		// Only on first creation, since after a restore the fragment manager already holds the
		// restored fragments and back stack.
		if (savedInstanceState == null) {
			getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.act_content_root, new SettingsFragment())
				.commit();
		}

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		provider = JivoApplication.get().getProvider(ILogProvider.class);
		// The observer is tied to this activity's lifecycle, so no toasts fire after it is
		// destroyed.
		provider.getLogSendingState().observe(this, this::inform);
	}

	@Override
	public AndroidInjector<Object> androidInjector() {
		return mAndroidInjector;
	}

	/**
	 * Maps the send state to a toast. SUCCESS shows "sent" and resets the shared object to NONE,
	 * so a value delivered again to a new observer shows nothing. LOADING shows "sending", ERROR
	 * shows "drafted", and any other state shows nothing.
	 */
	private void inform(LogSendingInfo logSendingInfo) {
		if (logSendingInfo == null) {
			return;
		}
		runOnUiThread(() -> {
			if (logSendingInfo.getState() == com.fensanix.agentapp.app.network.RequestState.SUCCESS) {
				Toast.makeText(SettingsActivity.this, R.string.SendLogs_Status_Sent, Toast.LENGTH_LONG).show();
				logSendingInfo.setState(com.fensanix.agentapp.app.network.RequestState.NONE);
			} else if (logSendingInfo.getState() == com.fensanix.agentapp.app.network.RequestState.LOADING) {
				Toast.makeText(SettingsActivity.this, R.string.SendLogs_Status_Sending, Toast.LENGTH_LONG).show();
			} else if (logSendingInfo.getState() == com.fensanix.agentapp.app.network.RequestState.ERROR) {
				Toast.makeText(SettingsActivity.this, R.string.SendLogs_Status_Drafted, Toast.LENGTH_LONG).show();
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
		// Reports this screen's start to the activity monitor; it is paired with the call in
		// onStop.
		JivoApplication.get().getProvider(IActivityMonitor.class).onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		JivoApplication.get().getProvider(IActivityMonitor.class).onStop();
	}

	/**
	 * Loads the class named by the preference, creates it by reflection, fills its arguments and
	 * pushes it with slide animations onto the back stack under its simple class name. It returns
	 * true even when loading fails, printing only a stack trace, so the caller never opens the
	 * fragment itself.
	 */
	@Override
	public boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference pref) {

		final Bundle extras = pref.getExtras();
		try {
			// Загрузка класса и создание нового экземпляра
			Fragment frag = (Fragment)(getClassLoader().loadClass(pref.getFragment()).newInstance());
			// IArgFromPref fragments add their own entries to the preference's extras before those
			// extras become their arguments; RingtoneSelectFragment, for example, adds the key and
			// title.
			if (frag instanceof IArgFromPref) {
				((IArgFromPref)frag).getArgFromPref(extras, pref);
			}
			frag.setArguments(extras);
			// Lets the new screen reach the fragment that opened it through getTargetFragment.
			frag.setTargetFragment(caller, 0);

			// Замена фрагмента и добавление в стек
			getSupportFragmentManager().beginTransaction()
				.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
					R.anim.slide_out_right)
				.replace(R.id.act_content_root, frag)
				.addToBackStack(frag.getClass().getSimpleName())
				.commit();

			// Установка заголовка
			if (frag instanceof IHasTitle) {
				// Set when the fragment is pushed; a fragment may replace it in its own onResume,
				// as RingtoneSelectFragment does.
				getSupportActionBar().setTitle(((IHasTitle)frag).getTitleId());
			}
		} catch (java.lang.InstantiationException e) {
			e.printStackTrace();
		} catch ( IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onBackPressed() {
		// With an empty back stack the activity closes; otherwise one sub-screen is popped, and
		// the Up button takes the same path.
		if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
			super.onBackPressed();
		} else {
			getSupportFragmentManager().popBackStack();
		}
	}

	/**
	 * Handles clicks on preferences without a fragment, comparing keys without regard to case.
	 * With a null key the title decides: the rate title opens the app's store page, and any other
	 * keyless title sends logs by email.
	 */
	@Override
	public void onNestedPreferenceSelected(String key, String title) {

		if (key == null) {
			if (getString(R.string.Preferences_Action_Rate).equalsIgnoreCase(title)) {
				JivoIntentUtils.openAppInMarket(this);
			} else {
				provider.sendLogViaEmail(this);
			}
		} else if (key.equalsIgnoreCase(getString(R.string.prefs_key_language))) {
			showLanguageChooser();
		} else if (key.equalsIgnoreCase(getString(R.string.prefs_key_endpoint))) {
			showEndpointChooser();
		} else if (key.equalsIgnoreCase(getString(R.string.prefs_key_theme_new))) {
			showThemeChooser();
		} else if (key.equalsIgnoreCase("debug_logs")) {
			provider.sendLog();
		} else if (key.equalsIgnoreCase("debug_tokens")) {
			// This local name hides the log provider field inside this branch only.
			IPreferenceProvider provider = JivoApplication.get().getProvider(IPreferenceProvider.class);
			// Appends a suffix to the stored token and calls invalidateToken on the auth
			// repository. When the app_is_google flag is set, the stored password is passed
			// through Secure.fromBase64, given the same suffix and saved again through
			// Secure.toBase64.
			provider.setString(R.string.app_token, provider.getString(R.string.app_token) + "-Invalid");
			JivoApplication.get().authRepository.invalidateToken();
			if (provider.getBoolean(R.string.app_is_google)) {
				final String pass = provider.getString(R.string.app_pass);
				final String base64Pass = Secure.fromBase64(pass) + "-Invalid";
				provider.setString(R.string.app_pass, Secure.toBase64(base64Pass));
			}
		} else if (key.equalsIgnoreCase("debug_onboarding")) {
			// Moves the stored first-launch time to one day before now.
			JivoApplication.get().getStorage().setFirstLaunchTime(System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS);
		} else if (key.equalsIgnoreCase("debug_feedback")) {
			final IPreferenceProvider provider = JivoApplication.get().getProvider(IPreferenceProvider.class);
			// Clears the feedback-shown flag and sets the stored show value to zero.
			provider.setBoolean(R.string.prefs_key_feedback_shown, false);
			provider.setLong(R.string.prefs_key_show, 0);
		}
	}

	/**
	 * Lists the locale codes from settings_languages, each shown in its own language with the
	 * first letter capitalised; for example, code "de" appears as "Deutsch". Picking a different
	 * entry calls setLanguage.
	 */
	private void showLanguageChooser() {
		AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
		final String[] stringArray = getResources().getStringArray(R.array.settings_languages);
		final String currentLanguage = getCurrentLanguage().getLanguage();
		// Stays 0, the first entry, when the current language is not in the array; if a code
		// appears twice, the last match wins.
		int selectedInt = 0;

		// Устанавливаем текущий язык
		for (int i = 0; i < stringArray.length; i++) {
			final String s = stringArray[i];
			if (s.equalsIgnoreCase(currentLanguage)) {
				selectedInt = i;
			}
		}
		final int selected = selectedInt;

		// Reuses the ringtone row layout so that its check icon marks the current choice; GONE
		// hides the icon on all other rows.
		final ArrayAdapter<String> arrayAdapter
			= new ArrayAdapter<String>(SettingsActivity.this, R.layout.item_ringtone, R.id.item_ringtone_name) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				final View view = super.getView(position, convertView, parent);
				final View viewById = view.findViewById(R.id.item_ringtone_check);
				viewById.setVisibility(position == selected ? View.VISIBLE : View.GONE);
				return view;
			}
		};

		for (String s : stringArray) {
			Locale loc = new Locale(s);
			arrayAdapter.add(JivoStringUtils.capitalizeFirst(loc.getDisplayLanguage(loc)));
		}

		builder.setSingleChoiceItems(arrayAdapter, selectedInt, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Tapping the current language does nothing and leaves the dialog open.
				if (which == selected) {
					return;
				}
				final String lang = stringArray[which];
				setLanguage(lang);
			}
		});
		builder.show();
	}

	/**
	 * Lists the endpoints known to DistrictInterceptor by their title resources and saves the
	 * chosen code to storage. Unlike the language chooser, it dismisses the dialog on every tap,
	 * including a tap on the current choice.
	 */
	private void showEndpointChooser() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
		// Rows follow the iteration order of the map's values, and a row index maps straight back
		// into this array.
		final Endpoint[] endpoints = DistrictInterceptor.Companion.getEndpoints().values().toArray(new Endpoint[0]);
		final String storedEndpoint = JivoApplication.get().mStorage.getEndpoint();
		final String[] endpointTitles = new String[endpoints.length];
		// Stays 0 when the stored code matches no endpoint.
		int selectedInt = 0;

		for (int i = 0; i < endpoints.length; i++) {
			endpointTitles[i] = getResources().getString(endpoints[i].getTitleResId());
			if (endpoints[i].getCode().equals(storedEndpoint)) {
				selectedInt = i;
			}
		}
		final int selected = selectedInt;

		final ArrayAdapter<String> arrayAdapter
			= new ArrayAdapter<String>(SettingsActivity.this, R.layout.item_ringtone, R.id.item_ringtone_name) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				final View view = super.getView(position, convertView, parent);
				final View viewById = view.findViewById(R.id.item_ringtone_check);
				viewById.setVisibility(position == selected ? View.VISIBLE : View.GONE);
				return view;
			}
		};

		for (String endpointTitle : endpointTitles) {
			arrayAdapter.add(endpointTitle);
		}

		builder.setSingleChoiceItems(arrayAdapter, selectedInt, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == selected) {
					dialog.dismiss();
					return;
				}
				final String lang = endpoints[which].getCode();
				JivoApplication.get().mStorage.setEndpoint(lang);
				dialog.dismiss();
			}
		});
		builder.show();
	}

	private void showThemeChooser() {
		AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
		final String[] stringArray = getResources().getStringArray(R.array.settings_themes);
		// The value stored through NightModeHelper is used directly as the row index of the
		// current theme.
		final int selected = NightModeHelper.getValue(this, getString(R.string.prefs_key_theme_new));

		final ArrayAdapter<String> arrayAdapter
			= new ArrayAdapter<String>(SettingsActivity.this, R.layout.item_ringtone, R.id.item_ringtone_name) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				final View view = super.getView(position, convertView, parent);
				final View viewById = view.findViewById(R.id.item_ringtone_check);
				viewById.setVisibility(position == selected ? View.VISIBLE : View.GONE);
				return view;
			}
		};

		for (String s : stringArray) {
			arrayAdapter.add(JivoStringUtils.capitalizeFirst(s));
		}

		builder.setSingleChoiceItems(arrayAdapter, selected, (dialog, which) -> {
			if (which == selected) {
				return;
			}
			NightModeHelper.saveValue(this, getString(R.string.prefs_key_theme_new), which);
			int mode;
			// Row 0 follows the system, row 1 forces night, and any other row forces day; for
			// example, picking row 2 saves 2 and sets MODE_NIGHT_NO.
			if (which == 0)
				mode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
			else if (which == 1)
				mode = AppCompatDelegate.MODE_NIGHT_YES;
			else mode = AppCompatDelegate.MODE_NIGHT_NO;
			AppCompatDelegate.setDefaultNightMode(mode);
			// Restarts so the new default night mode applies to every screen in the task.
			recreateAcitivity();
		});
		builder.show();
	}

	/**
	 * Finishes, then starts MainActivity with this activity's own intent on top, so settings
	 * reopen over a fresh main screen and keep any target extra.
	 */
	@Override
	public void recreateAcitivity() {
		finish();
		TaskStackBuilder.create(this)
			.addNextIntent(new Intent(this, MainActivity.class))
			.addNextIntent(getIntent())
			.startActivities();
	}

	/**
	 * Root settings screen built from R.xml.prefs. It hides top-level debug_ rows and shows the AI
	 * assistant row only to an admin or owner when the feature is on. Clicks on plain rows without
	 * a fragment go to the activity through SettingsCallback, while switches get the change
	 * listener instead.
	 */
	public static class SettingsFragment extends PreferenceFragmentCompat
		implements Preference.OnPreferenceClickListener, ISettingsView,
		Preference.OnPreferenceChangeListener {

		private SettingsCallback mCallback;
		/**
		 * Set once the AI auto-click has run, so later resumes of this instance don't repeat it.
		 */
		private boolean mTargetHandled = false;

		public SettingsFragment() {
		}

		@Override
		public void onAttach(Activity activity) {
			super.onAttach(activity);
			if (activity instanceof SettingsCallback) {
				mCallback = (SettingsCallback)activity;
			} else {
				// Any owner that is not a SettingsCallback fails here, at attach time.
				throw new IllegalStateException("Owner must implement Callback interface");
			}
		}

		@Override
		public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
			setPreferencesFromResource(R.xml.prefs, rootKey);

			// The debug_ and AI checks look only at top-level rows; listeners go to top-level rows
			// and one level down inside categories.
			final int size = getPreferenceScreen().getPreferenceCount();
			for (int i = 0; i < size; i++) {
				Preference preference = getPreferenceScreen().getPreference(i);

				if (preference.hasKey() && preference.getKey().startsWith("debug_")) {
					preference.setVisible(false);
				}

				// Настройки ИИ
				if (preference.hasKey() && preference.getKey().equals("ai_assistant")) {
					// Reads the current profile value once; if it is not loaded yet, the AI row
					// stays hidden until the preferences are built again.
					ApiAgent profile = JivoApplication.get().mProfileRepository.getProfile().getValue();
					// Должно удовлетворять условиям: пользователь - админ/владелец и функция включена
					boolean hasPermissions = (profile != null && profile.isAdmin()) || (profile != null && profile.isOwner());
					hasPermissions = hasPermissions && JivoApplication.get().mProfileRepository.aiFeatureEnabled();
					preference.setVisible(hasPermissions);
				}

				// Без отступа под иконку
				preference.setIconSpaceReserved(false);

				if (preference instanceof PreferenceCategory) {
					for (int j = 0; j < ((PreferenceCategory)preference).getPreferenceCount(); j++) {
						Preference subCat = ((PreferenceCategory)preference).getPreference(j);
						if (!(subCat instanceof SwitchPreference)) {
							subCat.setOnPreferenceClickListener(this);
						} else {
							subCat.setOnPreferenceChangeListener(this);
						}
					}
				} else if (!(preference instanceof SwitchPreference)) {
					preference.setOnPreferenceClickListener(this);
				} else {
					preference.setOnPreferenceChangeListener(this);
				}
			}
		}

		@Override
		public boolean onPreferenceClick(Preference preference) {

			// The version row does nothing on click.
			if (preference.getKey() != null && preference.getKey().equalsIgnoreCase(getString(R.string.prefs_key_version))) {
				return false;
			}

			// The device-id row copies its title, which holds the observed UUID, to the clipboard.
			if (preference.getKey() != null && preference.getKey().equalsIgnoreCase("galvenor_id")) {
				Lib.get().toClipboard(preference.getTitle().toString());
				Toast.makeText(requireContext(), getString(R.string.Common_Copied), Toast.LENGTH_SHORT).show();
				return true;
			}

			// Only rows without a fragment reach the callback. The others return false so the
			// framework goes on to onPreferenceStartFragment, and the title is cast to String for
			// the callback.
			if (JivoStringUtils.isEmpty(preference.getFragment())) {
				mCallback.onNestedPreferenceSelected(preference.getKey(), (String) preference.getTitle());
				return false;
			}
			return false;
		}

		@Override
		public void showValue(String soundSettingsKey, String ringtoneForKey) {

		}

		@Nullable @Override
		public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
			View view = super.onCreateView(inflater, container, savedInstanceState);
			view.setBackgroundResource(R.drawable.bg_main);
			// Keeps the device-id row's title in step with the observed UUID for as long as the
			// view lives.
			JivoApplication.mGalvenorDeviceUUID.observe(getViewLifecycleOwner(), s -> {
				CustomListPreferences galvenorPreference = findPreference("galvenor_id");
				if (galvenorPreference != null) {
					galvenorPreference.setTitle(s);
				}
			});
			return view;
		}

		@Override
		public void onResume() {
			super.onResume();
			// Expects the version row to exist in the XML; its title formats the app version with
			// the inner version converted to a string.
			CustomListPreferences version
				= findPreference(getString(R.string.prefs_key_version));
			version.setTitle(
				getString(R.string.app_settings_formatter, JivoApplication.get().getAppVersion(),
					"" + JivoApplication.get().getAppVersionInner())
			);

			try {
				if (getActivity() instanceof AppCompatActivity) {
					((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(R.string.Menu_Preferences);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			CustomListPreferences galvenorId = findPreference("galvenor_id");
			if (galvenorId != null) {
				// Hidden on every resume, though the observer above still keeps its title current.
				galvenorId.setVisible(false);

			}
			final Activity activity = getActivity();
			if (activity != null) {
				if (!mTargetHandled) {
					final Intent intent = activity.getIntent();
					final String target = intent.getStringExtra(EXTRA_TARGET);
					if (target != null && target.equals(TARGET_AI_SETTINGS)) {
						final View view = getView();
						if (view != null) {
							// Clicks after 500 ms, and only when the AI row is visible; if it is
							// hidden, mTargetHandled stays false and the next resume tries again.
							view.postDelayed(() -> {
								Preference aiAssistant = findPreference("ai_assistant");
								if (aiAssistant != null && aiAssistant.isVisible()) {
									mTargetHandled = true;
									aiAssistant.performClick();
								}
							}, 500L);
						}
					}
				}
			}
		}

		@Override
		public boolean onPreferenceChange(Preference preference, Object value) {
			// Returning true lets the framework store the switch's new value.
			return true;
		}
	}

	@Override
	public int getLayoutResInt() {
		return R.layout.act_settings;
	}

	@Override
	protected boolean shouldCloseOnCall(Intent intent) {
		return false;
	}

	/**
	 * Records the theme id so that onCreate can apply it again after the day/night mode is
	 * applied.
	 */
	@Override
	public void setTheme(final int resid) {
		super.setTheme(resid);
		this.mThemeId = resid;
	}
}
