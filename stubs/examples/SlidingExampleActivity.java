/*
 * Example (not app code) for com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity, run by SlidingActivityTest: an
 * activity whose content button (android.R.id.button1) toggles the menu behind it, and whose menu
 * button (android.R.id.button2) closes it.
 */
package examples;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;

public class SlidingExampleActivity extends SlidingActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(button(android.R.id.button1, "菜单"));
		setBehindContentView(button(android.R.id.button2, "关闭"));
	}

	private Button button(int id, String text) {
		Button button = new Button(this);
		button.setId(id);
		button.setText(text);
		button.setOnClickListener(this);
		return button;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == android.R.id.button1)
			toggle();
		else
			showContent();
	}
}
