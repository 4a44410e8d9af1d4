/*
 * Lets the user pick an operator and returns the choice to the caller that started this screen for
 * a result. onCreate reads the chat id, client id and for-calls flag, initializes
 * OperatorSelectViewModel, and feeds its list into an OperatorAdapter whose search matches name or
 * email. An adapter data observer shows a blocking dialog that closes the screen when the
 * unfiltered list is empty, and dismisses it if operators appear later. Tapping a row sets
 * RESULT_OK with the operator, chat and client ids and finishes.
 */
package com.fensanix.agentapp.app.team;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.interfaces.model.client.IChatData;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.ui.BaseActivity;
import com.fensanix.agentapp.app.ui.JivoDialog;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.fensanix.agentapp.app.util.JivoViewUtils;

import java.util.List;

public class OperatorSelectActivity extends BaseActivity {
	/**
	 * Intent extra keys written by forResultIntent and read in onCreate and onOperatorSelected.
	 */
	private static final String ARG_CLIENT_ID = "arg_client_id";
	private static final String ARG_CHAT_ID = "arg_chat_id";
	private static final String ARG_REMOVE_ATTENDED = "arg_ignored_ids";
	private static final String ARG_FOR_CALLS = "arg_for_calls";
	/**
	 * Result extra keys the caller reads; the chat and client ids echo the launch values.
	 */
	public static final String RESULT_OPERATOR_ID = "result_operator_id";
	public static final String RESULT_CHAT_ID = "result_chat_id";
	public static final String RESULT_CLIENT_ID = "result_client_id";
	RecyclerView recyclerView;
	Toolbar toolbar;
	OperatorSelectViewModel viewModel;
	private SearchView searchView;
	private RecyclerView.AdapterDataObserver adapterDataObserver;
	private Dialog dialog;

	/**
	 * The ids are boxed, so they go through the Serializable overload of putExtra. getIntExtra
	 * still reads them, and a null id comes back as the default 0.
	 */
	public static Intent forResultIntent(Context context, Integer id, Integer client_id, boolean removeAttended, boolean forCalls) {
		Intent intent = new Intent(context, OperatorSelectActivity.class);
		intent.putExtra(ARG_CHAT_ID, id);
		intent.putExtra(ARG_CLIENT_ID, client_id);
		intent.putExtra(ARG_REMOVE_ATTENDED, removeAttended);
		intent.putExtra(ARG_FOR_CALLS, forCalls);
		return intent;
	}

