/*
 * Builds a shared screen frame by inflating a title bar layout into itself and keeping references
 * to its title, back button, right-side icons and text, progress line and content frame. Setters
 * change what those views show and whether they are visible. In activity mode, content goes into
 * the inner content frame. In fragment mode, the constructor clears the inflated bar and content
 * replaces this root's children directly. Showing the right-side text hides the right icons, and
 * showing the right icon hides the text.
 */
package com.melnoro.jiayibao.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.util.MLog;

/**
 * 公共的ActivityRootView
 */
public class RootView extends FrameLayout {
	/**
	 * Set only through the boolean constructor; when true, setContentView and removeView act on
	 * this root instead of mContent.
	 */
	private boolean isInFragment = false;
	private TextView show_txt;
	private LinearLayout activityRoot;
	private ImageView msgIcon;
	private LinearLayout titlebarRoot;
	private FrameLayout TitlebarContent;
	private LayoutInflater mInflater;
	private ImageView back_btn;
	private TextView selectAllBtn;
	private ProgressBar barLine;
	private TextView mTitle;
	private View toolbar;
	private ImageView rightIcon;
	private ImageView shareBtn;
	private TextView righText;
	private FrameLayout mContent;
	private FrameLayout rightbar;
	public RootView(Context context) {
		this(context, null);
	}

	/**
	 * @param context
	 * @param isFragmentIn
	 */
	public RootView(Context context, boolean isFragmentIn) {
		this(context);
		isInFragment = isFragmentIn;
		// Clears what Init inflated, so no title bar is shown; the view fields still point at the
		// detached bar's children.
		removeAllViews();
	}

