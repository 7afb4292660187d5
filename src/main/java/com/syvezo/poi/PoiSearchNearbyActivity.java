/*
 * Nearby place search: onCreate shows the category names in a grid and prepares a load-more footer
 * for the result list. search sends one HTTP GET for page pageIndex of the selected category
 * within RADIUS_METERS of location, with an optional blocking progress dialog;
 * PoiSearchResponseHandler receives the reply along with this activity and that dialog. loadMore
 * swaps the more text for a progress view and searches again without a dialog. search needs
 * location to be non-null and selectedId to hold a category's string id.
 */
package com.syvezo.poi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.syvezo.common.model.PoiInfo;
import com.syvezo.common.utils.LocationService;

import java.util.ArrayList;
import java.util.List;

/**
 * Places of a chosen category near the current location, a page at a time.
 */
public class PoiSearchNearbyActivity extends Activity {
	/**
	 * Search endpoint; the query parameters are added per request in search.
	 */
	private static final String SEARCH_URL = "http://api.map.example/place/search";
	/**
	 * Places per page, sent as page_size.
	 */
	private static final int PAGE_SIZE = 10;
	/**
	 * Search radius around location, sent as radius.
	 */
	private static final int RADIUS_METERS = 3000;
	/** The categories, by their names' string ids; the name is the search's query. */
	private static final int CATEGORIES[] = { insigma.waybook.shaoxing.R.string.poi_category_food,
			insigma.waybook.shaoxing.R.string.poi_category_hotel, insigma.waybook.shaoxing.R.string.poi_category_bank,
			insigma.waybook.shaoxing.R.string.poi_category_gas, insigma.waybook.shaoxing.R.string.poi_category_hospital,
			insigma.waybook.shaoxing.R.string.poi_category_supermarket };

	/**
	 * One client reused for every page request.
	 */
	private final AsyncHttpClient client = new AsyncHttpClient();

	List<PoiInfo> poiList = new ArrayList<PoiInfo>();
	PoiResultAdapter adapter = new PoiResultAdapter(this);
	/** The next page to ask for. */
	int pageIndex;
	View moreText;
	View moreProgress;
	int selectedId;
	BDLocation location;
	LocationService locationHelper;

	private ListView resultList;
	private View moreFooter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poi_search_nearby);

		// getInstance creates and starts the shared location client on first use.
		locationHelper = LocationService.getInstance();

		List<String> names = new ArrayList<String>();
		// Names are built in CATEGORIES order, so grid position i matches CATEGORIES[i], which the
		// click listener also receives.
		for (int id : CATEGORIES) {
			names.add(getString(id));
		}
		GridView categoryGrid = (GridView) findViewById(R.id.category_list);
		categoryGrid.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		categoryGrid.setOnItemClickListener(new SearchOptionClickListener(this, CATEGORIES));

		// Inflated with no parent, so it can be added to the list and removed from it as a footer.
		moreFooter = getLayoutInflater().inflate(R.layout.list_page_load, null);
		moreText = moreFooter.findViewById(R.id.more_id);
		moreProgress = moreFooter.findViewById(R.id.load_id);
		moreText.setOnClickListener(new MoreClickListener(this));

		resultList = (ListView) findViewById(R.id.result_list);
		// The footer is not attached yet; showMoreFooter adds it.
		resultList.setAdapter(adapter);
	}

	/**
	 * Asks for page pageIndex of the selected category around location; PoiSearchResponseHandler
	 * adds it to the list.
	 */
	void search(boolean showProgress) {
		// dialog stays null when no progress is wanted; the handler receives it either way.
		ProgressDialog dialog = null;
		if (showProgress) {
			dialog = ProgressDialog.show(this, null, getString(R.string.poi_progress_searching), false, false);
		}
		RequestParams params = new RequestParams();
		// The category's displayed name is sent as the query text.
		params.put("query", getString(selectedId));
		// Sent as latitude,longitude, e.g. 30.0,120.5.
		params.put("location", location.getLatitude() + "," + location.getLongitude());
		params.put("radius", String.valueOf(RADIUS_METERS));
		params.put("page_size", String.valueOf(PAGE_SIZE));
		// pageIndex is sent unchanged; search itself never advances it.
		params.put("page_num", String.valueOf(pageIndex));
		client.get(SEARCH_URL, params, new PoiSearchResponseHandler(this, dialog));
	}

	void loadMore() {
		// Shows progress in place of the more text until the reply arrives; nothing here restores
		// the text.
		moreText.setVisibility(View.GONE);
		moreProgress.setVisibility(View.VISIBLE);
		search(false);
	}

	void showMoreFooter() {
		// Only moreFooter is ever added here, so a count of 1 means it is attached and a second
		// call does nothing.
		if (resultList.getFooterViewsCount() == 0) {
			resultList.addFooterView(moreFooter);
		}
	}

	void hideMoreFooter() {
		// removeFooterView changes nothing if the footer is not attached.
		resultList.removeFooterView(moreFooter);
	}
}
