package com.syvezo.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A picker screen: the typed text filters the list, and the chosen row goes back to the caller in
 * an extra.
 */
public abstract class PickerInputActivity extends Activity {
	private final String choiceExtra;

	protected PickerInputActivity(String choiceExtra) {
		this.choiceExtra = choiceExtra;
	}

	/** Shows the layout with the adapter on its list, wires the input, and fills the list. */
	protected void setContentView(int layoutRes, int listId, int inputId, ListAdapter adapter) {
		setContentView(layoutRes);
		ListView listView = (ListView) findViewById(listId);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				setResult(RESULT_OK, new Intent().putExtra(choiceExtra, choiceAt(position)));
				finish();
			}
		});

		EditText input = (EditText) findViewById(inputId);
		input.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				filter(s.toString().trim());
			}
		});
		filter("");
	}

	/** Shows the entries whose names contain the text (all of them for no text). */
	protected abstract void filter(String text);

	/** The name of the shown entry at this position. */
	protected abstract String choiceAt(int position);
}
