/*
 * Shows the dashboard list through DashboardAdapter. A tap on a row looks up the title and the
 * class name at the same position in two string arrays and passes both to ActivityLauncher, so the
 * two arrays must list the screens in the same order.
 */
package com.mivorio.dev354080.app461042;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * The dashboard: one row per feed screen. A tap opens the row's screen.
 */
public class Youtube134486 extends SherlockActivity implements ClassNameProvider, AdapterView.OnItemClickListener {

	private DashboardAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mivorio_dashboard);
		adapter = new DashboardAdapter(this);
		ListView listView = (ListView) findViewById(R.id.dashboard_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public String[] getClassNamesArray(Context context) {
		return context.getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String title = getResources().getStringArray(R.array.activity_000_titles)[position];
		// The position indexes both arrays directly, so a row beyond either array throws
		// ArrayIndexOutOfBoundsException.
		ActivityLauncher.launchActivity(this, getClassNamesArray(this)[position], title);
	}

	@Override
	protected void onDestroy() {
		// The adapter is recycled before the base onDestroy runs.
		adapter.recycle();
		super.onDestroy();
	}
}
