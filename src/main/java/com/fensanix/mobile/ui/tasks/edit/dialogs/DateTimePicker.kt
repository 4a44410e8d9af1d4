/*
 * Shows either a date picker or a time picker for one epoch-millisecond value and posts the edited
 * value as a fragment result. The companion factories put the mode and the starting millis in the
 * arguments. onCreateDialog reads them and builds the matching platform dialog with this fragment
 * as its listener. onDateSet or onTimeSet then changes only the picked fields and sends the full
 * timestamp under "request_datetime", whichever mode was used.
 */
package com.fensanix.mobile.ui.tasks.edit.dialogs

import android.app.DatePickerDialog
import android.app.DatePickerDialog.OnDateSetListener
import android.app.Dialog
import android.app.TimePickerDialog
import android.app.TimePickerDialog.OnTimeSetListener
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import java.util.Calendar

class DateTimePicker : DialogFragment(), OnDateSetListener, OnTimeSetListener {
	companion object {
		private const val TYPE_DATE = "Date"
		private const val TYPE_TIME = "Time"
		private const val EXTRA_TYPE = "Type"
		private const val EXTRA_DATETIME = "Datetime"

		/**
		 * On confirmation only year, month and day change; the time of day of date is kept.
		 */
		@JvmStatic
		fun selectDate(fragmentManager: FragmentManager, date: Long) {
			DateTimePicker().apply {
				arguments = Bundle().apply {
					putString(EXTRA_TYPE, TYPE_DATE)
					putLong(EXTRA_DATETIME, date)
				}
			}.show(fragmentManager, "dateTimePicker")
		}

		/**
		 * Only hour and minute change; the day and the seconds of date are kept.
		 */
		@JvmStatic
		fun selectTime(fragmentManager: FragmentManager, date: Long) {
			DateTimePicker().apply {
				arguments = Bundle().apply {
					putString(EXTRA_TYPE, TYPE_TIME)
					putLong(EXTRA_DATETIME, date)
				}
			}.show(fragmentManager, "dateTimePicker")
		}
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// Without arguments this falls back to date mode at the current time; arguments without a
		// type give an empty string, which reaches the last branch.
		val (type, datetime) = arguments?.run { getString(EXTRA_TYPE, "") to getLong(EXTRA_DATETIME) }
			?: (TYPE_DATE to System.currentTimeMillis())
		return if (type == TYPE_DATE) {
			val calendar = Calendar.getInstance()
			calendar.timeInMillis = datetime
			val year = calendar[Calendar.YEAR]
			val month = calendar[Calendar.MONTH]
			val day = calendar[Calendar.DAY_OF_MONTH]
			DatePickerDialog(requireContext(), this, year, month, day)
		} else if (type == TYPE_TIME) {
			val calendar = Calendar.getInstance()
			calendar.timeInMillis = datetime
			val hour = calendar[Calendar.HOUR_OF_DAY]
			val minute = calendar[Calendar.MINUTE]
			TimePickerDialog(requireContext(), this, hour, minute, DateFormat.is24HourFormat(requireContext()))
		} else {
			// An unknown type gets the base dialog, which has no picker and never calls either set
			// listener.
			super.onCreateDialog(savedInstanceState)
		}
	}

	override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
		// Calendar and the picker both count months from zero, so month passes through unchanged.
		// For example, a stored 17:42:13 with another day picked gives 17:42:13 on that day.
		val datetime = arguments?.getLong(EXTRA_DATETIME) ?: System.currentTimeMillis()
		val calendar = Calendar.getInstance()
		calendar.timeInMillis = datetime
		calendar.set(Calendar.YEAR, year)
		calendar.set(Calendar.MONTH, month)
		calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
		setFragmentResult(
			"request_datetime",
			bundleOf("datetime" to calendar.timeInMillis)
		)
	}

	override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
		val datetime = arguments?.getLong(EXTRA_DATETIME) ?: System.currentTimeMillis()
		val calendar = Calendar.getInstance()
		calendar.timeInMillis = datetime
		// Picking 9:05 on a stored 17:42:13 gives 9:05:13 on the same day, since seconds and
		// milliseconds are not reset.
		calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
		calendar.set(Calendar.MINUTE, minute)
		setFragmentResult(
			"request_datetime",
			bundleOf("datetime" to calendar.timeInMillis)
		)
	}
}
