/*
 * Fragment for the home sliding menu: it shows the user's name and avatar and hooks each entry to
 * a listener that calls back into the host. The listeners cast getActivity() to MainActivity, so
 * the fragment must be hosted there. The avatar loads when the activity is created and again on
 * each resume.
 */
package com.syvezo.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvezo.user.utils.UserRepository;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import insigma.waybook.shaoxing.R;

/**
 * 主页滑动菜单
 */
public class HomePageSlidingMenu extends Fragment {

	private ImageLoader imageLoader;
	
	private ImageView avatarView;
	private DisplayImageOptions displayOptions;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.home_menu_fragment, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		UserRepository userManager = UserRepository.getInstance();
		
		TextView tv = (TextView) getView().findViewById(com.syvezo.bus.R.id.username);
		tv.setText(userManager.getUser().getUserName());

		imageLoader = ImageLoader.getInstance();
		avatarView = (ImageView) getView().findViewById(com.syvezo.bus.R.id.user_img);
		// Shows the user image while loading and caches the avatar in memory and on disk, so the
		// reload in onResume can come from the cache.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(com.syvezo.bus.R.drawable.userimage).cacheInMemory(true).cacheOnDisk(true)
				.build();
		imageLoader.displayImage(userManager.getAvatarUrl(), avatarView, displayOptions);
		
		avatarView.setOnClickListener(new UserMenuClickListener(this));
		getView().findViewById(R.id.feedback).setOnClickListener(new FeedbackMenuClickListener(this));
		getView().findViewById(R.id.about).setOnClickListener(new AboutMenuClickListener(this));
		getView().findViewById(R.id.share).setOnClickListener(new ShareMenuClickListener(this));
		getView().findViewById(R.id.menu_close).setOnClickListener(new CloseMenuClickListener(this)); // 关闭菜单
	}
	
	@Override
	public void onResume() {
		// Redisplays the avatar so a changed URL appears after returning; imageLoader is set in
		// onActivityCreated, which runs before the first onResume.
		imageLoader.displayImage(UserRepository.getInstance().getAvatarUrl(), avatarView, displayOptions);
		super.onResume();
	}
}
