package com.melnoro.jiayibao.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * onCreateViewHolder returns null and onBindViewHolder is empty here, so subclasses override both.
 */
public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	protected Context ctx;
	protected List<T> mList;
	protected LayoutInflater mInflater;
	protected MyApplication app;
	protected boolean isScrolling = false;
	public BaseRecycleAdapter(Context ctx) {
		this.ctx = ctx;
		this.mInflater = LayoutInflater.from(ctx);
		// app comes from the static accessor, so ctx need not be an Activity here, unlike
		// BaseListAdapter.
		this.app = MyApplication.getAppLication();
	}

	public BaseRecycleAdapter(Context ctx, List<T> list) {
		this.ctx = ctx;
		this.mList = list;
		this.mInflater = LayoutInflater.from(ctx);
		this.app = MyApplication.getAppLication();
	}

	public void setScrolling(boolean isScroll){
		isScrolling = isScroll;
	}
	public int getCount() {
		return null == mList ? 0 : mList.size();
	}

	@Override
	  public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
	    super.onViewDetachedFromWindow(holder);
	    // Stops any running animation when a row leaves the window, so a recycled view does not
	    // carry it.
	    holder.itemView.clearAnimation();
	  }
	@Override
	public int getItemCount() {
		return null == mList ? 0 : mList.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int index) {
		return null;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {

	}

	/**
	 * 设置list
	 * 
	 * @param list
	 */
	public void setList(List<T> list) {
		this.mList = new ArrayList<T>();
		// The passed list itself is kept, not copied, and a null list gives a count of 0.
		this.mList = list;
		notifyDataSetChanged();
	}

	public List<T> getList() {
		return this.mList;
	}

	public void add(T entity) {
		if (this.mList == null) {
			this.mList = new ArrayList<T>();
		}
		this.mList.add(entity);
		notifyDataSetChanged();
	}
	
	public void addAll(List<T> list) {
		if(this.mList == null){
        	this.mList = new ArrayList<T>();
    	  }
		this.mList.addAll(list);
		notifyDataSetChanged();
	}
	public void add(T entity,int location) {
		if (this.mList == null) {
			this.mList = new ArrayList<T>();
		}
		this.mList.add(location,entity);
		notifyDataSetChanged();
	}

	/**
	 * 插入顶部并更新
	 * 
	 * @param entity
	 */
	public void insertAtTop(T entity) {
	  insert(0, entity);
	}
	
	/**
	   * Insert a new item at the given position and notify for the change.
	   */
	  public void insert(int position,T entity) {
	      if (this.mList == null) {
	          this.mList = new ArrayList<T>();
	      }
	      this.mList.add(position, entity);
	      // Notifies only the inserted position, so other rows keep their state and animate.
	      notifyItemInserted(position);
	  }
	
	/**
	 * Remove an item from the list and notify for the change.
	 * @param entity item to remove
	 */
	public void remove(T entity) {
	    if (this.mList != null) {
        // Removes the first equal element. The whole set is notified because its position is not
        // known here.
        this.mList.remove(entity);
        notifyDataSetChanged();
	    }
	}
	
	/**
	 * Remove an item from the list and notify for the change.
	 * @param position item position to remove
	 */
	public void remove(int position) {
	    if (this.mList != null) {
        this.mList.remove(position);
        notifyItemRemoved(position);
	    }
	}
	
	/**
	 * Remove an item from the list and notify for the change.
	 * @param position item position to remove
	 * 当recycleView 存在headView 时使用
	 */
	public void removeRecycleViewHaveHead(int position) {
	    if (this.mList != null) {
	        this.mList.remove(position);
	        // With a header at adapter position 0, rows sit one past their list index, e.g. index
	        // 2 is row 3.
	        notifyItemRemoved(position + 1);
	    }
	}
	
	public void removeAll() {
        if (this.mList != null) {
            this.mList.removeAll(this.mList);
            notifyDataSetChanged();
        }
    }

}
