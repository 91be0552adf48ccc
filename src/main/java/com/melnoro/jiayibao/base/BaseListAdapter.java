/*
 * Base ListView adapter that holds the items and a layout inflater; subclasses supply a row
 * layout, a holder factory and a bind method. getView inflates a row only when there is no
 * recycled view, creates its holder through getViewHolder, and on reuse reads the holder back from
 * the row's tag. The mutators create the backing list when it is null and call
 * notifyDataSetChanged, except the overloads whose checkaNotify is false.
 */
package com.melnoro.jiayibao.base;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 已经实现一些适配器的公用方法,子类只需实现两个抽象函数
 * 
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context ctx;
    protected List<T> mList;
    protected LayoutInflater mInflater;
    protected MyApplication app;

    public BaseListAdapter(Context ctx) {
        this.ctx = ctx;
        this.mInflater = LayoutInflater.from(ctx);
        // ctx must be an Activity whose application is MyApplication, or these casts throw
        // ClassCastException.
        this.app = (MyApplication) ((Activity) ctx).getApplication();
    }

    public BaseListAdapter(Context ctx, List<T> list) {
        this.ctx = ctx;
        // The caller's list is stored as given, so later add or remove calls change that same
        // list.
        this.mList = list;
        this.mInflater = LayoutInflater.from(ctx);
        this.app = (MyApplication) ((Activity) ctx).getApplication();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, giving zero rows.
        return null == mList ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return null == mList ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is simply its position.
        return null == mList ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        // New rows are inflated without being attached to parent; reused rows get their holder
        // from the tag set by BaseViewHolder's constructor.
        if (convertView == null) {
            convertView = mInflater.inflate(getContentView(), parent, false);
            holder = getViewHolder(convertView);
        } else {
            holder = (BaseViewHolder) convertView.getTag();
        }
        setView(position, getItem(position), holder);
        return convertView;
    }

    /**
     * 设置list
     * 
     * @param list
     */
    public void setList(List<T> list) {
        if (this.mList == null) {
            this.mList = new ArrayList<T>();
        }
        // The backing list is cleared and refilled rather than replaced, so passing the backing
        // list itself leaves it empty, and a list handed to the constructor is emptied and
        // refilled too.
        this.mList.clear();
        this.mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 获取List
     * 
     * @return this.mList
     */
    public List<T> getList() {
        return this.mList;
    }

    /**
     * 增加
     * 
     * @param entity
     */
    public void add(T entity) {
        if (this.mList == null) {
            this.mList = new ArrayList<T>();
        }
        this.mList.add(entity);
        notifyDataSetChanged();
    }
    

    /**
     * 增加数据
     * 
     * @param list
     * @param checkaNotify
     *            if true , will notify adapter that data changed
     */
    public void addAll(List<T> list, boolean checkaNotify) {
        if (this.mList == null) {
            this.mList = new ArrayList<T>();
        }
        this.mList.addAll(list);
        // With checkaNotify false the ListView does not see the change until notifyDataSetChanged
        // is called, so several additions can be batched and announced once.
        if (checkaNotify) {
            notifyDataSetChanged();
        }
    }

    /**
     * 增加额外数据
     * 
     * @param single
     * @param checkaNotify
     *            if true , will notify adapter that data changed
     */
    public void add(T single, boolean checkaNotify) {
        if (this.mList == null) {
            this.mList = new ArrayList<T>();
        }
        this.mList.add(single);
        if (checkaNotify) {
            notifyDataSetChanged();
        }
    }

    /**
     * 设置对象
     * 
     * @param index
     * @param entity
     */
    public void set(int index, T entity) {
    	if(this.mList==null){
    		this.mList = new ArrayList<T>();
    	}
    	// index must lie in 0 to size-1; on a newly created empty list, every index throws
    	// IndexOutOfBoundsException.
    	this.mList.set(index, entity);
        notifyDataSetChanged();
    }
    /**
     * 插入对象
     * 
     * @param index
     * @param entity
     */
    public void add(int index, T entity) {
    	if(this.mList==null){
    		this.mList = new ArrayList<T>();
    	}
        // index may range from 0 to size, where size appends at the end.
        this.mList.add(index, entity);
        notifyDataSetChanged();
    }

    /**
     * 增加一个列表
     * 
     * @param list
     */
    public void addAll(List<T> list) {
    	if(this.mList == null){
    		this.mList = new ArrayList<T>();
    	}
        this.mList.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * 增加一个列表
     * 
     * @param list
     */
    public void addAllToFirst(List<T> list) {
    	if(this.mList == null){
    		this.mList = new ArrayList<T>();
    	}
        // Inserts the whole list before the current first item and keeps its order: [c] followed
        // by addAllToFirst([a,b]) gives [a,b,c].
        this.mList.addAll(0,list);
        notifyDataSetChanged();
    }
    
    /**
     * 减少一个对象
     * 
     * @param index
     */
    public void remove(int index) {
        if (this.mList != null) {
            this.mList.remove(index);
            notifyDataSetChanged();
        }
    }
    
    /**
     * 全部删除
     */
    public void removeAll() {
        if (this.mList != null) {
            // Removing every element of the list from itself leaves it empty.
            this.mList.removeAll(this.mList);
            notifyDataSetChanged();
        }
    }

    /**
     * Called once per newly inflated row; the holder must come from BaseViewHolder's constructor
     * so that the row carries it as its tag.
     */
    public abstract BaseViewHolder getViewHolder(View convertView);

    /**
     * Binds the item at position into the holder, for both new and recycled rows.
     */
    public abstract void setView(int position, T item, BaseViewHolder holder);

    /**
     * Layout id inflated for each new row.
     */
    public abstract int getContentView();

}
