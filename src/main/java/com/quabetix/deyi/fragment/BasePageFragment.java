/*
 * Wraps a subclass's content in a FrameLayout with loading, error and empty layers and shows one
 * of them at a time through showState. onCreateView builds all four layers and starts on loading.
 * A JSON response switches to content and a text response to error, while the retry controls on
 * the error and empty layers return to loading and call loadData.
 */
package com.quabetix.deyi.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.quabetix.BeeFramework.fragment.BaseFragment;
import com.quabetix.deyi.R;

import org.json.JSONObject;

public abstract class BasePageFragment extends BaseFragment {

	public Button retryButton;

	private FrameLayout frameLayout;

	private View contentView;

	private View emptyView;

	private View errorView;

	private View loadingView;

	private View reloadView;

	/**
	 * Inflated with no parent; onCreateView adds it with MATCH_PARENT params (-1, -1) in both
	 * directions.
	 */
	protected View createLoadingView(LayoutInflater paramLayoutInflater) {
		loadingView = paramLayoutInflater.inflate(
				R.layout.include_loading_layout, null);
		return loadingView;
	}

	/**
	 * The result is added to the FrameLayout, so it must not already be attached to the container.
	 */
	protected abstract View createContentView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle);

	@Override
	public void onTextResponse(String paramString1, String paramString2,
			int paramInt) {
		// Every text response is handled as a failure: the code goes to handleError, then the
		// error layer shows.
		handleError(paramInt);
		showState(3);
	}

	@Override
	public void onJsonResponse(String tag, JSONObject response) {
		showState(5);
	}

	protected View createErrorView(LayoutInflater paramLayoutInflater) {
		errorView = paramLayoutInflater.inflate(
				R.layout.include_net_error_layout, null);
		retryButton = ((Button) errorView.findViewById(R.id.refresh));
		retryButton.setOnClickListener(new ReloadButtonListener(this));
		return errorView;
	}

	protected View createEmptyView(LayoutInflater paramLayoutInflater) {
		emptyView = paramLayoutInflater.inflate(
				R.layout.include_error_layout, null);
		reloadView = this.emptyView.findViewById(R.id.error_reload);
		reloadView.setOnClickListener(new ErrorReloadListener(this));
		return emptyView;
	}

	protected abstract void loadData();

	/**
	 * Calling this or showState before onCreateView throws NullPointerException, since the views
	 * are still null.
	 */
	protected void hideAllStates() {
		this.loadingView.setVisibility(View.GONE);
		this.errorView.setVisibility(View.GONE);
		this.emptyView.setVisibility(View.GONE);
		this.contentView.setVisibility(View.GONE);
	}

	// 2 loading, 3 error, 4 empty, 5 content
	public void showState(int paramInt) {
		// An unlisted number such as 1 leaves all four layers hidden.
		hideAllStates();
		switch (paramInt) {
		default:
			break;
		case 2:
			loadingView.setVisibility(View.VISIBLE);
			break;
		case 3:
			errorView.setVisibility(View.VISIBLE);
			break;
		case 4:
			emptyView.setVisibility(View.VISIBLE);
			break;
		case 5:
			contentView.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup container, Bundle savedInstanceState) {
		frameLayout = new FrameLayout(getActivity());
		contentView = createContentView(paramLayoutInflater, container, savedInstanceState);
		frameLayout.addView(contentView,
				new FrameLayout.LayoutParams(-1, -1));
		frameLayout.addView(createEmptyView(paramLayoutInflater),
				new FrameLayout.LayoutParams(-1, -1));
		frameLayout.addView(createErrorView(paramLayoutInflater),
				new FrameLayout.LayoutParams(-1, -1));
		// Later children draw on top, so loading is the topmost layer.
		frameLayout.addView(createLoadingView(paramLayoutInflater),
				new FrameLayout.LayoutParams(-1, -1));
		showState(2);
		return frameLayout;
	}
}
