/*
 * Shows the signed-in user's profile: nickname, phone number, avatar and a recommender row.
 * onResume refills these from UserUtil each time the page becomes visible, so changes made on
 * other screens show on return. The view fields are filled by PersonInfoActivity$$ViewInjector and
 * must be bound before initListener or onResume touch them. Clicks on the four layouts go to
 * onClick, which first passes each click to the base class and itself handles only the recommender
 * row.
 */
package com.melnoro.jiayibao.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.util.DisplayUtil;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**   
 * 个人信息页面
 *
 */
public class PersonInfoActivity extends BaseActivity{
	
	LinearLayout userHeaderLayout;
	CircleImageView userHeaderImg;
	
	LinearLayout nickNameLayout;
	TextView nickName;
	
	LinearLayout passwordLayout;
	TextView phoneNumber;
	
	LinearLayout recommendLayout;
	TextView recommendPerson;

	@Override
	protected void onResume() {
		super.onResume();
		nickName.setText(UserUtil.getUserName(ctx));
		// Appending "" turns the phone value into text whatever its type.
		phoneNumber.setText(UserUtil.getUserInfo(PersonInfoActivity.this).getPhone() + "");
		// Loads the avatar into the circular view, showing the placeholder avatar until the image
		// is ready.
		ImageLoader.getInstance().displayImage(UserUtil.getUserLogo(ctx), 
				userHeaderImg, DisplayUtil.getDisplayImageOptions(R.mipmap.placeholder_avatar));
		if(UserUtil.getRecommendUserId(ctx) == null || UserUtil.getRecommendUserId(ctx).equals("") || 
				UserUtil.getRecommendUserId(ctx).equals("0")){
			recommendLayout.setVisibility(View.GONE);
		}else{
			recommendLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void initView() {
		setTitle("个人信息");
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListener() {
		userHeaderLayout.setOnClickListener(this);
		nickNameLayout.setOnClickListener(this);
		passwordLayout.setOnClickListener(this);
		recommendLayout.setOnClickListener(this);
	}

	@Override
	protected int getContentView() {
		return R.layout.person_info_layout;
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.recommendLayout:
				// Users who are not logged in are sent to login. A recommender id that is null,
				// empty or "0" counts as none set, and only then does the bind screen open.
				if(!UserUtil.isLogin(ctx)){
					startActivity(new Intent(ctx, LoginActivity.class));
				}else{
					if(UserUtil.getRecommendUserId(ctx) != null && !UserUtil.getRecommendUserId(ctx).equals("") && 
							!UserUtil.getRecommendUserId(ctx).equals("0")){
						MyToast("您已填写推荐人，请刷新数据重试");
					}else{
						startActivity(new Intent(ctx, BindRecommendPersonActivity.class));
					}
				}
				break;
		}
	}

}
