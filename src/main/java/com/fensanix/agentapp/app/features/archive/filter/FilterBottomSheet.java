/*
 * A bottom-sheet filter form for the archive, built from several rows, one per criterion (channel,
 * topic, type, operator, time, status, reminder), plus a search field. Its working SearchParams
 * lives in the activity-scoped FilterViewModel, so child picker dialogs can write into the same
 * object and then call back through onActivityResult. Each resume rebuilds the adapters, loads
 * them from that stored params object, and refreshes every row's hint text. Pausing merges the
 * current selections into a fresh copy and stores it, unless the sheet was closed with the back
 * button. Apply merges the selections the same way, logs analytics events and pushes the result to
 * ArchiveViewModel.
 */
package com.fensanix.agentapp.app.features.archive.filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.analytics.Announcement;
import com.fensanix.agentapp.app.analytics.Herald;
import com.fensanix.agentapp.app.databinding.FragmentFilterBinding;
import com.fensanix.agentapp.app.features.archive.ArchiveViewModel;
import com.fensanix.agentapp.app.features.archive.SearchParams;
import com.fensanix.agentapp.app.features.archive.combiner.ChannelParamCombine;
import com.fensanix.agentapp.app.features.archive.combiner.OperatorParamCombine;
import com.fensanix.agentapp.app.features.archive.combiner.ReminderParamCombine;
import com.fensanix.agentapp.app.features.archive.combiner.StatusParamCombiner;
import com.fensanix.agentapp.app.features.archive.combiner.TimeParamCombiner;
import com.fensanix.agentapp.app.features.archive.combiner.TopicParamCombine;
import com.fensanix.agentapp.app.features.archive.combiner.TypeParamCombine;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.ui.AbstractBottomSheetDialog;
import com.fensanix.agentapp.app.ui.NotDismissAutoCompleTextView;
import com.fensanix.agentapp.app.util.JivoDateUtils;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.fensanix.agentapp.app.util.LayoutWrapContentUpdater;
import com.fensanix.mobile.model.pojo.rmo.WidgetInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import repository.model.Topic;

import ui.topics.GetTopic;

public class FilterBottomSheet extends AbstractBottomSheetDialog {
    /**
     * Set by dismissAllowingStateLoss; while it is true, onPause stops saving the in-progress
     * selection, so a sheet closed with back leaves nothing stored.
     */
    boolean needOverride = false;
    /**
     * Request codes the child dialogs return through setTargetFragment; onActivityResult uses them
     * to choose which row to refresh.
     */
    private static final int CODE_REQUEST_TIME = 102;
    private static final int CODE_REQUEST_OPERATOR = 103;
    private static final int CODE_REQUEST_CHANNEL = 104;
    private static final int CODE_REQUEST_TYPE = 105;
    private static final int CODE_REQUEST_REMINDER = 106;
    private FragmentFilterBinding mBinding;
    private TypeSpinnerAdapter typeSpinnerAdapter;
    private ChannelSpinnerAdapter channelSpinnerAdapter;
    private ReminderSpinnerAdapter reminderSpinnerAdapter;
    private OperatorSpinnerAdapter operatorSpinnerAdapter;
    private TopicSpinnerAdapter topicSpinnerAdapter;
    private TimeAdapter timeAdapter;
    private StatusAdapter statusAdapter;
    private ArchiveViewModel archiveViewModel;
    private FilterViewModel filterViewModel;
    /**
     * Result of the topic picker. A negative id is ignored, 0 clears the topic filter and a
     * positive id becomes the only selected topic; for example, 7 gives [7] and 0 gives [].
     */
    private final ActivityResultLauncher<Long> mGetTopic = registerForActivityResult(new GetTopic(), topicId -> {
        if (topicId >= 0) {
            List<Long> l = new ArrayList<>();
            if (topicId > 0) l.add(topicId);
            filterViewModel.getParam().setTopicIds(l);
            determineTopicText();
        }
    });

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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding = FragmentFilterBinding.bind(view);

        mBinding.filterReminder.setVisibility(View.GONE);

