// Stand-in for the searchable spinner library (com.toptoche.searchablespinnerlibrary.SearchableSpinner):
// a spinner whose tap opens a dialog with a search field over the adapter's items.
package com.toptoche.searchablespinnerlibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.List;

public class SearchableSpinner extends AppCompatSpinner {
    private String title;
    private String positiveButton;

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchableSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPositiveButton(String text) {
        this.positiveButton = text;
    }

    public void setSelectedItemPosition(int position) {
        setSelection(position);
    }

    @Override
    public boolean performClick() {
        SpinnerAdapter adapter = getAdapter();
        if (adapter == null) {
            return super.performClick();
        }
        final List<Object> items = new ArrayList<>();
        final List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i));
            positions.add(i);
        }
        final Context context = getContext();
        final ArrayAdapter<Object> listAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>(items));
        final EditText search = new EditText(context);
        search.setSingleLine(true);
        final ListView list = new ListView(context);
        list.setAdapter(listAdapter);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(search);
        content.addView(list);

        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(content);
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }
        if (positiveButton != null) {
            builder.setPositiveButton(positiveButton, null);
        }
        final AlertDialog dialog = builder.show();

        // Filtered rows map back to adapter positions through this list.
        final List<Integer> shown = new ArrayList<>(positions);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String query = s.toString().toLowerCase();
                shown.clear();
                listAdapter.clear();
                for (int i = 0; i < items.size(); i++) {
                    if (String.valueOf(items.get(i)).toLowerCase().contains(query)) {
                        shown.add(positions.get(i));
                        listAdapter.add(items.get(i));
                    }
                }
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            setSelection(shown.get(position));
            dialog.dismiss();
        });
        return true;
    }
}
