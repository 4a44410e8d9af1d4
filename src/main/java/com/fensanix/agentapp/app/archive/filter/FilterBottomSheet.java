/*
 * Bottom sheet where the user builds archive search parameters from channel, type, operator and
 * time pickers plus a text query, then hands them to ArchiveViewModel. The unapplied draft lives
 * in FilterViewModel at activity scope. onResume starts from that draft, or from the archive's
 * current params when there is none, rebuilds all four adapters and refreshes every hint text.
 * onPause writes the combined selections back, unless the sheet was closed through
 * dismissAllowingStateLoss. Child pickers are shown with this fragment as target, and
 * onActivityResult reloads the matching adapter from the draft. Apply copies the draft, merges the
 * selections, sends analytics and stores the result in ArchiveViewModel.
 */
package com.fensanix.agentapp.app.archive.filter;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.analytics.Announcement;
import com.fensanix.agentapp.app.analytics.Herald;
import com.fensanix.agentapp.app.archive.ArchiveViewModel;
import com.fensanix.agentapp.app.archive.SearchParams;
import com.fensanix.agentapp.app.archive.combiner.ChannelParamCombine;
import com.fensanix.agentapp.app.archive.combiner.OperatorParamCombine;
import com.fensanix.agentapp.app.archive.combiner.TimeParamCombiner;
import com.fensanix.agentapp.app.archive.combiner.TypeParamCombine;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.interfaces.model.server.WidgetInfo;
import com.fensanix.agentapp.app.ui.AbstractBottomSheetDialog;
import com.fensanix.agentapp.app.ui.NotDismissAutoCompleTextView;
import com.fensanix.agentapp.app.util.JivoDateUtils;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.fensanix.agentapp.app.util.LayoutWrapContentUpdater;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class FilterBottomSheet extends AbstractBottomSheetDialog {

    /**
     * Request codes passed with setTargetFragment; onActivityResult uses them to tell which child
     * picker returned.
     */
    private static final int CODE_REQUEST_TIME = 102;
    private static final int CODE_REQUEST_OPERATOR = 103;
    private static final int CODE_REQUEST_CHANNEL = 104;
    private static final int CODE_REQUEST_TYPE = 105;

    @BindView(R.id.filter_channel)
    TextView channelSpinner;

    @BindView(R.id.filter_operators)
    TextView operatorSpinner;

    @BindView(R.id.filter_types)
    TextView typesSpinner;

    /**
     * Unlike the other three pickers, time is a dropdown whose opening is driven by the onClick
     * touch handler below.
     */
    @BindView(R.id.filter_time)
    NotDismissAutoCompleTextView timeSpinner;

    @BindView(R.id.filter_search)
    SearchView searchView;

    private Unbinder bind;
    private FilterViewModel filterViewModel;
    private ArchiveViewModel archiveViewModel;
    private ChannelSpinnerAdapter channelSpinnerAdapter;
    private OperatorSpinnerAdapter operatorSpinnerAdapter;
    private TypeSpinnerAdapter typeSpinnerAdapter;
    private TimeAdapter timeAdapter;

    @OnClick(R.id.filter_back)
    public void onBack(){
        // dismissAllowingStateLoss is overridden below to clear the draft, so backing out discards
        // unapplied changes.
        dismissAllowingStateLoss();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only binds views here; the adapters need the view models fetched in onStart, so they are
        // built in onResume.
        bind = ButterKnife.bind(this, view);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The time picker returns its range as long extras "result_from" and "result_to", and each
        // reads as 0 when absent.
        boolean result = requestCode == CODE_REQUEST_TIME && resultCode == Activity.RESULT_OK;
        if (result) {
            long from = data.getLongExtra("result_from",0);
            long to = data.getLongExtra("result_to",0);
            timeAdapter.setTimeSelected(from,to);
        } else if (requestCode == CODE_REQUEST_OPERATOR && resultCode == Activity.RESULT_OK){
          // The operator, channel and type pickers return no data here; each label is rebuilt from
          // the draft in FilterViewModel.
          determineOperatorText();
        } else if (requestCode == CODE_REQUEST_CHANNEL && resultCode == Activity.RESULT_OK){
            determineChannelText();
        } else if (requestCode == CODE_REQUEST_TYPE && resultCode == Activity.RESULT_OK){
            determineTypeText();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showTypePicker() {
        TypeBottomSheetDialog f = new TypeBottomSheetDialog();
        // The target fragment and request code route this picker's result back to onActivityResult
        // here.
        f.setTargetFragment(this, CODE_REQUEST_TYPE);
        f.show(getFragmentManager(), f.getClass().getName());
    }

    private void showChannelPicker() {
        ChannelBottomSheetDialog f = new ChannelBottomSheetDialog();
        f.setTargetFragment(this, CODE_REQUEST_CHANNEL);
        f.show(getFragmentManager(), f.getClass().getName());
    }

    private void showTimePicker() {
        DatePickerDialog dlg = DatePickerDialog.newInstance();
        dlg.setTargetFragment(this, CODE_REQUEST_TIME);
        dlg.show(getFragmentManager(), dlg.getClass().getName());
        timeSpinner.manualHide();
    }

    private void showOperatorPicker(){
        OperatorBottomSheetDialog dlg = new OperatorBottomSheetDialog();
        dlg.setTargetFragment(this, CODE_REQUEST_OPERATOR);
        dlg.show(getFragmentManager(), dlg.getClass().getName());
    }

    private void determineTimeText(){
        List<TimeAdapter.TimeInfo> selectedItems = timeAdapter.getSelectedItems();
        TimeParamCombiner converter = new TimeParamCombiner();
        // Unlike the operator and channel texts, no adapter count is passed here; -1 goes in its
        // place.
        String text = converter.toString(getResources(),selectedItems,-1);
        timeSpinner.setHint(text);
        timeSpinner.manualHide();
        LayoutWrapContentUpdater.resetViewHeightToWrapContent(timeSpinner);
    }

    private void determineOperatorText() {
        // Reloads the adapter's selection from the draft first, so the label shows what is
        // currently stored there and not a stale selection.
        operatorSpinnerAdapter.initParam(filterViewModel.getParam());
        List<IOperatorInfo> selectedItems = operatorSpinnerAdapter.getSelectedItems();
        OperatorParamCombine converter = new OperatorParamCombine();
        // The adapter's total item count is passed along with the selection, so the combiner sees
        // both the selected and the available operators.
        String text = converter.toString(getResources(),selectedItems,operatorSpinnerAdapter.getCount());
        operatorSpinner.setHint(text);
        LayoutWrapContentUpdater.resetViewHeightToWrapContent(operatorSpinner);
    }

    private void determineTypeText() {
        typeSpinnerAdapter.initParam(filterViewModel.getParam());
        List<TypeHolder> types = typeSpinnerAdapter.getSelectedItems();
        TypeParamCombine converter = new TypeParamCombine();
        String text = converter.toString(getResources(),types);
        typesSpinner.setHint(text);
        LayoutWrapContentUpdater.resetViewHeightToWrapContent(typesSpinner);
    }

    private void determineChannelText() {
        channelSpinnerAdapter.initParam(filterViewModel.getParam());
        List<WidgetInfo> types = channelSpinnerAdapter.getSelectedItems();
        ChannelParamCombine converter = new ChannelParamCombine();
        String text = converter.toString(getResources(),types,channelSpinnerAdapter.getCount());
        channelSpinner.setHint(text);
        LayoutWrapContentUpdater.resetViewHeightToWrapContent(channelSpinner);
    }

    @OnClick(R.id.filter_channel)
    public void onChannelClick() {
        showChannelPicker();
    }

    @OnClick(R.id.filter_types)
    public void onTypeClick() {
        showTypePicker();
    }

    @OnClick(R.id.filter_operators)
    public void onOperatorClick(){
        showOperatorPicker();
    }

    @OnTouch(R.id.filter_time)
    public boolean onClick(View v, MotionEvent event) {
        // Every touch event is consumed by returning true, so the view's own touch handling never
        // runs, and only ACTION_UP may open the dropdown.
        boolean actionUp = event.getAction() == MotionEvent.ACTION_UP;
        if (!actionUp) return true;
        NotDismissAutoCompleTextView spinner = (NotDismissAutoCompleTextView) v;
        if (!spinner.isPopupShowing()) {
            // Opens only if more than one second has passed since the last dismissal: dismissed at
            // t=10000 ms, a tap at 10800 is ignored and one at 11001 opens it. The dismiss
            // listener set in initAdapterData records that time.
            boolean isAbleToShow = spinner.getLastDismissTime() + TimeUnit.SECONDS.toMillis(1) < System.currentTimeMillis();
            if (isAbleToShow) spinner.showDropDown();
        }
        return true;
    }

    @OnClick(R.id.filter_apply)
    public void applyFilter() {
        // Starts from makeCopy of the draft, then overlays the adapters' current selections and
        // the query text.
        SearchParams filterParams = SearchParams.makeCopy(filterViewModel.getParam());
        combineParams(filterParams);
        // Runs after combineParams has set the query, so a query shorter than 4 characters, such
        // as "abc", ends up as null and never reaches the archive search.
        if (searchView.getQuery().toString().length() < 4){
            filterParams.setSearchQuery(null);
        }
        analytics(filterParams);
        archiveViewModel.setSearchParam(filterParams);
        dismiss();
    }

    private void analytics(SearchParams filterParams) {
        // Default params send no events; otherwise the type, agent, channel and period events are
        // each sent only when their own filter is set.
        if (filterParams.isDefault()) return;
        boolean isFilterType = !JivoStringUtils.isEmpty(filterParams.getNonCall())
                || !JivoStringUtils.isEmpty(filterParams.getNonChat())
                || filterParams.getCallTypes() != null || filterParams.getChatTypes() != null;
        if (isFilterType) {
            Herald.announce(Announcement.FILTER_TYPE);
        }
        // combineParams merges no operator selection, so the agent ids counted here are whatever
        // the copied draft already holds.
        if (filterParams.getAgentIds() != null) {
            int length = filterParams.getAgentIds().length;
            Herald.announce(Announcement.FILTER_AGENTS.copy()
                    .numValue1(length));
        }
        if (filterParams.getChannelIds() != null) {
            int length = filterParams.getChannelIds().length;
            Herald.announce(Announcement.FILTER_CHANNELS.copy()
                    .numValue1(length));
        }
        if (filterParams.getFrom() != null && filterParams.getTo() != null) {
            long from = filterParams.getFrom();
            long to = filterParams.getTo();
            // near is the later bound, so ago is measured to the range's newer end even if from
            // and to are reversed, e.g. from=day 10, to=day 3 gives near=day 10.
            long near = from > to ? from : to;
            int ago = JivoDateUtils.daysBetweenDates(System.currentTimeMillis(), near);
            int period = JivoDateUtils.daysBetweenDates(from, to);
            Herald.announce(Announcement.FILTER_PERIOD.copy()
                    .numValue1(ago).numValue2(period));
        }
    }

    @OnClick(R.id.filter_reset)
    public void resetFilter() {
        // Resets the draft, every adapter, the labels and the query text to a fresh SearchParams,
        // but applies nothing; the user must still press apply.
        SearchParams defParams = new SearchParams();
        initWithParams(defParams);
    }

    private void combineParams(SearchParams filterParams) {
        TypeParamCombine paramCombine = new TypeParamCombine();
        paramCombine.combine(filterParams, typeSpinnerAdapter.getSelectedItems());
        ChannelParamCombine channelCombine = new ChannelParamCombine();
        channelCombine.combine(filterParams,channelSpinnerAdapter.getSelectedItems());
        TimeParamCombiner timeCombine = new TimeParamCombiner();
        timeCombine.combine(filterParams, timeAdapter.getSelectedItems());
        // Stores the raw query whatever its length; only applyFilter drops short queries, so the
        // draft saved in onPause keeps them.
        filterParams.setSearchQuery(searchView.getQuery().toString());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dismiss listener is only set on API 17 and above, so it is cleared under the same
        // check before unbind nulls timeSpinner.
        if (timeSpinner != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            timeSpinner.setOnDismissListener(null);
        }
        bind.unbind();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Both are scoped to the activity, so the draft outlives this sheet's views; they must be
        // fetched here, before onResume reads them.
        archiveViewModel = ViewModelProviders.of(getActivity()).get(ArchiveViewModel.class);
        filterViewModel = ViewModelProviders.of(getActivity()).get(FilterViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        SearchParams param = filterViewModel.getParam();
        // A null draft means no unapplied edits, either on first opening or after
        // dismissAllowingStateLoss cleared it, so the archive's applied params are the starting
        // point.
        if (param == null) {
            param = archiveViewModel.getSearchParam();
        }
        // Adapters are rebuilt on every resume, before initWithParams fills them with the chosen
        // params.
        initAdapterData();
        initWithParams(param);
    }

    /**
     * Set once the sheet is closed through dismissAllowingStateLoss, so onPause does not write
     * back the draft that was just cleared; nothing resets it to false.
     */
    boolean needOverride;

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        // Clearing the draft makes the next opening start from the archive's params. applyFilter
        // calls dismiss instead, so this path is reached from onBack.
        filterViewModel.setParams(null);
        needOverride = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!needOverride) {
            // Saves the current selections as the draft, so the next onResume restores them
            // through initWithParams instead of the archive's params.
            SearchParams param = SearchParams.makeCopy(filterViewModel.getParam());
            combineParams(param);
            filterViewModel.setParams(param);
        }
    }

    private void initAdapterData() {
        Context context = getContext();
        channelSpinnerAdapter = new ChannelSpinnerAdapter(context);
        typeSpinnerAdapter = new TypeSpinnerAdapter(context);
        operatorSpinnerAdapter = new OperatorSpinnerAdapter(context);
        timeAdapter = new TimeAdapter(context);
        // setOnDismissListener exists only from API 17, so older devices record no dismiss time
        // for the one-second guard in onClick.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            timeSpinner.setOnDismissListener(() -> timeSpinner.setLastTimeDismiss(System.currentTimeMillis()));
        }
        // Any change reported by the time adapter re-renders the time hint.
        timeAdapter.setListener(() -> determineTimeText());
        timeSpinner.setAdapter(timeAdapter);
        // The adapter's time-range callback opens DatePickerDialog, whose result arrives in
        // onActivityResult under CODE_REQUEST_TIME.
        timeAdapter.setOnTimeRange(() -> showTimePicker());
        channelSpinnerAdapter.setData(archiveViewModel.getWidgets());
        typeSpinnerAdapter.setData(null);
        operatorSpinnerAdapter.setData(archiveViewModel.getOperators());
        timeAdapter.setData(null);
    }

    private void initWithParams(SearchParams params) {
        // The draft must be set first: each determine text method except the time one reloads its
        // adapter from filterViewModel.getParam().
        filterViewModel.setParams(SearchParams.makeCopy(params));
        channelSpinnerAdapter.initParam(params);
        determineChannelText();
        typeSpinnerAdapter.initParam(params);
        determineTypeText();
        operatorSpinnerAdapter.initParam(params);
        determineOperatorText();
        timeAdapter.initParam(params);
        determineTimeText();
        // Passing false only fills in the text and does not submit the query.
        searchView.setQuery(params.getSearchQuery(), false);
    }

    /**
     * The arguments bundle is empty; the sheet takes all its state from the view models.
     */
    public static FilterBottomSheet newInstance() {

        Bundle args = new Bundle();

        FilterBottomSheet fragment = new FilterBottomSheet();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getTheme() {
        return R.style.AppTheme_Float;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_filter;
    }

}