	public RootView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RootView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Init(context);
	}

	private void Init(Context context) {
		mInflater = LayoutInflater.from(context);
		// Attaches the inflated layout to this root, which every findViewById below depends on.
		mInflater.inflate(R.layout.title_bar_layout, this, true);
		activityRoot = (LinearLayout) findViewById(R.id.activityRoot);
		 show_txt = (TextView) findViewById(R.id.show_txt);
		toolbar = findViewById(R.id.toolbar);
		titlebarRoot = (LinearLayout) findViewById(R.id.titlebarRoot);
		TitlebarContent = (FrameLayout) findViewById(R.id.TitlebarContent);
		back_btn = (ImageView) findViewById(R.id.back_btn);
		// INVISIBLE keeps the button's layout space; setLeftBarListener shows it and hideBackBtn
		// returns it to this state.
		back_btn.setVisibility(View.INVISIBLE);
		mTitle = (TextView) findViewById(R.id.title_txt);
		selectAllBtn = (TextView) findViewById(R.id.selectAllBtn);
		rightIcon = (ImageView) findViewById(R.id.rightIcon);
		msgIcon = (ImageView) findViewById(R.id.msgIcon);
		shareBtn = (ImageView) findViewById(R.id.shareBtn);
		righText = (TextView) findViewById(R.id.righText);
		barLine = (ProgressBar) findViewById(R.id.loadprogress);
		rightbar = (FrameLayout) findViewById(R.id.rightbar);
		// Stays GONE until setRightIcon or setRightBarListener shows it.
		rightbar.setVisibility(View.GONE);
		mContent = (FrameLayout) findViewById(R.id.activityContent);
	}

    //设置颜色
    public void setShowResultTopTxt(Context context,String str){
        // A null str throws here, and an empty one hides the text line.
        if(!str.equals("")){
            SpannableString style = new SpannableString(str);
            for(int x=0;x<str.length();x++){
                // Each ASCII digit gets its own one-character style_txt_purple span, e.g. in
                // "Found 12 items" only 1 and 2 are styled.
                if(str.charAt(x)>='0'&&str.charAt(x)<='9'){
                    style.setSpan(new TextAppearanceSpan(context,R.style.style_txt_purple),x,x+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            show_txt.setText(style, TextView.BufferType.SPANNABLE);
            show_txt.setVisibility(View.VISIBLE);
        }else{
            show_txt.setVisibility(View.GONE);
            show_txt.setText(str);
        }

    }

	public void HideTitleBar() {
		toolbar.setVisibility(GONE);
	}

	public View getToolbar() {
		return toolbar;
	}

	public void setToolBarBgColor(int color) {
		titlebarRoot.setBackgroundColor(color);
	}

	/**
	 * Outside fragment mode, redirects removal to the content frame instead of this root. A null
	 * view is ignored.
	 */
	@Override
	public void removeView(View contentview) {
		if (contentview == null)
			return;
		if (isInFragment) {
			super.removeView(contentview);
		} else {
			mContent.removeView(contentview);
		}
	}

	public View setContentView(View contentView) {
		if (contentView != null) {
			if (isInFragment) {
				// Fragment mode keeps one child, so any earlier content is removed before the new
				// view is added.
				removeAllViews();
				addView(contentView);
			} else {
				// Activity mode appends to the content frame without clearing it, so repeated
				// calls stack views.
				mContent.addView(contentView);
			}
		}
		return contentView;
	}

	public View setContentView(int contentView) {
		View view = null;
		// An id of 0 returns null without inflating anything.
		if (contentView != 0) {
			// With no parent given, the layout's root params from XML are not applied, and the
			// frame gives the view its default params when it is added.
			view = mInflater.inflate(contentView, null);
			this.setContentView(view);
		}
		return view;
	}

	public View getContentView(int contentView) {
		View view = null;

			// Inflates without attaching; unlike setContentView(int), it neither adds the view nor
			// checks for 0.
			view = mInflater.inflate(contentView, null);

		return view;
	}
	public void setHeadCustomLayout(View v) {
		TitlebarContent.removeAllViews();
		TitlebarContent.addView(v);
	}
	private void settext(TextView tv, Object value) {
		// An Integer is treated as a string resource id, and any other value must be a
		// CharSequence or null or the cast throws.
		if (value instanceof Integer) {
			tv.setText(((Integer) (value)).intValue());
		} else {
			tv.setText((CharSequence) value);
		}
	}
	public void setTitle(Object title) {
		settext(mTitle, title);
	}
	public void setTitleCenter(Object title) {
		setTitle(title);
		mTitle.setGravity(Gravity.CENTER);
	}
	public void setRighText(Object arg) {
		// Hides all three right icons so only the text shows; setRightIcon later brings back
		// rightIcon alone.
		rightIcon.setVisibility(View.GONE);
		msgIcon.setVisibility(View.GONE);
		shareBtn.setVisibility(View.GONE);
		righText.setVisibility(View.VISIBLE);
		settext(righText, arg);
	}

	public void setRightTextColor(int color) {
		righText.setTextColor(color);
	}

	public void setRighTextEnable(boolean enabled) {
		rightIcon.setVisibility(View.GONE);
		msgIcon.setVisibility(View.GONE);
		shareBtn.setVisibility(View.GONE);
		righText.setVisibility(View.VISIBLE);
		righText.setEnabled(enabled);
		rightbar.setEnabled(enabled);
		// Enables or disables both the text and the right bar's click target, then clears the
		// text.
		settext(righText, "");
	}
	/* 设置右边按钮的图标 */
	public void setRighTextRightDrawable(Drawable image) {
		// Compound drawables need bounds to draw, so the image is set to its minimum size; a null
		// image throws.
		image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
		righText.setCompoundDrawables(null, null, image, null);
	}
	public void setRightIcon(int res) {
		rightIcon.setVisibility(View.VISIBLE);
		// Also shows the right bar, because Init leaves it GONE.
		rightbar.setVisibility(View.VISIBLE);
		righText.setVisibility(View.GONE);
		rightIcon.setImageResource(res);
	}
	public void setSelectAllIconVisiable(boolean visable){
		selectAllBtn.setVisibility(visable?View.VISIBLE:View.GONE);
	}
	public TextView getSelectAllIcon(){
		return selectAllBtn;
	}

	public ImageView getRightMsgIcon() {
		return msgIcon;
	}
	public ImageView getRightShare() {
		return shareBtn;
	}
	public ImageView getRightIcon(){
		return rightIcon;
	}

	public FrameLayout getRightLayout(){
		return rightbar;
	}
	public void hideToolbarLine(boolean b) {
		barLine.setVisibility(b ? View.GONE : View.VISIBLE);
	}

	public void setLoadingProgress(int p) {
		MLog.e("loading",""+p);
		// Progress of zero or below is shown as 3. Exactly 100 resets the bar to 0, so 50 shows 50
		// and redraws, while 100 ends at 0.
		barLine.setProgress(p > 0 ? p : 3);
		if (p == 100) {
			barLine.setProgress(0);
		} else {
			barLine.postInvalidate();
		}
	}
	public void setLeftBarListener(OnClickListener li) {
		// Setting a listener is what reveals the back button.
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(li);
	}
	public void hideBackBtn() {
		back_btn.setVisibility(View.INVISIBLE);
	}
	public void setRightBarListener(OnClickListener l) {
		// As with setRightIcon, a listener makes the right bar visible.
		rightbar.setVisibility(View.VISIBLE);
		rightbar.setOnClickListener(l);
	}
	public void setCenterListener(OnClickListener l) {
		TitlebarContent.setVisibility(View.VISIBLE);
		TitlebarContent.setOnClickListener(l);
	}

}
