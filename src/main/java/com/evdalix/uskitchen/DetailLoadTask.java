/*
 * Loads one recipe's detail over XML-RPC off the UI thread, then fills the detail screen.
 * doInBackground calls the remote method and keeps the raw result. onPostExecute runs on the UI
 * thread: it dismisses the progress dialog, turns the result into a Recipe and starts
 * DetailFetchThread when the recipe has an attachment URL. It then populates the cover image, the
 * text fields, the ingredient list and the step adapter. All screen writes happen in
 * onPostExecute, so the activity's views must exist before the task is executed.
 */
package com.evdalix.uskitchen;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class DetailLoadTask extends AsyncTask {
	final DetailActivity activity;
	/**
	 * Stays null when the call returns an empty string, which onPostExecute treats as nothing to
	 * show.
	 */
	Object detailData = null;
	private String errorMessage;

	public DetailLoadTask(DetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Returns false only when the call throws, and an empty-string reply counts as success with no
	 * data. A null reply throws NullPointerException at equals, which the generic catch reports
	 * with its message.
	 */
	private Boolean fetchDetail() {
		RemoteCallClient client = new RemoteCallClient("http://api.example/uskitchen/Home/Xmlrpc/doRequest",
				"", "");
		// Arguments in order: an empty first value, the recipe id, and the density name from
		// AppGlobals.
		Object[] objArray = new Object[] { "", this.activity.recipeId,
				AppGlobals.getDensityName() };
		try {
			Object obj = client.execute("joy.getdetail", objArray);
			if (obj.equals("")) {
				return true;
			}

			detailData = obj;

		} catch (RemoteCallException e) {
			errorMessage = e.getMessage();
			return false;
		} catch (Exception e) {
			errorMessage = e.getMessage();
			return false;
		}

		return true;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return this.fetchDetail();
	}

	@Override
	protected final void onPreExecute() {
	}

	@Override
	protected final void onPostExecute(Object result) {

		Boolean fetchSuccess = (Boolean) result;
		// Dismissed before the finishing check, so the dialog closes even when the screen is going
		// away.
		this.activity.progressDialog.dismiss();

		if (this.activity.isFinishing()) {
			return;
		}

		if (fetchSuccess == false) {
			Toast.makeText(this.activity, errorMessage, Toast.LENGTH_SHORT).show();
			return;
		}

		// Reached after a successful call that returned an empty string.
		if (detailData == null) {
			return;
		}

		this.activity.recipe = Recipe.fromMap(detailData);
		Log.i("url", this.activity.recipe.attachUrl);
		// DetailFetchThread reads activity.recipe, so the recipe is assigned above before the
		// thread starts.
		if (this.activity.recipe.attachUrl.length() > 0) {
			try {
				Log.i("url", this.activity.recipe.attachUrl);
				DetailFetchThread DetailFetchThread = new DetailFetchThread(
						this);
				DetailFetchThread.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		this.activity.listView.setVisibility(View.VISIBLE);

		// For recipe ids 15 and 16, a non-empty tbLink replaces defaultUrl; other ids keep it
		// unchanged.
		if (this.activity.recipe.id == 15) {
			if (!this.activity.recipe.tbLink.equals("")) {
				this.activity.defaultUrl = this.activity.recipe.tbLink;
			}
		} else if (this.activity.recipe.id == 16) {
			if (!this.activity.recipe.tbLink.equals("")) {
				this.activity.defaultUrl = this.activity.recipe.tbLink;
			}
		}

		Bitmap bitMap = AppGlobals.getMemoryCache().getBitmap(
				this.activity.recipe.imageUrl);

		if (bitMap == null) {
			AppGlobals.dataCache.loadImage(this.activity.recipe.imageUrl,
					this.activity.coverImage);
		} else {
			this.activity.coverImage.setImageBitmap(bitMap);
		}

		this.activity.cookNameView.setText(this.activity.recipe.name);
		this.activity.rankView.setText(this.activity.recipe.cookLevel);
		this.activity.timeView.setText(this.activity.recipe.costTime);
		// The description is prefixed with eight spaces as a first-line indent.
		this.activity.descriptionView
				.setText("        " + this.activity.recipe.description);

		ConstantHeightListView ingredientListView = (ConstantHeightListView) this.activity.headerView
				.findViewById(MResource.getId("lv_material"));
		List<HashMap<String, Object>> ingredientList = new ArrayList<HashMap<String, Object>>();

		// Main ingredients come first, then side ones. Each becomes a row map whose name and value
		// keys the SimpleAdapter binds to the two item TextViews.
		for (KeyValuePair item : this.activity.recipe.mainIngredients) {
			HashMap<String, Object> row = new HashMap<String, Object>();

			row.put("name", item.key);
			row.put("value", item.value);
			ingredientList.add(row);

		}

		for (KeyValuePair item : this.activity.recipe.sideIngredients) {
			HashMap<String, Object> row = new HashMap<String, Object>();

			row.put("name", item.key);
			row.put("value", item.value);
			ingredientList.add(row);
		}

		SimpleAdapter ingredientAdapter = new SimpleAdapter(
				this.activity,
				ingredientList,
				MResource.getIdByName(this.activity.getApplication(),
						"layout", "detail_ingredient_item"),
				new String[] { "name", "value" }, new int[] {
						MResource.getId("detail_ingredient_item_name"),
						MResource.getId("detail_ingredient_item_value") });
		ingredientListView.setAdapter(ingredientAdapter);

		// Steps replace any earlier contents. On API 11 and later they are added in one addAll
		// call, otherwise one at a time, and notifyDataSetChanged redraws the list.
		this.activity.adapter.items.clear();
		if (AppUtils.isHoneycombOrLater()) {
			this.activity.adapter.items.addAll(this.activity.recipe.steps);
		} else {
			for (KeyValuePair item : this.activity.recipe.steps) {
				this.activity.adapter.items.add(item);
			}
		}

		this.activity.adapter.notifyDataSetChanged();
	}
}
