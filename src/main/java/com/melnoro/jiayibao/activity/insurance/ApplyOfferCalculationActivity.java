/*
 * Shows a static calculation screen with no data load. Its confirm button returns to MainActivity
 * and closes this screen.
 */
package com.melnoro.jiayibao.activity.insurance;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.melnoro.jiayibao.MainActivity;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;

public class ApplyOfferCalculationActivity extends BaseActivity {

    Button confirmBtn;
	@Override
	protected void initView() {

		setTitle("车险计算中");
	}

	@Override
	protected void initListener() {
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ctx, MainActivity.class);
				// With CLEAR_TOP plus SINGLE_TOP, an existing MainActivity in the task has the
				// screens above it removed and receives this intent through onNewIntent instead of
				// being recreated.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
                // Ends this screen as well, so it is not left behind MainActivity.
                finish();
			}
		});
	}

	@Override
	protected void initData() {

	}

	@Override
	protected int getContentView() {
		return R.layout.offer_calculation_layout;
	}

}
