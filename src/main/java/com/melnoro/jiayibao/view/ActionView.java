/*
 * A FrameLayout that inflates layouts into itself to show a retry view, a progress view or an
 * animated loading view. Each add call stacks one more child onto the frame, and nothing here
 * removes earlier ones. Clicks on the chosen child views of a retry layout go to the callback's
 * onRetry.
 */
package com.melnoro.jiayibao.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.data.DataErrorCallBack;

public class ActionView extends FrameLayout {

	private Context ctx;

	public ActionView(Context context) {
		this(context, null);
	}

	public ActionView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ActionView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		ctx = context;
	}

	public void addActionView(final DataErrorCallBack listener, int layoutId, int... ids) {
		// With attachToRoot true, inflate returns this frame, not the layout's root, so the id
		// lookups below search every child added so far.
		View view = LayoutInflater.from(ctx).inflate(layoutId, this, true);
		for (int id : ids) {
			// Each id must exist among the children, or findViewById returns null and this call
			// throws.
			view.findViewById(id).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A null listener is allowed, and the click then does nothing.
					if (listener != null)
						listener.onRetry();
				}
			});
		}
	}

	public void addProgressView(int layoutId) {
		LayoutInflater.from(ctx).inflate(layoutId, this, true);
	}
	/**加载页面重新布局*/
	public void addLodignInside(){
		View view = LayoutInflater.from(ctx).inflate(R.layout.activity_custom_loding_dialog_layout, this,true);
	    // The imageLoading view's background must be an AnimationDrawable, or this cast throws.
	    AnimationDrawable anim = (AnimationDrawable) ((ImageView) view.findViewById(R.id.imageLoading)).getBackground();
		  anim.start();
	}

	public void addProgressView(View v) {
		// The view is made to fill the frame whatever layout params it had.
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		v.setLayoutParams(layoutParams);
		addView(v);
	}
}
