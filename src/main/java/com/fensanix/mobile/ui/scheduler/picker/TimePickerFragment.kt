/*
 * Shows a dialog with two snapping lists, one of start hours and one of end hours, kept in step
 * with TimePickerViewModel. The view model supplies the hour lists, the title, the accept button
 * state and the target positions. The fragment scrolls a list to its target only when it is not
 * already showing it. When a list stops scrolling, its first fully visible position goes back to
 * the view model, along with whether the other list is idle. Accept saves the period through the
 * view model and closes the dialog, and the day id from the navigation arguments is passed in
 * last.
 */
package com.fensanix.mobile.ui.scheduler.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fensanix.agentapp.app.databinding.FragmentTimePickerBinding
import com.fensanix.mobile.R
import com.fensanix.mobile.support.viewmodel.ViewModelFactory
import dagger.android.support.DaggerDialogFragment
import javax.inject.Inject

class TimePickerFragment : DaggerDialogFragment() {

    @Inject
    lateinit var endAdapter: TimePickerAdapter

    @Inject
    lateinit var startAdapter: TimePickerAdapter

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<TimePickerViewModel>

    val args: TimePickerFragmentArgs by navArgs()
    /**
     * Created on first use, so it must not be read before viewModelFactory has been injected;
     * ViewModelProvider returns the same instance for this fragment while it is retained.
     */
    val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[TimePickerViewModel::class.java]
    }
    private val binding: FragmentTimePickerBinding by viewBinding(CreateMethod.BIND)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return view ?: inflater.inflate(R.layout.fragment_time_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both adapters are filled here once per view creation; this fragment calls setItems
        // nowhere else.
        startAdapter.setItems(viewModel.getStartHoursList())
        endAdapter.setItems(viewModel.getEndHoursList())

        viewModel.dayName.observe(viewLifecycleOwner) { dayName ->
            if (!dayName.isNullOrBlank()) {
                binding.title.text = dayName
            } else {
                binding.title.setText(R.string.TimePicker_ForAllDays)
            }
        }

        viewModel.startPosition.observe(viewLifecycleOwner) { startPosition ->
            val position = binding.recyclerStartView.getPosition()
            // Scrolling only when the list shows a different item means a position the user just
            // snapped to and reported back does not cause a second scroll.
            if (startPosition == null || position != startPosition) {
                binding.recyclerStartView.scrollToPosition(startPosition!!)
            }
        }

        viewModel.endPosition.observe(viewLifecycleOwner) { endPosition ->
            val position = binding.recyclerEndView.getPosition()
            if (endPosition == null || position != endPosition) {
                binding.recyclerEndView.scrollToPosition(endPosition!!)
            }
        }

        viewModel.acceptEnabled.observe(viewLifecycleOwner) { enabled ->
            binding.accept.isEnabled = enabled == true
        }

        binding.recyclerStartView.apply {
            // The snap helper settles the list so that one item lines up, and getPosition then
            // takes the first fully visible item as the selection.
            LinearSnapHelper().attachToRecyclerView(this)
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = startAdapter
            // The listener registers itself in its constructor, so the instance need not be kept;
            // the callback gets true once scrolling has stopped.
            TimePickerScrollListener(this) { scrollState ->
                viewModel.setScrollState(0, !scrollState)

                // The snapped position is taken only once this list has stopped scrolling
                val position = this.getPosition()
                // -1 means no item is fully visible, for example while the list is empty, so
                // nothing is reported.
                if (scrollState && position != -1) {
                    // The second argument tells the view model whether the end list is also at
                    // rest.
                    viewModel.handleStartPosition(position, binding.recyclerEndView.scrollState == RecyclerView.SCROLL_STATE_IDLE)
                }
            }
        }

        binding.recyclerEndView.apply {
            LinearSnapHelper().attachToRecyclerView(this)
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = endAdapter
            TimePickerScrollListener(this) { scrollState ->
                viewModel.setScrollState(1, !scrollState)

                // The snapped position is taken only once this list has stopped scrolling
                val position = this.getPosition()
                if (scrollState && position != -1) {
                    viewModel.handleEndPosition(position, binding.recyclerStartView.scrollState == RecyclerView.SCROLL_STATE_IDLE)
                }
            }
        }

        binding.cancel.setOnClickListener { dismiss() }
        binding.accept.setOnClickListener {
            // The period is stored before the dialog closes.
            viewModel.setDayPeriod()
            dismiss()
        }

        // The day id comes from the navigation arguments and is 0 when none was passed.
        viewModel.setDayId(args.dayId)
    }

    private fun RecyclerView.getPosition(): Int {
        // Assumes a LinearLayoutManager, as set on both lists above; any other manager makes this
        // cast throw.
        return (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes every scroll listener on both lists, including the snap helpers' and the
        // TimePickerScrollListener instances added in onViewCreated.
        binding.recyclerStartView.clearOnScrollListeners()
        binding.recyclerEndView.clearOnScrollListeners()
    }

}