        mBinding.filterBack.setOnClickListener(v -> dismissAllowingStateLoss());
        mBinding.filterChannel.setOnClickListener(v -> showChannelPicker());
        mBinding.filterTypes.setOnClickListener(v -> showTypePicker());
        mBinding.filterOperators.setOnClickListener(v -> showOperatorPicker());
        mBinding.filterReminder.setOnClickListener(v -> onReminderClick());
        mBinding.filterTime.setOnTouchListener(this::onClick);
        mBinding.filterStatus.setOnTouchListener(this::onStatusClick);
        mBinding.filterTopic.setOnClickListener(v -> showTopicPicker());

        mBinding.filterApply.setOnClickListener(v -> applyFilter());
        mBinding.filterReset.setOnClickListener(v -> initWithParams(new SearchParams()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Rows refresh only on RESULT_OK. The time branch reads the range from the Intent extras,
        // falling back to 0, while the other branches re-read the shared params that the child
        // dialog already updated, so they do not need data, which the operator dialog passes as
        // null.
        if (CODE_REQUEST_TIME == requestCode && resultCode == Activity.RESULT_OK)
            timeAdapter.setTimeSelected(data.getLongExtra("result_from", 0), data.getLongExtra("result_to", 0));
        else if (CODE_REQUEST_OPERATOR == requestCode && resultCode == Activity.RESULT_OK)
            determineOperatorText();
        else if (CODE_REQUEST_CHANNEL == requestCode && resultCode == Activity.RESULT_OK)
            determineChannelText();
        else if (CODE_REQUEST_TYPE == requestCode && resultCode == Activity.RESULT_OK)
            determineTypeText();
        else if (CODE_REQUEST_REMINDER == requestCode && resultCode == Activity.RESULT_OK)
            determineReminderText();
        super.onActivityResult(requestCode, resultCode, data);

    }

    private void showTypePicker() {
        TypeBottomSheetDialog typeBottomSheetDialog = new TypeBottomSheetDialog();
        typeBottomSheetDialog.setTargetFragment(this, CODE_REQUEST_TYPE);
        typeBottomSheetDialog.show(getFragmentManager(), typeBottomSheetDialog.getClass().getName());
    }

    private void showChannelPicker() {
        ChannelBottomSheetDialog channelBottomSheetDialog = new ChannelBottomSheetDialog();
        channelBottomSheetDialog.setTargetFragment(this, CODE_REQUEST_CHANNEL);
        channelBottomSheetDialog.show(getFragmentManager(), channelBottomSheetDialog.getClass().getName());
    }

    private void showTimePicker() {
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance();
        datePickerDialog.setTargetFragment(this, CODE_REQUEST_TIME);
        datePickerDialog.show(getFragmentManager(), datePickerDialog.getClass().getName());
        mBinding.filterTime.manualHide();
    }

    private void showOperatorPicker() {
        OperatorBottomSheetDialog operatorBottomSheetDialog = new OperatorBottomSheetDialog();
        operatorBottomSheetDialog.setTargetFragment(this, CODE_REQUEST_OPERATOR);
        operatorBottomSheetDialog.show(getFragmentManager(), operatorBottomSheetDialog.getClass().getName());
    }

    /**
     * The picker takes one id as its starting selection: the first stored topic, or 0 when none is
     * selected.
     */
    private void showTopicPicker() {
        List<Long> selectedItems = filterViewModel.getParam().getTopicIds();
        if (selectedItems.isEmpty())
            mGetTopic.launch(0L);
        else
            mGetTopic.launch(selectedItems.get(0));
    }

    private void determineTimeText() {
        List<TimeAdapter.TimeInfo> selectedItems = timeAdapter.getSelectedItems();
        String combine = new TimeParamCombiner().toString(getResources(), selectedItems, -1);
        mBinding.filterTime.setHint(combine);
        mBinding.filterTime.manualHide();
        LayoutWrapContentUpdater.resetViewHeightToWrapContent(mBinding.filterTime);
    }

    private void determineStatusText() {
        List<StatusAdapter.StatusInfo> selectedItems = statusAdapter.getSelectedItems();
        String combine = new StatusParamCombiner().toString(getResources(), selectedItems);
        mBinding.filterStatus.setHint(combine);
        mBinding.filterStatus.manualHide();
        LayoutWrapContentUpdater.resetViewHeightToWrapContent(mBinding.filterStatus);
    }

    /**
     * The operator dialog writes its choice straight into filterViewModel's params, so the adapter
     * is re-initialised from them before the hint is built; the adapter's total count is passed
     * along with the selection.
     */
    private void determineOperatorText() {
        OperatorSpinnerAdapter adapter = operatorSpinnerAdapter;
        adapter.initParam(filterViewModel.getParam());
        List<IOperatorInfo> selectedItems = adapter.getSelectedItems();
        String combine = new OperatorParamCombine().toString(getResources(), selectedItems, adapter.getCount());
        mBinding.filterOperators.setHint(combine);
        LayoutWrapContentUpdater.resetViewHeightToWrapContent(mBinding.filterOperators);
    }

    private void determineTypeText() {
        typeSpinnerAdapter.initParam(filterViewModel.getParam());
        List<TypeHolder> selectedItems = typeSpinnerAdapter.getSelectedItems();
        String combine = new TypeParamCombine().toString(getResources(), selectedItems);
        mBinding.filterTypes.setHint(combine);
        LayoutWrapContentUpdater.resetViewHeightToWrapContent(mBinding.filterTypes);
    }

    private void determineChannelText() {
        ChannelSpinnerAdapter channelAdapter = channelSpinnerAdapter;
        channelAdapter.initParam(filterViewModel.getParam());
        List<WidgetInfo> selectedItems = channelAdapter.getSelectedItems();
        String combine = new ChannelParamCombine().toString(getResources(), selectedItems, channelAdapter.getCount());
        mBinding.filterChannel.setHint(combine);
        LayoutWrapContentUpdater.resetViewHeightToWrapContent(mBinding.filterChannel);
    }

    private void determineReminderText() {
        reminderSpinnerAdapter.initParam(filterViewModel.getParam());
        List<ReminderHolder> selectedItems = reminderSpinnerAdapter.getSelectedItems();
        String combine = new ReminderParamCombine().toString(getResources(), selectedItems);
        mBinding.filterReminder.setHint(combine);
        LayoutWrapContentUpdater.resetViewHeightToWrapContent(mBinding.filterReminder);
    }

    private void determineTopicText() {
        topicSpinnerAdapter.initParam(filterViewModel.getParam());
        List<Topic> selectedItems = topicSpinnerAdapter.getSelectedItems();
        String combine = new TopicParamCombine().toString(getResources(), selectedItems, topicSpinnerAdapter.getCount());
        mBinding.filterTopic.setHint(combine);
        LayoutWrapContentUpdater.resetViewHeightToWrapContent(mBinding.filterTopic);
    }

    private void onReminderClick() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null)
            return;
        ReminderBottomSheetDialog reminder = new ReminderBottomSheetDialog();
        reminder.setTargetFragment(this, CODE_REQUEST_REMINDER);
        reminder.show(fragmentManager, reminder.getClass().getName());
    }

    /**
     * Consumes every touch event and acts only on ACTION_UP. The drop-down opens unless it is
     * already showing or was dismissed less than 1000 ms ago, so the tap that closed it does not
     * reopen it at once. Example: dismissed at 10,000 and tapped at 10,600 gives 11,000 < 10,600,
     * which is false, so nothing opens.
     */
    private boolean onClick(View v, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP)
            return true;

        NotDismissAutoCompleTextView notDismissACTV = (NotDismissAutoCompleTextView) v;
        if (!notDismissACTV.isPopupShowing() && (notDismissACTV.getLastDismissTime() + TimeUnit.SECONDS.toMillis(1)) < System.currentTimeMillis())
            notDismissACTV.showDropDown();
        return true;
    }

    private boolean onStatusClick(View v, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP)
            return true;

        NotDismissAutoCompleTextView notDismissACTV = (NotDismissAutoCompleTextView) v;
        if (!notDismissACTV.isPopupShowing() && (notDismissACTV.getLastDismissTime() + TimeUnit.SECONDS.toMillis(1)) < System.currentTimeMillis())
            notDismissACTV.showDropDown();
        return true;
    }

    /**
     * Works on a copy so the stored params stay untouched. combineParams writes in the raw query,
     * which is then dropped when it is shorter than 4 characters: "abc" becomes null, while "abcd"
     * is kept.
     */
    private void applyFilter() {
        SearchParams archiveParam = SearchParams.makeCopy(filterViewModel.getParam());
        combineParams(archiveParam);
        if (mBinding.filterSearch.getQuery().toString().length() < 4)
            archiveParam.setSearchQuery(null);
        analytics(archiveParam);
        archiveViewModel.setSearchParam(archiveParam);
        dismiss();
    }

    /**
     * Sends no events for default params. Each event is sent only for the criteria that are set,
     * and agent and channel counts come from the array lengths.
     */
    private void analytics(SearchParams searchParams) {
        if (searchParams.isDefault()) return;

        if (!JivoStringUtils.isEmpty(searchParams.getNonCall()) || !JivoStringUtils.isEmpty(searchParams.getNonChat()) || searchParams.getCallTypes() != null || searchParams.getChatTypes() != null) {
            Herald.announce(Announcement.FILTER_TYPE);
        }

        if (searchParams.getAgentIds() != null) {
            Herald.announce(Announcement.FILTER_AGENTS.copy().numValue1(searchParams.getAgentIds().length));
        }

        if (searchParams.getChannelIds() != null) {
            Herald.announce(Announcement.FILTER_CHANNELS.copy().numValue1(searchParams.getChannelIds().length));
        }

        if (searchParams.getFrom() != null || searchParams.getTo() != null) {
            // A missing bound is filled from the other one, so a single date gives a range of one
            // day on both ends. The first figure is measured from now to the later bound.
            long from = searchParams.getFrom() != null ? searchParams.getFrom() : searchParams.getTo();
            long to = searchParams.getTo() != null ? searchParams.getTo() : searchParams.getFrom();
            int daysFromSearchToToday = JivoDateUtils.daysBetweenDates(System.currentTimeMillis(), from > to ? from : to);
            int dateRange = JivoDateUtils.daysBetweenDates(from, to);
            Herald.announce(Announcement.FILTER_PERIOD.copy().numValue1(daysFromSearchToToday).numValue2(dateRange));
        }

        if (searchParams.getReminderTypes() != null) {
            int types = searchParams.getReminderTypes().length;
            // The reminder count is reported only when it is 1 to 3.
            if (types > 0 && types < 4) {
                Herald.announce(Announcement.FILTER_REMINDERS.copy().numValue1(types));
            }
        }
    }

    /**
     * Each combiner writes its adapter's selection into param. Operators are absent here because
     * OperatorBottomSheetDialog combines them directly into filterViewModel's params, which the
     * callers' copies already carry.
     */
    private void combineParams(SearchParams param) {
        new TypeParamCombine().combine(param, typeSpinnerAdapter.getSelectedItems());
        new ReminderParamCombine().combine(param, reminderSpinnerAdapter.getSelectedItems());
        new ChannelParamCombine().combine(param, channelSpinnerAdapter.getSelectedItems());
        new TopicParamCombine().combine(param, topicSpinnerAdapter.getSelectedItems());
        new TimeParamCombiner().combine(param, timeAdapter.getSelectedItems());
        new StatusParamCombiner().combine(param, statusAdapter.getSelectedItems());
        param.setSearchQuery(mBinding.filterSearch.getQuery().toString());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the dismiss listeners, which use mBinding, before the binding is dropped.
        mBinding.filterTime.setOnDismissListener(null);
        mBinding.filterStatus.setOnDismissListener(null);
        mBinding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both view models are scoped to the activity, so the child dialogs that call
        // ViewModelProviders.of(getActivity()) get these same instances.
        archiveViewModel = ViewModelProviders.of(getActivity()).get(ArchiveViewModel.class);
        filterViewModel = ViewModelProviders.of(getActivity()).get(FilterViewModel.class);
        // The operator row is visible only while the FilterViewModel permission flag is true.
        filterViewModel.isFilterByAgentsAllow().observe(getViewLifecycleOwner(), isFilterByAgentsAllow -> {
            mBinding.filterOperators.setVisibility(isFilterByAgentsAllow ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_filter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no stored params (on first open, or after back cleared them), the archive's current
        // search params are used instead.
        SearchParams param = filterViewModel.getParam();

        if (param == null) {
            param = archiveViewModel.getSearchParam();
        }

        initAdapterData();
        initWithParams(param);
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Back clears the working params, so the next opening starts again from the archive's
        // params, and it blocks onPause from saving them again.
        super.dismissAllowingStateLoss();
        filterViewModel.setParams(null);
        needOverride = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the current selections, for example while the topic picker activity covers the
        // sheet, so that onResume can restore them.
        if (!needOverride) {
            SearchParams ourParam = SearchParams.makeCopy(filterViewModel.getParam());
            combineParams(ourParam);
            filterViewModel.setParams(ourParam);
        }
    }

    /**
     * Called on every resume, so the adapters are recreated with fresh data from ArchiveViewModel.
     * The lists that have no source there get null.
     */
    private void initAdapterData() {
        Context context = getContext();
        channelSpinnerAdapter = new ChannelSpinnerAdapter(context);
        topicSpinnerAdapter = new TopicSpinnerAdapter(context);
        typeSpinnerAdapter = new TypeSpinnerAdapter(context);
        operatorSpinnerAdapter = new OperatorSpinnerAdapter(context);
        timeAdapter = new TimeAdapter(context);
        // The time and status adapters call back into this sheet to refresh their hints when their
        // selection changes. The time adapter's range option opens the date picker.
        timeAdapter.setListener(this::determineTimeText);
        timeAdapter.setOnTimeRange(this::showTimePicker);
        statusAdapter = new StatusAdapter(context);
        statusAdapter.setListener(this::determineStatusText);
        reminderSpinnerAdapter = new ReminderSpinnerAdapter(context);

        // Records the dismissal times that onClick and onStatusClick use for their one-second
        // reopen guard.
        mBinding.filterTime.setOnDismissListener(() -> mBinding.filterTime.setLastTimeDismiss(System.currentTimeMillis()));
        mBinding.filterStatus.setOnDismissListener(() -> mBinding.filterStatus.setLastTimeDismiss(System.currentTimeMillis()));
        mBinding.filterTime.setAdapter(timeAdapter);
        mBinding.filterStatus.setAdapter(statusAdapter);

        channelSpinnerAdapter.setData(archiveViewModel.getWidgets());
        topicSpinnerAdapter.setData(archiveViewModel.getTopics());
        typeSpinnerAdapter.setData(null);
        operatorSpinnerAdapter.setData(archiveViewModel.getOperators());
        timeAdapter.setData(null);
        statusAdapter.setData(null);
        reminderSpinnerAdapter.setData(null);
    }

    private void initWithParams(SearchParams param) {
        // A copy is stored, so later combining never changes the caller's object, such as the
        // archive's params or the blank params passed in by reset.
        filterViewModel.setParams(SearchParams.makeCopy(param));
        channelSpinnerAdapter.initParam(param);
        determineChannelText();

        topicSpinnerAdapter.initParam(param);
        determineTopicText();

        typeSpinnerAdapter.initParam(param);
        determineTypeText();

        operatorSpinnerAdapter.initParam(param);
        determineOperatorText();

        timeAdapter.initParam(param);
        determineTimeText();

        statusAdapter.initParam(param);
        determineStatusText();

        reminderSpinnerAdapter.initParam(param);
        determineReminderText();

        // false only fills in the query text and does not submit it.
        mBinding.filterSearch.setQuery(param.getSearchQuery(), false);
    }
}
