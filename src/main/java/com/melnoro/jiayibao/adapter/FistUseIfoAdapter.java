/*
 * Feeds a ViewPager one page per drawable id in the array given at construction. Each page is
 * inflated from a layout whose root must be an ImageView, added to the pager, and removed again in
 * destroyItem. The page key is the view itself, so isViewFromObject compares a view with what
 * instantiateItem returned.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melnoro.jiayibao.R;

public class FistUseIfoAdapter extends PagerAdapter {
	
	private int[] imageShow;
	private Context context;

	public FistUseIfoAdapter(Context context,int[] images) {
		this.context = context;
		this.imageShow = images;
	}

	@Override
	public int getCount() {
		return imageShow.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);  
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The cast fails unless the layout's root is an ImageView; inflating with attachToRoot
		// false leaves attaching to the addView call that follows.
		ImageView imageView = (ImageView)LayoutInflater.from(context).inflate(R.layout.fullscreen_picture_show, container, false);
		imageView.setImageResource(imageShow[position]);
		((ViewPager) container).addView(imageView, 0);
		// This return value is the object ViewPager later passes to destroyItem and
		// isViewFromObject, and both expect it to be the page view.
		return imageView;
	}

}