	/**
	 * Always launches the transfer variant, because forCalls is fixed to false.
	 */
	public static void startForResult(int code, Integer id, Integer client_id, boolean removeAttended, Activity context) {
		context.startActivityForResult(forResultIntent(context, id, client_id, removeAttended, false), code);
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		recyclerView = findViewById(R.id.act_operator_select_recycler);
		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// The view model outlives configuration changes, and its init ignores every call after the
		// first, so a rotation keeps the existing sources.
		viewModel = ViewModelProviders.of(this).get(OperatorSelectViewModel.class);
		Intent intent = getIntent();
		int chatId = intent.getIntExtra(ARG_CHAT_ID, 0);
		int clientId = intent.getIntExtra(ARG_CLIENT_ID, 0);
		boolean forCalls = intent.getBooleanExtra(ARG_FOR_CALLS, false);
		viewModel.init(new FakeInjector(), clientId, chatId, forCalls);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));

		OperatorAdapter adapter = new OperatorAdapter((info, s) -> JivoStringUtils.safeContains(info.getName(), s) || JivoStringUtils.safeContains(info.getEmail(), s), this::onOperatorSelected);
		recyclerView.setAdapter(adapter);
		// onChanged fires on every notifyDataSetChanged from setData or filter. It checks
		// getOriginalCount rather than the item count, so a search with no matches never raises
		// the dialog; only an empty list from the view model does. The dialog field stops a second
		// dialog from stacking.
		adapter.registerAdapterDataObserver(adapterDataObserver = new RecyclerView.AdapterDataObserver() {
			@Override public void onChanged() {
				if (adapter.getOriginalCount() == 0 && dialog == null) {
					String message = JivoApplication.get().getString(R.string.Details_Transfer_NoOperators);
					// The dialog cannot be cancelled by back or outside taps, so its callback,
					// which finishes the activity, is the only way out.
					dialog = JivoDialog.showInform(OperatorSelectActivity.this, message, () -> finish(), false);
					dialog.setCanceledOnTouchOutside(false);
					dialog.setCancelable(false);
				} else if (adapter.getOriginalCount() != 0 && dialog != null && dialog.isShowing()) {
					dialog.dismiss();
					dialog = null;
				}
			}
		});

		initToolbar();

		// Observed after the adapter is attached, because updateUi casts the recycler's adapter to
		// OperatorAdapter.
		viewModel.getOperatorList().observe(this, this::updateUi);
		viewModel.getChat().observe(this, this::updateChat);
	}

	/**
	 * Dismissing the dialog here keeps it from staying attached to the destroyed window.
	 */
	@Override protected void onDestroy() {
		super.onDestroy();
		if (recyclerView.getAdapter() != null) {
			recyclerView.getAdapter().unregisterAdapterDataObserver(adapterDataObserver);
		}
		viewModel.getOperatorList().removeObservers(this);
		viewModel.getChat().removeObservers(this);
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	private void updateChat(IChatData chatData) {
		// A removed chat marks the result as cancelled; the screen itself stays open.
		if (chatData.isRemoved()) {
			setResult(Activity.RESULT_CANCELED);
		}
	}
	private void initToolbar() {
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		TextView title = JivoViewUtils.getActionBarTitle(toolbar);
		if (title != null) {
			// getDimension returns pixels, hence the pixel unit. When the title view is absent,
			// the default size stays.
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_big));
		}
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	private void onOperatorSelected(IOperatorInfo info) {
		Intent intent = new Intent();
		intent.putExtra(RESULT_OPERATOR_ID, info.getId());
		// Chat and client ids are read again from the launching intent, so the caller can match
		// the result to its request. Missing ids come back as 0.
		intent.putExtra(RESULT_CHAT_ID, getIntent().getIntExtra(ARG_CHAT_ID, 0));
		intent.putExtra(RESULT_CLIENT_ID, getIntent().getIntExtra(ARG_CLIENT_ID, 0));

		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	private void updateUi(List<IOperatorInfo> resources) {
		((OperatorAdapter) recyclerView.getAdapter()).setData(resources);
	}

	private void onSearch(String search) {
		((OperatorAdapter) recyclerView.getAdapter()).filter(search);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_search, menu);

		final MenuItem searchViewItem = menu.findItem(R.id.action_search);
		if (searchViewItem != null) {
			searchView = (SearchView) searchViewItem.getActionView();
			// Submit and every text change both refilter, so the list narrows with each keystroke.
			// Returning false leaves SearchView's default handling in place.
			searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
				@Override
				public boolean onQueryTextSubmit(String s) {
					onSearch(s);
					return false;
				}

				@Override
				public boolean onQueryTextChange(String s) {
					onSearch(s);
					return false;
				}
			});

			MenuItemCompat.setOnActionExpandListener(searchViewItem,
					new MenuItemCompat.OnActionExpandListener() {
						// The hint is set each time the search action expands. Returning true from
						// both callbacks lets the action expand and collapse.
						@Override
						public boolean onMenuItemActionExpand(MenuItem item) {
							searchView.setQueryHint(getResources().getString(
									R.string.Common_Search));
							return true;
						}

						@Override
						public boolean onMenuItemActionCollapse(MenuItem item) {
							return true;
						}
					});
		}
		return super.onCreateOptionsMenu(menu);
	}


	@Override
	public int getLayoutResInt() {
		return R.layout.act_operator_select;
	}

	@Override
	protected boolean shouldCloseOnCall(Intent intent) {
		return false;
	}
}
